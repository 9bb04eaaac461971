package com.valmenex;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * Carries a long and a string to CrashlyticsCore. Mode 0 calls e, and every other mode calls a
 * with the same arguments.
 */
public final class CrashlyticsLongTask implements Runnable {
  public final int mode;
  
  public final CrashlyticsCore core;
  
  public final long time;
  
  public final String text;
  
  public CrashlyticsLongTask(CrashlyticsCore paramCrashlyticsCore, long paramLong, String paramString, int mode) {
    this.mode = mode;
    this.core = paramCrashlyticsCore;
    this.time = paramLong;
    this.text = paramString;
  }
  
  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        CrashlyticsCore.e(this.core, this.time, this.text);
        return;
      default:
        CrashlyticsCore.a(this.core, this.time, this.text);
        return;
    }
  }
}
