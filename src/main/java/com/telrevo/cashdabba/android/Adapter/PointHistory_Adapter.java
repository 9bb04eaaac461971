/*
 * Shows point-history entries in rows inflated from item_point_history, casting each element of a
 * raw list to PointListItem_Response. The type string given at construction stays fixed, so every
 * row takes the same branches. The icon comes from getIcone for "11" and from getImage otherwise.
 * The title comes from the campaign name for "11", first plus last name for "13", and getTitle for
 * the rest. Only "0" touches the settle amount. Each bind fills the icon, title, date, coupon
 * code, settle amount and points in that order; the points sign and background tint come from the
 * entry's own type.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

import java.util.ArrayList;

public class PointHistory_Adapter extends RecyclerView.Adapter {
    public final HistoryItemClick itemClick;
    /**
     * Raw list; every access in onBindViewHolder casts the element to PointListItem_Response.
     */
    public final ArrayList items;

    public final FragmentActivity activity;

    /**
     * Compared with equals at each bind, so it must not be null.
     */
    public final String type;

    public interface HistoryItemClick {}

    /**
     * Static holder that looks up each view once per inflated row, so later binds reuse the
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView points;
        public final TextView title;

        public final TextView date;
        public final ImageView icon;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;
        public final TextView settleAmount;
        public final RelativeLayout settleLayout;
        public final TextView couponCode;

        public ViewHolder(@NonNull View view) {
            super(view);
            container = view.findViewById(R.id.container);
            points = view.findViewById(R.id.points);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            progressBar = view.findViewById(R.id.progressBar);
            animationView = view.findViewById(R.id.animationView);
            RelativeLayout iconLayout = view.findViewById(R.id.iconLayout);
            settleAmount = view.findViewById(R.id.settleAmount);
            settleLayout = view.findViewById(R.id.settleLayout);
            couponCode = view.findViewById(R.id.couponCode);
            // The field named date holds the view with id description; the formatted entry date is
            // written there.
            date = view.findViewById(R.id.description);
        }
    }

    /**
     * Stores the activity used for Glide and for color lookups, the list, and the type that fixes
     * which branches every bind takes.
     */
    public PointHistory_Adapter(FragmentActivity historyActivity, ArrayList historyItems, String historyType, HistoryItemClick itemClick) {
        activity = historyActivity;
        items = historyItems;
        type = historyType;
        this.itemClick  = itemClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;


        // Both icon branches follow the same pattern with different sources: a ".json" suffix
        // plays a looping Lottie animation from that URL, and anything else is loaded by Glide,
        // with the progress bar hidden once the picture is ready.
        if (type.equals("11"))
        {
            if (((PointListItem_Response) items.get(position)).getIcone() != null)
            {
                if (((PointListItem_Response) items.get(position)).getIcone().endsWith(".json"))
                {
                    viewHolder.icon.setVisibility(View.GONE);
                    viewHolder.animationView.setVisibility(View.VISIBLE);
                    viewHolder.animationView.setAnimationFromUrl(((PointListItem_Response) items.get(position)).getIcone());
                    // INFINITE makes the animation restart after each pass instead of stopping
                    // after one.
                    viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.animationView.setVisibility(View.GONE);
                    Glide.with(activity).load(((PointListItem_Response) items.get(position)).getIcone()).listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            // False keeps Glide's normal failure handling; the progress bar stays
                            // as it was because only success hides it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(viewHolder.icon);
                }
            }
        }
        else
        {
            if (((PointListItem_Response) items.get(position)).getImage()!=null)
            {
                if (((PointListItem_Response) items.get(position)).getImage().endsWith(".json"))
                {
                    viewHolder.icon.setVisibility(View.GONE);
                    viewHolder.animationView.setVisibility(View.VISIBLE);
                    viewHolder.animationView.setAnimationFromUrl(((PointListItem_Response) items.get(position)).getImage());
                    viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.animationView.setVisibility(View.GONE);
                    Glide.with(activity).load(((PointListItem_Response) items.get(position)).getImage()).listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(viewHolder.icon);
                }
            }
        }

        // A recycled row may have hidden the title, date or coupon code; each shows again when set.
        viewHolder.title.setVisibility(View.VISIBLE);
        // Title source by type: campaign name for "11", full name for "13", getTitle otherwise; a
        // null source hides the title.
        if (type.equals("11"))
        {
            if (((PointListItem_Response) items.get(position)).getCampaignName() != null)
            {
                viewHolder.title.setText(((PointListItem_Response) items.get(position)).getCampaignName());
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
        }
        else if (type.equals("13"))
        {
            // Both names are required: first name "A" with last name "B" gives "A B", while a null
            // in either hides the title rather than showing text such as "A null".
            if (((PointListItem_Response) items.get(position)).getFirstName() != null &&
                    ((PointListItem_Response) items.get(position)).getLastName() != null)
            {
                viewHolder.title.setText(((PointListItem_Response) items.get(position)).getFirstName() +" "+
                        ((PointListItem_Response) items.get(position)).getLastName());
            }
            else
            {
                viewHolder.title.setVisibility(View.GONE);
            }
        }
        else
        {
            if (((PointListItem_Response) items.get(position)).getTitle() != null)
            {
                viewHolder.title.setText(((PointListItem_Response) items.get(position)).getTitle());
            }
            else
            {
                viewHolder.title.setVisibility(View.GONE);
            }
        }



        // A null entry date hides the date line, so a recycled row cannot keep showing another
        // entry's date.
        if (((PointListItem_Response) items.get(position)).getEntryDate() != null) {
            viewHolder.date.setVisibility(View.VISIBLE);
            viewHolder.date.setText(General_Methods.formatDate(((PointListItem_Response) items.get(position)).getEntryDate()));
        } else {
            viewHolder.date.setVisibility(View.GONE);
        }


        if (((PointListItem_Response) items.get(position)).getCouponCode() != null) {
            // A code "X1" is shown as "Code : X1"; a null code hides the line.
            String code =  "Code : "+((PointListItem_Response) items.get(position)).getCouponCode();
            viewHolder.couponCode.setText(code);
            viewHolder.couponCode.setVisibility(View.VISIBLE);
        } else {
            viewHolder.couponCode.setVisibility(View.GONE);
        }
        // Only type "0" sets settleLayout, showing it when a settle amount exists; under any other
        // type the layout keeps the visibility it was inflated with.
        if (type.equals("0"))
        {
            if (((PointListItem_Response) items.get(position)).getSettleAmount() != null) {
                viewHolder.settleLayout.setVisibility(View.VISIBLE);
                String settleAmount = ((PointListItem_Response) items.get(position)).getSettleAmount();
                viewHolder.settleAmount.setText(settleAmount);
            } else {
                viewHolder.settleLayout.setVisibility(View.GONE);
            }
        }

        // A null points value hides the whole points container; otherwise the entry's own type,
        // not the adapter's type, picks the sign and tint.
        if (((PointListItem_Response) items.get(position)).getPoints() != null) {
            viewHolder.container.setVisibility(View.VISIBLE);
            if (((PointListItem_Response) items.get(position)).getType() != null)
            {
                // Example: points "50" with type "1" shows "+ 50" on an untinted background; type
                // "2" or any other non-null value shows "- 50" tinted lightRed.
                if (((PointListItem_Response) items.get(position)).getType().equals("1"))
                {
                    String points = "+ "+((PointListItem_Response) items.get(position)).getPoints();
                    viewHolder.points.setText(points);
                    // Clearing the tint removes the red a recycled row may still carry from an
                    // earlier deduction entry.
                    viewHolder.container.setBackgroundTintList(null);
                }
                else
                {
                    ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.lightRed));
                    viewHolder.container.setBackgroundTintList(colorStateList);

                    String points = "- "+((PointListItem_Response) items.get(position)).getPoints();
                    viewHolder.points.setText(points);
                }
            }
            else
            {
                // With no entry type the points text is shown without a sign, and the tint stays
                // as the row last had it.
                viewHolder.points.setText(((PointListItem_Response) items.get(position)).getPoints());
            }
        } else {
            viewHolder.container.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so no inflater has to be supplied; attachToRoot
        // false leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_history, parent, false);
        return new ViewHolder(view);
    }

}
