package com.valmenex;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

/**
 * Holds a context so one of four startup calls can run later on whatever thread executes it.
 */
public final class StartupRunnable implements Runnable {
    private final Context context;
    // Selects which startup call run() performs.
    private final int kind;

    public StartupRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        // 0 and 1 call AppCompatDelegate; 2 and every other value call
        // ProfileInstallerInitializer.
        switch (kind) {
            case 0:
                AppCompatDelegate.a(context);
                return;
            case 1:
                AppCompatDelegate.b(context);
                return;
            case 2:
                ProfileInstallerInitializer.c(context);
                return;
            default:
                ProfileInstallerInitializer.b(context);
                return;
        }
    }
}
