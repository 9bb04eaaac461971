/*
 * Wraps single platform calls with fixed constants: hint checks and builders for a credential
 * authentication-action slice, ImageDecoder allocator, source and memory settings, and window
 * display-cutout modes. Each method makes one call and holds no state.
 */
package com.valmenex;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.app.slice.SliceSpec;
import android.graphics.ImageDecoder;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class PlatformCompatHelper {

    public static boolean hasPendingIntentHint(SliceItem item) {
        return item.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
    }

    public static boolean hasAuthenticationTitleHint(SliceItem item) {
        return item.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_TITLE");
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        // 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
        decoder.setAllocator(1);
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
        decoder.setAllocator(3);
    }

    public static void createByteBufferSource(ByteBuffer buffer) {
        // The created Source is discarded, so this only constructs it.
        ImageDecoder.createSource(buffer);
    }

    public static void setDefaultMemoryPolicy(ImageDecoder decoder) {
        // 1 is ImageDecoder.MEMORY_POLICY_DEFAULT; 0 would be MEMORY_POLICY_LOW_RAM.
        decoder.setMemorySizePolicy(1);
    }

    public static void checkImageSource(Object source) {
        // The cast throws ClassCastException when source is not an ImageDecoder.Source, and the
        // cast value is never used.
        ImageDecoder.Source unused = (ImageDecoder.Source) source;
    }

    public static Slice.Builder addAuthenticationAction(Slice.Builder builder, PendingIntent pendingIntent, Slice slice) {
        // The third argument is the action's subtype, and it is left null.
        return builder.addAction(pendingIntent, slice, null);
    }

    public static SliceSpec authenticationActionSpec() {
        // The spec type is AuthenticationAction at revision 0.
        return new SliceSpec("AuthenticationAction", 0);
    }

    public static void addAuthenticationText(Slice.Builder builder, CharSequence text, List hints) {
        // The subtype is null, and the hints list is passed on as given.
        builder.addText(text, null, hints);
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams lp) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
        lp.layoutInDisplayCutoutMode = 3;
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams lp) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        lp.layoutInDisplayCutoutMode = 1;
    }
}
