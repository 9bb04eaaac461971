package com.telrevo.cashdabba.android.Activities;

/**
 * Action given to the no-internet dialog. It does nothing, so the dialog offers no retry.
 */
class Tasks_Activity$2$1 implements Runnable {
   public Tasks_Activity$2$1() {
   }

   @Override
   public final void run() {
   }
}
