/*
 * Lists withdraw entries of type "17" in a RecyclerView inside a NestedScrollView. Pages are
 * requested through PointHistory_API, and the next page is asked for when the scroll reaches the
 * bottom. The items list is handed to WithdrawHistory_Adapter, whose row callbacks raise or check
 * a support ticket, open QR payment details, or copy a coupon code. Ticket screens are launched
 * for a result with request code 1000, and clickedPosition remembers which row to update when a
 * ticket id comes back.
 */
package com.telrevo.cashdabba.android.Activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.PointHistory_API;
import com.telrevo.cashdabba.android.Adapter.WithdrawHistory_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

import java.util.ArrayList;

public class WithdrawHistory_Fragment extends Fragment {
    public RecyclerView historyList;
    public WebView webView;
    public ImageView emptyImage;
    public RelativeLayout emptyLayout;
    /**
     * Passed to the adapter; the positions its callbacks report are used as indexes into this
     * list.
     */
    final ArrayList<PointListItem_Response> items = new ArrayList<>();
    PointHistory_Response pointHistory;
    int pageNumber = 1;
    long totalPages;
    boolean isLoading = false;
    NestedScrollView scrollView;
    /**
     * The type value sent with every PointHistory_API request made here.
     */
    final String type = "17";
    RelativeLayout headerLayout;
    FrameLayout adViewContainer,adContainer;
    FrameLayout adFrame, nativeAdFrame;
    RelativeLayout topAdLayout, adLayout;
    WebView noteWebView;
    boolean adShown = false;
    /**
     * -1 means no ticket screen is pending; it is set on a ticket tap and reset after any activity
     * result.
     */
    private int clickedPosition = -1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.greenpay_point_history_fragment, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    items.get(clickedPosition).setRaisedTicketId(data.getStringExtra("ticketId"));
                    historyList.getAdapter().notifyItemChanged(clickedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        clickedPosition = -1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        historyList = view.findViewById(R.id.historylist);
        webView = view.findViewById(R.id.webview);
        emptyImage = view.findViewById(R.id.emptyImage);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        scrollView = view.findViewById(R.id.scrollview);
        adViewContainer = view.findViewById(R.id.ad_view_container);
        adContainer = view.findViewById(R.id.ad_container);
        headerLayout = view.findViewById(R.id.headerLayout);
        topAdLayout = view.findViewById(R.id.topAdLayout);
        noteWebView = view.findViewById(R.id.webviewNote);
        adLayout = view.findViewById(R.id.adLayout);
        adFrame = view.findViewById(R.id.adFrame);
        nativeAdFrame = view.findViewById(R.id.nativeAdFrame);
        emptyImage = view.findViewById(R.id.emptyImage);
        HomeMain_Response homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        // Every row callback checks the network before acting.
        WithdrawHistory_Adapter adapter = new WithdrawHistory_Adapter(getActivity(), items, new WithdrawHistory_Adapter.ListItemClick() {
            @Override
            public void onTicketClick(int position) {
                if (General_Methods.isNetworkAvailable(getActivity())) {
                    try {
                        clickedPosition = position;
                        // A blank or "0" ticket id means no ticket exists yet, so "Raise a Ticket"
                        // opens without a ticketId. Otherwise "Check Ticket Status" opens with the
                        // existing id. Both pass the withdraw id as a string plus the transaction
                        // id, and use code 1000 so onActivityResult receives the result.
                        if (General_Methods.isBlank(items.get(position).getRaisedTicketId()) || items.get(position).getRaisedTicketId().equals("0")) {
                            startActivityForResult(new Intent(getActivity(), HelpSupport_Activity.class)
                                    .putExtra("withdrawId", items.get(position).getId().toString())
                                    .putExtra("transactionId", items.get(position).getTxnID())
                                    .putExtra("title", "Raise a Ticket"), 1000);
                        } else {
                            startActivityForResult(new Intent(getActivity(), HelpSupport_Activity.class)
                                    .putExtra("withdrawId", items.get(position).getId().toString())
                                    .putExtra("transactionId", items.get(position).getTxnID())
                                    .putExtra("title", "Check Ticket Status")
                                    .putExtra("ticketId", items.get(position).getRaisedTicketId()), 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    General_Methods.showActionDialog(getActivity(),true,() -> {

                    });
                }
            }

            @Override
            public void onHelpClick(int position) {
                if (General_Methods.isNetworkAvailable(getActivity())) {
                    try {
                        // Only rows with withdraw_type "10" open QR payment details, passing the
                        // id as returned; any other type does nothing.
                        if(items.get(position).getWithdraw_type().equals("10")) {
                            Intent intent = new Intent(getActivity(), QRPay_Details_Activity.class);
                            intent.putExtra("withdrawID", items.get(position).getId());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    General_Methods.showActionDialog(getActivity(),true,() -> {

                    });
                }
            }

            @Override
            public void onLayoutClick(int position) {
                if (General_Methods.isNetworkAvailable(getActivity())) {
                    try {
                        // A null coupon code does nothing; otherwise the code is put on the
                        // clipboard as plain text and a toast confirms it.
                        String code = items.get(position).getCouponeCode();
                        if (code!=null) {
                            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", code);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(requireContext(), "Copied!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        historyList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        historyList.setAdapter(adapter);
        // When offline, the action dialog's callback issues the page-one request, so the first
        // load is retried from the dialog; when online, page one is requested directly.
        if (!General_Methods.isNetworkAvailable(getActivity())) {
            General_Methods.showActionDialog(getActivity(),true,() -> new PointHistory_API(getActivity(),type,String.valueOf(pageNumber)));
        }
        else {
            new PointHistory_API(getActivity(),type,String.valueOf(pageNumber));
        }
        // The cast selects NestedScrollView's own listener interface for the lambda.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // load the next page once the list is scrolled to the bottom
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // The bottom is reached when scrollY equals the child's height minus the
                // viewport's, for example 2400 − 1600 = 800. With pageNumber 1 and totalPages 3,
                // that requests page "2".
                if (pageNumber < totalPages) {
                    new PointHistory_API(getActivity(),type,String.valueOf(pageNumber + 1));
                }
            }
        });

    }
}
