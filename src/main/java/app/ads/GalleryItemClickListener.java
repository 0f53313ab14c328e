package app.ads;

import android.content.Intent;
import android.view.View;

import photo.editor.android.photoeditor.MyGalleryActivity;
import photo.editor.android.photoeditor.body.ShareActivity;

/**
 * Opens a saved image from the gallery grid in ShareActivity (extra "uri" = its file path), as the
 * video album does.
 */
public class GalleryItemClickListener implements View.OnClickListener {
    public final MyGalleryActivity.GalleryAdapter adapter;
    public final int position;

    public GalleryItemClickListener(MyGalleryActivity.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String path = ((MyGalleryActivity) adapter.activity).imagePaths.get(position);
        Intent intent = new Intent(adapter.activity, ShareActivity.class);
        intent.putExtra("uri", path);
        intent.putExtra("hasRated", true);
        adapter.activity.startActivity(intent);
    }
}
