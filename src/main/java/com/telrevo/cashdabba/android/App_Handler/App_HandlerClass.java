/*
 * Stores the Application in a static field when the process starts and initialises Firebase. It
 * then offers three methods that start offerwall SDKs on demand. AlvaRel and ValmeNex work on the
 * calling activity and close General_Methods' loading dialog from their callbacks. MelraFen is
 * built on the application context and kept in a static field. ValmeNex and MelraFen both read the
 * user id from App_Preferences under "userId", whatever is stored there at call time.
 */
package com.telrevo.cashdabba.android.App_Handler;

import android.app.Activity;
import android.app.Application;

import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.models.Reward;
import com.google.firebase.FirebaseApp;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.valmenex.ValmeNex;
import com.valmenex.listeners.OfferWallInitListener;

import io.melrafen.offerwall.MelraFen;

/**
 * The app's Application: the Context behind App_Preferences, and the gateway that starts the
 * offerwall SDKs.
 */
public class App_HandlerClass extends Application {

    /**
     * Set in onCreate, so it is null only before the Application has been created.
     */
    public static App_HandlerClass instance;
    /**
     * Null until initMelraFen runs. Each later call replaces it with a new MelraFen.
     */
    public static MelraFen melraFen;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code that uses instance while Firebase starts below already finds it
        // set.
        instance = this;
        // Firebase (messaging for the push token), from the google-services values in res.
        FirebaseApp.initializeApp(this);
    }

    /**
     * Starts the AlvaRel offerwall with the app's AlvaRel id and opens it; the loading dialog that
     * General_Methods shows closes when the offerwall shows or fails, as on a later tap.
     */
    public void initAlvaRel(Activity activity, String alvarelId) {
        // init runs on every call, right before launch, with whatever id the caller passes.
        OfferWall.init(activity, alvarelId);
        OfferWall.launch(activity, new OfferWallListener() {
            @Override
            public void onOfferWallShowed() {
                General_Methods.dismissLoadingDialog();
            }

            @Override
            public void onOfferWallClosed() {
            }

            @Override
            public void onRewardClaimed(Reward reward) {
            }

            @Override
            public void onFailed(String message) {
                General_Methods.dismissLoadingDialog();
            }
        });
    }

    /**
     * Starts ValmeNex for the user, then opens the screen the mode names (the open call
     * General_Methods makes once ValmeNex is initialised): "0" the offerwall, "1" the details of
     * privonorItemId, "2"/"3"/"4" the offerwall on tab "1"/"2"/"3". The loading dialog closes
     * either way.
     */
    public void initValmeNex(Activity activity, String privonorItemId, String mode) {
        // The user id is read from App_Preferences at call time. The listener captures mode and
        // privonorItemId and uses them only after init succeeds.
        ValmeNex.getInstance().init(activity, App_Preferences.getInstance().getString("userId"), new OfferWallInitListener() {
            @Override
            public void onInitSuccess() {
                General_Methods.dismissLoadingDialog();
                // Any value not listed falls to the default open, not just "0". A null mode throws
                // NullPointerException here, after the dialog has already been dismissed.
                switch (mode) {
                    case "1":
                        ValmeNex.getInstance().openDetailsScreen(activity, privonorItemId);
                        break;
                    case "2":
                        ValmeNex.getInstance().open(activity, "1");
                        break;
                    case "3":
                        ValmeNex.getInstance().open(activity, "2");
                        break;
                    case "4":
                        ValmeNex.getInstance().open(activity, "3");
                        break;
                    default:
                        ValmeNex.getInstance().open(activity);
                        break;
                }
            }

            @Override
            public void onInitFailed(String message) {
                // On failure only the dialog is closed. Nothing is opened, and message is not
                // used.
                General_Methods.dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds the MelraFen offerwall for the signed-in user and runs its init (the advertising-id
     * lookup blocks) on the SDK's executor; MelraFen.initialised turns true when it is done. Behind a VPN
     * MelraFen's constructor shows its warning and skips the icon upload.
     */
    public void initMelraFen() {
        // The Application itself is the context passed here, not an activity.
        melraFen = new MelraFen(this, App_Preferences.getInstance().getString("userId"));
        // The init task runs on melraFen's own executor, so this method returns before init
        // finishes. The lambda only writes a log line when it is called.
        melraFen.executor.execute(new com.valmenex.MelraFenInitTask(melraFen,
                () -> android.util.Log.i("melrafen offerwall", "MelraFen initialised"), 0));
    }
}
