package com.valmenex;

import com.valmenex.database.PartnerApps;

import java.util.ArrayList;

/** The PartnerApps queries (PartnerAppsDaoImpl). */
public interface DaoHolder {
    /** Uncompleted offers of type 2 or 3 that are installed or were clicked within clickWindow. */
    ArrayList getActiveApps(long clickWindow, long currentTime);

    void deleteAll();

    void insertAll(ArrayList partnerApps);

    /** Every uncompleted offer of type 2 or 3. */
    ArrayList getIncompleteApps();
}
