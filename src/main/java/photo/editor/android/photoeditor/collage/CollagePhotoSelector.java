package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CollagePhotoSelector extends MultiPhotoSelectorActivity{

	public CollagePhotoSelector() {
	}
	
	@Override
	public View onCreateView(View parent, String name, Context context,AttributeSet attributeSet) {
		return super.onCreateView(parent, name, context, attributeSet);
	}
	
	@Override
	public void onCreate(Bundle corner0) {
		super.onCreate(corner0);
		// The limit of 9 is set in three places (the counter text, the chooseBar maximum and
		// max), and they must agree.
		this.middleText.setText(String.format(this.selectedFormat, new Object[]{Integer.valueOf(0),Integer.valueOf(9)}));
		this.chooseBar.setMax(9);
		this.max=9;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPhotosChosen(List<Uri> list) {
		// URIs are passed as strings under the "uris" extra, in the order chosen; an empty list
		// sends an empty array.
		Intent intent = new Intent(this, CollageActivity.class);
		// get the uri list
		ArrayList<String> imagesUris = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			imagesUris.add(list.get(i).toString());
		}
		// send the uri list with the intent to CollageActivity
		intent.putStringArrayListExtra("uris", imagesUris);
		startActivity(intent);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	
}
