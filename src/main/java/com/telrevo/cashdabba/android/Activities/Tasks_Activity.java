/*
 * Shows a paged list of tasks for one of two tabs, along with a horizontal strip and an optional
 * top banner. onCreate binds the views, starts a Tasks_API request for currentPage and tabType (or
 * offers a retry dialog when offline), and attaches Tasks_Adapter to the shared taskItems list.
 * showTasks merges each response into that list, updates currentPage and totalPages, and rebuilds
 * the empty state and the horizontal strip. reloadTasks resets paging and the list, then requests
 * page 1 again for whatever tabType holds at that moment.
 */
package com.telrevo.cashdabba.android.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.Tasks_API;
import com.telrevo.cashdabba.android.Adapter.HorizontalTasks_Adapter;
import com.telrevo.cashdabba.android.Adapter.Tasks_Adapter;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.TasksListItem_Response;
import com.telrevo.cashdabba.android.Response.Tasks_Response;

import java.util.ArrayList;
import java.util.List;

public class Tasks_Activity extends AppCompatActivity {

    public RelativeLayout toolbar;
    public TextView titleText;
    public ImageView historyButton;
    public RecyclerView tasksRecycler;
    public LinearLayout firstTabLayout, secondTabLayout;
    public TextView totalItemText;
    public TextView allTaskCountText;

    public NestedScrollView scrollView;
    public LinearLayout horizontalLayout;
    public TextView horizontalLabel;
    public LinearLayout emptyLayout;
    public RecyclerView horizontalRecycler;
    public WebView webView;
    public LinearLayout contentLayout;
    public TextView firstTabText;
    public TextView secondTabText;
    public LinearLayout loadingLayout;

