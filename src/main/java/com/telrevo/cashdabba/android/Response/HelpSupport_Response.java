/*
 * Carries a help and support reply parsed by Gson: an FAQ list of HelpSupportList_Response entries
 * plus plain string values such as a ticket id, a message and a reply. Each field is bound by an
 * explicit SerializedName key, and the getters and setters only read and write the fields with no
 * checks. Implementing Serializable lets the whole reply, FAQ list included, be stored in a
 * Bundle, as long as the list object held is itself serializable.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HelpSupport_Response implements Serializable {

    /**
     * Read from the JSON key "data", not "FAQList"; a missing key leaves null, not an empty list.
     */
    @SerializedName("data")
    private List<HelpSupportList_Response> FAQList;

    @SerializedName("status")
    private String status;

    @SerializedName("ticketId")
    private String ticketId;

    @SerializedName("message")
    private String message;

    @SerializedName("query")
    private String query;

    @SerializedName("reply")
    private String reply;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("adFailUrl")
    private String adFailUrl;

    @SerializedName("image")
    private String image;

    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("tigerInApp")
    private String tigerInApp;


    /**
     * Returns the held list directly, so changes made by the caller, such as toggling an entry's
     * expanded state, stay in this object.
     */
    public List<HelpSupportList_Response> getFAQList() {
        return FAQList;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getMessage() {
        return message;
    }

    public String getQuery() {
        return query;
    }

    public String getReply() {
        return reply;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getImage() {
        return image;
    }

    /**
     * Kept as a string; any arithmetic needs the caller to parse it first.
     */
    public String getEarningPoint() {
        return earningPoint;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setFAQList(List<HelpSupportList_Response> FAQList) {
        this.FAQList = FAQList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }
}
