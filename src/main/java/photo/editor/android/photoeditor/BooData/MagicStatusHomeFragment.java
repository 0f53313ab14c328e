/*
 * Shows a home screen with a horizontal row of categories and a two-column grid of templates, both
 * downloaded as JSON from URLs that native methods supply. Parsed results are stored in static
 * EffectCache fields, and the adapters read them from there. Taps pass their data to other
 * activities through static MediaUtils fields and the shared MyApplication instance. On view
 * creation the fragment makes several storage folders, empties the temp image folder, writes two
 * watermark PNGs, and starts VideoListLoadTask. That task's onPostExecute calls loadCategories,
 * which starts CategoryLoadTask, so the category list always arrives before the template grid is
 * built. Swipe-to-refresh and the offline retry button start the same chain.
 */
package photo.editor.android.photoeditor.BooData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import app.filters.FilterFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ads.AdManager;
import app.effects.CategoryItem;
import app.effects.EffectCache;
import app.effects.MagicDataResponse;
import app.effects.MediaUtils;
import app.effects.NativeAdAdapter;
import app.effects.SpacingItemDecoration;
import app.effects.TemplateCategoryResponse;
import app.effects.TemplateData;

import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.magical.MagicalFragment;

public class MagicStatusHomeFragment extends androidx.fragment.app.Fragment implements View.OnClickListener
{
    /**
     * Retry dialog, created only when the view is made while offline; the retry handler dismisses
     * it once the network is back.
     */
    public AlertDialog networkDialog;
    /**
     * Static path of MediaUtils.tempZipDir, written in onCreateView.
     */
    public static String dataPath;
    public View dialogView;
    /**
     * Loading overlay, made visible in onCreateView and hidden by whichever load step finishes or
     * fails.
     */
    public RelativeLayout loaderLayout;
    /**
     * Static, and replaced by a new adapter each time CategoryLoadTask finishes with a non-null
     * template list.
     */
    public static VideoAdapter videoAdapter;
    /**
     * Static, and replaced each time VideoListLoadTask produces a category list.
     */
    public static CategoryAdapter categoryAdapter;
    /**
     * videoRecycler gets its layout manager only in CategoryLoadTask.onPostExecute, not at view
     * creation.
     */
    public RecyclerView videoRecycler, categoryRecycler;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Static reference to the host activity, set in every onCreateView.
     */
    public static Activity currentActivity;
    public MyApplication app;
    /**
     * Both cards come from the host activity's layout, not from this fragment's view, so the host
     * must already hold views with these ids.
     */
    public LinearLayout photoEditorCard, magicalCard;
    /**
     * Set to the tapped category's name by the category click runnable.
     */
    public static String selectedVideoName;
    /**
     * Written by category taps. VideoAdapter has its own field with this name, and video taps set
     * that one instead.
     */
    public int selectedPosition;
    /**
     * Stays 0 until the first onResume reads the stored language setting.
     */
    public static int languageCode = 0;
    /**
     * Both URLs are filled once by the static initializer from native-lib, before any instance
     * exists.
     */
    public static String categoryUrl;
    public static String subCategoryUrl;

    /**
     * Downloads the category JSON on a worker thread, parses it, sorts it, and stores it in
     * EffectCache.categoryItems. onPostExecute then fills the category row and chains the template
     * download.
     */
    public class VideoListLoadTask extends AsyncTask {
        public String url;
        public HttpURLConnection conn;

        /**
         * Only the url is stored; the context argument is not kept.
         */
        public VideoListLoadTask(Context context, String url) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // Both caches are nulled before the download. A failed download or parse then
                // leaves categoryItems null, and onPostExecute treats that as failure. The
                // template grid data is also gone until CategoryLoadTask refills it.
                EffectCache.categoryItems = null;
                EffectCache.templateList = null;
                final StringBuilder json = new StringBuilder();
                try {
                    URL url = new URL(this.url);
                    conn = (HttpURLConnection) url.openConnection();
                    // The body is read line by line and joined; readLine drops the line breaks,
                    // which JSON parsing does not need.
                    BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));


