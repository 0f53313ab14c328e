/*
 * Builds a short video from photos the user picks and a JSON template. onCreate starts a looping
 * preview player, copies a bundled tune to a temp file and runs LoadDataTask, which reads
 * system_log.json from app.coverPath into config and creates one empty slot per app.columnCount.
 * Tapping a slot calls selectPhoto, which opens the photo picker. When the picker sets its done
 * flag, onResume copies app.galleryItems into prefixes and selectedPaths. The create button turns
 * config and those paths into an ffmpeg argument list for runFfmpeg, whose callback only queues
 * Callables on the static taskQueue; TaskQueuePoller drains that queue on mainHandler every 250
 * ms, then opens the share screen on success or closes the progress dialog on failure.
 */
package photo.editor.android.photoeditor.magical;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.ActionCallback;
import app.effects.HomeKeyWatcher;
import app.effects.ImageData;
import app.effects.MediaUtils;
import app.magic.album.ActivityCallable;
import app.magic.album.MagicProgressCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.android.photoeditor.BooData.MagicStatusMagicActivityShare;
import photo.editor.android.photoeditor.BooData.MagicStatusPreviewActivity;
import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicMakerActivity extends BaseActivity {
    public SimpleExoPlayer player;
    public SimpleExoPlayerView playerView;
    public static CardView videoCardView;
    public MyApplication app;
    /**
     * Set to null at the start of each encode in runFfmpeg.
     */
    public Statistics statistics;
    public Activity activity;
    public RelativeLayout loader;
    public RecyclerView photoRecycler;

    public TextView catNameText, totalsText, progressText;
    /**
     * Temp copy of the bundled tune in MediaUtils.tempAudioDir, made in onCreate; it is added as
     * an extra ffmpeg input only while app.loaded is true.
     */
    public File tuneFile;
    public PhotoAdapter adapter;
    /**
     * Full-screen progress dialog; the create button shows it, and the result handler in runFfmpeg
     * dismisses it when the return code is not 0.
     */
    public Dialog progressDialog;
    public View dialogView;

    /**
     * Template parsed from system_log.json by LoadDataTask; it stays unset if that file cannot be
     * read or parsed.
     */
    public JSONObject config;

    /**
     * Parsed from entry 1 of the template's d array after token replacement; it stays unchanged if
     * that fails.
     */
    public int photoCount;
    /**
     * One empty-string placeholder per slot, added in onPostExecute; the adapter shows this list
     * until a selection arrives.
     */
    public ArrayList photoPaths = new ArrayList();
    /**
     * Per-slot chosen paths that the create button checks; it starts as placeholders and is
     * refilled from app.galleryItems in onResume.
     */
    public ArrayList selectedPaths = new ArrayList();
    /**
     * Per-slot input paths; entry i goes into the ffmpeg command between the prefix and postfix
     * tokens of images entry i.
     */
    public ArrayList prefixes = new ArrayList();
    /**
     * baseDir is the preview video location taken from app.folderName; outputPath is the encode
     * target, set each time the create button starts an encode.
     */
    public String baseDir = "", outputPath;

    /**
     * Index of the first placeholder slot the create button finds; selectPhoto resets it to null.
     */
    public Integer firstEmptyIndex;

    public LinearLayout bannerLayout;

    /**
     * Stores the width and height of template image i in app.screenWidth and app.screenHeight,
     * then opens the picker with request code 303. A JSONException is only logged, so the picker
     * still opens with the previous dimensions. The picked photos come back through the picker's
     * static isSelectionDone flag, which onResume reads, not through onActivityResult.
     */
    public void selectPhoto(int i) {
        try {
            Log.d("ghytf", "hgytd");
            // w and h are stored as strings, hence getString plus Integer.valueOf; a non-numeric
            // value throws NumberFormatException, which this catch does not handle, so it reaches
            // the adapter's click handler and the picker is not opened.
            JSONObject jSONObject = this.config.getJSONArray("images").getJSONObject(i);
            app.screenWidth = Integer.valueOf(jSONObject.getString("w"));
            app.screenHeight = Integer.valueOf(jSONObject.getString("h"));

        } catch (JSONException e) {
            e.printStackTrace();

            Log.d("ghytf22", "hgytd");
        }
        startActivityForResult(new Intent(new Intent(this, MagicStatusSelectPhotosActivity.class)), 303);
        firstEmptyIndex = null;
        Log.d("ghytf33", "hgytd");
    }

    /**
     * Only forwards to super; picker results are read in onResume instead.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

    }

    static {
        // Runs once when the class is first initialized; if the native library cannot be found,
        // this throws UnsatisfiedLinkError and the activity cannot start.
        System.loadLibrary("native-lib");
    }


    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up views, banner, home-key handling, preview player, create button and tune file,
        // then starts LoadDataTask; the slot strip appears only once that task's onPostExecute
        // runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statusmagic_activity_make);
        Log.d("apapapap without", "oncreate");
        activity = this;
        bannerLayout = findViewById(R.id.llBanne);
        bannerLayout.setVisibility(View.VISIBLE);
        AdManager.loadAdmobAdaptiveBanner(this, bannerLayout);


        findViewById(R.id.imgChoosemusic).setVisibility(View.GONE);
        // The watcher's onStop callback finishes this activity; if setting up or registering the
        // receiver throws, the error is only logged.
        HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(this);
        try {
            homeKeyWatcher.listener = new ActionCallback() {
                @Override
                public void onStart() {
                    Log.e("StatusActivity", "onHomeLongPressed");
                }

                @Override
                public void onStop() {
                    Log.e("StatusActivity", "onHomePressed");
                    MagicMakerActivity.this.finish();
                }
            };
            HomeKeyWatcher.HomeKeyReceiver homeReceiver = homeKeyWatcher.receiver = homeKeyWatcher.new HomeKeyReceiver();
            homeKeyWatcher.context.registerReceiver(homeReceiver, homeKeyWatcher.filter);
        } catch (Exception e) {
            Log.d("Background", String.valueOf(e.getStackTrace()));
            e.getMessage();
        }
        videoCardView =  findViewById(R.id.videoCardViews);
        totalsText =  findViewById(R.id.txtTotals);
        catNameText =  findViewById(R.id.txtCatName);
        loader =  findViewById(R.id.rlLoader);

        catNameText.setClickable(false);
        catNameText.setFocusable(false);
        app = MyApplication.instance;
        // Cleared so the tune input is left out of the command until app.loaded is set; the tune
        // copy below clears it again.
        app.loaded = false;
        baseDir = app.folderName;
        playerView =  findViewById(R.id.exoPlayer1);
        catNameText.setVisibility(View.VISIBLE);
        catNameText.setText("Make Video");

        // Built once and reused; it is configured and shown only when an encode starts.
        progressDialog = new Dialog(this);
        dialogView = getLayoutInflater().inflate(R.layout.statusmagic_dialog_createvideo, null);
        progressDialog.setContentView(dialogView);
        LinearLayout signinNativeBanner=dialogView.findViewById(R.id.magillBanner);
        // The ad is loaded into the dialog layout once, when the dialog is built.
        AdManager.loadFacebookNativeAd(this,signinNativeBanner);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MagicMakerActivity.this.overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
                MagicMakerActivity.this.finish();
            }
        });
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // All player setup shares one try: any exception, including a null returned by the
            // MediaPlayer.create probe below, drops to the empty catch and leaves the preview
            // unprepared.
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));


            // The preview source is the app.folderName path, read through an HTTP data source
            // factory with user agent exoplayer_video.
            Uri mDownloadUri = Uri.parse(baseDir);
            // Opens the background video only to read its duration, which is discarded, then
            // releases it.
            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), MagicStatusPreviewActivity.backgroundVideoUri);
            mp.getDuration();
            mp.release();

            DefaultHttpDataSourceFactory libItem = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory factory = new DefaultExtractorsFactory();
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(mDownloadUri, libItem, factory, null, null);
            playerView.setPlayer(player);
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            // Starts 1 ms into the clip.
            player.seekTo(1L);


            player.addListener(new Player.EventListener() {
                public void onLoadingChanged(boolean b) {
                }

                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                public void onPlayerError(ExoPlaybackException error) {
                }

                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }

                // State 2 shows the loader, state 3 hides it, and state 4, logged as the end,
                // seeks to 0 and resumes, so the preview loops until it is paused or released.
                public void onPlayerStateChanged(boolean z, int n) {
                    if (n != 2) {
                        if (n != 3) {
                            if (n == 4) {
                                Log.i("EventListenerState", "Playback ended!");
                                player.seekTo(0L);
                                player.setPlayWhenReady(true);
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        loader.setVisibility(View.VISIBLE);
                    }

                }

                public void onShuffleModeEnabledChanged(boolean z) {
                }

                public void onTimelineChanged(Timeline timeline, int reason) {
                }

                public void onIsPlayingChanged(boolean z) {
                }

                public void onRepeatModeChanged(int repeatMode) {
                }

                public void onPositionDiscontinuity(int i) {
                }

                public void onPlaybackSuppressionReasonChanged(int i) {
                }

                public void onSeekProcessed() {
                }
            });
        } catch (Exception e) {
        }

        ImageView createVideoView =  findViewById(R.id.imgCreateVideo);
        MediaUtils.startScaleAnimation(this,createVideoView);
        createVideoView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Scans every slot; an entry that is the empty-string placeholder makes the
                // selection incomplete, and its index is stored unless one is already held. With
                // slots [a, "", b, ""] the scan ends with allSelected false and firstEmptyIndex 1.
                Boolean allSelected = true;
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (selectedPaths.get(i) == "") {
                        allSelected = false;
                        if (firstEmptyIndex == null) {
                            firstEmptyIndex = i;
                        }
                    }
                }
                if (allSelected) {
                    // Locale.ENGLISH keeps the month abbreviation the same on every device. The
                    // name has one-second resolution, so two runs in the same second get the same
                    // file name. It goes into the MagicVideo folder, where "my creation" lists it.
                    MagicMakerActivity.this.outputPath = new File(MediaUtils.magicVideoDir, "video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4").getAbsolutePath();
                    // Arguments are appended in a fixed order: each images entry (prefix tokens,
                    // prefixes[i], postfix tokens), each initial_inputs entry (prefix,
                    // app.coverPath/name, postfix), the optional tune input, the a, b, c and d
                    // groups, then -b 5000k and the output path. Any exception here ends the click
                    // before ffmpeg starts and before the dialog is shown.
                    final ArrayList command = new ArrayList();
                    try {
                        JSONArray array = MagicMakerActivity.this.config.getJSONArray("images");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jSONObject = array.getJSONObject(i);
                            JSONArray prefixArray = jSONObject.getJSONArray("prefix");
                            if (prefixArray.length() > 0) {
                                for (int j = 0; j < prefixArray.length(); j++) {
                                    command.add(prefixArray.getString(j));
                                }
                            }
                            // prefixes must have at least as many entries as images; with 4 images
                            // entries but 3 picked photos, this throws IndexOutOfBoundsException
                            // at i = 3.
                            String path = (String) MagicMakerActivity.this.prefixes.get(i);
                            command.add(path);
                            JSONArray s = jSONObject.getJSONArray("postfix");
                            if (s.length() > 0) {
                                for (int j = 0; j < s.length(); j++) {
                                    command.add(s.getString(j));
                                }
                            }
                        }
                        JSONArray initialInputs = MagicMakerActivity.this.config.getJSONArray("initial_inputs");
                        for (int i = 0; i < initialInputs.length(); i++) {
                            JSONObject jSONObject = initialInputs.getJSONObject(i);
                            JSONArray p2 = jSONObject.getJSONArray("prefix");
                            if (p2.length() > 0) {
                                for (int j = 0; j < p2.length(); j++) {
                                    command.add(p2.getString(j));
                                }
                            }
                            // Template assets sit beside system_log.json in app.coverPath, so name
                            // is resolved against that folder.
                            StringBuilder sb = new StringBuilder();
                            sb.append("" + MagicMakerActivity.this.app.coverPath);
                            sb.append(File.separator);
                            sb.append(jSONObject.getString("name"));
                            System.out.println("jSONObject2= " + sb.toString());
                            command.add(sb.toString());
                            JSONArray s2 = jSONObject.getJSONArray("postfix");
                            if (s2.length() > 0) {
                                for (int j = 0; j < s2.length(); j++) {
                                    command.add(s2.getString(j));
                                }
                            }
                        }
                        // Adds the tune as one more input only while app.loaded is true.
                        if (MagicMakerActivity.this.app.loaded) {
                            command.add("-i");
                            command.add(MagicMakerActivity.this.tuneFile.getAbsolutePath());
                        }
                        JSONArray aArray = MagicMakerActivity.this.config.getJSONArray("a");
                        if (aArray.length() > 0) {
                            for (int i = 0; i < aArray.length(); i++) {
                                // Tokens in the a, b, c and d groups go through replaceTokens;
                                // tokens from images and initial_inputs are copied unchanged.
                                String aRes = MagicMakerActivity.this.replaceTokens(aArray.getString(i));
                                command.add(aRes);
                            }
                        }
                        JSONArray bArray = MagicMakerActivity.this.config.getJSONArray("b");
                        if (bArray.length() > 0) {
                            for (int i = 0; i < bArray.length(); i++) {
                                String bArray2 = MagicMakerActivity.this.replaceTokens(bArray.getString(i));
                                command.add(bArray2);
                            }
                        }
                        JSONArray cArray = MagicMakerActivity.this.config.getJSONArray("c");
                        if (cArray.length() > 0) {
                            for (int i = 0; i < cArray.length(); i++) {
                                String cRes = replaceTokens(cArray.getString(i));
                                command.add(cRes);
                                // After entry 3 is added, i is bumped so entry 4 is skipped; for a
                                // 6-entry c array, entries 0, 1, 2, 3 and 5 are added.
                                if (i == 3) {
                                    i++;
                                }
                            }
                        }
                        JSONArray dArray = config.getJSONArray("d");
                        if (dArray.length() > 0) {
                            for (int i = 0; i < dArray.length(); i++) {
                                String dRes = replaceTokens(dArray.getString(i));
                                command.add(dRes);
                                // Parses entry 1 of d on every pass and discards the result; if d
                                // has fewer than two entries or that entry is not numeric, the
                                // exception sends control to the catch below and command building
                                // stops.
                                Integer.valueOf(replaceTokens(dArray.getString(1))).intValue();
                            }
                        }
                        command.add("-b");
                        command.add("5000k");
                        command.add(MagicMakerActivity.this.outputPath);
                    } catch (Exception e) {
                        Log.d("BackGround errorr ", e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                    // The raw list casts cleanly because every element added above is a String.
                    String[] commandArray = (String[]) command.toArray(new String[command.size()]);

                    try {
                        // The dialog is shown after the encode starts, but still before any result
                        // is handled: the completion callables run on the main thread through the
                        // poller, which cannot run until this click handler returns.
                        runFfmpeg(commandArray, outputPath);
                    } catch (Exception e) {
                    }
                    try {
                        // The banner is hidden while encoding; the dialog fills the whole window
                        // without dimming what is behind it.
                        bannerLayout.setVisibility(View.GONE);

                        progressText = (TextView) dialogView.findViewById(R.id.txtProgress);
                        TextView txtWait = (TextView) dialogView.findViewById(R.id.txtWait);
                        progressText.setText("0%");
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        // On API 28 and higher the dialog can also draw into the short-edge
                        // display cutout area.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            progressDialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        }
                        try {
                            // Hides the navigation bar in sticky immersive mode, so it hides again
                            // after a swipe.
                            progressDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Cannot be dismissed by back or an outside touch. Finishing the activity
                        // after a successful encode closes it, and a failed encode dismisses it.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // Avoids calling show on a dialog that is already showing.
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                else {
                    // Reached when any slot still holds its placeholder.
                    Toast.makeText(MagicMakerActivity.this.getApplicationContext(), "Please Select All Image First!", Toast.LENGTH_LONG).show();
                }
            }
        });
        try {
            // Copies the bundled mytune resource to tempAudioDir/temp.mp3, deleting any earlier
            // copy first; every exception is ignored.
            MediaUtils.tempAudioDir.mkdirs();
            this.tuneFile = new File(MediaUtils.tempAudioDir, "temp.mp3");
            File path = this.tuneFile;
            if (path.exists()) {
                MediaUtils.deleteRecursive(path);
            }
            InputStream in = getResources().openRawResource(R.raw.mytune);
            FileOutputStream out = new FileOutputStream(this.tuneFile);
            byte[] buff = new byte[1024];
            while (true) {
                int read = in.read(buff);
                // With a 1024-byte buffer, read never returns 0, so the loop ends only at end of
                // stream, when read returns -1.
                if (read <= 0) {
                    break;
                }
                out.write(buff, 0, read);
            }
            in.close();
            out.close();
            this.tuneFile.getAbsolutePath();
            this.app.loaded = false;
        } catch (Exception e3) {
        }
        // Started last because onPostExecute looks up the recycler and writes totalsText, and the
        // player and button must already be set up.
        new LoadDataTask(this).execute();

    }

    @Override
    public void onDestroy() {
        // Releases the player and removes pending poller posts; taskQueue is static, so tasks
        // still in it wait until a later onResume starts the poller again.
        super.onDestroy();
        SimpleExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.release();

        }
        this.mainHandler.removeCallbacks(this.pollRunnable);
    }

    @Override
    public void onPause() {
        // Only pauses playback; onDestroy releases the player.
        super.onPause();
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Static FIFO queue shared by every instance; the ffmpeg callback adds to it from its own
     * thread and TaskQueuePoller removes from it, which is why a concurrent queue is used.
     */
    public static final Queue<Callable<Object>> taskQueue = new ConcurrentLinkedQueue();

    /**
     * Created when the class initializes and bound to the looper of the thread that does this.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * One shared poller instance, which reposts itself after each run.
     */
    public static final Runnable pollRunnable = new TaskQueuePoller();

    @Override
    public void onResume() {
        // Starts polling, applies a finished selection, preloads interstitials and registers
        // MagicProgressCallback for ffmpeg statistics.
        super.onResume();
        // Each resume posts the poller again; the removeCallbacks call in onDestroy clears every
        // pending post of it.
        this.mainHandler.postDelayed(this.pollRunnable, 250);
        try {
            if (MagicStatusSelectPhotosActivity.isSelectionDone) {
                // Cleared here so each finished selection is applied only once.
                MagicStatusSelectPhotosActivity.isSelectionDone = false;
                // Both lists are rebuilt from app.galleryItems in order, so index i of each holds
                // the i-th picked path; their length becomes the number of picked items, not the
                // slot count.
                this.prefixes.clear();
                this.selectedPaths.clear();
                Iterator<ImageData> it = this.app.galleryItems.iterator();
                while (it.hasNext()) {
                    ImageData imagesItem = it.next();
                    this.prefixes.add(imagesItem.imagePath);
                    this.selectedPaths.add(imagesItem.imagePath);
                }
                // From here the adapter shows selectedPaths instead of the placeholder list; if
                // LoadDataTask has not finished yet, adapter is null and the catch prints the
                // NullPointerException.
                PhotoAdapter photoAdapter=adapter;
                photoAdapter.photoPaths = this.selectedPaths;
                photoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdManager.preloadInterstitials(this);
        Log.d("BackGround", "Video Tab Activated");
        Config.enableStatisticsCallback(new MagicProgressCallback(this));
    }

    /**
     * Resets ffmpeg statistics, starts the command asynchronously and returns at once, logging the
     * execution id. apply does no UI work on the callback thread: it queues an ActivityCallable
     * and then a result handler on taskQueue, and TaskQueuePoller runs them in that order on
     * mainHandler. Exceptions when starting are only logged.
     */
    public void runFfmpeg(String[] strArr, final String str) {
        Log.d("BackGround", Arrays.toString(strArr));
        try {
            this.statistics = null;
            Config.resetStatistics();
            long executionId = FFmpeg.executeAsync(strArr, new ExecuteCallback() {
                public void apply(long j, final int returnCode) {
                    Config.printLastCommandOutput(4);
                    MagicMakerActivity.this.taskQueue.add(new ActivityCallable(MagicMakerActivity.this));
                    MagicMakerActivity.this.taskQueue.add(new Callable() {
                        public Object call() {
                            int i = returnCode;
                            // A return code of 0 means success. Any other code is logged, and
                            // the dialog is dismissed.
                            if (i == 0) {
                                try {
                                    Log.d("BackGround", "Encode completed successfully; playing video.");
                                    // Registers the output file with the media scanner; the
                                    // listener only logs the result.
                                    MediaScannerConnection.scanFile(MagicMakerActivity.this.activity, new String[]{str}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String str, Uri uri) {
                                            Log.v("MediaScanWork", "file " + str + " was scanned seccessfully: " + uri);
                                        }
                                    });
                                    System.gc();
                                    // Opens the share screen with the output path as EXTRA_TEXT
                                    // and backFromGallery false, then finishes this activity.
                                    Intent intent = new Intent(MagicMakerActivity.this.activity, MagicStatusMagicActivityShare.class);
                                    intent.putExtra("android.intent.extra.TEXT", outputPath);
                                    intent.putExtra("backFromGallery", false);
                                    intent.setFlags(268435456);
                                    intent.addFlags(67108864);
                                    MagicMakerActivity.this.startActivity(intent);
                                    MagicMakerActivity.this.finish();
                                } catch (Exception e) {
                                    e.getMessage();
                                    Log.d("BackGround", String.format(e.getMessage()));
                                }
                            } else {
                                // Logs the nonzero code and closes the dialog; the activity stays
                                // open, so the user can try again.
                                Log.d("BackGround", String.format("Encode failed with rc=%d.", Integer.valueOf(i)));
                                MagicMakerActivity.this.progressDialog.dismiss();
                            }
                            return null;
                        }
                    });
                }
            });
            Log.d("BackGround", String.format("Async FFmpeg process started with executionId %d.", Long.valueOf(executionId)));
        } catch (Exception e3) {
            Log.e("BackGround", e3.toString());
        }
    }

    /**
     * Loads the template off the main thread and then builds the slot strip on it. doInBackground
     * writes config, photoCount and prefixes; onPostExecute, which runs after it, sizes photoPaths
     * and selectedPaths to match prefixes and attaches the adapter.
     */
    public class LoadDataTask extends AsyncTask {

        public final MagicMakerActivity owner;

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            // One placeholder per prefix entry; with app.columnCount 5 and empty lists at the
            // start, the strip shows 5 slots and the text reads This requires 5 images.
            for (int i = 0; i < owner.prefixes.size(); i++) {
                owner.photoPaths.add("");
            }
            photoRecycler = (RecyclerView) activity.findViewById(R.id.recyclePhotos);
            photoRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

            adapter = new PhotoAdapter(activity, photoPaths);
            photoRecycler.setAdapter(adapter);
            totalsText.setText("This requires " + photoPaths.size() + " images");

            for (int i = 0; i < owner.prefixes.size(); i++)

            {
                selectedPaths.add("");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public LoadDataTask(MagicMakerActivity owner) {
            this.owner = owner;
        }

        @Override
        public Object doInBackground(Object[] objArr) {

            try {
                // readFile returns an empty string on any read error, and parsing that throws, so
                // config keeps its earlier value and the catch only prints the trace.
                String str = owner.app.coverPath;

                String temp = "" + str;
                config = new JSONObject(MagicMakerActivity.readFile(temp + "/system_log.json"));
                String res = "" + owner.config;
                System.out.println(new StringBuilder().append("jsonObject").append(res).toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Uses the same entry 1 of d that the create button parses; if config is unset or
                // the entry is missing or not numeric, the empty catch leaves photoCount
                // unchanged.
                JSONArray dArray = config.getJSONArray("d");
                if (dArray.length() > 0) {
                    photoCount = Integer.valueOf(replaceTokens(dArray.getString(1))).intValue();
                }
            } catch (Exception e) {
            }

            // Appends app.columnCount placeholders to prefixes; the returned null is passed to
            // onPostExecute, which ignores it.
            int i = 0;
            while (true) {
                MagicMakerActivity magicMakerActivity = MagicMakerActivity.this;
                if (i < magicMakerActivity.app.columnCount) {
                    magicMakerActivity.prefixes.add("");
                    i++;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Returns the file's lines joined with no separator, decoded with the platform default
     * charset; any Throwable is logged and yields an empty string. For the lines { and "w":1} it
     * returns {"w":1}, which still parses as JSON because line breaks between tokens carry no
     * meaning.
     */
    public static String readFile(String str) {
        String sb;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(str));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb2.append(readLine);
            }

            fileInputStream.close();

            sb = sb2.toString();
        } catch (Throwable th) {
            Log.e("FileException>>>>", Log.getStackTraceString(th));
            sb = "";
        }
        return sb;
    }

    // Expands the template's placeholder tokens into ffmpeg option and filter names.
    public String replaceTokens(String str) {
        // Each replace covers every occurrence and runs in the listed order; tokens not listed
        // pass through unchanged. For example [0:v]{sarlog}=1[a] becomes [0:v]setsar=1[a];
        // {system} becomes -filter_complex, while {pythoncomplex} becomes filter_complex without
        // the dash.
        String res = str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade").replace("{system}", "-filter_complex").replace("{systembeta}", "alphamerge").replace("{sarlog}", "setsar").replace("{alphaversion}", "zoompan").replace("{scancode}", "fade").replace("{syscon}", "concat").
                replace("{logdash}", "overlay").replace("{dashcode}", "-map");
        return res;
    }

    /**
     * Shows one card per list entry: a path gets a decoded thumbnail, an empty string gets an
     * empty card, and tapping any card opens the picker for that slot.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by the constructor and again by onResume, which points it at selectedPaths.
         */
        public ArrayList photoPaths = new ArrayList();

        @Override
        public int getItemCount() {
            ArrayList arrayList = this.photoPaths;
            // A null list counts as zero items.
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        public PhotoAdapter(Context context, ArrayList arrayList) {

            // Holds the caller's list itself, so entries added to it later appear after
            // notifyDataSetChanged.
            this.photoPaths = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statusmagic_choose_photo_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // An empty string marks an unpicked slot; any other value is treated as a file path.
            if (!((String) this.photoPaths.get(position)).equals("")) {
                PhotoViewHolder filledHolder = (PhotoViewHolder) holder;


                // Decodes the whole image at full size with default options on the main thread
                // each time the row is bound.
                filledHolder.thumbnail.setImageBitmap(BitmapFactory.decodeFile((String) this.photoPaths.get(position), new BitmapFactory.Options()));
                filledHolder.thumbnail.setVisibility(View.VISIBLE);
                filledHolder.selectCard.setVisibility(View.VISIBLE);
            } else {
                PhotoViewHolder emptyHolder = (PhotoViewHolder) holder;
                emptyHolder.thumbnail.setVisibility(View.GONE);
                emptyHolder.selectCard.setVisibility(View.GONE);
            }
            ((PhotoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // The position is captured at bind time; reloadImages runs before the picker
                // opens, and an exception from either call is only printed.
                public void onClick(View view) {
                    Log.d("dfghy", "ghyft");
                    try {
                        app.reloadImages();
                        selectPhoto(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public CardView selectCard;
            public TextView numberText;
            public ImageView thumbnail, thumbSelect;

            public PhotoViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.selectImg);
                this.selectCard = (CardView) view.findViewById(R.id.cvselectImg);
                this.numberText = (TextView) view.findViewById(R.id.txtNumber);
                this.thumbSelect = (ImageView) view.findViewById(R.id.imgSelectThumb);
            }
        }
    }
}

// Runs the queued tasks on the main thread and polls again every 250 ms.
class TaskQueuePoller implements Runnable {

    /**
     * Polls until the queue is empty, so every task queued since the last run executes in this
     * pass in FIFO order; an exception from one task is swallowed and the next one still runs.
     */
    public void run() {
        Callable<Object> nextFfmpegTask;
        do {
            nextFfmpegTask = (Callable) MagicMakerActivity.taskQueue.poll();
            if (nextFfmpegTask != null) {
                try {
                    nextFfmpegTask.call();
                } catch (Exception e) {
                }
            }
        } while (nextFfmpegTask != null);
        MagicMakerActivity.mainHandler.postDelayed(this, 250

        );

    }
}
