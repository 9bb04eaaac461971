package com.valmenex;

import androidx.work.Data;
import androidx.work.impl.utils.WorkProgressUpdater;

import io.privonor.sdk.internal.PrivonorActivity;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * Function0 with two jobs chosen by kind. For kind 0, values and extra are parallel permission and
 * grant-result arrays. Otherwise they are a UUID and a Data.
 */
public final class TaskInvoker implements Function0 {
    public final int kind;
    public final Object target;
    public final Serializable values;
    public final Object extra;

    public TaskInvoker(Object obj, Serializable serializable, Object extra, int i) {
        this.kind = i;
        this.target = obj;
        this.values = serializable;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        io.privonor.sdk.internal.n1.a_2 permissionType;
        switch (this.kind) {
            case 0:
                ByteArrayInputStream stream = PrivonorActivity.H;
                PrivonorActivity privonorActivity = (PrivonorActivity) this.target;
                // The loop runs to the length of the permission array, so extra must be at least
                // as long or this throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < ((String[]) this.values).length; i++) {
                    String permission = ((String[]) this.values)[i];
                    int grantResult = ((int[]) this.extra)[i];
                    if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
                        // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as
                        // rejected.
                        if (grantResult == 0) {
                            permissionType = new io.privonor.sdk.internal.n1.a_2("notification_permission_accepted", io.privonor.core.net.e0.USER);
                        } else {
                            permissionType = new io.privonor.sdk.internal.n1.a_2("notification_permission_rejected", io.privonor.core.net.e0.USER);
                        }
                        privonorActivity.G.a(privonorActivity, permissionType);
                    }
                }
                return null;
            default:
                return WorkProgressUpdater.a((WorkProgressUpdater) this.target, (UUID) this.values, (Data) this.extra);
        }
    }
}
