/*
 * Binds offerwall entries to rows inflated from item_offerwalls. Each entry is cast from a raw
 * list to OfferWalls_Response.DataItem. Its image string plays as a Lottie animation from that URL
 * when it ends in ".json", and is loaded as a picture through Glide otherwise. There is no
 * constructor, so the caller assigns the public fields first: inflater before rows are created,
 * items before the count is asked, activity before a Glide bind, and itemClick before a row is
 * tapped.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.Activities.Offerwalls_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.OfferWalls_Response;

import java.util.List;

public class Offerwalls_Adapter extends RecyclerView.Adapter
{
    public LayoutInflater inflater;
    public ItemClick itemClick;
    /**
     * Raw list, so each element is cast to OfferWalls_Response.DataItem on bind; an element of any
     * other type fails there with ClassCastException.
     */
    public List items;
    public Offerwalls_Activity activity;

    public interface ItemClick
    {
        void onItemClick(int position);
    }

    /**
     * Registers itself as the row's click listener once, when the row is created, so rebinding
     * never adds more listeners.
     */
    public class OfferwallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ImageView image;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;

        public OfferwallViewHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            animationView = itemView.findViewById(R.id.imageAnimation);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The position is read when the tap happens rather than kept from bind time, so it
            // follows rows that moved after they were bound.
            itemClick.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OfferwallViewHolder offerwallHolder = (OfferwallViewHolder) holder;

        // An entry with a null image shows neither the previous image nor an animation.
        if (((OfferWalls_Response.DataItem) items.get(position)).getImage()!=null)
        {
            // The suffix test is case-sensitive: "a.json" plays as an animation while "a.JSON"
            // goes to Glide.
            if (((OfferWalls_Response.DataItem) items.get(position)).getImage().endsWith(".json"))
            {
                offerwallHolder.progressBar.setVisibility(View.GONE);
                offerwallHolder.image.setVisibility(View.GONE);
                offerwallHolder.animationView.setVisibility(View.VISIBLE);
                offerwallHolder.animationView.setAnimationFromUrl(((OfferWalls_Response.DataItem) items.get(position)).getImage());
                // Removing listeners before adding one keeps a rebound row from gaining an extra
                // listener on every bind.
                offerwallHolder.animationView.removeAllAnimatorListeners();
                offerwallHolder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {});
            }
            else
            {
                offerwallHolder.animationView.setVisibility(View.GONE);
                offerwallHolder.image.setVisibility(View.VISIBLE);
                // Glide ties the request to the activity's lifecycle, and loading into the same
                // ImageView replaces any request a recycled row still had running.
                Glide.with(activity).load(((OfferWalls_Response.DataItem) items.get(position)).getImage()).listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target; only the success callback hides the progress bar.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        offerwallHolder.progressBar.setVisibility(View.GONE);
                        // False lets Glide set the drawable on the ImageView itself; true would
                        // leave the view empty.
                        return false;
                    }
                }).into(offerwallHolder.image);
            }
        }
        else
        {
            // Clearing also cancels a load still pending from the row's previous entry, so that
            // load cannot land later.
            Glide.with(activity).clear(offerwallHolder.image);
            offerwallHolder.animationView.setVisibility(View.GONE);
            offerwallHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        View itemView = inflater.inflate(R.layout.item_offerwalls, parent, false);



        return new OfferwallViewHolder(itemView);
    }
}
