/*
 * Shows withdrawal options as a two-column grid. onCreate binds the views, shows the points
 * balance and a title from the launching intent. It then creates Withdraw_API at once, or, when
 * offline, through a retry dialog. bindWithdrawData takes a Withdraw_Response and appends its
 * types to the shared items list. It then wires the adapter and click listener and switches
 * between the grid and the empty layout. It also shows a small native ad and a top banner when
 * they are available.
 */
package com.telrevo.cashdabba.android.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.Withdraw_API;
import com.telrevo.cashdabba.android.Adapter.Withdraw_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.WithdrawItem_Response;
import com.telrevo.cashdabba.android.Response.Withdraw_Response;

import java.util.ArrayList;

public class Withdraw_Activity extends AppCompatActivity
{

    public RecyclerView itemRecycler;
    public TextView statusText, titleText;
    public RelativeLayout contentLayout;
    public Withdraw_Response withdrawResponse;
    public LinearLayout emptyLayout;
    public FrameLayout adContainer;
    /**
     * The adapter holds this same list object, and WithdrawItemClickListener reads entries by adapter
     * position, so items must keep the adapter's order.
     */
    public final ArrayList<WithdrawItem_Response> items = new ArrayList<>();

    /**
     * The balance is redrawn on every resume so it is re-read each time the activity returns to
     * the foreground; both login branches make the same showPoints call.
     */
    @Override public final void onResume( )
    { super.onResume( );
        if (PreferenceHelper.getBoolean("isLogin")) PreferenceHelper.showPoints(statusText);
        else PreferenceHelper.showPoints(statusText);
    }
    /**
     * bindWithdrawData writes into these view fields, so they are all looked up before any request
     * is created.
     */
    @Override public final void onCreate(Bundle savedInstanceState)
    { super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) General_Methods.applySystemBars(this);
        setContentView(R.layout.activity_withdraw);
        itemRecycler = findViewById(R.id.recyclerview);
        statusText = findViewById(R.id.singleCode);
        emptyLayout = findViewById(R.id.emptyLayout);
        titleText = findViewById(R.id.title);
        contentLayout = findViewById(R.id.content);
        RelativeLayout progressBar = findViewById(R.id.progress);
        adContainer = findViewById(R.id.adContainer);

        HomeMain_Response homeMainResponse = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response",new Gson(),HomeMain_Response.class);
        if (PreferenceHelper.getBoolean("isLogin")) PreferenceHelper.showPoints(statusText);
        else PreferenceHelper.showPoints(statusText);
        // The title comes from the intent's "title" extra; without it getStringExtra returns null
        // and the TextView shows empty text.
        titleText.setText(getIntent().getStringExtra("title"));
        this.titleText.setSelected(true);
        // When General_Methods.isNetworkAvailable returns false, WithdrawRetryRunnable is handed to General_Methods.showActionDialog
        // and creates the same Withdraw_API later. Otherwise the API is created at once.
        if (!General_Methods.isNetworkAvailable(Withdraw_Activity.this))
            General_Methods.showActionDialog(Withdraw_Activity.this,true,
                    new WithdrawRetryRunnable(Withdraw_Activity.this));
        else new Withdraw_API(Withdraw_Activity.this);
    }
    
    /**
     * Makes the content area visible even when the list turns out empty, so the empty layout can
     * show inside it.
     */
    public final void bindWithdrawData(Withdraw_Response response)
    { contentLayout.setVisibility(View.VISIBLE);
        this.withdrawResponse = response;
        // A null or empty type list skips adapter setup, leaving the recycler without an adapter;
        // the visibility lines below then hide it.
        if (withdrawResponse.getType() != null && withdrawResponse.getType().size() > 0)
        { items.addAll(withdrawResponse.getType());
            WithdrawItemClickListener itemClick = new WithdrawItemClickListener(Withdraw_Activity.this);
            Withdraw_Adapter itemAdapter = new Withdraw_Adapter();
            itemAdapter.activity = Withdraw_Activity.this;
            itemAdapter.inflater = LayoutInflater.from(Withdraw_Activity.this);
            itemAdapter.listener = itemClick;
            itemAdapter.items = items;
            // With two columns, five options fill three rows and the last row has one cell.
            itemRecycler.setLayoutManager(new GridLayoutManager(Withdraw_Activity.this, 2));
            itemRecycler.setAdapter(itemAdapter);
        }
        // Exactly one of the recycler and emptyLayout is visible, decided by whether items is
        // empty after the append.
        itemRecycler.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The ad container is shown only when a small native ad is available; otherwise it is
        // collapsed to GONE so it takes no space.
        if (General_Methods.hasNativeSmallAd())
        { adContainer.setVisibility(View.VISIBLE);
            General_Methods.showSmallNativeAd(Withdraw_Activity.this,adContainer);
        }
        else adContainer.setVisibility(View.GONE);
        // The top banner is shown only when topAds exists and General_Methods.isBlank on its image
        // returns false. Any exception from it is printed and never leaves this method.
        try
        { if (withdrawResponse.getTopAds() != null && !General_Methods.isBlank(withdrawResponse.getTopAds().getImage()))
                General_Methods.showTopAd(Withdraw_Activity.this, findViewById(R.id.ad_layout), withdrawResponse.getTopAds()); }
        catch (Exception e)
        { e.printStackTrace(); }
    } }
