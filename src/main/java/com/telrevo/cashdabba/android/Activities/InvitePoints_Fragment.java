/*
 * Builds the invite-points history screen: it inflates the layout and binds a vertical
 * RecyclerView to a PointHistory_Adapter over the fragment's items list with history type "13". It
 * also hooks a scroll listener that is handed this fragment. When a network is available, it
 * starts a PointHistory_API request for that type and page 1; otherwise it shows an action dialog
 * whose retry runnable also holds this fragment. Through that reference, the helpers can reach the
 * public page fields and the shared list.
 */
package com.telrevo.cashdabba.android.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.cashdabba.android.API_Calling.PointHistory_API;
import com.telrevo.cashdabba.android.Adapter.PointHistory_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

import java.util.ArrayList;

public class InvitePoints_Fragment extends Fragment {

    public RecyclerView recyclerView;
    public NestedScrollView scrollView;
    public WebView webView;
    /**
     * Fixed at 1 by the constructor and used for the first request; currentPage and totalPages are
     * the non-final fields left for paging changes.
     */
    public final int page;
    /** The last page loaded and the number of pages, from the responses; 0 pages until the first. */
    public int currentPage = 1;
    public long totalPages;
    public final String historyType;
    public final ArrayList items;

    public InvitePoints_Fragment() {
        page = 1;
        // Passed unchanged to both the adapter and the API request, so both work with the same
        // history type.
        historyType = "13";
        items = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_invite_points_, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        webView = view.findViewById(R.id.web);
        LinearLayout dataNotFoundLayout = view.findViewById(R.id.data_not_found);
        LinearLayout noInternetLayout = view.findViewById(R.id.no_internet_await);
        scrollView = view.findViewById(R.id.nested_scroll);
        // Built after the constructor has set items and historyType, so the adapter receives the
        // final list and type code.
        PointHistory_Adapter adapter = new PointHistory_Adapter(getActivity(), items, historyType, new InvitePointsItemClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        // The listener receives this fragment, so it can read currentPage, totalPages and page
        // through their public fields.
        scrollView.setOnScrollChangeListener(new InvitePointsScrollListener(this));

        if (General_Methods.isNetworkAvailable(getActivity())) {
            // page is sent as its decimal string, "1" here; the request object is not stored, so
            // the fragment keeps no handle to it.
            new PointHistory_API(getActivity(), historyType, String.valueOf(page));
        } else {
            // Offline, no request is made; the retry runnable keeps this fragment so a later run
            // can reach the same fields.
            General_Methods.showActionDialog(getActivity(), true, new InvitePointsRetryRunnable(this));
        }
        return view;
    }
}
