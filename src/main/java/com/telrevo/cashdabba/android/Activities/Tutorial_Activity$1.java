package com.telrevo.cashdabba.android.Activities;

/**
 * Action for the offline dialog shown at start. It does nothing.
 */
class Tutorial_Activity$1 implements Runnable {
   public Tutorial_Activity$1() {
   }

   @Override
   public final void run() {
   }
}
