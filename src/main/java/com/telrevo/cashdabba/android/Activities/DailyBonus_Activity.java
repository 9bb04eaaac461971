/*
 * Shows a grid of daily check-in days and lets a logged-in user claim the next day's points.
 * onCreate loads cached home data, binds the views, wires the wallet and history buttons and
 * starts DailyBonus_API. showDailyBonus takes the bonus response, fills bonusDays and builds the
 * adapter, whose tap callback checks the chosen day and starts SaveDailyBonus_API. onBonusSaved
 * takes the save result, shows a reward or missed-streak dialog, then updates lastClaimedDay, the
 * adapter and the cached response. onBonusSaved reads the adapter, dailyBonusResponse and
 * selectedIndex, so it depends on showDailyBonus and a tap having run first.
 */
package com.telrevo.cashdabba.android.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.valmenex.DismissDialogClickListener;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.API_Calling.DailyBonus_API;
import com.telrevo.cashdabba.android.API_Calling.SaveDailyBonus_API;
import com.telrevo.cashdabba.android.Adapter.DailyBonus_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.BonusData;
import com.telrevo.cashdabba.android.Response.DailyBonus;
import com.telrevo.cashdabba.android.Response.DailyBonusSave_Response;
import com.telrevo.cashdabba.android.Response.DailyBonus_Response;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;

import java.util.ArrayList;

public class DailyBonus_Activity extends AppCompatActivity {
    static final int INITIAL_FLAG = 0;

