/*
 * Shows a two-column grid of games, an optional top ad and up to three ongoing-game thumbnails
 * from a Games_Response, under a header with points and a wallet shortcut. onCreate binds the
 * views and sets the wallet click. onResume creates a Games_API on each resume: at once when
 * online, or through the Runnable handed to General_Methods.showActionDialog when offline.
 * displayGames stores the response in gamesResponse, and its click listeners read that field when
 * tapped rather than a copy, so they act on whatever response was passed in last.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.API_Calling.Games_API;
import com.telrevo.cashdabba.android.Adapter.Games_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;
import com.telrevo.cashdabba.android.Response.Games_Response;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;

import java.util.List;

public class Games_Activity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set only by displayGames. The grid and ongoing-games listeners read it at click time, so a
     * later displayGames call changes what a listener built earlier opens.
     */
    public Games_Response gamesResponse;

    public RelativeLayout walletLayout,ongoingGamesLayout,ongoingImagesLayout;
    public TextView headerText;
    public LinearLayout contentLayout,emptyLayout;
    public RecyclerView gamesRecyclerView;
    /**
     * Three fixed thumbnail slots, filled from the first three entries of getOngoingGames; any
     * entries after the third get no slot.
     */
    public RoundedImageView ongoingImage1,ongoingImage2,ongoingImage3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // applySystemBars runs only on API 26 (O) and newer; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(Games_Activity.this);
        }

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.games_activity);

        walletLayout = findViewById(R.id.walletLayout);
        headerText = findViewById(R.id.headerText);
        contentLayout = findViewById(R.id.contentLayout);
        gamesRecyclerView = findViewById(R.id.gamesRecyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        ongoingGamesLayout = findViewById(R.id.ongoingGamesLayout);
        ongoingImagesLayout = findViewById(R.id.ongoingImagesLayout);
        ongoingImage1 = findViewById(R.id.ongoingImage1);
        ongoingImage2 = findViewById(R.id.ongoingImage2);
        ongoingImage3 = findViewById(R.id.ongoingImage3);

        HomeMain_Response homeMain = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        if(PreferenceHelper.getBoolean("isLogin"))
        {
            // Both branches pass headerText to PreferenceHelper.showPoints, so the header is
            // filled whether or not isLogin is set.
            PreferenceHelper.showPoints(headerText);
        } else {
            PreferenceHelper.showPoints(headerText);
        }

        // Offline shows a toast. Online with "isLogin" set opens the wallet. Online without it
        // goes to General_Methods.showLoginPrompt.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (General_Methods.isNetworkAvailable(Games_Activity.this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        Intent intent = new Intent(Games_Activity.this, Wallet_Activity.class);
                        startActivity(intent);
                    } else {
                        General_Methods.showLoginPrompt(Games_Activity.this);
                    }
                } else {
                    Toast.makeText(Games_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void displayGames(Games_Response gamesResponse) {
        this.gamesResponse = gamesResponse;
        // contentLayout is made visible on every call, even when there are no games, because the
        // grid and the empty view both sit inside it.
        contentLayout.setVisibility(View.VISIBLE);

        // A null list and an empty list both take the else branch. For example, a response with 0
        // games shows emptyLayout and hides the grid.
        if(this.gamesResponse.getMoreGames() != null && this.gamesResponse.getMoreGames().size() > 0) {
            List<DataListIem_Response> dataList = this.gamesResponse.getMoreGames();
            emptyLayout.setVisibility(View.GONE);
            gamesRecyclerView.setVisibility(View.VISIBLE);

            // The listener finds the item by position in gamesResponse's current list, not in
            // dataList, so the position must be valid in that list when the tap happens.
            Games_Adapter.ItemClick listener = new Games_Adapter.ItemClick() {
                @Override
                public void onItemClick(int position) {
                    // Ignore clicks during the first second after boot
                    if (SystemClock.elapsedRealtime() < 1000) {
                        return;
                    }
                    // The tapped row's screen number, title, url, offer id, event name and package
                    // name are read on each tap and passed to General_Methods.handleRedirect.
                    General_Methods.handleRedirect(Games_Activity.this, Games_Activity.this.gamesResponse.getMoreGames().get(position).getScreenNo(),
                            Games_Activity.this.gamesResponse.getMoreGames().get(position).getTitle(),
                            Games_Activity.this.gamesResponse.getMoreGames().get(position).getUrl(),
                            Games_Activity.this.gamesResponse.getMoreGames().get(position).getOfferid(),
                            Games_Activity.this.gamesResponse.getMoreGames().get(position).getOfferid(),
                            Games_Activity.this.gamesResponse.getMoreGames().get(position).getEventName(),
                            Games_Activity.this.gamesResponse.getMoreGames().get(position).getPackageName());
                }
            };

            // The adapter is set up by assigning its fields directly. All four are set before
            // setAdapter attaches it to the RecyclerView.
            Games_Adapter adapter = new Games_Adapter();
            adapter.activity = Games_Activity.this;
            adapter.items = dataList;
            adapter.inflater = LayoutInflater.from(Games_Activity.this);
            adapter.itemClickListener = listener;

            // A new 2-span GridLayoutManager is set on every call. Five games therefore take three
            // rows: two, two and one.
            gamesRecyclerView.setLayoutManager(new GridLayoutManager(Games_Activity.this, 2));
            gamesRecyclerView.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            gamesRecyclerView.setVisibility(View.GONE);
        }

        // The ad shows only when getTopAds is non-null and General_Methods.isBlank rejects its image.
        // Any exception here is printed and swallowed, so the ongoing-games section still runs.
        try {
            if(this.gamesResponse.getTopAds() != null && !General_Methods.isBlank(this.gamesResponse.getTopAds().getImage())) {
                // topAdsLayout is looked up only when there is an ad to place in it.
                LinearLayout topAdsLayout = findViewById(R.id.topAdsLayout);

                General_Methods.showTopAd(Games_Activity.this, topAdsLayout, this.gamesResponse.getTopAds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ONGOING GAMES
        if(this.gamesResponse.getOngoingGames() != null && this.gamesResponse.getOngoingGames().size() > 0) {
            ongoingGamesLayout.setVisibility(View.VISIBLE);

            // The whole ongoing section leads to one place, built from the response's top-level
            // screen number, event name and package name. The four middle arguments are empty
            // strings.
            ongoingGamesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    General_Methods.handleRedirect(Games_Activity.this, Games_Activity.this.gamesResponse.getScreenNo(),
                            "",
                            "",
                            "",
                            "",
                            Games_Activity.this.gamesResponse.getEventName(),
                            Games_Activity.this.gamesResponse.getPackageName());
                }
            });

            // Slot k shows entry k-1 only when the list has at least k entries. With 2 ongoing
            // games, images 1 and 2 load and image 3 is hidden.
            if(this.gamesResponse.getOngoingGames() != null && this.gamesResponse.getOngoingGames().size() >= 1) {
                ongoingImagesLayout.setVisibility(View.VISIBLE);

                ongoingImage1.setVisibility(View.VISIBLE);
                // Glide.with(activity) ties the image load to this activity's lifecycle, and the
                // image arrives in the view asynchronously.
                Glide.with(Games_Activity.this).load(this.gamesResponse.getOngoingGames().get(0).getImage()).into(ongoingImage1);

                if(this.gamesResponse.getOngoingGames() != null && this.gamesResponse.getOngoingGames().size() >= 2) {
                    ongoingImage2.setVisibility(View.VISIBLE);
                    Glide.with(Games_Activity.this).load(this.gamesResponse.getOngoingGames().get(1).getImage()).into(ongoingImage2);
                } else {
                    ongoingImage2.setVisibility(View.GONE);
                }

                if(this.gamesResponse.getOngoingGames() != null && this.gamesResponse.getOngoingGames().size() >= 3) {
                    ongoingImage3.setVisibility(View.VISIBLE);
                    Glide.with(Games_Activity.this).load(this.gamesResponse.getOngoingGames().get(2).getImage()).into(ongoingImage3);
                } else {
                    ongoingImage3.setVisibility(View.GONE);
                }

            } else {
                ongoingImagesLayout.setVisibility(View.GONE);
            }
        } else {
            // With no ongoing games, the section and its click target are hidden together.
            ongoingGamesLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A new Games_API is created on every resume. When General_Methods.isNetworkAvailable fails, that creation is
     * moved into the Runnable given to General_Methods.showActionDialog.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from the wallet or from a redirect fetches the
        // games again.
        if (!General_Methods.isNetworkAvailable(Games_Activity.this)) {
            General_Methods.showActionDialog(Games_Activity.this, true, new Runnable() {
                @Override
                public void run() {
                    // This Runnable is handed to the dialog, and the fetch happens only if the
                    // dialog calls run().
                    new Games_API(Games_Activity.this);
                }
            });
        } else {
            new Games_API(Games_Activity.this);

        }
    }
}
