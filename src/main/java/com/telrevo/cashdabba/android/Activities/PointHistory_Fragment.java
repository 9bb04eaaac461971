/*
 * Shows the user's point history as a vertical list and requests it page by page. When the view is
 * created, the fragment wires its views, attaches an adapter over the shared items list, and
 * requests page 1 through PointHistory_API. If the network is down, that request is deferred into
 * the retry action of a dialog. Scrolling to the very bottom requests page + 1 while page is below
 * maxPage. onActivityResult writes a returned ticket id into the row recorded in pendingPosition.
 */
package com.telrevo.cashdabba.android.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.PointHistory_API;
import com.telrevo.cashdabba.android.Adapter.PointHistory_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

import java.util.ArrayList;

public class PointHistory_Fragment extends Fragment {
    public RecyclerView recyclerView;
    public WebView webView;
    /**
     * Current page number, starting at 1. The bottom-scroll listener compares it with maxPage and
     * asks for the page after it.
     */
    public int page = 1;
    public long maxPage;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public ImageView logoImage;
    public RelativeLayout emptyLayout, headerLayout;
    public PointHistory_Response pointHistory;

    /**
     * Index of the row waiting for a result from another screen, or -1 when none is waiting.
     * onActivityResult resets it to -1 on every result.
     */
    public int pendingPosition = -1;

    /**
     * History type sent to both the adapter and every PointHistory_API request, so they all refer
     * to the same kind of history.
     */
    public final String historyType = "0";
    /**
     * Backing list handed to the adapter. It is final, so the adapter and onActivityResult always
     * work on the same instance.
     */
    public final ArrayList<PointListItem_Response> items = new ArrayList<>();
    public boolean loading = false;
    public FrameLayout progressFrame, errorFrame;
    public FrameLayout adFrame, nativeAdFrame;
    public RelativeLayout topAdLayout, adLayout;
    public LinearLayout layoutTopAds;
    public WebView noteWebView;
    public boolean adShown = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_point_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        webView = view.findViewById(R.id.webView);
        logoImage = view.findViewById(R.id.logo_image);
        emptyLayout = view.findViewById(R.id.emptyMainLayout);
        scrollView = view.findViewById(R.id.scroll_view);
        contentLayout = view.findViewById(R.id.contentMainLayout);
        progressFrame = view.findViewById(R.id.shimmer_layout);
        errorFrame = view.findViewById(R.id.errorView);
        headerLayout = view.findViewById(R.id.headerLayout);
        topAdLayout = view.findViewById(R.id.topAdLayout);
        layoutTopAds = view.findViewById(R.id.layoutTopAds);
        noteWebView = view.findViewById(R.id.webviewNote);
        adLayout = view.findViewById(R.id.adLayout);
        adFrame = view.findViewById(R.id.adFrame);
        nativeAdFrame = view.findViewById(R.id.nativeAdFrame);


        HomeMain_Response homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        // The adapter receives this fragment's items list and historyType, plus a row-click
        // callback with an empty body.
        PointHistory_Adapter historyAdapter = new PointHistory_Adapter(getActivity(), items, historyType, new PointHistory_Adapter.HistoryItemClick() {


        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(historyAdapter);

        // With no connection, the first request is wrapped in the dialog's action lambda instead
        // of being sent now. The lambda captures page when it runs, which is 1 on a fresh view.
        if (!General_Methods.isNetworkAvailable(getActivity())) {
            General_Methods.showActionDialog(getActivity(), true, () -> new PointHistory_API(getActivity(), historyType, String.valueOf(page)));
        } else {
            new PointHistory_API(getActivity(), historyType, String.valueOf(page));
        }

        // Load the next page once the list is scrolled to the bottom
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True only when the scroll offset equals the content height minus the viewport
            // height, that is, exactly at the bottom. For example, with content 2400 px tall and a
            // viewport of 1800 px, this fires at scrollY 600.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                if (page < maxPage) {
                    // Asks for the page after the current one. This listener does not change page
                    // itself.
                    new PointHistory_API(PointHistory_Fragment.this.getActivity(), PointHistory_Fragment.this.historyType, String.valueOf(page + 1));
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 1000 updates a row. Any other result just clears
        // pendingPosition below.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // If pendingPosition is -1 or out of range, or data is null, the exception is caught
            // and printed, and the list is left unchanged.
            try {
                items.get(pendingPosition).setRaisedTicketId(data.getStringExtra("ticketId"));
                // Redraws only the changed row, so the new ticket id appears without rebinding the
                // whole list.
                recyclerView.getAdapter().notifyItemChanged(pendingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingPosition = -1;

    }
}
