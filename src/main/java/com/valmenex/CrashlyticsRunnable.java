package com.valmenex;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * Runs a CrashlyticsCore call with the two captured strings. Mode 0 calls g, and every other mode
 * value calls k.
 */
public final class CrashlyticsRunnable implements Runnable {
  public final int mode;
  public final CrashlyticsCore core;
  public final String first;
  public final String second;

  public CrashlyticsRunnable(CrashlyticsCore crashlyticsCore, String paramString1, String paramString2, int mode) {
    this.mode = mode;
    this.core = crashlyticsCore;
    this.first = paramString1;
    this.second = paramString2;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        CrashlyticsCore.g(this.core, this.first, this.second);
        return;
      default:
        CrashlyticsCore.k(this.core, this.first, this.second);
        return;
    }
  }
}
