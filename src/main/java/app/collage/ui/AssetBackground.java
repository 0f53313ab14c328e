/*
 * Turns an image-backed background into a Bitmap based on its sourceType. RES and ASSERT load
 * through FilterFactory.loadBitmapByName using the item's name. ONLINE decodes a file under the
 * app's files directory, located by getCachePath. load hands the result to a
 * BackgroundLoadCallback, while getBitmap returns it directly and gives null for ONLINE.
 * sourceType, name and getResources come from Background, and style stores TITLE or SCALE for
 * callers.
 */
package app.collage.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import lib.image.util.helper.FilterFactory;
import java.io.IOException;
import java.io.InputStream;

/**
 * 需要图资源文件的，或 本地目标加载的 类型
 * */
public class AssetBackground extends Background {
	public enum BackgroundStyle {
	    TITLE,
	    SCALE
    }

	public BackgroundStyle style;

    public void load(Context context,BackgroundLoadCallback callback) {
        // A null sourceType reports onError once, and because no later branch matches null,
        // onLoaded is not called.
        if(sourceType == null){
            if(callback!=null) {
                callback.onError();
            }
        }

        if(sourceType == SourceType.RES){
            if(callback != null)
                callback.onLoaded(FilterFactory.loadBitmapByName(getResources(), this.name));
        }else if(sourceType == SourceType.ASSERT){
            if(callback != null)
                callback.onLoaded(FilterFactory.loadBitmapByName(getResources(), this.name));
        }else if(sourceType == SourceType.ONLINE){
			// decodeFile returns null for a null path, so a missing cache file reaches onLoaded as
			// a null bitmap rather than going to onError.
			Bitmap bitmap = BitmapFactory.decodeFile(getCachePath(context));

            if(callback != null)
                callback.onLoaded(bitmap);
        }
    }

    public Bitmap getBitmap() {
        if(this.sourceType == null) return null;

        if(this.sourceType == SourceType.RES){
	        Bitmap bitmap = null;

	        final Resources resources = getResources();
            try {
                InputStream is = resources.openRawResource(0);
	            bitmap = BitmapFactory.decodeStream(is);
	            is.close();
            } catch (IOException | Resources.NotFoundException e) {
                // An IO or not-found failure is only printed, so bitmap stays null and null is
                // returned.
                e.printStackTrace();
            }

            return bitmap;
        }else if(this.sourceType == SourceType.ASSERT){
            return FilterFactory.loadBitmapByName(getResources(), this.name);
        }else{
            return null;
        }
    }

    /**
     * Builds <filesDir>/material/<fileName>/<fileName>; for example, a getFileName() of "a" gives
     * <filesDir>/material/a/a. It returns that path only when both the folder and the file exist,
     * otherwise null. The material folder is created as a side effect.
     */
    public final String getCachePath(Context context){
        final String path = context.getFilesDir().getAbsolutePath();
        final File rootDir = new File(path + "/" + "material");
        if(!rootDir.exists()){
            rootDir.mkdir();
        }

        final File currentDir = new File(path + "/" + "material" + "/"+ getFileName());
        if(!currentDir.exists()){
            return null;
        }

        final String localFileName = path + "/" + "material" + "/" + getFileName() +"/" + getFileName();
        final File local = new File(localFileName);
        if(local.exists())
            return localFileName;
        return null;
    }

    public static interface BackgroundLoadCallback{
        void onError();

        void onLoaded(Bitmap bitmap);
    }
}
