/*
 * Produces a blurred, downscaled copy of sourceBitmap with RenderScript's ScriptIntrinsicBlur and
 * puts it into an ImageView. This runs on the calling thread, or through an AsyncTask when async
 * is true. Callers set sourceBitmap and the tuning fields before calling applyTo.
 */
package app.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class BlurImage {

    public Context context;
    public Bitmap sourceBitmap;
    /**
     * Downscale factor applied before blurring; the result stays at this reduced size, so 1000x800
     * becomes 300x240.
     */
    public float scale = 0.3f;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25.
     */
    public float radius = 8f;
    public float blurStrength = 25f;
    public boolean async = false;

    public BlurImage(Context context) {
        this.context = context;
    }

    public Bitmap blur() {
        if (sourceBitmap == null) {
            // A null source returns null, which applyTo passes to setImageBitmap, clearing the
            // view.
            return sourceBitmap;
        } else {
            Bitmap bitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * scale), Math.round(sourceBitmap.getHeight() * scale), false);
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
            RenderScript renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // The RenderScript objects are created and destroyed on every call, so nothing is held
            // between calls.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            renderScript.destroy();
            return outputBitmap;
        }
    }

    public void applyTo(ImageView imageView) {
        if (!async) {
            try {
                imageView.setImageBitmap(blur());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            new BlurTask(this, imageView).execute();
        }
    }

    public class BlurTask extends AsyncTask {
        public final BlurImage blurImage;
        /**
         * Held weakly so a pending task doesn't keep a closed screen's view alive. onPostExecute
         * skips a view that has been collected or a null result.
         */
        public WeakReference<ImageView> imageViewWeakReference;

        public BlurTask(BlurImage blurImage, ImageView imageView) {
            this.blurImage = blurImage;
            imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Runs on a background thread; onPostExecute then runs on the main thread.
            return blurImage.blur();
        }

        @Override
        public void onPostExecute(Object object) {
            super.onPostExecute(object);
            Bitmap bitmap = (Bitmap) object;
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
