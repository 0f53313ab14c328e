package app.appslist;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import photo.editor.android.photoeditor.AppsList.AppsListActivity;

/**
 * A failed apps-list request leaves the list empty and shows the activity's "not found" text.
 */
public class AppsListErrorListener implements Response.ErrorListener {
    public final AppsListActivity activity;

    public AppsListErrorListener(AppsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.notFoundText.setVisibility(View.VISIBLE);
    }
}
