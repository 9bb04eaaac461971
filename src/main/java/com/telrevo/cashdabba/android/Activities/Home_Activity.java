/*
 * Builds the home screen from a server-driven HomeMain_Response. onCreate binds the views, reads
 * the response cached by PreferenceHelper and starts Home_API when online, or shows an offline
 * layout with a retry button. refreshHome later re-reads that cache to style the bottom bar and
 * badges, run the popups and fill sectionContainer with sections that addHomeSection inflates by
 * type. The popups form a chain: welcome dialog, then bottom grid sheet, then a home dialog
 * limited by a stored per-day date, then the notification permission request. A completed quick
 * task is removed either by broadcast or through onQuickTaskResult, and onResume saves a pending
 * quick task once TimerFinishedCountDown has set timerFinished.
 */
package com.telrevo.cashdabba.android.Activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.valmenex.ClickActionListener;
import com.valmenex.NotificationPermissionConsumer;
import com.valmenex.PreferenceHelper;
import com.valmenex.ReceiverRegistrar;
import com.telrevo.cashdabba.android.API_Calling.Home_API;
import com.telrevo.cashdabba.android.API_Calling.SaveQuicktask_API;
import com.telrevo.cashdabba.android.API_Calling.WalletBalance_API;
import com.telrevo.cashdabba.android.Adapter.BottomSheet_Adapter;
import com.telrevo.cashdabba.android.Adapter.Grid_Adapter;
import com.telrevo.cashdabba.android.Adapter.HorizontalBanners_Adapter;
import com.telrevo.cashdabba.android.Adapter.Offerwall_Slider_Adapter;
import com.telrevo.cashdabba.android.Adapter.PlayGamesTask_Adapter;
import com.telrevo.cashdabba.android.Adapter.QuickTask_Adapter;
import com.telrevo.cashdabba.android.Adapter.SingleSlider_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.BottomSheetList_Response;
import com.telrevo.cashdabba.android.Response.HomeDataList_Response;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.Notifications_Response;
import com.telrevo.cashdabba.android.Response.UserDetail_Response;
import com.telrevo.cashdabba.android.ViewPager_Adapters.CustomViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every method below relies on the view fields bound in onCreate. refreshHome, the offer tab,
 * onBottomIconClick and the popups read homeData without a null check, so a response must be
 * cached under "HomeDataList_Response" before refreshHome runs or any of those clicks happens.
 */
public class Home_Activity extends AppCompatActivity {
Dialog exitDialog;
CustomViewPager bannerPager;
RelativeLayout bottomTaskTab, bottomHomeTab, bottomOfferTab, bottomProfileTab, homeTabArea, bottomWalletTab;
ImageView homeIndicator, offerIndicator, taskIndicator, walletIndicator, profileIndicator;
ImageView offerIcon, homeIcon, taskIcon, walletIcon, profileIcon;
TextView offerLabel, homeLabel, taskLabel, profileLabel, walletLabel, pointsBonusText, walletCountText, offerCountText, taskCountText;
TextView greetingText, retryButton; public TextView pointsText;
LinearLayout sectionContainer, walletBalanceContainer, walletInfoContainer, indicatorContainer;
QuickTask_Adapter quickTaskAdapter;
/**
 * Deserialized from the PreferenceHelper cache in onCreate and again in refreshHome. The click
 * handlers built in refreshHome read this field when they fire, not when they are created, so each
 * click sees the most recently loaded copy.
 */
HomeMain_Response homeData;
/**
 * Absolute ViewPager index of the offerwall carousel, not an offer index. It starts near
 * Integer.MAX_VALUE / 2. The auto-scroll only ever adds one to it, and onPageSelected overwrites
 * it after a manual swipe so the next automatic step continues from the page the user left.
 */
int currentBannerPage;
/**
 * homeSelected records whether the home tab is styled as selected, which onBackPressed reads.
 * permissionRequested limits requestNotificationPermission to one prompt per activity instance.
 * pendingQuickTask and timerFinished must both be true when an online onResume runs for a quick
 * task to be saved, and that onResume then clears both.
 */
boolean homeSelected = false, permissionRequested = false, pendingQuickTask = false, timerFinished = false;
/**
 * Package-private so that TimerFinishedCountDown, in the same package, can cancel it and set it to
 * null in onFinish right after setting timerFinished. onStop cancels it only when the activity is
 * finishing.
 */
CountDownTimer countDownTimer;
/** The offerwall banner's auto-scroll, cancelled when the activity is destroyed. */
Timer carouselTimer;
/**
 * Index into quickTaskAdapter.items of the quick task waiting for its reward, or -1 for none.
 * onResume saves only when it is 0 or more. The QUICK_TASK_RESULT broadcast and onQuickTaskResult
 * both put it back to -1.
 */
int pendingQuickTaskPosition = -1;
/**
 * The inflated Quicktask section, kept so it can be taken out of sectionContainer once its last
 * task is removed.
 */
private View quickTaskView;
ImageView scanPayButton;
RelativeLayout contentLayout, offlineLayout, taskCountLayout, offerCountLayout, walletCountLayout;
ImageView userAvatar;
public static final int defaultPosition = 0;
/**
 * refreshHome shows exactly one of these two views for the centre bottom icon. The choice depends
 * on whether the icon URL ends in ".json", and both views route their clicks to onBottomIconClick.
 */
LottieAnimationView bottomLottieView;
ImageView bottomIconView;
//Variables to receive result when slider's task completed
private IntentFilter resultFilter;
/**
 * Null whenever the receiver is not registered. onCreate registers only when it is null, and
 * onStop or onDestroy sets it back to null after unregistering, so unregisterReceiver never runs
 * twice; a second call would throw IllegalArgumentException.
 */
private BroadcastReceiver resultReceiver;
/**
 * One dot per offer in the offerwall carousel, in offer order, so dot i belongs to offer i.
 * onPageSelected relies on this when it maps a page to position % size and picks the dot by that
 * index.
 */
private final ArrayList<ImageView> bannerIndicators = new ArrayList<>();
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
   // Notification channels only exist from API 26, hence the version check. onResume makes the
   // same call again on every resume.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.createNotificationChannel(this);
         }
    //IDs of views
    bottomTaskTab = findViewById(R.id.bottomTaskTab);
    bottomHomeTab = findViewById(R.id.bottomHomeTab);
    bottomOfferTab = findViewById(R.id.bottomOfferTab);
    bottomProfileTab = findViewById(R.id.bottomProfileTab);
    homeTabArea = findViewById(R.id.homeTabArea);//RelativeLayout
    bottomWalletTab = findViewById(R.id.bottomWalletTab);//RelativeLayout
    offerIcon = findViewById(R.id.offerIcon);
    homeIcon = findViewById(R.id.homeIcon);
    taskIcon = findViewById(R.id.taskIcon);
    profileIcon = findViewById(R.id.profileIcon);
    walletIcon = findViewById(R.id.walletIcon);
    offerLabel = findViewById(R.id.offerLabel);
    homeLabel = findViewById(R.id.homeLabel);
    taskLabel = findViewById(R.id.taskLabel);
    walletLabel = findViewById(R.id.walletLabel);
    profileLabel = findViewById(R.id.profileLabel);
    offerIndicator = findViewById(R.id.offerIndicator);
    homeIndicator = findViewById(R.id.homeIndicator);
    taskIndicator = findViewById(R.id.taskIndicator);
    walletIndicator = findViewById(R.id.walletIndicator);
    profileIndicator = findViewById(R.id.profileIndicator);
    scanPayButton = findViewById(R.id.scanPayButton);
    contentLayout = findViewById(R.id.content_layout);
    offlineLayout = findViewById(R.id.offlineLayout);
    sectionContainer = findViewById(R.id.sectionContainer);
    greetingText = findViewById(R.id.tv_greeting);
    retryButton = findViewById(R.id.retryButton);
    userAvatar = findViewById(R.id.UserProfile);
    pointsText = findViewById(R.id.tv_points);
    walletInfoContainer = findViewById(R.id.walletInfoContainer);
    pointsBonusText = findViewById(R.id.tv_points_bonus);
    walletBalanceContainer = findViewById(R.id.walletBalanceContainer);
    taskCountLayout = findViewById(R.id.rltaskCount);
    offerCountLayout = findViewById(R.id.rlofferCount);
    walletCountLayout = findViewById(R.id.rlWalletCount);
    walletCountText = findViewById(R.id.tvwalletCount);
    offerCountText = findViewById(R.id.tvofferCount);
    taskCountText = findViewById(R.id.tvtaskCount);
    bottomIconView = findViewById(R.id.imgBottomIcon);
    bottomLottieView = findViewById(R.id.lottieBottomIcon);

    //To set home main response data
    Gson gson = new Gson();
    // The response is read before Home_API is started. refreshHome does not reuse this value; it
    // reads the same key again.
    homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", gson, HomeMain_Response.class);
    //To call api for home screen data
    if (General_Methods.isNetworkAvailable(Home_Activity.this)) {
        new Home_API(Home_Activity.this);
    } else {
            contentLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(v -> {
                if(General_Methods.isNetworkAvailable(Home_Activity.this)) {
                    new Home_API(Home_Activity.this);
                } else {
                    Toast.makeText(Home_Activity.this, "No internet connection",Toast.LENGTH_SHORT).show();
                }
            });
    }

    //Method to receive result action regarding completing the task and update points and screen if success
    if (resultReceiver == null) {
        // Only QUICK_TASK_RESULT is acted on. A DAILY_TARGET_RESULT broadcast is in the filter,
        // but it only has its id read and then passes through with no effect. The handler assumes
        // a Quicktask section exists, since quickTaskAdapter stays null until addHomeSection
        // builds one.
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getExtras().getString("id");
                if (intent.getAction().equals("QUICK_TASK_RESULT")) {
                    if (intent.getExtras().getString("status").equals("1")) {
                        //Removing quick task for which user gets point
                        for (int i = 0; i < quickTaskAdapter.items.size(); i++) {
                            if (quickTaskAdapter.items.get(i).getId().equals(id)) {
                                quickTaskAdapter.items.remove(i);
                                quickTaskAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        //Updating points to the TextView
                        if (PreferenceHelper.getBoolean("isLogin")) {
                            PreferenceHelper.showPoints(pointsText);
                        } else {
                            PreferenceHelper.showPoints(pointsText);
                        }
                        //Removing quick task if no quick task remaining in home screen
                        if (quickTaskAdapter.items.size() == 0) {
                            sectionContainer.removeView(quickTaskView);
                        }
                    }
                    // Reset for every QUICK_TASK_RESULT, whatever its status. Without the reset, a
                    // later onResume could still save a task by the old index.
                    pendingQuickTaskPosition = -1;
                }
            }
        };
        resultFilter = new IntentFilter();
        resultFilter.addAction("DAILY_TARGET_RESULT");
        resultFilter.addAction("QUICK_TASK_RESULT");
        // On API 26 and later the receiver is registered through ReceiverRegistrar.register.
        // Earlier versions use the activity's own registerReceiver with the same filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverRegistrar.register(this, resultReceiver, resultFilter);
        } else registerReceiver(resultReceiver, resultFilter);
    }
}
// Broadcast receiver removed in onStop()
// when finishing, else here, as when the activity is recreated.
@Override
  public void onDestroy() {
    super.onDestroy();
    if (resultReceiver != null) {
        unregisterReceiver(resultReceiver);
        resultReceiver = null;
    }
    // Timer.cancel stops the timer's background thread. Without it, the carousel would keep
    // posting page changes for a destroyed activity's ViewPager every three seconds.
    if (carouselTimer != null) {
        carouselTimer.cancel();
    }
        }
