package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrevo.cashdabba.android.Activities.HelpSupport_Activity;
import com.telrevo.cashdabba.android.Activities.InviteHistory_Activity;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistory_Activity;
import com.telrevo.cashdabba.android.Activities.QRPay_Details_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.ViewPager_Adapters.ViewPagerInviteHistory_Adapter;
import com.telrevo.cashdabba.android.ViewPager_Adapters.ViewPagerPointHistory_Adapter;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.RewardsBackend;

/** Invite (J22), invite history (J23) and the point histories (J24). */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryTest {
    private RewardsBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void inviteShowsTheCodeAndTotalsCopiesItAndSharesTheImage() throws Exception {
        // Logged out: the prompt is shown.
        Invite_Activity guest = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        assertEquals(View.VISIBLE, guest.loginPromptLayout.getVisibility());

        RewardsBackend.User user = TestHost.signIn(backend, "asha@example.com");
        friendSignsIn("ravi@example.com", "Ravi", "Kumar", user.referralCode);
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        TestHost.waitFor(() -> user.referralCode.equals(invite.referralCodeText.getText().toString()));
        assertEquals("1", invite.totalReferralsText.getText().toString());
        assertEquals("50", invite.totalIncomeText.getText().toString());
        assertEquals(3, ((RecyclerView) invite.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        invite.copyIcon.performClick();
        assertEquals("Cash Dabba Referral Code: " + user.referralCode,
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // WhatsApp: the image is downloaded first, then shared with the WhatsApp text.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        pressAfterDebounce(invite.whatsappIcon);
        Intent[] sent = new Intent[1];
        TestHost.waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains(user.referralCode));
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Cash Dabba"), "invite.png").exists());

        // The chooser share reads the cached image at once, with no second download.
        pressAfterDebounce(invite.shareIcon);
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
        TestHost.waitFor(() -> invite.inviteResponse != null);
        invite.historyLayout.performClick();

        InviteHistory_Activity history = TestHost.next(InviteHistory_Activity.class);
        ViewPagerInviteHistory_Adapter tabs = (ViewPagerInviteHistory_Adapter) history.viewPager.getAdapter();
        assertEquals("Referral Users", tabs.getPageTitle(0));
        TestHost.waitFor(() -> tabs.pointsFragment.items.size() == 1);
        assertEquals("Ravi Kumar", text(tabs.personFragment.recyclerView, 0, R.id.name));
        assertEquals("Ravi Kumar", text(tabs.pointsFragment.recyclerView, 0, R.id.title));
        assertEquals("+ 50", text(tabs.pointsFragment.recyclerView, 0, R.id.points));
    }

    @Test
    public void historiesShowTheLedgerAndTheWithdrawRowActionsWork() {
        RewardsBackend.User user = TestHost.signIn(backend, "asha@example.com");
        backend.credit(user, "11", "Task", 200).extra.addProperty("campaignName", "Install the app");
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
        TestHost.waitFor(() -> tabs.pointHistoryFragment.items.size() == 2 && tabs.withdrawHistoryFragment.historyList.getAdapter().getItemCount() == 1);
        assertEquals("UPI payout", text(tabs.pointHistoryFragment.recyclerView, 0, R.id.title));
        assertEquals("- 100", text(tabs.pointHistoryFragment.recyclerView, 0, R.id.points));
        RecyclerView withdrawals = tabs.withdrawHistoryFragment.historyList;
        assertEquals("TXN42", text(withdrawals, 0, R.id.txn_id));

        row(withdrawals, 0).findViewById(R.id.rl_copy).performClick();
        assertEquals("GIFT-77", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        row(withdrawals, 0).findViewById(R.id.btn_help).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(QRPay_Details_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("withdrawID"));

        // Raise a ticket; the ticket id the help screen sets as its result reaches the row.
        row(withdrawals, 0).findViewById(R.id.btn_check_ticket).performClick();
        Intent raise = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(HelpSupport_Activity.class.getName(), raise.getComponent().getClassName());
        assertEquals("Raise a Ticket", raise.getStringExtra("title"));
        assertEquals("TXN42", raise.getStringExtra("transactionId"));
        shadowOf(history).receiveResult(raise, Activity.RESULT_OK, new Intent().putExtra("ticketId", "T-9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check Ticket Status >>", text(withdrawals, 0, R.id.btn_check_ticket));
        row(withdrawals, 0).findViewById(R.id.btn_check_ticket).performClick();
        assertEquals("T-9", shadowOf(history).getNextStartedActivityForResult().intent.getStringExtra("ticketId"));
    }

    @Test
    public void aHistoryWithNoRowsShowsTheEmptyView() {
        TestHost.signIn(backend, "asha@example.com");
        // As the coupon screen opens its history.
        PointHistoryGeneral_Activity history = Robolectric.buildActivity(PointHistoryGeneral_Activity.class, new Intent(app, PointHistoryGeneral_Activity.class)
                .putExtra("type", "19").putExtra("title", "Coupon Code History")).setup().get();
        TestHost.waitFor(() -> history.pointHistory != null);
        assertEquals(View.VISIBLE, history.emptyImage.getVisibility());
        assertEquals(View.GONE, history.recyclerView.getVisibility());
    }

    @Test
    public void scrollingToTheBottomLoadsTheSecondPage() {
        RewardsBackend.User user = TestHost.signIn(backend, "asha@example.com");
        for (int i = 1; i <= 12; i++) {
            backend.credit(user, "11", "Task", 10 * i).extra.addProperty("campaignName", "Task " + i);
        }
        backend.credit(user, "15", "Daily bonus", 5);
        // As the tasks screen opens its history.
        PointHistoryGeneral_Activity history = Robolectric.buildActivity(PointHistoryGeneral_Activity.class, new Intent(app, PointHistoryGeneral_Activity.class)
                .putExtra("type", "11").putExtra("title", "Tasks History")).setup().get();
        TestHost.waitFor(() -> history.items.size() == 10);
        assertEquals("Task 12", text(history.recyclerView, 0, R.id.title));

        history.scrollView.fullScroll(View.FOCUS_DOWN);
        TestHost.waitFor(() -> history.items.size() == 12);
        assertEquals("Task 1", history.items.get(11).getCampaignName());
        assertEquals(2, history.currentPage);
    }

    /** A debounced share button, pressed a while after the last share. */
    private static void pressAfterDebounce(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
    }

    /** A row of a list, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A friend signs in on another phone with the referral code, as SignIn_API posts it. */
    private void friendSignsIn(String email, String firstName, String lastName, String code) throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("DN3QIA9", email);
        json.addProperty("CH2CYE6", firstName);
        json.addProperty("QE9PAJ5", lastName);
        json.addProperty("RW6QPJ9", "");
        json.addProperty("XI2ZVH5", code);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "ALPHA").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("details=" + URLEncoder.encode(Aes_Encryptor.encode(Aes_Encryptor.encrypt(json.toString())), "UTF-8"))
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }
}
