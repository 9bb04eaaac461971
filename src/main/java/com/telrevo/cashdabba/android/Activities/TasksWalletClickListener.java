/*
 * Handles the wallet button in the tasks toolbar. The network check comes first, then the login
 * check on the "isLogin" preference.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.view.View;

import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

/**
 * Toolbar click opens the wallet when logged in, otherwise asks the user to log in. Offline, it
 * shows a dialog whose action does nothing.
 */
class TasksWalletClickListener implements View.OnClickListener {
   public final Tasks_Activity activity;

   public TasksWalletClickListener(Tasks_Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (General_Methods.isNetworkAvailable(this.activity)) {
         // The login flag comes from PreferenceHelper. Only a true value opens Wallet_Activity.
         if (PreferenceHelper.getBoolean("isLogin")) {
            this.activity.startActivity(new Intent(this.activity, Wallet_Activity.class));
         } else {
            General_Methods.showLoginPrompt(this.activity);
         }
      } else {
         // A new no-op instance is built for each offline click, so nothing runs when the dialog's
         // action fires.
         General_Methods.showActionDialog(this.activity, false, new TasksOfflineNoOpRunnable());
      }

   }
}
