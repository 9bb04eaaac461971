package com.valmenex;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter for report files; the kind passed in decides the test.
 */
public final class ReportFileFilter implements FilenameFilter {
    // Selects which file name test accept() applies.
    private final int filterType;

    public ReportFileFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // Kinds 0 and 1 test a name prefix here; 2 and every other value defer to the persistence
        // helpers.
        switch (filterType) {
            case 0:
                return filename.startsWith("aqs.");
            case 1:
                return filename.startsWith(".ae");
            case 2:
                return CrashlyticsReportPersistence.a(dir, filename);
            default:
                return CrashlyticsReportPersistence.b(dir, filename);
        }
    }
}
