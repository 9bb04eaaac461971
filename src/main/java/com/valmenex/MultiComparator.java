package com.valmenex;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import java.io.File;
import java.util.Comparator;

/**
 * The object types passed in must match the kind, or compare() throws ClassCastException.
 */
public final class MultiComparator implements Comparator {
    // Selects which ordering compare() applies; 0 puts the most recently modified file first.
    private final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                File file = (File) o1;
                // Arguments are swapped for newest first: o1 at 100 and o2 at 200 gives 1, so o1
                // sorts after o2. Long.compare avoids subtraction overflow; missing files report 0
                // and sort last.
                return Long.compare(((File) o2).lastModified(), file.lastModified());
            case 1:
                return CrashlyticsReportPersistence.d((File) o1, (File) o2);
            case 2:
                return CrashlyticsReportPersistence.c((File) o1, (File) o2);
            case 3:
                return InAppMessageStreamManager.u((CampaignProto.ThickContent) o1, (CampaignProto.ThickContent) o2);
            // Kinds 4 and above all compare custom attributes.
            default:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) o1, (CrashlyticsReport.CustomAttribute) o2);
        }
    }
}
