/*
 * Hosts two history tabs in a ViewPager built by ViewPagerPointHistory_Adapter. The screen opens
 * on the first tab when "tabtype" is "0" and on the second tab otherwise. onHistoryResponse takes
 * a page reply tagged with a type and a page string, then writes it straight into a fragment's
 * fields. Type "0" goes to pointHistoryFragment and any other type to withdrawHistoryFragment. For
 * that fragment it appends the wallet list, updates the page counters and, on the fragment's first
 * accepted reply, sets up the note WebView and the native ad. An activity-level flag lets the
 * video ad play at most once, and only for a page "1" reply.
 */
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

public class PointHistory_Activity extends AppCompatActivity {

    /**
     * Its pointHistoryFragment and withdrawHistoryFragment are what onHistoryResponse writes into.
     * Their view fields are used directly, so those views need to be bound before a reply arrives.
     */
    public ViewPagerPointHistory_Adapter pagerAdapter;
    /**
     * Taken from the "tabtype" extra. The caller has to supply it, because it is compared with
     * equals when the starting tab is chosen.
     */
    public String tabType;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView titleView, loginView;
    public LinearLayout adContainer;
    /**
     * Activity-level flag for the video ad only; each fragment keeps its own adShown for its note
     * and native ad.
     */
    public boolean adShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        // The points shown in loginView are refreshed here and again after each reply that is not
        // dropped.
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
        // The ad container is made visible on every launch, whatever the reply later holds.
        adContainer.setVisibility(View.VISIBLE);
        if (App_Preferences.getInstance().getBoolean("isLogin")) {
            PreferenceHelper.showPoints(loginView);
        } else {
            PreferenceHelper.showPoints(loginView);
        }
        //region TAB
        pagerAdapter = new ViewPagerPointHistory_Adapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The tabs are created from the adapter's pages, so the tab selection below has to come
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
        }
        // "0" opens the first tab and any other value opens the second.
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
     * The type decides which fragment receives the reply. The page string is the requested page
     * and is used only for the video-ad check; the fragment counters come from the reply itself.
     */
    public final void onHistoryResponse(String type, PointHistory_Response history_response, String page) {

        if (!adShown) {
            if (!General_Methods.isBlank(history_response.getIsShowAds()))
                if (history_response.getIsShowAds().equals("1") && (Integer.parseInt(page) == 1)) {
                    adShown = true;
                    General_Methods.showVideoAd(this, null);
                }
        }
        // Type "0" feeds the point tab; every other type feeds the withdraw tab.
        if (type.equals("0")) {
            PointHistory_Fragment pointFragment = pagerAdapter.pointHistoryFragment;
            // A page asked for twice (the bottom reached again before its reply) is added once.
            if (!pointFragment.items.isEmpty() && Integer.parseInt(history_response.getCurrentPage()) <= pointFragment.page) {
                return;
            }
            // The top ad area is shown for every reply the point tab accepts.
            pointFragment.topAdLayout.setVisibility(View.VISIBLE);
            pointFragment.pointHistory = history_response;
            // Either list being non-empty counts as having rows, but only the wallet list is
            // appended.
            if ((history_response.getWalletList() != null && pointFragment.pointHistory.getWalletList().size() > 0) || (pointFragment.pointHistory.getData() != null && pointFragment.pointHistory.getData().size() > 0)) {
                // For example, with 8 rows already loaded and 8 new ones,
                // notifyItemRangeInserted(8, 8) runs; on an empty list a full refresh runs
                // instead.
                int insertion_pos = pointFragment.items.size();
                pointFragment.items.addAll(pointFragment.pointHistory.getWalletList());
                if (insertion_pos == 0) {
                    pointFragment.recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    pointFragment.recyclerView.getAdapter().notifyItemRangeInserted(insertion_pos, pointFragment.pointHistory.getWalletList().size());
                }
                // The reply's current and total pages are copied into the fragment's page and
                // maxPage fields.
                pointFragment.page = Integer.parseInt(pointFragment.pointHistory.getCurrentPage());
                pointFragment.maxPage = pointFragment.pointHistory.getTotalPage();
                // The note and native ad are set up only once per fragment, on its first reply
                // with rows.
                if (!pointFragment.adShown) {
                    if (pointFragment.pointHistory.getHomeNote() != null) {
                        pointFragment.noteWebView.setVisibility(View.VISIBLE);
                        // The note HTML from the reply is rendered with JavaScript on, over the
                        // card background colour.
                        pointFragment.noteWebView.getSettings().setJavaScriptEnabled(true);
                        pointFragment.noteWebView.setBackgroundColor(pointFragment.getActivity().getColor(R.color.cardBackColor));
                        pointFragment.noteWebView.loadDataWithBaseURL(null, pointFragment.pointHistory.getHomeNote(), "text/html", "UTF-8", null);
                    } else {
                        pointFragment.noteWebView.setVisibility(View.GONE);
                    }
                    // On the point tab, 0 to 2 rows get the small native ad and 3 or more get the
                    // big one.
                    if ((pointFragment.pointHistory.getWalletList() != null && pointFragment.pointHistory.getWalletList().size() <= 2) || (pointFragment.pointHistory.getWalletList().isEmpty())) {
                        if (General_Methods.hasNativeSmallAd()) {
                            pointFragment.adLayout.setVisibility(View.VISIBLE);
                            pointFragment.adFrame.setVisibility(View.VISIBLE);
                            General_Methods.showSmallNativeAd(pointFragment.requireActivity(), pointFragment.adFrame);
                        } else {
                            pointFragment.adLayout.setVisibility(View.GONE);
                            pointFragment.adFrame.setVisibility(View.GONE);
                        }
                    } else if (pointFragment.pointHistory.getWalletList() != null && pointFragment.pointHistory.getWalletList().size() > 2) {
                        if (General_Methods.hasNativeBigAd()) {
                            pointFragment.adLayout.setVisibility(View.VISIBLE);
                            pointFragment.nativeAdFrame.setVisibility(View.VISIBLE);
                            // The placement view is inflated without attaching and then added to
                            // the frame before showBigNativeAd runs.
                            View placementView = LayoutInflater.from(pointFragment.requireActivity()).inflate(R.layout.custom_native_placement, pointFragment.nativeAdFrame, false);
                            pointFragment.nativeAdFrame.addView(placementView);
                            General_Methods.showBigNativeAd(pointFragment.requireActivity(), pointFragment.nativeAdFrame);
                        } else {
                            pointFragment.adLayout.setVisibility(View.VISIBLE);
                            pointFragment.nativeAdFrame.setVisibility(View.GONE);
                        }
                    } else {
                        pointFragment.adLayout.setVisibility(View.VISIBLE);
                        pointFragment.nativeAdFrame.setVisibility(View.GONE);
                    }
                }
                pointFragment.adShown = true;
            } else {
                // A reply with no rows shows only the small native ad if one is available, and
                // otherwise hides the ad area.
                if (!pointFragment.adShown) {
                    if (General_Methods.hasNativeSmallAd()) {
                        pointFragment.adLayout.setVisibility(View.VISIBLE);
                        pointFragment.adFrame.setVisibility(View.VISIBLE);
                        General_Methods.showSmallNativeAd(pointFragment.requireActivity(), pointFragment.adFrame);
                    } else {
                        pointFragment.adLayout.setVisibility(View.GONE);
                        pointFragment.adFrame.setVisibility(View.GONE);
                    }
                }
                pointFragment.adShown = true;
            }
            // These visibilities follow all the rows the fragment holds, not just this page.
            pointFragment.emptyLayout.setVisibility(pointFragment.items.isEmpty() ? View.VISIBLE : View.GONE);
            pointFragment.recyclerView.setVisibility(pointFragment.items.isEmpty() ? View.GONE : View.VISIBLE);
            try {
                // The top ad goes into the fragment's layoutTopAds, and any exception from it is
                // only logged.
                if (pointFragment.pointHistory.getTopAds() != null && !General_Methods.isBlank(pointFragment.pointHistory.getTopAds().getImage())) {
                    General_Methods.showTopAd(pointFragment.getActivity(), pointFragment.layoutTopAds, pointFragment.pointHistory.getTopAds());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The withdraw tab checks for repeats against its own pageNumber: with rows loaded, a
            // reply whose page is not greater than pageNumber is dropped.
            WithdrawHistory_Fragment withdrawFragment = pagerAdapter.withdrawHistoryFragment;
            if (!withdrawFragment.items.isEmpty() && Integer.parseInt(history_response.getCurrentPage()) <= withdrawFragment.pageNumber) {
                return;
            }
            withdrawFragment.topAdLayout.setVisibility(View.VISIBLE);
            withdrawFragment.pointHistory = history_response;
            // Same rule as the point tab: either list counts as having rows, but only the wallet
            // list is appended.
            if ((history_response.getWalletList() != null && withdrawFragment.pointHistory.getWalletList().size() > 0) || (withdrawFragment.pointHistory.getData() != null && withdrawFragment.pointHistory.getData().size() > 0)) {
                // Appending at the old size lets the adapter animate only the new rows.
                int insertion_pos = withdrawFragment.items.size();
                withdrawFragment.items.addAll(withdrawFragment.pointHistory.getWalletList());
                if (insertion_pos == 0) {
                    withdrawFragment.historyList.getAdapter().notifyDataSetChanged();
                } else {
                    withdrawFragment.historyList.getAdapter().notifyItemRangeInserted(insertion_pos, withdrawFragment.pointHistory.getWalletList().size());
                }
                // The reply's current and total pages are copied into the fragment's pageNumber
                // and totalPages fields.
                withdrawFragment.pageNumber = Integer.parseInt(withdrawFragment.pointHistory.getCurrentPage());
                withdrawFragment.totalPages = withdrawFragment.pointHistory.getTotalPage();
                if (!withdrawFragment.adShown) {
                    if (withdrawFragment.pointHistory.getHomeNote() != null) {
                        withdrawFragment.noteWebView.setVisibility(View.VISIBLE);
                        withdrawFragment.noteWebView.getSettings().setJavaScriptEnabled(true);
                        withdrawFragment.noteWebView.setBackgroundColor(withdrawFragment.getActivity().getColor(R.color.cardBackColor));
                        withdrawFragment.noteWebView.loadDataWithBaseURL(null, withdrawFragment.pointHistory.getHomeNote(), "text/html", "UTF-8", null);
                    } else {
                        withdrawFragment.noteWebView.setVisibility(View.GONE);
                    }
                    // The withdraw tab's threshold is lower: 0 or 1 row gets the small ad and 2 or
                    // more get the big one. So a 2-row page gets the big ad here but the small ad
                    // on the point tab.
                    if ((withdrawFragment.pointHistory.getWalletList() != null && withdrawFragment.pointHistory.getWalletList().size() <= 1) || (withdrawFragment.pointHistory.getWalletList().isEmpty())) {
                        if (General_Methods.hasNativeSmallAd()) {
                            withdrawFragment.adLayout.setVisibility(View.VISIBLE);
                            withdrawFragment.adFrame.setVisibility(View.VISIBLE);
                            General_Methods.showSmallNativeAd(withdrawFragment.requireActivity(), withdrawFragment.adFrame);
                        } else {
                            withdrawFragment.adLayout.setVisibility(View.GONE);
                            withdrawFragment.adFrame.setVisibility(View.GONE);
                        }
                    } else if (withdrawFragment.pointHistory.getWalletList() != null && withdrawFragment.pointHistory.getWalletList().size() > 1) {
                        if (General_Methods.hasNativeBigAd()) {
                            withdrawFragment.adLayout.setVisibility(View.VISIBLE);
                            withdrawFragment.nativeAdFrame.setVisibility(View.VISIBLE);
                            View placementView = LayoutInflater.from(withdrawFragment.requireActivity()).inflate(R.layout.custom_native_placement, withdrawFragment.nativeAdFrame, false);
                            withdrawFragment.nativeAdFrame.addView(placementView);
                            General_Methods.showBigNativeAd(withdrawFragment.requireActivity(), withdrawFragment.nativeAdFrame);
                        } else {
                            withdrawFragment.adLayout.setVisibility(View.VISIBLE);
                            withdrawFragment.nativeAdFrame.setVisibility(View.GONE);
                        }
                    } else {
                        withdrawFragment.adLayout.setVisibility(View.VISIBLE);
                        withdrawFragment.nativeAdFrame.setVisibility(View.GONE);
                    }
                }
                withdrawFragment.adShown = true;
            } else {
                // A reply with no rows shows only the small native ad if one is available, and
                // otherwise hides the ad area.
                if (!withdrawFragment.adShown) {
                    if (General_Methods.hasNativeSmallAd()) {
                        withdrawFragment.adLayout.setVisibility(View.VISIBLE);
                        withdrawFragment.adFrame.setVisibility(View.VISIBLE);
                        General_Methods.showSmallNativeAd(withdrawFragment.requireActivity(), withdrawFragment.adFrame);
                    } else {
                        withdrawFragment.adLayout.setVisibility(View.GONE);
                        withdrawFragment.adFrame.setVisibility(View.GONE);
                    }
                }
                withdrawFragment.adShown = true;
            }
            // Unlike the point tab, this branch has no top ad step.
            withdrawFragment.emptyLayout.setVisibility(withdrawFragment.items.isEmpty() ? View.VISIBLE : View.GONE);
            withdrawFragment.historyList.setVisibility(withdrawFragment.items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // This runs for both tabs, but not after a reply dropped as a repeat, since those return
        // early.
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(loginView);
        } else {
            PreferenceHelper.showPoints(loginView);
        }
    }
}
