/*
 * Tests the offerwall list, the games screen, General_Methods.handleRedirect's screen numbers, the
 * web redirect dialog and the SDK offerwalls these open. setUp starts the rewards backend and a
 * MelraFenServer, points MelraFen at that server through system properties, and resets static SDK
 * and app state with newProcess. It then signs a user in and opens Home_Activity, waiting until
 * the home reply is stored. Every tap first advances the shadow clock past the redirect's
 * one-second tap filter. Clicks the backend records in user.state are read back to check click
 * tracking.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvarel.sdkone.offerwall.OfferWall;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity;
import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.Activities.DailyBonus_Activity;
import com.telrevo.cashdabba.android.Activities.Games_Activity;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.Activities.Launch_Web;
import com.telrevo.cashdabba.android.Activities.Offerwalls_Activity;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.Activities.UserDetails_Activity;
import com.telrevo.cashdabba.android.Activities.Withdraw_Activity;
import com.telrevo.cashdabba.android.Adapter.Offerwalls_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.valmenex.ValmeNex;
import com.valmenex.activity.PlaytimeOfferWallActivity;

import io.melrafen.offerwall.MelraFen;
import io.melrafen.offerwall.apiServices.RetrofitInstance;
import io.melrafen.offerwall.ui.melraFenMainActivity;
import io.melrafen.server.MelraFenServer;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeCatalogActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.RewardsBackend;

/**
 * Issue 9: offerwalls (J16), games (J17), the server-driven redirect (J18) and the SDK offerwalls
 * it opens (MelraFen J19, Playtime, AlvaRel, ValmeNex), from the home screen of a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersRedirectTest {
    private RewardsBackend backend;
    /**
     * A local server that stands in for the MelraFen API and explore page, on the port it picks.
     */
    private MelraFenServer melraFenServer;
    private RewardsBackend.User user;
    private Application app;
    /**
     * Every tap and redirect in these tests starts from this home screen.
     */
    private Home_Activity home;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        melraFenServer = MelraFenServer.start(0);
        // The properties point MelraFen at the local server. They are set before any SDK code runs
        // and cleared in tearDown.
        System.setProperty("melrafen.api.url", melraFenServer.url());
        System.setProperty("melrafen.web.url", melraFenServer.exploreUrl());
        // Clears static state left by earlier tests before anything is initialised.
        newProcess();
        app = RuntimeEnvironment.getApplication();
        user = TestHost.signIn(backend, "player@example.com");
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Waits for the home reply to be saved, so the home tabs are ready to tap.
        TestHost.waitFor(() -> !App_Preferences.getInstance().getString("HomeDataList_Response").isEmpty());
        // Drops the activities started during setup, so each test reads only what its own taps
        // started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        backend.stop();
        melraFenServer.stop();
        // Clears the properties so they do not reach other test classes in the same JVM.
        System.clearProperty("melrafen.api.url");
        System.clearProperty("melrafen.web.url");
    }

    @Test
    public void offerwallsListTileOpensAppAndRecordsS2SClick() {
        Offerwalls_Activity offerwalls = openOfferwalls();
        assertEquals(6, offerwalls.offerList.getAdapter().getItemCount());

        tapItem(offerwalls.offerList, 4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.shopdeals", store.getDataString());
        // The tile's click is sent to the backend in the background. The test waits until id "105"
        // is among the user's recorded clicks.
        TestHost.waitFor(() -> clicks().contains("105"));
    }

    @Test
    public void offerwallRowReboundToATileWithoutImageShowsNoAnimation() {
        JsonArray tiles = new JsonArray();
        // The first tile has an animation file and the second has a null image.
        for (String image : new String[]{"{host}/files/celebration.json", null}) {
            JsonObject tile = new JsonObject();
            tile.addProperty("title", "Tile");
            tile.addProperty("image", image);
            tiles.add(tile);
        }
        backend.on("KORUNTOWN", true, call -> {
            JsonObject o = backend.reply(call.user, "1", "");
            o.add("dataItems", tiles);
            return o;
        });
        Offerwalls_Activity offerwalls = openOfferwalls();
        RecyclerView.Adapter adapter = offerwalls.offerList.getAdapter();
        // One holder is bound to both tiles in turn. The animation must be hidden again for the
        // tile with no image, not left visible from the first.
        Offerwalls_Adapter.OfferwallViewHolder holder = (Offerwalls_Adapter.OfferwallViewHolder) adapter.onCreateViewHolder(offerwalls.offerList, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.animationView.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.animationView.getVisibility());
    }

    @Test
    public void gamesShowWhenALaterReplyHasThem() {
        // A one-element array the handler reads, so the test can change the reply between
        // requests.
        boolean[] none = {true};
        backend.on("KEMOCHOGAME", true, call -> {
            JsonObject o = backend.reply(call.user, "1", "");
            o.addProperty("status_Record", "1");
            o.add("moreGames", none[0] ? new JsonArray() : backend.seed("offers").getAsJsonArray("games"));
            return o;
        });
        tap(home.findViewById(R.id.homeTabArea));
        ActivityController<Games_Activity> controller = Robolectric.buildActivity(Games_Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        Games_Activity games = controller.get();
        // The first reply has no games, so the empty layout shows.
        TestHost.waitFor(() -> games.emptyLayout.getVisibility() == View.VISIBLE);

        none[0] = false;
        // Pausing and resuming makes the screen ask again, and this time the reply holds the
        // seeded games.
        controller.pause().resume();
        TestHost.waitFor(() -> games.gamesRecyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, games.gamesRecyclerView.getVisibility());
        assertEquals(View.GONE, games.emptyLayout.getVisibility());
    }

    @Test
    public void gamesGridTapRedirectsAndStartedGameShowsInOngoingCard() {
        tap(home.findViewById(R.id.homeTabArea));
        Games_Activity games = TestHost.next(Games_Activity.class);
        TestHost.waitFor(() -> games.gamesRecyclerView.getAdapter() != null);
        assertEquals(3, games.gamesRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, games.ongoingGamesLayout.getVisibility());

        // The game is installed: the tap opens it.
        ComponentName game = new ComponentName("com.example.puzzlequest", "com.example.puzzlequest.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        tapItem(games.gamesRecyclerView, 0);
        assertEquals("com.example.puzzlequest.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening the game also records click id "201".
        TestHost.waitFor(() -> clicks().contains("201"));

        tap(home.findViewById(R.id.homeTabArea));
        Games_Activity again = TestHost.next(Games_Activity.class);
        TestHost.waitFor(() -> again.gamesRecyclerView.getAdapter() != null);
        // One started game fills the first ongoing image and leaves the second hidden.
        assertEquals(View.VISIBLE, again.ongoingGamesLayout.getVisibility());
        assertEquals(View.VISIBLE, again.ongoingImage1.getVisibility());
        assertEquals(View.GONE, again.ongoingImage2.getVisibility());
        tap(again.ongoingGamesLayout);
        // Tapping the ongoing card opens the Playtime catalog.
        TestHost.next(PlaytimeCatalogActivity.class);
    }

    @Test
    public void everyScreenNumberOpensWhatItNames() {
        // Screen numbers the server can send, each paired with the activity it must start.
        Object[][] table = {
                {"1", Launch_Web.class}, {"4", Tasks_Activity.class}, {"5", Invite_Activity.class},
                {"6", Games_Activity.class}, {"7", TaskInfo_Activity.class}, {"8", CouponCode_Activity.class},
                {"9", DailyBonus_Activity.class}, {"10", Offerwalls_Activity.class},
                {"11", UserDetails_Activity.class}, {"12", Withdraw_Activity.class}};
        for (Object[] row : table) {
            // The last two arguments are itemId and privonorItemId. Screen "7" reads its taskId
            // from privonorItemId, which is why "72" is expected.
            redirect((String) row[0], "Title", "https://example.com/page", "71", "72");
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            if (row[0].equals("1")) assertEquals("https://example.com/page", intent.getStringExtra("URL"));
            if (row[0].equals("7")) assertEquals("72", intent.getStringExtra("taskId"));
            if (row[0].equals("12")) assertEquals("Withdraw Options", intent.getStringExtra("title"));
        }
        redirect("0", "", "https://example.com/offer", "", "");
        // Screens "0" and "2" hand the URL to an outside app as the intent's data.
        assertEquals("https://example.com/offer", shadowOf(app).getNextStartedActivity().getDataString());
        redirect("2", "", "https://example.com/tab", "", "");
        assertEquals("https://example.com/tab", shadowOf(app).getNextStartedActivity().getDataString());

        redirect("14", "", "https://example.com/web", "", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Screen "14" shows the URL inside a WebView in a dialog instead of starting an activity.
        assertEquals("https://example.com/web", shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());

        redirect("25", "", "https://example.com/none", "", "");
        // A number with no mapping starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webRedirectHandsLinksToAppsOrShowsTheFallbackPage() {
        // A store app is installed: a page's store link opens it.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        // A store activity with a market-scheme filter lets market links resolve to an installed
        // app.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
        WebView page = webRedirect("https://example.com/web");
        openFromPage(page, "market://details?id=com.example.puzzlequest");
        assertEquals("market://details?id=com.example.puzzlequest", shadowOf(app).getNextStartedActivity().getDataString());

        // A later page that hands nothing on in time opens nothing of the earlier page's.
        webRedirect("https://example.com/later");
        // Nine seconds pass with no link handed on, and nothing from the earlier page may be
        // started in the meantime.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        // An app link for an app that is not installed shows its browser fallback in the dialog.
        WebView appPage = webRedirect("https://example.com/app");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This intent link names a package that is not installed, so its browser_fallback_url is
        // loaded into the same WebView and the dialog stays open.
        openFromPage(appPage, "intent://open#Intent;scheme=puzzlequest;package=com.example.notinstalled;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Ffallback;end");
        assertTrue(dialog.isShowing());
        assertEquals("https://example.com/fallback", shadowOf(appPage).getLastLoadedUrl());
    }

    @Test
    public void melraFenTileInitsThenOpensOfferwallWithUsagePromptProfileExploreAndExit() {
        // Usage access is denied at first so the offerwall shows its prompt.
        usageAccess(AppOpsManager.MODE_IGNORED);
        Offerwalls_Activity offerwalls = openOfferwalls();
        tapItem(offerwalls.offerList, 0);
        // The first tap creates the MelraFen handle and starts its initialisation.
        assertNotNull(App_HandlerClass.melraFen);
        TestHost.waitFor(() -> App_HandlerClass.melraFen.initialised);
        // The first tap opens the offerwall only if init was quicker than the tap; the next does.
        tapItem(offerwalls.offerList, 0);
        Intent started = null;
        // Drains every started activity and keeps the last, since the first tap may or may not
        // have opened the offerwall too.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started = next;
        assertEquals(melraFenMainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<melraFenMainActivity> controller = Robolectric.buildActivity(melraFenMainActivity.class, started).setup();
        melraFenMainActivity offerwall = controller.get();
        assertTrue(offerwall.usageAccessDialog.isShowing());
        offerwall.usageAccessDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The prompt's positive button opens the usage-access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // No explore page is loaded while access is denied.
        assertNull(offerwall.exploreUrl);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        // After access is allowed and the screen resumes, the offerwall opens a session and loads
        // the explore page.
        TestHost.waitFor(() -> offerwall.exploreUrl != null);
        // The explore URL is the server's explore address with appId and the signed-in user's id
        // as its first parameters.
        assertTrue(offerwall.exploreUrl.startsWith(melraFenServer.exploreUrl() + "?appId=" + MelraFen.APP_ID + "&userId=" + user.id));
        assertEquals(offerwall.exploreUrl, shadowOf(offerwall.binding.webView).getLastLoadedUrl());
        assertEquals(1, melraFenServer.sessions.size());
        // An app the user installed counts in the usage upload.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.puzzlequest";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // An installed package with its own uid is counted as a third-party app.
        game.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(game);
        assertTrue(offerwall.isThirdPartyPackage("com.example.puzzlequest"));

        // The back key as the WebView hands it to its key listener.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(offerwall.binding.webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        keys.onKey(offerwall.binding.webView, KeyEvent.KEYCODE_BACK, back);
        // The first back press only shows the exit dialog.
        assertTrue(offerwall.exitDialog.isShowing());
        assertFalse(offerwall.isFinishing());
        keys.onKey(offerwall.binding.webView, KeyEvent.KEYCODE_BACK, back);
        // A second back press while the dialog is showing finishes the offerwall.
        assertTrue(offerwall.isFinishing());
    }

    @Test
    public void playtimeTileInitsSdkAndOpensCatalogForUser() {
        Offerwalls_Activity offerwalls = openOfferwalls();
        tapItem(offerwalls.offerList, 1);
        PlaytimeCatalogActivity catalog = TestHost.next(PlaytimeCatalogActivity.class);
        // The catalog is opened for the signed-in user's id.
        assertEquals(user.id, catalog.getIntent().getStringExtra("user_id"));

        tapItem(offerwalls.offerList, 1);
        // Once the SDK is set up, the next tap opens the catalog with the "placement" placement.
        assertEquals("placement", TestHost.next(PlaytimeCatalogActivity.class).getIntent().getStringExtra("placement"));
    }

    @Test
    public void alvaRelTileInitsSdkAndShowingOfferwallClosesLoader() {
        Offerwalls_Activity offerwalls = openOfferwalls();
        tapItem(offerwalls.offerList, 2);
        // A loading dialog shows while the SDK starts up.
        assertTrue(General_Methods.loadingDialog.isShowing());
        TestHost.next(OfferWallActivity.class);
        // Opening the offerwall closes the loader and sets the static field back to null.
        assertNull(General_Methods.loadingDialog);
    }

    @Test
    public void valmeNexCodesInitThenOpenOfferwallTabsAndDetails() {
        Offerwalls_Activity offerwalls = openOfferwalls();
        tapItem(offerwalls.offerList, 3);
        TestHost.next(PlaytimeOfferWallActivity.class);
        assertNull(General_Methods.loadingDialog);

        redirect("34", "", "", "", "5001");
        // Screen "34" passes its privonorItemId to the ValmeNex offerwall as item_id.
        assertEquals("5001", TestHost.next(PlaytimeOfferWallActivity.class).getIntent().getStringExtra("item_id"));
        // Screens "35" to "37" open the ValmeNex offerwall on tabs "1" to "3".
        String[][] tabs = {{"35", "1"}, {"36", "2"}, {"37", "3"}};
        for (String[] tab : tabs) {
            redirect(tab[0], "", "", "", "");
            assertEquals(tab[1], TestHost.next(PlaytimeOfferWallActivity.class).getIntent().getStringExtra("tab"));
        }
    }

    @Test
    public void redirectWhileOfflineOpensNothing() {
        Offerwalls_Activity offerwalls = openOfferwalls();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Reports a disconnected Wi-Fi network as the active one, so the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        tapItem(offerwalls.offerList, 4);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The tap shows a toast and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- helpers

    /** A fresh process: the SDKs are not initialised and no tap has been made yet. */
    private void newProcess() throws Exception {
        // The static fields that survive between tests in one JVM are cleared, so each SDK
        // initialises again.
        RetrofitInstance.retrofit = null;
        RetrofitInstance.apiServices = null;
        App_HandlerClass.melraFen = null;
        // A last click time of zero means the first tap is never filtered out.
        General_Methods.lastClickTime = 0;
        General_Methods.loadingDialog = null;
        // These SDK fields are private statics, so reflection sets them back to null.
        for (Object[] field : new Object[][]{{Playtime.class, "apiKey"}, {OfferWall.class, "appId"}, {ValmeNex.class, "instance"}}) {
            java.lang.reflect.Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private Offerwalls_Activity openOfferwalls() {
        tap(home.findViewById(R.id.bottomOfferTab));
        Offerwalls_Activity offerwalls = TestHost.next(Offerwalls_Activity.class);
        TestHost.waitFor(() -> offerwalls.offerList.getAdapter() != null);
        return offerwalls;
    }

    /** A tap a while after the last one (the redirect drops taps within a second). */
    private static void tap(View view) {
        // Moves the shadow clock 1.5 s forward, past the one-second window in which the redirect
        // ignores repeat taps.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapItem(RecyclerView list, int position) {
        // Scrolls first so the row is laid out and has a view holder to tap.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " not shown", holder);
        tap(holder.itemView);
    }

    private void redirect(String screenNo, String title, String url, String itemId, String privonorItemId) {
        // Calls the redirect directly, with the same clock advance a tap gets so it is not
        // filtered.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        // The click source and the last argument are fixed for every test call.
        General_Methods.handleRedirect(home, screenNo, title, url, itemId, privonorItemId, "Test_Click", "");
        ShadowLooper.idleMainLooper();
    }

    /** Opens a web page the way the server's screen "14" does, and returns its WebView. */
    private WebView webRedirect(String url) {
        redirect("14", "", url, "", "");
        // The dialog that screen "14" just showed holds the WebView.
        return ShadowDialog.getLatestDialog().findViewById(R.id.webView);
    }

    /** The page navigates to the link, as a tap on it does. */
    private static void openFromPage(WebView page, String link) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            // A gesture on the main frame, as a user's tap on a link would be.
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // Calls the client directly, so the app's link handling runs for the given URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request);
        ShadowLooper.idleMainLooper();
    }

    private void usageAccess(int mode) {
        // Sets the usage-stats mode for the app's own uid and package, which is what the offerwall
        // checks.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:get_usage_stats",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @SuppressWarnings("unchecked")
    private List<String> clicks() {
        Object clicks = user.state.get("offerClicks");
        // The backend stores no list until the first click, and that case reads as an empty list.
        return clicks == null ? List.of() : (List<String>) clicks;
    }
}
