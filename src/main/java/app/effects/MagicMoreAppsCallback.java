package app.effects;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;

import java.util.List;

import photo.editor.android.photoeditor.BooData.MagicStatusMoreAppActivity;

/**
 * Receives the more-apps list for the activity it was built for: fills the grid, or shows
 * txtNotFound when the list is empty or the request failed. Either way the loading dialog closes.
 */
public class MagicMoreAppsCallback implements JSONArrayRequestListener {
    public final MagicStatusMoreAppActivity activity;

    public MagicMoreAppsCallback(MagicStatusMoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        MediaUtils.dismissLoadingDialog();
        List<AppItem> items = new Gson().fromJson(response.toString(), new TypeToken<List<AppItem>>() {}.getType());
        activity.apps.clear();
        if (items != null) {
            activity.apps.addAll(items);
        }
        activity.adapter = activity.new MoreAppAdapter(activity, activity.apps);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.notFoundText.setVisibility(activity.apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(ANError error) {
        MediaUtils.dismissLoadingDialog();
        error.printStackTrace();
        activity.notFoundText.setVisibility(View.VISIBLE);
    }
}
