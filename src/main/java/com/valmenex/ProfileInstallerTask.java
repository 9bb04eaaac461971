package com.valmenex;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Wraps a diagnostics call as a Runnable. Mode 0 calls ProfileInstaller.a, and any other value
 * calls ProfileInstaller.b, both with the same code and payload.
 */
public final class ProfileInstallerTask implements Runnable {
    public final int mode;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object payload;

    public ProfileInstallerTask(ProfileInstaller.DiagnosticsCallback callback, int code, Object payload, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ProfileInstaller.a(callback, code, payload);
                return;
            default:
                ProfileInstaller.b(callback, code, payload);
                return;
        }
    }
}
