package com.telrevo.cashdabba.android.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;
import com.telrevo.cashdabba.android.ViewPager_Adapters.ViewPagerPointHistory_Adapter;

/**
 * Hosts the point history and withdraw history tabs in one pager. The "tabtype" extra picks the
 * opening tab: "0" opens the first tab, and any other value opens the second.
 */
public class PointHistory_Activity extends AppCompatActivity {

    public ViewPagerPointHistory_Adapter pagerAdapter;
    public String tabType;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView titleView, loginView;
    public LinearLayout adContainer;
    /**
     * Activity-wide flag for the interstitial, separate from each fragment's own adShown flag.
     */
    public boolean adShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.layout_history);
        tabLayout = findViewById(R.id.historyTabLayout);
        RelativeLayout walletLayout = findViewById(R.id.walletLayout);

        loginView = findViewById(R.id.tvLogin);
        viewPager = findViewById(R.id.historyViewPager);
        adContainer = findViewById(R.id.adContainerLL);
        titleView = findViewById(R.id.tvHistoryTitle);
        tabType = getIntent().getStringExtra("tabtype");
        titleView.setText(getIntent().getStringExtra("title"));
        HomeMain_Response models = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        adContainer.setVisibility(View.VISIBLE);
        if (App_Preferences.getInstance().getBoolean("isLogin")) {
            PreferenceHelper.showPoints(loginView);
        } else {
            PreferenceHelper.showPoints(loginView);
        }
        //region TAB
        pagerAdapter = new ViewPagerPointHistory_Adapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Tabs are created from the pager adapter here, so the tab selection below must come after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
        }
        if (tabType.equals("0")) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(1).select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //endregion
    }


    /**
     * Routes a page of results to a tab by type. "0" fills the point history fragment, and
     * anything else fills the withdraw history fragment. It writes that fragment's fields and
     * views directly, so the fragment's views must already exist.
     */
    public final void onHistoryResponse(String type, PointHistory_Response history_response, String page) {

        // Shows at most one interstitial per activity, and only for page 1 with isShowAds "1". The
        // flag is set before showing, so a second page-1 response cannot show another.
        if (!adShown) {
            if (!General_Methods.isBlank(history_response.getIsShowAds()))
                if (history_response.getIsShowAds().equals("1") && (Integer.parseInt(page) == 1)) {
                    adShown = true;
                    General_Methods.showVideoAd(this, null);
                }
        }
        if (type.equals("0")) {
            PointHistory_Fragment fragmentone = pagerAdapter.pointHistoryFragment;
            // A page asked for twice (the bottom reached again before its reply) is added once.
            if (!fragmentone.items.isEmpty() && Integer.parseInt(history_response.getCurrentPage()) <= fragmentone.page) {
                return;
            }
            fragmentone.topAdLayout.setVisibility(View.VISIBLE);
            fragmentone.pointHistory = history_response;
            // A page counts as non-empty when either the wallet list or the data has entries. Only
            // the wallet list entries are added to the rows.
            if ((history_response.getWalletList() != null && fragmentone.pointHistory.getWalletList().size() > 0) || (fragmentone.pointHistory.getData() != null && fragmentone.pointHistory.getData().size() > 0)) {
                // The first page refreshes the whole list, and later pages insert only their
                // range. With 15 rows held and 10 new ones, this gives notifyItemRangeInserted(15,
                // 10).
                int insertion_pos = fragmentone.items.size();
                fragmentone.items.addAll(fragmentone.pointHistory.getWalletList());
                if (insertion_pos == 0) {
                    fragmentone.recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    fragmentone.recyclerView.getAdapter().notifyItemRangeInserted(insertion_pos, fragmentone.pointHistory.getWalletList().size());
                }
                // Page counters come from the response, not from the page number that was
                // requested.
                fragmentone.page = Integer.parseInt(fragmentone.pointHistory.getCurrentPage());
                fragmentone.maxPage = fragmentone.pointHistory.getTotalPage();
                // The note and the ad slot are set up once per fragment, from its first non-empty
                // response.
                if (!fragmentone.adShown) {
                    if (fragmentone.pointHistory.getHomeNote() != null) {
                        fragmentone.noteWebView.setVisibility(View.VISIBLE);
                        // The note is HTML from the response, loaded as inline data with no base
                        // URL.
                        fragmentone.noteWebView.getSettings().setJavaScriptEnabled(true);
                        fragmentone.noteWebView.setBackgroundColor(fragmentone.getActivity().getColor(R.color.cardBackColor));
                        fragmentone.noteWebView.loadDataWithBaseURL(null, fragmentone.pointHistory.getHomeNote(), "text/html", "UTF-8", null);
                    } else {
                        fragmentone.noteWebView.setVisibility(View.GONE);
                    }
                    // On this tab, two entries or fewer get a banner, and three or more get a
                    // native ad.
                    if ((fragmentone.pointHistory.getWalletList() != null && fragmentone.pointHistory.getWalletList().size() <= 2) || (fragmentone.pointHistory.getWalletList().isEmpty())) {
                        if (General_Methods.hasNativeSmallAd()) {
                            fragmentone.adLayout.setVisibility(View.VISIBLE);
                            fragmentone.adFrame.setVisibility(View.VISIBLE);
                            General_Methods.showSmallNativeAd(fragmentone.requireActivity(), fragmentone.adFrame);
                        } else {
                            fragmentone.adLayout.setVisibility(View.GONE);
                            fragmentone.adFrame.setVisibility(View.GONE);
                        }
                    } else if (fragmentone.pointHistory.getWalletList() != null && fragmentone.pointHistory.getWalletList().size() > 2) {
                        if (General_Methods.hasNativeBigAd()) {
                            fragmentone.adLayout.setVisibility(View.VISIBLE);
                            fragmentone.nativeAdFrame.setVisibility(View.VISIBLE);
                            View placementView = LayoutInflater.from(fragmentone.requireActivity()).inflate(R.layout.custom_native_placement, fragmentone.nativeAdFrame, false);
                            fragmentone.nativeAdFrame.addView(placementView);
                            General_Methods.showBigNativeAd(fragmentone.requireActivity(), fragmentone.nativeAdFrame);
                        } else {
                            fragmentone.adLayout.setVisibility(View.VISIBLE);
                            fragmentone.nativeAdFrame.setVisibility(View.GONE);
                        }
                    } else {
                        fragmentone.adLayout.setVisibility(View.VISIBLE);
                        fragmentone.nativeAdFrame.setVisibility(View.GONE);
                    }
                }
                fragmentone.adShown = true;
            } else {
                // An empty first response still gets the banner, but no note.
                if (!fragmentone.adShown) {
                    if (General_Methods.hasNativeSmallAd()) {
                        fragmentone.adLayout.setVisibility(View.VISIBLE);
                        fragmentone.adFrame.setVisibility(View.VISIBLE);
                        General_Methods.showSmallNativeAd(fragmentone.requireActivity(), fragmentone.adFrame);
                    } else {
                        fragmentone.adLayout.setVisibility(View.GONE);
                        fragmentone.adFrame.setVisibility(View.GONE);
                    }
                }
                fragmentone.adShown = true;
            }
            // Visibility follows all rows received so far, not only this page.
            fragmentone.emptyLayout.setVisibility(fragmentone.items.isEmpty() ? View.VISIBLE : View.GONE);
            fragmentone.recyclerView.setVisibility(fragmentone.items.isEmpty() ? View.GONE : View.VISIBLE);
            // Only the point history tab loads top ads. Errors here are logged and ignored.
            try {
                if (fragmentone.pointHistory.getTopAds() != null && !General_Methods.isBlank(fragmentone.pointHistory.getTopAds().getImage())) {
                    General_Methods.showTopAd(fragmentone.getActivity(), fragmentone.layoutTopAds, fragmentone.pointHistory.getTopAds());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            WithdrawHistory_Fragment fragmentTwo = pagerAdapter.withdrawHistoryFragment;
            if (!fragmentTwo.items.isEmpty() && Integer.parseInt(history_response.getCurrentPage()) <= fragmentTwo.pageNumber) {
                return;
            }
            fragmentTwo.topAdLayout.setVisibility(View.VISIBLE);
            fragmentTwo.pointHistory = history_response;
            if ((history_response.getWalletList() != null && fragmentTwo.pointHistory.getWalletList().size() > 0) || (fragmentTwo.pointHistory.getData() != null && fragmentTwo.pointHistory.getData().size() > 0)) {
                int insertion_pos = fragmentTwo.items.size();
                fragmentTwo.items.addAll(fragmentTwo.pointHistory.getWalletList());
                if (insertion_pos == 0) {
                    fragmentTwo.historyList.getAdapter().notifyDataSetChanged();
                } else {
                    fragmentTwo.historyList.getAdapter().notifyItemRangeInserted(insertion_pos, fragmentTwo.pointHistory.getWalletList().size());
                }
                fragmentTwo.pageNumber = Integer.parseInt(fragmentTwo.pointHistory.getCurrentPage());
                fragmentTwo.totalPages = fragmentTwo.pointHistory.getTotalPage();
                if (!fragmentTwo.adShown) {
                    if (fragmentTwo.pointHistory.getHomeNote() != null) {
                        fragmentTwo.noteWebView.setVisibility(View.VISIBLE);
                        fragmentTwo.noteWebView.getSettings().setJavaScriptEnabled(true);
                        fragmentTwo.noteWebView.setBackgroundColor(fragmentTwo.getActivity().getColor(R.color.cardBackColor));
                        fragmentTwo.noteWebView.loadDataWithBaseURL(null, fragmentTwo.pointHistory.getHomeNote(), "text/html", "UTF-8", null);
                    } else {
                        fragmentTwo.noteWebView.setVisibility(View.GONE);
                    }
                    // The withdraw tab switches sooner than the point tab: zero or one entry gets
                    // a banner, and two or more get a native ad. So two entries show a native ad
                    // here but a banner on the point tab.
                    if ((fragmentTwo.pointHistory.getWalletList() != null && fragmentTwo.pointHistory.getWalletList().size() <= 1) || (fragmentTwo.pointHistory.getWalletList().isEmpty())) {
                        if (General_Methods.hasNativeSmallAd()) {
                            fragmentTwo.adLayout.setVisibility(View.VISIBLE);
                            fragmentTwo.adFrame.setVisibility(View.VISIBLE);
                            General_Methods.showSmallNativeAd(fragmentTwo.requireActivity(), fragmentTwo.adFrame);
                        } else {
                            fragmentTwo.adLayout.setVisibility(View.GONE);
                            fragmentTwo.adFrame.setVisibility(View.GONE);
                        }
                    } else if (fragmentTwo.pointHistory.getWalletList() != null && fragmentTwo.pointHistory.getWalletList().size() > 1) {
                        if (General_Methods.hasNativeBigAd()) {
                            fragmentTwo.adLayout.setVisibility(View.VISIBLE);
                            fragmentTwo.nativeAdFrame.setVisibility(View.VISIBLE);
                            View placementView = LayoutInflater.from(fragmentTwo.requireActivity()).inflate(R.layout.custom_native_placement, fragmentTwo.nativeAdFrame, false);
                            fragmentTwo.nativeAdFrame.addView(placementView);
                            General_Methods.showBigNativeAd(fragmentTwo.requireActivity(), fragmentTwo.nativeAdFrame);
                        } else {
                            fragmentTwo.adLayout.setVisibility(View.VISIBLE);
                            fragmentTwo.nativeAdFrame.setVisibility(View.GONE);
                        }
                    } else {
                        fragmentTwo.adLayout.setVisibility(View.VISIBLE);
                        fragmentTwo.nativeAdFrame.setVisibility(View.GONE);
                    }
                }
                // Set on both branches, so a later page never repeats the note or ad setup.
                fragmentTwo.adShown = true;
            } else {
                if (!fragmentTwo.adShown) {
                    if (General_Methods.hasNativeSmallAd()) {
                        fragmentTwo.adLayout.setVisibility(View.VISIBLE);
                        fragmentTwo.adFrame.setVisibility(View.VISIBLE);
                        General_Methods.showSmallNativeAd(fragmentTwo.requireActivity(), fragmentTwo.adFrame);
                    } else {
                        fragmentTwo.adLayout.setVisibility(View.GONE);
                        fragmentTwo.adFrame.setVisibility(View.GONE);
                    }
                }
                fragmentTwo.adShown = true;
            }
            fragmentTwo.emptyLayout.setVisibility(fragmentTwo.items.isEmpty() ? View.VISIBLE : View.GONE);
            fragmentTwo.historyList.setVisibility(fragmentTwo.items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(loginView);
        } else {
            PreferenceHelper.showPoints(loginView);
        }
    }
}
