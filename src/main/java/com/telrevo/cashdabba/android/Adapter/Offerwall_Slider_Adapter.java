/*
 * Feeds a ViewPager with offerwall slides built from DataListIem_Response entries for
 * Home_Activity. Pages are created in instantiateItem, which maps a very large page index back
 * onto the item list, inflates a fresh slide, loads its image through Lottie or Glide, and adds it
 * to the container. destroyItem removes the slide again. The view itself serves as the page key,
 * which isViewFromObject relies on. Unlike the RecyclerView adapters, the activity, items and
 * click callback come in through the constructor.
 */
package com.telrevo.cashdabba.android.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmenex.ItemClickListener;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;

import java.util.List;

public class Offerwall_Slider_Adapter extends PagerAdapter {

    public final Home_Activity activity;
    public final List items;
    public final ItemClick itemClick;

    /*for sliding images*/

    public Offerwall_Slider_Adapter(Home_Activity activity, List items, ItemClick itemClick) {
        this.activity = activity;
        this.items = items;
        this.itemClick = itemClick;
    }

    @Override
    public int getCount() {
        // Effectively endless so the slider can keep looping over the items
        return (items != null && items.isEmpty() == false) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged
        // instead of keeping existing ones.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int pagePosition) {
        // Wraps the page index onto the list: with 3 items, page 7 maps to 7 % 3 = 1, so pages 1,
        // 4 and 7 all show the second item.
        int position = (items != null && items.isEmpty() == false) ? pagePosition % items.size() : 0;
        DataListIem_Response mCurrent = (DataListIem_Response) items.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.offerwall_slider_item, container, false);

        ImageView image = view.findViewById(R.id.image);
        LottieAnimationView animation = view.findViewById(R.id.animation);
        ProgressBar progressBar = view.findViewById(R.id.sliderProgressBar);

        if (mCurrent.getImage() != null) {
            // Uses contains rather than a suffix test, so "promo.json?v=2" also goes to Lottie.
            if (mCurrent.getImage().contains(".json")) {
                image.setVisibility(View.GONE);
                animation.setVisibility(View.VISIBLE);
                animation.setAnimationFromUrl(mCurrent.getImage());
                animation.setRepeatCount(LottieDrawable.INFINITE);
                progressBar.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                animation.setVisibility(View.GONE);
                Glide.with(activity).load(mCurrent.getImage()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(image);
            }
        }

        // The click listener gets the wrapped list index, not the page index, together with 0 and
        // this adapter.
        view.setOnClickListener(new ItemClickListener(position, 0, Offerwall_Slider_Adapter.this));

        container.addView(view);
        return view;
    }

    public interface ItemClick {
        void onItemClick(int position);
    }
}
