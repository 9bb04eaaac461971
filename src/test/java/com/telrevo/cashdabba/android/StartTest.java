/*
 * Drives the app's start flow in Robolectric against a RewardsBackend that TestHost starts before
 * each test and stops after. launch opens Splash_Activity through the launcher intent, and each
 * test follows the chain of started activities with TestHost.next or nextStarted, then checks what
 * App_Preferences holds. Tests share the App_Preferences singleton and the static
 * General_Methods.loadingDialog, so helpers poll with TestHost.waitFor rather than assume replies
 * have arrived. openSignIn presets the tutorial and policy flags and a system property so launch
 * ends on sign-in, and tearDown clears that property.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrevo.cashdabba.android.Activities.GetStarted_Activity;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Launch_Web;
import com.telrevo.cashdabba.android.Activities.Notifications_Activity;
import com.telrevo.cashdabba.android.Activities.SignIn_Activity;
import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.Activities.Tutorial_Activity;
import com.telrevo.cashdabba.android.Activities.UserDetails_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import backend.RewardsBackend;

/** Start, onboarding and sign-in (jobs J1-J6), from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set afresh in setUp; some tests stop it early to make the server unreachable, and tearDown
     * still calls stop on it.
     */
    private RewardsBackend backend;
    /**
     * The same preferences singleton the activities use, so values put here before launch steer
     * the flow and values read here are what the app stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final App_Preferences prefs = App_Preferences.getInstance();

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Set by openSignIn; without clearing it, the email would carry into later tests that sign
        // in.
        System.clearProperty("cashdabba.google.email");
    }

    /** Opens the app as the launcher does. */
    private void launch() {
        // Resolving the launcher intent first checks that the manifest really points at
        // Splash_Activity, and the activity is then built with that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so Splash begins its own
        // checks at once.
        Robolectric.buildActivity(Splash_Activity.class, launch).setup();
    }

    /** The class the app started last, without building it. */
    private String nextStarted() {
        // A one-slot array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start
        // and a later call sees the one after it.
        TestHost.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    /** Home for a signed-in user, once its data has arrived. */
    private Home_Activity openHome() {
        launch();
        Home_Activity home = TestHost.next(Home_Activity.class);
        // An empty HomeDataList_Response means Home's reply has not been stored yet; returning
        // earlier would let a test act on a Home without data.
        TestHost.waitFor(() -> !prefs.getString("HomeDataList_Response").isEmpty());
        return home;
    }

    /** The signed-in user's profile, through Home's profile tab. */
    private UserDetails_Activity openProfile() {
        openHome().findViewById(R.id.bottomProfileTab).performClick();
        UserDetails_Activity profile = TestHost.next(UserDetails_Activity.class);
        // its reply stores the session token: it comes in before a tap ends the session
        TestHost.waitFor(() -> General_Methods.loadingDialog == null);
        // the profile rows ignore taps within a second of the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return profile;
    }

    /** The next dialog shown after the given one (null: any), other than the progress dialog. */
    private static Dialog awaitDialog(Dialog before) {
        // Holds the dialog seen on the last poll so it can be returned once the condition holds.
        Dialog[] shown = new Dialog[1];
        TestHost.waitFor(() -> {
            Dialog d = shown[0] = ShadowDialog.getLatestDialog();
            // Passing the previous dialog skips it, which matters when that dialog is still the
            // latest recorded one; the loader is skipped too, since it shows while a reply is
            // pending.
            return d != null && d != before && d != General_Methods.loadingDialog && d.isShowing();
        });
        return shown[0];
    }

    private SignIn_Activity openSignIn(String email, String referralCode) {
        // Both flags read as if tutorial and consent were already done, so Splash goes on to
        // sign-in.
        prefs.putBoolean("isShowTutorial", true);
        prefs.putBoolean("isShowPolicy", true);
        // The sign-in test looks up the created account by the address set here, so this property
        // decides which email the sign-in uses.
        System.setProperty("cashdabba.google.email", email);
        launch();
        SignIn_Activity signIn = TestHost.next(SignIn_Activity.class);
        // Filled before any tap; an empty string leaves the referral field blank.
        signIn.referralInput.setText(referralCode);
        return signIn;
    }

    @Test
    public void launcherCountsOpensStoresLauncherDataAndOpensTutorial() {
        // A first launch on empty preferences, so totalOpen goes from nothing to 1.
        launch();

        Tutorial_Activity tutorial = TestHost.next(Tutorial_Activity.class);
        assertEquals(1, prefs.getInt("totalOpen"));
        assertEquals("1.0", prefs.getString("AppVersion"));
        assertTrue(prefs.getString("SplashDATA").contains("Complete tasks"));
        // The pager's adapter can still be null when the tutorial starts, so the test waits before
        // counting its three pages.
        TestHost.waitFor(() -> tutorial.viewPager.getAdapter() != null);
        assertEquals(3, tutorial.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void offlineStartShowsTheRetryDialogAndGoesOnOnceOnline() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Kept so the connected network can be put back after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes Splash show its dialog instead of calling the server.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        launch();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        // Nothing started means launch stopped at the dialog.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The network is restored before OK is tapped, so the retry finds a connection and goes on
        // to the tutorial.
        shadowOf(cm).setActiveNetworkInfo(online);
        offline.findViewById(R.id.txtOk).performClick();
        assertFalse(offline.isShowing());
        TestHost.next(Tutorial_Activity.class);
    }

    @Test
    public void aLauncherReplyThatFailsShowsTheRetryDialogWhichSendsItAgain() {
        // The first reply is an HTTP error with no usable body; the next ones are as usual.
        int[] calls = {0};
        // The first call throws and every later one returns the seeded launcher object with status
        // "1", so only the retried request can reach the tutorial.
        backend.on("CHHORII", true, call -> {
            if (calls[0]++ == 0) throw new IllegalStateException("server busy");
            JsonObject o = backend.seed("launcher");
            o.addProperty("status", "1");
            return o;
        });
        launch();
        // null accepts any showing dialog other than the loader.
        Dialog retry = awaitDialog(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        retry.findViewById(R.id.txtOk).performClick();
        assertFalse(retry.isShowing());
        assertEquals(Tutorial_Activity.class.getName(), nextStarted());

        // No server at all: the same dialog.
        backend.stop();
        launch();
        // awaitDialog is given the first retry dialog so it does not return that one again while
        // it is still the latest recorded.
        assertNotNull(awaitDialog(retry).findViewById(R.id.txtOk));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tutorialPagesNextThenGetStartedOpensPolicyConsent() {
        launch();
        Tutorial_Activity tutorial = TestHost.next(Tutorial_Activity.class);
        TestHost.waitFor(() -> tutorial.viewPager.getAdapter() != null);

        // One tap on next moves from page 0 to page 1.
        tutorial.nextLayout.performClick();
        assertEquals(1, tutorial.viewPager.getCurrentItem());
        assertEquals("Next", tutorial.nextButtonText.getText().toString());
        tutorial.viewPager.setCurrentItem(2);   // swipe to the last page
        // Idling the main looper runs the page-change callbacks that relabel the button and hide
        // skip on the last page.
        ShadowLooper.idleMainLooper();
        assertEquals("Get Started", tutorial.nextButtonText.getText().toString());
        assertEquals(View.INVISIBLE, tutorial.skipButton.getVisibility());

        // On the last page the same tap opens consent, and the tutorial flag is stored as true.
        tutorial.nextLayout.performClick();
        TestHost.next(GetStarted_Activity.class);
        assertTrue(prefs.getBoolean("isShowTutorial"));
    }

    @Test
    public void policyConsentShowsPrivacyPageAgreeOpensSignInCancelFinishes() {
        launch();
        // Skip goes from the first page straight to consent and still stores the tutorial flag.
        TestHost.next(Tutorial_Activity.class).skipButton.performClick();
        GetStarted_Activity consent = TestHost.next(GetStarted_Activity.class);
        assertTrue(prefs.getBoolean("isShowTutorial"));

        consent.findViewById(R.id.privacyLayout).performClick();
        // The privacy row starts Launch_Web with a URL ending in Privacy.html, the privacy_policy
        // title string and UserConsent as its source.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Launch_Web.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL").endsWith("Privacy.html"));
        assertEquals(consent.getString(R.string.privacy_policy), web.getStringExtra("Title"));
        assertEquals("UserConsent", web.getStringExtra("Source"));

        // Agree stores the policy flag, starts sign-in and finishes consent.
        consent.agreeButton.performClick();
        assertEquals(SignIn_Activity.class.getName(), nextStarted());
        assertTrue(prefs.getBoolean("isShowPolicy"));
        assertTrue(consent.isFinishing());

        // A second consent screen, built directly outside the launch flow, checks that cancel only
        // finishes and starts nothing.
        GetStarted_Activity again = Robolectric.buildActivity(GetStarted_Activity.class).setup().get();
        again.cancelButton.performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInWithGoogleAndReferralCodeCreatesAccountAndStoresSession() {
        // An existing user's referral code is typed, so the new account records it in referredBy
        // and the friend's first ledger row has type "13".
        RewardsBackend.User friend = backend.createUser("friend@example.com");
        SignIn_Activity signIn = openSignIn("new.user@example.com", friend.referralCode);

        signIn.signInButton.performClick();
        // Reaching the notification prompt means the account was created and the session saved.
        TestHost.next(Notifications_Activity.class);

        RewardsBackend.User user = backend.userByEmail("new.user@example.com");
        assertNotNull(user);
        assertEquals(friend.referralCode, user.referredBy);
        assertEquals("13", friend.ledger.get(0).type);
        assertTrue(prefs.getBoolean("isLogin"));
        assertEquals(user.id, prefs.getString("userId"));
        assertEquals(user.token, prefs.getString("userToken"));
        assertTrue(prefs.getString("UserDetails").contains("new.user@example.com"));
    }

    @Test
    public void badReferralCodeShowsWarningAndSendsNothing() {
        // No user has this code, since the backend holds no users at all, as the later check on
        // users shows.
        SignIn_Activity signIn = openSignIn("new.user@example.com", "ab12cd");

        signIn.signInButton.performClick();
        // The rejected code sends no request, so there is nothing to wait for; fifty idle passes
        // give any queued main-thread work the chance to run first.
        for (int i = 0; i < 50; i++) ShadowLooper.idleMainLooper();

        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("Please enter valid referral code", ((TextView) warning.findViewById(R.id.txtDetails)).getText().toString());
        // No account was created by the rejected attempt, and no session was stored.
        assertTrue(backend.users.isEmpty());
        assertFalse(prefs.getBoolean("isLogin"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInThatCannotReachTheServerClosesTheLoaderAndSaysSo() {
        SignIn_Activity signIn = openSignIn("new.user@example.com", "");
        // Stopped only after sign-in is open, so launch succeeds and only the sign-in call fails.
        backend.stop();

        signIn.signInButton.performClick();
        Dialog error = awaitDialog(null);
        assertEquals("Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                ((TextView) error.findViewById(R.id.txtDetails)).getText().toString());
        // The loader field is set back to null when the failure is handled, not just hidden.
        assertNull(General_Methods.loadingDialog);   // the loader is closed
        assertFalse(prefs.getBoolean("isLogin"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationPromptAllowSkipAndAutoForward() {
        // TestHost.signIn leaves a signed-in user; clearing isShowNotifications makes launch stop
        // at the prompt.
        TestHost.signIn(backend, "user@example.com");
        prefs.putBoolean("isShowNotifications", false);
        launch();
        Notifications_Activity prompt = TestHost.next(Notifications_Activity.class);
        assertFalse(prefs.getBoolean("isAllowNotifications"));

        // allow: the system asks, the user grants
        prompt.allowButton.performClick();
        // 1001 is the request code the prompt asks with, and the same code is handed back in
        // onRequestPermissionsResult.
        assertEquals(1001, shadowOf(prompt).getLastRequestedPermission().requestCode);
        // Robolectric shows no system permission dialog, so the test grants the permission and
        // delivers the result itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prompt.onRequestPermissionsResult(1001, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Home_Activity.class.getName(), nextStarted());
        assertTrue(prefs.getBoolean("isAllowNotifications"));
        assertTrue(prefs.getBoolean("isShowNotifications"));

        // granted already: straight on to Home
        prefs.putBoolean("isAllowNotifications", false);
        // The permission is still granted from above, so a new prompt forwards to Home on its own
        // and sets isAllowNotifications back to true.
        Robolectric.buildActivity(Notifications_Activity.class).setup();
        assertEquals(Home_Activity.class.getName(), nextStarted());
        assertTrue(prefs.getBoolean("isAllowNotifications"));

        // skip
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs.putBoolean("isShowNotifications", false);
        Robolectric.buildActivity(Notifications_Activity.class).setup().get().skipButton.performClick();
        assertEquals(Home_Activity.class.getName(), nextStarted());
        assertTrue(prefs.getBoolean("isShowNotifications"));
        assertFalse(prefs.getBoolean("isAllowNotifications"));
    }

    @Test
    public void logoutEndsTheSessionAndRemoveAccountOpensTheAppSettings() {
        TestHost.signIn(backend, "stayer@example.com");
        // Logout clears the local session and returns to sign-in, while the account itself stays
        // on the server.
        openProfile().llLogout.performClick();
        TestHost.next(SignIn_Activity.class);
        assertFalse(prefs.getBoolean("isLogin"));
        assertTrue(prefs.getString("userToken").isEmpty());
        assertNotNull(backend.userByEmail("stayer@example.com"));

        TestHost.signIn(backend, "leaver@example.com");
        // The remove row opens a "Remove Account" confirmation; its no button opens this package's
        // page in the system app settings.
        openProfile().llVerify.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Remove Account", ((TextView) confirm.findViewById(R.id.txtHeading)).getText().toString());
        confirm.findViewById(R.id.no).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void unknownTokenLogsTheUserOut() {
        RewardsBackend.User user = TestHost.signIn(backend, "user@example.com");
        openHome();
        user.token = backend.newToken();   // the server ended the session

        // Home opens first and is then replaced by sign-in once the server rejects the stale
        // token; both isLogin and userId are cleared.
        launch();
        TestHost.next(Home_Activity.class);
        TestHost.next(SignIn_Activity.class);
        assertFalse(prefs.getBoolean("isLogin"));
        assertTrue(prefs.getString("userId").isEmpty());
    }
}