                    String line;
                    while ((line = reader.readLine()) != null) {
                        json.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    conn.disconnect();
                }
                // The text goes through JSONObject first, so a body that is not a JSON object
                // fails here before Gson maps it to TemplateCategoryResponse.
                JSONObject jObj = new JSONObject(json.toString());
                Gson gson = new Gson();
                TemplateCategoryResponse templateCategoryResponse = gson.fromJson(jObj.toString(), TemplateCategoryResponse.class);
                EffectCache.categoryItems = templateCategoryResponse.categories;

                // Sorts categories ascending by sequence, for example 3, 1, 2 becomes 1, 2, 3.
                // Long.compare avoids the overflow a subtraction could cause.
                Collections.sort(EffectCache.categoryItems, new Comparator<CategoryItem>() {
                    @Override
                    public int compare(CategoryItem o1, CategoryItem o2) {
                        long num1 = o1.sequence;
                        long num2 = o2.sequence;
                        return (Long.compare(num1, num2));

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            try {

                if (EffectCache.categoryItems != null) {
                    categoryAdapter = new CategoryAdapter(EffectCache.categoryItems);
                    categoryRecycler.setAdapter(categoryAdapter);
                    loadCategories();
                } else {
                    loaderLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Binds TemplateData items into grid cells. Tapping a thumbnail copies that template's fields
     * into MyApplication and opens MagicStatusPreviewActivity.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        /**
         * Recomputed on every bind from MediaUtils.newDir, and read later by the click listener
         * when a thumbnail is tapped.
         */
        public String selectedDirectory;
        public List<TemplateData> videos = new ArrayList<>();
        public int selectedPosition;
        public MyApplication app;

        public VideoAdapter(List<TemplateData> videos) {
            this.videos = videos;
            app = MyApplication.instance;
        }

        @Override
        public long getItemId(int i) {
            // Item ids are just positions, so they change whenever the list order changes.
            return i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(photo.editor.android.photoeditor.R.layout.statusmagicmv_item_list, viewGroup, false);

            return new VideoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
        {
            if (videos.get(selectedPosition) instanceof TemplateData)
            {
                VideoViewHolder holder = (VideoViewHolder) viewHolder;
                final TemplateData video = videos.get(position);

                // Only the exact text "1" shows the badge; "0", empty, or any other value hides
                // it. Both branches set visibility because holders are recycled and would
                // otherwise keep an old badge state.
                if (video.isNew != "")
                {
                    if (video.isNew.equals("1")) {
                        holder.newBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.newBadge.setVisibility(View.GONE);
                    }
                }
                else
                    {
                    holder.newBadge.setVisibility(View.GONE);
                }


                // Same rule as the new badge: the hot badge shows only for "1".
                if (video.isHot != "")
                {
                    if (video.isHot.equals("1"))
                    {
                        holder.hotBadge.setVisibility(View.VISIBLE);
                    }
                    else  {
                        holder.hotBadge.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.hotBadge.setVisibility(View.GONE);
                }


                holder.nameText.setText(video.title);

                // Clipping to the outline makes the thumbnail and its frame follow the shape of
                // their backgrounds.
                holder.thumbImage.setClipToOutline(true);
                holder.frame.setClipToOutline(true);
                // Glide ties the request to the activity's lifecycle and shows the placeholder
                // drawable until the thumbnail loads.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(video.thumbUrl);
                requestBuilder = requestBuilder.placeholder(photo.editor.android.photoeditor.R.drawable.bg_rect_blackwhite);
                requestBuilder.into(holder.thumbImage);
                // Each bind makes sure the current category's folder exists, creating any missing
                // parents.
                selectedDirectory = MediaUtils.newDir.getAbsolutePath().toString();
                File directory = new File(selectedDirectory);
                if (!directory.exists()) {
                    directory.mkdirs();
                }


                // A new listener is made per bind, so it captures this position and this item.
                holder.thumbImage.setOnClickListener(new VideoClickListener(position, video));
            }

        }
        @Override
        public int getItemCount() {
            return videos.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public TextView nameText;
            public TextView newBadge;
            public TextView hotBadge;
            public FrameLayout frame;

            public VideoViewHolder(View v) {
                super(v);
                thumbImage = v.findViewById(photo.editor.android.photoeditor.R.id.imgThumb);
                nameText = v.findViewById(photo.editor.android.photoeditor.R.id.txtName);
                newBadge = v.findViewById(photo.editor.android.photoeditor.R.id.txtNew);
                hotBadge = v.findViewById(photo.editor.android.photoeditor.R.id.txtHot);
                frame = v.findViewById(photo.editor.android.photoeditor.R.id.mainframe);
            }
        }

        /**
         * Handles a thumbnail tap. It waits for the bounce animation, re-checks the network, and
         * fills the shared MyApplication fields that describe the chosen template.
         */
        public class VideoClickListener implements View.OnClickListener
        {
            public final int position;
            public final TemplateData video;

            public VideoClickListener(int position, TemplateData video) {
                this.position = position;
                this.video = video;
            }

            @Override
            public void onClick(View view) {
                MediaUtils.startBounceAnimation(getActivity(), view);

                // A 500 ms delay lets the bounce play before navigating. The Handler is built on
                // the main thread, so run() also executes there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Connectivity is checked when the delayed task runs, not at the moment of
                        // the tap.
                        if (MyApplication.isNetworkAvailable(getActivity()))
                        {
                            // The intent carries no extras, so the template's data reaches the
                            // next screen only through these shared fields. firstPath takes the
                            // category name that the last category tap stored in
                            // MediaUtils.newLabel.
                            MediaUtils.lastCount = 1;
                            selectedPosition = position;
                            MyApplication.emptyText = selectedDirectory;
                            app.firstPath = MediaUtils.newLabel;
                            app.folderName = video.videoUrl;
                            app.albumName = video.zipUrl;
                            app.columnCount = 1;

                            // An empty, missing or non-numeric count becomes 0.
                            if (TextUtils.isEmpty(video.videoSize) || video.videoSize.equals("")||video.videoSize.length() == 0)
                            {
                                app.selectedCount = 0;
                            }
                            else if (video.videoSize != null) {
                                try {
                                    app.selectedCount = Integer.parseInt(video.videoSize);
                                } catch (NumberFormatException e) {
                                    app.selectedCount = 0;
                                }
                            } else {
                                app.selectedCount = 0;
                            }

                            // zipSize is handled like videoSize: for example "2048" gives 2048,
                            // while "12MB" or an empty value gives 0.
                            if (TextUtils.isEmpty(video.zipSize) || video.zipSize.equals("")||video.zipSize.length() == 0)
                            {
                                app.itemCount = 0;
                            }
                            else if (video.zipSize != null) {
                                try {
                                    app.itemCount = Integer.parseInt(video.zipSize);
                                } catch (NumberFormatException e) {
                                    app.itemCount = 0;
                                }
                            } else {
                                app.itemCount = 0;
                            }

                            app.bucketName = video.title;
                            Intent intent = new Intent(getActivity(), MagicStatusPreviewActivity.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 500);
            }
        }


    }


    /**
     * Binds CategoryItem entries into the horizontal row. A tap records the category in shared
     * state and opens MagicStatusMVTheme2Activity for it.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CategoryItem> categories;

        public CategoryAdapter(List<CategoryItem> categories) {
            this.categories = categories;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater comes from the activity's system service, so the fragment must be
            // attached when rows are created.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(photo.editor.android.photoeditor.R.layout.statusmagic_item_cateogry_main, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CategoryViewHolder) {
                final CategoryItem category = categories.get(position);
                final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                viewHolder.categoryText.setText(category.itemName);

                // The icon loads asynchronously and is tinted with mainbgcolor in SRC_IN mode.
                // That keeps the icon's alpha but replaces its colours, so every category icon
                // shows in that one colour.
                Glide.with(getActivity()).load(category.imageUrl).into(viewHolder.categoryImage);
                viewHolder.categoryImage.setColorFilter(ContextCompat.getColor(getActivity(), photo.editor.android.photoeditor.R.color.mainbgcolor), PorterDuff.Mode.SRC_IN);

                // Tapping anywhere on the row, not only the icon, triggers the category.
                viewHolder.itemView.setOnClickListener(new CategoryClickListener(position, category));
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView categoryImage;
            public TextView categoryText;
            public ImageView selectImage;
            public TextView newBadge;

            public CategoryViewHolder(View v) {
                super(v);
                categoryImage = v.findViewById(photo.editor.android.photoeditor.R.id.imgCategory);
                categoryText = v.findViewById(photo.editor.android.photoeditor.R.id.txtCategory);
                selectImage = v.findViewById(photo.editor.android.photoeditor.R.id.imgSelect);
                newBadge = v.findViewById(photo.editor.android.photoeditor.R.id.txtNew);
            }
        }

        /**
         * Handles a category tap with the same 500 ms bounce delay as template taps, then runs
         * CategoryClickRunnable.
         */
        public class CategoryClickListener implements View.OnClickListener {
            public final int position;
            public final CategoryItem category;

            public CategoryClickListener(int position, CategoryItem category) {
                this.position = position;
                this.category = category;
            }

            @Override
            public void onClick(View view) {
                MediaUtils.startBounceAnimation(getActivity(), view);

                new Handler().postDelayed(new CategoryClickRunnable(), 500);
            }

            public class CategoryClickRunnable implements Runnable {
                public CategoryClickRunnable() {
                }

                @Override
                public void run() {

                    // Connectivity is checked when the delayed runnable fires. Offline, nothing is
                    // stored and only a toast appears.
                    if (MyApplication.isNetworkAvailable(getActivity()))
                    {
                        // This writes the fragment's selectedPosition, since CategoryAdapter has
                        // no such field. notifyDataSetChanged then rebinds every category row.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        // VideoClickListener later copies this name into app.firstPath.
                        MediaUtils.newLabel = category.itemName;

                        // Builds the path <external storage root>/MagicVideo/.tempZIP/<category
                        // name>. The first two levels are created here; the category folder itself
                        // is created later by VideoAdapter.onBindViewHolder.
                        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

                        File mediaStorageFullDir = new File(mediaStorageDir, "MagicVideo");

                        if (!mediaStorageFullDir.exists()) {
                            // mkdirs also creates missing parents; mkdir first makes only the last
                            // level if its parent exists.
                            mediaStorageFullDir.mkdir();
                            mediaStorageFullDir.mkdirs();
                        }

                        File tempZipFile = new File(mediaStorageFullDir, ".tempZIP");

                        if (!tempZipFile.exists()) {
                            tempZipFile.mkdir();
                            tempZipFile.mkdirs();
                        }
                        // MediaUtils.newDir becomes the directory that VideoAdapter binds read
                        // into selectedDirectory.
                        MediaUtils.newDir = new File(tempZipFile, category.itemName);
                        selectedVideoName = category.itemName;

                        // The category travels as extras: sort_by, name, and cat_id, with the
                        // numeric itemId sent as a string.
                        Intent intent = new Intent(getActivity(), MagicStatusMVTheme2Activity.class);
                        intent.putExtra("sort_by", category.sortBy);
                        intent.putExtra("name", category.itemName);
                        intent.putExtra("cat_id", String.valueOf(category.itemId));
                        startActivity(intent);

                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        }
    }



    /**
     * Runs each time the fragment becomes visible: it preloads interstitial ads and refreshes
     * languageCode.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        AdManager.preloadInterstitials(getActivity());

        SharedPreferences preferences = getActivity().getSharedPreferences("LanguageL", Context.MODE_PRIVATE);
        Activity mActivity = getActivity();
        // The key is read from a string resource in the "LanguageL" preferences file. If nothing
        // is stored, the value defaults to 2.
        languageCode = preferences.getInt(mActivity.getString(photo.editor.android.photoeditor.R.string.setlanguage), 2);
    }

    /**
     * Order matters here. Folders and watermark files are prepared first, then the overlay and
     * recyclers are set up, and only then is the network load or the offline dialog started.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(photo.editor.android.photoeditor.R.layout.statusmagic_fragment_home, root, false);

        currentActivity = getActivity();

        Log.d("lplplp", "onCreate call fregmnet");

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics fills outMetrics with the full display size, including system
        // decorations.
        display.getRealMetrics(outMetrics);


        magicalCard = (LinearLayout) getActivity().findViewById(photo.editor.android.photoeditor.R.id.cvmagical);
        loaderLayout = rootView.findViewById(photo.editor.android.photoeditor.R.id.mainloader);
        photoEditorCard = (LinearLayout) getActivity().findViewById(photo.editor.android.photoeditor.R.id.cvphotoeditor);
        refreshLayout = rootView.findViewById(photo.editor.android.photoeditor.R.id.layrefresh);

        app = MyApplication.instance;

        // The fragment itself handles both card clicks; see onClick.
        magicalCard.setOnClickListener(this);
        photoEditorCard.setOnClickListener(this);


        FilterFactory.init();

        // The app folder lives at the external storage root. Subfolders tempImages, images,
        // orignalimages, lyricsvideo and ffmpeg go under it, and MagicalVideoStatus sits directly
        // at the root.
        final String folderPath = Environment.getExternalStorageDirectory() + "/.photo.editor.android.photoeditor/";

        File folder = new File(folderPath);

        File mediaStorageTempDir = new File(folderPath, "tempImages");

        File mediaTempDir = new File(folderPath, "images");

        File mediaOrignalTempDir = new File(folderPath, "orignalimages");

        File mediaLytcisTempDir = new File(folderPath, "lyricsvideo");

        File externalStorageDir = Environment.getExternalStorageDirectory();
        File mediaMagicalTempDir = new File(externalStorageDir, "MagicalVideoStatus");

        File mediaStorageFFMPEGDir = new File(folderPath, "ffmpeg");

        // Every folder follows the same pattern. mkdirs creates the folder and its parents, and
        // the mkdir after it does nothing once the folder exists.
        if (!folder.exists()) {
            folder.mkdirs();
            folder.mkdir();
        }

        if (!mediaStorageTempDir.exists()) {
            mediaStorageTempDir.mkdirs();
            mediaStorageTempDir.mkdir();
        }

        if (!mediaTempDir.exists()) {
            mediaTempDir.mkdirs();
            mediaTempDir.mkdir();
        }

        if (!mediaOrignalTempDir.exists()) {
            mediaOrignalTempDir.mkdirs();
            mediaOrignalTempDir.mkdir();
        }

        if (!mediaLytcisTempDir.exists()) {
            mediaLytcisTempDir.mkdirs();
            mediaLytcisTempDir.mkdir();
        }

        if (!mediaMagicalTempDir.exists()) {
            mediaMagicalTempDir.mkdirs();
            mediaMagicalTempDir.mkdir();
        }

        if (!mediaStorageFFMPEGDir.exists()) {
            mediaStorageFFMPEGDir.mkdirs();
            mediaStorageFFMPEGDir.mkdir();
        }


        // Only the temp image path is published, to FilterFactory. The other paths are held in
        // locals.
        FilterFactory.tempImageDir = mediaStorageTempDir.getAbsolutePath();
        String imagePath = mediaTempDir.getAbsolutePath();
        String pathbg = mediaOrignalTempDir.getAbsolutePath();
        String pathlyrics = mediaLytcisTempDir.getAbsolutePath();
        String pathmagical = mediaMagicalTempDir.getAbsolutePath();
        String pathffmpeg = mediaStorageFFMPEGDir.getAbsolutePath();

        // Deletes each entry directly inside tempImages, so every view creation starts with an
        // empty temp folder. If the folder cannot be listed, listFiles returns null and the outer
        // catch skips the cleanup.
        try {
            if (FilterFactory.tempImageDir != null) {
                String path = FilterFactory.tempImageDir;

                File mFileTemp = null;

                mFileTemp = new File(path);

                File[] friles = mFileTemp.listFiles();

                for (int i = 0; i < friles.length; i++) {
                    try {
                        friles[i].delete();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

                // Makes sure MediaUtils.booVideoDir exists before any later use.
                String booVideoDirPath = MediaUtils.booVideoDir.getAbsolutePath().toString();
                File booVideoDir = new File(booVideoDirPath);

                if (!booVideoDir.exists())
                {
                    booVideoDir.mkdirs();
                }



                // Writes the first watermark into <files dir>/Boo_data/ under a name from a string
                // resource, only if the file is missing. The drawable is scaled to 100 by 100
                // pixels without filtering and saved as PNG, where the quality value 100 has no
                // effect because PNG is lossless.
                String directory = b(getActivity());
                directory = directory+ getString(photo.editor.android.photoeditor.R.string.watermark_image);
                File f = new File(directory);
                if (!f.exists())
                {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            photo.editor.android.photoeditor.R.drawable.watermark);

                    Bitmap b = Bitmap.createScaledBitmap(icon,
                            100, 100, false);
                    String file_path = b(getContext());
                    file_path += getString(photo.editor.android.photoeditor.R.string.watermark_image);
                    File file = new File(file_path);
                    try
                    {
                        FileOutputStream  fOut = new FileOutputStream(file);
                        b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                    }
                    catch(Exception e)
                    {
                        // A write failure is rethrown unchecked, so it ends onCreateView with an
                        // exception rather than continuing without the file.
                        throw new RuntimeException(e);
                    }
                }

                // Writes the second watermark the same way but at the drawable's decoded size,
                // with no scaling.
                String directory_s = b(getActivity());
                directory_s = directory_s+ getString(photo.editor.android.photoeditor.R.string.watermark_images);
                File f_s = new File(directory_s);
                if (!f_s.exists())
                {
                    Bitmap icon_s = BitmapFactory.decodeResource(getResources(),
                            photo.editor.android.photoeditor.R.drawable.watermarks);

                    String file_path_s = b(getContext());
                    file_path_s += getString(photo.editor.android.photoeditor.R.string.watermark_images);
                    File file_s = new File(file_path_s);
                    try
                    {
                        FileOutputStream  fOut = new FileOutputStream(file_s);
                        icon_s.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                    }
                    catch(Exception e)
                    {
                        throw new RuntimeException(e);
                    }
                }



        // The overlay stays visible until VideoListLoadTask fails or CategoryLoadTask finishes.
        loaderLayout.setVisibility(View.VISIBLE);


        categoryRecycler = rootView.findViewById(photo.editor.android.photoeditor.R.id.rvCategory);
        // Categories scroll horizontally, spaced by the item_margin dimension.
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(photo.editor.android.photoeditor.R.dimen.item_margin)));

        videoRecycler = rootView.findViewById(photo.editor.android.photoeditor.R.id.rvTrending);


        // In the offline branch the retry dialog is set up. The folders and the swipe-refresh
        // listener below are set up in both cases.
        if (!MyApplication.isNetworkAvailable(getActivity()))
        {

            // Builds a dialog from a custom layout whose Retry text re-checks the network and
            // reloads.
            androidx.fragment.app.FragmentActivity activity = getActivity();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

            // The fragment's inflater is created on first use
            LayoutInflater li = getLayoutInflater();
            if (li == null) {
                li = getLayoutInflater();
            }
            dialogView = li.inflate(photo.editor.android.photoeditor.R.layout.statusmagic_dialog_network, null);
            dialogBuilder.setView(dialogView);

            TextView txtName = dialogView.findViewById(photo.editor.android.photoeditor.R.id.txtVideoName);
            TextView txtWait = dialogView.findViewById(photo.editor.android.photoeditor.R.id.txtWait);
            TextView txtRetry = dialogView.findViewById(photo.editor.android.photoeditor.R.id.txtRetry);

            // While still offline, Retry does nothing visible. Because the dialog cannot be
            // cancelled, it stays on screen.
            txtRetry.setOnClickListener(view -> {

                MediaUtils.startBounceAnimation(getActivity(), view);


                if ( MyApplication.isNetworkAvailable(getActivity()))
                {
                    networkDialog.dismiss();

                    // permitAll lifts StrictMode thread checks for the calling thread, here the
                    // main thread. The downloads themselves still run in AsyncTask background
                    // threads.
                    StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
                    StrictMode.setThreadPolicy(policy);


                    // loadCategories starts a CategoryLoadTask right away. A second one follows
                    // from VideoListLoadTask.onPostExecute if the category list loads.
                    new VideoListLoadTask(getContext(), categoryUrl).execute();
                    loadCategories();
                }
            });

            networkDialog = dialogBuilder.create();
            // The transparent window background lets the dialog layout's own shape show. With both
            // cancel flags off, neither the back key nor an outside touch closes it.
            networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            networkDialog.setCancelable(false);
            networkDialog.setCanceledOnTouchOutside(false);
            networkDialog.show();

            Log.d("lplplp", "no net call fregmnet");
        }
        {
            // When online, this starts the category-then-template chain. When offline, a toast is
            // shown on top of the dialog.
            if ( MyApplication.isNetworkAvailable(getActivity()))
            {
                StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
                StrictMode.setThreadPolicy(policy);

                new VideoListLoadTask(getContext(), categoryUrl).execute();

                Log.d("lplplp", "onCreate  data call fregmnet");

            }
            else
            {
                Toast.makeText(getActivity(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }


            String folderPath2 = MediaUtils.magicVideoDir.getAbsolutePath().toString();
            File folder2 = new File(folderPath2);

            if (!folder2.exists())
            {
                folder2.mkdirs();
            }

            // dataPath is static and is assigned each time the view is created.
            dataPath = MediaUtils.tempZipDir.getAbsolutePath().toString();
            File folder1 = new File(dataPath);

            if (!folder1.exists())
            {
                folder1.mkdirs();
            }

            // Pulling to refresh restarts both downloads, the same way the retry button does.
            // Offline, the spinner is not stopped here.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {



                    if ( MyApplication.isNetworkAvailable(getActivity()))
                    {
                        StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
                        StrictMode.setThreadPolicy(policy);

                        new VideoListLoadTask(getContext(), categoryUrl).execute();
                        loadCategories();
                    }
                    else
                    {
                        Toast.makeText(getContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }



        return rootView;
    }

    /**
     * Starts the template download only when a network is reported. Any exception, for example
     * from a detached fragment, is swallowed.
     */
    public void loadCategories()
    {
        try
        {
            if ( MyApplication.isNetworkAvailable(getActivity()))
            {
                new CategoryLoadTask(getContext()).execute();
            }
            else
            {
                Toast.makeText(getActivity(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Returns "<files dir>/Boo_data/" with a trailing separator, creating the folder if needed, so
     * callers can append a file name directly.
     */
    public final String b(Context context) {
        String file_path = context.getFilesDir().getAbsolutePath() + File.separator + "Boo_data";
        File dir = new File(file_path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }


    /**
     * Plays the bounce animation, then opens the screen for the tapped card. Both cases use
     * AdManager's network check and show a toast when offline.
     */
    @Override
    public void onClick(View v) {
        MediaUtils.startBounceAnimation(getActivity(), v);
        switch (v.getId()) {

            case photo.editor.android.photoeditor.R.id.cvmagical:
                if (!AdManager.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "Please Connect to internet", Toast.LENGTH_SHORT).show();
                } else {

                    // app.loaded is reset to false before MagicalFragment.class is started through
                    // an Intent.
                    app.loaded = false;
                    startActivity(new Intent(getActivity(), (MagicalFragment.class)));
                }
                break;

            case photo.editor.android.photoeditor.R.id.cvphotoeditor:

                if (!AdManager.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "Please Connect to internet", Toast.LENGTH_SHORT).show();
                } else {

                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // The new screen slides in with the anim_right and anim_left transitions.
                    getActivity().overridePendingTransition(photo.editor.android.photoeditor.R.anim.anim_right, photo.editor.android.photoeditor.R.anim.anim_left);

                }
                break;

        }
    }


    /**
     * Both URLs come from native-lib. The static block below calls these methods exactly once.
     */
    public static native String MVGetCategoryUrl();

    public static native String MVSubGetCategoryUrl();

    static {
        System.loadLibrary("native-lib");
        categoryUrl = MVGetCategoryUrl();
        subCategoryUrl = MVSubGetCategoryUrl();
    }


    /**
     * Downloads the template list on a worker thread, stores it sorted in
     * EffectCache.templateList, and then builds the ad-wrapped staggered grid on the main thread.
     */
    public class CategoryLoadTask extends AsyncTask {
        public HttpURLConnection conn;

        public CategoryLoadTask(Context context) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                final StringBuilder json = new StringBuilder();
                try {
                    // The URL is subCategoryUrl with the literal text "24" appended.
                    URL url = new URL(subCategoryUrl + "24");
                    conn = (HttpURLConnection) url.openConnection();
                    BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        json.append(line);
                    }
                } catch (Exception e) {
                    // As in VideoListLoadTask, a network error leaves the text empty, so
                    // JSONObject parsing throws and the catch below runs.
                    e.printStackTrace();
                } finally {
                    conn.disconnect();
                }
                // These five EffectCache lists are replaced with new empty lists on every run,
                // before parsing. Their old contents are dropped even if the parse then fails.
                EffectCache.firstList = new ArrayList<>();
                EffectCache.secondList = new ArrayList<>();
                EffectCache.thirdList = new ArrayList<>();
                EffectCache.fourthList = new ArrayList<>();
                EffectCache.fifthList = new ArrayList<>();

                EffectCache.firstList.clear();
                EffectCache.secondList.clear();
                EffectCache.thirdList.clear();
                EffectCache.fourthList.clear();
                EffectCache.fifthList.clear();

                JSONObject jObj = new JSONObject(json.toString());
                Gson gson = new Gson();
                MagicDataResponse templateResponse = gson.fromJson(jObj.toString(), MagicDataResponse.class);
                // Replaced only when parsing succeeds. On failure templateList keeps its earlier
                // value, which VideoListLoadTask may have set to null.
                EffectCache.templateList = templateResponse.data;

                // Templates are sorted by isNew descending, ignoring case. For example "0", "1",
                // "" becomes "1", "0", "", which puts flagged-new templates first. Every template
                // needs a non-null isNew, and the sort does not keep any other order.
                Collections.sort(EffectCache.templateList, new Comparator<TemplateData>() {
                    @Override
                    public int compare(TemplateData o1, TemplateData o2) {
                        return o2.isNew.toString().compareToIgnoreCase(o1.isNew.toString());
                    }

                });

            } catch (JSONException e) {
                e.printStackTrace();
                // doInBackground runs off the main thread, so hiding the overlay is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loaderLayout.setVisibility(View.GONE);
                    }
                });
            }
            return null;
        }

        /**
         * Runs on the main thread. If templateList is null, only the overlay and spinner stop;
         * otherwise a new adapter and layout manager are installed.
         */
        @Override
        public void onPostExecute(Object result) {
            try {

                if (EffectCache.templateList != null) {
                    videoAdapter = new VideoAdapter(EffectCache.templateList);

                    // Two columns in vertical orientation; staggered rows let cells of different
                    // heights pack together.
                    RecyclerView.LayoutManager mLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

                    videoRecycler.setLayoutManager(mLayoutManager1);
                    videoRecycler.setHasFixedSize(true);

                    // The template adapter is wrapped in NativeAdAdapter using the native ad id
                    // from AdManager. The wrapper, not videoAdapter, is what the grid shows.
                    NativeAdAdapter adpWrapper = NativeAdAdapter
                            .NativeAdAdapterBuilder
                            .create(AdManager.facebookNativeId, videoAdapter)
                            .build();
                    videoRecycler.setAdapter(adpWrapper);
                    loaderLayout.setVisibility(View.GONE);

                    // The swipe-refresh spinner is stopped whether or not a template list was loaded.
                    refreshLayout.setRefreshing(false);
                }
                else
                    {
                    loaderLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                }
            } catch (Exception e)
            {
                // If anything above throws, the overlay is hidden, but the refresh spinner is not
                // stopped.
                loaderLayout.setVisibility(View.GONE);
            }

        }
    }

}
