/*
 * Builds the profile screen: onCreate binds views, wires the menu rows to other screens, shows or
 * hides rows by the stored "isLogin" flag, starts UserDetails_API when logged in, and sets up an
 * optional game banner from the cached home response. Most rows check the network first and
 * otherwise show General_Methods.showActionDialog with a Runnable that does nothing. onResume
 * refreshes name and email from the "UserDetails" object in PreferenceHelper. setUserData fills
 * the same views plus the profile image from the userDetails field, so that field must be set
 * before it is called.
 */
package com.telrevo.cashdabba.android.Activities;

import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.UserDetails_API;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.UserDetail_Response;

public class UserDetails_Activity extends AppCompatActivity {
    public RoundedImageView ivProfile;
    public TextView tvName, tvEmail;
    public HomeMain_Response homeData;
    public UserDetail_Response userDetails;
    public LinearLayout llPrivacy, llLogout, llVerify, llInvite, llHelp, llWallet;
    public ProgressBar profileProgress, gameProgress;
    public RelativeLayout gameLayout;
    public ImageView ivGame;
    public LottieAnimationView gameAnimation;
    /**
     * Static, so the one-second debounce is shared by the verify and logout rows and by every
     * instance of this activity; for example, a logout tap at 10,000 ms elapsed followed by a
     * verify tap at 10,600 ms gives 600 < 1000, so the verify tap is ignored.
     */
    public static long lastClickTime = 0;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cl_userdetails);
        General_Methods.applySystemBars(this);
        ivProfile = findViewById(R.id.circularImageView);
        tvName = findViewById(R.id.tv_title);
        tvEmail = findViewById(R.id.tv_number);
        llPrivacy = findViewById(R.id.llPrivacy);
        llLogout = findViewById(R.id.llLogOut);
        llVerify = findViewById(R.id.llVerify);
        llInvite = findViewById(R.id.llInviteFriend);
        llHelp = findViewById(R.id.llHelp);
        llWallet = findViewById(R.id.llwalletbx);
        profileProgress = findViewById(R.id.session_progress);
        gameLayout = findViewById(R.id.rel_gameBx);
        gameProgress = findViewById(R.id.game_progress);
        ivGame = findViewById(R.id.iv_gameBx);
        gameAnimation = findViewById(R.id.animationview);
        // The cached home response is read once here under "HomeDataList_Response"; the game
        // banner at the end of onCreate and both game click handlers read from this field.
        homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help & Support opens only when online and gets a fixed title extra; offline taps
                // only show the action dialog.
                if (General_Methods.isNetworkAvailable(UserDetails_Activity.this)) {
                    Intent intent = new Intent(UserDetails_Activity.this, HelpSupport_Activity.class);
                    intent.putExtra("title", "Help & Support");
                    startActivity(intent);
                } else {
                    General_Methods.showActionDialog(UserDetails_Activity.this, false, new Runnable() {
                        @Override
                        public final void run() {
                        }
                    });
                }
            }

        });

        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (General_Methods.isNetworkAvailable(UserDetails_Activity.this)) {
                    startActivity(new Intent(UserDetails_Activity.this, Wallet_Activity.class));
                } else {
                    General_Methods.showActionDialog(UserDetails_Activity.this, false, new Runnable() {
                        @Override
                        public final void run() {
                        }
                    });
                }
            }

        });

        llInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (General_Methods.isNetworkAvailable(UserDetails_Activity.this)) {
                    startActivity(new Intent(UserDetails_Activity.this, Invite_Activity.class));
                } else {
                    General_Methods.showActionDialog(UserDetails_Activity.this, false, new Runnable() {
                        @Override
                        public final void run() {
                        }
                    });
                }
            }

        });


        llVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                // Unlike the other rows, there is no network check here; the tap goes straight to
                // the remove-account dialog.
                General_Methods.showRemoveAccountDialog(UserDetails_Activity.this);

            }
        });

        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (General_Methods.isNetworkAvailable(UserDetails_Activity.this)) {
                    // The debounce runs only after the network check passes, so offline taps
                    // always show the dialog and never update lastClickTime.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
                    lastClickTime = SystemClock.elapsedRealtime();
                    General_Methods.logoutAndReset(UserDetails_Activity.this);
                } else {
                    General_Methods.showActionDialog(UserDetails_Activity.this, false, new Runnable() {
                        @Override
                        public final void run() {
                        }
                    });
                }

            }
        });

        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (General_Methods.isNetworkAvailable(UserDetails_Activity.this)) {
                        Intent intent = new Intent(UserDetails_Activity.this, Launch_Web.class);
                        // The privacy row parses the home response again from App_Preferences
                        // instead of using homeData; any exception while reading or parsing it is
                        // caught below and only printed, so the tap then opens nothing.
                        HomeMain_Response homeMain_response = (new Gson()).fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        // The policy address, a fixed title and the "UserConsent" source tag are
                        // passed to Launch_Web as extras.
                        intent.putExtra("URL", homeMain_response.getPrivacyPolicy());
                        intent.putExtra("Title", "Privacy Policy");
                        intent.putExtra("Source", "UserConsent");
                        startActivity(intent);
                    } else {
                        General_Methods.showActionDialog(UserDetails_Activity.this, false, new Runnable() {
                            @Override
                            public final void run() {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Logged in, all four rows show; logged out, verify and logout are hidden while help and
        // privacy stay. The wallet row is handled in onResume instead.
        if (App_Preferences.getInstance().getBoolean("isLogin")) {
            llHelp.setVisibility(View.VISIBLE);
            llVerify.setVisibility(View.VISIBLE);
            llPrivacy.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);


        } else {
            llHelp.setVisibility(View.VISIBLE);
            llPrivacy.setVisibility(View.VISIBLE);
            llVerify.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);


        }
        //Profile API
        if (!(General_Methods.isNetworkAvailable(UserDetails_Activity.this))) {
            // Offline, the Runnable given to the dialog creates UserDetails_API if the user is
            // logged in; when it runs is decided inside showActionDialog. Online, the request
            // starts at once under the same login check.
            General_Methods.showActionDialog(UserDetails_Activity.this, false, new Runnable() {
                @Override
                public final void run() {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        new UserDetails_API(UserDetails_Activity.this);
                    }
                }
            });
        } else {
            if (PreferenceHelper.getBoolean("isLogin")) {
                new UserDetails_API(UserDetails_Activity.this);
            }

        }
        // The banner is hidden when gamesection or its image is null. An image address ending in
        // ".json" is loaded as a Lottie animation from that address; any other address goes
        // through Glide. For example, "banner.json" takes the animation branch and "banner.png"
        // takes the image branch.
        if (homeData.getGamesection() != null) {
            if (homeData.getGamesection().getGameimage() != null) {
                gameLayout.setVisibility(View.VISIBLE);
                if (homeData.getGamesection().getGameimage().endsWith(".json")) {
                    // No load callback exists on this branch to clear the spinner, so it is hidden
                    // immediately along with the static image view.
                    gameProgress.setVisibility(View.GONE);
                    ivGame.setVisibility(View.GONE);
                    gameAnimation.setVisibility(View.VISIBLE);
                    gameAnimation.setAnimationFromUrl(homeData.getGamesection().getGameimage());
                    gameAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                    });

                    gameAnimation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both game click handlers pass the same gamesection fields and the
                            // event tag "Profile_gameView_clicked" to handleRedirect, reading
                            // homeData at the moment of the tap.
                            General_Methods.handleRedirect(UserDetails_Activity.this, homeData.getGamesection().getGamescreenNo(), homeData.getGamesection().getGametitle(), homeData.getGamesection().getGameurl(), homeData.getGamesection().getGameid(), homeData.getGamesection().getGametaskId(), "Profile_gameView_clicked", "");
                        }
                    });


                } else {
                    gameAnimation.setVisibility(View.GONE);
                    ivGame.setVisibility(View.VISIBLE);
                    // The spinner is hidden on both failure and success; returning false lets
                    // Glide still place the loaded image into ivGame or apply its own failure
                    // handling.
                    Glide.with(this).load(homeData.getGamesection().getGameimage()).addListener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            gameProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            gameProgress.setVisibility(View.GONE);
                            return false;
                        }

                    }).into(ivGame);

                    ivGame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            General_Methods.handleRedirect(UserDetails_Activity.this, homeData.getGamesection().getGamescreenNo(), homeData.getGamesection().getGametitle(), homeData.getGamesection().getGameurl(), homeData.getGamesection().getGameid(), homeData.getGamesection().getGametaskId(), "Profile_gameView_clicked", "");
                        }
                    });
                }
            } else {
                gameLayout.setVisibility(View.GONE);
            }
        } else {
            gameLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The name is built as first name, a space and last name, so "Ana" and "Lee" show as "Ana
     * Lee". The image is loaded circle-cropped only when its address is non-null; otherwise
     * profileProgress keeps its current visibility.
     */
    public final void setUserData() {

        tvEmail.setText(userDetails.getEmailId());
        tvName.setText(userDetails.getFirstName() + " " + userDetails.getLastName());

        if (userDetails.getProfileImage() != null) {
            // As with the game image, each callback only hides profileProgress and returns false,
            // so Glide still places the result into ivProfile.
            Glide.with(this).load(userDetails.getProfileImage()).circleCrop().addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    profileProgress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    profileProgress.setVisibility(View.GONE);
                    return false;
                }
            }).into(ivProfile);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PreferenceHelper.getBoolean("isLogin")) {
            // The stored user object is read again on every resume, so returning to this screen
            // shows whatever was saved most recently rather than the values from onCreate.
            userDetails = (UserDetail_Response) PreferenceHelper.getObject("UserDetails", new Gson(), UserDetail_Response.class);
            tvName.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
            tvEmail.setText(userDetails.getEmailId());

        } else {
            // Logged out, the wallet row and email are hidden and the name view becomes a "Login /
            // Signup" label.
            llWallet.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
            tvName.setText("Login / Signup");
        }
        // System bars are applied again on each resume, in addition to the call in onCreate.
        General_Methods.applySystemBars(UserDetails_Activity.this);
    }


}
