/*
 * Shows one paged history list in a RecyclerView and picks the adapter from the "type" extra:
 * types "17" and "35" use WithdrawHistory_Adapter with copy, help and ticket actions, and every
 * other type uses PointHistory_Adapter. onCreate binds the views and asks PointHistory_API for
 * page 1. Scrolling the NestedScrollView to its exact bottom asks for currentPage + 1 while
 * currentPage is below TotalPage. onHistoryResponse handles a page reply: it appends the wallet
 * list to the items list shared with the adapter and moves both counters forward. On the first
 * reply it accepts, it also sets up the note WebView and the native ad.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.PointHistory_API;
import com.telrevo.cashdabba.android.Adapter.PointHistory_Adapter;
import com.telrevo.cashdabba.android.Adapter.WithdrawHistory_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

import java.util.ArrayList;

public class PointHistoryGeneral_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView titleView, actionView;
    /**
     * Stays "0" when the intent carries no "type" extra; the values "17" and "35" switch the
     * screen to the withdraw adapter.
     */
    public String historyType = "0";
    public NestedScrollView scrollView;
    /**
     * The last page already merged into items. It starts at 1 so the first request is page 1, and
     * after that it is only set from a reply, never when a request is sent.
     */
    public int currentPage = 1;
    public PointHistory_Response pointHistory;
    /**
     * Stays 0 until the first reply with rows arrives, so the scroll listener's test (1 < 0) asks
     * for no further page before then.
     */
    public long TotalPage;
    /**
     * The same list object is handed to the adapter, so it is only appended to and then notified,
     * never replaced.
     */
    public final ArrayList<PointListItem_Response> items = new ArrayList<>();
    public FrameLayout adFrame, nativeAdFrame;
    public RelativeLayout adLayout;

    /**
     * Holds the row whose ticket screen is open, or -1 when none is. onTicketClick sets it and
     * onActivityResult reads it and resets it.
     */
    public int selectedPosition = -1;

    /**
     * Becomes true after the first reply this screen accepts, so later pages skip the video ad,
     * note and native ad set-up.
     */
    public boolean adShown = false;

    public WebView noteWebView;
    public RelativeLayout topAdLayout;
    public RelativeLayout walletLayout;

    /**
     * Only a RESULT_OK for request 1000 (the ticket screen) writes the returned "ticketId" into
     * the row, so that row next opens as "Check Ticket Status".
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // If selectedPosition is -1 or data is null, the lookup throws and the catch only
                // logs it, leaving the list unchanged.
                try {
                    items.get(selectedPosition).setRaisedTicketId(data.getStringExtra("ticketId"));
                    recyclerView.getAdapter().notifyItemChanged(selectedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared for every result, including failed or cancelled ones, so a later result cannot
        // reuse an old row index.
        selectedPosition = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System bar styling is applied only on API 26 (O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.layout_pointhistory);
        titleView = findViewById(R.id.tvDashTitle);
        actionView = findViewById(R.id.tvLogin);
        emptyImage = findViewById(R.id.ivHistoryError);
        recyclerView = findViewById(R.id.rvPointHistory);
        scrollView = findViewById(R.id.history_Scroll);
        noteWebView = findViewById(R.id.webviewNote);
        topAdLayout = findViewById(R.id.topAdLayout);
        walletLayout = findViewById(R.id.walletLayout);
        adFrame = findViewById(R.id.adFrame);
        nativeAdFrame = findViewById(R.id.nativeAdFrame);
        adLayout = findViewById(R.id.adLayout);
        // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
        titleView.setSelected(true);

        HomeMain_Response models = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        Intent intent = getIntent();
        // Without any extras, historyType keeps its default "0" and the point adapter is used.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("type")) {
                historyType = intent.getStringExtra("type");
            }
        }
        titleView.setText(intent.getStringExtra("title"));
        if (App_Preferences.getInstance().getBoolean("isLogin")) {
            PreferenceHelper.showPoints(actionView);
        } else {
            PreferenceHelper.showPoints(actionView);
        }
        // A logged-in user goes to Wallet_Activity, and anyone else gets the login prompt.
        walletLayout.setOnClickListener(view -> {
            if (PreferenceHelper.getBoolean("isLogin"))
                startActivity(new Intent(this, Wallet_Activity.class));
            else
                General_Methods.showLoginPrompt(PointHistoryGeneral_Activity.this);
        });
        // Set Data in Adapter...
        //region Adapter
        if (historyType.equals("17") || historyType.equals("35")) {
            // Withdraw rows get three actions, and all three first check the network.
            WithdrawHistory_Adapter adapter = new WithdrawHistory_Adapter(this, items, new WithdrawHistory_Adapter.ListItemClick() {
                @Override
                public void onLayoutClick(int position) {
                    // Copies the row's coupon code to the clipboard with the label "Copied Text".
                    // A null code does nothing, and being offline only shows a toast.
                    if (General_Methods.isNetworkAvailable(PointHistoryGeneral_Activity.this)) {
                        try {
                            String code = items.get(position).getCouponeCode();
                            if (code != null) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Copied Text", code);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(PointHistoryGeneral_Activity.this, "Copied!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(PointHistoryGeneral_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onHelpClick(int position) {
                    if (General_Methods.isNetworkAvailable(PointHistoryGeneral_Activity.this)) {
                        try {
                            // Only withdraw_type "10" opens QRPay_Details_Activity with the row
                            // id. Other types do nothing, and a null type throws inside the try
                            // and is only logged.
                            if (items.get(position).getWithdraw_type().equals("10")) {
                                startActivity(new Intent(PointHistoryGeneral_Activity.this, QRPay_Details_Activity.class).putExtra("withdrawID", items.get(position).getId()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        General_Methods.showActionDialog(PointHistoryGeneral_Activity.this, true, () -> {

                        });
                }

                @Override
                public void onTicketClick(int position) {
                    if (General_Methods.isNetworkAvailable(PointHistoryGeneral_Activity.this)) {
                        try {
                            // Recorded before launching so that onActivityResult can update this
                            // row once the ticket screen returns.
                            selectedPosition = position;
                            // A blank ticket id or "0" means none has been raised yet, so the
                            // screen opens as "Raise a Ticket". Otherwise it opens as "Check
                            // Ticket Status" with the existing ticketId. Both launches use request
                            // code 1000.
                            if (General_Methods.isBlank(items.get(position).getRaisedTicketId()) || items.get(position).getRaisedTicketId().equals("0")) {
                                startActivityForResult(new Intent(PointHistoryGeneral_Activity.this, HelpSupport_Activity.class).putExtra("withdrawId", items.get(position).getId().toString()).putExtra("transactionId", items.get(position).getTxnID()).putExtra("title", "Raise a Ticket"), 1000);
                            } else {
                                startActivityForResult(new Intent(PointHistoryGeneral_Activity.this, HelpSupport_Activity.class).putExtra("withdrawId", items.get(position).getId().toString()).putExtra("transactionId", items.get(position).getTxnID()).putExtra("title", "Check Ticket Status").putExtra("ticketId", items.get(position).getRaisedTicketId()), 1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        General_Methods.showActionDialog(PointHistoryGeneral_Activity.this, true, () -> {

                        });
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            // Point rows get the history type so the adapter can vary its layout; their help click
            // does nothing.
            PointHistory_Adapter adapter = new PointHistory_Adapter(this, items, historyType, new PointHistory_Adapter.HistoryItemClick() {
                public void onItemHelpClick(String title, String desc, String status) {


                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
        //endregion
        if (General_Methods.isNetworkAvailable(this)) {
            // Loads the first page. When offline, the dialog's action retries the same page-1
            // request.
            new PointHistory_API(this, historyType, String.valueOf(currentPage));
        } else {
            General_Methods.showActionDialog(this, true, () -> new PointHistory_API(this, historyType, String.valueOf(currentPage)));
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals the largest possible scroll. For example, with
                // content 3000 px tall and a viewport of 1200 px, it fires at scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Because currentPage does not move until a reply arrives, reaching the bottom
                    // twice can request the same page twice; onHistoryResponse drops the repeat.
                    if (currentPage < TotalPage) {
                        // the page field is updated from the response
                        new PointHistory_API(PointHistoryGeneral_Activity.this, historyType, String.valueOf(currentPage + 1));
                    }
                }
            }
        });
    }

    /**
     * Merges one page reply into the list, then sets the visibility of the list, empty image and
     * ad views.
     */
    public final void onHistoryResponse(PointHistory_Response response) {
        // A page asked for twice (the bottom reached again before its reply) is added once.
        if (!items.isEmpty() && Integer.parseInt(response.getCurrentPage()) <= currentPage) {
            return;
        }
        // The top ad area is shown for every reply this method accepts.
        topAdLayout.setVisibility(View.VISIBLE);
        this.pointHistory = response;
        // The video ad needs ads enabled globally, no earlier accepted reply (adShown is set
        // further down), and isShowAds equal to "1".
        if (General_Methods.isAdEnabled() && !adShown) {
            if (!General_Methods.isBlank(pointHistory.getIsShowAds()))
                if (pointHistory.getIsShowAds().equals("1")) {
                    General_Methods.showVideoAd(this, null);
                }
        }
        // A reply counts as having rows when either its wallet list or its data list is non-empty,
        // but only the wallet list is appended.
        if ((pointHistory.getWalletList() != null && pointHistory.getWalletList().size() > 0) || (pointHistory.getData() != null && pointHistory.getData().size() > 0)) {
            // For example, with 10 rows loaded and 10 new ones, notifyItemRangeInserted(10, 10)
            // runs; on an empty list a full refresh runs instead.
            int insertion_pos = items.size();
            items.addAll(pointHistory.getWalletList());
            if (insertion_pos == 0) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                recyclerView.getAdapter().notifyItemRangeInserted(insertion_pos, pointHistory.getWalletList().size());
            }
            // These two values drive the scroll listener's next request and the duplicate check
            // above.
            TotalPage = pointHistory.getTotalPage();
            currentPage = Integer.parseInt(pointHistory.getCurrentPage());
            if (!adShown) {
                if (pointHistory.getHomeNote() != null) {
                    noteWebView.setVisibility(View.VISIBLE);
                    WebSettings settings = noteWebView.getSettings();
                    // The reply's note HTML is rendered with JavaScript on, over the card
                    // background colour.
                    settings.setJavaScriptEnabled(true);
                    noteWebView.setBackgroundColor(getColor(R.color.cardBackColor));
                    noteWebView.loadDataWithBaseURL(null, pointHistory.getHomeNote(), "text/html", "UTF-8", null);
                } else {
                    noteWebView.setVisibility(View.GONE);
                }
                // A page with 0 to 2 rows gets the small native ad and one with 3 or more gets the
                // big one. The last else is reached only when the wallet list is null.
                if ((pointHistory.getWalletList() != null && pointHistory.getWalletList().size() <= 2) || (pointHistory.getWalletList().isEmpty())) {
                    if (General_Methods.hasNativeSmallAd()) {
                        adLayout.setVisibility(View.VISIBLE);
                        adFrame.setVisibility(View.VISIBLE);
                        General_Methods.showSmallNativeAd(this, adFrame);
                    } else {
                        adLayout.setVisibility(View.GONE);
                        adFrame.setVisibility(View.GONE);
                    }
                } else if (pointHistory.getWalletList() != null && pointHistory.getWalletList().size() > 2) {
                    if (General_Methods.hasNativeBigAd()) {
                        adLayout.setVisibility(View.VISIBLE);
                        nativeAdFrame.setVisibility(View.VISIBLE);
                        // The placement view is inflated without attaching and then added by hand,
                        // so it is in the frame before showBigNativeAd fills it.
                        View placementView = LayoutInflater.from(this).inflate(com.telrevo.cashdabba.android.R.layout.custom_native_placement, nativeAdFrame, false);
                        nativeAdFrame.addView(placementView);
                        General_Methods.showBigNativeAd(this, nativeAdFrame);
                    } else {
                        adLayout.setVisibility(View.VISIBLE);
                        nativeAdFrame.setVisibility(View.GONE);
                    }
                } else {
                    adLayout.setVisibility(View.VISIBLE);
                    nativeAdFrame.setVisibility(View.GONE);
                }
            }
            adShown = true;
        } else {
            // A reply with no rows shows only the small native ad if one is available, and
            // otherwise hides the ad area.
            if (!adShown) {
                if (General_Methods.hasNativeSmallAd()) {
                    adLayout.setVisibility(View.VISIBLE);
                    adFrame.setVisibility(View.VISIBLE);
                    General_Methods.showSmallNativeAd(this, adFrame);
                } else {
                    adLayout.setVisibility(View.GONE);
                    adFrame.setVisibility(View.GONE);
                }
            }
            adShown = true;
        }
        // These visibilities follow all the rows loaded so far, not just this page.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyImage.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The top ad is drawn only when the reply carries one with a non-blank image; any
        // exception from it is only logged.
        try {
            if (pointHistory.getTopAds() != null) {
                if (!General_Methods.isBlank(pointHistory.getTopAds().getImage()))
                    General_Methods.showTopAd(this, findViewById(R.id.layoutTopAds), pointHistory.getTopAds());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
