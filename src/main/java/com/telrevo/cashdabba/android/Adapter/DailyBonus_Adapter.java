/*
 * Shows a run of daily bonus days and styles each BonusData row as claimable today, done or
 * upcoming. The style comes from comparing the row's numeric day id with currentDay, then with
 * claimStatus and canClaim. The constructor takes the list, the activity, the two day values and a
 * tap listener. The activity supplies the inflater and every drawable and color. Taps report the
 * row's layout position. Any exception while binding a row, such as a non-numeric day id, is
 * caught and printed, and that row keeps whatever it showed before.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevo.cashdabba.android.Activities.DailyBonus_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.BonusData;

import java.util.ArrayList;

public class DailyBonus_Adapter extends RecyclerView.Adapter {
    public final DailyBonus_Activity activity;
    public final TapListener tapListener;
    public final ArrayList bonuses;
    /**
     * Day ids up to currentDay count as done, currentDay + 1 is today's candidate, and anything
     * higher is upcoming. For example, with currentDay 3, days 1 to 3 are done, day 4 is today and
     * day 5 onward is upcoming.
     */
    public int currentDay;
    /**
     * A value of 1 stops today's candidate from being styled as claimable.
     */
    public int claimStatus;
    /**
     * When true, it also stops today's candidate from showing "Claim Now".
     */
    public boolean canClaim=false;

    public DailyBonus_Adapter(ArrayList bonuses, DailyBonus_Activity activity, int currentDay, int claimStatus, TapListener tapListener) {
        this.bonuses = bonuses;
        this.activity = activity;
        this.currentDay=currentDay;
        this.claimStatus=claimStatus;
        this.tapListener = tapListener;
    }

    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView pointsView;
        public final TextView statusView;
        public final RelativeLayout circleView;
        public final ImageView iconView;
        public final LinearLayout container;

        public DayViewHolder(View itemView) {
            super(itemView);

            pointsView = itemView.findViewById(R.id.tvPoints);
            statusView = itemView.findViewById(R.id.tvFutureDate);
            container = itemView.findViewById(R.id.layFutureContainer);
            iconView = itemView.findViewById(R.id.IvFutureIcon);
            circleView = itemView.findViewById(R.id.layFutureCircle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition reports the position as currently laid out, which can differ from
            // the adapter position while updates are pending.
            tapListener.onTap(getLayoutPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.savings_item_list, parent, false);
        return new DayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DayViewHolder dayHolder = (DayViewHolder) holder;
        Context context = activity;
        boolean isDone, isFuture, isToday;
        try {
            dayHolder.pointsView.setText(((BonusData) bonuses.get(position)).getDayPoints());

            // The day id is parsed for each comparison. A non-numeric id throws
            // NumberFormatException, and the catch below handles it.
            isDone = Integer.parseInt(((BonusData) bonuses.get(position)).getDayId()) <= currentDay;
            isToday = Integer.parseInt(((BonusData) bonuses.get(position)).getDayId()) == currentDay + 1;
            isFuture = Integer.parseInt(((BonusData)bonuses.get(position)).getDayId())  > currentDay + 1;

            // Today's candidate stays claimable only when claimStatus is not 1, canClaim is false
            // and the context is non-null. Otherwise isToday becomes false.
            if (isToday) {
                if (claimStatus==1) {
                    isToday=false;
                }else{
                    if (!canClaim && context!=null) {
                        isToday = true;
                    }else{
                        isToday=false;
                    }
                }
            }

            // Only the today style uses the today background, a white status text and "Claim Now".
            if (isToday) {
                dayHolder.container.setBackground(context.getDrawable(R.drawable.today_bg));
                dayHolder.iconView.setImageResource(R.drawable.ic_today);
                dayHolder.statusView.setTextColor(context.getColor(R.color.white));
                dayHolder.statusView.setText("Claim Now");
                dayHolder.pointsView.setTextColor(context.getColor(R.color.purple_text));
                dayHolder.circleView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            } else if (isDone) {
                dayHolder.container.setBackground(context.getDrawable(R.drawable.done_bg));
                dayHolder.iconView.setImageResource(R.drawable.ic_done_new);
                dayHolder.statusView.setTextColor(context.getColor(R.color.purple_text));
                dayHolder.statusView.setText("Done");
                dayHolder.pointsView.setTextColor(context.getColor(R.color.purple_text));
                dayHolder.circleView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
            } else if (isFuture) {
                dayHolder.container.setBackground(context.getDrawable(R.drawable.upcoming_bg));
                dayHolder.iconView.setImageResource(R.drawable.ic_upcoming);
                dayHolder.statusView.setTextColor(context.getColor(R.color.white_text));
                dayHolder.statusView.setText("Day "+((BonusData)bonuses.get(position)).getDayId());
                dayHolder.pointsView.setTextColor(context.getColor(R.color.white_text));
                dayHolder.circleView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.card_bg_color)));
            } else {
                dayHolder.container.setBackground(context.getDrawable(R.drawable.upcoming_bg));
                dayHolder.iconView.setImageResource(R.drawable.ic_upcoming);
                dayHolder.statusView.setTextColor(context.getColor(R.color.white_text));
                dayHolder.statusView.setText("Day "+((BonusData)bonuses.get(position)).getDayId());
                dayHolder.pointsView.setTextColor(context.getColor(R.color.white_text));
                dayHolder.circleView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.card_bg_color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return bonuses.size();
    }

    public interface TapListener {
        void onTap(int position);
    }
}