@Override
public void onResume() {
    // Runs on every return to this screen. It restyles the home tab, because the tab clicks
    // deselect it before opening other activities. It also refreshes the greeting. When online, it
    // shows the content, saves any pending quick task and starts a wallet balance refresh.
    super.onResume();

    General_Methods.initPlaytime(Home_Activity.this, false);

    //Set home icon active when resume Home_Activity
    selectHomeTab();

    //To show user's name and profile image if logged in
    if (App_Preferences.getInstance().getBoolean("isLogin")) {
        Gson gson = new Gson();
        UserDetail_Response userData = (UserDetail_Response) PreferenceHelper.getObject("UserDetails", gson, UserDetail_Response.class);
        greetingText.setText("Hello, " + userData.getFirstName() + " " + userData.getLastName());
        Glide.with(this).load(userData.getProfileImage()).circleCrop().into(userAvatar);
        // Selecting the TextView is what lets a marquee ellipsize setting, if the layout has one,
        // scroll a long greeting.
        greetingText.setSelected(true);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        General_Methods.createNotificationChannel(this);
    }

    //Save a pending quick task and refresh wallet balance if device is connected to internet
    if (General_Methods.isNetworkAvailable(this)) {
        contentLayout.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        // A save needs pendingQuickTask and timerFinished both true and a position of 0 or more.
        // timerFinished is set by TimerFinishedCountDown.onFinish. The points and id are read from
        // the adapter item at that position, so the index must still point at the same task.
        if (pendingQuickTask && timerFinished) {
            if (pendingQuickTaskPosition >= 0) {
                new SaveQuicktask_API(Home_Activity.this, quickTaskAdapter.items.get(pendingQuickTaskPosition).getPoints(), quickTaskAdapter.items.get(pendingQuickTaskPosition).getId());
            }
        }
        // Both flags are cleared whether or not a save happened, so a later resume never saves the
        // same task twice. While offline this block is skipped, and the flags stay set until a
        // resume that finds a network.
        pendingQuickTask = false;
        timerFinished = false;
        new WalletBalance_API(Home_Activity.this);
    }
}
@Override
public void onStop() {
    super.onStop();
    // Nothing is released on a plain stop, e.g. when another screen covers this one. The receiver
    // therefore stays registered, and results broadcast while the user is away still update this
    // screen.
    if (isFinishing()) {
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
@Override
public void onBackPressed() {
    // Leaving from another tab first restyles home as selected. The exit dialog is shown either
    // way, and super.onBackPressed is never called, so back never simply closes the activity.
    if (!homeSelected) {
        selectHomeTab();
    }
    //Asking user to confirm before leaving the app
    exitDialog = new Dialog(this, android.R.style.Theme_Light);
    exitDialog.getWindow().setBackgroundDrawableResource(R.color.white_color);
    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    exitDialog.setContentView(R.layout.d_exit);
    exitDialog.setCancelable(false);
    TextView cancelBtn = exitDialog.findViewById(R.id.tvNo);
    TextView exitBtn = exitDialog.findViewById(R.id.tvYes);
    exitBtn.setOnClickListener(v -> {
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            // moveTaskToBack sends the whole task behind other apps. finishAffinity then finishes
            // this activity and every activity below it in the task that shares its affinity.
            moveTaskToBack(true);
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    });
    // Cancel only closes the dialog; the home tab restyle done above stays in place.
    cancelBtn.setOnClickListener(v -> exitDialog.dismiss());
    exitDialog.show();
}

// The scan-and-pay redirect ("16") asks for the camera with request code 111; once it is granted
// the scan screen opens, as the redirect does when the camera is already allowed.
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A denial, or an empty grantResults from a cancelled request, leaves the user on this screen
    // and opens nothing.
    if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startActivity(new Intent(this, QR_Scan_Activity.class));
    }
}

