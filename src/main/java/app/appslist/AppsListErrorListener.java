package app.appslist;

import d.b.b.o;

import photo.editor.android.photoeditor.AppsList.AppsListActivity;

/**
 * Keeps the activity it was built for and declares nothing else.
 */
public class AppsListErrorListener implements o.a {
    public final AppsListActivity activity;

    public AppsListErrorListener(AppsListActivity activity) {
        this.activity = activity;
    }
}