    /**
     * Tab code sent with every request. Under "0", showTasks also shows the all-task count; any
     * other value shows only the item total.
     */
    public String tabType = "0";
    /**
     * Last page requested or merged, starting at 1. showTasks overwrites it with each accepted
     * response's page number and compares against it to drop repeated pages.
     */
    public int currentPage = 1;
    /**
     * Page count from the latest response that carried one. It is 0 until then and again after
     * reloadTasks.
     */
    public long totalPages = 0;
    public Tasks_Response tasksResponse;
    /**
     * Owned by this activity and handed to Tasks_Adapter by reference, so it is changed in place
     * and never replaced. Every change must be followed by an adapter notify call.
     */
    public final ArrayList<TasksListItem_Response> taskItems = new ArrayList<>();
    public Tasks_Adapter tasksAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.activity_all_watch_and_earn);

        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.titleText);
        historyButton = findViewById(R.id.historyButton);
        tasksRecycler = findViewById(R.id.tasksRecycler);
        firstTabLayout = findViewById(R.id.firstTabLayout);
        secondTabLayout = findViewById(R.id.secondTabLayout);
        totalItemText = findViewById(R.id.totalItemText);
        allTaskCountText = findViewById(R.id.allTaskCountText);
        scrollView = findViewById(R.id.scrollView);
        horizontalLayout = findViewById(R.id.horizontalLayout);
        horizontalLabel = findViewById(R.id.horizontalLabel);
        emptyLayout = findViewById(R.id.emptyLayout);
        horizontalRecycler = findViewById(R.id.horizontalRecycler);
        webView = findViewById(R.id.webView);
        contentLayout = findViewById(R.id.contentLayout);
        firstTabText = findViewById(R.id.firstTabText);
        secondTabText = findViewById(R.id.secondTabText);
        loadingLayout = findViewById(R.id.loadingLayout);

        HomeMain_Response homeMainResponse = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(titleText);
        } else {
            PreferenceHelper.showPoints(titleText);
        }

        // When offline no request is made, and the dialog is given a retry runnable built on this
        // activity.
        if (General_Methods.isNetworkAvailable(this)) {
            new Tasks_API(this, String.valueOf(currentPage), tabType);
        } else {
            General_Methods.showActionDialog(this, false, new TasksRetryRunnable(this));
        }

        toolbar.setOnClickListener(new TasksWalletClickListener(this));

        firstTabLayout.setOnClickListener(new TasksFirstTabClickListener(this));
        secondTabLayout.setOnClickListener(new TasksSecondTabClickListener(this));

        historyButton.setOnClickListener(new TasksHistoryClickListener(this));

        // The adapter receives this same taskItems instance, not a copy, so the addAll and clear
        // calls in showTasks and reloadTasks change exactly what it displays.
        tasksAdapter = new Tasks_Adapter();
        tasksAdapter.activity = this;
        tasksAdapter.inflater = LayoutInflater.from(this);
        tasksAdapter.items = taskItems;
        tasksAdapter.itemClickListener = new TaskItemClickListener(this);
        tasksRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tasksRecycler.setAdapter(tasksAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        General_Methods.applySystemBars(this);
    }

    /**
     * Starts the list over for the current tabType: page 1, no known page count, an empty list and
     * the scroll position at the top.
     */
    public final void reloadTasks() {
        currentPage = 1;
        totalPages = 0;
        tasksRecycler.setVisibility(View.INVISIBLE);
        // Clearing and notifying together keeps the adapter from holding positions past the
        // now-empty list.
        taskItems.clear();
        tasksAdapter.notifyDataSetChanged();
        scrollView.scrollTo(0, 0);
        // Hidden while page 1 loads; showTasks makes it visible again when a response arrives.
        loadingLayout.setVisibility(View.GONE);
        new Tasks_API(Tasks_Activity.this, String.valueOf(currentPage), tabType);
    }

    /**
     * Merges one response into the screen: page bookkeeping, appended task items, the counts, the
     * empty state, the horizontal strip and the top banner.
     */
    public final void showTasks(Tasks_Response tasksResponse) {
        contentLayout.setVisibility(View.VISIBLE);
        // Both layouts are set visible before the duplicate check, so even a response that is
        // ignored still shows them.
        loadingLayout.setVisibility(View.VISIBLE);
        // A page asked for twice (the bottom reached again before its reply) is added once.
        if (!taskItems.isEmpty() && tasksResponse.getCurrentPage() != null && Integer.parseInt(tasksResponse.getCurrentPage()) <= currentPage) {
            // For example, with 20 items held and currentPage 2, a reply for page 2 returns here
            // while a reply for page 3 passes. When taskItems is empty, as after reloadTasks, any
            // page is accepted.
            return;
        }
        this.tasksResponse = tasksResponse;
        // A null field keeps the previous value, so a response without paging data leaves
        // totalPages and currentPage unchanged.
        if (this.tasksResponse.getTotalPage() != null) {
            totalPages = this.tasksResponse.getTotalPage();
        }
        if (this.tasksResponse.getCurrentPage() != null) {
            currentPage = Integer.parseInt(this.tasksResponse.getCurrentPage());
        }
        // A null or empty offer list adds nothing, but the rest of the method still runs, so the
        // empty state and the strip are still updated.
        if (this.tasksResponse.getTaskOffers() != null && tasksResponse.getTaskOffers().size() > 0) {
            int startPosition = taskItems.size();
            taskItems.addAll(this.tasksResponse.getTaskOffers());
            // A startPosition of 0 means this is the first page since the list was emptied. Only
            // then are the counts shown and a full refresh done. Later pages insert a range: with
            // 10 items held and 8 arriving, positions 10 to 17 are inserted.
            if (startPosition == 0) {
                tasksAdapter.notifyDataSetChanged();
                if (tabType.equals("0")) {
                    allTaskCountText.setVisibility(View.VISIBLE);
                    allTaskCountText.setText("" + this.tasksResponse.getAllTaskCount());
                    totalItemText.setVisibility(View.VISIBLE);
                    totalItemText.setText("" + this.tasksResponse.getTotalIteam());
                } else {
                    totalItemText.setVisibility(View.VISIBLE);
                    totalItemText.setText("" + this.tasksResponse.getTotalIteam());
                }
            } else {
                tasksAdapter.notifyItemRangeInserted(startPosition, this.tasksResponse.getTaskOffers().size());
            }
        }

        // This is set on every response. A view holds only one such listener, so each call
        // replaces the previous one rather than adding another.
        scrollView.setOnScrollChangeListener(new TasksNextPageScrollListener(this));

        // Decided from the merged list rather than from this response, so an empty later page does
        // not hide items that are already shown.
        if (taskItems.isEmpty()) {
            tasksRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            tasksRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        // Rebuilt on every response from that response's list, which may be null. The click
        // handler reads the same list through tasksResponse.
        List<TasksListItem_Response> horizontalTasks = this.tasksResponse.getHorizontalTaskList();
        HorizontalTasks_Adapter horizontalTasksAdapter = new HorizontalTasks_Adapter();
        horizontalTasksAdapter.activity = this;
        horizontalTasksAdapter.inflater = LayoutInflater.from(this);
        horizontalTasksAdapter.items = horizontalTasks;
        horizontalTasksAdapter.itemClick = new HorizontalTaskItemClickListener(this);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setAdapter(horizontalTasksAdapter);

        // The strip shows only when the list has entries, and its label shows only when it is
        // non-blank.
        if (this.tasksResponse.getHorizontalTaskList() != null && this.tasksResponse.getHorizontalTaskList().size() > 0) {
            horizontalLayout.setVisibility(View.VISIBLE);
            if (!General_Methods.isNullOrEmpty(this.tasksResponse.getHorizontalTaskLabel())) {
                horizontalLabel.setText(this.tasksResponse.getHorizontalTaskLabel());
                horizontalLabel.setVisibility(View.VISIBLE);
            } else {
                horizontalLabel.setVisibility(View.GONE);
            }
        } else {
            horizontalLayout.setVisibility(View.GONE);
        }

        // Any exception while showing the banner is caught and printed, so the task list above
        // stays on screen.
        try {
            if (this.tasksResponse.getTopAds() != null && !General_Methods.isNullOrEmpty(this.tasksResponse.getTopAds().getImage())) {
                LinearLayout bannerLayout = findViewById(R.id.bannerLayout);
                General_Methods.showTopAd(this, bannerLayout, this.tasksResponse.getTopAds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
