/*
 * Binds WithdrawSubTypeItem_Response records to RecyclerView rows that show an icon with a
 * progress bar, an amount, a minimum points value and a title. onCreateViewHolder inflates one row
 * layout, ListViewHolder finds its views once, and onBindViewHolder casts the entry at the
 * position from the raw items list and fills the views. A tap anywhere on a row calls the
 * ListItemClick callback with that row's adapter position. The public fields inflater, items,
 * listener and activity are read by these methods, so they must be set before the RecyclerView
 * asks for rows.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Activities.WithdrawSubType_Activity;
import com.telrevo.cashdabba.android.Response.WithdrawSubTypeItem_Response;

import java.util.ArrayList;

/**
 * Only ListViewHolder is ever created, so the cast back in onBindViewHolder holds.
 */
public class WithdrawSubType_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    /**
     * Raw list; each entry is cast to WithdrawSubTypeItem_Response when its row is bound.
     */
    public ArrayList items;
    public ListItemClick listener;
    public WithdrawSubType_Activity activity;

    public interface ListItemClick {
        public void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // items must be non-null by the time RecyclerView first asks for the count.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates the same layout by its numeric resource id,
        // without attaching it to the parent.
        View view = inflater.inflate(2131558558, parent, false);
        return new ListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ListViewHolder listViewHolder = (ListViewHolder) holder;

        // A null icon hides iconImage and its progress bar.
        if (((WithdrawSubTypeItem_Response) items.get(position)).getIcon() != null) {
            // Both views are made visible again, because a recycled holder may have had them
            // hidden by a null icon.
            listViewHolder.iconImage.setVisibility(View.VISIBLE);
            listViewHolder.progressBar.setVisibility(View.VISIBLE);
            // Glide.with(activity) ties the request to that activity's lifecycle, and into()
            // replaces any earlier request on the same ImageView.
            Glide.with(activity).load(
                    ((WithdrawSubTypeItem_Response) items.get(position)).getIcon()).listener(new RequestListener<Drawable>() {
                @Override

                public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // The bar is hidden once the image is ready; false lets Glide still set the
                    // drawable.
                    listViewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // On failure nothing is changed, so the progress bar set visible above stays
                    // visible.
                    return false;
                }
            }).into(listViewHolder.iconImage);
        } else {
            // Clearing cancels any pending load and removes the image, so a recycled row drops the
            // previous icon.
            Glide.with(activity).clear(listViewHolder.iconImage);
            listViewHolder.iconImage.setVisibility(View.GONE);
            listViewHolder.progressBar.setVisibility(View.GONE);
        }

        // Amount, minimum points and title are each written when non-null and cleared otherwise.
        if (((WithdrawSubTypeItem_Response) items.get(position)).getAmount() != null){
            listViewHolder.amountText.setText(((WithdrawSubTypeItem_Response) items.get(position)).getAmount());
        } else {
            listViewHolder.amountText.setText("");
        }

        if (((WithdrawSubTypeItem_Response) items.get(position)).getMinPoint() != null){
            listViewHolder.minPointText.setText(((WithdrawSubTypeItem_Response) items.get(position)).getMinPoint());
        } else {
            listViewHolder.minPointText.setText("");
        }

        if (((WithdrawSubTypeItem_Response) items.get(position)).getTitle() != null){
            listViewHolder.titleText.setText(((WithdrawSubTypeItem_Response) items.get(position)).getTitle());
        } else {
            listViewHolder.titleText.setText("");
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView iconImage;
        public final ProgressBar progressBar;
        public final TextView amountText, minPointText,titleText;


        public ListViewHolder(View itemView) {
            super(itemView);

            iconImage = itemView.findViewById(R.id.icon_img);
            // progressBar and titleText are found by numeric ids; the other views are found by
            // R.id names.
            progressBar = itemView.findViewById(2131362576);
            amountText = itemView.findViewById(R.id.amount);
            titleText = itemView.findViewById(2131362822);
            minPointText = itemView.findViewById(R.id.points);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
          // Reads the position at tap time; RecyclerView gives NO_POSITION (-1) if the holder has
          // no current position.
          listener.onItemClick(getAdapterPosition());

        }
    }



}
