/*
 * Empty Runnable that TasksWalletClickListener passes to showActionDialog when offline.
 */
package com.telrevo.cashdabba.android.Activities;

/**
 * Action given to the no-internet dialog. It does nothing, so the dialog offers no retry.
 */
class TasksOfflineNoOpRunnable implements Runnable {
   public TasksOfflineNoOpRunnable() {
   }

   @Override
   public final void run() {
   }
}
