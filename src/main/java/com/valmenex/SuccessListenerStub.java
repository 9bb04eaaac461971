package com.valmenex;

import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * Success listener that does nothing with the result, whatever its type.
 */
public final class SuccessListenerStub implements OnSuccessListener {
    @Override // com.huawei.hmf.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
    }
}
