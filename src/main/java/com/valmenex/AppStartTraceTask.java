package com.valmenex;

import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * The mode picks the AppStartTrace call. Mode 0 runs e, 1 runs c, 2 runs d, and any other value
 * runs b.
 */
public final class AppStartTraceTask implements Runnable {
  public final int mode;
  public final AppStartTrace trace;
  
  public AppStartTraceTask(AppStartTrace paramAppStartTrace, int mode) {
    this.mode = mode;
    this.trace = paramAppStartTrace;
  }
  
  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        AppStartTrace.e(this.trace);
        return;
      case 1:
        AppStartTrace.c(this.trace);
        return;
      case 2:
        AppStartTrace.d(this.trace);
        return;
      default:
        AppStartTrace.b(this.trace);
        return;
    }
  }
}
