package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Launch_Web;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Map;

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
    private RewardsBackend.User user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        user = TestHost.signIn(backend, "tasker@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void taskListShowsTabsAndStripAndOpensTasks() {
        Tasks_Activity tasks = openTasks();
        assertEquals("5", tasks.totalItemText.getText().toString());
        assertEquals("7", tasks.allTaskCountText.getText().toString());
        assertEquals("Popular now", tasks.horizontalLabel.getText().toString());
        assertEquals(2, tasks.horizontalRecycler.getAdapter().getItemCount());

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
        assertEquals("11", history.getStringExtra("type"));

        tasks.secondTabLayout.performClick();
        TestHost.waitFor(() -> tasks.tasksAdapter.getItemCount() == 2 && tasks.tasksRecycler.getVisibility() == View.VISIBLE);
        assertEquals("2", tasks.totalItemText.getText().toString());
        assertEquals("Open a savings account", tasks.videoOffers.get(0).getTitle());
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAtTheLast() {
        Tasks_Activity tasks = openTasks();
        scrollToBottom(tasks);
        TestHost.waitFor(() -> tasks.tasksAdapter.getItemCount() == 5);
        assertEquals(2, tasks.currentPage);
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToBottom(tasks);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(5, tasks.tasksAdapter.getItemCount());
    }

    @Test
    public void taskDetailsShowTheTaskStartItAndOpenTheGuide() {
        TaskInfo_Activity info = openTask(0);
        assertEquals("Install Quick Notes", info.titleText.getText().toString());
        assertEquals("50", info.pointsText.getText().toString());
        assertEquals(3, info.footstepsRecyclerView.getAdapter().getItemCount());
        assertEquals("Complete: Install Quick Notes", ((android.widget.TextView) row(info.footstepsRecyclerView, 1).findViewById(R.id.step)).getText().toString());
        assertEquals(2, info.tncRecyclerView.getAdapter().getItemCount());
        assertEquals("Note: Keep the app installed for 3 days", info.noteText.getText().toString());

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
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        PickerMedia.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PickerMedia.class, MediaStore.AUTHORITY);
        TaskInfo_Activity info = openTask(0);

        pickImage(info);
        assertEquals("proof.png", info.selectImageText.getText().toString());
        info.submitButton.performClick();
        TestHost.waitFor(() -> info.submitButton.getVisibility() == View.GONE);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), proofs().get("501"));
        assertNull(info.imagePath);

        pickImage(info);
        info.submitButton.performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("already submitted"));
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
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        TaskInfo_Activity info = openTask(0);

        info.whatsAppShareLayout.performClick();
        Intent[] sent = new Intent[1];
        TestHost.waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", sent[0].getPackage());
        String link = "https://cashdabba.example/task/501?ref=" + user.referralCode;
        assertEquals("Install Quick Notes pays 50 points on Cash Dabba. Join here:\n" + link, sent[0].getStringExtra(Intent.EXTRA_TEXT));
        File image = new File(new File(info.getFilesDir(), "images"), "task_share_501.png");
        assertArrayEquals(RewardsBackend.class.getResourceAsStream("files/task_share.png").readAllBytes(), Files.readAllBytes(image.toPath()));
        // The ledger's first row is the welcome bonus Home credited.
        assertEquals(2, user.ledger.size());
        assertEquals("11", user.ledger.get(1).type);
        assertEquals(10, user.ledger.get(1).points);
        assertEquals("Install Quick Notes", user.ledger.get(1).extra.get("campaignName").getAsString());

        info.genericShareLayout.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*Install Quick Notes* pays 50 points on Cash Dabba. Join here: " + link, shared.getStringExtra(Intent.EXTRA_TEXT));

        info.copyLinkLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TaskInfo_Activity again = openTask(0);
        again.copyLinkLayout.performClick();
        TestHost.waitFor(() -> again.inviteResponse != null);
        assertEquals(2, user.ledger.size());
    }

    // ---- helpers

    /** Home, then the bottom task tab, with the first page of tab "0" shown. */
    private Tasks_Activity openTasks() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        View taskTab = home.findViewById(R.id.bottomTaskTab);
        TestHost.waitFor(taskTab::hasOnClickListeners);
        taskTab.performClick();
        Tasks_Activity tasks = TestHost.next(Tasks_Activity.class);
        TestHost.waitFor(() -> tasks.tasksAdapter.getItemCount() == 3 && tasks.tasksRecycler.getVisibility() == View.VISIBLE);
        return tasks;
    }

    /** The task at the list position opened in its details screen, with the details shown. */
    private TaskInfo_Activity openTask(int position) {
        Tasks_Activity tasks = openTasks();
        row(tasks.tasksRecycler, position).performClick();
        TaskInfo_Activity info = TestHost.next(TaskInfo_Activity.class);
        TestHost.waitFor(() -> info.taskDetailsResponse != null);
        return info;
    }

    private static View row(RecyclerView list, int position) {
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToBottom(Tasks_Activity tasks) {
        TestHost.waitFor(() -> !tasks.scrollView.isLayoutRequested());
        tasks.scrollView.scrollTo(0, tasks.scrollView.getChildAt(0).getMeasuredHeight() - tasks.scrollView.getMeasuredHeight());
    }

    /** The photo picker's answer: the picked image's content uri, as the picker returns it. */
    private static void pickImage(TaskInfo_Activity info) {
        info.imageUploadButtonLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42")));
        TestHost.waitFor(() -> info.imagePath != null);
    }

    private Map<String, byte[]> proofs() {
        @SuppressWarnings("unchecked")
        Map<String, byte[]> proofs = (Map<String, byte[]>) user.state.getOrDefault("taskProofs", Map.of());
        return proofs;
    }

    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View v, StringBuilder text) {
        if (v instanceof android.widget.TextView) text.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Stands in for the media provider behind the photo picker's uris: their data column and bytes. */
    public static class PickerMedia extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
