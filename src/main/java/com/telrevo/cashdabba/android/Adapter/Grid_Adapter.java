/*
 * Binds a list of DataListIem_Response entries into grid cells for Home_Activity, showing each
 * entry's image either as a Lottie animation or as a Glide-loaded picture. The caller assigns the
 * public inflater, itemClick, activity and items fields before the RecyclerView first asks for
 * views, because onCreateViewHolder, onBindViewHolder and getItemCount read them directly. The
 * first two cells get extra padding on their facing sides. Taps on any cell are reported back by
 * adapter position through ItemClick.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class Grid_Adapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ItemClick itemClick;
    public Home_Activity activity;
    /**
     * Raw list whose entries are cast to DataListIem_Response on bind; getItemCount calls size()
     * on it, so it has to be non-null once the adapter is attached.
     */
    public List items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_layout, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
        GridViewHolder holder = (GridViewHolder) hold;
        DataListIem_Response mCurrent = (DataListIem_Response) items.get(position);
        // Padding is set on every bind, including the zero case, because holders are recycled: a
        // holder that once showed position 0 would otherwise carry its right padding into a later
        // cell. 8dp is converted to pixels with the screen density, e.g. density 2.75 gives
        // Math.round(22.0) = 22 px.
        if ((position >= 0) && (position < items.size())) {
            // 8dp gap between the first two cells
            if (position == 0) {
                holder.itemView.setPadding(
                        0,
                        0,
                        Math.round(8 * activity.getResources().getDisplayMetrics().density),
                        0);
            } else if (position == 1) {
                holder.itemView.setPadding(
                        Math.round(8 * activity.getResources().getDisplayMetrics().density),
                        0,
                        0,
                        0);
            } else {
                holder.itemView.setPadding(
                        0,
                        0,
                        0,
                        0);
            }
        }
        if (mCurrent.getImage() != null) {
            holder.progressBar.setVisibility(View.GONE);
            // Only URLs ending exactly in ".json" go to Lottie; "a.JSON" or "a.json?x=1" fall
            // through to Glide.
            if (mCurrent.getImage().endsWith(".json")) {
                holder.animation.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.animation.setAnimationFromUrl(mCurrent.getImage());
                holder.animation.addAnimatorListener(new AnimatorListenerAdapter() {
                });
            } else {
                holder.animation.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(activity).load(mCurrent.getImage()).into(holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClick {
        void onItemClick(int position);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView image;
        public final ProgressBar progressBar;
        public final LottieAnimationView animation;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.gridImage);
            animation = itemView.findViewById(R.id.gridAnimation);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the item is being
            // removed; that value is passed on unchanged.
            itemClick.onItemClick(getAdapterPosition());
        }
    }
}