/**
 * Re-reads the cached response, then applies it in this order: bottom bar and badges, bonus text,
 * click handlers, scan button, the popup chain, the version check, any pending notification
 * redirect, and finally the home sections. Sections are added after whatever sectionContainer
 * already holds.
 */
public void refreshHome() {
    //Refreshing all view of the Home_Activity
    Gson gson = new Gson();
    homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", gson, HomeMain_Response.class);
    contentLayout.setVisibility(View.VISIBLE);
    offlineLayout.setVisibility(View.GONE);
    homeIcon.setImageDrawable(getDrawable(R.drawable.home_selected));
    homeLabel.setTextColor(getResources().getColor(R.color.selected_color));
    homeIndicator.setVisibility(View.VISIBLE);
    //Loading icon from url and if link is of Json than loading json animation
    if (!General_Methods.isNullOrEmpty(homeData.getBottomIcon())) {
        if (homeData.getBottomIcon().endsWith(".json")) {
            bottomLottieView.setVisibility(View.VISIBLE);
            bottomIconView.setVisibility(View.GONE);
            bottomLottieView.setAnimationFromUrl(homeData.getBottomIcon());
            bottomLottieView.setOnClickListener(v -> onBottomIconClick());
        } else {
            bottomIconView.setVisibility(View.VISIBLE);
            bottomLottieView.setVisibility(View.GONE);
            Glide.with(this).load(homeData.getBottomIcon()).into(bottomIconView);
            bottomIconView.setOnClickListener(v -> onBottomIconClick());
        }
    }
    //To show task tab on home page on basis of value of IsShowFooterTaskIcon
    if (!General_Methods.isNullOrEmpty(homeData.getIsShowFooterTaskIcon())) {
        if (homeData.getIsShowFooterTaskIcon().equals("1")) {
            bottomTaskTab.setVisibility(View.VISIBLE);
            bottomWalletTab.setVisibility(View.GONE);
        } else {
            bottomTaskTab.setVisibility(View.GONE);
            bottomWalletTab.setVisibility(View.VISIBLE);
        }
    } else {
        bottomTaskTab.setVisibility(View.GONE);
        bottomWalletTab.setVisibility(View.VISIBLE);
    }
    //To show count for task tab on home page
    if (!General_Methods.isNullOrEmpty(homeData.getIsShowtasksCount())) {
        if (homeData.getIsShowtasksCount().equals("1")) {
            taskCountLayout.setVisibility(View.VISIBLE);
            if (!General_Methods.isNullOrEmpty(homeData.getTasksCount())) {
                taskCountText.setText(homeData.getTasksCount());
                taskCountText.setText((homeData.getTasksCount()));
            }
        } else {
            taskCountLayout.setVisibility(View.GONE);
        }
    } else {
        taskCountLayout.setVisibility(View.GONE);
    }
    //To show count for wallet tab on home page
    if (!General_Methods.isNullOrEmpty(homeData.getIsShowwalletCount())) {
        if (homeData.getIsShowwalletCount().equals("1")) {
            walletCountLayout.setVisibility(View.VISIBLE);
            if (!General_Methods.isNullOrEmpty(homeData.getWalletCount())) {
                walletCountText.setText(homeData.getWalletCount());
            }
        } else {
            walletCountLayout.setVisibility(View.GONE);
        }
    } else {
        walletCountLayout.setVisibility(View.GONE);
    }
    //To show count for offer tab on home page
    if (!General_Methods.isNullOrEmpty(homeData.getIsShowofferwallsCount())) {
        if (homeData.getIsShowofferwallsCount().equals("1")) {
            offerCountLayout.setVisibility(View.VISIBLE);
            if (!General_Methods.isNullOrEmpty(homeData.getOfferwallsCount())) {
                offerCountText.setText(homeData.getOfferwallsCount());
            }
        } else {
            offerCountLayout.setVisibility(View.GONE);
        }
    } else {
        offerCountLayout.setVisibility(View.GONE);
    }
    //To set animate text bonus
    if (homeData.getPointValue() != null) {
        if (homeData.getCurrencyType() != null && homeData.getTaskBalanceAmount() != null) {
            pointsBonusText.setVisibility(View.VISIBLE);
            pointsBonusText.setText(" + " + General_Methods.calculateTaskPoints());
            // Alpha fades from 0.3 to 1.0 in 500 ms and then back in reverse, forever, so one full
            // pulse takes about one second after the 20 ms start offset.
            AlphaAnimation blinkAnimation = new AlphaAnimation(0.3F, 1.0F); // Change alpha from faded to fully visible
            blinkAnimation.setDuration(500); // duration - half a second
            blinkAnimation.setStartOffset(20);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            pointsBonusText.startAnimation(blinkAnimation);
        }
    } else {
        pointsBonusText.setVisibility(View.GONE);
    }
    //To move to the Wallet_Activity on click
    walletInfoContainer.setOnClickListener(v -> {
        if (General_Methods.isNetworkAvailable(Home_Activity.this)) {
            if (PreferenceHelper.getBoolean("isLogin")) {
                startActivity(new Intent(Home_Activity.this, Wallet_Activity.class));
            } else {
                General_Methods.showLoginPrompt(Home_Activity.this);
            }
        } else {
            General_Methods.showActionDialog(Home_Activity.this, false, () -> {
                // Nothing to do here
            });
        }
    });
    walletBalanceContainer.setOnClickListener(v -> {
        if (General_Methods.isNetworkAvailable(Home_Activity.this)) {
            if (PreferenceHelper.getBoolean("isLogin")) {
                startActivity(new Intent(Home_Activity.this, Wallet_Activity.class));
            } else {
                General_Methods.showLoginPrompt(Home_Activity.this);
            }
        } else {
            General_Methods.showActionDialog(Home_Activity.this, false, () -> {
                // Nothing to do here
            });
        }
    });
    //To select the home tab if pressed on home icon
    bottomHomeTab.setOnClickListener(v -> selectHomeTab());
    //To open the game screen if pressed on the middle bottom icon
    homeTabArea.setOnClickListener(v -> onBottomIconClick());
    //To open the offer screen if pressed on offer icon
    bottomOfferTab.setOnClickListener(v -> {
        homeSelected = false;
        offerIndicator.setVisibility(View.VISIBLE);
        offerLabel.setTextColor(getColor(R.color.selected_color));
        offerIcon.setImageDrawable(getDrawable(R.drawable.offer_selected));
        homeIndicator.setVisibility(View.INVISIBLE);
        homeLabel.setTextColor(getColor(R.color.deselected_color));
        homeIcon.setImageDrawable(getDrawable(R.drawable.home));
        taskIndicator.setVisibility(View.INVISIBLE);
        taskLabel.setTextColor(getColor(R.color.deselected_color));
        taskIcon.setImageDrawable(getDrawable(R.drawable.task));
        profileIndicator.setVisibility(View.INVISIBLE);
        profileLabel.setTextColor(getColor(R.color.deselected_color));
        profileIcon.setImageDrawable(getDrawable(R.drawable.gift));
        General_Methods.handleRedirect(Home_Activity.this, homeData.getOfferScreenNo(), homeData.getOfferTitle(), homeData.getOfferUrl(), homeData.getOfferIds(), homeData.getOfferTaskId(), "Bottom_secondIcon_click","");
    });
    //To show UserDetails_Activity if pressed on user icon
    bottomProfileTab.setOnClickListener(v -> selectProfileTab());
    //To show Tasks_Activity if pressed on task icon
    bottomTaskTab.setOnClickListener(v -> {
        homeSelected = false;
        taskIndicator.setVisibility(View.VISIBLE);
        taskLabel.setTextColor(getColor(R.color.selected_color));
        taskIcon.setImageDrawable(getDrawable(R.drawable.task_selected));
        offerIndicator.setVisibility(View.INVISIBLE);
        offerLabel.setTextColor(getColor(R.color.deselected_color));
        offerIcon.setImageDrawable(getDrawable(R.drawable.offer));
        homeIndicator.setVisibility(View.INVISIBLE);
        homeLabel.setTextColor(getColor(R.color.deselected_color));
        homeIcon.setImageDrawable(getDrawable(R.drawable.home));
        walletIndicator.setVisibility(View.INVISIBLE);
        walletLabel.setTextColor(getColor(R.color.deselected_color));
        walletIcon.setImageDrawable(getDrawable(R.drawable.wallet));
        profileIndicator.setVisibility(View.INVISIBLE);
        profileLabel.setTextColor(getColor(R.color.deselected_color));
        profileIcon.setImageDrawable(getDrawable(R.drawable.gift));
        Intent intent = new Intent(Home_Activity.this, Tasks_Activity.class);
        startActivity(intent);
    });
    //To show Wallet_Activity if pressed on wallet icon
    bottomWalletTab.setOnClickListener(v -> {
        homeSelected = false;
        offerIndicator.setVisibility(View.INVISIBLE);
        offerLabel.setTextColor(getColor(R.color.deselected_color));
        offerIcon.setImageDrawable(getDrawable(R.drawable.offer));
        taskIndicator.setVisibility(View.INVISIBLE);
        taskLabel.setTextColor(getColor(R.color.deselected_color));
        taskIcon.setImageDrawable(getDrawable(R.drawable.task));
        homeIndicator.setVisibility(View.INVISIBLE);
        homeLabel.setTextColor(getColor(R.color.deselected_color));
        homeIcon.setImageDrawable(getDrawable(R.drawable.home));
        walletIndicator.setVisibility(View.VISIBLE);
        walletLabel.setTextColor(getColor(R.color.selected_color));
        walletIcon.setImageDrawable(getDrawable(R.drawable.wallet_selected));
        profileIndicator.setVisibility(View.INVISIBLE);
        profileLabel.setTextColor(getColor(R.color.deselected_color));
        profileIcon.setImageDrawable(getDrawable(R.drawable.gift));
        Intent intent = new Intent(Home_Activity.this, Wallet_Activity.class);
        startActivity(intent);
    });
    //To show UserDetails_Activity if pressed on user icon
    userAvatar.setOnClickListener(v -> {
        if (PreferenceHelper.getBoolean("isLogin")) {
            selectProfileTab();
        } else {
            General_Methods.showLoginPrompt(Home_Activity.this);
        }
    });
    //To set ScanAndPay button in Home_Layout on basis of value of isScanAndPayShow
    if (!General_Methods.isNullOrEmpty(homeData.getIsScanAndPayShow())) {
        if (homeData.getIsScanAndPayShow().equals("1")) {
            scanPayButton.setVisibility(View.VISIBLE);
            scanPayButton.setOnClickListener(v -> General_Methods.handleRedirect(Home_Activity.this, "16", "", "", "", "", "ScannerScreen_opened","" ));
        } else {
            scanPayButton.setVisibility(View.GONE);
        }
    } else {
        scanPayButton.setVisibility(View.GONE);
    }
    //To display Welcome offer to user
    if (!General_Methods.isNullOrEmpty(homeData.getIsShowWelcomeBonusPopup())) {
        if (homeData.getIsShowWelcomeBonusPopup().equals("1") && PreferenceHelper.getBoolean("isLogin")) {
            General_Methods.logFeatureEvent(Home_Activity.this, "Cash_Dabba_Sign_up", "Sign up");
            String bonusAmount = homeData.getWelcomeBonus();
            final Dialog dialog = new Dialog(Home_Activity.this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.white_color);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.d_welcome_offer);
            TextView bonusTitle = dialog.findViewById(R.id.tvTitle);
            LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.celebrationLottie);
            // The count-up in the title starts when the celebration animation starts, and the
            // animation view is hidden when it ends. The number therefore animates together with
            // the celebration rather than as soon as the dialog opens.
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                    General_Methods.animateCount(bonusTitle, bonusAmount);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lottieAnimationView.setVisibility(View.GONE);
                }
            });
            lottieAnimationView.setAnimationFromUrl(homeData.getCelebrationLottieUrl());
            TextView claimButton = dialog.findViewById(R.id.btnClaim);
            claimButton.setText("Claim Now");
            // With ads enabled, the dialog stays open until showVideoAd calls back, and the
            // callback dismisses it only if it is still showing. Without ads, the claim dismisses
            // it at once. Either way the dismissal runs the bottom sheet check below.
            claimButton.setOnClickListener(v -> {
                if (General_Methods.isAdEnabled()) {

                    General_Methods.showVideoAd(Home_Activity.this, () -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            });
            // The sheet check runs on every dismissal of this dialog, so this listener is the only
            // route from the welcome dialog to the sheet.
            dialog.setOnDismissListener(dismissedDialog -> {
                dismissedDialog.dismiss();
                // Show bottom sheet only after dialog is dismissed

                if (!General_Methods.isNullOrEmpty(homeData.getIsShowHomeBottomSheet()) && homeData.getIsShowHomeBottomSheet().equals("1")) {
                    showBottomGridSheet(homeData.getBottomGrid());
                }
            });
            // The Lottie view is made visible and started 500 ms after the dialog appears.
            // isWelcomePopupShown is stored as soon as the dialog is shown, not when the bonus is
            // claimed, and this class never reads it back.
            if (!dialog.isShowing()) {
                dialog.show();
                // Delay animation start by half a second
                new Handler().postDelayed(() -> {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.playAnimation();
                }, 500);
                App_Preferences.getInstance().putBoolean("isWelcomePopupShown", true); // Remember that the welcome popup was shown
            }
        } else if (!General_Methods.isNullOrEmpty(homeData.getIsShowHomeBottomSheet()) && homeData.getIsShowHomeBottomSheet().equals("1")) {
            showBottomGridSheet(homeData.getBottomGrid());
        }
    } else if (!General_Methods.isNullOrEmpty(homeData.getIsShowHomeBottomSheet()) && homeData.getIsShowHomeBottomSheet().equals("1")) {
        showBottomGridSheet(homeData.getBottomGrid());
    }
    // The server's appVersion string is compared with the installed versionName. Any difference
    // shows the update dialog, including an installed version newer than the server's, and only
    // equal strings show nothing. The force flag, app URL and message are handed to
    // General_Methods.showUpdateDialog.
    if (homeData.getAppVersion() != null) {
        try {
            String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (!homeData.getAppVersion().equals(appVersion)) {

                General_Methods.showUpdateDialog(this, homeData.getIsForceUpdate(), homeData.getAppUrl(), homeData.getUpdateMessage());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    //To open the screen sent with a tapped notification
    try {
        // The flag is cleared before the stored JSON is parsed, so a notification that fails to
        // parse or redirect is not retried on the next refresh. Any exception in this block is
        // only logged.
        if (App_Preferences.getInstance().getBoolean("isFromNotification")) {
            App_Preferences.getInstance().putBoolean("isFromNotification", false);
            Gson gson_notification = new Gson();
            Notifications_Response notificationData = gson_notification.fromJson(App_Preferences.getInstance().getString("notificationData"), Notifications_Response.class);
            if (!General_Methods.isNullOrEmpty(notificationData.getIsTriggerFirebaseEvent())) {
                if (notificationData.getIsTriggerFirebaseEvent().equals("1")) {
                    // && binds tighter than ||, so the event is logged when
                    // IsTriggerFirebaseEventEverytime is "1", or when the preference keyed by the
                    // event name is not yet true. For example, an everytime value of "0" with that
                    // key already true skips logging. After logging the key is set to true, so the
                    // one-time case fires once until preferences are cleared.
                    if (!General_Methods.isNullOrEmpty(notificationData.getIsTriggerFirebaseEventEverytime()) && notificationData.getIsTriggerFirebaseEventEverytime().equals("1") || !App_Preferences.getInstance().getBoolean(notificationData.getEventName())) {
                        General_Methods.logFeatureEvent(Home_Activity.this, notificationData.getEventName(), notificationData.getEventName());
                        App_Preferences.getInstance().putBoolean(notificationData.getEventName(), true);
                    }
                }
            }
            String notificationScreenNo=notificationData.getScreenNo();
            String notificationTitle=notificationData.getTitle();
            String notificationUrl=notificationData.getUrl();
            String notificationId=notificationData.getId();
            String notificationTaskId=notificationData.getTaskId();
            String notificationImage=notificationData.getImage();
            String eventName=notificationData.getEventName();
            String packageName=notificationData.getPackageName();
            // The notification's id and taskId fill the fourth and fifth arguments of handleRedirect,
            // in that order.
            General_Methods.handleRedirect(Home_Activity.this, notificationScreenNo,notificationTitle,notificationUrl,notificationId, notificationTaskId,eventName,packageName);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    //To display home data
    sectionContainer.setVisibility(View.VISIBLE);
    try {
        // Sections are added in list order, each inside its own try, so a malformed entry is
        // logged and skipped while later sections still appear. A null or empty list adds nothing.
        if (homeData.getHomeDataList() != null && homeData.getHomeDataList().size() > 0) {
            for (int i = 0; i < homeData.getHomeDataList().size(); i++) {
                try {
                    addHomeSection(homeData.getHomeDataList().get(i).getType(), homeData.getHomeDataList().get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}
/**
 * Restyles the bar with profile selected and opens UserDetails_Activity. It makes no login check
 * of its own.
 */
public void selectProfileTab() {
    homeSelected = false;
    profileIndicator.setVisibility(View.VISIBLE);
    profileLabel.setTextColor(getColor(R.color.selected_color));
    profileIcon.setImageDrawable(getDrawable(R.drawable.gift_selected));
    taskIndicator.setVisibility(View.INVISIBLE);
    taskLabel.setTextColor(getColor(R.color.deselected_color));
    taskIcon.setImageDrawable(getDrawable(R.drawable.task));
    offerIndicator.setVisibility(View.INVISIBLE);
    offerLabel.setTextColor(getColor(R.color.deselected_color));
    offerIcon.setImageDrawable(getDrawable(R.drawable.offer));
    homeIndicator.setVisibility(View.INVISIBLE);
    homeLabel.setTextColor(getColor(R.color.deselected_color));
    homeIcon.setImageDrawable(getDrawable(R.drawable.home));
    Intent intent = new Intent(Home_Activity.this, UserDetails_Activity.class);
    startActivity(intent);
}
//To change the tab when tab is homeTabArea
public void selectHomeTab() {
    // Only restyles the bar and sets homeSelected; it starts no activity. That is why onResume and
    // onBackPressed can call it at any time.
    homeSelected = true;
    homeIndicator.setVisibility(View.VISIBLE);
    homeLabel.setTextColor(getColor(R.color.selected_color));
    homeIcon.setImageDrawable(getDrawable(R.drawable.home_selected));
    taskIndicator.setVisibility(View.INVISIBLE);
    taskLabel.setTextColor(getColor(R.color.deselected_color));
    taskIcon.setImageDrawable(getDrawable(R.drawable.task));
    walletIndicator.setVisibility(View.INVISIBLE);
    walletLabel.setTextColor(getColor(R.color.deselected_color));
    walletIcon.setImageDrawable(getDrawable(R.drawable.wallet));
    offerIndicator.setVisibility(View.INVISIBLE);
    offerLabel.setTextColor(getColor(R.color.deselected_color));
    offerIcon.setImageDrawable(getDrawable(R.drawable.offer));
    profileIndicator.setVisibility(View.INVISIBLE);
    profileLabel.setTextColor(getColor(R.color.deselected_color));
    profileIcon.setImageDrawable(getDrawable(R.drawable.gift));
}

/**
 * Deselects every tab, because the centre icon has no selected style of its own. It then redirects
 * with the game fields from homeData and the event "bottomIconclick". The Lottie view, the image
 * view and homeTabArea all call this.
 */
public void onBottomIconClick() {
    homeSelected = false;
    homeIndicator.setVisibility(View.INVISIBLE);
    homeLabel.setTextColor(getColor(R.color.deselected_color));
    homeIcon.setImageDrawable(getDrawable(R.drawable.home));
    taskIndicator.setVisibility(View.INVISIBLE);
    taskLabel.setTextColor(getColor(R.color.deselected_color));
    taskIcon.setImageDrawable(getDrawable(R.drawable.task));
    walletIndicator.setVisibility(View.INVISIBLE);
    walletLabel.setTextColor(getColor(R.color.deselected_color));
    walletIcon.setImageDrawable(getDrawable(R.drawable.wallet));
    offerIndicator.setVisibility(View.INVISIBLE);
    offerLabel.setTextColor(getColor(R.color.deselected_color));
    offerIcon.setImageDrawable(getDrawable(R.drawable.offer));
    profileIndicator.setVisibility(View.INVISIBLE);
    profileLabel.setTextColor(getColor(R.color.deselected_color));
    profileIcon.setImageDrawable(getDrawable(R.drawable.gift));
    General_Methods.handleRedirect(
            Home_Activity.this,
            homeData.getGameScreenNo(),
            homeData.getGameTitle(),
            homeData.getGameUrl(),
            homeData.getGameId(),
            homeData.getGameTaskId(),
            "bottomIconclick",
            ""
    );

}
/**
 * Rebuilds the dot row for count offers. It clears the list and the container, adds count dots of
 * 20 by 20 pixels with 10 pixels of margin on each side, then marks dot 0 selected to match the
 * carousel's aligned start. indicatorContainer must be set first, which the offerwalls case does,
 * and a count of 0 leaves the row empty.
 */
public void setupPageIndicators(int count) {
    bannerIndicators.clear();
    indicatorContainer.removeAllViews();

    for (int i = 0; i < count; i++) {
        ImageView dot = new ImageView(this);
        dot.setImageDrawable(getDrawable(R.drawable.unselected_dot));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.setMargins(10, 0, 10, 0);
        dot.setLayoutParams(params);

        indicatorContainer.addView(dot);
        bannerIndicators.add(dot);
    }


    if (!bannerIndicators.isEmpty()) {
        bannerIndicators.get(0).setImageDrawable(getDrawable(R.drawable.selected_dot));
    }
}
//To add/display layouts in the home screen
public void addHomeSection(String type, HomeDataList_Response response) {
    // A type that matches no case adds nothing, and every data case also adds nothing when its
    // data is null or empty. Each view is inflated with sectionContainer as its parent but not
    // attached, so its layout params apply. Each case attaches the view itself: offerwalls before
    // setting it up, the others after.
    switch (type) {
        case "singleslider": {
            if (response.getData() != null && response.getData().size() > 0) {
                View sliderView = LayoutInflater.from(Home_Activity.this).inflate(R.layout.fragment_slider, sectionContainer, false);
                RecyclerView sliderRecycler = sliderView.findViewById(R.id.offerRecycler);
                // Each section's click reads its item by adapter position from response.getData()
                // when the click happens. It passes that item's screen number, title, URL, id,
                // task id, event name and package name to handleRedirect.
                SingleSlider_Adapter.ItemClick click = position -> {
                            long currentClickTime = SystemClock.elapsedRealtime();
                            if (currentClickTime < 1000) {
                                return;
                            }
                            String screenNo=response.getData().get(position).getScreenNo();
                            String title=response.getData().get(position).getTitle();
                            String url=response.getData().get(position).getUrl();
                            String id=response.getData().get(position).getId();
                            String TaskId=response.getData().get(position).getTaskId();
                            String image=response.getData().get(position).getImage();
                            String eventName=response.getData().get(position).getEventName();
                            String packageName=response.getData().get(position).getPackageName();

                            General_Methods.handleRedirect(Home_Activity.this,screenNo,title,url,id,TaskId,eventName,packageName);

                        };

                SingleSlider_Adapter sliderAdapter = new SingleSlider_Adapter();
                sliderAdapter.activity = Home_Activity.this;
                sliderAdapter.items = response.getData();
                sliderAdapter.inflater = LayoutInflater.from(Home_Activity.this);
                sliderAdapter.itemClickListener = click;
                sliderRecycler.setLayoutManager(new LinearLayoutManager(Home_Activity.this, RecyclerView.HORIZONTAL, false));
                sliderRecycler.setAdapter(sliderAdapter);
                sectionContainer.addView(sliderView);
            }
            break;
        }
        case "Quicktask": {
            if (response.getData() != null && response.getData().size() > 0) {
                // Inflate the quick task layout
                quickTaskView = getLayoutInflater().inflate(R.layout.layout_recycler_view, sectionContainer, false);
                RecyclerView quickTaskRecycler = quickTaskView.findViewById(R.id.recycler);
                TextView quickTaskTitle = quickTaskView.findViewById(R.id.tv_title);

                if (response.getTitle() != null && !response.getTitle().isEmpty()) {
                    quickTaskTitle.setVisibility(View.VISIBLE);
                    quickTaskTitle.setText(response.getTitle());
                } else {
                    quickTaskTitle.setVisibility(View.GONE);
                }

                HomeQuickTaskClickListener homeQuickTaskClickListener = new HomeQuickTaskClickListener(Home_Activity.this, response);
                QuickTask_Adapter adapter = new QuickTask_Adapter();
                adapter.activity = Home_Activity.this;
                adapter.inflater = LayoutInflater.from(Home_Activity.this);
                adapter.items = response.getData();
                adapter.itemClick = homeQuickTaskClickListener;
                quickTaskAdapter = adapter;
                quickTaskRecycler.setLayoutManager(new LinearLayoutManager(Home_Activity.this, RecyclerView.VERTICAL, false));
                quickTaskRecycler.setAdapter(quickTaskAdapter);
                sectionContainer.addView(quickTaskView);
            }
            break;
        }
        case "play_games1": {
            if (response.getData() != null && response.getData().size() > 0) {
                // Same pattern as singleslider, but the list is vertical and no inflater is handed
                // to the adapter.
                View gameView = LayoutInflater.from(Home_Activity.this).inflate(R.layout.fragment_game, sectionContainer, false);
                RecyclerView gamesRecycler = gameView.findViewById(R.id.videosRecycler);

                PlayGamesTask_Adapter.ItemClick click = position -> {
                            long currentClickTime = SystemClock.elapsedRealtime();
                            if (currentClickTime < 1000) {
                                return;
                            }
                            Log.e("TAG", "Click: " + response.getData().get(position).getScreenNo());
                            String screenNo=response.getData().get(position).getScreenNo();
                            String title=response.getData().get(position).getTitle();
                            String url=response.getData().get(position).getUrl();
                            String id=response.getData().get(position).getId();
                            String TaskId=response.getData().get(position).getTaskId();
                            String image=response.getData().get(position).getFullImage();
                            String eventName=response.getData().get(position).getEventName();
                            String packageName=response.getData().get(position).getPackageName();

                    General_Methods.handleRedirect(Home_Activity.this,screenNo,title,url,id,TaskId,eventName,packageName);

                        };

                PlayGamesTask_Adapter gamesAdapter = new PlayGamesTask_Adapter();
                gamesAdapter.activity = Home_Activity.this;
                gamesAdapter.items = response.getData();
                gamesAdapter.itemClick = click;
                gamesRecycler.setLayoutManager(new LinearLayoutManager(Home_Activity.this, RecyclerView.VERTICAL, false));
                gamesRecycler.setAdapter(gamesAdapter);
                sectionContainer.addView(gameView);
            }
            break;
        }
        case "horizontalBanners": {
            if (response.getData() != null && response.getData().size() > 0) {
                View bannersView = LayoutInflater.from(Home_Activity.this).inflate(R.layout.banner_auto_scroll, sectionContainer, false);
                RecyclerView bannersRecycler = bannersView.findViewById(R.id.bannersRecycler);

                HorizontalBanners_Adapter.ItemClick click = position -> {
                            long currentClickTime = SystemClock.elapsedRealtime();
                            if (currentClickTime < 1000) {
                                return;
                            }
                            String screenNo=response.getData().get(position).getScreenNo();
                            String title=response.getData().get(position).getTitle();
                            String url=response.getData().get(position).getUrl();
                            String id=response.getData().get(position).getId();
                            String TaskId=response.getData().get(position).getTaskId();
                            String image=response.getData().get(position).getFullImage();
                            String eventName=response.getData().get(position).getEventName();
                            String packageName=response.getData().get(position).getPackageName();

                            General_Methods.handleRedirect(Home_Activity.this,screenNo,title,url,id,TaskId,eventName,packageName);

                        };

                HorizontalBanners_Adapter bannerAdapter = new HorizontalBanners_Adapter();
                bannerAdapter.activity = Home_Activity.this;
                bannerAdapter.items = response.getData();
                bannerAdapter.inflater = LayoutInflater.from(Home_Activity.this);
                bannerAdapter.itemClick = click;
                bannersRecycler.setLayoutManager(new LinearLayoutManager(Home_Activity.this, RecyclerView.HORIZONTAL, false));
                bannersRecycler.setAdapter(bannerAdapter);
                sectionContainer.addView(bannersView);
            }
            break;
        }
        case "grid": {
            if (response.getData() != null && response.getData().size() > 0) {
                View gridTasksView = LayoutInflater.from(Home_Activity.this).inflate(R.layout.layout_grid_tasks, sectionContainer, false);
                RecyclerView gridTasksRecycler = gridTasksView.findViewById(R.id.gridTasksRecycler);

                Grid_Adapter.ItemClick click = position -> {
                            long currentClickTime = SystemClock.elapsedRealtime();
                            if (currentClickTime < 1000) {
                                return;
                            }
                            String screenNo=response.getData().get(position).getScreenNo();
                            String title=response.getData().get(position).getTitle();
                            String url=response.getData().get(position).getUrl();
                            String id=response.getData().get(position).getId();
                            String TaskId=response.getData().get(position).getTaskId();
                            String image=response.getData().get(position).getImage();
                            String eventName=response.getData().get(position).getEventName();
                            String packageName=response.getData().get(position).getPackageName();

                            General_Methods.handleRedirect(Home_Activity.this,screenNo,title,url,id,TaskId,eventName,packageName);

                        };

                Grid_Adapter gridAdapter = new Grid_Adapter();
                gridAdapter.activity = Home_Activity.this;
                gridAdapter.items = response.getData();
                gridAdapter.inflater = LayoutInflater.from(Home_Activity.this);
                gridAdapter.itemClick = click;
                // Two columns, filled row by row in data order.
                gridTasksRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                gridTasksRecycler.setAdapter(gridAdapter);
                sectionContainer.addView(gridTasksView);
            }
            break;
        }
        case "offerwalls": {
            try {
                // Exceptions are caught inside this case, so the view added just below stays in
                // sectionContainer even if the pager setup that follows throws.
                if (response.getData() != null && response.getData().size() > 0) {
                    View homeSliderView = LayoutInflater.from(Home_Activity.this).inflate(R.layout.fragment_offerwall_slider, sectionContainer, false);
                    sectionContainer.addView(homeSliderView);
                    bannerPager = homeSliderView.findViewById(R.id.customViewPager);
                    indicatorContainer = homeSliderView.findViewById(R.id.indicatorLayout);

                    Offerwall_Slider_Adapter.ItemClick click = position -> {
                                long currentClickTime = SystemClock.elapsedRealtime();
                                if (currentClickTime < 1000) {
                                    return;
                                }
                        String screenNo=response.getData().get(position).getScreenNo();
                        String title=response.getData().get(position).getTitle();
                        String url=response.getData().get(position).getUrl();
                        String id=response.getData().get(position).getId();
                        String TaskId=response.getData().get(position).getTaskId();
                        String image=response.getData().get(position).getImage();
                        String eventName=response.getData().get(position).getEventName();
                        String packageName=response.getData().get(position).getPackageName();

                        General_Methods.handleRedirect(Home_Activity.this,screenNo,title,url,id,TaskId,eventName,packageName);

                    };

                    Offerwall_Slider_Adapter offerwallSliderAdapter = new Offerwall_Slider_Adapter(Home_Activity.this, response.getData(), click);
                    bannerPager.setAdapter(offerwallSliderAdapter);
                    setupPageIndicators(response.getData().size());

                    // Start from a long index in both directions for looping
                    int startIndex = Integer.MAX_VALUE / 2;  // Large number to allow both directions
                    // Starting near the middle of the int range lets the index move a long way in
                    // either direction, and subtracting the remainder makes it a multiple of the
                    // offer count so that it maps to offer 0. With 5 offers, 1073741823 % 5 = 3,
                    // the start becomes 1073741820, and 1073741820 % 5 = 0.
                    startIndex -= startIndex % response.getData().size();  // Align with the first offer
                    bannerPager.setCurrentItem(startIndex);
                    currentBannerPage = startIndex;

                    bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                        @Override
                        public void onPageScrollStateChanged(int state) {}

                        @Override
                        public void onPageSelected(int position) {
                            // Syncing here means that after a manual swipe, the next auto-scroll
                            // step continues from the swiped page rather than jumping back.
                            currentBannerPage = position;
                            // Maps the absolute page back to an offer index. With 5 offers, page
                            // 1073741822 gives 2, so dot 2 is marked selected and every other dot
                            // is cleared.
                            int realPos = position % response.getData().size();
                            for (int i = 0; i < bannerIndicators.size(); i++) {
                                if (i == realPos) {
                                    bannerIndicators.get(i).setImageDrawable(getDrawable(R.drawable.selected_dot));
                                } else {
                                    bannerIndicators.get(i).setImageDrawable(getDrawable(R.drawable.unselected_dot));
                                }
                            }
                        }
                    });

                    // Auto-scroll one page forward every 3 seconds, starting after 1.5 seconds
                    final android.os.Handler handler = new android.os.Handler();
                    // Moves one absolute page forward with smooth scrolling. It runs through
                    // handler, which is bound to the looper of the thread calling addHomeSection,
                    // because Timer tasks run on the timer's own background thread.
                    final Runnable carouselRunnable = () -> {
                        currentBannerPage = currentBannerPage  + 1; // Always scroll forward
                        bannerPager.setCurrentItem(currentBannerPage, true);
                    };
                    // Any earlier carousel timer is cancelled first, so only the newest offerwall
                    // section auto-scrolls, and onDestroy has just one timer to cancel.
                    if (this.carouselTimer != null) {
                        this.carouselTimer.cancel();
                    }
                    Timer carouselTimer = new Timer();
                    // First tick after 1500 ms, then every 3000 ms. Timer.schedule uses fixed
                    // delay, so a late tick pushes the following ticks back.
                    carouselTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(carouselRunnable);
                        }
                    }, 1500, 3000);
                    // The local variable has the field's name, so this. is needed to store it in
                    // the field.
                    this.carouselTimer = carouselTimer;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        case "bigNative": {
            // Added only when General_Methods.hasNativeBigAd reports an ad. The ad is placed into
            // its frame before the section is attached.
            if (General_Methods.hasNativeBigAd()) {
                View bigNativeView = LayoutInflater.from(Home_Activity.this).inflate(R.layout.layout_big_native_ad, sectionContainer, false);
                FrameLayout bigNativeFrameLayout = bigNativeView.findViewById(R.id.big_native_frame_layout);
                General_Methods.showBigNativeAd(Home_Activity.this, bigNativeFrameLayout);
                sectionContainer.addView(bigNativeView);
            }
            break;
        }
    }
}
/**
 * Direct-call counterpart of the QUICK_TASK_RESULT broadcast. On success it removes the first task
 * with the id, writes App_Preferences' earned points into pointsText, drops the section once it is
 * empty, and sets RESULT_OK with isSuccess and id extras for a caller that started this activity
 * for a result. Success or failure, pendingQuickTaskPosition ends at -1.
 */
public void onQuickTaskResult(String id, boolean isSuccess) {
    if (isSuccess) {
        // Remove task and update points
        try {
            for (int i = 0; i < quickTaskAdapter.items.size(); i++) {
                if (quickTaskAdapter.items.get(i).getId().equals(id)) {
                    quickTaskAdapter.items.remove(i);
                    quickTaskAdapter.notifyDataSetChanged();
                    break;
                }
            }
            if (App_Preferences.getInstance().getBoolean("isLogin")) {
                pointsText.setText(App_Preferences.getInstance().getEarnedPoints());
            } else {
                pointsText.setText(App_Preferences.getInstance().getEarnedPoints());
            }
            if (quickTaskAdapter.items.size() == 0) {
                sectionContainer.removeView(quickTaskView);
            }
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            intent.putExtra("id", id);
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    pendingQuickTaskPosition = -1;
}
        /**
         * Shows a Material bottom sheet holding a grid of data items. The column count is
         * homeData's bottomGridSpan parsed as an int, so "3" gives three columns, and a
         * non-numeric value throws NumberFormatException out of this method after the sheet is
         * already showing. Clicks read homeData.getBottomGrid() by position, so data must be that
         * same list, as refreshHome passes.
         */
        public void showBottomGridSheet(List<BottomSheetList_Response> data){
                       final BottomSheetDialog dialog = new BottomSheetDialog(this, com.google.android.material.R.style.Base_V14_Theme_Material3_Light_BottomSheetDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_bottom_sheet_grid);
                        dialog.getWindow().setBackgroundDrawableResource(R.color.white_color);
        // Find views
                        TextView sheetTitle = dialog.findViewById(R.id.sheetTitle);
                        ImageView sheetCloseBtn = dialog.findViewById(R.id.iv_close);
                        RecyclerView sheetGrid = dialog.findViewById(R.id.rv_grid_sheet);
                        dialog.show();
                        // Setting data in views
                        sheetTitle.setText(homeData.getBottomGridTitle());
        // getting the click action from recyclerView item and passing it to BottomSheet_Adapter
        BottomSheet_Adapter.ItemClick click = position -> {
            String screenNo=homeData.getBottomGrid().get(position).getScreenNo();
            String title=homeData.getBottomGrid().get(position).getTitle();
            String url=homeData.getBottomGrid().get(position).getUrl();
            String id=homeData.getBottomGrid().get(position).getId();
            String TaskId=homeData.getBottomGrid().get(position).getTaskId();
            String image=homeData.getBottomGrid().get(position).getImage();
            String eventName = homeData.getBottomGrid().get(position).getEventName();
            String packageName = homeData.getBottomGrid().get(position).getPackageName();
            General_Methods.handleRedirect(Home_Activity.this,screenNo,title,url,id,TaskId,eventName,packageName);

                        };
                        BottomSheet_Adapter sheetAdapter = new BottomSheet_Adapter();
                        sheetAdapter.activity = Home_Activity.this;
                        sheetAdapter.items = data;
                        sheetAdapter.itemClickListener = click;
                        sheetAdapter.inflater = LayoutInflater.from(Home_Activity.this);
                        sheetGrid.setAdapter(sheetAdapter);
                       sheetGrid.setLayoutManager(new GridLayoutManager(getApplicationContext(),Integer.parseInt(homeData.getBottomGridSpan())));
                        sheetCloseBtn.setOnClickListener(v -> dialog.dismiss());

        // Each early exit of this listener asks for notification permission, and the home dialog
        // asks 500 ms after it closes, so the prompt follows the last popup. Within this class the
        // prompt is reached only from here. An exception is logged and skips the prompt.
        dialog.setOnDismissListener(sheetDialog -> {
            try {
                if (homeData.getHomeDialog() == null) {
                    requestNotificationPermission();
                    return;
                }
                // Each home dialog id has its own key, "homeDialogShownDate" followed by the id.
                // It holds the day the dialog was last shown, as yyyy-MM-dd in the device's
                // default time zone.
                String shownDate = App_Preferences.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId());
                // The dialog is skipped when a date is stored, isShowEverytime is not "1" (or is
                // empty), and that date is today's. It therefore shows at most once a day, unless
                // isShowEverytime is "1", in which case it shows on every dismissal of the sheet.
                if (shownDate.length() != 0 &&
                        (General_Methods.isNullOrEmpty(homeData.getIsShowEverytime()) || !homeData.getIsShowEverytime().equals("1")) &&
                        App_Preferences.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId())
                                .equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
                    requestNotificationPermission();
                    return;
                } else if (!General_Methods.isNullOrEmpty(homeData.getHomeDialog().getPackagename())) {
                    if (General_Methods.isNullOrEmpty(homeData.getHomeDialog().getPackagename())) {
                    } else {
                        // Skip the dialog when the promoted app is already installed
                        if (General_Methods.isPackageInstalled(Home_Activity.this, homeData.getHomeDialog().getPackagename())) {
                            requestNotificationPermission();
                            return;
                        }
                    }

                }
                // Today's date is stored before the dialog is built, so the day counts as shown
                // even if building or showing the dialog throws afterwards.
                App_Preferences.getInstance().putString("homeDialogShownDate" + homeData.getHomeDialog().getId(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                Dialog homeDialog = new Dialog(Home_Activity.this, android.R.style.Theme_Light);
                homeDialog.getWindow().setBackgroundDrawableResource(R.color.white_color);
                homeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                homeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                homeDialog.setContentView(R.layout.d_common_diaog);
                TextView actionBtn = homeDialog.findViewById(R.id.btnClaim);
                actionBtn.setSelected(true);
                TextView title = homeDialog.findViewById(R.id.tvClubTitle);
                TextView closeBtn = homeDialog.findViewById(R.id.tvClose);
                ProgressBar progressBar = homeDialog.findViewById(R.id.progressBar);
                RoundedImageView image = homeDialog.findViewById(R.id.ivClubImage);
                title.setText(homeData.getHomeDialog().getTitle());
                TextView description = homeDialog.findViewById(R.id.tvDescriptioin);
                RelativeLayout backgroundLayout = homeDialog.findViewById(R.id.rlBackground);
                LottieAnimationView lottie = homeDialog.findViewById(R.id.lottie);
                description.setText(homeData.getHomeDialog().getDescription());
                // A force value of "1" hides the close button. The dialog is not made
                // non-cancelable, so the back key still closes it and still triggers the
                // permission request.
                if (!General_Methods.isNullOrEmpty(homeData.getHomeDialog().getIsForce()) && homeData.getHomeDialog().getIsForce().equals("1")) {
                    closeBtn.setVisibility(View.GONE);
                } else {
                    closeBtn.setVisibility(View.VISIBLE);
                }
                if (!General_Methods.isNullOrEmpty(homeData.getHomeDialog().getBtnName())) {
                    actionBtn.setText(homeData.getHomeDialog().getBtnName());
                }
                // Unlike the bottom icon, an image URL containing "json" anywhere, not only at the
                // end, plays as a looping Lottie animation. Other URLs load through Glide with all
                // disk caching, and the progress bar stays visible until the image is ready,
                // including after a failed load. With no image, both the image and the progress
                // bar are hidden.
                if (!General_Methods.isNullOrEmpty(homeData.getHomeDialog().getImage())) {
                    if (homeData.getHomeDialog().getImage().contains("json")) {
                        progressBar.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        lottie.setVisibility(View.VISIBLE);
                        lottie.setAnimationFromUrl(homeData.getHomeDialog().getImage());
                        lottie.setRepeatCount(LottieDrawable.INFINITE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                        lottie.setVisibility(View.GONE);
                        // Load image
                        Glide.with(Home_Activity.this)
                                .load(homeData.getHomeDialog().getImage())
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .addListener(new RequestListener<Drawable>() {
                                    // Returning false from either callback lets Glide go on to set
                                    // the error or loaded drawable on the view in the usual way.
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(image);
                    }
                } else {
                    image.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                closeBtn.setOnClickListener(v -> {
                    homeDialog.dismiss();
                });
                backgroundLayout.setOnClickListener(new ClickActionListener(Home_Activity.this, 0));
                // Dismisses first, which also schedules the permission request, then redirects
                // with the dialog's own fields.
                actionBtn.setOnClickListener(v -> {
                    homeDialog.dismiss();
                    String dialogScreenNo = homeData.getHomeDialog().getScreenNo();
                    String dialogTitle = homeData.getHomeDialog().getTitle();
                    String dialogUrl = homeData.getHomeDialog().getUrl();
                    String dialogId = homeData.getHomeDialog().getId();
                    // The offer id, not the task id, fills handleRedirect's fifth argument for this
                    // dialog.
                    String dialogOfferId = homeData.getHomeDialog().getOfferId();
                    String dialogImage = homeData.getHomeDialog().getImage();
                    String dialogEventName = homeData.getHomeDialog().getEventName();
                    String dialogPackageName = homeData.getHomeDialog().getPackageName();

                    General_Methods.handleRedirect(Home_Activity.this, dialogScreenNo, dialogTitle, dialogUrl, dialogId, dialogOfferId, dialogEventName, dialogPackageName);
                });
                homeDialog.setOnDismissListener(dismissedDialog -> {
                    // After dialog closes, check for Notification permission
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        requestNotificationPermission();

                    }, 500);
                });
                homeDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            });
        }
        /**
         * Asks only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission, and
         * only when it is not granted yet. permissionRequested is set before the 800 ms delay, so
         * a second call inside that window queues no second request. The request goes through
         * OneSignal's requestPermission with true and a NotificationPermissionConsumer
         * continuation, and any exception from it is only logged.
         */
        public void requestNotificationPermission() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !permissionRequested) {
                    permissionRequested = true;
                    new Handler().postDelayed(() -> {
                        try {
                                    OneSignal.getNotifications().requestPermission(true,
                                            Continue.with(new NotificationPermissionConsumer()));
                        } catch (Exception e) {
                            e.printStackTrace();
                                }
                    }, 800);
                }
            }
        }

    /**
     * Inner, non-static click handler, so each instance also holds the enclosing Home_Activity. On
     * click it redirects with the item's screen number, title, URL, id and task id, and empty
     * event and package names. activity must really be an Activity, because it is cast to one for
     * handleRedirect, and a plain Context would throw ClassCastException.
     */
    public class QuickTaskItemClickListener implements QuickTask_Adapter.ItemClick{
    Context activity;
    HomeDataList_Response response;

    public QuickTaskItemClickListener(Context activity, HomeDataList_Response response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onItemClick(int position) {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime < 1000) {
            return;
        }
        String  itemScreenNo = response.getData().get(position).getScreenNo();
        String  itemUrl = response.getData().get(position).getUrl();
        String  itemTitle = response.getData().get(position).getTitle();
        String  itemId = response.getData().get(position).getId();
        String  taskId = response.getData().get(position).getTaskId();

        General_Methods.handleRedirect((Activity) activity, itemScreenNo, itemTitle, itemUrl, itemId, taskId,"","");

    }
}
    }
