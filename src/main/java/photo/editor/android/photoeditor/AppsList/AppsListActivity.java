package photo.editor.android.photoeditor.AppsList;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.ads.BaseActivity;
import app.appslist.AppInfo;
import app.appslist.AppsAdapter;
import app.appslist.AppsListErrorListener;
import app.appslist.AppsListResponseListener;

import photo.editor.android.photoeditor.BooData.MagicStatusMoreAppActivity;
import photo.editor.android.photoeditor.R;

/**
 * List of the developer's other apps, fetched as a string with Volley from the same server list as
 * the more-apps screen (its URL comes from the native GetMoreAppUrl). Tapping an icon opens its
 * store page.
 */
public class AppsListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public TextView notFoundText;
    public ArrayList<AppInfo> appList = new ArrayList<>();
    public AppsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);
        recyclerView = findViewById(R.id.recyclerView);
        notFoundText = findViewById(R.id.txtNotFound);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is the adapter's context, so the store chooser starts from an
        // activity.
        adapter = new AppsAdapter(this, appList);
        recyclerView.setAdapter(adapter);

        StringRequest request = new StringRequest(Request.Method.GET, MagicStatusMoreAppActivity.GetMoreAppUrl(),
                new AppsListResponseListener(this), new AppsListErrorListener(this));
        Volley.newRequestQueue(this).add(request);
    }
}
