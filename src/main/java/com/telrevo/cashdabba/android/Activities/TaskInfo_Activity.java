/*
 * Shows one task's details, lets a logged-in user pick and upload a proof image for it, and offers
 * share actions that open a share sheet or copy the task's link. onCreate binds every view, hides
 * the upload and content areas, registers the photo-picker callback that stores a resolved file
 * path in imagePath, and starts TaskDetails_API, either directly when online or from a dialog when
 * offline. populateTaskDetails takes a TaskDetails_Response, keeps it in taskDetailsResponse, and
 * fills or hides each section from its fields before revealing the content. Share clicks start
 * ShareTask_API with a type code while inviteResponse is null, or reuse the cached response
 * through handleInvite, which hands image and text sharing to shareTaskContent.
 */
package com.telrevo.cashdabba.android.Activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmenex.ClickActionListener;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.ImgShareTask_API;
import com.telrevo.cashdabba.android.API_Calling.ShareTask_API;
import com.telrevo.cashdabba.android.API_Calling.TaskDetails_API;
import com.telrevo.cashdabba.android.API_Calling.TaskImgUpload_API;
import com.telrevo.cashdabba.android.Adapter.TextDemo_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.Invite_Response;
import com.telrevo.cashdabba.android.Response.TaskDetails_Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TaskInfo_Activity extends AppCompatActivity {
    /**
     * Maps a package name to a Glide key built from that package's version code, or from a random
     * UUID when the lookup fails. It is static, so entries outlive this activity, and putIfAbsent
     * keeps the first key stored when two lookups race.
     */
    private static final ConcurrentHashMap VERSION_KEYS = new ConcurrentHashMap();
    /**
     * Read from the "taskId" intent extra and passed to every API started here. shareTaskContent
     * also appends it to cached share-image file names, so each task gets its own copy of the same
     * image.
     */
    public String taskId;
    public ProgressBar iconProgressBar, imageProgressBar;
    public RoundedImageView iconImageView,displayImageView;
    public TextView actionButtonText, shareTaskPointText, pointsText, selectImageText, imageUploadTitleText;
    public LinearLayout shareTaskLayout, imageUploadButtonLayout, copyLinkLayout, stepsWebContainer;
    public RecyclerView tncRecyclerView, footstepsRecyclerView;
    public LinearLayout youtubePlaceholderLayout, whatsAppShareLayout, genericShareLayout, stepsLayout;
    public ImageView youtubeImageView, selectedImageView, youtubeIconView, youtubeIconOverlayView;
    public LottieAnimationView lottieIconView;
    public LinearLayout tncLayout, actionLayout, detailsLayout, contentLayout;
    /**
     * Null until handleInvite first stores a response. Later share clicks reuse it and only
     * overwrite its type, so the share data is fetched once per activity instance.
     */
    public Invite_Response inviteResponse;
    public RelativeLayout youtubeLayout, imageUploadContainer, youtubeImageLayout;
    public TextView titleMarqueeText, noteText, titleText, descriptionText;
    public RelativeLayout noteLayout, displayImageLayout;
    /**
     * Written by the picker callback on every pick, null included when no path could be resolved.
     * Submit uploads only when it is non-null and non-empty.
     */
    public String imagePath = null;
    public Button submitButton;
    public WebView tncWebView, stepsWebView;
    /**
     * Set only by populateTaskDetails, and only when the response carries task details. The submit
     * and action-button handlers read the task title and other fields from it.
     */
    public TaskDetails_Response taskDetailsResponse;
    /**
     * Used as the lower bound in shareTaskContent's length checks and as the substring start when
     * the file name is rebuilt.
     */
    public static final int ZERO_INT = 0;

    /**
     * Binds views, registers the picker, wires the upload and submit buttons, then requests the
     * task details. The layout is hidden until populateTaskDetails fills it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied here only on API 26 and above; onResume calls it again on every resume without
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        // Must run before the findViewById calls below, or each of them returns null.
        setContentView(R.layout.task_info);
        // getStringExtra returns null when the extra is absent, and that null would then be passed
        // to every API call.
        taskId = getIntent().getStringExtra("taskId");
        tncLayout = findViewById(R.id.tncLayout);
        imageUploadContainer = findViewById(R.id.imageUploadContainer);
        stepsLayout = findViewById(R.id.stepLayout);
        youtubeLayout = findViewById(R.id.youtubeLayout);
        actionLayout = findViewById(R.id.actionLayout);
        footstepsRecyclerView = findViewById(R.id.footstepsRecyclerView);
        tncRecyclerView = findViewById(R.id.tncRecyclerView);
        iconProgressBar = findViewById(R.id.iconProgressBar);
        youtubeImageLayout = findViewById(R.id.youtubeImageLayout);
        actionButtonText = findViewById(R.id.actionButtonText);
        detailsLayout = findViewById(R.id.detailsLayout);
        contentLayout = findViewById(R.id.contentLayout);
        titleMarqueeText = findViewById(R.id.titleMarqueeText);
        shareTaskLayout = findViewById(R.id.shareTaskLayout);
        shareTaskPointText = findViewById(R.id.shareTaskPointText);
        genericShareLayout = findViewById(R.id.genericShareLayout);
        copyLinkLayout = findViewById(R.id.copyLinkLayout);
        LinearLayout footerLayout = findViewById(R.id.footerLayout);
        RelativeLayout headerLayout = findViewById(R.id.headerLayout);
        selectImageText = findViewById(R.id.selectImageText);
        imageUploadTitleText = findViewById(R.id.imageUploadTitleText);
        selectedImageView = findViewById(R.id.selectedImageView);
        iconImageView = findViewById(R.id.iconImageView);
        submitButton = findViewById(R.id.submitButton);
        youtubePlaceholderLayout = findViewById(R.id.youtubePlaceholderLayout);
        pointsText = findViewById(R.id.pointsText);
        imageUploadButtonLayout = findViewById(R.id.imageUploadButtonLayout);
        youtubeIconView = findViewById(R.id.youtubeIconView);
        youtubeIconOverlayView = findViewById(R.id.youtubeIconOverlayView);
        titleText = findViewById(R.id.titleText);
        youtubeImageView = findViewById(R.id.youtubeImageView);
        descriptionText = findViewById(R.id.descriptionText);
        noteLayout = findViewById(R.id.noteLayout);
        noteText = findViewById(R.id.noteText);
        stepsWebContainer = findViewById(R.id.stepsWebContainer);
        stepsWebView = findViewById(R.id.stepsWebView);
        tncWebView = findViewById(R.id.tncWebView);
        whatsAppShareLayout = findViewById(R.id.whatsAppShareLayout);
        lottieIconView = findViewById(R.id.lottieIconView);
        displayImageLayout = findViewById(R.id.displayImageLayout);
        displayImageView = findViewById(R.id.displayImageView);
        imageProgressBar = findViewById(R.id.imageProgressBar);

        // The content starts INVISIBLE, so it keeps its space in the layout, while details and the
        // upload areas are GONE and take none. populateTaskDetails reveals or hides each part.
        imageUploadContainer.setVisibility(View.GONE);
        imageUploadButtonLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.INVISIBLE);
        detailsLayout.setVisibility(View.GONE);

        HomeMain_Response homeMain_response = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        // androidx requires result launchers to be registered before the activity is started,
        // which is why this is done in onCreate and not inside the click listener that launches
        // it.
        ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // Resolve a file system path for the picked uri
                String path = null;
                // Document uris carry no direct path, so each known provider authority is resolved
                // in its own way. Any other document authority leaves path null.
                if (DocumentsContract.isDocumentUri(TaskInfo_Activity.this, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                        // "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg".
                        // An id naming any other volume leaves path null.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        if ("primary".equalsIgnoreCase(split[0])) {
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        if (documentId == null || !documentId.startsWith("msf:") && !documentId.startsWith("raw:")) {
                            path = General_Methods.getFilePathFromUri(TaskInfo_Activity.this,
                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
                        } else {
                            // Copy the document into the cache directory and use the copy
                            String type = getContentResolver().getType(uri);
                            // Throws NullPointerException when the resolver reports no MIME type
                            // for the uri. The catch below handles only IOException.
                            Objects.requireNonNull(type);
                            // The extension comes from the MIME subtype, so "image/jpeg" gives
                            // temp.jpeg. The name is fixed, so each new pick overwrites the
                            // previous copy.
                            File file = new File(getCacheDir(), "temp." + type.split("/")[1]);
                            // try-with-resources closes both streams even when the copy fails
                            // partway.
                            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                                 OutputStream outputStream = new FileOutputStream(file)) {
                                byte[] buffer = new byte[4096];
                                int read;
                                // read returns -1 at end of stream, and only the bytes actually
                                // read are written, so the last partial buffer is not padded.
                                while ((read = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                }
                                outputStream.flush();
                                path = file.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed copy leaves the path null, so the prompt text stays and
                                // submit asks for an image.
                                path = null;
                            }
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // An id such as "image:42" gives type "image" and row id "42", which is
                        // queried as _id=42 in the images table. Any type other than image, video
                        // or audio gives a null content uri.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String type = split[0];
                        Uri contentUri = "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                        path = General_Methods.getFilePathFromUri(TaskInfo_Activity.this, contentUri, "_id=?", new String[]{split[1]});
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    path = General_Methods.getFilePathFromUri(TaskInfo_Activity.this, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                }
                imagePath = path;

                // The preview loads from the uri itself, not from the resolved path, so it still
                // shows when imagePath is null.
                RequestBuilder builder = Glide.with(getApplicationContext()).as(Drawable.class);
                RequestBuilder requestBuilder = builder.load(uri);
                if ("android.resource".equals(uri.getScheme())) {
                    // Resource uris are loaded with the app theme and a signature of app version and night mode
                    Context context = getApplicationContext();
                    RequestBuilder options = (RequestBuilder) requestBuilder.theme(context.getTheme());
                    String packageName = context.getPackageName();
                    // The key is looked up once per package and then served from the static map.
                    Key key = (Key) VERSION_KEYS.get(packageName);
                    if (key == null) {
                        PackageInfo info = null;
                        try {
                            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        }
                        // A failed package lookup falls back to a random UUID, so that key differs
                        // on each process start.
                        String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
                        key = new ObjectKey(version);
                        // When another lookup stored a key first, that stored key is used and this
                        // one is dropped.
                        Key existingKey = (Key) VERSION_KEYS.putIfAbsent(packageName, key);
                        if (existingKey != null) {
                            key = existingKey;
                        }
                    }
                    int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    requestBuilder = (RequestBuilder) options.signature(AndroidResourceSignature.obtain(context));
                }
                requestBuilder.into(selectedImageView);
                // Shows only the last path segment, e.g. /storage/emulated/0/DCIM/a.jpg shows as
                // a.jpg. Without a path the prompt stays, and submit asks for an image.
                if (imagePath != null)
                    selectImageText.setText(new File(imagePath).getName());
                // Shown after any non-null pick, even one whose path could not be resolved. Submit
                // then rejects the empty path.
                submitButton.setVisibility(View.VISIBLE);
            } else {
                // A null uri means the picker was closed without a selection. imagePath keeps its
                // earlier value.
                Toast.makeText(this, "No image Selected", Toast.LENGTH_SHORT).show();
            }
        });

        // A marquee TextView scrolls only while it is selected; without this the long title would
        // stay static.
        titleMarqueeText.setSelected(true);
        actionButtonText.setSelected(true);

        imageUploadButtonLayout.setOnClickListener(v -> {
            // Disables the button briefly so a double tap does not launch the picker twice.
            General_Methods.disableViewTemporarily(TaskInfo_Activity.this, v);
            // Resets the prompt before the picker opens. If the user then cancels, the prompt
            // reads as empty while imagePath still holds the earlier pick.
            selectImageText.setText("Click here to select image");

            // Include only one media type to filter on.
            PickVisualMediaRequest request =
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build();
            pickMedia.launch(request);
        });

        submitButton.setOnClickListener(v -> {
            // Checks run in a fixed order: network, then login, then a selected image. Each
            // failure shows its own message and stops there.
            if (General_Methods.isNetworkAvailable(TaskInfo_Activity.this)) {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    General_Methods.disableViewTemporarily(TaskInfo_Activity.this, v);
                    if (imagePath != null && !imagePath.isEmpty()) {
                        // Reads the title from taskDetailsResponse, so this relies on
                        // populateTaskDetails having stored a response first.
                        new TaskImgUpload_API(TaskInfo_Activity.this, taskId, taskDetailsResponse.getTaskDetails().getTitle(), imagePath);
                    } else {
                        Toast.makeText(TaskInfo_Activity.this, "Please select image", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    General_Methods.showLoginPrompt(TaskInfo_Activity.this);
                }
            } else {
                Toast.makeText(TaskInfo_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // When offline, the lambda handed to the dialog issues the same request as the online
        // branch, so the details can be loaded later from there.
        if (!General_Methods.isNetworkAvailable(this)) {
            General_Methods.showActionDialog(this, false, () -> new TaskDetails_API(TaskInfo_Activity.this, taskId));
        } else {
            new TaskDetails_API(this, taskId);
        }
    }

    /**
     * Does nothing when the response has no task details; otherwise it stores the response and
     * sets each section on its own, hiding sections whose fields are missing or blank. The note
     * and ad blocks run inside their own try blocks so a failure there does not stop the rest, and
     * the content is revealed only after the action, media and upload sections are set.
     */
    public final void populateTaskDetails(TaskDetails_Response taskDetailsResponse) {
        if (taskDetailsResponse.getTaskDetails() != null) {
            this.taskDetailsResponse = taskDetailsResponse;

            // The home note is HTML shown in a WebView with JavaScript enabled, and it stays
            // hidden when the note is blank.
            try {
                if (!General_Methods.isBlank(taskDetailsResponse.getHomeNote())) {
                    @SuppressLint("WebViewApiAvailability") WebView note = findViewById(R.id.noteWebView);
                    note.getSettings().setJavaScriptEnabled(true);
                    note.setVisibility(View.VISIBLE);
                    // A null base URL means relative links in the note have nothing to resolve
                    // against.
                    note.loadDataWithBaseURL(null, taskDetailsResponse.getHomeNote(), "text/html", "UTF-8", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The ad is shown only when an ad object exists and its image is non-blank.
                if (taskDetailsResponse.getTopAds() != null)
                    if (!General_Methods.isBlank(taskDetailsResponse.getTopAds().getImage()))
                        General_Methods.showTopAd(TaskInfo_Activity.this, findViewById(R.id.popupAd), taskDetailsResponse.getTopAds());
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // Returning false from both callbacks lets Glide carry on with its default handling.
            // The progress bar is hidden only on success, so after a failed load it stays visible.
            if (taskDetailsResponse.getTaskDetails().getDisplayImage() != null && !taskDetailsResponse.getTaskDetails().getDisplayImage().isEmpty()) {
                displayImageLayout.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(taskDetailsResponse.getTaskDetails().getDisplayImage())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                imageProgressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(displayImageView);
            }else {
                displayImageLayout.setVisibility(View.GONE);
            }

            // The progress bar is hidden as soon as an icon value exists, before anything loads. A
            // value containing ".json", such as "coin.json", is played as a Lottie animation;
            // anything else goes to Glide.
            if (taskDetailsResponse.getTaskDetails().getIcon() != null) {
                iconProgressBar.setVisibility(View.GONE);
                if (taskDetailsResponse.getTaskDetails().getIcon().contains(".json")) {
                    iconImageView.setVisibility(View.GONE);
                    lottieIconView.setVisibility(View.VISIBLE);
                    General_Methods.loadLottieFromUrl(lottieIconView, taskDetailsResponse.getTaskDetails().getIcon());
                    // Loops the animation without end instead of playing it once.
                    lottieIconView.setRepeatCount(LottieDrawable.INFINITE);
                } else {
                    iconImageView.setVisibility(View.VISIBLE);
                    lottieIconView.setVisibility(View.GONE);

                    Glide.with(getApplicationContext())
                            .load(taskDetailsResponse.getTaskDetails().getIcon())
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(iconImageView);
                }
            }

            // Logged-in users trigger an analytics event and a redirect built from the stored task
            // fields; others get the login prompt.
            actionButtonText.setOnClickListener(v -> {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    General_Methods.logFeatureEvent(this, "Task_Details_RewardW", "Action Button Clicked");
                    General_Methods.handleRedirect(TaskInfo_Activity.this, taskDetailsResponse.getTaskDetails().getScreenNo(),
                            taskDetailsResponse.getTaskDetails().getTitle(),
                            taskDetailsResponse.getTaskDetails().getUrl(),
                            taskDetailsResponse.getTaskDetails().getId(),
                            taskDetailsResponse.getTaskDetails().getId(),
                            taskDetailsResponse.getTaskDetails().getEventName(),//event name
                            taskDetailsResponse.getTaskDetails().getPackagename()
                    );
                } else {
                    General_Methods.showLoginPrompt(this);
                }
            });

            if (taskDetailsResponse.getTaskDetails().getTitle() != null) {
                titleText.setText(taskDetailsResponse.getTaskDetails().getTitle());
                titleMarqueeText.setText(taskDetailsResponse.getTaskDetails().getTitle());
            }
            if (taskDetailsResponse.getTaskDetails().getTitle() != null) {
                titleText.setText(taskDetailsResponse.getTaskDetails().getTitle());
                titleMarqueeText.setText(taskDetailsResponse.getTaskDetails().getTitle());
            }
            // A null description leaves the layout's default text in place.
            if (taskDetailsResponse.getTaskDetails().getDescription() != null) {
                descriptionText.setText(taskDetailsResponse.getTaskDetails().getDescription());
            }

            // matches is a whole-string regex match, so only exactly "0" hides the upload area.
            // "00" or " 0" shows it, and a null value hides it.
            if (taskDetailsResponse.getTaskDetails().getIsImageUpload() != null) {
                if (taskDetailsResponse.getTaskDetails().getIsImageUpload().matches("0")) {
                    imageUploadButtonLayout.setVisibility(View.GONE);
                    imageUploadContainer.setVisibility(View.GONE);
                } else {
                    imageUploadButtonLayout.setVisibility(View.VISIBLE);
                    imageUploadContainer.setVisibility(View.VISIBLE);
                }
            } else {
                imageUploadButtonLayout.setVisibility(View.GONE);
                imageUploadContainer.setVisibility(View.GONE);
            }

            // Points arrive as text and are shown unchanged; any error from setText is printed and
            // skipped.
            if (taskDetailsResponse.getTaskDetails().getPoints() != null) {
                try {
                    pointsText.setText(taskDetailsResponse.getTaskDetails().getPoints());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (taskDetailsResponse.getTaskDetails().getImageUploadTitle() != null) {
                imageUploadTitleText.setText(taskDetailsResponse.getTaskDetails().getImageUploadTitle());
            }

            // A non-empty link shows the video section. A thumbnail URL shows the image layout,
            // and without one the placeholder shows instead. If the thumbnail fails to load, the
            // whole video section is hidden again.
            if (taskDetailsResponse.getTaskDetails().getYoutubeLink() != null && !taskDetailsResponse.getTaskDetails().getYoutubeLink().isEmpty()) {
                youtubeLayout.setVisibility(View.VISIBLE);
                if (taskDetailsResponse.getTaskDetails().getYoutubeImage() != null && !taskDetailsResponse.getTaskDetails().getYoutubeImage().isEmpty()) {
                    youtubePlaceholderLayout.setVisibility(View.GONE);
                    youtubeImageLayout.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(taskDetailsResponse.getTaskDetails().getYoutubeImage())
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    youtubeLayout.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(youtubeImageView);
                } else {
                    youtubeImageLayout.setVisibility(View.GONE);
                    youtubePlaceholderLayout.setVisibility(View.VISIBLE);
                }
                // The same bundled icon goes into both the plain and the overlay view. Disk
                // caching is off because the source is a drawable already in memory, so there is
                // nothing to fetch.
                Glide.with(getApplicationContext())
                        .as(Drawable.class)
                        .load(getResources().getDrawable(R.drawable.youtubeicon))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(youtubeIconView);
                Glide.with(getApplicationContext())
                        .as(Drawable.class)
                        .load(getResources().getDrawable(R.drawable.youtubeicon))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(youtubeIconOverlayView);

            } else {
                youtubeLayout.setVisibility(View.GONE);
            }

            // The whole action row forwards clicks, with the full response, to
            // ClickActionListener.
            actionLayout.setOnClickListener(new ClickActionListener(2, TaskInfo_Activity.this, taskDetailsResponse));

            // Revealed only after the sections above are set, so the user never sees half-filled
            // views.
            contentLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);

            // The share section appears only when isShareTask is exactly "1". Each label is
            // overwritten only by non-blank text; otherwise the layout's default stays.
            if (taskDetailsResponse.getTaskDetails().getIsShareTask() != null && taskDetailsResponse.getTaskDetails().getIsShareTask().equals("1")) {
                shareTaskLayout.setVisibility(View.VISIBLE);
                shareTaskPointText.setText(taskDetailsResponse.getTaskDetails().getShareTaskPoint());
                if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getShareBtnNote()))
                    ((TextView) findViewById(R.id.shareLabel)).setText(taskDetailsResponse.getTaskDetails().getShareBtnNote());
                if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getShareNote()))
                    ((TextView) findViewById(R.id.shareNote)).setText(taskDetailsResponse.getTaskDetails().getShareNote());
                if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getShareTitle()))
                    ((TextView) findViewById(R.id.shareTitle)).setText(taskDetailsResponse.getTaskDetails().getShareTitle());
                if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getShareMessage()))
                    ((TextView) findViewById(R.id.shareMsg)).setText(taskDetailsResponse.getTaskDetails().getShareMessage());
                // This button checks network before login, while the other two check login first.
                // Type "1" is the code that shareTaskContent pins to the WhatsApp package.
                whatsAppShareLayout.setOnClickListener(v -> {
                    if (General_Methods.isNetworkAvailable(TaskInfo_Activity.this)) {
                        if (PreferenceHelper.getBoolean("isLogin")) {
                            // The first click fetches share data. Later clicks reuse the cached
                            // response with only its type changed, so no second request is made.
                            if (inviteResponse == null) {
                                new ShareTask_API(TaskInfo_Activity.this, taskId, "1");
                            } else {
                                inviteResponse.setType("1");
                                handleInvite(inviteResponse);
                            }
                        } else {
                            General_Methods.showLoginPrompt(TaskInfo_Activity.this);
                        }
                    } else {
                        Toast.makeText(TaskInfo_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
                // Type "2" shares through the general chooser with no package pinned.
                genericShareLayout.setOnClickListener(v -> {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        if (General_Methods.isNetworkAvailable(TaskInfo_Activity.this)) {
                            if (inviteResponse == null) {
                                new ShareTask_API(TaskInfo_Activity.this, taskId, "2");
                            } else {
                                inviteResponse.setType("2");
                                handleInvite(inviteResponse);
                            }
                        } else {
                            Toast.makeText(TaskInfo_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        General_Methods.showLoginPrompt(TaskInfo_Activity.this);
                    }
                });
                // Type "3" is the code handleInvite routes to the clipboard instead of a share
                // sheet.
                copyLinkLayout.setOnClickListener(v -> {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        if (General_Methods.isNetworkAvailable(TaskInfo_Activity.this)) {
                            if (inviteResponse == null) {
                                new ShareTask_API(TaskInfo_Activity.this, taskId, "3");
                            } else {
                                inviteResponse.setType("3");
                                handleInvite(inviteResponse);
                            }
                        } else {
                            Toast.makeText(TaskInfo_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        General_Methods.showLoginPrompt(TaskInfo_Activity.this);
                    }
                });

            } else {
                shareTaskLayout.setVisibility(View.GONE);
            }
            // The note is shown inline with a "Note: " prefix, and again through showImportantNote at the
            // end of this method.
            if (taskDetailsResponse.getTaskDetails().getNote() != null && !taskDetailsResponse.getTaskDetails().getNote().isEmpty()) {
                noteLayout.setVisibility(View.VISIBLE);
                noteText.setText("Note: " + taskDetailsResponse.getTaskDetails().getNote());
            } else {
                noteLayout.setVisibility(View.GONE);
            }

            // A non-empty step list wins over HTML steps. With neither one, the whole steps layout
            // is hidden.
            if (taskDetailsResponse.getTaskDetails().getFootstep() != null && taskDetailsResponse.getTaskDetails().getFootstep().size() > 0) {
                footstepsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                footstepsRecyclerView.setAdapter(new TextDemo_Adapter(taskDetailsResponse.getTaskDetails().getFootstep()));
                footstepsRecyclerView.setVisibility(View.VISIBLE);
                stepsWebView.setVisibility(View.GONE);
                stepsWebContainer.setVisibility(View.GONE);
            } else if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getStapes())) {
                stepsWebView.getSettings().setJavaScriptEnabled(true);
                stepsWebView.getSettings().setDomStorageEnabled(true);
                // Wraps the steps in a page with a transparent background and white text, and the
                // view's own background is made transparent too, so the container colour shows
                // through.
                String htmlContent = "<html><body style='background-color: rgba(0,0,0,0); color: white;'>" + taskDetailsResponse.getTaskDetails().getStapes() + "</body></html>";
                stepsWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                stepsWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                stepsWebView.setVisibility(View.VISIBLE);
                stepsWebContainer.setVisibility(View.VISIBLE);
                footstepsRecyclerView.setVisibility(View.GONE);
            } else {
                stepsLayout.setVisibility(View.GONE);
            }
            // Any non-null list is used, even an empty one. HTML terms are used only when the list
            // is null, and with neither the terms layout is hidden.
            if (taskDetailsResponse.getTaskDetails().getTncList() != null) {
                tncRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                tncRecyclerView.setAdapter(new TextDemo_Adapter(taskDetailsResponse.getTaskDetails().getTncList()));
                tncRecyclerView.setVisibility(View.VISIBLE);
                tncWebView.setVisibility(View.GONE);
            } else {
                if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getTnc())) {
                    tncWebView.setVisibility(View.VISIBLE);
                    tncRecyclerView.setVisibility(View.GONE);
                    tncWebView.loadData(taskDetailsResponse.getTaskDetails().getTnc(), "text/html", "UTF-8");
                } else {
                    tncWebView.setVisibility(View.GONE);
                    tncLayout.setVisibility(View.GONE);
                }
            }
            // A null button name leaves the layout's default label in place.
            if (taskDetailsResponse.getTaskDetails().getBtnName() != null) {
                actionButtonText.setText(taskDetailsResponse.getTaskDetails().getBtnName());
            }
            // Runs last, after the screen is filled, and only for a non-blank note.
            if (!General_Methods.isBlank(taskDetailsResponse.getTaskDetails().getNote()))
                General_Methods.showImportantNote(this, taskDetailsResponse.getTaskDetails().getNote());
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (isFinishing()) {
        }
    }

    /**
     * Stores data as the cached response even when it is null. Type "3" copies the share URL to
     * the clipboard, and any other type goes to shareTaskContent with the share image and message.
     * Any exception, such as one from a null type, is printed and ignored.
     */
    public final void handleInvite(Invite_Response data) {
        try {
            inviteResponse = data;
            if (inviteResponse != null) {
                if (inviteResponse.getType().equals("3")) {
                    try {
                        // Puts the share URL on the clipboard as plain text and confirms with a
                        // toast.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", inviteResponse.getShareUrl());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Copied Text", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    if (inviteResponse.getShareImage() != null && !inviteResponse.getShareImage().isEmpty()) {
                    shareTaskContent(inviteResponse.getShareImage(), inviteResponse.getShareMessage());
                } else
                    shareTaskContent(inviteResponse.getShareImage(), inviteResponse.getShareMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares an image when a non-blank image URL is given and the type is "1" or "2"; for anything
     * else it shares text only. A cached image file under filesDir/images is shared straight away,
     * and a missing one is fetched by ImgShareTask_API when online. The method reads
     * inviteResponse, so it must be called after handleInvite has stored it.
     */
    public final void shareTaskContent(String shareImage, String shareMessage) {
        try {
            String fileName;
            // Groups as (image && type "1") || (image && type "2"). A blank or whitespace-only URL
            // falls through to text-only sharing.
            if (shareImage != null && shareImage.trim().length() > ZERO_INT && inviteResponse.getType().equals("1") || shareImage != null && shareImage.trim().length() > ZERO_INT && inviteResponse.getType().equals("2")) {
                // Images are kept under filesDir/images and reused by later shares of the same
                // task.
                File tempDir = new File(this.getFilesDir(), "images");

                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }

                // For "a/b/banner.jpg" with taskId "17", the last segment gives ".jpg" and base
                // "banner_17", so the file is banner_17.jpg. "a/promo.webp" becomes promo_17.png,
                // since only png, jpg and gif are kept. "a/promo" has no dot and becomes
                // promo.png, without the task suffix.
                String[] splitArr = shareImage.trim().split("/");
                String fileExtension = ".png";

                if (splitArr[splitArr.length - 1].contains(".")) {
                    fileExtension = splitArr[splitArr.length - 1].substring(splitArr[splitArr.length - 1].lastIndexOf("."));
                    splitArr[splitArr.length - 1] = splitArr[splitArr.length - 1].substring(ZERO_INT, splitArr[splitArr.length - 1].lastIndexOf(".")) + "_" + taskId;
                }
                if (fileExtension.equals(".png") || fileExtension.equals(".jpg") || fileExtension.equals(".gif")) {
                    fileName = splitArr[splitArr.length - 1] + fileExtension;
                } else {
                    fileName = splitArr[splitArr.length - 1] + ".png";
                }
                // An existing file is shared at once; a missing one goes to the download branch
                // below.
                File shareImageTempFile = new File(tempDir, fileName);
                if (shareImageTempFile.exists()) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The file is exposed through a content uri whose FileProvider authority
                        // is the package name plus ".provider".
                        Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", shareImageTempFile);
                        share.setType("image/*");
                        if (shareImage.contains(".gif"))
                            share.setType("image/gif");
                        else
                            share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        if (inviteResponse.getType().equals("1")) {
                            share.setPackage("com.whatsapp");
                        }
                        // Types "1" and "2" send the WhatsApp-specific share message as the text.
                        if (inviteResponse.getType().equals("1") || inviteResponse.getType().equals("2"))
                            share.putExtra(Intent.EXTRA_TEXT, inviteResponse.getShareMessageWhatsApp());
                        else
                            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareMessage).toString());
                        // Grants read and write access on the uri to every activity that can
                        // handle the intent, so whichever target the chooser picks can open the
                        // file.
                        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            this.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        startActivity(Intent.createChooser(share, "Share Task"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // When offline and no cached file exists, nothing is shared and no message is
                    // shown.
                    if (General_Methods.isNetworkAvailable(TaskInfo_Activity.this)) {
                        String shareTarget = inviteResponse.getType();
                        String text;
                        if (inviteResponse.getType().equals("1") || inviteResponse.getType().equals("2")) {
                            text = inviteResponse.getShareMessageWhatsApp();
                        } else {
                            text = Html.fromHtml(shareMessage).toString();
                        }
                        // All fields are set before execute, including the file the task is given
                        // to save the image into.
                        ImgShareTask_API imgShareAsyncTask = new ImgShareTask_API();
                        imgShareAsyncTask.activity = TaskInfo_Activity.this;
                        imgShareAsyncTask.shareTarget = shareTarget;
                        imgShareAsyncTask.imgUrl = shareImage;
                        imgShareAsyncTask.shareText = text;
                        imgShareAsyncTask.sharingImgFile = shareImageTempFile;

                        imgShareAsyncTask.execute();
                    }
                }
            } else {
                // Text-only path: type "1" sends the WhatsApp message pinned to that package.
                // Other types send the HTML message as plain text, so "<b>Join</b>" is sent as
                // "Join".
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    if (inviteResponse.getType().equals("1"))
                        share.putExtra(Intent.EXTRA_TEXT, inviteResponse.getShareMessageWhatsApp());
                    else
                        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareMessage).toString());
                    if (inviteResponse.getType().equals("1"))
                        share.setPackage("com.whatsapp");
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, "Share Task"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on each resume, here with no API level check.
        General_Methods.applySystemBars(this);
    }
}
