/*
 * Binds tutorial screens to a RecyclerView. onCreateViewHolder inflates the item layout, and
 * ViewHolder looks up its image, two text views and progress bar once. onBindViewHolder then fills
 * those views from the list entry at the given position, loading the image with Glide and hiding
 * the progress bar when it arrives. Holders are recycled, so each bind overwrites the texts and
 * starts a new image load into the same ImageView.
 */
package com.telrevo.cashdabba.android.ViewPager_Adapters;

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
import com.telrevo.cashdabba.android.Activities.Tutorial_Activity;
import com.telrevo.cashdabba.android.Response.Launcher_Response;

import java.util.List;

public class TutorialPagerAdapter extends RecyclerView.Adapter {

	public final Tutorial_Activity activity;
	/**
	 * Raw list whose entries are cast to Launcher_Response.TutorialScreen on each bind.
	 */
	public final List items;


	public TutorialPagerAdapter(Tutorial_Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
		ViewHolder viewHolder = (ViewHolder) holder;

		Launcher_Response.TutorialScreen tutorialScreen = (Launcher_Response.TutorialScreen) items.get(position);

		Glide.with(activity)
		 .load(tutorialScreen.getImage())
		 .addListener(new RequestListener<Drawable>() {
			 @Override
			 public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
				 // Runs only when the image has loaded; returning false lets Glide still set the
				 // drawable on the view.
				 viewHolder.progressBar.setVisibility(View.GONE);
				 return false;
			 }

			 @Override
			 public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
				 // On failure the progress bar is left showing, and Glide handles the error as
				 // usual.
				 return false;
			 }
		 })
		 .into(viewHolder.image);

		viewHolder.title.setText(tutorialScreen.getTitle());
		// The subtitle view takes its text from getSemititle.
		viewHolder.subtitle.setText(tutorialScreen.getSemititle());
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(activity);

		// Inflated with attachToRoot false because RecyclerView attaches item views itself.
		View layout = inflater.inflate(2131558531, parent, false);
		return new ViewHolder(layout);
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {

		public final ImageView image;
		public final TextView title, subtitle;
		public final ProgressBar progressBar;

		/**
		 * Views are looked up once per holder, so later binds don't repeat findViewById.
		 */
		public ViewHolder(@NonNull View itemView) {
			super(itemView);

			image = itemView.findViewById(2131362761);
			title = itemView.findViewById(2131362828);
			subtitle = itemView.findViewById(2131362822);
			progressBar = itemView.findViewById(2131361815);
		}
	}


}
