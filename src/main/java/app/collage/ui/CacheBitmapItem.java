/*
 * Extends AssetBackground so that images stored as plain files (SourceType.CACHE) can be decoded
 * from a file path, while RES and ASSERT sources go through FilterFactory.loadBitmap or the parent
 * class. load reports through the callback, while getBitmap and getThumbnail return the bitmap
 * directly. Each call decodes anew, and nothing is cached in this class.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.image.util.helper.FilterFactory;

public class CacheBitmapItem extends AssetBackground {

	@Override
	public void load(Context context, BackgroundLoadCallback callback) {
		// A null sourceType reports onError and then matches no branch, so onLoaded is not called
		// for it.
		if (this.sourceType == null && callback != null) {
			callback.onError();
		}
		if (sourceType == SourceType.RES) {
			if (callback != null) {
				Bitmap bmp = FilterFactory.loadBitmap(getContext(), name);
				callback.onLoaded(bmp);
			}
		} else if (sourceType == SourceType.ASSERT) {
			if (callback != null) {
				Bitmap bmp = FilterFactory.loadBitmap(getContext(), name);
				callback.onLoaded(bmp);
			}
		} else if (sourceType == SourceType.CACHE) {
			// Unlike the other branches, the cache file is decoded even when there is no callback,
			// and the result is then dropped.
			Bitmap bmp = decodeSampledBitmap(name, 1);
			if (callback != null) {
				callback.onLoaded(bmp);
			}
		}
	}

	@Override
	public Bitmap getBitmap() {
		if (sourceType == null) {
			return null;
		} else if (sourceType == SourceType.CACHE) {
			return decodeSampledBitmap(name, 1);
		} else {
			return super.getBitmap();
		}
	}

	/**
	 * path is a file system path; a missing or unreadable file is caught as an IOException and
	 * yields null. scale is passed as inSampleSize, so 1 keeps full size and 2 halves each side.
	 */
	public final Bitmap decodeSampledBitmap(String path, int scale) {
		Bitmap bmp = null;

		try {
			InputStream is = new FileInputStream(path);

			BitmapFactory.Options o = new BitmapFactory.Options();

			o.inSampleSize = scale;
			o.inPurgeable = true;
			o.inInputShareable = true;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;

			bmp = BitmapFactory.decodeStream(is, null, o);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;

	}

	@Override
	public Bitmap getThumbnail() {
		if (thumbPath == null) {
			return null;
		} else if (thumbType == SourceType.CACHE) {
			return decodeSampledBitmap(thumbPath, 1);
		} else if (thumbType == SourceType.ASSERT) {
			Bitmap bitmap = null;
			String path = thumbPath;
			Context ctx = context;
			if (path != null) {
				InputStream is = null;
				try {

					is = ctx.getResources().getAssets().open(path);

					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					// Asset thumbnails are decoded at half width and height in RGB_565, two bytes
					// per pixel, so a 400x400 asset becomes a 200x200 bitmap of about 80 KB.
					opts.inSampleSize = 2;
					opts.inPurgeable = true;
					opts.inInputShareable = true;
					bitmap = BitmapFactory.decodeStream(is, null, opts);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return bitmap;

		} else {
			return super.getThumbnail();
		}
	}
}
