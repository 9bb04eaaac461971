/*
 * Drives the invite screen, the invite history and the point histories through Robolectric against
 * a local RewardsBackend that each test starts and stops. A test signs a user in through TestHost
 * and may script a backend handler with backend.on to shape or delay a reply. It then builds an
 * activity and polls that activity's fields with TestHost.waitFor until the asynchronous replies
 * have landed. Latches awaited inside handlers hold a reply back, so a test can act while data is
 * pending and then release it. The helpers at the end lay out list rows, scroll a NestedScrollView
 * to its bottom and post the sign-in form a second device would send.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrevo.cashdabba.android.Activities.HelpSupport_Activity;
import com.telrevo.cashdabba.android.Activities.InviteHistory_Activity;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistory_Activity;
import com.telrevo.cashdabba.android.Activities.QRPay_Details_Activity;
import com.telrevo.cashdabba.android.Activities.SignIn_Activity;
import com.telrevo.cashdabba.android.Adapter.PointHistory_Adapter;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.ViewPager_Adapters.ViewPagerInviteHistory_Adapter;
import com.telrevo.cashdabba.android.ViewPager_Adapters.ViewPagerPointHistory_Adapter;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.RewardsBackend;

/** Invite (J22), invite history (J23) and the point histories (J24). */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryTest {
    /**
     * A new backend for every test, so users, referrals and scripted handlers start empty each
     * time.
     */
    private RewardsBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, so the next test's startBackend gets a
        // fresh server.
        backend.stop();
    }

    @Test
    public void inviteShowsTheCodeAndTotalsCopiesItAndSharesTheImage() throws Exception {
        // Logged out: the prompt is shown.
        Invite_Activity guest = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        // No one is signed in yet, so the screen shows its login prompt instead of the invite
        // data.
        assertEquals(View.VISIBLE, guest.loginPromptLayout.getVisibility());

        RewardsBackend.User user = TestHost.signIn(backend, "asha@example.com");
        // The friend's sign-in carries this user's referral code, so the backend already counts
        // one referral before the invite screen asks. That referral is what the totals of "1"
        // referral and "50" income below come from.
        friendSignsIn("ravi@example.com", "Ravi", "Kumar", user.referralCode);
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        // The invite data arrives off the main thread, so the test polls until the code text has
        // been filled in.
        TestHost.waitFor(() -> user.referralCode.equals(invite.referralCodeText.getText().toString()));
        assertEquals("1", invite.totalReferralsText.getText().toString());
        assertEquals("50", invite.totalIncomeText.getText().toString());
        assertEquals(3, ((RecyclerView) invite.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        invite.copyIcon.performClick();
        // Copying puts the code on the clipboard with a fixed prefix, not the bare code.
        assertEquals("Cash Dabba Referral Code: " + user.referralCode,
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // WhatsApp: the image is downloaded first, then shared with the WhatsApp text.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // With a package of that name in the shadow package manager, the app takes the installed
        // path for this button. The Telegram button below has no such package and shows the
        // not-installed toast instead.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // Share presses that come too soon after the last one are ignored, so each press first
        // lets two seconds pass on the main looper.
        pressAfterDebounce(invite.whatsappIcon);
        Intent[] sent = new Intent[1];
        // A one-element array lets the lambda store the intent it polls for. The poll is needed
        // because the image is downloaded before the share intent is started.
        TestHost.waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains(user.referralCode));
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        // The downloaded image stays in the app's external Pictures folder under "Cash
        // Dabba/invite.png", which the later share reuses.
        assertTrue(new File(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Cash Dabba"), "invite.png").exists());

        // The chooser share reads the cached image at once, with no second download.
        pressAfterDebounce(invite.shareIcon);
        // The intent is read at once with no waitFor, which shows that the chooser share used the
        // cached file and started no second download.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(user.referralCode));
        pressAfterDebounce(invite.telegramIcon);
        assertEquals("Telegram is not installed in your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteHistoryListsTheReferredUserAndTheReferralPoints() throws Exception {
        RewardsBackend.User user = TestHost.signIn(backend, "asha@example.com");
        friendSignsIn("ravi@example.com", "Ravi", "Kumar", user.referralCode);
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        // Waits for the invite reply so the history tap acts on a loaded screen.
        TestHost.waitFor(() -> invite.inviteResponse != null);
        invite.historyLayout.performClick();

        InviteHistory_Activity history = TestHost.next(InviteHistory_Activity.class);
        ViewPagerInviteHistory_Adapter tabs = (ViewPagerInviteHistory_Adapter) history.viewPager.getAdapter();
        assertEquals("Referral Users", tabs.getPageTitle(0));
        // The points tab fills from its own request, so the test waits for its single row before
        // reading either tab.
        TestHost.waitFor(() -> tabs.pointsFragment.items.size() == 1);
        assertEquals("Ravi Kumar", text(tabs.personFragment.recyclerView, 0, R.id.name));
        assertEquals("Ravi Kumar", text(tabs.pointsFragment.recyclerView, 0, R.id.title));
        // A credit is shown as "+ " followed by the points.
        assertEquals("+ 50", text(tabs.pointsFragment.recyclerView, 0, R.id.points));
    }

    @Test
    public void copyAndShareWaitForTheInviteDataAndShareTextWhenItHasNoImage() {
        // Logged out: each copy and share button shows the login prompt.
        Invite_Activity guest = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        for (View button : copyAndShareButtons(guest)) {
            // Each of the six buttons, pressed while signed out, opens the login prompt dialog.
            button.performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            // Even the prompt's cancel button ends with SignIn_Activity started, as the next
            // assertion checks.
            prompt.findViewById(R.id.cancel).performClick();
            assertEquals(SignIn_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // Signed in, before the invite data arrives: the buttons do nothing.
        TestHost.signIn(backend, "asha@example.com");
        // The handler below awaits this latch for up to ten seconds, which keeps inviteResponse
        // null while the buttons are pressed.
        CountDownLatch arrive = new CountDownLatch(1);
        backend.on("TUMKOMERIKASAM", false, call -> {
            arrive.await(10, TimeUnit.SECONDS);
            // An invite reply with no share image.
            JsonObject o = backend.reply(call.user, "1", "");
            // Only the code, zero totals and a share message are added, so the screen has no image
            // to share.
            o.addProperty("referralCode", call.user.referralCode);
            o.addProperty("totalReferrals", "0");
            o.addProperty("totalReferralIncome", "0");
            o.addProperty("shareMessage", "Use my referral code " + call.user.referralCode);
            return o;
        });
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        // The dialog shown now is kept so that assertSame can prove none of the presses opened a
        // new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        for (View button : copyAndShareButtons(invite)) {
            button.performClick();
        }
        // Three checks that the early presses did nothing: no activity started, no new dialog, an
        // empty clipboard.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());

        // The data arrives: with no image, the message is shared as text.
        arrive.countDown();
        TestHost.waitFor(() -> invite.inviteResponse != null);
        pressAfterDebounce(invite.shareIcon);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // With no image, the chooser wraps a plain-text intent that carries the share message.
        assertEquals("text/plain", shared.getType());
        assertEquals("Use my referral code " + invite.inviteResponse.getReferralCode(), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scrollingTheReferralPointsToTheBottomLoadsTheSecondPageOnce() {
        TestHost.signIn(backend, "asha@example.com");
        CountDownLatch repeat = new CountDownLatch(1);
        // Serves 11 rows: page 1 holds 10 and page 2 holds 1. Only a second request for the same
        // page waits on the latch.
        serveHistory(11, repeat);
        InviteHistory_Activity history = Robolectric.buildActivity(InviteHistory_Activity.class, new Intent(app, InviteHistory_Activity.class)
                .putExtra("title", "Refer History").putExtra("type", "13")).setup().get();
        ViewPagerInviteHistory_Adapter tabs = (ViewPagerInviteHistory_Adapter) history.viewPager.getAdapter();
        // The first page gives exactly ten rows.
        TestHost.waitFor(() -> tabs.pointsFragment.items.size() == 10);

        // The bottom is reached twice before the second page's reply.
        scrollToTheBottom(tabs.pointsFragment.scrollView);
        scrollToTheBottom(tabs.pointsFragment.scrollView);
        TestHost.waitFor(() -> tabs.pointsFragment.items.size() == 11);
        // Frees a repeated page request, if one is waiting, so its reply can be handled.
        repeat.countDown();
        // Only the repeated-page reply from serveHistory carries earningPoint "1". Waiting for
        // EarnedPoints to read "1" means the counts below are taken after that reply has been
        // handled.
        TestHost.waitFor(() -> "1".equals(App_Preferences.getInstance().getString("EarnedPoints")));
        // Both tabs still hold 11 rows, so a second reply for page 2 added nothing.
        assertEquals(11, tabs.pointsFragment.items.size());
        assertEquals(11, tabs.personFragment.items.size());
        // Position 10 is the eleventh row, whose title joins firstName "Friend" with lastName
        // "11".
        assertEquals("Friend 11", text(tabs.pointsFragment.recyclerView, 10, R.id.title));
    }

    @Test
    public void historiesShowTheLedgerAndTheWithdrawRowActionsWork() {
        RewardsBackend.User user = TestHost.signIn(backend, "asha@example.com");
        // A positive ledger entry with a campaign name, so the points tab has a credit row.
        backend.credit(user, "11", "Task", 200).extra.addProperty("campaignName", "Install the app");
        // A negative entry whose extra fields (withdraw type, number, transaction id, coupon code,
        // delivered flag) are what the withdrawal row displays.
        JsonObject w = backend.credit(user, "17", "UPI payout", -100).extra;
        w.addProperty("withdraw_type", "10");
        w.addProperty("mobileNo", "asha@upi");
        w.addProperty("txnID", "TXN42");
        w.addProperty("couponeCode", "GIFT-77");
        w.addProperty("isDeliverd", "1");

        // As the wallet's transaction history opens it.
        PointHistory_Activity history = Robolectric.buildActivity(PointHistory_Activity.class, new Intent(app, PointHistory_Activity.class)
                .putExtra("type", "17").putExtra("title", "All History").putExtra("tabtype", "1")).setup().get();
        ViewPagerPointHistory_Adapter tabs = history.pagerAdapter;
        assertEquals(1, history.viewPager.getCurrentItem());
        // Both tabs load separately: two ledger rows and one withdrawal row must arrive before any
        // row is read.
        TestHost.waitFor(() -> tabs.pointHistoryFragment.items.size() == 2 && tabs.withdrawHistoryFragment.historyList.getAdapter().getItemCount() == 1);
        // The later debit is row 0 and is shown as "- 100".
        assertEquals("UPI payout", text(tabs.pointHistoryFragment.recyclerView, 0, R.id.title));
        assertEquals("- 100", text(tabs.pointHistoryFragment.recyclerView, 0, R.id.points));
        RecyclerView withdrawals = tabs.withdrawHistoryFragment.historyList;
        assertEquals("TXN42", text(withdrawals, 0, R.id.txn_id));

        row(withdrawals, 0).findViewById(R.id.rl_copy).performClick();
        // The copy control copies the withdrawal's coupon code, not its transaction id.
        assertEquals("GIFT-77", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        row(withdrawals, 0).findViewById(R.id.btn_help).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(QRPay_Details_Activity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the withdrawal's id under "withdrawID".
        assertEquals("2", details.getStringExtra("withdrawID"));

        // Raise a ticket; the ticket id the help screen sets as its result reaches the row.
        row(withdrawals, 0).findViewById(R.id.btn_check_ticket).performClick();
        // The help screen is started for a result so that the ticket id can come back to this row.
        Intent raise = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(HelpSupport_Activity.class.getName(), raise.getComponent().getClassName());
        assertEquals("Raise a Ticket", raise.getStringExtra("title"));
        assertEquals("TXN42", raise.getStringExtra("transactionId"));
        // Delivers the help screen's result as if it had finished with ticket "T-9".
        shadowOf(history).receiveResult(raise, Activity.RESULT_OK, new Intent().putExtra("ticketId", "T-9"));
        // The row updates through posted work, so the looper is idled before its label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check Ticket Status >>", text(withdrawals, 0, R.id.btn_check_ticket));
        row(withdrawals, 0).findViewById(R.id.btn_check_ticket).performClick();
        // Once a ticket exists, the same button opens the help screen with that ticket id rather
        // than a new ticket.
        assertEquals("T-9", shadowOf(history).getNextStartedActivityForResult().intent.getStringExtra("ticketId"));
    }

    @Test
    public void aHistoryWithNoRowsShowsTheEmptyView() {
        TestHost.signIn(backend, "asha@example.com");
        // As the coupon screen opens its history.
        PointHistoryGeneral_Activity history = Robolectric.buildActivity(PointHistoryGeneral_Activity.class, new Intent(app, PointHistoryGeneral_Activity.class)
                .putExtra("type", "19").putExtra("title", "Coupon Code History")).setup().get();
        // Waits for the reply to be stored. With no coupon rows, the empty image shows and the
        // list is hidden.
        TestHost.waitFor(() -> history.pointHistory != null);
        assertEquals(View.VISIBLE, history.emptyImage.getVisibility());
        assertEquals(View.GONE, history.recyclerView.getVisibility());
    }

    @Test
    public void reachingTheBottomTwiceBeforeTheReplyAddsTheSecondPageOnce() {
        TestHost.signIn(backend, "asha@example.com");
        CountDownLatch repeat = new CountDownLatch(1);
        // Twelve rows give two pages: ten on page 1 and two on page 2.
        serveHistory(12, repeat);
        PointHistoryGeneral_Activity history = Robolectric.buildActivity(PointHistoryGeneral_Activity.class, new Intent(app, PointHistoryGeneral_Activity.class)
                .putExtra("type", "11").putExtra("title", "Tasks History")).setup().get();
        TestHost.waitFor(() -> history.items.size() == 10);

        scrollToTheBottom(history.scrollView);
        scrollToTheBottom(history.scrollView);
        // After two quick scrolls to the bottom the list must hold exactly 12 rows, with page 2
        // added once.
        TestHost.waitFor(() -> history.items.size() == 12);
        repeat.countDown();
        // As in the referral test, EarnedPoints reads "1" once the repeated-page reply has been
        // handled.
        TestHost.waitFor(() -> "1".equals(App_Preferences.getInstance().getString("EarnedPoints")));
        assertEquals(12, history.items.size());
        // Index 11 is the twelfth row, from page 2.
        assertEquals("Task 12", history.items.get(11).getCampaignName());
    }

    @Test
    public void aHistoryPageWithDataButNoWalletListSettlesOnTheEmptyView() {
        TestHost.signIn(backend, "asha@example.com");
        // The page carries its rows under "data" only.
        answerHistoryPage("data", "{\"title\":\"Task\",\"points\":\"10\",\"type\":\"1\"}");

        PointHistoryGeneral_Activity general = Robolectric.buildActivity(PointHistoryGeneral_Activity.class, new Intent(app, PointHistoryGeneral_Activity.class)
                .putExtra("type", "11").putExtra("title", "Tasks History")).setup().get();
        // Waits on the empty image itself, since a reply with no usable rows is the end state
        // here.
        TestHost.waitFor(() -> general.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, general.recyclerView.getVisibility());

        // Both tabs of the wallet's history.
        PointHistory_Activity history = Robolectric.buildActivity(PointHistory_Activity.class, new Intent(app, PointHistory_Activity.class)
                .putExtra("type", "17").putExtra("title", "All History").putExtra("tabtype", "1")).setup().get();
        ViewPagerPointHistory_Adapter tabs = history.pagerAdapter;
        // The points tab and the withdrawal tab must each show their empty layout.
        TestHost.waitFor(() -> tabs.pointHistoryFragment.emptyLayout.getVisibility() == View.VISIBLE
                && tabs.withdrawHistoryFragment.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aHistoryRowReboundFromABareDebitToACreditShowsItsTitleDateCodeAndNoTint() {
        TestHost.signIn(backend, "asha@example.com");
        // A debit with no title, date or coupon code, then a credit with all three.
        answerHistoryPage("walletList", "{\"points\":\"100\",\"type\":\"2\"}",
                "{\"title\":\"Coupon redeemed\",\"points\":\"50\",\"type\":\"1\",\"entryDate\":\"2026-01-05 10:00:00\",\"couponCode\":\"GIFT-77\"}");
        PointHistoryGeneral_Activity history = Robolectric.buildActivity(PointHistoryGeneral_Activity.class, new Intent(app, PointHistoryGeneral_Activity.class)
                .putExtra("type", "19").putExtra("title", "Coupon Code History")).setup().get();
        // Both rows must be loaded before the adapter is bound by hand.
        TestHost.waitFor(() -> history.items.size() == 2);

        PointHistory_Adapter adapter = (PointHistory_Adapter) history.recyclerView.getAdapter();
        // One holder is built by hand and bound to row 0 and then to row 1, the way RecyclerView
        // reuses a holder. This checks that binding the credit undoes what the bare debit set.
        PointHistory_Adapter.ViewHolder holder = (PointHistory_Adapter.ViewHolder) adapter.onCreateViewHolder(history.recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // The debit has no title, so its title is hidden, and a tint is set on its container.
        assertEquals(View.GONE, holder.title.getVisibility());
        assertNotNull(holder.container.getBackgroundTintList());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.title.getVisibility());
        assertEquals("Coupon redeemed", holder.title.getText().toString());
        assertEquals(View.VISIBLE, holder.date.getVisibility());
        assertEquals(View.VISIBLE, holder.couponCode.getVisibility());
        // The coupon code is shown with the "Code : " prefix.
        assertEquals("Code : GIFT-77", holder.couponCode.getText().toString());
        assertEquals("+ 50", holder.points.getText().toString());
        // Binding the credit clears the tint left by the debit.
        assertNull(holder.container.getBackgroundTintList());
    }

    /** Every history request gets this one page, its rows under the given list key. */
    private void answerHistoryPage(String listKey, String... rows) {
        // Answers every history request with the same page whatever page is asked for. Setting
        // totalPage to 1 means no further page is loaded.
        backend.on("SIKANDAR", false, call -> {
            JsonObject o = backend.reply(call.user, "1", "");
            o.addProperty("currentPage", "1");
            o.addProperty("totalPage", 1);
            JsonArray list = new JsonArray();
            for (String row : rows) list.add(JsonParser.parseString(row));
            o.add(listKey, list);
            return o;
        });
    }

    /** A debounced share button, pressed a while after the last share. */
    private static void pressAfterDebounce(View button) {
        // Advances the main looper two seconds so the share debounce has passed before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
    }

    /** A row of a list, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // Runs pending layout so the adapter's rows exist. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The invite screen's copy and share buttons. */
    private static View[] copyAndShareButtons(Invite_Activity invite) {
        return new View[]{invite.copyCodeLayout, invite.copyIcon, invite.shareLayout, invite.shareIcon, invite.whatsappIcon, invite.telegramIcon};
    }

    /** Scrolls a history to the top and then to its very bottom, as a swipe down the list does. */
    private static void scrollToTheBottom(NestedScrollView view) {
        // The farthest scroll is the content height minus the viewport height. For example,
        // content 1800 px tall in an 800 px view gives 1000.
        int bottom = view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight();
        // If the content fits the view there is no bottom to reach, and no next page would be
        // asked for.
        assertTrue("the list fits the screen", bottom > 0);
        // Returning to the top first makes the next scrollTo a real change, so the bottom is
        // reached again even if the view was already there.
        view.scrollTo(0, 0);
        view.scrollTo(0, bottom);
    }

    /**
     * The histories answer rows 1 to `count`, ten a page. A page asked for a second time is answered once `repeat`
     * is counted down, with the balance 1, so a test sees when the app has handled that reply.
     */
    private void serveHistory(int count, CountDownLatch repeat) {
        // A concurrent set, because the handler runs on the backend's threads, possibly two at
        // once for the same page.
        Set<String> asked = ConcurrentHashMap.newKeySet();
        backend.on("SIKANDAR", false, call -> {
            // The page number the app asks for, read under its request key.
            String page = call.get("LQ9RHG5");
            // add returns false for a page already in the set, so a repeated request is marked as
            // again.
            boolean again = !asked.add(page);
            if (again) repeat.await(10, TimeUnit.SECONDS);
            JsonArray rows = new JsonArray();
            // Page p covers rows (p-1)*10+1 to min(count, p*10). For count 11 and page 2 that is
            // row 11 only.
            for (int i = (Integer.parseInt(page) - 1) * 10 + 1; i <= Math.min(count, Integer.parseInt(page) * 10); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("campaignName", "Task " + i);
                row.addProperty("firstName", "Friend");
                row.addProperty("lastName", String.valueOf(i));
                row.addProperty("points", "10");
                row.addProperty("type", "1");
                rows.add(row);
            }
            JsonObject o = backend.reply(call.user, "1", "");
            if (again) o.addProperty("earningPoint", "1");
            o.addProperty("currentPage", page);
            // Rounds up: 11 rows give (11+9)/10 = 2 pages, and 12 rows also give 2.
            o.addProperty("totalPage", (count + 9) / 10);
            o.add("walletList", rows);
            return o;
        });
    }

    /** A friend signs in on another phone with the referral code, as SignIn_API posts it. */
    private void friendSignsIn(String email, String firstName, String lastName, String code) throws Exception {
        // The values are the email, first name, last name, an empty field and the referral code,
        // under the keys the app's sign-in form uses.
        JsonObject json = new JsonObject();
        json.addProperty("DN3QIA9", email);
        json.addProperty("CH2CYE6", firstName);
        json.addProperty("QE9PAJ5", lastName);
        json.addProperty("RW6QPJ9", "");
        json.addProperty("XI2ZVH5", code);
        // Posts straight to the backend's "ALPHA" endpoint, with no activity involved.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "ALPHA").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The JSON is encrypted with Aes_Encryptor, encoded, then URL-encoded as the "details"
        // form field, so the backend reads it as a request from the app.
        c.getOutputStream().write(("details=" + URLEncoder.encode(Aes_Encryptor.encode(Aes_Encryptor.encrypt(json.toString())), "UTF-8"))
                .getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request, and the referral only counts if the backend
        // accepts it.
        assertEquals(200, c.getResponseCode());
    }
}
