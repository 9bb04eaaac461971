/*
 * Renders offer rows from DataListIem_Response items. Each row picks one image URL, preferring the
 * JSON image over the icon, and plays it with Lottie when it ends in ".json" or loads it with
 * Glide otherwise. The title, description, coupon code and button text are shown only when
 * non-null and non-empty. A tap on the action layout reports onActionClick and a tap on the button
 * text reports onItemClick, both with the adapter position, while a tap on the row itself does
 * nothing. The public fields are assigned by the caller before binding, and activity must be
 * non-null because Glide is started from it.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class CouponCode_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public LayoutInflater inflater;
    public CouponCodeItemClick itemClickListener;
    /**
     * This is the Glide lifecycle owner, so image requests follow this activity's lifecycle.
     */
    public CouponCode_Activity activity;

    public class CouponCodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView image;
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView couponCodeView;
        public final TextView buttonView;
        public final LinearLayout couponCodeLayout;
        public final LinearLayout buttonLayout;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;

        public CouponCodeViewHolder(View itemView) {
            super((itemView));
            image = itemView.findViewById(R.id.imgOffers);
            progressBar = itemView.findViewById(R.id.progressBarOffers);
            animationView = itemView.findViewById(R.id.lottieAnimationView);
            titleView = itemView.findViewById(R.id.tvTitle);
            descriptionView = itemView.findViewById(R.id.tvDescTop);
            couponCodeView = itemView.findViewById(R.id.tvCouponCode);
            buttonView = itemView.findViewById(R.id.tvButtonName);
            // couponButtonLayout and headerLayout are looked up only as locals and get no
            // listener. actionButtonLayout receives the action click below.
            RelativeLayout couponButtonLayout = itemView.findViewById(R.id.couponLayout);
            RelativeLayout actionButtonLayout = itemView.findViewById(R.id.btnActionLayout);
            // couponCodeLayout holds the view with id btnLayout and buttonLayout holds the one
            // with id couponCodeLayout. Binding shows couponCodeLayout by the coupon code and
            // buttonLayout by the button name.
            couponCodeLayout = itemView.findViewById(R.id.btnLayout);
            buttonLayout = itemView.findViewById(R.id.couponCodeLayout);
            RelativeLayout headerLayout = itemView.findViewById(R.id.headerLayout);
            itemView.setOnClickListener(this);
            // Taps on the action area go to onActionClick with the current adapter position, which
            // can be -1 during a pending removal.
            actionButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onActionClick(getAdapterPosition());
                }
            });
            // Taps on the button text go to onItemClick, which is separate from the row's own
            // onClick.
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            // A tap on the item itself triggers no action
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.dabbaone_offers_list, parent, false);
        return new CouponCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CouponCodeViewHolder viewHolder = (CouponCodeViewHolder) holder;
        // The bar is made visible at the start of every bind so a recycled row does not keep a
        // hidden bar from before. It is hidden again for Lottie or when Glide delivers.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        String imgUrl = null;

        // The JSON image wins whenever it is non-null, even if it does not end in ".json". In that
        // case it falls to the Glide branch.
        if (((DataListIem_Response) items.get(position)).getJsonImage() != null){
            imgUrl = ((DataListIem_Response) items.get(position)).getJsonImage();
        }else if (((DataListIem_Response) items.get(position)).getIcon() != null){
            imgUrl = ((DataListIem_Response) items.get(position)).getIcon();
        } else {
            // Neither image: an empty URL loads nothing and clears the view.
            imgUrl = "";
        }

        // imgUrl is never null here because of the empty-string fallback, so endsWith cannot
        // throw.
        if (imgUrl.endsWith(".json")){
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.animationView.setVisibility(View.VISIBLE);
            viewHolder.animationView.setAnimationFromUrl(imgUrl);
            // LottieDrawable.INFINITE makes the animation loop with no end.
            viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            // Only onResourceReady hides the progress bar, so a failed load leaves it spinning
            // over the image area.
            Glide.with(activity).load(imgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(viewHolder.image);

            viewHolder.animationView.setVisibility(View.GONE);
        }

        // Each optional text is hidden when null or empty, so a recycled row cannot keep showing
        // the previous item's value.
        if (((DataListIem_Response) items.get(position)).getTitle() != null && !((DataListIem_Response) items.get(position)).getTitle().isEmpty()) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(((DataListIem_Response) items.get(position)).getTitle());
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }

        if (((DataListIem_Response) items.get(position)).getDescription() != null && !((DataListIem_Response) items.get(position)).getDescription().isEmpty()) {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(((DataListIem_Response) items.get(position)).getDescription());
        } else
            viewHolder.descriptionView.setVisibility(View.GONE);

        // A non-empty coupon code reveals couponCodeLayout and fills the code text.
        if (((DataListIem_Response) items.get(position)).getCoupanCode() != null && !((DataListIem_Response) items.get(position)).getCoupanCode().isEmpty()) {
            String coupanCode = (((DataListIem_Response) items.get(position)).getCoupanCode());
            viewHolder.couponCodeLayout.setVisibility(View.VISIBLE);
            viewHolder.couponCodeView.setText(coupanCode);
        } else
            viewHolder.couponCodeLayout.setVisibility(View.GONE);

        // A non-empty button name reveals buttonLayout and labels the button text that triggers
        // onItemClick.
        if (((DataListIem_Response) items.get(position)).getBtnName() != null && !((DataListIem_Response) items.get(position)).getBtnName().isEmpty()) {
            String buttonName = (((DataListIem_Response) items.get(position)).getBtnName());
            viewHolder.buttonLayout.setVisibility(View.VISIBLE);
            viewHolder.buttonView.setText(buttonName);
        } else viewHolder.buttonLayout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onActionClick comes from the action layout and onItemClick from the button text, each with
     * the row's adapter position.
     */
    public interface CouponCodeItemClick {
        void onActionClick(int position);

        void onItemClick(int position);
    }
}
