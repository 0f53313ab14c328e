/*
 * Decodes a bitmap from a file in the app's assets and carries a set of descriptive string fields
 * for an asset-based background, keeping the context given to the constructor in a field.
 */
package app.collage.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader extends AssetBackground{

    public Context context;

    public String sourceName;

    public String title;

    public String groupId;

    public String description;

    public String assetPath;

    public String thumbPath;

    public String iconPath;

    public String extraInfo;

    public AssetBitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Uses the context argument, not the stored field; returns null when the asset cannot be
     * opened or decoded, and closes the stream on every path.
     */
    public Bitmap loadAsset(Context context, String path) {
        Bitmap bitmap = null;
        InputStream is = null;

        AssetManager assetManager = context.getAssets();
        try{
            is = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }
}
