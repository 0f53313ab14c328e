/*
 * Lets the user fill a fixed number of photo slots, previews a background clip, and renders a
 * video by building an ffmpeg argument list from a JSON template. onCreate starts ad loading, sets
 * up the ExoPlayer preview, copies a bundled tune to a temp file and finally launches
 * PhotoLoadTask, which reads python.json from app.coverPath into config, pads selectedFiles off
 * the UI thread and then builds the placeholder lists and the adapter. Tapping a slot opens
 * MagicStatusSelectPhotosActivity, and the picks come back from app.galleryItems through
 * onActivityResult or onResume. startVideoCreation sets outputPath and calls runFfmpeg, which
 * starts an asynchronous encode and shows a progress dialog. Callables placed in pendingCallbacks
 * are run by queueRunner, which onResume posts and onDestroy removes.
 */
package photo.editor.android.photoeditor.BooData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import d.f.a.c.h.a.dl2;
import d.f.a.c.h.a.lo2;
import d.f.a.c.h.a.oo2;
import d.f.a.c.h.a.ph;
import d.f.a.c.h.a.so2;
import d.f.a.c.h.a.ti;
import d.f.a.c.h.a.wi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.DialogOkClickListener;
import app.effects.DismissClickListener;
import app.effects.ImageData;
import app.effects.InterstitialDismissListener;
import app.effects.MediaUtils;
import app.effects.ProgressStatisticsCallback;
import app.effects.RewardedInterstitialLoadCallback;
import app.effects.RewardedVideoListener;
import app.effects.VideoEncodeCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicStatusMakerMVActivity extends BaseActivity implements OnUserEarnedRewardListener {
    /**
     * Static reference set in onCreate; tapping it, like tapping songListLayout, opens
     * MagicStatusAllSongListActivity with request code 201.
     */
    public static TextView catNameText;
    /**
     * Chooses which watermark resource runFfmpeg adds as an input: watermark_image when true,
     * watermark_images otherwise.
     */
    public static boolean isSingleImage;
    /**
     * A concurrent queue, so any thread can add a callable while queueRunner polls it through the
     * handler.
     */
    public static final Queue<Callable<Object>> pendingCallbacks = new ConcurrentLinkedQueue();

    /**
     * The no-argument constructor binds this handler to the looper of the thread that initializes
     * the class; here it only posts and removes queueRunner.
     */
    public static final Handler handler = new Handler();

    // Runs the queued callbacks on the main thread every 250 ms
    public static final Runnable queueRunner = new Runnable() {
        @Override
        public void run() {
            // poll() is repeated until it returns null, so every callable queued before or during
            // this pass runs in the same tick.
            Callable<Object> callable;
            do {
                callable = pendingCallbacks.poll();
                // An exception from one callable is swallowed, so later callables still run and
                // the runner still reschedules itself.
                try {
                    if (callable != null) {
                        callable.call();
                    }
                } catch (Exception e) {
                    // do nothing
                }
            } while (callable != null);

            // Reposting itself turns the runnable into a repeating poll; only removeCallbacks in
            // onDestroy ends the chain.
            handler.postDelayed(this, 250);
        }
    };
    public Activity activity;
    /**
     * Per-slot paths the create button checks; an empty string marks a slot with no photo yet.
     */
    public ArrayList<String> photoPaths;
    /**
     * Input paths for ffmpeg; runFfmpeg reads entry i for the i-th entry of config's images array,
     * so the two must line up by index.
     */
    public ArrayList<String> selectedFiles;
    /**
     * A list of empty strings, one per slot, given to the adapter first so the recycler shows the
     * required number of empty slots before any pick.
     */
    public ArrayList<String> thumbnailPaths;
    public PhotoAdapter adapter;
    public wi interstitialAd;
    public LinearLayout bannerLayout;
    /**
     * Parsed template from python.json; it stays null if PhotoLoadTask has not finished or the
     * parse failed, and pickPhoto and runFfmpeg both read from it.
     */
    public JSONObject config;
    public RewardedVideoAd rewardedAd;
    public boolean adShown = false;
    public MyApplication app;
    public TextView totalsText;
    public LinearLayout songListLayout;

    /**
     * Filled from app.folderName in onCreate and parsed as the URI the preview player loads over
     * HTTP.
     */
    public String mediaUrl = "";
    public RelativeLayout loader;
    public boolean autoPlay = true;

    public SimpleExoPlayerView playerView;
    /**
     * Length in milliseconds of MagicStatusPreviewActivity.backgroundVideoUri, read once in
     * onCreate from a MediaPlayer that is released straight after.
     */
    public int videoDuration;
    public SimpleExoPlayer player;
    /**
     * Set to null before each encode so values from an earlier run are not read as this run's
     * progress.
     */
    public Statistics statistics;
    public TextView progressText;
    public Dialog progressDialog;
    /**
     * The second element of config's d array after replaceFilterTokens, parsed as an integer; it
     * stays 0 if that element is missing or not numeric.
     */
    public int imageLimit;
    public RecyclerView photosRecycler;
    /**
     * Set by startVideoCreation and appended by runFfmpeg as the last ffmpeg argument, which
     * ffmpeg treats as the output file.
     */
    public String outputPath;
    public com.google.android.material.bottomsheet.BottomSheetDialog watermarkDialog;

    /**
     * Index of the first empty slot found by the create button; pickPhoto resets it to null.
     */
    public Integer firstMissingIndex;
    public String logTag = "AMainActivity";

    public MagicStatusMakerMVActivity() {
        this.photoPaths = new ArrayList();
        this.selectedFiles = new ArrayList();
        this.thumbnailPaths = new ArrayList();
    }

    /**
     * Reads the file line by line and joins the lines without their line breaks, which leaves JSON
     * text parseable. Any error, a missing file included, is logged and yields an empty string,
     * and the JSONObject constructor in PhotoLoadTask then throws on that string.
     */
    public static String readFile(String path) {
        FileInputStream fileInputStream;
        String tag = "FileException>>>>";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File file = new File(path);
            fileInputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    stringBuilder.append(readLine);
                } else {
                    fileInputStream.close();
                    return stringBuilder.toString();
                }
            }
        } catch (Throwable e) {
            Log.e(tag, Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Copies the w and h strings of images entry i into app.screenWidth and app.screenHeight, then
     * opens the picker with request code 303, which onActivityResult matches. A JSON error is only
     * printed, so the picker still opens with whatever size was set before.
     */
    public void pickPhoto(int i) {

        try {
            this.config.getJSONArray("images").getJSONObject(i);
            this.app.screenWidth = Integer.valueOf(this.config.getJSONArray("images").getJSONObject(i).getString("w"));
            this.app.screenHeight = Integer.valueOf(this.config.getJSONArray("images").getJSONObject(i).getString("h"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, MagicStatusSelectPhotosActivity.class);
        Intent flags = new Intent(intent);

        this.startActivityForResult(flags, 303);
        this.firstMissingIndex = null;


        return;
    }

    /**
     * Builds the ffmpeg arguments in a fixed order: per-image inputs, static inputs, the
     * watermark, an optional extra input, the template's m array, then r or i, then n, g, c, an
     * optional o, d and s, then encoder flags and outputPath. ffmpeg numbers inputs by the order
     * of their -i options, so any stream references inside the template arrays depend on this
     * order. The method then starts an asynchronous encode and shows a progress dialog.
     */
    public void runFfmpeg() {
        ArrayList commandList = new ArrayList();
        String prefixKey = "prefix";
        JSONObject imageObject;
        int i;
        JSONArray prefixArray;
        int j;
        JSONArray postfixArray;
        JSONArray staticInputs;
        try {
            JSONArray imagesArray = this.config.getJSONArray("images");
            // Each image entry adds its prefix tokens, then the chosen file at the same index,
            // then its postfix tokens; for example, prefix [-loop, 1, -i] with photo /p/a.jpg and
            // an empty postfix gives -loop 1 -i /p/a.jpg.
            for (i = 0; i < imagesArray.length(); i++) {
                imageObject = imagesArray.getJSONObject(i);
                prefixArray = imageObject.getJSONArray(prefixKey);
                if (prefixArray.length() > 0) {
                    for (j = 0; j < prefixArray.length(); j++) {
                        commandList.add(prefixArray.getString(j));
                    }
                }
                // selectedFiles must hold at least as many entries as the images array, in the
                // same order as the slots.
                commandList.add(this.selectedFiles.get(i));
                postfixArray = imageObject.getJSONArray("postfix");
                if (postfixArray.length() > 0) {
                    for (j = 0; j < postfixArray.length(); j++) {
                        commandList.add(postfixArray.getString(j));
                    }
                }
            }
            staticInputs = this.config.getJSONArray("static_inputs");
            for (i = 0; i < staticInputs.length(); i++) {
                JSONObject staticInput = staticInputs.getJSONObject(i);
                prefixArray = staticInput.getJSONArray(prefixKey);
                if (prefixArray.length() > 0) {
                    for (j = 0; j < prefixArray.length(); j++) {
                        commandList.add(prefixArray.getString(j));
                    }
                }
                // A static input's file name is resolved under app.coverPath; coverPath /c and
                // name mask.mp4 give /c/mask.mp4.
                String inputPath = new StringBuilder("" + this.app.coverPath).append(File.separator).append(staticInput.getString("name")).toString();
                System.out.println("jSONObject2= " + inputPath);
                commandList.add(inputPath);
                postfixArray = staticInput.getJSONArray("postfix");
                if (postfixArray.length() > 0) {
                    for (j = 0; j < postfixArray.length(); j++) {
                        commandList.add(postfixArray.getString(j));
                    }
                }
            }
            // The watermark file is read from the Boo_data folder that getBooDataDir creates in
            // the app's files directory.
            if (isSingleImage) {
                commandList.add("-i");
                commandList.add(getBooDataDir(this) + getString(R.string.watermark_image));
            } else {
                commandList.add("-i");
                commandList.add(getBooDataDir(this) + getString(R.string.watermark_images));
            }
            // When MediaUtils.emptyText is not empty it is added as one more input, and the same
            // test chooses the i array over r, adds the o array and leaves out -c:a copy.
            if (!MediaUtils.emptyText.equals("")) {
                commandList.add("-i");
                commandList.add(MediaUtils.emptyText);
            }
            // The m, n, g, c, o, d and s tokens go through normalizeFilter and the r and i tokens
            // through replacePythonTokens; both apply the same five replacements.
            JSONArray arrayM = this.config.getJSONArray("m");
            if (arrayM.length() > 0) {
                for (j = 0; j < arrayM.length(); j++) {
                    commandList.add(normalizeFilter(arrayM.getString(j)));
                }
            }
            // Without the extra input the r array is used; with it, the i array takes its place at
            // this position.
            if (MediaUtils.emptyText.equals("")) {
                JSONArray arrayR = this.config.getJSONArray("r");
                if (arrayR.length() != 0) {
                    for (j = 0; j < arrayR.length(); j++) {
                        commandList.add(replacePythonTokens(arrayR.getString(j)));
                    }
                }
            } else {
                JSONArray arrayI = this.config.getJSONArray("i");
                if (arrayI.length() != 0) {
                    for (j = 0; j < arrayI.length(); j++) {
                        commandList.add(replacePythonTokens(arrayI.getString(j)));
                    }
                }
            }
            JSONArray arrayN = this.config.getJSONArray("n");
            if (arrayN.length() != 0) {
                for (j = 0; j < arrayN.length(); j++) {
                    commandList.add(normalizeFilter(arrayN.getString(j)));
                }
            }
            JSONArray arrayG = this.config.getJSONArray("g");
            if (arrayG.length() != 0) {
                for (j = 0; j < arrayG.length(); j++) {
                    commandList.add(normalizeFilter(arrayG.getString(j)));
                }
            }
            JSONArray arrayC = this.config.getJSONArray("c");
            if (arrayC.length() != 0) {
                for (j = 0; j < arrayC.length(); j++) {
                    commandList.add(normalizeFilter(arrayC.getString(j)));
                }
            }
            if (!MediaUtils.emptyText.equals("")) {
                JSONArray arrayO = this.config.getJSONArray("o");
                if (arrayO.length() != 0) {
                    for (j = 0; j < arrayO.length(); j++) {
                        commandList.add(normalizeFilter(arrayO.getString(j)));
                    }
                }
            }
            JSONArray arrayD = this.config.getJSONArray("d");
            if (arrayD.length() != 0) {
                for (j = 0; j < arrayD.length(); j++) {
                    commandList.add(normalizeFilter(arrayD.getString(j)));
                }
            }
            JSONArray arrayS = this.config.getJSONArray("s");
            if (arrayS.length() != 0) {
                for (j = 0; j < arrayS.length(); j++) {
                    commandList.add(normalizeFilter(arrayS.getString(j)));
                }
            }
            // Audio is stream-copied only when no extra input was added.
            if (MediaUtils.emptyText.equals("")) {
                commandList.add("-c:a");
                commandList.add("copy");
            }
            // Fixed encoder options: +global_header, video quality scale 3 and a 5000k bitrate,
            // followed by the output path as the final argument.
            commandList.add("-flags");
            commandList.add("+global_header");
            commandList.add("-qscale:v");
            commandList.add("3");
            commandList.add("-b");
            commandList.add("5000k");
            commandList.add(this.outputPath);
        } catch (Exception e) {
            Exception exception = e;
            Log.d("BackGround errorr ", exception.getMessage());
            exception.printStackTrace();
        }
        // Passing a presized array makes toArray return a String[] holding exactly the collected
        // arguments.
        String[] strArray = (String[]) commandList.toArray(new String[commandList.size()]);
        try {
            String path = this.outputPath;
            try {

                // Statistics are cleared and reset before launching. executeAsync returns at once
                // with an execution id, and VideoEncodeCallback, given this activity and the
                // output path, handles the end of the run.
                this.statistics = null;
                Config.resetStatistics();
                Log.d("BackGround", String.format("Async FFmpeg process started with executionId %d.", Long.valueOf(FFmpeg.executeAsync(strArray, new VideoEncodeCallback(this, path)))));
            } catch (Exception e) {
                Log.e("BackGround", e.toString());
            }
        } catch (Exception e) {
            Log.d("Background", e.getMessage());
        }
        try {
            this.bannerLayout.setVisibility(View.GONE);
            // The dialog is shown after the encode has been launched; progressText is kept in a
            // field and starts at 0% so code outside this method can update it.
            Dialog dialog = this.progressDialog = new Dialog(this);
            View inflate = getLayoutInflater().inflate(R.layout.statusmagic_dialog_createvideo, null);
            dialog.setContentView(inflate);
            this.progressText = (TextView) inflate.findViewById(R.id.txtProgress);
            TextView progressWaitText = (TextView) inflate.findViewById(R.id.txtWait);
            this.progressText.setText("0%");
            AdManager.loadAdmobAdaptiveBanner(this, (LinearLayout) inflate.findViewById(R.id.magillBanner));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog fills the screen, and clearing FLAG_DIM_BEHIND removes the dim layer.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Short-edges cutout mode lets the window extend into a display cutout on the short
                // edges.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            try {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Neither the back key nor a tap outside can dismiss the progress dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * The output name has to be set first because runFfmpeg appends outputPath as its last
     * argument; the file lands in MediaUtils.booVideoDir.
     */
    public void startVideoCreation() {
        try {
            this.outputPath = new File(MediaUtils.booVideoDir, generateVideoName()).getAbsolutePath();
            runFfmpeg();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Pattern yyyy_MMM_dd_HH_mm_ss with Locale.ENGLISH writes the month as an English three-letter
     * abbreviation whatever the device language, and the name ends in .mp4.
     */
    public final String generateVideoName() {
        return new StringBuilder("video_").append(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date())).append(".mp4").toString();
    }

    /**
     * Only RESULT_OK (-1) is handled. For request 303 both selectedFiles and photoPaths are
     * rebuilt from the imagePath of each app.galleryItems entry, and the adapter is switched from
     * the empty placeholders to photoPaths so the chosen photos show.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i2 != 0 && i2 == -1) {
            if (i == 303) {
                this.selectedFiles.clear();
                this.photoPaths.clear();
                for (ImageData bItem : (ArrayList<ImageData>) this.app.galleryItems) {
                    this.selectedFiles.add(bItem.imagePath);
                    Log.d("cccccc", "for " + bItem.imagePath);
                    this.photoPaths.add(bItem.imagePath);
                }
                this.adapter.paths = this.photoPaths;
                this.adapter.notifyDataSetChanged();
            }

            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Views are looked up before any listener uses them, and PhotoLoadTask starts at the end
        // of onCreate because its onPostExecute needs totalsText and the recycler view.
        setContentView(R.layout.statusmagic_activity_make);
        activity = this;
        this.bannerLayout = (LinearLayout) findViewById(R.id.llBanne);
        this.bannerLayout.setVisibility(View.VISIBLE);

        AdManager.loadAdmobAdaptiveBanner(this, this.bannerLayout);
        // When onInitializationComplete fires, a rewarded interstitial is requested for
        // AdManager.admobRewardedInterstitialId with a RewardedInterstitialLoadCallback bound to
        // this activity; a null context, ad unit id or callback fails at once with the given
        // message.
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                MagicStatusMakerMVActivity activity = MagicStatusMakerMVActivity.this;
                String adUnitId = AdManager.admobRewardedInterstitialId;
                oo2 requestBuilder = new oo2();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                lo2 adRequest = new lo2(requestBuilder);
                RewardedInterstitialLoadCallback loadCallback = new RewardedInterstitialLoadCallback(activity);
                java.util.Objects.requireNonNull(activity, "Context cannot be null.");
                java.util.Objects.requireNonNull((Object) adUnitId, "AdUnitId cannot be null.");
                java.util.Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
                wi rewardedInterstitial = new wi(activity, adUnitId);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    rewardedInterstitial.a.b(dl2.a(rewardedInterstitial.b, adRequest), new ti(loadCallback, rewardedInterstitial));
                } catch (RemoteException e) {
                    d.f.a.c.e.q.g_2.d("#007 Could not call remote method.", e);
                }
            }
        };

        so2.c().a(this, null, initListener);
        String string = getResources().getString(R.string.admob_app_id);

        so2.c().a(this, string, null);

        // The request carries a G maximum content rating in an extras bundle keyed by the
        // AdMobAdapter class name.
        Bundle bundle1 = new Bundle();
        bundle1.putString("max_ad_content_rating", "G");
        oo2 requestBuilder = new oo2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        requestBuilder.b.putBundle(AdMobAdapter.class.getName(), bundle1);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle1.getBoolean("_emulatorLiveAds")) {
            requestBuilder.d.remove("YOUR_TEST_DEVICE_ID");
        }
        lo2 adRequest = new lo2(requestBuilder);
        RewardedVideoAd videoAd = so2.c().a(this);
        rewardedAd = videoAd;
        ((ph) videoAd).a((RewardedVideoAdListener) null);
        ((ph) this.rewardedAd).a(new RewardedVideoListener(this));
        ((ph) this.rewardedAd).a(AdManager.admobRewardedId, adRequest);
        this.totalsText = (TextView) findViewById(R.id.txtTotals);
        this.songListLayout = (LinearLayout) findViewById(R.id.lnr);
        catNameText = (TextView) findViewById(R.id.txtCatName);
        this.loader = (RelativeLayout) findViewById(R.id.rlLoader);
        // app has to be set before mediaUrl is read from app.folderName on the next line.
        this.app = MyApplication.instance;
        this.mediaUrl = this.app.folderName;
        this.playerView = (SimpleExoPlayerView) findViewById(R.id.exoPlayer1);
        // The back image closes the screen.
        findViewById(R.id.imgBack).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MagicStatusMakerMVActivity.this.finish();
            }
        });
        catNameText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MagicStatusMakerMVActivity.this, MagicStatusAllSongListActivity.class), 201);
            }
        });
        this.songListLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MagicStatusMakerMVActivity.this, MagicStatusAllSongListActivity.class), 201);
            }
        });
        // Any exception during player setup is swallowed, leaving the preview without a player.
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
            Uri uri = Uri.parse(this.mediaUrl);


            // MediaPlayer.create returns null when the URI cannot be opened, and getDuration then
            // throws, so the rest of the player setup is skipped through the catch.
            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), MagicStatusPreviewActivity.backgroundVideoUri);
            this.videoDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

            // The media is fetched through an HTTP data source with the user agent exoplayer_video
            // and parsed with the default extractors.
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, defaultExtractorsFactory, null, null);
            this.playerView.setPlayer(this.player);
            this.player.prepare(mediaSource);
            this.player.setPlayWhenReady(true);
            this.player.seekTo(1L);

            this.player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int i) {
                    String str = "EventListenerState";
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4) {
                                Log.i(str, "Playback ended!");
                                MagicStatusMakerMVActivity.this.player.seekTo(0L);
                                MagicStatusMakerMVActivity.this.player.setPlayWhenReady(true);
                                return;
                            }

                            return;
                        }
                        MagicStatusMakerMVActivity.this.loader.setVisibility(View.GONE);
                        return;
                    }
                    MagicStatusMakerMVActivity.this.loader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                }


                @Override
                public void onTimelineChanged(Timeline timeline, int i) {
                    Player.EventListener.super.onTimelineChanged(timeline, i);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object obj, int i) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onLoadingChanged(boolean value) {
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int i) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(i);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean value) {
                }

                @Override
                public void onRepeatModeChanged(int i) {
                }

                @Override
                public void onIsPlayingChanged(boolean value) {
                    Player.EventListener.super.onIsPlayingChanged(value);
                }

                @Override
                public void onPositionDiscontinuity(int i) {
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
                }
            });
        } catch (Exception exception) {
        }
        // The create button bounces through MediaUtils.startBounceAnimation and only starts the
        // watermark step once every slot has a photo.
        final ImageView createVideoImage = (ImageView) findViewById(R.id.imgCreateVideo);
        MediaUtils.startBounceAnimation(this, createVideoImage);
        createVideoImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every slot is scanned; any empty path marks the set incomplete and the first
                // such index is stored unless one is already stored.
                Boolean allSelected = true;
                for (int i = 0; i < MagicStatusMakerMVActivity.this.photoPaths.size(); i++) {
                    if (MagicStatusMakerMVActivity.this.photoPaths.get(i) == "") {
                        if (MagicStatusMakerMVActivity.this.firstMissingIndex == null) {
                            MagicStatusMakerMVActivity.this.firstMissingIndex = Integer.valueOf(i);
                        }
                        allSelected = false;
                    }
                }
                // With every slot filled, a full-screen bottom sheet that cannot be cancelled asks
                // about the watermark: imgyes is handled by DialogOkClickListener and imgno by
                // DismissClickListener.
                if (allSelected) {
                    try {
                        MagicStatusMakerMVActivity.this.bannerLayout.setVisibility(View.GONE);
                        View inflate;
                        MagicStatusMakerMVActivity.this.watermarkDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(MagicStatusMakerMVActivity.this);
                        inflate = MagicStatusMakerMVActivity.this.getLayoutInflater().inflate(R.layout.statusmagic_dialog_watermark, null);
                        MagicStatusMakerMVActivity.this.watermarkDialog.setContentView(inflate);
                        MagicStatusMakerMVActivity.this.watermarkDialog.setCancelable(false);
                        TextView btnYes = (TextView) inflate.findViewById(R.id.imgyes);
                        TextView btnNo = (TextView) inflate.findViewById(R.id.imgno);

                        btnYes.setOnClickListener(new DialogOkClickListener(MagicStatusMakerMVActivity.this));
                        btnNo.setOnClickListener(new DismissClickListener(MagicStatusMakerMVActivity.this));
                        MagicStatusMakerMVActivity.this.watermarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        MagicStatusMakerMVActivity.this.watermarkDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        MagicStatusMakerMVActivity.this.watermarkDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        // As with the progress dialog, on Android P and later the window may
                        // extend into a display cutout on the short edges.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            MagicStatusMakerMVActivity.this.watermarkDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            MagicStatusMakerMVActivity.this.watermarkDialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        }
                        try {
                            MagicStatusMakerMVActivity.this.watermarkDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!MagicStatusMakerMVActivity.this.watermarkDialog.isShowing()) {
                            MagicStatusMakerMVActivity.this.watermarkDialog.show();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    MagicStatusMakerMVActivity.isSingleImage = isSingleImage;
                    // The dismiss listener is attached after show, and it still runs whenever the
                    // sheet is later dismissed.
                    MagicStatusMakerMVActivity.this.watermarkDialog.setOnDismissListener(new InterstitialDismissListener(MagicStatusMakerMVActivity.this));


                } else {
                    // Shown when at least one slot is still empty; no dialog is created in that
                    // case.
                    Toast.makeText(MagicStatusMakerMVActivity.this.getApplicationContext(), "Please Select All Image First!", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Copies the raw resource mytune to tempAudioDir/temp.mp3 in 1 KB chunks after deleting
        // any old copy; read returns -1 at the end, and the test of zero or less stops the loop.
        try {
            MediaUtils.tempAudioDir.mkdirs();
            File temp = new File(MediaUtils.tempAudioDir, "temp.mp3");
            if (temp.exists()) {
                MediaUtils.deleteRecursive(temp);
            }
            InputStream inps = getResources().openRawResource(R.raw.mytune);
            FileOutputStream fileOps = new FileOutputStream(temp);
            byte[] buf = new byte[1024];
            while (true) {
                int offset = inps.read(buf);
                if (offset <= 0) {
                    break;
                }
                fileOps.write(buf, 0, offset);
            }
            temp.getAbsolutePath();
            // Reached only when the copy finished without an exception; otherwise the empty catch
            // leaves app.loaded unchanged.
            this.app.loaded = false;
        } catch (Exception e2) {
        }
        // Launched last, so every field and view the task reads is already set.
        new PhotoLoadTask(this).execute();

    }

    @Override
    public void onDestroy() {
        // Releases the player, hands this activity to the rewarded ad object and stops
        // queueRunner. pendingCallbacks is static, so anything still queued stays there.
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
        if (this.rewardedAd != null) {
            ((ph) this.rewardedAd).a(this);
        }
        handler.removeCallbacks(queueRunner);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            // Playback is paused, but the player is kept so the same instance can be used again.
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        // Reapplies immersive mode, starts queueRunner, reloads slots after a picker selection and
        // registers the ffmpeg statistics callback.
        super.onResume();

        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        handler.postDelayed(queueRunner, 250);

        try {

            // The flag is cleared before reloading, so each selection is applied once. The lists
            // are rebuilt from app.galleryItems as in onActivityResult; adapter stays null until
            // PhotoLoadTask finishes, so a resume before that ends in the catch.
            if (MagicStatusSelectPhotosActivity.isSelectionDone) {
                MagicStatusSelectPhotosActivity.isSelectionDone = false;
                this.selectedFiles.clear();
                this.photoPaths.clear();
                for (ImageData bItem : (ArrayList<ImageData>) this.app.galleryItems) {
                    this.selectedFiles.add(bItem.imagePath);
                    this.photoPaths.add(bItem.imagePath);
                }

                this.adapter.paths = this.photoPaths;
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        Log.d("BackGround", "Video Tab Activated");
        // Registered on each resume so ffmpeg statistics reach a ProgressStatisticsCallback bound
        // to this activity.
        Config.enableStatisticsCallback(new ProgressStatisticsCallback(this));

    }

    /**
     * Returns filesDir/Boo_data/ with a trailing separator, creating the folder when it is
     * missing, so callers such as runFfmpeg can append a file name directly.
     */
    public String getBooDataDir(Context context) {
        File file = new File(new StringBuilder(context.getFilesDir().getAbsolutePath()).append(File.separator).append("Boo_data").toString());
        if (file.exists()) {
            return new StringBuilder(file.getAbsolutePath()).append(File.separator).toString();
        }
        file.mkdirs();
        return new StringBuilder(file.getAbsolutePath()).append(File.separator).toString();
    }

    // Expands the template's placeholder tokens into ffmpeg filter names
    public final String normalizeFilter(String str) {
        // Replacements run in order on every occurrence; for example, {pythono}=x=0 becomes
        // overlay=x=0 and {pythonf}=t=in becomes fade=t=in.
        return str.replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom")
                .replace("{pythonf}", "fade");
    }


    /**
     * Applies exactly the same five replacements as normalizeFilter; runFfmpeg uses it for the r
     * and i arrays.
     */
    public final String replacePythonTokens(String str2) {
        return str2.replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom")
                .replace("{pythonf}", "fade");
    }

    /**
     * Adds eight more tokens to the five, some of which become whole options such as
     * -filter_complex and -map; for example, {syscon}=n=2 becomes concat=n=2. Each token includes
     * its closing brace, so {system} does not match inside {systembeta}. Here it is called from
     * PhotoLoadTask to read imageLimit.
     */
    public String replaceFilterTokens(String str2) {
        return str2.replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom")
                .replace("{pythonf}", "fade")
                .replace("{system}", "-filter_complex")
                .replace("{systembeta}", "alphamerge")
                .replace("{sarlog}", "setsar")
                .replace("{alphaversion}", "zoompan")
                .replace("{scancode}", "fade")
                .replace("{syscon}", "concat")
                .replace("{logdash}", "overlay")
                .replace("{dashcode}", "-map");
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Only logs the event; this screen does nothing else with the reward.
        Log.d(this.logTag, "onUserEarnedReward");
    }

    /**
     * Shows one card per entry of paths. An empty entry hides the thumbnail and the card, and any
     * other entry is decoded from its file with default options, so at full size. Clicking an item
     * reloads the app's images and opens the picker for that position.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<String> paths;

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView thumbnail;
            public TextView numberText;

            public PhotoViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.selectImg);
                this.numberText = (TextView) view.findViewById(R.id.txtNumber);
                this.cardView = (CardView) view.findViewById(R.id.cvselectImg);
            }
        }

        public PhotoAdapter(Context context, ArrayList<String> arrayList) {
            this.paths = new ArrayList();
            // The empty list made on the line above is replaced at once, so the adapter shares the
            // caller's list: changes to it appear after notifyDataSetChanged.
            this.paths = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statusmagic_choose_photo_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            if (!((String) this.paths.get(i)).equals("")) {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

                photoViewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeFile((String)this.paths.get(i), new BitmapFactory.Options()));
                photoViewHolder.thumbnail.setVisibility(View.VISIBLE);
                photoViewHolder.cardView.setVisibility(View.VISIBLE);

            } else {
                PhotoViewHolder photoViewHolder2 = (PhotoViewHolder) holder;

                photoViewHolder2.thumbnail.setVisibility(View.GONE);

                photoViewHolder2.cardView.setVisibility(View.GONE);
            }
            ((PhotoViewHolder) holder).itemView.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    try {
                        MagicStatusMakerMVActivity.this.app.reloadImages();
                        MagicStatusMakerMVActivity.this.pickPhoto(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            ArrayList arrayList = this.paths;
            // A null paths list gives zero items instead of throwing.
            return arrayList != null ? arrayList.size() : 0;
        }
    }

    /**
     * doInBackground parses the template and adds the slot entries to selectedFiles off the UI
     * thread, then onPostExecute builds the recycler on the UI thread. The slot count comes from
     * app.columnCount, not from the length of the images array.
     */
    public class PhotoLoadTask extends AsyncTask {
        public final MagicStatusMakerMVActivity owner;

        public PhotoLoadTask(MagicStatusMakerMVActivity mainActivity) {
            this.owner = mainActivity;
        }

        @Override
        public Object doInBackground(Object... params) {
            try {
                String.valueOf(this.owner.app.coverPath);
                // The template path is app.coverPath followed by /python.json; if reading or
                // parsing fails, config keeps its old value and the error is printed.
                MagicStatusMakerMVActivity.this.config = new JSONObject(MagicStatusMakerMVActivity.readFile(new StringBuilder(String.valueOf(this.owner.app.coverPath)).append("/python.json").toString()));
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(this.owner.config);
                System.out.println(new StringBuilder("jsonObject").append(stringBuilder.toString()).toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // For example, a d array of [x, 12] sets imageLimit to 12; a d array with one
                // element or a non-numeric value is dropped by the empty catch.
                JSONArray arrayD = MagicStatusMakerMVActivity.this.config.getJSONArray("d");
                if (arrayD.length() > 0) {
                    this.owner.imageLimit = Integer.valueOf(this.owner.replaceFilterTokens(arrayD.getString(1))).intValue();
                }
            } catch (Exception e) {
            }
            // Adds one empty string per slot, so with columnCount 5 selectedFiles gains five
            // entries.
            int i = 0;
            while (i < MagicStatusMakerMVActivity.this.app.columnCount) {
                MagicStatusMakerMVActivity.this.selectedFiles.add("");
                i++;
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // One empty placeholder per selectedFiles entry, so the slot count set in
            // doInBackground decides the cards, the totals text and the photoPaths placeholders.
            for (int i = 0; i < MagicStatusMakerMVActivity.this.selectedFiles.size(); i++) {
                MagicStatusMakerMVActivity.this.thumbnailPaths.add("");
            }
            MagicStatusMakerMVActivity.this.photosRecycler = (RecyclerView) MagicStatusMakerMVActivity.this.findViewById(R.id.recyclePhotos);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the slots scroll sideways, and
            // the false argument keeps the normal left-to-right order.
            MagicStatusMakerMVActivity.this.photosRecycler.setLayoutManager(new LinearLayoutManager(MagicStatusMakerMVActivity.this, 0, false));
            PhotoAdapter photoAdapter = MagicStatusMakerMVActivity.this.adapter = new PhotoAdapter(MagicStatusMakerMVActivity.this, MagicStatusMakerMVActivity.this.thumbnailPaths);
            MagicStatusMakerMVActivity.this.photosRecycler.setAdapter(photoAdapter);
            // With five slots the text reads This requires 5 images.
            MagicStatusMakerMVActivity.this.totalsText.setText(new StringBuilder("This requires ").append(MagicStatusMakerMVActivity.this.thumbnailPaths.size()).append(" images").toString());
            // photoPaths gets the same number of empty strings, which the create button counts as
            // unfilled until a pick replaces the list.
            for (int i = 0; i < MagicStatusMakerMVActivity.this.selectedFiles.size(); i++) {
                MagicStatusMakerMVActivity.this.photoPaths.add("");
            }
        }
    }

}
