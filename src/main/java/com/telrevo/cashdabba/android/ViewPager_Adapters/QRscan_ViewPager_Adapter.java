/*
 * Supplies the pages of a ViewPager carousel from a list of slider responses. Each page is
 * inflated from a layout, its image is loaded with Glide while a progress bar shows, and it gets a
 * click listener that carries the page position. Pages are added to the container when created and
 * removed in destroyItem. The page view itself is the key object, so isViewFromObject only
 * compares identity.
 */
package com.telrevo.cashdabba.android.ViewPager_Adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmenex.ItemClickListener;
import com.telrevo.cashdabba.android.Activities.QR_Scan_Activity;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.QRScanSlider_Response;

import java.util.List;

public class QRscan_ViewPager_Adapter extends PagerAdapter {

	public final QR_Scan_Activity activity;
	/**
	 * Raw list whose elements are cast to QRScanSlider_Response when a page is built, so any other
	 * element type throws ClassCastException.
	 */
	public final List items;
	public ItemClick itemClickListener;

	public QRscan_ViewPager_Adapter(QR_Scan_Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void destroyItem(ViewGroup collection, int position, Object view) {
		// The object passed in is the layout that instantiateItem returned, so exactly the page
		// that was added is detached.
		collection.removeView((View) view);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@NonNull
	@Override
	public final Object instantiateItem(@NonNull ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(activity);

		// Inflated unattached so that the single addView call below is the only place the page
		// joins the container.
		View layout = inflater.inflate(R.layout.qr_crousel_items, container, false);

		ImageView image = layout.findViewById(R.id.image_url);
		ProgressBar progressBar = layout.findViewById(R.id.progressBar);

		Glide.with(activity)
		 .load(((QRScanSlider_Response) items.get(position)).getImage())
		 .addListener(new RequestListener<Drawable>() {
			 @Override
			 public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
				 // The progress bar is hidden only on success, and returning false still lets
				 // Glide put the drawable into the ImageView.
				 progressBar.setVisibility(View.GONE);
				 return false;
			 }

			 @Override
			 public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
				 // Returning false leaves failure handling to Glide, and the progress bar stays
				 // visible.
				 return false;
			 }
		 })
		 .into(image);

		// The position is fixed when the page is created, so the listener reports that index.
		layout.setOnClickListener(new ItemClickListener(position, 2, this));

		container.addView(layout);
		return layout;
	}

	@Override
	public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// Identity is enough because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	public interface ItemClick {
		void onItemClick(int position);
	}
}
