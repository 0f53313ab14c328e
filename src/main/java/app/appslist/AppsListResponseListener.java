package app.appslist;

import d.b.b.o;

import photo.editor.android.photoeditor.AppsList.AppsListActivity;

/**
 * Keeps the activity it was built for and declares nothing else.
 */
public class AppsListResponseListener implements o.b_2<String> {
    public final AppsListActivity activity;

    public AppsListResponseListener(AppsListActivity activity) {
        this.activity = activity;
    }
}
