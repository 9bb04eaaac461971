/*
 * Lists offerwall entries and sends a tapped entry to General_Methods.handleRedirect. onCreate
 * binds the views, shows the points in the header and starts Offerwalls_API, either at once or,
 * when offline, from the retry action of a dialog. showOffers takes a response body, keeps it in
 * offerWallsResponse and builds either the list or the empty view. It also shows the top ad when
 * one is present. Tapping the wallet header needs a network connection and a logged-in user.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.Offerwalls_API;
import com.telrevo.cashdabba.android.Adapter.Offerwalls_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.OfferWalls_Response;

import java.util.List;

public class Offerwalls_Activity extends AppCompatActivity {
    public RecyclerView offerList;
    public RelativeLayout walletLayout;
    public TextView headerText;
    /**
     * Kept so the item-click listener can read entries from the same response that fills the
     * adapter.
     */
    public OfferWalls_Response offerWallsResponse;
    public LinearLayout contentLayout, emptyLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.activity_offerwall);
        walletLayout = findViewById(R.id.walletLayout);
        headerText = findViewById(R.id.headerText);
        contentLayout = findViewById(R.id.contentLayout);
        offerList = findViewById(R.id.offerList);
        emptyLayout = findViewById(R.id.emptyLayout);

        HomeMain_Response homeDataList_response = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(headerText);
        } else {
            PreferenceHelper.showPoints(headerText);
        }

        // When offline, the API request waits until the dialog's action runs. When online, it
        // starts right away.
        if (!General_Methods.isNetworkAvailable(Offerwalls_Activity.this)) {
            General_Methods.showActionDialog(Offerwalls_Activity.this, true, new Runnable() {
                @Override
                public void run() {
                    new Offerwalls_API(Offerwalls_Activity.this);
                }
            });
        } else {
            new Offerwalls_API(Offerwalls_Activity.this);
        }

        // Offline shows a toast. Online and logged in opens Wallet_Activity. Online but not logged
        // in shows the login prompt.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (General_Methods.isNetworkAvailable(Offerwalls_Activity.this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        startActivity(new Intent(Offerwalls_Activity.this, Wallet_Activity.class));
                        return;
                    } else {
                        General_Methods.showLoginPrompt(Offerwalls_Activity.this);
                    }
                } else {
                    Toast.makeText(Offerwalls_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public final void showOffers(OfferWalls_Response body) {
        offerWallsResponse = body;
        contentLayout.setVisibility(View.VISIBLE);
        // A null list or a list of size 0 both take the else branch, which shows emptyLayout and
        // hides the RecyclerView.
        if (offerWallsResponse.getDataItems() != null && offerWallsResponse.getDataItems().size() > 0) {

            List<OfferWalls_Response.DataItem> dataItems = offerWallsResponse.getDataItems();
            // The adapter is set up through its public fields. All four fields are assigned here
            // before setAdapter hands it to the RecyclerView.
            Offerwalls_Adapter adapter = new Offerwalls_Adapter();
            adapter.activity = this;
            adapter.items = dataItems;
            adapter.inflater = LayoutInflater.from(this);
            adapter.itemClick = new Offerwalls_Adapter.ItemClick() {
                @Override
                public void onItemClick(int position) {
                    // The tapped position indexes the stored response's list, the same list given
                    // to the adapter. Its fields are passed to handleRedirect in this order:
                    // screen, title, url, id, TaskId, eventName, packageName.
                    String screen = offerWallsResponse.getDataItems().get(position).getScreenNo();
                    String title = offerWallsResponse.getDataItems().get(position).getTitle();
                    String url = offerWallsResponse.getDataItems().get(position).getUrl();
                    String id = offerWallsResponse.getDataItems().get(position).getId();
                    String TaskId = offerWallsResponse.getDataItems().get(position).getTaskId();
                    String image = offerWallsResponse.getDataItems().get(position).getImage();
                    String eventName = offerWallsResponse.getDataItems().get(position).getEventName();
                    String packageName = offerWallsResponse.getDataItems().get(position).getPackageName();
                    General_Methods.handleRedirect(Offerwalls_Activity.this, screen, title, url, id, TaskId, eventName, packageName);
                }
            };
            // A vertical, non-reversed linear layout manager is attached before the adapter.
            offerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            offerList.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            offerList.setVisibility(View.GONE);
        }

        // The top ad is shown only when topAds is not null and its image is not empty. Any
        // exception here is caught and printed, so the offer list built above stays on screen.
        try {
            if (offerWallsResponse.getTopAds() != null && !General_Methods.isNullOrEmpty(offerWallsResponse.getTopAds().getImage())) {
                General_Methods.showTopAd(Offerwalls_Activity.this, findViewById(R.id.topAdsLayout), offerWallsResponse.getTopAds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
