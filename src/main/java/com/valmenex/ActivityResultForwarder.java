package com.valmenex;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Adapts one Function1 to either a Play Services success listener or an activity result callback;
 * type decides which target receives the value.
 */
public final class ActivityResultForwarder
	implements
		OnSuccessListener,
		ActivityResultCallback
{
    // Selects which callback this instance forwards to.
    public final int type;
    public final Function1 function;

    @Override
	public final void onSuccess(Object obj) {
        // Types 2 to 5 each have their own target; every other value, including 0 and 1, falls to
        // the default.
        switch (type) {
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg(function, obj);
                return;
            case 3:
                HiddenActivity.$r8$lambda$bAsCQGcUULbIQqCqmx80zDQYFhE(function, obj);
                return;
            case 4:
                HiddenActivity.$r8$lambda$8029HvfIkyuQLdhX5BYT4HccZOc(function, obj);
                return;
            case 5:
                HiddenActivity.$r8$lambda$XnByCOhdw6M3NUVrPdK9IYFdcaQ(function, obj);
                return;
            default:
                HiddenActivity.$r8$lambda$xk6z1pBgwfylIivjcQlijI8e3RM(function, obj);
                return;
        }
    }

    public ActivityResultForwarder(int i, Function1 function) {
        this.type = i;
        this.function = function;
    }

    @Override
	public final void onActivityResult(Object obj) {
        // Only 0 is singled out here, so any other type uses the second target.
        switch (type) {
            case 0:
                ActivityResultCallerKt.a(function, obj);
                return;
            default:
                ActivityResultCallerKt.b(function, obj);
                return;
        }
    }
}
