/*
 * Shows a three-column grid of other apps, each with an icon and a name, from a list fetched from
 * a URL that a native method returns. onCreate warns with a toast when offline but still sends a
 * low-priority GET and asks for the response as a JSON array. The response goes to a
 * MagicMoreAppsCallback built with this activity, which exposes its apps list, adapter and
 * notFoundText as public fields. Tapping an app opens its store page in the market app, or in a
 * browser when no app handles market links.
 */
package photo.editor.android.photoeditor.BooData;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.AppItem;
import app.effects.MagicBitmapTarget;
import app.effects.MagicMoreAppsCallback;
import app.effects.MediaUtils;

import photo.editor.android.photoeditor.R;

public class MagicStatusMoreAppActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public MoreAppAdapter adapter;
    public Activity activity;
    public TextView notFoundText;
    /**
     * Starts empty and is public, so code outside the activity can fill it.
     */
    public List<AppItem> apps = new ArrayList<>();

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes before handing the event to super.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.statusmagic_activity_more_app);
        activity = MagicStatusMoreAppActivity.this;

        LinearLayout adLayout = findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(activity, adLayout);

        ConnectivityManager cm = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // The warning does not stop the request below from being sent.
        if(!isConnected)
        {
            Toast.makeText(getApplicationContext(),"Please Connect to Internet and try again.!",Toast.LENGTH_LONG).show();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        notFoundText = findViewById(R.id.txtNotFound);

        findViewById(R.id.imgBack).setOnClickListener(view -> finish());

        // The same spacing in pixels is added on every side of every cell.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getApplicationContext(), R.dimen.item_margin_list);
        recyclerView.addItemDecoration(itemDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        try
        {
            // The loading dialog appears before the request is sent.
            MediaUtils.showLoadingDialog(activity);
            String url = GetMoreAppUrl();
            final ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(url);
            request.setTag("test");
            request.setPriority(Priority.LOW);
            // getAsJSONArray sends the request asynchronously, so onCreate returns before any data
            // arrives.
            ANRequest queue = new ANRequest<>(request);
            MagicMoreAppsCallback callback = new MagicMoreAppsCallback(MagicStatusMoreAppActivity.this);
            queue.getAsJSONArray(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented in the native-lib library, which the static block loads when the class is first
     * used, before this can be called.
     */
    public static native String GetMoreAppUrl();

    static {
        System.loadLibrary("native-lib");
    }

    public class MoreAppAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<AppItem> apps;

        public MoreAppAdapter(Context context, List<AppItem> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            final MoreAppViewHolder holder = (MoreAppViewHolder) viewHolder;
            // Marks the name as selected, which a TextView needs before a marquee ellipsis will
            // scroll.
            holder.nameText.setSelected(true);
            holder.nameText.setText(apps.get(position).appName);

            // Requests the icon as a 200 by 200 bitmap and hands the result to MagicBitmapTarget
            // together with this adapter and the holder.
            Glide.with(context).asBitmap().load(apps.get(position).iconUrl).into(new MagicBitmapTarget(MoreAppAdapter.this, 200, 200, holder));

            holder.itemView.setOnClickListener(v ->
            {
                try
                {
                    Uri uri = Uri.parse("market://details?id=" + apps.get(position).packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + apps.get(position).packageName)));
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.statusmagic_item_more_app, viewGroup, false);
            return new MoreAppViewHolder(itemView);
        }

        public class MoreAppViewHolder extends RecyclerView.ViewHolder {
            public ImageView logo;
            public TextView nameText;
            public ProgressBar progressBar;

            public MoreAppViewHolder(View itemView) {
                super(itemView);
                this.logo = (ImageView) itemView.findViewById(R.id.imgLogo);
                this.nameText = (TextView) itemView.findViewById(R.id.txtName);
                this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBarLogo);
            }
        }
    }

    /**
     * Gives every cell the same margin on all four sides. Between two cells the gap is twice the
     * spacing, while at the outer edges it is once: with 8 px, columns sit 16 px apart and 8 px
     * from the border.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public GridSpacingDecoration(Context context, int i) {
            Resources resources = context.getResources();
            // getDimensionPixelSize turns the dimension into whole pixels for the current screen
            // density.
            this.spacing = resources.getDimensionPixelSize(i);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
            outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
        }
    }
}
