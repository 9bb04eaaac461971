/*
 * Drives the wallet and withdrawal screens end to end under Robolectric, against a fresh local
 * backend and a signed-in account for each test. Helpers follow the real navigation: Home loads
 * and stores its data, its header opens the wallet, the wallet opens Withdraw, a method row opens
 * its options, and submit fills the payment dialog and waits for whatever dialog follows.
 * Assertions check both what the screens show and what the backend recorded in the user's ledger
 * and balance. answerOptions must be registered before openOptions, because the options screen
 * asks for them when it opens.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistory_Activity;
import com.telrevo.cashdabba.android.Activities.Wallet_Activity;
import com.telrevo.cashdabba.android.Activities.WithdrawSubType_Activity;
import com.telrevo.cashdabba.android.Activities.Withdraw_Activity;
import com.telrevo.cashdabba.android.Adapter.WithdrawSubType_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.RewardsBackend;

/** Issue 12: the wallet (J25) and withdrawals (J26). */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest {
    /**
     * Created in setUp and stopped in tearDown, so no server or account state carries from one
     * test to the next.
     */
    private RewardsBackend backend;
    private RewardsBackend.User user;

    /**
     * Worked balances: the welcome bonus of 50 plus a credit of 1450 gives 1500, and 50 plus 350
     * gives 400. Both of the ledger's first two rows come from these credits.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        user = TestHost.signIn(backend, "wallet@example.com");
        // Home credits the new account's welcome bonus (50): with the task points below, the
        // balances are 1500 and 400.
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void walletShowsBalanceValueTaskBalanceAndLinks() {
        // 50 welcome bonus + 1450 = 1500, the figure expected in balance_label_wallet.
        backend.credit(user, "11", "Task", 1450);
        Wallet_Activity wallet = openWallet();

        // The wallet's own figures come with the home data (its currency, point value and task balance).
        HomeMain_Response home = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
        String currency = home.getCurrencyType();
        int pointValue = Integer.parseInt(home.getPointValue());
        String taskBalance = String.valueOf(Integer.parseInt(home.getTaskBalanceAmount().getHomepointdata()) / pointValue);
        assertEquals("1500", text(wallet, R.id.balance_label_wallet));
        // Integer division: with a point value of 100, 1500 / 100 gives 15 after the currency
        // sign.
        assertEquals("Approx Balance : " + currency + 1500 / pointValue, text(wallet, R.id.approximateBalance));
        assertEquals("+ " + currency + " " + taskBalance, text(wallet, R.id.creditText));
        // Opening the wallet also shows a popup with the task balance. It is the latest dialog at
        // this point.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(home.getTaskBalanceAmount().getTitleLabel(), ((TextView) popup.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(currency + " " + taskBalance, ((TextView) popup.findViewById(R.id.txt_amount)).getText().toString());

        wallet.findViewById(R.id.withdrawLayout).performClick();
        // Each getNextStartedActivity takes one intent off the queue, so each click is checked
        // against the intent it started.
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Withdraw_Activity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("Withdraw Options", withdraw.getStringExtra("title"));
        wallet.findViewById(R.id.allHistoryLayout).performClick();
        Intent all = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PointHistory_Activity.class.getName(), all.getComponent().getClassName());
        assertEquals("0", all.getStringExtra("type"));
        wallet.findViewById(R.id.transactionHistoryLayout).performClick();
        Intent transactions = shadowOf(wallet).getNextStartedActivity();
        assertEquals("17", transactions.getStringExtra("type"));
        assertEquals("1", transactions.getStringExtra("tabtype"));
    }

    @Test
    public void withdrawToMobileDeductsPointsAndShowsResult() {
        backend.credit(user, "11", "Task", 1450);
        WithdrawSubType_Activity options = openOptions(0);
        assertEquals("Mobile recharge", options.titleView.getText().toString());

        // Mobile recharge costs 1000 points, so 1500 − 1000 = 500 remain, checked both on the
        // server and on screen.
        assertEquals("Mobile recharge ₹10 is done.", submit(options, 0, "9876543210", R.id.resultText));
        assertEquals(500, user.balance());
        // The withdrawal is the newest ledger row. It carries the negative points and the entered
        // mobile number among its extras.
        RewardsBackend.Entry row = user.ledger.get(user.ledger.size() - 1);
        assertEquals("17", row.type);
        assertEquals(-1000, row.points);
        assertEquals("9876543210", row.extra.get("mobileNo").getAsString());
        assertEquals("1", row.extra.get("isDeliverd").getAsString());
        assertEquals("500", options.loginView.getText().toString());
        // The app rewrites its stored home data after the withdrawal, so the next withdraw amount
        // there follows the new balance.
        HomeMain_Response home = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
        assertEquals("500", home.getNextWithdrawAmount());
    }

    @Test
    public void okOnTheWithdrawalResultAsksForARating() {
        backend.credit(user, "11", "Task", 1500);
        WithdrawSubType_Activity options = openOptions(0);
        submit(options, 0, "9876543210", R.id.resultText);

        // OK on the result closes it and opens the rating dialog. Five stars plus tv_title then
        // open the store page for this package.
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.dialogbtn_ok).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertFalse(result.isShowing());
        ((RatingBar) rating.findViewById(R.id.ratings_simple_rating)).setRating(5);
        rating.findViewById(R.id.tv_title).performClick();
        assertEquals("market://details?id=" + options.getPackageName(), shadowOf(options).getNextStartedActivity().getDataString());
    }

    @Test
    public void badPayoutIdShowsTheOptionsMessageAndSendsNothing() {
        backend.credit(user, "11", "Task", 1450);
        WithdrawSubType_Activity options = openOptions(1);

        // An id without the expected format is rejected in the app: the balance stays at 1500 and
        // the ledger still holds only the two credits.
        assertEquals("Please enter a valid UPI id, like name@bank.", submit(options, 0, "not-an-upi-id", R.id.txtDetails));
        assertEquals(1500, user.balance());
        assertEquals(2, user.ledger.size());
    }

    @Test
    public void tooFewPointsShowsTheDialogsAndTheServerRefuses() {
        // 50 + 350 = 400 points, below the 600 minimum shown in the dialog that appears when the
        // options open.
        backend.credit(user, "11", "Task", 350);
        WithdrawSubType_Activity options = openOptions(0);
        Dialog minimum = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) minimum.findViewById(R.id.totalPoint)).getText().toString().contains("600 Points"));

        row(options.recyclerView, 0).performClick();
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertEquals("Not Enough Points!", ((TextView) notEnough.findViewById(R.id.textTitle)).getText().toString());

        // The app's balance is older than the server's: the server checks the points itself.
        App_Preferences.getInstance().putString("EarnedPoints", "1500");
        assertEquals("You need 1000 points for Mobile recharge ₹10, and you have 400.",
                submit(options, 0, "9876543210", R.id.textsubTitle));
        assertEquals(400, user.balance());
        // No row was added: the refused withdrawal left only the two credits.
        assertEquals(2, user.ledger.size());
    }

    @Test
    public void okOnTheWithdrawalResultClosesItWhenAdsAreOnButNoneIsDue() {
        backend.credit(user, "11", "Task", 1450);
        // Registered before the options open, so their reply has rate-us and the options' ads both
        // off.
        answerOptions("0");
        WithdrawSubType_Activity options = openOptions(0);
        // Ads are on, as the launcher reply turns them on (the stand-in's launcher.json has AdShow "1").
        App_Preferences.getInstance().putString("SplashDATA", "{\"AdShow\":\"1\"}");
        submit(options, 0, "9876543210", R.id.resultText);

        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.dialogbtn_ok).performClick();
        assertFalse("OK left the result open", result.isShowing());
    }

    /**
     * A second row tapped while the submit is in flight must not replace the pending withdrawal's
     * result, and the balance shows only one deduction (1500 − 1000 = 500).
     */
    @Test
    public void aRowTappedWhileAWithdrawalIsSentLeavesItsResult() {
        backend.credit(user, "11", "Task", 1450);
        WithdrawSubType_Activity options = openOptions(0);
        row(options.recyclerView, 0).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        ((EditText) payment.findViewById(R.id.paymentmobileno)).setText("9876543210");
        // Moves the clock on a second after the row tap, so the submit tap is not inside the
        // one-second click guard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        payment.findViewById(R.id.submitButton).performClick();
        // Another row, tapped before the reply arrives.
        row(options.recyclerView, 1).performClick();

        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.resultText) != null);
        assertEquals("Mobile recharge ₹10 is done.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.resultText)).getText().toString());
        assertEquals(500, user.balance());
    }

    @Test
    public void anOptionRowReboundToAnOptionWithoutIconOrTextsKeepsNoneOfTheFormer() {
        // A third option with no icon, amount, minimum points or title.
        JsonObject bare = new JsonObject();
        // Only id and type are set. answerOptions appends this after the seed's options, which sit
        // at positions 0 and 1, so it lands at position 2.
        bare.addProperty("id", "103");
        bare.addProperty("type", "6");
        answerOptions("1", bare);
        WithdrawSubType_Activity options = openOptions(0);

        WithdrawSubType_Adapter adapter = (WithdrawSubType_Adapter) options.recyclerView.getAdapter();
        // The holder is built by hand so one holder can be bound to a full row and then rebound to
        // the bare one, as a recycled row would be.
        WithdrawSubType_Adapter.ListViewHolder holder = (WithdrawSubType_Adapter.ListViewHolder) adapter.onCreateViewHolder(options.recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Mobile recharge ₹10", holder.titleText.getText().toString());
        assertEquals(View.VISIBLE, holder.iconImage.getVisibility());
        // Rebinding to the bare option must hide the icon and blank every text. Otherwise the
        // recharge row's values would remain.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.iconImage.getVisibility());
        assertEquals("", holder.amountText.getText().toString());
        assertEquals("", holder.minPointText.getText().toString());
        assertEquals("", holder.titleText.getText().toString());
    }

    /** Home loads its data, then the wallet opens from the balance in its header. */
    private Wallet_Activity openWallet() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Home stores its reply in preferences, and the wallet reads its figures from there, so
        // the wallet cannot open until it is present.
        TestHost.waitFor(() -> !App_Preferences.getInstance().getString("HomeDataList_Response").isEmpty());
        home.findViewById(R.id.walletBalanceContainer).performClick();
        return TestHost.next(Wallet_Activity.class);
    }

    /** Wallet, Withdraw, then the options of the method at the given position. */
    private WithdrawSubType_Activity openOptions(int method) {
        Wallet_Activity wallet = openWallet();
        wallet.findViewById(R.id.withdrawLayout).performClick();
        Withdraw_Activity withdraw = TestHost.next(Withdraw_Activity.class);
        // The adapter is set only after the methods reply arrives. Before that, row() would find
        // no view holder.
        TestHost.waitFor(() -> withdraw.itemRecycler.getAdapter() != null);
        row(withdraw.itemRecycler, method).performClick();
        WithdrawSubType_Activity options = TestHost.next(WithdrawSubType_Activity.class);
        // Same for the options list: opening the method is not enough, its items come with a later
        // reply.
        TestHost.waitFor(() -> !options.items.isEmpty());
        return options;
    }

    /** The options of the mobile recharge method (and any extra ones), with the given rate-us flag and no ads. */
    private void answerOptions(String isRateus, JsonObject... extra) {
        backend.on("GROUNDZERO", true, call -> {
            // The first seeded method's options, plus any extras, make up the withdraw list
            // returned to the app.
            JsonArray list = backend.seed("withdraw").getAsJsonArray("methods").get(0).getAsJsonObject().getAsJsonArray("options");
            for (JsonObject option : extra) list.add(option);
            JsonObject o = backend.reply(call.user, "1", "");
            o.add("withdrawList", list);
            o.addProperty("isRateus", isRateus);
            o.addProperty("isShowAds", "0");
            return o;
        });
    }

    /** Picks an option, enters the payout id and submits; returns the message of the dialog that follows. */
    private static String submit(WithdrawSubType_Activity options, int position, String payoutId, int messageId) {
        // Tapping a row opens the payment dialog, where the payout id is entered.
        row(options.recyclerView, position).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        ((EditText) payment.findViewById(R.id.paymentmobileno)).setText(payoutId);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        payment.findViewById(R.id.submitButton).performClick();
        // The wait is on a dialog that both shows and contains messageId. The result, validation
        // and refusal dialogs each use a different text id, so the caller picks which one to wait
        // for.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(messageId) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(messageId)).getText().toString();
    }

    /** The row at the position, after the list is laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
