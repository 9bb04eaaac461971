/*
 * Robolectric tests of the daily bonus and coupon screens against a local RewardsBackend. Each
 * test starts a backend and signs a user in, then runs the splash and home screens once so the
 * preferences the screens read are filled. It then opens a screen, taps its views, and checks
 * toasts, dialogs, and the user's server-side balance and ledger. The private helpers wait for
 * screens and dialogs, since replies arrive asynchronously, and backend.on replaces a named call's
 * reply to shape the data a test needs.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.Activities.DailyBonus_Activity;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.RewardsBackend;

/** Issue 10: the daily bonus (J20) and coupon codes (J21). */
@RunWith(RobolectricTestRunner.class)
public class BonusCouponTest {
    /**
     * Each test gets a new backend, stopped in tearDown. user is the server-side account whose
     * balance and ledger the tests check.
     */
    private RewardsBackend backend;
    private RewardsBackend.User user;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        user = TestHost.signIn(backend, "bonus@example.com");
        // The app's start stores the launcher data, and Home the home data the screens read; Home
        // also credits the new account's welcome bonus (50, the ledger's first row).
        Robolectric.buildActivity(Splash_Activity.class).setup();
        TestHost.next(Home_Activity.class);
        TestHost.waitFor(() -> !App_Preferences.getInstance().getString("HomeDataList_Response").isEmpty());
    }

    @After
    public void tearDown() {
        // Stops the backend setUp started, so the next test begins on a new one.
        backend.stop();
    }

    @Test
    public void dailyBonusClaimsTheNextDayAndRestartsAMissedStreak() {
        DailyBonus_Activity screen = openBonus();
        TextView streak = screen.findViewById(R.id.streakText);
        // A new account has no claims yet: the first-day prompt shows, along with seven day cells
        // and the task area.
        assertEquals("Check in for the first day to get bonus Points!", streak.getText().toString());
        assertEquals(7, days(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.taskContainer).getVisibility());

        // Day 1 adds 10, so the balance of 50 from the welcome bonus becomes 60. The new ledger
        // row is index 1, with type 15, the same type the history button passes later.
        Dialog reward = claim(screen, 0);
        assertEquals(60, user.balance());
        assertEquals("15", user.ledger.get(1).type);
        // Closing the reward dialog refreshes the points on screen to the new balance.
        reward.findViewById(R.id.btn_collected).performClick();
        TestHost.waitFor(() -> !reward.isShowing());
        TestHost.waitFor(() -> ((TextView) screen.findViewById(R.id.txt_points)).getText().toString().equals("60"));
        assertEquals("Checked in for 1 consecutive day", streak.getText().toString());
        // While today is already claimed, both the claimed day and the next day are refused with a
        // toast.
        tapDay(screen, 0);
        assertEquals("You have already collected bonus for day 1", ShadowToast.getTextOfLatestToast());
        tapDay(screen, 1);
        assertEquals("You have already collected bonus for today", ShadowToast.getTextOfLatestToast());

        // The task button and the history button each start a screen, and assertStarted pops them
        // in that order.
        screen.findViewById(R.id.taskButton).performClick();
        assertStarted(screen, Tasks_Activity.class);
        screen.findViewById(R.id.history_back_btn).performClick();
        assertEquals("15", assertStarted(screen, PointHistoryGeneral_Activity.class).getStringExtra("type"));

        // Moves the server's day forward by one, so day 2 is due. It adds 15, taking the balance
        // from 60 to 75.
        user.state.put("today", LocalDate.now().plusDays(1));
        claim(openBonus(), 1);
        assertEquals(75, user.balance());

        // Today plus 3 is two days after the last claim, so a day was skipped, and claiming day 3
        // brings the missed-streak dialog instead of points.
        user.state.put("today", LocalDate.now().plusDays(3));
        DailyBonus_Activity later = openBonus();
        Dialog missed = claim(later, 2);
        assertEquals("You missed a Day Streak", ((TextView) missed.findViewById(R.id.dialog_title)).getText().toString());
        // Confirming restarts the streak at day 1 on screen but credits nothing, so the balance
        // stays 75.
        missed.findViewById(R.id.dialog_btnClaim).performClick();
        TestHost.waitFor(() -> !missed.isShowing());
        assertEquals("Check in for the first day to get bonus Points!", ((TextView) later.findViewById(R.id.streakText)).getText().toString());
        assertEquals(75, user.balance());
    }

    @Test
    public void aClaimOutOfOrderIsRefused() {
        DailyBonus_Activity screen = openBonus();
        Dialog before = ShadowDialog.getLatestDialog();
        // Day 3 before day 1 is refused on the device, with a toast and no new dialog.
        tapDay(screen, 2);
        assertEquals("Please claim bonus for day 1", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Day 1 was claimed yesterday on another device: this screen still offers day 1.
        user.state.put("bonusDay", 1);
        user.state.put("bonusDate", LocalDate.now().minusDays(1));
        // The screen still offers day 1, but the server knows day 1 is taken and answers with a
        // refusal asking for day 2. Nothing is credited, so the balance stays 50.
        Dialog refused = claim(screen, 0);
        assertEquals("Daily Claim", ((TextView) refused.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Please claim the bonus for day 2.", ((TextView) refused.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(50, user.balance());
    }

    @Test
    public void collectingWhenOnlyTheClaimReplyAsksForAnAdPlaysItAndCloses() {
        // The calendar comes without an ad flag; the claim reply carries "1".
        backend.on("CHHAAVA", true, call -> {
            // The replaced reply reuses the seeded days and reports no day claimed, so day 1 is
            // due.
            JsonObject bonus = new JsonObject();
            bonus.add("data", backend.seed("bonus").get("days"));
            bonus.addProperty("lastClaimedDay", "0");
            bonus.addProperty("isTodayClaimed", "0");
            JsonObject o = backend.reply(call.user, "1", "");
            o.add("dailyBonus", bonus);
            return o;
        });
        DailyBonus_Activity screen = openBonus();
        Dialog reward = claim(screen, 0);
        // Day 1 still credits 10, before any ad plays.
        assertEquals(60, user.balance());

        reward.findViewById(R.id.btn_collected).performClick();
        // This is checked right after the tap: the video ad dialog is the latest dialog shown.
        // Only then does the test wait for the reward dialog to close.
        assertSame(General_Methods.videoAdDialog, ShadowDialog.getLatestDialog());
        TestHost.waitFor(() -> !reward.isShowing());
        TestHost.waitFor(() -> ((TextView) screen.findViewById(R.id.txt_points)).getText().toString().equals("60"));
    }

    @Test
    public void couponScreenRedeemsACopiedGiveawayCodeAndOpensLinks() {
        CouponCode_Activity screen = openCoupons();
        RecyclerView giveaways = screen.findViewById(R.id.giveaway_list);
        RecyclerView social = screen.findViewById(R.id.social_media_list);
        // The seed has two social links.
        assertEquals(2, social.getAdapter().getItemCount());

        Dialog before = ShadowDialog.getLatestDialog();
        // An empty code is refused on the device, with a toast and no new dialog.
        screen.submitButton.performClick();
        assertEquals("Please Enter Coupon Code", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        View row = giveaways.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.tvCouponCode).isShown());
        // The copy button puts the row's code on the clipboard, and that copied text, not a typed
        // one, is what gets redeemed.
        row.findViewById(R.id.btnActionLayout).performClick();
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        Dialog reward = redeem(screen, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // GIVEAWAY50 adds 50 to the 50 from the welcome bonus. Ledger row 1 has type 19 and
        // records which code was used.
        assertEquals(100, user.balance());
        assertEquals("19", user.ledger.get(1).type);
        assertEquals("GIVEAWAY50", user.ledger.get(1).extra.get("couponCode").getAsString());
        reward.findViewById(R.id.closeButton).performClick();
        TestHost.waitFor(() -> !reward.isShowing());
        TestHost.waitFor(() -> screen.pointsText.getText().toString().equals("100"));

        // The row's button and the second social row each open their link in another app, and the
        // started intents carry the URLs.
        row.findViewById(R.id.tvButtonName).performClick();
        assertEquals("https://t.me/cashdabba_rewards", shadowOf(screen).getNextStartedActivity().getDataString());
        social.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://www.instagram.com/cashdabba_rewards", shadowOf(screen).getNextStartedActivity().getDataString());
        // History opens the point history with type 19, the same type as the coupon's ledger row.
        screen.historyButton.performClick();
        assertEquals("19", assertStarted(screen, PointHistoryGeneral_Activity.class).getStringExtra("type"));
    }

    @Test
    public void aCouponRedeemedTwiceCreditsOnce() {
        CouponCode_Activity screen = openCoupons();
        // WELCOME25 adds 25, giving 75.
        Dialog reward = redeem(screen, "WELCOME25");
        reward.findViewById(R.id.closeButton).performClick();
        TestHost.waitFor(() -> !reward.isShowing());
        // The same code again gets an already-used dialog, and an unknown code gets a not-valid
        // one. Neither adds a ledger row, so there are still 2 rows: the welcome bonus and the
        // first redemption.
        Dialog used = redeem(screen, "WELCOME25");
        assertEquals("Coupon Code", ((TextView) used.findViewById(R.id.text_dialog)).getText().toString());
        assertEquals("You have already used this coupon code.", ((TextView) used.findViewById(R.id.text_dialog_message)).getText().toString());
        used.findViewById(R.id.dig_okay_button).performClick();
        TestHost.waitFor(() -> !used.isShowing());
        Dialog unknown = redeem(screen, "NOSUCHCODE");
        assertEquals("This coupon code is not valid.", ((TextView) unknown.findViewById(R.id.text_dialog_message)).getText().toString());
        assertEquals(75, user.balance());
        assertEquals(2, user.ledger.size());
    }

    @Test
    public void couponScreenOpenedOfflineRedeemsOnceBackOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Keeps the online network info so it can be restored once the offline dialog is up.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the screen show its offline dialog during setup,
        // before any data loads.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The screen is built directly instead of with openCoupons, which would wait for a list
        // that can't load offline.
        CouponCode_Activity screen = Robolectric.buildActivity(CouponCode_Activity.class, new Intent()).setup().get();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, OK on the offline dialog makes the screen load its list, and the
        // redemption then credits 25 as usual.
        offline.findViewById(R.id.txtOk).performClick();
        TestHost.waitFor(() -> screen.giveawayList.getAdapter() != null);
        redeem(screen, "WELCOME25");
        assertEquals(75, user.balance());
    }

    @Test
    public void giveawayCodesShowWithoutSocialMediaLinks() {
        // Replaces the HINDIVINDI reply so it carries an empty social list and the seeded giveaway
        // codes.
        backend.on("HINDIVINDI", true, call -> {
            JsonObject o = backend.reply(call.user, "1", "");
            o.add("socialMedia", new JsonArray());
            o.add("giveawayCodeList", backend.seed("bonus").get("giveawayCodeList"));
            return o;
        });
        CouponCode_Activity screen = Robolectric.buildActivity(CouponCode_Activity.class, new Intent()).setup().get();
        // Waits for couponResponse, the reply the screen keeps, before checking any view.
        TestHost.waitFor(() -> screen.couponResponse != null);
        // The placeholder shows for the empty social list, while the giveaway list still fills.
        assertTrue(screen.socialMediaPlaceholder.isShown());
        assertNotNull("no giveaway rows", screen.giveawayList.getAdapter());
        TestHost.waitFor(() -> screen.giveawayList.findViewHolderForAdapterPosition(0) != null);
        View row = screen.giveawayList.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(screen.giveawayLayout.isShown());
        assertEquals("GIVEAWAY50", ((TextView) row.findViewById(R.id.tvCouponCode)).getText().toString());
    }

    @Test
    public void aGiveawayWithoutAnImageIsStillListed() {
        // Removes icon from the first seeded giveaway; that changed list is then sent in the
        // HINDIVINDI reply.
        JsonArray giveaways = backend.seed("bonus").getAsJsonArray("giveawayCodeList");
        giveaways.get(0).getAsJsonObject().remove("icon");
        backend.on("HINDIVINDI", true, call -> {
            JsonObject o = backend.reply(call.user, "1", "");
            o.add("giveawayCodeList", giveaways);
            return o;
        });
        CouponCode_Activity screen = openCoupons();
        // The row still binds and shows its code without an image.
        View row = screen.giveawayList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("GIVEAWAY50", ((TextView) row.findViewById(R.id.tvCouponCode)).getText().toString());
    }

    /**
     * Opens the bonus screen and waits until its day list has an adapter.
     */
    private DailyBonus_Activity openBonus() {
        DailyBonus_Activity screen = Robolectric.buildActivity(DailyBonus_Activity.class, new Intent()).setup().get();
        TestHost.waitFor(() -> days(screen).getAdapter() != null);
        return screen;
    }

    /**
     * Waits for the adapter and then for row 0 to be bound, so tests can take the row's views at
     * once.
     */
    private CouponCode_Activity openCoupons() {
        CouponCode_Activity screen = Robolectric.buildActivity(CouponCode_Activity.class, new Intent()).setup().get();
        TestHost.waitFor(() -> screen.giveawayList.getAdapter() != null);
        TestHost.waitFor(() -> screen.giveawayList.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    private static RecyclerView days(DailyBonus_Activity screen) {
        return screen.findViewById(R.id.rvDays);
    }

    /**
     * Waits for the cell's view holder first, since it exists only once the list has laid that
     * position out.
     */
    private static void tapDay(DailyBonus_Activity screen, int position) {
        TestHost.waitFor(() -> days(screen).findViewHolderForAdapterPosition(position) != null);
        days(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a day and returns the dialog the reply opens. */
    private static Dialog claim(DailyBonus_Activity screen, int position) {
        // The current dialog is taken before the tap so that it isn't mistaken for the one the
        // reply opens.
        Dialog before = ShadowDialog.getLatestDialog();
        tapDay(screen, position);
        return awaitDialog(before);
    }

    /** Types a code, submits it and returns the result popup. */
    private static Dialog redeem(CouponCode_Activity screen, String code) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Sets the text on the input directly and presses submit, as a user would after typing.
        screen.couponInput.setText(code);
        screen.submitButton.performClick();
        return awaitDialog(before);
    }

    /** The next dialog shown after the given one, other than the progress dialog. */
    private static Dialog awaitDialog(Dialog before) {
        // A one-slot array, since the lambda can't assign a local; it holds the dialog seen on the
        // poll that passes.
        Dialog[] shown = new Dialog[1];
        TestHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            shown[0] = d;
            // Skips the previous dialog, the loading dialog, the video ad dialog, and any dialog
            // already dismissed.
            return d != null && d != before && d != General_Methods.loadingDialog && d != General_Methods.videoAdDialog && d.isShowing();
        });
        return shown[0];
    }

    private static Intent assertStarted(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity pops the oldest start not yet checked, so calls must follow the
        // order in which the screens were started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }
}
