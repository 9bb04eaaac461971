/*
 * Drives the profile, help-and-support and in-app web screens under Robolectric against a
 * RewardsBackend that setUp starts and tearDown stops for every test. setUp signs a user in,
 * stores their details with a photo URL on the backend host, and credits 250 points. Tests open
 * screens through Home, or build HelpSupport_Activity directly with the extras a withdrawal
 * history row passes. They then check both the widgets and the backend's per-user state, such as
 * the tickets map in user.state and the extras of ledger entries. Asynchronous loads are awaited
 * with TestHost.waitFor until a field or view is set, and started activities are read from the
 * application's queue of started intents.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import com.telrevo.cashdabba.android.Activities.Games_Activity;
import com.telrevo.cashdabba.android.Activities.HelpSupport_Activity;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.Activities.Launch_Web;
import com.telrevo.cashdabba.android.Activities.UserDetails_Activity;
import com.telrevo.cashdabba.android.Activities.Wallet_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import backend.RewardsBackend;

/** The profile (J29), help and support (J30) and the in-app web page (J31). */
@RunWith(RobolectricTestRunner.class)
public class ProfileHelpWebTest {
    /**
     * Created in setUp and stopped in tearDown, so each test uses its own instance.
     */
    private RewardsBackend backend;
    private RewardsBackend.User user;
    /**
     * The backend URL with RewardsBackend.BASE removed; expected app URLs are built from it, as in
     * host + "/files/privacy.html".
     */
    private String host;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        host = backend.url().replace(RewardsBackend.BASE, "");
        user = TestHost.signIn(backend, "member@example.com");
        // Sign-in also stores the account's photo.
        App_Preferences.getInstance().putString("UserDetails", "{\"userId\":\"" + user.id
                + "\",\"firstName\":\"Test\",\"lastName\":\"User\",\"emailId\":\"member@example.com\",\"profileImage\":\"" + host + "/files/icon.png\"}");
        // Credits 250 points. Home adds a 50 point welcome bonus when it opens, so a profile
        // reached through Home expects 300.
        backend.credit(user, "11", "Task", 250);
    }

    @After
    public void tearDown() {
        // @After runs even when an assertion failed, so the backend is always stopped.
        backend.stop();
    }

    @Test
    public void profileShowsNameEmailAvatarAndLinks() {
        UserDetails_Activity profile = openProfile();
        assertEquals("Test User", profile.tvName.getText().toString());
        assertEquals("member@example.com", profile.tvEmail.getText().toString());
        // The avatar is fetched from the profileImage URL stored in setUp, so its drawable is
        // awaited rather than checked at once.
        TestHost.waitFor(() -> profile.ivProfile.getDrawable() != null);
        // The task's 250 and the welcome bonus Home credited on the way.
        assertEquals("300", App_Preferences.getInstance().getEarnedPoints());

        // Each link click is followed at once by its nextIntent check, so only one started intent
        // is pending at a time and the class check matches the click.
        profile.llHelp.performClick();
        Intent help = nextIntent(HelpSupport_Activity.class);
        assertEquals("Help & Support", help.getStringExtra("title"));
        profile.llWallet.performClick();
        nextIntent(Wallet_Activity.class);
        profile.llInvite.performClick();
        nextIntent(Invite_Activity.class);
        profile.llPrivacy.performClick();
        assertEquals(host + "/files/privacy.html", nextIntent(Launch_Web.class).getStringExtra("URL"));
        // The game entry must be visible for this user before its icon is tapped.
        assertEquals(View.VISIBLE, profile.gameLayout.getVisibility());
        profile.ivGame.performClick();
        nextIntent(Games_Activity.class);
    }

    @Test
    public void helpSendsAQueryAndAnEmptyOneOnlyShowsTheMessage() {
        openProfile().llHelp.performClick();
        HelpSupport_Activity help = TestHost.next(HelpSupport_Activity.class);
        assertEquals("Help & Support", help.titleText.getText().toString());

        // An empty query only shows a toast, so no tickets key is ever created in the user's
        // backend state.
        help.submitButton.performClick();
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(user.state.containsKey("tickets"));

        help.queryEditText.setText("Where are my points?");
        help.submitButton.performClick();
        // supportResponse becomes non-null once the backend's answer has been handled. It serves
        // throughout as the signal that a ticket call has finished.
        TestHost.waitFor(() -> help.supportResponse != null);
        Map<?, ?> tickets = (Map<?, ?>) user.state.get("tickets");
        assertEquals(1, tickets.size());
        assertTrue(tickets.values().iterator().next().toString().contains("Where are my points?"));
        // After a query is sent, the button is disabled and the reply area stays hidden, because
        // the ticket has no reply yet.
        assertFalse(help.submitButton.isEnabled());
        assertEquals(View.GONE, help.replyLayout.getVisibility());
    }

    @Test
    public void aWithdrawalTicketIsRaisedReturnedToTheHistoryAndItsReplyShown() {
        // A -100 credit stands for the withdrawal. Its extra gets the history id W7 and txnID TX7
        // that the intents below carry, and the backend writes raisedTicketId onto this same
        // entry.
        RewardsBackend.Entry withdrawal = backend.credit(user, "17", "Paid to Corner Shop", -100);
        withdrawal.extra.addProperty("id", "W7");
        withdrawal.extra.addProperty("txnID", "TX7");

        // The withdrawal history row opens the screen for a result, first to raise a ticket.
        HelpSupport_Activity raise = Robolectric.buildActivity(HelpSupport_Activity.class, new Intent()
                .putExtra("withdrawId", "W7").putExtra("transactionId", "TX7").putExtra("title", "Raise a Ticket")).setup().get();
        assertEquals("TX7", raise.transactionIdText.getText().toString());
        raise.queryEditText.setText("The shop did not get the money");
        raise.submitButton.performClick();
        TestHost.waitFor(() -> raise.supportResponse != null);
        // Raising a ticket returns RESULT_OK with the new ticketId. That id must equal the
        // raisedTicketId the backend recorded on the withdrawal entry.
        assertEquals(Activity.RESULT_OK, shadowOf(raise).getResultCode());
        String ticketId = shadowOf(raise).getResultIntent().getStringExtra("ticketId");
        assertEquals(ticketId, withdrawal.extra.get("raisedTicketId").getAsString());

        // Later the row opens it with its ticket id to check the status.
        HelpSupport_Activity check = Robolectric.buildActivity(HelpSupport_Activity.class, new Intent()
                .putExtra("withdrawId", "W7").putExtra("transactionId", "TX7").putExtra("title", "Check Ticket Status")
                .putExtra("ticketId", ticketId)).setup().get();
        // With a ticketId extra, the screen loads the ticket instead of waiting for input. The
        // stored query fills the input, and the reply layout stays hidden while the ticket has no
        // reply.
        TestHost.waitFor(() -> check.supportResponse != null);
        assertEquals(View.GONE, check.replyLayout.getVisibility());
        assertEquals("The shop did not get the money", check.queryEditText.getText().toString());

        // Once a reply is stored with the ticket, the check shows it.
        ((Map<?, JsonObject>) user.state.get("tickets")).get(ticketId).addProperty("reply", "Paid again today.");
        HelpSupport_Activity answered = Robolectric.buildActivity(HelpSupport_Activity.class, check.getIntent()).setup().get();
        TestHost.waitFor(() -> answered.supportResponse != null);
        assertEquals(View.VISIBLE, answered.replyLayout.getVisibility());
        assertEquals("Paid again today.", answered.replyText.getText().toString());
    }

    @Test
    public void withoutStoredUserDetailsAWithdrawalTicketIsRaisedAgainWithEmptyContacts() {
        String ticketId = raiseWithdrawalTicket();
        // Blanks the stored details after the ticket is raised, so the resubmission below runs
        // without the user's name or email.
        App_Preferences.getInstance().putString("UserDetails", "");
        HelpSupport_Activity check = checkTicket(ticketId);
        // Keeps the loaded response so the wait below can spot the next one by a change of
        // reference.
        Object shown = check.supportResponse;

        check.queryEditText.setText("Still not paid after a week");
        check.submitWithdrawText.performClick();
        TestHost.waitFor(() -> check.supportResponse != shown);
        // The resubmission updates the same ticket: the map still holds one entry, and its query
        // is replaced.
        assertEquals(1, tickets().size());
        assertEquals("Still not paid after a week", tickets().get(ticketId).get("query").getAsString());
    }

    @Test
    public void aTicketReplyWithoutTheQueryLetsTheUserWriteItAgain() {
        String ticketId = raiseWithdrawalTicket();
        // Replaces the backend's handler registered under this name with one that returns the
        // ticket id and a reply text but no query.
        backend.on("KANTARA", false, call -> {   // the ticket's reply, without the query
            JsonObject o = backend.reply(call.user, "1", "");
            o.addProperty("ticketId", call.get("EC3FHO7"));
            o.addProperty("reply", "We are looking into it.");
            return o;
        });
        HelpSupport_Activity check = checkTicket(ticketId);
        assertEquals("We are looking into it.", check.replyText.getText().toString());

        // With no query returned, the input is editable again and an enabled Submit button sends
        // the new text to the same ticket.
        check.queryEditText.setText("Still not paid after a week");
        assertTrue(check.submitButton.isEnabled());
        assertEquals("Submit", check.submitButton.getText().toString());
        Object shown = check.supportResponse;
        check.submitButton.performClick();
        TestHost.waitFor(() -> check.supportResponse != shown);
        assertEquals("Still not paid after a week", tickets().get(ticketId).get("query").getAsString());
    }

    @Test
    public void webPageShowsTheBackendPageWithItsTitleAndPullToRefreshReloadsIt() throws Exception {
        openProfile().llPrivacy.performClick();
        Launch_Web web = TestHost.next(Launch_Web.class);
        String page = host + "/files/privacy.html";
        // The raw fetch below checks that the backend's page carries the same title text the
        // screen shows.
        assertEquals("Privacy Policy", web.titleText.getText().toString());
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Privacy Policy</title>"));
        }
        // The shadow WebView reports no progress itself, so 100% is reported here by hand. At full
        // progress the refresh spinner must be off.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        assertFalse(web.swipeRefresh.isRefreshing());

        // A link followed inside the page, then a pull down: the first page loads again.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, host + "/files/banner.png");
        // The link followed inside the page becomes the last loaded URL.
        assertEquals(host + "/files/banner.png", shadowOf(web.webView).getLastLoadedUrl());
        pullDown(web.swipeRefresh);
        // A refresh reloads the first page's URL, not the link followed last.
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
    }

    private UserDetails_Activity openProfile() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Waits until Home has attached its button listeners before the profile tab is tapped.
        TestHost.waitFor(() -> home.findViewById(R.id.scanPayButton).hasOnClickListeners());
        home.findViewById(R.id.bottomProfileTab).performClick();
        UserDetails_Activity profile = TestHost.next(UserDetails_Activity.class);
        // The redirect ignores taps within a second of the last one (a static, as in a fresh process).
        General_Methods.lastClickTime = 0;
        // Moving the clock on by 2 seconds puts the next tap outside the one-second window counted
        // from the reset lastClickTime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return profile;
    }

    /** Raises a ticket for a withdrawal (history id W7) as its history row does; returns the ticket id. */
    private String raiseWithdrawalTicket() {
        RewardsBackend.Entry withdrawal = backend.credit(user, "17", "Paid to Corner Shop", -100);
        withdrawal.extra.addProperty("id", "W7");
        withdrawal.extra.addProperty("txnID", "TX7");
        HelpSupport_Activity raise = Robolectric.buildActivity(HelpSupport_Activity.class, new Intent()
                .putExtra("withdrawId", "W7").putExtra("transactionId", "TX7").putExtra("title", "Raise a Ticket")).setup().get();
        raise.queryEditText.setText("The shop did not get the money");
        raise.submitButton.performClick();
        TestHost.waitFor(() -> raise.supportResponse != null);
        // Reads the id from the raisedTicketId extra the backend set on the entry, not from the
        // activity result.
        return withdrawal.extra.get("raisedTicketId").getAsString();
    }

    /** The withdrawal row's ticket status screen, once the ticket has loaded. */
    private static HelpSupport_Activity checkTicket(String ticketId) {
        HelpSupport_Activity check = Robolectric.buildActivity(HelpSupport_Activity.class, new Intent()
                .putExtra("withdrawId", "W7").putExtra("transactionId", "TX7").putExtra("title", "Check Ticket Status")
                .putExtra("ticketId", ticketId)).setup().get();
        // Returns only after the ticket has loaded, so callers can read its fields at once.
        TestHost.waitFor(() -> check.supportResponse != null);
        return check;
    }

    @SuppressWarnings("unchecked")
    private Map<String, JsonObject> tickets() {
        // This is null until a ticket has been sent, so it is only called after a submit.
        return (Map<String, JsonObject>) user.state.get("tickets");
    }

    /** The activity the app started last, checked by class and left unstarted. */
    private static Intent nextIntent(Class<? extends Activity> type) {
        // Takes the started intent off the queue so the next call sees the following one. It fails
        // if nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A pull down on the layout: its spinner animation cannot run without a rendered screen, so the
     * refresh listener it calls at the end of the pull is called here.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener by its field name, since the layout offers no getter.
        // setRefreshing(true) first leaves the layout in the state a real pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
