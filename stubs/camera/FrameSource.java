package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the device camera of the QR scan screen. A frame is the picture in the PNG file
 * named by the system property "cashdabba.camera.frames"; without the property the camera sees
 * nothing and every frame is null.
 */
public final class FrameSource {

    public static Bitmap nextFrame() {
        String path = System.getProperty("cashdabba.camera.frames");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
