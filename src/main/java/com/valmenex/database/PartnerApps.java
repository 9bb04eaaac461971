/*
 * A plain holder for one partner-app offer. It has public, mutable fields and no logic of its own.
 * Any caller can read or change a field after construction, and nothing here checks the values it
 * is given.
 */
package com.valmenex.database;

/**
 * One partner-app offer the user took: the app, whether and when it was installed and completed,
 * and when it was clicked (click_time, in milliseconds). task_offer_id is the key.
 */
public final class PartnerApps {
    public int task_offer_id;
    public String task_offer_name;
    public String package_id;
    public int is_installed;
    /**
     * install_time and last_completion_time are kept as text and never parsed here, unlike
     * click_time, which is a long.
     */
    public String install_time;
    public int conversion_id;
    public String last_completion_time;
    public String offer_type_id;
    public int is_completed;
    public long click_time;
    public String destination_url;
    public int destination_url_match_type;

    /**
     * The constructor takes eleven values in field order and has no click_time parameter, so a new
     * object's click_time starts at the long default of 0.
     */
    public PartnerApps(int task_offer_id, String task_offer_name, String package_id, int is_installed, String install_time, int conversion_id, String last_completion_time, String offer_type_id, int is_completed, String destination_url, int destination_url_match_type) {
        this.task_offer_id = task_offer_id;
        this.task_offer_name = task_offer_name;
        this.package_id = package_id;
        this.is_installed = is_installed;
        this.install_time = install_time;
        this.conversion_id = conversion_id;
        this.last_completion_time = last_completion_time;
        this.offer_type_id = offer_type_id;
        this.is_completed = is_completed;
        this.destination_url = destination_url;
        this.destination_url_match_type = destination_url_match_type;
    }
}
