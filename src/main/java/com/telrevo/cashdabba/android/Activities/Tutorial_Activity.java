/*
 * Runs the intro pager. onCreate binds the views, requests launcher data through Launcher_API when
 * online (otherwise it shows a dialog with a no-op action), and wires the next and skip buttons.
 * showTutorialScreens fills the ViewPager2 from the response's screens and builds one indicator
 * dot per screen. routeToNextScreen opens the screen for the first unset step among policy, login
 * and notifications, or Home once all are set, and finishes this activity.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.valmenex.TutorialNextClickListener;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.Launcher_API;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Launcher_Response;
import com.telrevo.cashdabba.android.ViewPager_Adapters.TutorialPagerAdapter;

import java.util.ArrayList;

public class Tutorial_Activity extends AppCompatActivity {

    public static final int firstPageIndex = 0;
    public ViewPager2 viewPager;
    public TutorialPagerAdapter pagerAdapter;

    public TextView nextButtonText;
    public TextView skipButton;
    public LinearLayout nextLayout;
    public LinearLayout dotsLayout;
    public ImageView getStartedIcon;
    /**
     * Dots in page order, with index i belonging to screen i. They are rebuilt together with
     * dotsLayout on each showTutorialScreens call.
     */
    public final ArrayList<ImageView> dotViews = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        viewPager = findViewById(R.id.viewPager);
        nextButtonText = findViewById(R.id.nextButtonText);
        nextLayout = findViewById(R.id.nextLayout);
        dotsLayout = findViewById(R.id.dotsLayout);
        skipButton = findViewById(R.id.skipButton);
        getStartedIcon = findViewById(R.id.getStartedIcon);

        General_Methods.applySystemBars(this);

        if (General_Methods.isNetworkAvailable(this)) {
            new Launcher_API(this);
        } else {
            // The dialog gets a runnable that does nothing, so no retry happens from here.
            General_Methods.showActionDialog(this, true, new TutorialOfflineNoOpRunnable());
        }

        nextLayout.setOnClickListener(new TutorialNextClickListener(this, 3));

        skipButton.setOnClickListener(new TutorialSkipClickListener(this));
    }

    /**
     * Opens the next screen according to the saved policy, login and notification flags
     */
    public final void routeToNextScreen() {
        // The checks run in this order and the first unset flag wins. Without the policy flag, the
        // user goes to GetStarted even if already logged in.
        if (!PreferenceHelper.getBoolean("isShowPolicy")) {
            Intent intent = new Intent(Tutorial_Activity.this, GetStarted_Activity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so Back from the new screen
            // cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        if (!PreferenceHelper.getBoolean("isLogin")) {
            Intent intent = new Intent(Tutorial_Activity.this, SignIn_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        if (!PreferenceHelper.getBoolean("isShowNotifications")) {
            Intent intent = new Intent(Tutorial_Activity.this, Notifications_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // This is reached only when all three flags are set, so this step opens Home.
        if (PreferenceHelper.getBoolean("isLogin")) {
            Intent intent = new Intent(Tutorial_Activity.this, Home_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Does nothing when the screen list is null or empty, leaving the pager and the dots as they
     * were.
     */
    public final void showTutorialScreens(Launcher_Response response) {
        if (response.getTutorialScreen() != null && response.getTutorialScreen().size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            pagerAdapter = new TutorialPagerAdapter(this, response.getTutorialScreen());
            viewPager.setAdapter(pagerAdapter);

            int totalPages = response.getTutorialScreen().size();
            // Both are cleared before the loop so that a repeated call does not double the dots.
            dotViews.clear();
            dotsLayout.removeAllViews();

            for (int i = 0; i < totalPages; i++) {
                ImageView dot = new ImageView(this);
                dot.setImageDrawable(getDrawable(R.drawable.tab_indicator));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Margins are in pixels, 10 on each side, so neighbouring dots sit 20 pixels
                // apart.
                params.setMargins(10, 0, 10, 0);
                dot.setLayoutParams(params);
                dotsLayout.addView(dot);
                dotViews.add(dot);
            }
            // Dot 0 is marked selected to match the first screen that the new adapter shows.
            if (!dotViews.isEmpty()) {
                dotViews.get(0).setImageDrawable(getDrawable(R.drawable.tab_selected_indicator));
            }

            // Page changes go to a callback that holds this activity. A new one is registered on
            // each call that has screens.
            viewPager.registerOnPageChangeCallback(new TutorialPageChangeCallback(this));
        }
    }
}
