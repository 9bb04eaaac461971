package com.valmenex;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

/**
 * Forwards values to one FragmentManager callback; obj must match the type: Configuration for 0,
 * Integer for 1, MultiWindowModeChangedInfo for 2, PictureInPictureModeChangedInfo otherwise.
 */
public final class FragmentListener
	implements
		Consumer
{
    // Selects which FragmentManager callback receives the value.
    public final int type;
    public final FragmentManager manager;

    /**
     * Takes the manager first and the type second.
     */
    public FragmentListener(FragmentManager fragmentManager,int i) {
        this.type = i;
        this.manager = fragmentManager;
    }
    
	@Override
	public final void accept(Object obj) {
        switch (type) {
            case 0:
                FragmentManager.e(manager, (Configuration) obj);
                return;
            case 1:
                FragmentManager.a(manager, (Integer) obj);
                return;
            case 2:
                FragmentManager.d(manager, (MultiWindowModeChangedInfo) obj);
                return;
            default:
                FragmentManager.c(manager, (PictureInPictureModeChangedInfo) obj);
                return;
        }
    }
}
