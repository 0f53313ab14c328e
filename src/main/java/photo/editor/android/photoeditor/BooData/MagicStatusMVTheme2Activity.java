/*
 * Shows a two-column staggered grid of video templates for one category, loaded as JSON from a
 * shared base URL followed by the category id from the intent. onCreate reads the intent extras,
 * makes sure the working folders exist and, when the network is up, starts LoadThemesTask. The
 * task parses the response with Gson into TemplateStore.themes off the main thread, then
 * onPostExecute wraps a ThemeAdapter in a NativeAdAdapter and attaches it. Tapping a thumbnail
 * copies the template's URLs, sizes and title into fields of the application object before opening
 * MagicStatusPreviewActivity. No intent extras carry that choice, so the application object is the
 * only link between the two screens.
 */
package photo.editor.android.photoeditor.BooData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.JsonParser;
import app.effects.MagicDataResponse;
import app.effects.MediaUtils;
import app.effects.NativeAdAdapter;
import app.effects.TemplateData;
import lib.app.photo.common.effects.TemplateStore;

import org.json.JSONObject;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicStatusMVTheme2Activity extends BaseActivity {
    public RecyclerView recyclerView;
    public String categoryName;
    public String catId;

    public ImageView backButton;
    public RelativeLayout loader;
    /**
     * Set in onCreate to the temp zip folder path. It is public and static, so other classes can
     * read it without an instance.
     */
    public static String savePath;
    public TextView titleText;
    public Activity activity;
    public ThemeAdapter adapter;

    @Override
    public void onBackPressed() {
        // Picks the right-to-left animations and closes the screen without calling
        // super.onBackPressed.
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.statustheme_activity);
        activity = MagicStatusMVTheme2Activity.this;

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        // The "name" extra is only used as the header title; when it is missing, setText(null)
        // shows an empty title.
        categoryName = getIntent().getStringExtra("name");
        getIntent().getStringExtra("sort_by");
        // Appended directly to the base URL in doInBackground; a missing extra becomes the text
        // "null" in the URL.
        catId = getIntent().getStringExtra("cat_id");

        LinearLayout adLayout = findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);

        backButton = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.rvCatWise);
        loader = findViewById(R.id.mainloader);
        titleText = findViewById(R.id.txtCatName);
        titleText.setText(categoryName);

        // mkdirs also creates any missing parent folders, so the later writes into this folder
        // have a place to go.
        File file = new File(MediaUtils.magicVideoDir.getAbsolutePath().toString());
        if (!file.exists()) {
            file.mkdirs();
        }

        savePath = MediaUtils.tempZipDir.getAbsolutePath().toString();

        File file2 = new File(savePath);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        // Read from a static field of the home fragment, so that fragment must have set it before
        // this screen opens. The request URL is this string with catId glued on with no separator.
        String baseUrl = MagicStatusHomeFragment.subCategoryUrl;

        try {
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                // Lets the main thread do any kind of work without StrictMode complaints; the
                // policy stays in force for that thread after this call.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // Building the task already shows the loader, because the constructor sets its
                // visibility.
                new LoadThemesTask(MagicStatusMVTheme2Activity.this, baseUrl).execute();
            } else {
                // Offline, the grid stays empty and there is no retry; the user must reopen the
                // screen.
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
        }

        backButton.setOnClickListener(v -> finish());
    }

    /**
     * Raw AsyncTask: doInBackground fills the shared TemplateStore lists on a worker thread, and
     * onPostExecute builds the adapters on the main thread once it returns.
     */
    public class LoadThemesTask extends AsyncTask {
        public final MagicStatusMVTheme2Activity owner;
        public String baseUrl;

        public LoadThemesTask(MagicStatusMVTheme2Activity context, String url) {
            owner = context;
            baseUrl = url;
            loader.setVisibility(View.VISIBLE);

        }

        @Override
        public Object doInBackground(Object[] args) {
            try {
                JsonParser jsonParser = new JsonParser();
                JSONObject json = jsonParser.fetchJson(baseUrl + MagicStatusMVTheme2Activity.this.catId);
                // Every load resets each category list of the shared store, so stale entries from
                // an earlier category never survive.
                TemplateStore.themesAll = new ArrayList<>();
                TemplateStore.themesNew = new ArrayList<>();
                TemplateStore.themesHot = new ArrayList<>();
                TemplateStore.themesOther = new ArrayList<>();
                TemplateStore.themesRecent = new ArrayList<>();

                TemplateStore.themesAll.clear();
                TemplateStore.themesNew.clear();
                TemplateStore.themesHot.clear();
                TemplateStore.themesOther.clear();
                TemplateStore.themesRecent.clear();

                // Emptied before parsing, so a null response leaves an empty grid rather than the
                // previous category's themes.
                TemplateStore.themes.clear();

                if (json != null) {
                    Gson gson = new Gson();
                    MagicDataResponse productResponse = gson.fromJson(json.toString(), MagicDataResponse.class);
                    // The shared list is replaced by the parsed one, and the sort below reorders
                    // it in place.
                    TemplateStore.themes = productResponse.data;
                    // Orders by the isNew text, largest first and ignoring case. For example,
                    // flags "0","1","0" become "1","0","0". Collections.sort is stable, so items
                    // with equal flags keep their server order. A null isNew throws here and is
                    // caught below.
                    Collections.sort(TemplateStore.themes, new Comparator<TemplateData>() {
                        @Override
                        public int compare(TemplateData lhs, TemplateData rhs) {
                            return rhs.isNew.toString().compareToIgnoreCase(lhs.isNew.toString());
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Views may only be touched on the main thread, so hiding the loader is posted
                // there. onPostExecute still runs afterwards.
                MagicStatusMVTheme2Activity.this.runOnUiThread(() -> loader.setVisibility(View.GONE));
            }
            return null;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Object result) {
            try {
                recyclerView.setAdapter(null);
                // The adapter holds a reference to the same list object as TemplateStore.themes,
                // not a copy.
                adapter = new ThemeAdapter(TemplateStore.themes);
                recyclerView.setLayoutManager(
                        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                // The RecyclerView talks to this wrapper; ThemeAdapter only binds holders of its
                // own type.
                NativeAdAdapter nativeAdapter = NativeAdAdapter.NativeAdAdapterBuilder.create(
                        AdManager.facebookNativeId, adapter).build();

                recyclerView.setAdapter(nativeAdapter);
                // Tells RecyclerView that item changes never resize the RecyclerView itself, which
                // saves layout passes.
                recyclerView.setHasFixedSize(true);

                loader.setVisibility(View.GONE);
            } catch (Exception e) {
                loader.setVisibility(View.GONE);
            }
        }
    }

    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<TemplateData> themes;
        /**
         * Shadows the activity's static savePath; it holds the new-output folder path, refreshed
         * on every bind.
         */
        public String savePath;
        public int clickedPosition;
        /**
         * Starts at -1, so the first bind gives 0. Each later bind counts up to 8, and the bind
         * after 8 resets it to 0, giving nine values in a cycle.
         */
        public int counter = -1;
        public MyApplication app;

        public ThemeAdapter(List<TemplateData> themes) {
            this.themes = themes;
            app = MyApplication.instance;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.statusmagicmv_item_list, parent, false);
            return new ThemeViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders of other view types are left for the wrapping adapter to handle.
            if (holder instanceof ThemeViewHolder) {
                final TemplateData theme = themes.get(position);

                // The badge shows only when isNew is exactly "1"; null or any other value hides
                // it. Both branches set visibility because recycled views keep their last state.
                if (theme.isNew != null) {
                    if (theme.isNew.equals("1")) {
                        ((ThemeViewHolder) holder).newBadge.setVisibility(View.VISIBLE);
                    } else {
                        ((ThemeViewHolder) holder).newBadge.setVisibility(View.GONE);
                    }
                } else {
                    ((ThemeViewHolder) holder).newBadge.setVisibility(View.GONE);
                }

                if (theme.isHot != null) {
                    if (theme.isHot.equals("1")) {
                        ((ThemeViewHolder) holder).hotBadge.setVisibility(View.VISIBLE);
                    } else {
                        ((ThemeViewHolder) holder).hotBadge.setVisibility(View.GONE);
                    }
                } else {
                    ((ThemeViewHolder) holder).hotBadge.setVisibility(View.GONE);
                }

                ThemeViewHolder hold = (ThemeViewHolder) holder;

                ((ThemeViewHolder) holder).nameText.setText(theme.title);


                // Tied to the activity's lifecycle. The placeholder shows until the thumbnail
                // arrives or if loading fails.
                RequestBuilder<Drawable> request = Glide.with(MagicStatusMVTheme2Activity.this).load(theme.thumbUrl);
                request = request.placeholder(R.drawable.bg_rect_blackwhite);
                request.into(((ThemeViewHolder) holder).thumb);

                if (counter >= 8) {
                    counter = 0;
                } else {
                    counter++;
                }

                // Recomputed on each bind, and the folder is created if it has been deleted in the
                // meantime.
                savePath = MediaUtils.newDir.getAbsolutePath().toString();

                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The listener captures the position and the theme at bind time.
                hold.thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MediaUtils.lastCount = 1;
                        clickedPosition = position;
                        // The output folder path and the theme's URLs, sizes and title below are
                        // passed on through static and application fields.
                        MyApplication.emptyText = savePath;
                        app.firstPath = MediaUtils.newLabel;
                        app.folderName = theme.videoUrl;
                        app.albumName = theme.zipUrl;
                        app.columnCount = 1;
                        // Integer.parseInt accepts only whole numbers such as "2048". A null or
                        // empty size becomes 0.
                        if (theme.videoSize != null && !theme.videoSize.equals("") && theme.videoSize.length() != 0 && !TextUtils.isEmpty(theme.videoSize)) {
                            app.selectedCount = Integer.parseInt(theme.videoSize);
                        } else {
                            app.selectedCount = 0;
                        }
                        if (theme.zipSize != null && !theme.zipSize.equals("") && theme.zipSize.length() != 0 && !TextUtils.isEmpty(theme.zipSize)) {
                            app.itemCount = Integer.parseInt(theme.zipSize);
                        } else {
                            app.itemCount = 0;
                        }
                        app.bucketName = theme.title;

                        // The intent carries no extras; the preview screen gets its data from the
                        // fields set above.
                        getOuter().startActivity(new Intent(activity, MagicStatusPreviewActivity.class));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Logs on every call, and RecyclerView calls this often.
            Log.d("totalcount", "cate_" + categoryName + " = " + themes.size());
            return themes.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; this keeps ids stable only while the list does not
            // change.
            return position;
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;
            public TextView nameText, newBadge, hotBadge;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.imgThumb);
                nameText = itemView.findViewById(R.id.txtName);
                newBadge = itemView.findViewById(R.id.txtNew);
                hotBadge = itemView.findViewById(R.id.txtHot);
            }
        }

        final MagicStatusMVTheme2Activity getOuter() {
            return MagicStatusMVTheme2Activity.this;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks AdManager to preload interstitials each time the screen comes back to the
        // foreground.
        AdManager.preloadInterstitials(this);
    }
}
