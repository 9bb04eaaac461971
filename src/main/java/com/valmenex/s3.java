package com.valmenex;

import android.view.View;

/**
 * The name the slider and games adapters use for ItemClickListener. Same arguments (position,
 * kind, target); every click is handed to one ItemClickListener.
 */
public final class s3 implements View.OnClickListener {
    public final ItemClickListener listener;

    public s3(int position, int kind, Object target) {
        this.listener = new ItemClickListener(position, kind, target);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