    private LinearLayout contentLayout;
    private RelativeLayout walletContainer;
    private TextView pointsText, streakText;
    private RecyclerView bonusRecycler;
    /**
     * The adapter receives this same list; showDailyBonus appends to it with addAll and nothing
     * here clears it.
     */
    private final ArrayList<BonusData> bonusDays = new ArrayList<>();
    private DailyBonus_Adapter adapter;
    private FrameLayout taskContainer;
    private TextView taskNoteText, taskButton;
    private HomeMain_Response homeData;
    private DailyBonus_Response dailyBonusResponse;
    private ImageView historyButton;
    private FrameLayout adContainer;
    /**
     * Highest day number already claimed, parsed from the server's string; the tap callback
     * compares each day id against it.
     */
    private int lastClaimedDay;
    /**
     * -1 means no claim is in progress; the tap callback sets the tapped index before saving,
     * onBonusSaved reads that day's points from it, and the reward dialog's dismiss listener
     * resets it.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.activity_dailybonus);
        // Cached home data from preferences; only its celebration Lottie URL is used, in the
        // reward dialog.
        homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        initViews();

        // The network check comes before the login check, so an offline user gets the action
        // dialog (with an empty callback) even when logged out.
        walletContainer.setOnClickListener(v -> {
            if(General_Methods.isNetworkAvailable(this)){
                if (PreferenceHelper.getBoolean("isLogin")) {
                    startActivity(new Intent(this, Wallet_Activity.class));
                } else {
                    General_Methods.showLoginPrompt(this);
                }
            }else{
                General_Methods.showActionDialog(this, false, () -> {
                });
            }

        });

        // Unlike the wallet button, an offline tap here only shows a toast; the history screen
        // receives type "15" and its title as extras.
        historyButton.setOnClickListener(v -> {
            if(General_Methods.isNetworkAvailable(this)){
                if (PreferenceHelper.getBoolean("isLogin")) {
                    Intent intent = new Intent(this, PointHistoryGeneral_Activity.class);
                    intent.putExtra("type", "15");
                    intent.putExtra("title", "Daily Bonus History");
                    startActivity(intent);
                } else {
                    General_Methods.showLoginPrompt(this);
                }
            }else{
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });

        // The API object is created for its effect and no reference to it is kept.
        new DailyBonus_API(this);
    }

    private void initViews() {
        contentLayout = findViewById(R.id.contentLayout);
        streakText = findViewById(R.id.streakText);
        pointsText = findViewById(R.id.txt_points);
        walletContainer = findViewById(R.id.walletContainer);
        historyButton = findViewById(R.id.history_back_btn);
        bonusRecycler = findViewById(R.id.rvDays);
        taskContainer = findViewById(R.id.taskContainer);
        taskNoteText = findViewById(R.id.taskNoteText);
        taskButton = findViewById(R.id.taskButton);
        adContainer = findViewById(R.id.bannerTop);
        // Points are shown only for a logged-in user; the reward dialog's dismiss listener
        // refreshes them under the same condition.
        if(PreferenceHelper.getBoolean("isLogin")){
            PreferenceHelper.showPoints(pointsText);
        }
    }

    /**
     * Sets up ads, the pending-task box and the day grid from one server response, and stores that
     * response in dailyBonusResponse for later taps and for onBonusSaved.
     */
    public void showDailyBonus(DailyBonus_Response dailyBonus_response) {
        dailyBonusResponse = dailyBonus_response;
        if (General_Methods.isAdEnabled()) {
            // A video ad plays only when ads are enabled globally and the response flag is exactly
            // "1"; a null flag skips it.
            if(dailyBonus_response.getIsShowAds()!=null && dailyBonusResponse.getIsShowAds().equals("1")){
                General_Methods.showVideoAd(this, null);
            }
        }

        if (General_Methods.hasNativeSmallAd()) {
            adContainer.setVisibility(View.VISIBLE);
            // The banner layout is inflated into the container before showSmallNativeAd fills it.
            View adView = LayoutInflater.from(DailyBonus_Activity.this).inflate(R.layout.banner_day, adContainer, false);
            adContainer.addView(adView);
            General_Methods.showSmallNativeAd(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // A failure while showing the top ad is caught and printed so the task box and grid are
        // still set up.
        try {
            if (dailyBonus_response.getTopAds() != null && !General_Methods.isBlank(dailyBonus_response.getTopAds().getImage())) {
                LinearLayout adViewContainer = findViewById(R.id.adViewContainer);
                General_Methods.showTopAd(this, adViewContainer, dailyBonus_response.getTopAds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The task box appears only when todayCompletedTask is exactly "0" and the user is
            // logged in; a blank value or any other value hides it, and a pending task also hides
            // the streak text.
            if (General_Methods.isBlank(dailyBonus_response.getTodayCompletedTask()) || !dailyBonus_response.getTodayCompletedTask().equals("0")) {
                taskContainer.setVisibility(View.GONE);
            } else {
                if (App_Preferences.getInstance().getBoolean("isLogin")) {
                    taskContainer.setVisibility(View.VISIBLE);
                }else{
                    taskContainer.setVisibility(View.GONE);
                }
                streakText.setVisibility(View.GONE);
                if (!General_Methods.isBlank(dailyBonus_response.getTaskNote()))
                    taskNoteText.setText(dailyBonus_response.getTaskNote());

                if (!General_Methods.isBlank(dailyBonus_response.getTaskButton()))
                    taskButton.setText(dailyBonus_response.getTaskButton());

                // The click reads the dailyBonusResponse field at click time, not the method
                // parameter, and does nothing when screenNo is blank.
                taskButton.setOnClickListener(v -> {
                    if(!General_Methods.isBlank(dailyBonusResponse.getScreenNo())){
                        General_Methods.handleRedirect(DailyBonus_Activity.this, dailyBonusResponse.getScreenNo(), dailyBonusResponse.getTitle(),
                                dailyBonusResponse.getUrl(), dailyBonusResponse.getId(), dailyBonusResponse.getTaskId(), "DAilyBonusTask_btnClick", dailyBonusResponse.getPackageName());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bonusDays.addAll(dailyBonus_response.getDailyBonus().getData());

        // Unlike the blocks above, this parse is not inside a try, so a non-numeric value throws
        // NumberFormatException here.
        lastClaimedDay = Integer.parseInt(dailyBonus_response.getDailyBonus().getLastClaimedDay());

        if (lastClaimedDay > 0) {
            // Example: 1 gives "Checked in for 1 consecutive day", 4 gives "...4 consecutive
            // days"; 0 or less shows the first-day prompt.
            streakText.setText("Checked in for " + lastClaimedDay + (lastClaimedDay == 1 ? " consecutive day" : " consecutive days"));
        } else {
            streakText.setText("Check in for the first day to get bonus Points!");
        }

        // The adapter gets the shared list, the claimed-day count, today's claimed flag as an int,
        // and a callback taking the tapped index.
        adapter = new DailyBonus_Adapter(bonusDays, this, lastClaimedDay,
                Integer.parseInt(dailyBonus_response.getDailyBonus().getIsTodayClaimed()),
                index -> {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        // Checks run in order; with lastClaimedDay = 3, day 2 or 3 is already
                        // collected, day 4 with today's flag "1" is refused for today, day 6 is
                        // told to claim day 4, and day 4 with the flag unset goes on to save.
                        if ((Integer.parseInt(bonusDays.get(index).getDayId()) <= lastClaimedDay)) {
                            Toast.makeText(DailyBonus_Activity.this, "You have already collected bonus for day " + bonusDays.get(index).getDayId(), Toast.LENGTH_SHORT).show();
                            return;
                        }else if((dailyBonusResponse.getDailyBonus().getIsTodayClaimed() != null && dailyBonusResponse.getDailyBonus().getIsTodayClaimed().equals("1"))){
                            Toast.makeText(DailyBonus_Activity.this, "You have already collected bonus for today", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (Integer.parseInt(bonusDays.get(index).getDayId()) > lastClaimedDay + 1) {
                            Toast.makeText(DailyBonus_Activity.this, "Please claim bonus for day " + (lastClaimedDay + 1), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Stored before the save call so onBonusSaved can look up the tapped day's
                        // points.
                        selectedIndex = index;
                        new SaveDailyBonus_API(DailyBonus_Activity.this, bonusDays.get(index).getDayPoints(), bonusDays.get(index).getDayId());
                    } else {
                        General_Methods.showLoginPrompt(DailyBonus_Activity.this);
                    }
                });

        // Four columns laid out vertically, so seven days fill one row of four and one of three.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        ((GridLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        bonusRecycler.setLayoutManager(mLayoutManager);
        bonusRecycler.setItemAnimator(new DefaultItemAnimator());
        bonusRecycler.setAdapter(adapter);
    }

    /**
     * Status "1" or "3" shows the reward dialog and "2" the missed-streak dialog; any other status
     * shows no dialog, but the streak state below is updated for every status.
     */
    public void onBonusSaved(DailyBonusSave_Response response) {
        if (!General_Methods.isBlank(response.getEarningPoint())) {
            // The earned points are stored only when the response carries a non-blank value.
            App_Preferences.getInstance().putString("EarnedPoints", response.getEarningPoint());
        }
        if (response.getStatus().equals("1") || response.getStatus().equals("3")) {
            General_Methods.logFeatureEvent(this, "Cash_Dabba_Daily_Bonus", "Got Reward");
            // Relies on selectedIndex still holding the tapped index; it is reset only when this
            // dialog is dismissed.
            String points = bonusDays.get(selectedIndex).getDayPoints();
            // A full-screen, untitled, non-cancelable dialog, so only its button can close it.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.business_dialogBGColor);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_congratulation);

            TextView txt_points = dialog.findViewById(R.id.txt_points);
            LottieAnimationView celebration_animation = dialog.findViewById(R.id.celebration_animation);
            AppCompatButton btn_collect_now = dialog.findViewById(R.id.btn_collected);
            General_Methods.loadLottieFromUrl(celebration_animation, homeData.getCelebrationLottieUrl());

            // When the animation ends the view is hidden through a posted HideViewRunnable; when
            // it starts, the points text counts up to the claimed amount.
            celebration_animation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    celebration_animation.post(new HideViewRunnable(celebration_animation, 1));
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                    General_Methods.animateCount(txt_points, points);
                }
            });

            btn_collect_now.setOnClickListener(new DismissDialogClickListener(dialog, 0));
            // The dialog closes at once unless ads are enabled and the save response flag is "1";
            // then it closes only from the video ad's onFinished callback.
            btn_collect_now.setOnClickListener(v -> {
                if (General_Methods.isAdEnabled()) {
                    if(response.getIsShowAds()!=null && response.getIsShowAds().equals("1")){
                        General_Methods.showVideoAd(this, new General_Methods.VideoAdFinishedListener() {
                            @Override
                            public void onFinished() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }else{
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            });
            // Runs on every dismissal path: clears the claim in progress, plays the coin animation
            // from the content toward the wallet and refreshes the points for a logged-in user.
            dialog.setOnDismissListener(dismissedDialog -> {
                selectedIndex = -1;
                General_Methods.playCoinAnimation(DailyBonus_Activity.this, contentLayout, walletContainer);
                if (App_Preferences.getInstance().getBoolean("isLogin")) {
                    PreferenceHelper.showPoints(pointsText);
                }
            });

            // The dialog is shown only while the activity is not finishing; the animation is made
            // visible and started 500 ms after the dialog appears.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        celebration_animation.setVisibility(View.VISIBLE);
                        celebration_animation.playAnimation();
                    }
                }, 500);
            }
        } else if (response.getStatus().equals("2")) {
            General_Methods.logFeatureEvent(this, "Cash_Dabba_Daily_Bonus", "Missed Daily Bonus");
            try {
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.business_dialogBGColor);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                dialog.setContentView(R.layout.dialog_layout);
                dialog.setCancelable(false);
                TextView btnClaim = dialog.findViewById(R.id.dialog_btnClaim);
                TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
                TextView dialogText = dialog.findViewById(R.id.dialog_text);
                dialogTitle.setText("You missed a Day Streak");
                dialogText.setText(response.getMessage());
                btnClaim.setOnClickListener(new DailyBonusDialogClickListener(DailyBonus_Activity.this, response, dialog));

                if (!isFinishing())
                    dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Parsed again from the save response; a non-numeric value throws here as in
        // showDailyBonus.
        lastClaimedDay = Integer.parseInt(response.getLastClaimedDay());
        adapter.currentDay = lastClaimedDay;
        adapter.currentDay = Integer.parseInt(response.getLastClaimedDay());
        adapter.notifyDataSetChanged();

        if (lastClaimedDay > 0) {
            streakText.setText("Checked in for " + lastClaimedDay + (lastClaimedDay == 1 ? " consecutive day" : " consecutive days"));
        } else {
            streakText.setText("Check in for the first day to get bonus Points!");
        }

        // keep the cached response in sync with the claim result
        DailyBonus dailyBonus = dailyBonusResponse.getDailyBonus();
        // Example: after day 4 is claimed with today's flag "1", a tap on day 5 now gets the
        // "already collected for today" message from the tap callback.
        dailyBonus.setLastClaimedDay(response.getLastClaimedDay());
        dailyBonus.setIsTodayClaimed(response.getIsTodayClaimed());
        dailyBonusResponse.setDailyBonus(dailyBonus);
        // The adapter's canClaim flag is set true after every save result, whatever the status,
        // before the grid is redrawn.
        adapter.canClaim = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a non-cancelable dialog titled "Daily Claim" with the given message, closed by a
     * DismissDialogClickListener built with 1; any error is printed instead of thrown.
     */
    public void showClaimDialog(String message) {

        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.business_dialogBGColor);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.dialog_layout);
            dialog.setCancelable(false);
            TextView btnClaim = dialog.findViewById(R.id.dialog_btnClaim);
            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            TextView dialogText = dialog.findViewById(R.id.dialog_text);
            dialogTitle.setText("Daily Claim");
            dialogText.setText(message);
            btnClaim.setOnClickListener((new DismissDialogClickListener(dialog, 1)));
            if (!isFinishing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
