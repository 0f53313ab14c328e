package photo.editor.android.photoeditor.edit;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Test-side stand-in for the GPU that GPUImage (served, 2.1.0) renders on: Robolectric has no EGL or GLES, so
 * only GPUImage's two calls that wait for a rendered frame are replaced, and everything else (GPUImageView,
 * GLSurfaceView, filters, renderer set-up) is the served library. What stays unrendered: no shader ever runs, so
 * no filter changes a pixel; the GPUImageView itself draws nothing. Use with
 * {@code @Config(shadows = {GpuStandIn.Offscreen.class, GpuStandIn.Frame.class},
 * instrumentedPackages = "jp.co.cyberagent.android.gpuimage")}.
 */
public class GpuStandIn {

    /** The device reports OpenGL ES 2.0, which GPUImage checks for before it starts. */
    public static void reportGlEs2(Context context) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** Off-screen rendering (an EGL pixel buffer in the library): hands back the photo unfiltered. */
    @Implements(GPUImage.class)
    public static class Offscreen {
        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    /** A GL frame read back from the view: the image last set on it, unfiltered, at the view's size. */
    @Implements(GPUImageView.class)
    public static class Frame extends ShadowViewGroup {
        @RealObject
        GPUImageView real;

        @Implementation
        protected Bitmap capture() {
            Bitmap image = ReflectionHelpers.getField(real.getGPUImage(), "currentBitmap");
            View surface = ReflectionHelpers.getField(real, "surfaceView");
            int w = surface.getMeasuredWidth(), h = surface.getMeasuredHeight();
            return w > 0 && h > 0 ? Bitmap.createScaledBitmap(image, w, h, true) : image.copy(Bitmap.Config.ARGB_8888, true);
        }
    }
}
