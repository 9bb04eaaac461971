package com.telrevo.cashdabba.android.App_Handler;

import android.app.Application;

import io.melrafen.offerwall.MelraFen;

/**
 * The app's Application: the Context behind App_Preferences, and the gateway that starts the
 * offerwall SDKs.
 */
public class App_HandlerClass extends Application {

    public static App_HandlerClass instance;
    public static MelraFen melraFen;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
