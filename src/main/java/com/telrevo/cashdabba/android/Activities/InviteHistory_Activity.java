/*
 * Tabbed referral history: a ViewPager backed by ViewPagerInviteHistory_Adapter, with tabs linked
 * by TabLayout, a points header and a wallet shortcut. onHistoryResponse takes each
 * PointHistory_Response page and adds its wallet list to both the adapter's pointsFragment and its
 * personFragment. It uses pointsFragment.currentPage to drop pages that were already added. The
 * wallet shortcut opens the wallet online and, offline, gives the action dialog a Runnable that
 * creates an Invite_API.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.API_Calling.Invite_API;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;
import com.telrevo.cashdabba.android.ViewPager_Adapters.ViewPagerInviteHistory_Adapter;

public class InviteHistory_Activity extends AppCompatActivity {

    public TabLayout tabLayout;
    public RelativeLayout toolbarLayout;
    public TextView headerText;
    public ViewPager viewPager;
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(InviteHistory_Activity.this);
        }

        setContentView(R.layout.invite_history_activity);

        tabLayout = findViewById(R.id.tabLayout);
        // The field named toolbarLayout is bound to R.id.walletLayout and serves as the wallet
        // click target.
        toolbarLayout = findViewById(R.id.walletLayout);
        headerText = findViewById(R.id.headerText);
        viewPager = findViewById(R.id.viewPager);
        contentLayout = findViewById(R.id.inviteContentLayout);


        String tabColor = getIntent().getStringExtra("tabtype");

        HomeMain_Response homeMain = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        // The content is shown at once, without waiting for any history response.
        contentLayout.setVisibility(View.VISIBLE);

        if(App_Preferences.getInstance().getBoolean("isLogin"))
        {

            PreferenceHelper.showPoints(headerText);

        } else {

            PreferenceHelper.showPoints(headerText);
        }

        // Online: the wallet if PreferenceHelper.getBoolean("isLogin"), else General_Methods.showLoginPrompt. Offline:
        // General_Methods.showActionDialog gets a Runnable that creates an Invite_API, not one that opens the
        // wallet.
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (General_Methods.isNetworkAvailable(InviteHistory_Activity.this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        Intent intent = new Intent(InviteHistory_Activity.this, Wallet_Activity.class);
                        startActivity(intent);
                    } else {
                        General_Methods.showLoginPrompt(InviteHistory_Activity.this);
                    }
                } else {
                    General_Methods.showActionDialog(InviteHistory_Activity.this, true, new Runnable() {
                        @Override
                        public void run() {
                            new Invite_API(InviteHistory_Activity.this);
                        }
                    });
                }
            }
        });

        // The adapter is built on the activity's support FragmentManager, which holds the tab
        // fragments.
        ViewPagerInviteHistory_Adapter viewPagerAdapter = new ViewPagerInviteHistory_Adapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        // setupWithViewPager makes one tab per adapter page and takes the tab titles from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * A page of the referral history (type "13") that InvitePoints_Fragment asked for. Each row is
     * a user who signed in with the referral code, so it goes to the points tab and to the users
     * tab.
     */
    public final void onHistoryResponse(PointHistory_Response response) {
        // This cast relies on onCreate having set a ViewPagerInviteHistory_Adapter on viewPager.
        ViewPagerInviteHistory_Adapter adapter = (ViewPagerInviteHistory_Adapter) viewPager.getAdapter();
        // The points tab asks for the next page while one is left. A page asked for twice (the
        // bottom reached again before its reply) is added once.
        int page = Integer.parseInt(response.getCurrentPage());
        // An empty list accepts any page. Otherwise, with currentPage 2, a reply for page 2 is
        // dropped and a reply for page 3 is added.
        if (!adapter.pointsFragment.items.isEmpty() && page <= adapter.pointsFragment.currentPage) return;
        adapter.pointsFragment.currentPage = page;
        adapter.pointsFragment.totalPages = response.getTotalPage();
        // The same wallet list goes to both fragments, and each fragment's adapter is then told
        // its whole data set changed.
        adapter.pointsFragment.items.addAll(response.getWalletList());
        adapter.pointsFragment.recyclerView.getAdapter().notifyDataSetChanged();
        adapter.personFragment.items.addAll(response.getWalletList());
        adapter.personFragment.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
