/*
 * Runs the app under Robolectric against a rewards backend started fresh for each test. It checks
 * Home's server-built sections, bottom bar, quick-task crediting, popups, wallet refresh, push
 * notifications and offline panel. setUp starts the backend and signs a user in, and tearDown
 * stops it, so nothing crosses tests except what the app keeps itself. Most tests reach Home
 * through launchHome, which runs splash from the launcher intent, builds Home from the intent
 * splash started, then waits until the section container has children. Tests that change the
 * backend catalogue do so before launching or reopening Home, since Home reads it while loading.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrevo.cashdabba.android.API_Calling.SaveQuicktask_API;
import com.telrevo.cashdabba.android.Activities.DailyBonus_Activity;
import com.telrevo.cashdabba.android.Activities.Games_Activity;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Offerwalls_Activity;
import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.Activities.UserDetails_Activity;
import com.telrevo.cashdabba.android.Adapter.Grid_Adapter;
import com.telrevo.cashdabba.android.Adapter.HorizontalBanners_Adapter;
import com.telrevo.cashdabba.android.Adapter.Offerwall_Slider_Adapter;
import com.telrevo.cashdabba.android.Adapter.PlayGamesTask_Adapter;
import com.telrevo.cashdabba.android.Adapter.QuickTask_Adapter;
import com.telrevo.cashdabba.android.Adapter.SingleSlider_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.ViewPager_Adapters.CustomViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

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
import org.robolectric.shadows.ShadowToast;

import backend.HomeApi;
import backend.RewardsBackend;

/** Issue 7: Home, quick tasks, wallet refresh and push notifications (J7 to J11). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Created anew in setUp for every test; several tests edit its catalogue, so one backend
     * shared across tests would carry those edits into others.
     */
    private RewardsBackend backend;
    /**
     * The signed-in account; tests read its ledger and balance directly to check what the server
     * recorded, apart from what the screen shows.
     */
    private RewardsBackend.User user;

    @Before
    public void setUp() throws Exception {
        // Sign-in comes after the start because it needs the running backend; every test thus
        // begins with a new account holding one ledger entry and a balance of 50, as j7 and j8
        // assert.
        backend = TestHost.startBackend();
        user = TestHost.signIn(backend, "home@example.org");
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp can start a fresh one.
        backend.stop();
    }

    /** The app from its launcher, signed in, up to Home with its server sections drawn. */
    private ActivityController<Home_Activity> launchHome() {
        // The launcher intent makes Splash_Activity run as on a cold start; Home is then built
        // from the very intent splash started, so any extras splash passes along reach Home.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(Splash_Activity.class, launch).setup();
        // started also asserts that splash went to Home and not to some other screen.
        return drawn(Robolectric.buildActivity(Home_Activity.class, started(Home_Activity.class)).setup());
    }

    /** Home opened again (as sign-in, consent and the notification prompt open it). */
    private ActivityController<Home_Activity> reopenHome() {
        // Built without an intent, so Home gets no extras from splash; the same user stays signed
        // in, and j9 relies on what Home remembers between opens.
        return drawn(Robolectric.buildActivity(Home_Activity.class).setup());
    }

    private static ActivityController<Home_Activity> drawn(ActivityController<Home_Activity> home) {
        // Home fills this container only once its server data arrives; returning earlier would
        // make later getChildAt calls return null.
        LinearLayout sections = home.get().findViewById(R.id.sectionContainer);
        TestHost.waitFor(() -> sections.getChildCount() > 0);
        return home;
    }

    /** The intent of the next screen the app started, after checking its class. */
    private static Intent started(Class<?> type) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda can't
        // assign a local; getNextStartedActivity removes what it returns, so each call consumes
        // one started screen.
        Intent[] next = new Intent[1];
        TestHost.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Only the class name is compared; an intent with no component would throw here rather
        // than fail the assertion.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Lets time pass (timers, animations, delayed posts) until the condition holds. */
    private static void waitClock(BooleanSupplier condition) {
        TestHost.waitFor(() -> {
            // Each pass moves the main looper's clock 100 ms and runs the work that became due, so
            // a 5 s timer needs about fifty passes; without it, delayed posts would stay pending.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Taps a view after the taps' one-second guard, and returns the screen it started. */
    private static String tap(View view) {
        // 1100 ms, just past the one-second guard, so taps made back to back in a test each count.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        view.performClick();
        // Runs work the click posted, so a screen it starts is recorded before it is read below.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing with a component was started; callers expecting a screen compare the
        // result with a class name, and the home-tab tap in j7 ignores it.
        return started == null || started.getComponent() == null ? null : started.getComponent().getClassName();
    }

    /** The adapter of a section's list, after checking that it drew its rows. */
    private static RecyclerView.Adapter<?> adapterOf(View section, int recyclerId) {
        RecyclerView list = section.findViewById(recyclerId);
        // Fails for an adapter that was set but never laid out any rows.
        assertTrue(list.getChildCount() > 0);
        return list.getAdapter();
    }

    private static RecyclerView quickTasks(Home_Activity home) {
        // The quick-task section is the container's second child, the order j7 asserts; a change
        // in section order breaks every caller.
        return ((ViewGroup) home.findViewById(R.id.sectionContainer)).getChildAt(1).findViewById(R.id.recycler);
    }

    /**
     * Three overloads because View, Activity and Dialog each declare their own findViewById; each
     * casts to TextView, so an id of another view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Home_Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void j7HomeShowsServerSectionsBottomBarBadgesAndExitDialog() {
        // launchHome returns only after the sections appear, so the header values below are
        // already loaded.
        Home_Activity home = launchHome().get();
        ViewGroup sections = home.findViewById(R.id.sectionContainer);
        assertEquals("Hello, Test User", text(home, R.id.tv_greeting));
        assertEquals("50", text(home, R.id.tv_points));

        // The seed's sections in order, each through its adapter.
        assertEquals(7, sections.getChildCount());
        // The seven children run slider, quick tasks, games, banners, grid, offerwalls pager,
        // native ad; every index below depends on that order.
        assertTrue(adapterOf(sections.getChildAt(0), R.id.offerRecycler) instanceof SingleSlider_Adapter);
        RecyclerView.Adapter<?> quick = adapterOf(sections.getChildAt(1), R.id.recycler);
        assertTrue(quick instanceof QuickTask_Adapter);
        // Two quick tasks before any is claimed; j8 and the crediting test expect this to drop to
        // one.
        assertEquals(2, quick.getItemCount());
        assertEquals("Quick tasks", text(sections.getChildAt(1), R.id.tv_title));
        assertTrue(adapterOf(sections.getChildAt(2), R.id.videosRecycler) instanceof PlayGamesTask_Adapter);
        RecyclerView.Adapter<?> banners = adapterOf(sections.getChildAt(3), R.id.bannersRecycler);
        assertTrue(banners instanceof HorizontalBanners_Adapter);
        assertEquals(2, banners.getItemCount());
        RecyclerView.Adapter<?> grid = adapterOf(sections.getChildAt(4), R.id.gridTasksRecycler);
        assertTrue(grid instanceof Grid_Adapter);
        assertEquals(3, grid.getItemCount());
        CustomViewPager offerwalls = sections.getChildAt(5).findViewById(R.id.customViewPager);
        assertTrue(offerwalls.getAdapter() instanceof Offerwall_Slider_Adapter);
        // Page views become the pager's children once its adapter builds them, so a positive count
        // shows pages were made.
        assertTrue(offerwalls.getChildCount() > 0);
        // One indicator dot per offerwall page, two here.
        assertEquals(2, ((ViewGroup) sections.getChildAt(5).findViewById(R.id.indicatorLayout)).getChildCount());
        // The big native ad's frame: the ads stand-in has no fill, so it hides.
        assertEquals(View.GONE, sections.getChildAt(6).findViewById(R.id.big_native_frame_layout).getVisibility());
        // The first row shows the first catalogue entry's title, which a later test edits.
        assertEquals("Visit our page", text(quickTasks(home).getChildAt(0), R.id.title));

        // Badges: tasks (the task list's 7) and offerwalls (the Offerwalls screen's 6) on, wallet
        // off; the footer shows the tasks tab.
        assertEquals("7", text(home, R.id.tvtaskCount));
        assertEquals("6", text(home, R.id.tvofferCount));
        // The wallet badge is hidden and, of the two footer tabs, only the tasks tab shows.
        assertEquals(View.GONE, home.findViewById(R.id.rlWalletCount).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomTaskTab).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.bottomWalletTab).getVisibility());

        // The bottom bar: each tab lights its own indicator and opens its screen.
        assertEquals(Offerwalls_Activity.class.getName(), tap(home.findViewById(R.id.bottomOfferTab)));
        // The tab moves Home's own indicator even though it also starts another screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.offerIndicator).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.taskIndicator).getVisibility());
        assertEquals(Tasks_Activity.class.getName(), tap(home.findViewById(R.id.bottomTaskTab)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.taskIndicator).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.offerIndicator).getVisibility());
        assertEquals(UserDetails_Activity.class.getName(), tap(home.findViewById(R.id.bottomProfileTab)));
        // The home tab area opens Games_Activity, unlike bottomHomeTab below, whose started screen
        // is ignored.
        assertEquals(Games_Activity.class.getName(), tap(home.findViewById(R.id.homeTabArea)));
        tap(home.findViewById(R.id.bottomHomeTab));
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeIndicator).getVisibility());

        // Back asks before leaving; "yes" closes the app.
        home.onBackPressed();
        // Back shows a confirm dialog instead of finishing at once, so the newest dialog is that
        // prompt.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tvYes).performClick();
        // isFinishing turns true once finish is called, though the controller has not yet
        // destroyed the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void j8QuickTaskCountdownThenCreditedOnResumeAndLeavesTheListAndCountsAsTaskPoints() {
        // One point to the rupee: the bonus figure (task balance / pointValue) is the task points.
        HomeApi.catalogue(backend).addProperty("pointValue", "1");
        // Set before launch because Home reads the catalogue while loading.
        ActivityController<Home_Activity> controller = launchHome();
        Home_Activity home = controller.get();
        RecyclerView quick = quickTasks(home);
        // A new account has no task points yet.
        assertEquals(" + 0", text(home, R.id.tv_points_bonus));

        // The task opens its page and its 5 s countdown starts; the user comes back after it.
        tap(quick.getChildAt(0));
        // Idling 6 s while paused lets the 5 s countdown finish before resume, the point where the
        // credit is expected.
        controller.pause();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        controller.resume();

        // The claimed task drops out of the adapter, leaving one of the two.
        TestHost.waitFor(() -> quick.getAdapter().getItemCount() == 1);
        assertEquals("Congratulations! Your quick tasks points are credited in your wallet.", ShadowToast.getTextOfLatestToast());
        // 50 at sign-up plus the task's 10 points gives 60.
        TestHost.waitFor(() -> text(home, R.id.tv_points).equals("60"));
        // Entry 0 is the sign-up credit; entry 1 is this task, of type "11", worth 10.
        assertEquals(2, user.ledger.size());
        assertEquals("11", user.ledger.get(1).type);
        assertEquals(10, user.ledger.get(1).points);

        // The server's list leaves it out from now on; its points are task points.
        Home_Activity again = reopenHome().get();
        assertEquals(1, quickTasks(again).getAdapter().getItemCount());
        // With pointValue 1, the 10 task points divided by 1 show unchanged as " + 10".
        assertEquals(" + 10", text(again, R.id.tv_points_bonus));
    }

    @Test
    public void quickTaskIsCreditedOnlyOnceWithTheServersPoints() {
        Home_Activity home = launchHome().get();
        RecyclerView quick = quickTasks(home);

        // A client asking for more points than the task gives gets the task's points.
        new SaveQuicktask_API(home, "999", "201");
        // The constructor sends the request itself; the test waits for its effect on the list. The
        // balance reaching 60, not 50 plus 999, shows the server used the task's own 10 points.
        TestHost.waitFor(() -> quick.getAdapter().getItemCount() == 1);
        assertEquals(60, user.balance());

        // A second claim of the same task (a list loaded before the first claim) is refused.
        new SaveQuicktask_API(home, "10", "201");
        // The refusal comes as a dialog; waiting for its details view avoids reading an older
        // latest dialog.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtDetails) != null);
        assertEquals("You have already received the points for this quick task.",
                text(ShadowDialog.getLatestDialog(), R.id.txtDetails));
        // Still two ledger entries and 60 points on server and screen, so the second claim changed
        // nothing.
        assertEquals(2, user.ledger.size());
        assertEquals(60, user.balance());
        assertEquals("60", text(home, R.id.tv_points));
    }

    @Test
    public void quickTaskRowsRecycledShowTheirOwnIconTitleAndDescription() {
        // The first quick task has a description; the second has no icon and no description; a
        // third has a description but no title.
        JsonArray quick = HomeApi.catalogue(backend).getAsJsonArray("homeDataList").get(1).getAsJsonObject().getAsJsonArray("data");
        // Index 1 of homeDataList is the quick-task section, which Home draws as the container's
        // second child.
        quick.get(0).getAsJsonObject().addProperty("description", "Like the page and come back");
        quick.get(1).getAsJsonObject().remove("icon");
        // deepCopy keeps edits to the copy off entry 0; the copy carries entry 0's description
        // until it is replaced, and new id and taskId 203 make it a separate task.
        JsonObject untitled = quick.get(0).getAsJsonObject().deepCopy();
        untitled.addProperty("id", "203");
        untitled.addProperty("taskId", "203");
        untitled.remove("title");
        untitled.addProperty("description", "Rate us on the store");
        quick.add(untitled);
        Home_Activity home = launchHome().get();
        RecyclerView list = quickTasks(home);
        assertEquals(3, list.getAdapter().getItemCount());

        // One row holder bound to each task in turn, as the list recycles it.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Binding one holder to all three positions by hand forces the reuse a short on-screen
        // list would not; any view state left from a previous bind shows up in the checks.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Position 1 has no description, so the text must be empty and not position 0's.
        assertEquals("Share on WhatsApp", text(holder.itemView, R.id.title));
        assertEquals("", text(holder.itemView, R.id.description));
        adapter.onBindViewHolder(holder, 0);
        // Rebinding position 0 after the icon-less position 1 must show the icon layout again.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iconLayout).getVisibility());
        adapter.onBindViewHolder(holder, 2);
        // A missing title binds as empty, not as the previous row's title.
        assertEquals("", text(holder.itemView, R.id.title));
        assertEquals("Rate us on the store", text(holder.itemView, R.id.description));
    }

    @Test
    public void offerwallsCarouselStopsTurningOnceHomeIsDestroyed() {
        ActivityController<Home_Activity> controller = launchHome();
        ViewGroup sections = controller.get().findViewById(R.id.sectionContainer);
        CustomViewPager offerwalls = sections.getChildAt(5).findViewById(R.id.customViewPager);
        // Shown, it turns a page on its own (first after 1.5 s, then every 3 s).
        int first = offerwalls.getCurrentItem();
        // Any change of item proves the automatic turning runs before teardown.
        TestHost.waitFor(() -> offerwalls.getCurrentItem() != first);

        // Destroy goes through pause and stop as a real teardown does, so whatever Home cancels in
        // any of those callbacks has run.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        int last = offerwalls.getCurrentItem();
        // Longer than its period: no page turns any more.
        long end = System.currentTimeMillis() + 4500;
        // Wall time is used, 4.5 s against the 3 s period, idling the looper every 50 ms, so the
        // check holds whether turns are driven by looper time or real time.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            assertEquals(last, offerwalls.getCurrentItem());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked because the test method declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void j9WelcomePopupBottomSheetDailyPromoAndUpdatePrompt() {
        // Set before launch so the first load asks for the bottom sheet.
        HomeApi.catalogue(backend).addProperty("isShowHomeBottomSheet", "1");
        Home_Activity home = launchHome().get();

        // A new account: the welcome popup counts up to the bonus; claiming plays the video ad.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("Claim Now", text(welcome, R.id.btnClaim));
        LottieAnimationView celebration = welcome.findViewById(R.id.celebrationLottie);
        // waitClock advances the clock while waiting, so loading and delayed posts can finish.
        waitClock(() -> celebration.getComposition() != null);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Robolectric leaves a dialog's window hidden, so the Lottie view hears that it is shown here.
        celebration.onVisibilityAggregated(true);
        // The title counts up to 50, the new account's points shown in the header.
        waitClock(() -> text(welcome, R.id.tvTitle).equals("50"));
        welcome.findViewById(R.id.btnClaim).performClick();
        // The popup closes only after the video ad, so time must pass rather than a single idle.
        waitClock(() -> !welcome.isShowing());

        // Then the bottom-sheet grid; a tile opens its screen.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertEquals("Earn more", text(sheet, R.id.sheetTitle));
        RecyclerView grid = sheet.findViewById(R.id.rv_grid_sheet);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Three tiles in three columns fill one row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(DailyBonus_Activity.class.getName(), tap(grid.getChildAt(0)));

        // Closing it brings the day's promo dialog.
        sheet.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // The promo follows the sheet's close, so it is the newest dialog only after idling.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Daily promo", text(promo, R.id.tvClubTitle));
        assertEquals(Offerwalls_Activity.class.getName(), tap(promo.findViewById(R.id.btnClaim)));

        // Home again the same day: the sheet but no promo and no welcome popup.
        reopenHome();
        // Reopened the same day, the sheet still shows because the flag stays set, but the promo
        // and the welcome popup do not.
        Dialog sheet2 = ShadowDialog.getLatestDialog();
        assertTrue(sheet2 instanceof BottomSheetDialog);
        sheet2.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the sheet shows no new dialog, so the latest is still the sheet.
        assertSame(sheet2, ShadowDialog.getLatestDialog());

        // The server asks for the promo every time and has a newer app: both show.
        HomeApi.catalogue(backend).addProperty("isShowEverytime", "1");
        HomeApi.catalogue(backend).addProperty("appVersion", "2.0");
        Home_Activity third = reopenHome().get();
        // The update prompt is now the newest dialog, shown after the sheet, so the sheet has to
        // be searched for among the shown dialogs.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("A new version of the app is ready.", text(update, R.id.txtUpdateMessage));
        update.findViewById(R.id.update).performClick();
        // The update button starts an activity whose data points at the store listing.
        assertTrue(shadowOf(third).getNextStartedActivity().getData().toString().contains("play.google.com"));
        Dialog sheet3 = null;
        // Keeps the last showing bottom sheet, the one the third Home opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BottomSheetDialog && d.isShowing()) sheet3 = d;
        sheet3.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // With isShowEverytime set, the promo comes again after the close although it was shown
        // today.
        assertEquals("Daily promo", text(ShadowDialog.getLatestDialog(), R.id.tvClubTitle));
    }

    @Test
    public void j10WalletBalanceRefreshesOnResume() {
        ActivityController<Home_Activity> controller = launchHome();
        assertEquals("50", text(controller.get(), R.id.tv_points));
        // Credits 40 on the backend directly, bypassing the app, so only a reload can show it.
        backend.credit(user, "15", "Daily bonus", 40);
        // Pause then resume alone must trigger the balance fetch.
        controller.pause().resume();
        // 50 plus 40 gives 90.
        TestHost.waitFor(() -> text(controller.get(), R.id.tv_points).equals("90"));
        // The refreshed figure is also kept in preferences, as a string.
        assertEquals("90", App_Preferences.getInstance().getEarnedPoints());
    }

    @Test
    public void j11PushShowsNotificationAndItsTapOpensTheNamedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Firebase hands pushes to the service the manifest registers for messaging events.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Exactly one service in the app's package handles the messaging action; its class is
        // loaded by name rather than named in the test.
        assertEquals(1, services.size());
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class)).create().get();

        // The push carries only a data payload, which Firebase hands to onMessageReceived; every
        // value is a string.
        Map<String, String> data = new HashMap<>();
        data.put("template", "1");
        data.put("title", "Bonus day");
        data.put("message", "Claim today's bonus");
        // The image address is built from the backend's own address, so the picture is fetched
        // from the test backend.
        data.put("image", backend.url().replace("/Api/api102/", "/files/banner.png"));
        data.put("dismissable", "1");
        data.put("icon", "");
        // The notification is posted under this id, 7, which is how it is found below.
        data.put("Notification_Id", "7");
        // screenNo travels through the tap to Home, which then opens DailyBonus_Activity.
        data.put("screenNo", "9");
        service.onMessageReceived(new RemoteMessage.Builder("push@example.org").setData(data).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waited for, since posting is not assumed to happen within onMessageReceived.
        TestHost.waitFor(() -> shadowOf(manager).getNotification(7) != null);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Bonus day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Claim today's bonus", notification.extras.getString(Notification.EXTRA_TEXT));

        // The tap starts the launcher screen with the push, and Home then opens the daily bonus.
        notification.contentIntent.send();
        // The tap reaches Splash_Activity, not Home, with the push data as a JSON string extra
        // named bundle.
        Intent tapped = started(Splash_Activity.class);
        assertEquals("9", new JSONObject(tapped.getStringExtra("bundle")).getString("screenNo"));
        // Splash then Home, each from the intent before it, carries screenNo along the same path
        // as a launcher start.
        Robolectric.buildActivity(Splash_Activity.class, tapped).setup();
        drawn(Robolectric.buildActivity(Home_Activity.class, started(Home_Activity.class)).setup());
        // Passes only when Home goes on to start the daily bonus screen.
        started(DailyBonus_Activity.class);
    }

    @Test
    public void homeStartedOfflineShowsThePanelAndRetryLoadsItOnceOnline() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(Splash_Activity.class, launch).setup();
        // Taken now, while online, so splash's part finishes before the network drops.
        Intent toHome = started(Home_Activity.class);

        // The network drops before Home starts.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored below.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how Home sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, toHome).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.offlineLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.content_layout).getVisibility());
        // A retry while still offline keeps the panel and only shows a toast.
        tap(home.findViewById(R.id.retryButton));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        tap(home.findViewById(R.id.retryButton));
        LinearLayout sections = home.findViewById(R.id.sectionContainer);
        // Retrying once online loads all seven sections into the same Home, with no restart.
        TestHost.waitFor(() -> sections.getChildCount() == 7);
        assertEquals(View.GONE, home.findViewById(R.id.offlineLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_layout).getVisibility());
    }
}
