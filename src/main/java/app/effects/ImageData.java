/*
 * Holds an image path, folder name and count. toString falls back to the default Object form when
 * imagePath is null or empty.
 */
package app.effects;

import android.text.TextUtils;

public class ImageData {
    public String imagePath;
    public int imageCount = 0;
    public String folderName;

    @Override
    public String toString() {
        return TextUtils.isEmpty(imagePath) ? super.toString() : "ImageData { imagePath=" + imagePath
                + ",folderName="+folderName+",imageCount=" + imageCount + " }";
    }
}
