/*
 * Wraps platform calls with fixed arguments. It registers tint properties on a view-inspector
 * PropertyMapper, tests an EmergencyNumber against single source bits, and turns off status-bar
 * contrast enforcement. It also saves CoordinatorLayout styleable attribute data with either the
 * default style resource or the default style attribute set to zero.
 */
package com.valmenex;

import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.emergency.EmergencyNumber;
import android.util.AttributeSet;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewCompatHelper {

    public static int mapCheckMarkTintMode(PropertyMapper mapper, int attributeId) {
        // Returns the property id that the mapper assigns, which the caller keeps for reading the
        // value later.
        return mapper.mapObject("checkMarkTintMode", attributeId);
    }

    public static int mapTint(PropertyMapper mapper, int attributeId) {
        return mapper.mapObject("tint", attributeId);
    }

    public static int mapTintMode(PropertyMapper mapper, int attributeId) {
        return mapper.mapObject("tintMode", attributeId);
    }

    public static boolean isFromSimCard(EmergencyNumber num) {
        // isFromSources tests a bit mask, and 2 is SOURCE_SIM; one number can carry several source
        // bits at once.
        return num.isFromSources(2);
    }

    public static boolean isFromNetworkSignaling(EmergencyNumber num) {
        // 1 is SOURCE_NETWORK_SIGNALING.
        return num.isFromSources(1);
    }

    public static boolean isFromDefaultConfig(EmergencyNumber num) {
        // 8 is SOURCE_DEFAULT.
        return num.isFromSources(8);
    }

    public static boolean isFromModemConfig(EmergencyNumber num) {
        // 4 is SOURCE_MODEM_CONFIG.
        return num.isFromSources(4);
    }

    public static boolean isFromDatabase(EmergencyNumber num) {
        // 16 is SOURCE_DATABASE.
        return num.isFromSources(16);
    }

    public static void disableStatusBarContrastEnforcement(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveAttributeDataWithDefaultStyle(CoordinatorLayout cl, Context context, int[] attrs, AttributeSet attrsSet, TypedArray attrsArray, int styleId) {
        // The argument order is defStyleAttr then defStyleRes, so defStyleAttr is 0 here and
        // styleId becomes the default style resource.
        cl.saveAttributeDataForStyleable(context, attrs, attrsSet, attrsArray, 0, styleId);
    }

    public static void saveAttributeDataWithDefaultIndex(CoordinatorLayout cl, Context context, int[] attrs, AttributeSet attrsSet, TypedArray attrsArray, int styleAttr) {
        // Here the attribute goes in as defStyleAttr, and defStyleRes is 0.
        cl.saveAttributeDataForStyleable(context, attrs, attrsSet, attrsArray, styleAttr, 0);
    }
}
