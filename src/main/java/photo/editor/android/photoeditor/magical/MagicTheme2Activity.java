/*
 * Lists the themes of the category chosen in MagicalFragment, read from its static categoryName
 * and categoryUrl. onCreate creates the magic video and temp zip directories. When the network is
 * available, it calls loadTheme, which fetches the category URL, parses the JSON with Gson and
 * installs a ThemeAdapter. Tapping a thumbnail plays a bounce, and 500 ms later clears the theme's
 * mark from MediaUtils.positionList. It then copies the theme's fields into the shared
 * MyApplication instance and only then starts MagicStatusPreviewActivity.
 */
package photo.editor.android.photoeditor.magical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.magic.album.MagicDataHolder;
import app.magic.album.MagicPreferences;
import app.effects.FilterVideoData;
import app.effects.MediaUtils;
import app.effects.SpacingItemDecoration;

import photo.editor.android.photoeditor.BooData.MagicStatusPreviewActivity;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicTheme2Activity extends BaseActivity {
    /**
     * Static path of the temp zip directory, set in onCreate after the directory is created.
     */
    public static String themeDirectory;
    public Activity activity;
    public TextView categoryNameText;
    public ImageView backButton;
    public ThemeAdapter adapter;
    public RecyclerView themeRecycler;
    public RelativeLayout loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.statustheme_activity);
        activity = this;
        LinearLayout llBanner = findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(this, llBanner);
        backButton = (ImageView) findViewById(R.id.imgBack);
        this.loader = (RelativeLayout) findViewById(R.id.mainloader);
        this.themeRecycler = (RecyclerView) findViewById(R.id.rvCatWise);
        this.themeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.themeRecycler.setHasFixedSize(true);
        this.themeRecycler.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.item_margin_list)));
        this.categoryNameText = (TextView) findViewById(R.id.txtCatName);
        // MagicalFragment.categoryName and categoryUrl are static and must already be set when
        // this activity starts.
        this.categoryNameText.setText(MagicalFragment.categoryName);
        // mkdirs creates any missing parent folders. An existing directory is left as it is.
        File rootDir = new File(MediaUtils.magicVideoDir.getAbsolutePath().toString());
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        themeDirectory = MediaUtils.tempZipDir.getAbsolutePath().toString();
        File subDir = new File(themeDirectory);
        if (!subDir.exists()) {
            subDir.mkdirs();
        }
        String ThemeUrl = MagicalFragment.categoryUrl;
        try {
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                // The main thread's StrictMode policy is relaxed to permit all operations before
                // the request is started.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                loadTheme(ThemeUrl);
            } else {
                // Without a network the grid stays empty and only a toast is shown.
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MagicTheme2Activity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Interstitials are preloaded again on every resume, not just on the first start.
        AdManager.preloadInterstitials(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * An inner class, so it can use the outer activity for the inflater, Glide, startActivity and
     * the activity field.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<FilterVideoData> themes;

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView newBadge;
            public ImageView thumbnail;

            public ThemeViewHolder(View themeView) {
                super(themeView);
                this.thumbnail = (ImageView) themeView.findViewById(R.id.imgThumb);
                this.nameText = (TextView) themeView.findViewById(R.id.txtName);
                this.newBadge = (TextView) themeView.findViewById(R.id.txtNew);
            }
        }

        /**
         * Starts at -1, so the first bind makes it 0. It then rises by one per bind up to 8 and
         * wraps to 0 on the next bind, cycling 0 through 8.
         */
        public int cycleCounter = -1;
        public MyApplication app;
        /**
         * Holds the position of the thumbnail tapped last, set just before the preview opens.
         */
        public int position;
        /**
         * Holds the newDir path refreshed on each bind, later copied to app.emptyText.
         */
        public String directoryPath;

        public ThemeAdapter(List<FilterVideoData> themes) {
            this.themes = themes;
            // Keeps the shared MyApplication instance, which carries the tapped theme's fields to
            // the preview screen.
            this.app = MyApplication.instance;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item view is inflated unattached (false), and the RecyclerView adds it itself.
            return new ThemeViewHolder(((LayoutInflater) MagicTheme2Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.statusmagicmv_item_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder mholder, final int position) {
            if (mholder instanceof ThemeViewHolder) {
                final FilterVideoData theme = this.themes.get(position);
                int gId = theme.id;
                // The badge is shown when the theme id is in the effect id list.
                boolean isNew = false;
                // A linear scan of positionList on every bind, stopping at the first matching id.
                Iterator it = MediaUtils.positionList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((Integer) it.next()).intValue() == gId) {
                        isNew = true;
                        break;
                    }
                }
                if (isNew) {
                    ((ThemeViewHolder) mholder).newBadge.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeViewHolder) mholder).newBadge.setVisibility(View.GONE);
                }
                ThemeViewHolder view = (ThemeViewHolder) mholder;
                view.nameText.setText(theme.filterName);
                // Glide shows the placeholder drawable until showImage finishes loading into the
                // thumbnail.
                RequestBuilder<android.graphics.drawable.Drawable> bitmapTypeRequest= Glide.with(MagicTheme2Activity.this).load(theme.showImage);
                bitmapTypeRequest=bitmapTypeRequest.placeholder(R.drawable.bg_rect_blackwhite);
                bitmapTypeRequest.into(view.thumbnail);

                // Example: after nine binds the counter reads 8, and the tenth bind resets it to
                // 0.
                if (this.cycleCounter >= 8) {
                    this.cycleCounter = 0;
                } else {
                    this.cycleCounter++;
                }
                // newDir is checked and created if missing on every bind, so it exists before a
                // tap can use it.
                this.directoryPath = MediaUtils.newDir.getAbsolutePath().toString();
                File subFile = new File(this.directoryPath);
                if (!subFile.exists()) {
                    subFile.mkdirs();
                }
                // The listener captures the final theme and position of this bind.
                view.thumbnail.setOnClickListener(new View.OnClickListener() {

                    // Removes the id from the effect id list, saves the list and refreshes both adapters.
                    private void removeTheme(int gId) {
                        try {
                            // Only the first occurrence of the id is removed, by index. Today's
                            // date is formatted and parsed back, so only the fields dateFormat
                            // prints are kept. The date and the shortened list are both saved. All
                            // rows of this adapter and of MagicalFragment.trendingAdapter are
                            // refreshed so the badge disappears in both. If the id is absent,
                            // nothing is saved or refreshed.
                            for (int i = 0; i < MediaUtils.positionList.size(); i++) {
                                if (MediaUtils.positionList.get(i).intValue() == gId) {
                                    MediaUtils.positionList.remove(i);
                                    MagicPreferences.saveRecentDate(activity, MagicPreferences.dateFormat.parse(MagicPreferences.dateFormat.format(Calendar.getInstance().getTime())));
                                    MagicPreferences.saveMagicData(activity, MediaUtils.positionList);
                                    MediaUtils.positionList = MediaUtils.positionList;
                                    ThemeAdapter.this.notifyItemRangeChanged(0, ThemeAdapter.this.themes.size());
                                    MediaUtils.positionList = MediaUtils.positionList;
                                    // MagicalFragment.trendingAdapter is static and must be
                                    // non-null by the time a tap reaches this line.
                                    MagicalFragment.trendingAdapter.notifyItemRangeChanged(0, MagicalFragment.trendingAdapter.items.size());
                                    return;
                                }
                            }
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        MediaUtils.startBounceAnimation(MagicTheme2Activity.this.getApplicationContext(), v);
                        // The 500 ms delay on a main-thread Handler lets the bounce play before
                        // the state changes and the preview opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // lastCount is reset to 0 before a new theme is selected.
                                MediaUtils.lastCount = 0;
                                removeTheme(theme.id);
                                MagicTheme2Activity.ThemeAdapter.this.position = position;
                                // All fields are copied into MyApplication before startActivity,
                                // so they are in place when the preview screen starts.
                                MagicTheme2Activity.ThemeAdapter.this.app.emptyText = MagicTheme2Activity.ThemeAdapter.this.directoryPath;
                                MagicTheme2Activity.ThemeAdapter.this.app.firstPath = MediaUtils.newLabel;
                                MagicTheme2Activity.ThemeAdapter.this.app.folderName = theme.videoLink;
                                MagicTheme2Activity.ThemeAdapter.this.app.albumName = theme.filterZip;
                                MagicTheme2Activity.ThemeAdapter.this.app.columnCount = Integer.valueOf(theme.photoNumber.intValue());
                                MagicTheme2Activity.ThemeAdapter.this.app.selectedCount = theme.videoSize;
                                MagicTheme2Activity.ThemeAdapter.this.app.itemCount = theme.zipSize;
                                MagicTheme2Activity.ThemeAdapter.this.app.bucketName = theme.filterName;
                                startActivity(new Intent(activity, MagicStatusPreviewActivity.class));
                            }
                        }, 500);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return this.themes.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return (long) position;
        }
    }

    /**
     * The loader is shown first. Each path below hides it again: a parsed response, a request
     * error, or an exception thrown while building the request.
     */
    public void loadTheme(String themeData) {
        try {
            this.loader.setVisibility(View.VISIBLE);
            ANRequest.GetRequestBuilder builder =new ANRequest.GetRequestBuilder<>(themeData);
            builder.setTag("test");
            builder.setPriority(Priority.LOW);
            ANRequest requestThemes =new ANRequest(builder);
            // The response is the feed {"data":[...]}: its items fill the grid and the loader is
            // hidden; on an error only the loader is hidden.
            JSONObjectRequestListener listener =new JSONObjectRequestListener() {
                public void onResponse(JSONObject response) {
                    // Gson maps the whole response onto MagicDataHolder, whose items list backs a
                    // new adapter that replaces any earlier one.
                    MagicDataHolder holder = new Gson().fromJson(response.toString(), MagicDataHolder.class);
                    adapter = new ThemeAdapter(holder.items);
                    themeRecycler.setAdapter(adapter);
                    loader.setVisibility(View.GONE);
                }

                public void onError(ANError error) {
                    loader.setVisibility(View.GONE);
                }
            };
            requestThemes.getAsJSONObject(listener);

        } catch (Exception e) {
            e.printStackTrace();
            this.loader.setVisibility(View.GONE);
        }
    }
}
