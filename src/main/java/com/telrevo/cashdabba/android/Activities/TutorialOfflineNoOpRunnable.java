/*
 * Empty Runnable used as the tutorial's offline dialog action. Its run has no effect.
 */
package com.telrevo.cashdabba.android.Activities;

/**
 * Action for the offline dialog shown at start. It does nothing.
 */
class TutorialOfflineNoOpRunnable implements Runnable {
   public TutorialOfflineNoOpRunnable() {
   }

   @Override
   public final void run() {
   }
}
