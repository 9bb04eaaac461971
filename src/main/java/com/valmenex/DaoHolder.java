package com.valmenex;

import com.valmenex.database.PartnerApps;

import java.util.ArrayList;

/** The PartnerApps queries (PartnerAppsDaoImpl). */
public interface DaoHolder {
    /** Uncompleted offers of type 2 or 3 that are installed or were clicked within clickWindow. */
    ArrayList getActiveApps(long clickWindow, long currentTime);

    /** The same rows as getActiveApps. */
    default ArrayList getRecentEntries(long clickWindow, long currentTime) {
        return getActiveApps(clickWindow, currentTime);
    }

    void deleteAll();

    void insertAll(ArrayList partnerApps);

    /** Every uncompleted offer of type 2 or 3. */
    ArrayList getIncompleteApps();
}
