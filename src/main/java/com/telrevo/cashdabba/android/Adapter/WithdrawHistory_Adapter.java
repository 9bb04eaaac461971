/*
 * Binds a list of PointListItem_Response records to the rows of a RecyclerView, one row per entry,
 * each showing an icon, a title, dates, points, a status image and several optional sections. The
 * constructor keeps the activity, an inflater made from it, the caller's list and a ListItemClick
 * callback. ListViewHolder finds every view of a row once, and onBindViewHolder fills them for a
 * position on each bind. Holders are recycled, so each optional section is shown or hidden on
 * every bind from the record's fields. Taps on the coupon copy area, the ticket button and the
 * help button go to the callback with the row's adapter position.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.content.Context;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

import java.util.ArrayList;

/**
 * Built on the generic ViewHolder type, so onBindViewHolder must cast back to ListViewHolder; the
 * cast holds because onCreateViewHolder builds only ListViewHolder, whatever the viewType.
 */
public class WithdrawHistory_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    /**
     * A raw list that the adapter reads directly rather than copying. Every bind casts its entries
     * to PointListItem_Response, so an element of any other type throws ClassCastException when
     * its row is bound, and the caller must notify the adapter after changing the list.
     */
    public final ArrayList items;
    public final ListItemClick listener;
    public final FragmentActivity activity;

    /**
     * The inflater is made from the activity once here and reused for every row.
     */
    public WithdrawHistory_Adapter(FragmentActivity activity, ArrayList items, ListItemClick listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Implemented by the host; each method receives the adapter position of the row whose control
     * was tapped.
     */
    public interface ListItemClick {
        void onTicketClick(int position);

        void onLayoutClick(int position);

        void onHelpClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all row views once per inflated layout, so that binding only sets content and
     * visibility.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView dateText;
        public final TextView titleText;
        public final TextView txnIdText;
        public final TextView commentText;
        public final TextView pointsText;
        public final TextView mobileNoText;
        public final TextView couponText;
        public final TextView deliveryDateText;
        public final ProgressBar progressBar;
        public final ImageView statusImage;
        public final ImageView iconImage;
        public final LottieAnimationView animationView;
        public final LinearLayout couponLayout;
        public final LinearLayout commentLayout;
        public final LinearLayout deliveryLayout;
        public final LinearLayout txnLayout;
        public final LinearLayout mobileLayout;
        public final LinearLayout ticketLayout;
        public final TextView ticketButton;
        public final TextView labelText;

        public ListViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.pb);
            iconImage = itemView.findViewById(R.id.icon_img);
            animationView = itemView.findViewById(R.id.icon_img2);
            titleText = itemView.findViewById(R.id.title);
            dateText = itemView.findViewById(R.id.date_txt);
            couponLayout = itemView.findViewById(R.id.coupon_ll);
            // Kept only as a local variable, because after construction only its click listener is
            // needed.
            RelativeLayout copyCouponCode = itemView.findViewById(R.id.rl_copy);
            couponText = itemView.findViewById(R.id.coupon);
            commentLayout = itemView.findViewById(R.id.comment_ll);
            commentText = itemView.findViewById(R.id.comment);
            txnIdText = itemView.findViewById(R.id.txn_id);
            deliveryDateText = itemView.findViewById(R.id.created_date);
            mobileNoText = itemView.findViewById(R.id.mobile_no);
            LinearLayout createdLayout = itemView.findViewById(R.id.created_ll);
            mobileLayout = itemView.findViewById(R.id.mobile_ll);
            pointsText = itemView.findViewById(R.id.points);
            statusImage = itemView.findViewById(R.id.deliver_img);
            this.deliveryLayout = itemView.findViewById(R.id.delivery_ll);
            this.txnLayout = itemView.findViewById(R.id.id_ll);
            ticketLayout = itemView.findViewById(R.id.ticket_ll);
            ticketButton = itemView.findViewById(R.id.btn_check_ticket);
            TextView help = itemView.findViewById(R.id.btn_help);
            labelText = itemView.findViewById(R.id.label);

            // Selecting a TextView is what lets a marquee-ellipsized title scroll.
            titleText.setSelected(true);
            itemView.setOnClickListener(this);
            // Each listener reads getAdapterPosition() at tap time rather than at construction, so
            // a recycled holder reports the row it is bound to now; RecyclerView gives NO_POSITION
            // (-1) when the holder has no current position.
            copyCouponCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLayoutClick(getAdapterPosition());
                }
            });

            ticketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTicketClick(getAdapterPosition());
                }
            });

            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHelpClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Tapping the row itself does nothing; only its buttons react.
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and every row uses the same layout, given as a numeric resource id;
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(2131558557, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final ListViewHolder listViewHolder = (ListViewHolder) holder;

        // Selected for the same marquee scrolling as the title.
        listViewHolder.couponText.setSelected(true);

        if (((PointListItem_Response) items.get(position)).getIcon() != null){
            // Icons ending in .json are Lottie animations, everything else is loaded as an image
            if (((PointListItem_Response) items.get(position)).getIcon().contains(".json")){

                // The .json test is a substring match, so an icon such as anim.json?v=2 also takes
                // this branch.
                listViewHolder.iconImage.setVisibility(View.GONE);
                listViewHolder.animationView.setVisibility(View.VISIBLE);
                listViewHolder.animationView.setAnimationFromUrl(((PointListItem_Response) items.get(position)).getIcon());
                // INFINITE makes the animation start over each time it finishes.
                listViewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                // Animations show no download progress, so the bar is hidden straight away.
                listViewHolder.progressBar.setVisibility(View.GONE);

            }else {

                // Both views are set each time, because a recycled holder may have shown the other
                // kind of icon last.
                listViewHolder.iconImage.setVisibility(View.VISIBLE);
                listViewHolder.animationView.setVisibility(View.GONE);

                // Glide loads asynchronously, and a new into() on the same ImageView replaces the
                // earlier request, so a recycled row does not receive an old image.
                Glide.with((Context) activity).load(
                        ((PointListItem_Response) items.get(position)).getIcon()).addListener(new RequestListener<Drawable>() {
                    @Override

                    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The bar is hidden only once the image arrives; returning false still
                        // lets Glide put the drawable on iconImage.
                        listViewHolder.progressBar.setVisibility(View.GONE);
                        return false;

                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure the progress bar's visibility is left as it is, and false
                        // lets Glide carry out its normal failure handling.
                        return false;
                    }
                }).into(listViewHolder.iconImage);
            }
        }else {

            // Without an icon the whole icon area, including the progress bar, is hidden.
            listViewHolder.progressBar.setVisibility(View.GONE);
            listViewHolder.iconImage.setVisibility(View.GONE);
            listViewHolder.animationView.setVisibility(View.GONE);

        }

        if (((PointListItem_Response) items.get(position)).getTitle() != null) {
            listViewHolder.titleText.setText(((PointListItem_Response) items.get(position)).getTitle());
        } else {
            // Cleared rather than skipped, so a recycled row does not keep the previous record's
            // title.
            listViewHolder.titleText.setText("");
        }

        String txnId = ((PointListItem_Response) items.get(position)).getTxnID();

        // Null and "" both hide the transaction row, so an empty id never leaves a bare label.
        if (txnId == null || ((PointListItem_Response) items.get(position)).getTxnID().isEmpty()){
            listViewHolder.txnLayout.setVisibility(View.GONE);
        }else {
            listViewHolder.txnLayout.setVisibility(View.VISIBLE);
            listViewHolder.txnIdText.setText(((PointListItem_Response) items.get(position)).getTxnID());
        }

        // The ticket area appears only when there is a mobile number and withdraw_type is "10".
        // For example, type "6" with a number, or any type without a number, hides it.
        // withdraw_type is read only after the number passes the null check.
        if (((PointListItem_Response) items.get(position)).getMobileNo() == null){
            listViewHolder.ticketLayout.setVisibility(View.GONE);
        }else if (((PointListItem_Response) items.get(position)).getWithdraw_type().equals("10")){
            listViewHolder.ticketLayout.setVisibility(View.VISIBLE);
            // A raised ticket id that is null, empty or "0" counts as no ticket, so the button
            // offers to raise one; any other id, such as "57", switches the button to checking
            // status.
            if (General_Methods.isNullOrEmpty(((PointListItem_Response) items.get(position)).getRaisedTicketId()) || ((PointListItem_Response) items.get(position)).getRaisedTicketId().equals("0")){
                listViewHolder.ticketButton.setText("Raise a Ticket >>");
            }else {
                listViewHolder.ticketButton.setText("Check Ticket Status >>");
            }
        }else {
            listViewHolder.ticketLayout.setVisibility(View.GONE);

        }

        // The label before the value depends on withdraw_type: "2" and "12" give Email Id, "6"
        // gives Mobile No, and "10" or any other value gives UPI Id. Inside this block the
        // repeated null checks on the number always pass.
        if (((PointListItem_Response) items.get(position)).getMobileNo() != null){

                if (((PointListItem_Response) items.get(position)).getMobileNo() != null &&
                        ((PointListItem_Response) items.get(position)).getWithdraw_type().equals("2")){
                    listViewHolder.labelText.setText("Email Id: ");
                }else if (((PointListItem_Response) items.get(position)).getMobileNo() != null &&
                        ((PointListItem_Response) items.get(position)).getWithdraw_type().equals("6")){
                    listViewHolder.labelText.setText("Mobile No: ");
                }else if (((PointListItem_Response) items.get(position)).getMobileNo() != null &&
                        ((PointListItem_Response) items.get(position)).getWithdraw_type().equals("10")){
                    listViewHolder.labelText.setText("UPI Id: ");
                }else if (((PointListItem_Response) items.get(position)).getMobileNo() != null &&
                        ((PointListItem_Response) items.get(position)).getWithdraw_type().equals("12")){
                    listViewHolder.labelText.setText("Email Id: ");
                }else {
                    listViewHolder.labelText.setText("UPI Id: ");
                }


            listViewHolder.mobileLayout.setVisibility(View.VISIBLE);
            // Whichever label is chosen, the value shown comes from getMobileNo.
            listViewHolder.mobileNoText.setText(((PointListItem_Response) items.get(position)).getMobileNo());

        }else {
            listViewHolder.mobileLayout.setVisibility(View.GONE);
        }

        // Dates go through General_Methods.formatDate only when they are non-empty; a null or ""
        // entry date hides the date view, and the delivery date below follows the same rule for
        // its layout.
        if (((PointListItem_Response) items.get(position)).getEntryDate() == null ||
                ((PointListItem_Response) items.get(position)).getEntryDate().isEmpty()) {
            listViewHolder.dateText.setVisibility(View.GONE);
        } else {
            listViewHolder.dateText.setVisibility(View.VISIBLE);
            listViewHolder.dateText.setText(General_Methods.formatDate(
                    ((PointListItem_Response) items.get(position)).getEntryDate()));
        }

        if (((PointListItem_Response) items.get(position)).getDeliveryDate() == null ||
                ((PointListItem_Response) items.get(position)).getDeliveryDate().isEmpty()){
            listViewHolder.deliveryLayout.setVisibility(View.GONE);
        }else {
            listViewHolder.deliveryLayout.setVisibility(View.VISIBLE);
            listViewHolder.deliveryDateText.setText(General_Methods.formatDate(
                    ((PointListItem_Response) items.get(position)).getDeliveryDate()));
        }

        // Points text is written only when non-empty; otherwise the view keeps the text it already
        // held, since it is neither cleared nor hidden here.
        if (!General_Methods.isNullOrEmpty(((PointListItem_Response) items.get(position)).getPoints())) {
            listViewHolder.pointsText.setText(((PointListItem_Response) items.get(position)).getPoints());
        }

        if (!General_Methods.isNullOrEmpty(((PointListItem_Response) items.get(position)).getComment())){
            listViewHolder.commentLayout.setVisibility(View.VISIBLE);
            listViewHolder.commentText.setText(((PointListItem_Response) items.get(position)).getComment());
        }else {
            listViewHolder.commentLayout.setVisibility(View.GONE);
        }

        // The status image is changed only when isDeliverd has a value, and its padding is set to
        // zero first.
        if (!General_Methods.isNullOrEmpty(((PointListItem_Response) items.get(position)).getIsDeliverd())){
            listViewHolder.statusImage.setPadding(0,0,0,0);

            // matches() needs the whole string to fit the pattern, so "10" or " 1" selects none of
            // these. Codes "0" to "3" each pick their own drawable by numeric id, and any other
            // value keeps the image already on the view.
            if (((PointListItem_Response) items.get(position)).getIsDeliverd().matches("1")){
                listViewHolder.statusImage.setImageDrawable(activity.getDrawable(2131231124));
            }else if (((PointListItem_Response) items.get(position)).getIsDeliverd().matches("0")){
                 listViewHolder.statusImage.setImageDrawable(activity.getDrawable(2131231122));
            }else if (((PointListItem_Response) items.get(position)).getIsDeliverd().matches("2")){
                listViewHolder.statusImage.setImageDrawable(activity.getDrawable(2131231123));
            }else if (((PointListItem_Response) items.get(position)).getIsDeliverd().matches("3")){
                listViewHolder.statusImage.setImageDrawable(activity.getDrawable(2131231121));
            }
        }

        // The coupon section is shown only for a non-empty code; its copy area reports taps
        // through onLayoutClick.
        if (!General_Methods.isNullOrEmpty(((PointListItem_Response) items.get(position)).getCouponeCode())){
            listViewHolder.couponLayout.setVisibility(View.VISIBLE);
            listViewHolder.couponText.setText(((PointListItem_Response) items.get(position)).getCouponeCode());
        }else{
            listViewHolder.couponLayout.setVisibility(View.GONE);
        }
    }

}
