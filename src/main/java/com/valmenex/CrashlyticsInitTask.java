package com.valmenex;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

/**
 * Binds a core and settings provider so a CrashlyticsCore step can run later as a Runnable.
 */
public final class CrashlyticsInitTask implements Runnable {
    private final CrashlyticsCore core;
    private final SettingsProvider settingsProvider;
    // 0 = CrashlyticsCore.j, anything else = CrashlyticsCore.f.
    private final int kind;

    public CrashlyticsInitTask(CrashlyticsCore core, SettingsProvider settingsProvider, int kind) {
        this.kind = kind;
        this.core = core;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                CrashlyticsCore.j(core, settingsProvider);
                return;
            default:
                CrashlyticsCore.f(core, settingsProvider);
                return;
        }
    }
}
