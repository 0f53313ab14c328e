/*
 * Receives the result of an asset background load for a template collage screen: a loaded bitmap
 * becomes the template view's background image, and a failure shows a long toast.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import photo.editor.android.photoeditor.collage.TemplateCollageActivity;

public class CollageBitmapCallback implements 
		AssetBackground.BackgroundLoadCallback {
	
	public final TemplateCollageActivity activity;
     
	public CollageBitmapCallback(TemplateCollageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(Bitmap result) {
		activity.templateView.setBackgroundImageBitmap(result);
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
	}

}
