/*
 * Builds the invite-history screen: it inflates the layout, binds a vertical RecyclerView to an
 * InvitePersonHistory_Adapter that reads the fragment's own items list, and attaches a scroll
 * listener to the NestedScrollView. When no network is available, it shows an action dialog. The
 * fragment and the adapter hold the same list object, so whatever is placed in items is what the
 * adapter reads.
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

import com.telrevo.cashdabba.android.Adapter.InvitePersonHistory_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

import java.util.ArrayList;

public class InvitePerson_Fragment extends Fragment {

    public RecyclerView recyclerView;
    public NestedScrollView scrollView;
    public WebView webView;
    /**
     * Given to the adapter by reference in onCreateView; being final, that link survives for the
     * fragment's lifetime.
     */
    public final ArrayList items = new ArrayList();
    public InvitePerson_Fragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_invite_person_, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        webView = view.findViewById(R.id.web);
        LinearLayout dataNotFoundLayout = view.findViewById(R.id.data_not_found);
        LinearLayout noInternetLayout = view.findViewById(R.id.no_internet_await);
        scrollView = view.findViewById(R.id.nested_scroll);
        InvitePersonHistory_Adapter adapter = new InvitePersonHistory_Adapter();
        // The adapter takes its inflater and list as plain fields rather than constructor
        // arguments, so both are assigned before setAdapter attaches it.
        adapter.inflater = LayoutInflater.from(getActivity());
        adapter.items = items;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        scrollView.setOnScrollChangeListener(new InvitePersonScrollListener());

        // Only the offline case is handled here; when online, this method starts no loading, so
        // items stays as it is.
        if (!General_Methods.isNetworkAvailable(getActivity())) {
            General_Methods.showActionDialog(getActivity(), true, new InvitePersonOfflineNoOpRunnable());
        }
        return view;
    }
}
