/*
 * Records the outcome of a notification permission request in App_Preferences under the
 * isAllowNotifications key.
 */
package com.valmenex;

import com.onesignal.ContinueResult;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

import java.util.function.Consumer;

/**
 * Stores whether notifications were allowed once the permission request completes successfully.
 */
public final class NotificationPermissionConsumer implements Consumer<ContinueResult<Boolean>> {

    @Override
    public void accept(ContinueResult<Boolean> permissionResult) {
        // A failed result writes nothing, so any previously stored flag stays as it was.
        if (permissionResult.isSuccess()) {
            // Boolean.TRUE.equals treats null data as not allowed, so false is stored instead of
            // an unboxing exception being thrown.
            if (Boolean.TRUE.equals(permissionResult.getData())) {
                App_Preferences.getInstance().putBoolean("isAllowNotifications", Boolean.TRUE);
            } else {
                App_Preferences.getInstance().putBoolean("isAllowNotifications", Boolean.FALSE);
            }
        }
    }
}
