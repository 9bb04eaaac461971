/*
 * Static factories wrap platform ad-selection constructors: one returns a fresh AdSelectionConfig
 * builder, and another pairs a selection id with its config in a ReportImpressionRequest.
 */
package com.valmenex;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class AdSelectionHelper {
    public static AdSelectionConfig.Builder createBuilder() {
        return new AdSelectionConfig.Builder(
        );
    }

    public static ReportImpressionRequest createReportImpressionRequest(
            long adSelectionId,
            AdSelectionConfig adSelectionConfig
    ) {
        // Both arguments pass straight through, with no validation here.
        return new ReportImpressionRequest(
                adSelectionId,
                adSelectionConfig
        );
    }

    public static void noOp() {
    }
}
