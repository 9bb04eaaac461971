/*
 * Exercises the task list, task details, proof upload and sharing screens in Robolectric against a
 * RewardsBackend started in setUp with one signed-in user. openTasks builds Home and taps its task
 * tab, and openTask goes on from that list to a task's details, each waiting until the
 * asynchronous replies have filled the views. Tests that need other server behaviour replace a
 * reply with backend.on before the screen asks for it, then check both sides: the activity's
 * fields and views, and the ledger and state the backend keeps for the user. PickerMedia answers
 * the photo picker's uri from its static fields.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Launch_Web;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.RewardsBackend;

/** Issue 8: the task list, a task's details, its proof upload and its sharing (J12 to J15). */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private RewardsBackend backend;
    /**
     * The signed-in account; tests read its referralCode, ledger and state to see what the server
     * recorded.
     */
    private RewardsBackend.User user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        user = TestHost.signIn(backend, "tasker@example.com");
        // pathless is static, so a test that set it true would otherwise leave later picker rows
        // without a path.
        PickerMedia.pathless = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void taskListShowsTabsAndStripAndOpensTasks() {
        Tasks_Activity tasks = openTasks();
        // 5 is this tab's total across pages, while openTasks waited for only 3 rows, the first
        // page; 7 counts all tasks.
        assertEquals("5", tasks.totalItemText.getText().toString());
        assertEquals("7", tasks.allTaskCountText.getText().toString());
        assertEquals("Popular now", tasks.horizontalLabel.getText().toString());
        assertEquals(2, tasks.horizontalRecycler.getAdapter().getItemCount());

        // Row 0 opens details for task 501, row 1 opens a web page instead, and strip row 1 opens
        // task 503, so each row's data decides which screen it starts.
        row(tasks.tasksRecycler, 0).performClick();
        assertEquals("501", TestHost.next(TaskInfo_Activity.class).taskId);
        row(tasks.tasksRecycler, 1).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Launch_Web.class.getName(), web.getComponent().getClassName());
        assertEquals("Watch the product video", web.getStringExtra("Title"));
        row(tasks.horizontalRecycler, 1).performClick();
        assertEquals("503", TestHost.next(TaskInfo_Activity.class).taskId);

        tasks.historyButton.performClick();
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(PointHistoryGeneral_Activity.class.getName(), history.getComponent().getClassName());
        // The history screen is opened with type "11", the same type the share credit's ledger row
        // carries.
        assertEquals("11", history.getStringExtra("type"));

        tasks.secondTabLayout.performClick();
        // The wait checks both the count and the list's visibility before the new tab's first row
        // is read.
        TestHost.waitFor(() -> tasks.tasksAdapter.getItemCount() == 2 && tasks.tasksRecycler.getVisibility() == View.VISIBLE);
        assertEquals("2", tasks.totalItemText.getText().toString());
        assertEquals("Open a savings account", tasks.taskItems.get(0).getTitle());
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAtTheLast() {
        Tasks_Activity tasks = openTasks();
        // Reaching the bottom asks for page 2, which takes the list from 3 to 5 rows and
        // currentPage to 2.
        scrollToBottom(tasks);
        TestHost.waitFor(() -> tasks.tasksAdapter.getItemCount() == 5);
        assertEquals(2, tasks.currentPage);
        // At the last page a second scroll must show no new dialog, the loader included, and add
        // no rows.
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToBottom(tasks);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(5, tasks.tasksAdapter.getItemCount());
    }

    @Test
    public void bottomReachedAgainBeforeTheNextPageArrivesAddsThePageOnce() {
        Tasks_Activity tasks = openTasks();
        // Page 2 as the server gives it; each reply reports a new balance, so the test sees each
        // reply reach the app.
        AtomicInteger replies = new AtomicInteger();
        // The reply echoes the page the app sent under AB8NWC1 and always returns the rows for 504
        // and 505 with totalPage 2; earningPoint is 101 on the first reply and 102 on the second.
        backend.on("LOVESTORY", true, call -> {
            JsonObject page = backend.reply(call.user, "1", "");
            page.addProperty("earningPoint", String.valueOf(100 + replies.incrementAndGet()));
            page.addProperty("currentPage", call.get("AB8NWC1"));
            page.addProperty("totalPage", 2);
            page.add("taskOffers", seedRows("504", "505"));
            return page;
        });
        Set<String> balances = new HashSet<>();
        SharedPreferences.OnSharedPreferenceChangeListener heard = (prefs, key) -> {
            // balances is a set, so a value written twice counts once; seeing both "101" and "102"
            // means two distinct replies were applied.
            if ("EarnedPoints".equals(key)) balances.add(prefs.getString(key, ""));
        };
        App_Preferences.getInstance().sharedPreferences.registerOnSharedPreferenceChangeListener(heard);

        // The bottom, a little up and the bottom again, before the page's reply arrives.
        scrollToBottom(tasks);
        // One pixel up and back gives a second bottom-reached event while the first page request
        // may still be pending.
        int bottom = tasks.scrollView.getScrollY();
        tasks.scrollView.scrollTo(0, bottom - 1);
        tasks.scrollView.scrollTo(0, bottom);
        TestHost.waitFor(() -> balances.contains("101") && balances.contains("102"));
        // Removed once both replies are in, before the assertions, so it does not stay registered
        // on the shared preferences.
        App_Preferences.getInstance().sharedPreferences.unregisterOnSharedPreferenceChangeListener(heard);

        // Even with two page-2 replies applied, the list holds five rows, with 504 and 505 at
        // positions 3 and 4 once each rather than appended twice.
        assertEquals(5, tasks.tasksAdapter.getItemCount());
        assertEquals("Rate Fit Tracker", tasks.taskItems.get(3).getTitle());
        assertEquals("Follow us", tasks.taskItems.get(4).getTitle());
    }

    @Test
    public void rowsWithoutPointsBindAndIconsShowAgainOnRecycledRows() {
        // A task without icon and one without points among the server's tasks.
        JsonArray rows = seedRows("501", "502", "505");
        // Row 1 (task 502) loses its icon and row 2 (task 505) its points; the same array feeds
        // both the list and the horizontal strip.
        rows.get(1).getAsJsonObject().remove("icon");
        rows.get(2).getAsJsonObject().remove("points");
        backend.on("LOVESTORY", true, call -> {
            JsonObject page = backend.reply(call.user, "1", "");
            page.addProperty("currentPage", "1");
            page.addProperty("totalPage", 1);
            page.add("taskOffers", rows);
            page.add("horizontalTaskList", rows);
            page.addProperty("horizontalTaskLabel", "Popular now");
            page.addProperty("allTaskCount", "3");
            page.addProperty("totalIteam", "3");
            return page;
        });
        Tasks_Activity tasks = openTasks();
        // Finding the title of the row without points shows that row bound rather than failing.
        assertEquals("Follow us", ((android.widget.TextView) row(tasks.tasksRecycler, 2).findViewById(R.id.title)).getText().toString());

        // A row that showed the task without icon, then a task with one, shows its icon again.
        assertEquals(View.VISIBLE, rebound(tasks.tasksRecycler, 1, 0).findViewById(R.id.iconLayout).getVisibility());
        // The strip's rows use iconContainer where the list's rows use iconLayout for the icon
        // area.
        assertEquals(View.VISIBLE, rebound(tasks.horizontalRecycler, 1, 0).findViewById(R.id.iconContainer).getVisibility());
    }

    @Test
    public void taskDetailsShowTheTaskStartItAndOpenTheGuide() {
        // openTask(0) opens task 501, whose seeded details give three steps, two terms rows and
        // the note.
        TaskInfo_Activity info = openTask(0);
        assertEquals("Install Quick Notes", info.titleText.getText().toString());
        assertEquals("50", info.pointsText.getText().toString());
        assertEquals(3, info.footstepsRecyclerView.getAdapter().getItemCount());
        assertEquals("Complete: Install Quick Notes", ((android.widget.TextView) row(info.footstepsRecyclerView, 1).findViewById(R.id.step)).getText().toString());
        assertEquals(2, info.tncRecyclerView.getAdapter().getItemCount());
        assertEquals("Note: Keep the app installed for 3 days", info.noteText.getText().toString());

        // The action text opens the task's store page, while the action layout opens the guide
        // video with ACTION_VIEW.
        info.actionButtonText.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quicknotes",
                shadowOf(app).getNextStartedActivity().getDataString());
        info.actionLayout.performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertEquals("https://www.youtube.com/watch?v=guide501", guide.getDataString());
    }

    @Test
    public void pickedProofImageIsUploadedAndStoredOnce() throws Exception {
        File photo = new File(app.getCacheDir(), "proof.png");
        // These bytes are what the upload must deliver; they are compared byte for byte with the
        // proof stored for task 501.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        PickerMedia.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PickerMedia.class, MediaStore.AUTHORITY);
        TaskInfo_Activity info = openTask(0);

        pickImage(info);
        assertEquals("proof.png", info.selectImageText.getText().toString());
        // After a successful upload the submit button is gone and imagePath is cleared.
        info.submitButton.performClick();
        TestHost.waitFor(() -> info.submitButton.getVisibility() == View.GONE);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), proofs().get("501"));
        assertNull(info.imagePath);

        pickImage(info);
        info.submitButton.performClick();
        // A second pick and submit for the same task brings a dialog saying it was already
        // submitted; dialogText gathers every text in the dialog, so the check does not depend on
        // which view holds the message.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("already submitted"));
    }

    @Test
    public void pickedImageWithoutAFilePathLeavesThePromptAndSubmitAsksForAnImage() throws Exception {
        photoInPicker();
        PickerMedia.pathless = true;
        TaskInfo_Activity info = openTask(0);

        // returnPickedImage rather than pickImage, because without a path imagePath is never set
        // and pickImage's wait would not end.
        returnPickedImage(info);
        assertEquals("Click here to select image", info.selectImageText.getText().toString());
        assertEquals(View.VISIBLE, info.submitButton.getVisibility());
        // Submit then shows the same toast as with no pick, and no proof reaches the server.
        info.submitButton.performClick();
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        assertTrue(proofs().isEmpty());
    }

    @Test
    public void proofUploadWithAnUnusableReplyShowsAnError() throws Exception {
        photoInPicker();
        TaskInfo_Activity info = openTask(0);
        // The server fails the upload: HTTP 400 with no reply body.
        backend.on("AVENGERS", true, call -> {
            throw new IllegalStateException("upload store unavailable");
        });

        pickImage(info);
        info.submitButton.performClick();
        // The loader field turning null means the failed reply has been handled; the picked file
        // name stays shown afterwards.
        TestHost.waitFor(() -> General_Methods.loadingDialog == null);
        assertErrorShown();
        assertEquals("proof.png", info.selectImageText.getText().toString());
    }

    @Test
    public void submittingWithoutAnImageAsksForOne() {
        TaskInfo_Activity info = openTask(0);
        info.submitButton.performClick();
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        assertTrue(proofs().isEmpty());
    }

    @Test
    public void sharingCreditsOnceAndSharesThroughWhatsAppChooserAndLink() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp lets that share option find its target app.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        TaskInfo_Activity info = openTask(0);

        info.whatsAppShareLayout.performClick();
        Intent[] sent = new Intent[1];
        // The tap fetches the share image before starting anything, so the started intent is
        // polled rather than read at once.
        TestHost.waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", sent[0].getPackage());
        // The shared link is the task URL with the user's referral code added as ref.
        String link = "https://cashdabba.example/task/501?ref=" + user.referralCode;
        // The image is fetched first and shared with the WhatsApp text, as a cached image is.
        assertEquals("*Install Quick Notes* pays 50 points on Cash Dabba. Join here: " + link, sent[0].getStringExtra(Intent.EXTRA_TEXT));
        // The image is saved under files/images as task_share_ plus the task id, with the same
        // bytes as the resource the backend serves.
        File image = new File(new File(info.getFilesDir(), "images"), "task_share_501.png");
        assertArrayEquals(RewardsBackend.class.getResourceAsStream("files/task_share.png").readAllBytes(), Files.readAllBytes(image.toPath()));
        // The ledger's first row is the welcome bonus Home credited.
        assertEquals(2, user.ledger.size());
        assertEquals("11", user.ledger.get(1).type);
        assertEquals(10, user.ledger.get(1).points);
        assertEquals("Install Quick Notes", user.ledger.get(1).extra.get("campaignName").getAsString());

        info.genericShareLayout.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The generic share wraps a send intent in ACTION_CHOOSER; the inner intent carries the
        // same text as the first share.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*Install Quick Notes* pays 50 points on Cash Dabba. Join here: " + link, shared.getStringExtra(Intent.EXTRA_TEXT));

        info.copyLinkLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second details screen for the same task and another share action: the reply arrives,
        // shown by inviteResponse, yet the ledger still has two rows, so the credit was given only
        // once.
        TaskInfo_Activity again = openTask(0);
        again.copyLinkLayout.performClick();
        TestHost.waitFor(() -> again.inviteResponse != null);
        assertEquals(2, user.ledger.size());
    }

    @Test
    public void sharedImageThatFailsToDownloadShowsAnErrorAndSharesNothing() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // The task's share image is no longer on the server: its URL answers 404.
        backend.on("HINDIMEDIUM", false, call -> {
            JsonObject share = backend.reply(call.user, "1", "");
            share.addProperty("shareMessage", "<b>Install Quick Notes</b> pays 50 points on Cash Dabba.");
            share.addProperty("shareMessageWhatsApp", "*Install Quick Notes* pays 50 points on Cash Dabba.");
            share.addProperty("shareUrl", "https://cashdabba.example/task/501");
            share.addProperty("shareImage", "{host}/files/task_share_2025.png");
            return share;
        });
        TaskInfo_Activity info = openTask(0);

        info.whatsAppShareLayout.performClick();
        // Waiting for either outcome lets the assertions below report which one happened instead
        // of waiting on just one.
        TestHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || dialogText().contains("Something went wrong"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertErrorShown();
        // No image file is kept after the failed download.
        assertFalse(new File(new File(info.getFilesDir(), "images"), "task_share_2025_501.png").exists());
    }

    // ---- helpers

    /** Home, then the bottom task tab, with the first page of tab "0" shown. */
    private Tasks_Activity openTasks() {
        // Home is built directly rather than through launch; the test waits until its task tab has
        // a click listener before tapping it.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        View taskTab = home.findViewById(R.id.bottomTaskTab);
        TestHost.waitFor(taskTab::hasOnClickListeners);
        taskTab.performClick();
        Tasks_Activity tasks = TestHost.next(Tasks_Activity.class);
        // Three rows is the first page of tab "0" in the seed, the starting point the other tests
        // count from.
        TestHost.waitFor(() -> tasks.tasksAdapter.getItemCount() == 3 && tasks.tasksRecycler.getVisibility() == View.VISIBLE);
        return tasks;
    }

    /** The task at the list position opened in its details screen, with the details shown. */
    private TaskInfo_Activity openTask(int position) {
        Tasks_Activity tasks = openTasks();
        row(tasks.tasksRecycler, position).performClick();
        TaskInfo_Activity info = TestHost.next(TaskInfo_Activity.class);
        // A non-null taskDetailsResponse means the details reply has been received.
        TestHost.waitFor(() -> info.taskDetailsResponse != null);
        return info;
    }

    private static View row(RecyclerView list, int position) {
        // Rows are laid out asynchronously, so it polls until the holder at that adapter position
        // exists.
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToBottom(Tasks_Activity tasks) {
        // Waits for pending layout so measured heights are current, then scrolls to child height
        // minus viewport height, the largest scrollY: a 1800-pixel child in a 1000-pixel view
        // gives 800.
        TestHost.waitFor(() -> !tasks.scrollView.isLayoutRequested());
        tasks.scrollView.scrollTo(0, tasks.scrollView.getChildAt(0).getMeasuredHeight() - tasks.scrollView.getMeasuredHeight());
    }

    /** The photo picker's answer: the picked image's content uri, as the picker returns it. */
    private static void pickImage(TaskInfo_Activity info) {
        returnPickedImage(info);
        // imagePath is set asynchronously after the result arrives, so the wait confirms the app
        // resolved the uri to a file path.
        TestHost.waitFor(() -> info.imagePath != null);
    }

    /** A photo on the device, behind the picker's uri. */
    private void photoInPicker() throws Exception {
        File photo = new File(app.getCacheDir(), "proof.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        PickerMedia.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PickerMedia.class, MediaStore.AUTHORITY);
    }

    private static void returnPickedImage(TaskInfo_Activity info) {
        // The upload row must start ACTION_PICK_IMAGES for a result; receiveResult hands back
        // RESULT_OK with a picker uri that the app resolves through the provider under
        // MediaStore.AUTHORITY.
        info.imageUploadButtonLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42")));
    }

    /** The seed's tasks with these ids, as the task list's rows. */
    private JsonArray seedRows(String... ids) {
        // Looks up each id in the seed's tasks array in the order given; the size check fails at
        // once if an id is missing from the seed or matches more than once.
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            for (JsonElement t : backend.seed("tasks").getAsJsonArray("tasks")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id)) rows.add(t);
            }
        }
        assertEquals(ids.length, rows.size());
        return rows;
    }

    /** A holder of the list's own adapter bound to one row, then to another; its row view. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView list, int first, int then) {
        // Creating a holder directly and binding it twice reproduces recycling without scrolling:
        // anything set for the first row must be reset when the second is bound. The holder uses
        // the first row's view type, so both rows must share that type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(first));
        adapter.onBindViewHolder(holder, first);
        adapter.onBindViewHolder(holder, then);
        return holder.itemView;
    }

    private Map<String, byte[]> proofs() {
        @SuppressWarnings("unchecked")
        Map<String, byte[]> proofs = (Map<String, byte[]>) user.state.getOrDefault("taskProofs", Map.of());
        return proofs;
    }

    /** The app's error dialog is up: its title and its message. */
    private static void assertErrorShown() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cash Dabba", ((android.widget.TextView) dialog.findViewById(R.id.txtDialogTitle)).getText().toString());
        // The message checked here is the app's generic failure text, shown for both the failed
        // upload and the failed image download.
        assertEquals("Something went wrong, please try again.", ((android.widget.TextView) dialog.findViewById(R.id.txtDetails)).getText().toString());
    }

    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        // Reads the latest dialog's whole view tree, so the dialog must exist when this is called.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View v, StringBuilder text) {
        // Depth first, each TextView's text followed by a newline; buttons extend TextView, so
        // their labels are included too.
        if (v instanceof android.widget.TextView) text.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Stands in for the media provider behind the photo picker's uris: their data column and bytes. */
    public static class PickerMedia extends ContentProvider {
        /**
         * Absolute path of the photo handed back for every uri; each test sets it before
         * registering the provider.
         */
        static String path;
        /** The uri's row has no file path (its data column is empty), as for a cloud photo. */
        static boolean pathless;

        @Override
        public boolean onCreate() {
            // No setup is needed; true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri or projection, gets one row with only the DATA column:
            // the path, or null when pathless is set.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{pathless ? null : path});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the same file read-only whatever the uri, so the app can read the picked
            // bytes.
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not used by these tests: insert returns no uri, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
