package app.appslist;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.android.photoeditor.AppsList.AppsListActivity;

/**
 * Parses the apps list (a JSON array of {"id","name","packege","icon"}) into the activity's
 * appList and refreshes its adapter. An empty or unreadable list shows the "not found" text.
 */
public class AppsListResponseListener implements Response.Listener<String> {
    public final AppsListActivity activity;

    public AppsListResponseListener(AppsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.appList.clear();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                activity.appList.add(new AppInfo(app.optInt("id"), app.optString("name"),
                        app.optString("packege"), app.optString("icon")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.adapter.notifyDataSetChanged();
        activity.notFoundText.setVisibility(activity.appList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
