/*
 * Sets up each job test's host side: a local RewardsBackend the app is pointed at, a signed-in
 * account written straight into preferences, and a way to pump the main looper until backend
 * replies have reached the UI. startBackend must run first in each test, because it also resets
 * the process-wide statics a real fresh process would start without. waitFor is the polling loop
 * that next and the tests build on.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

import androidx.core.content.FileProvider;

import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemClock;

import backend.RewardsBackend;

/**
 * The host's part for the job tests: the backend stand-in on this machine, the setting that points
 * the app at it, and the main looper run while its replies arrive.
 */
public final class TestHost {

    /** Starts the backend stand-in and points the app at it. */
    public static RewardsBackend startBackend() throws IOException {
        // Port 0 lets the system pick a free port, and url() reports the one chosen.
        RewardsBackend backend = RewardsBackend.start(0);
        // The app reads its API address from this property, so it must be set before any screen
        // makes a request.
        System.setProperty("cashdabba.api.url", backend.url());
        // No system credential service here: the Credential Manager falls back to the app's provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // A fresh app process: no redirect tap yet (General_Methods' one-second guard is a static),
        // and the device up for a while.
        General_Methods.lastClickTime = 0;
        // With lastClickTime at 0 and the clock also near 0, the first tap would look like one
        // made 0 ms after the last and fall inside the one-second guard. Moving the clock on two
        // seconds puts it clear.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Each test has new app folders, but FileProvider keeps the first test's paths in a static
        // cache (one process, one set of folders, on a device).
        try {
            // The field is read by reflection. If it is renamed or removed this throws, and the
            // test fails in setup instead of later on a stale path.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (replies come in on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 2000 rounds with a 10 ms sleep each, so about 20 seconds of waiting before the
        // test fails.
        for (int i = 0; i < 2000; i++) {
            // Replies come in on other threads and post their work to the main looper. Idling runs
            // that work, so the condition can see its effects.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for the app");
    }

    /** The activity the app started last, now created and resumed, after checking its class. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so a one-slot array carries the intent out.
        // getNextStartedActivity consumes the intent it returns.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the intent that
        // actually started it, so its extras reach it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** A signed-in session as sign-in leaves it, for a new account in the backend. */
    public static RewardsBackend.User signIn(RewardsBackend backend, String email) {
        RewardsBackend.User user = backend.createUser(email);
        user.firstName = "Test";
        user.lastName = "User";
        App_Preferences prefs = App_Preferences.getInstance();
        prefs.putString("userId", user.id);
        prefs.putString("userToken", user.token);
        // The stored balance is copied from the backend at sign-in time. Later server-side credits
        // only show up once the app refreshes it.
        prefs.putString("EarnedPoints", String.valueOf(user.balance()));
        prefs.putString("UserDetails", "{\"userId\":\"" + user.id + "\",\"firstName\":\"Test\",\"lastName\":\"User\",\"emailId\":\"" + email + "\"}");
        // All four flags are set true so the app treats the account as signed in and past these
        // first-run steps.
        for (String flag : new String[]{"isLogin", "isShowTutorial", "isShowPolicy", "isShowNotifications"}) {
            prefs.putBoolean(flag, true);
        }
        return user;
    }
}
