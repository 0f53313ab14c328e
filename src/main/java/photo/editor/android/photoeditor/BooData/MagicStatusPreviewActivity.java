/*
 * Plays a preview video streamed from the URL held by the application object, looping it and
 * showing a loader while it buffers. Sharing first looks in the public Downloads/MagicalVideo
 * folder for a file with the video's name. If that file is there it is shared directly; otherwise
 * VideoDownloadTask downloads it inside a full-screen dialog that cannot be cancelled. When
 * isSharing is false, showDownloadDialog runs ZipDownloadTask instead, which downloads and unzips
 * an archive and then opens a maker screen. The isSharing flag, shared by showDownloadDialog and
 * resetDownload, decides which task runs and which files get cleaned up. A home-key receiver
 * registered in onCreate cancels any download and finishes the activity, and onDestroy unregisters
 * it and releases the player.
 */
package photo.editor.android.photoeditor.BooData;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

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

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.ActionCallback;
import app.effects.CreateVideoRunnable;
import app.effects.HomeKeyWatcher;
import app.effects.MediaUtils;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.magical.MagicMakerActivity;

public class MagicStatusPreviewActivity extends BaseActivity {

    public static int selectedIndex;
    public static int downloadCount;

    public ZipDownloadTask zipDownloadTask;
    /**
     * Set by VideoDownloadTask on its background thread. Until then it is null, and new File(null,
     * name) in resetDownload resolves the name on its own.
     */
    public File downloadDir;
    /**
     * Chooses between the video path and the zip path in showDownloadDialog and resetDownload. The
     * share button sets it to true before either runs.
     */
    public boolean isSharing = false;
    /**
     * Last name taken from videoUrl by MediaUtils.getFileName. It is both the name searched for in
     * the download folder and the name of the downloaded file.
     */
    public String videoFileName = "";
    public TextView progressText;
    public ProgressBar progressBar;
    public MagicStatusPreviewActivity.VideoDownloadTask videoDownloadTask;
    public Dialog downloadDialog;
    public View dialogView;
    public LinearLayout bannerLayout;

    /**
     * Copied from app.folderName in onCreate. It is both the stream played in the preview and the
     * file downloaded for sharing.
     */
    public String videoUrl = "";
    /**
     * Read by resetDownload, which deletes it, and by ZipDownloadTask.onPostExecute, which scans
     * it for images and the background video.
     */
    public File videoFolder = null;
    public boolean zipExtracted;
    /**
     * Expected byte totals taken from the application object, used as progress denominators; 0
     * means no total is known.
     */
    public int fileSize = 0;
    public int zipSize = 0;

    public SimpleExoPlayerView exoPlayerView;
    public MyApplication app;
    public SimpleExoPlayer player;
    public RelativeLayout loaderLayout;


    public static Uri backgroundVideoUri;

    public TextView catNameText, loadingText;

    private HomeKeyWatcher homeKeyWatcher;


    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statuspreview_activity);


        try {
            AdManager.showInterstitial(this);
            bannerLayout = findViewById(R.id.llBanner);

            AdManager.loadAdmobAdaptiveBanner(this, bannerLayout);

            // The listener's onStop runs on a home press. It cancels whichever download is active,
            // deletes partial output and closes the screen.
            HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(this);
            homeKeyWatcher.listener = new ActionCallback() {
                @Override
                public void onStart() {
                    Log.e("StatusActivity", "onHomeLongPressed");
                }

                @Override
                public void onStop() {
                    Log.e("StatusActivity", "onHomePressed");
                    resetDownload();
                    finish();
                }
            };
            // The receiver is an inner-class instance stored on the watcher so onDestroy can
            // unregister exactly this object.
            HomeKeyWatcher.HomeKeyReceiver receiver = homeKeyWatcher.receiver = homeKeyWatcher.new HomeKeyReceiver();
            homeKeyWatcher.context.registerReceiver(receiver, homeKeyWatcher.filter);
            this.homeKeyWatcher = homeKeyWatcher;
            loaderLayout = findViewById(R.id.rlLoader);


            app = MyApplication.instance;
            videoUrl = app.folderName;
            exoPlayerView = findViewById(R.id.exoPlayer1);

            fileSize = app.selectedCount;
            zipSize = app.itemCount;


            catNameText = findViewById(R.id.txtCatName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception in the player setup is swallowed, so player can remain null after this
        // block.
        try {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            player = ExoPlayerFactory.newSimpleInstance(this,
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
            Uri videoUri = Uri.parse(videoUrl);

            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // A progressive media source over HTTP. The null handler and listener mean no load
            // events are delivered from the source itself.
            ExtractorMediaSource mediaSource =
                    new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);


            exoPlayerView.setPlayer(player);
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            player.seekTo(1);


            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }


                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                // In ExoPlayer, states 2, 3 and 4 are buffering, ready and ended. Buffering shows
                // the loader and ready hides it. Ended seeks back to 0 and keeps playing, so the
                // preview loops with no repeat mode set.
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case 2:
                            loaderLayout.setVisibility(View.VISIBLE);
                            return;
                        case 3:
                            loaderLayout.setVisibility(View.GONE);
                            return;
                        case 4:
                            Log.i("EventListenerState", "Playback ended!");
                            player.seekTo(0);
                            player.setPlayWhenReady(true);
                            return;
                        default:
                            return;
                    }
                }
            });
        } catch (Exception e) {

        }


        downloadDialog = new Dialog(this);
        dialogView = getLayoutInflater().inflate(R.layout.statusmagic_dialog_video_download, null);
        downloadDialog.setContentView(dialogView);
        LinearLayout magill = dialogView.findViewById(R.id.magillBanner);
        AdManager.loadFacebookNativeAd(this, magill);
        findViewById(R.id.imgBack).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.imgSharemagic).setOnClickListener(v -> {

            isSharing = true;
            videoFileName = MediaUtils.getFileName(videoUrl);

            // The scan needs an exact file-name match in the folder the video task writes to.
            // Example: videoUrl ".../clip.mp4" gives videoFileName "clip.mp4".
            boolean isExits = false;
            String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "MagicalVideo";
            File dir = new File(fullPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] filesList = dir.listFiles();
                for (File file : filesList) {
                    if (file.getName().equals(videoFileName)) {
                        isExits = true;
                        break;
                    }
                }
            }

            // A match is rebuilt as a File and shared at once without downloading. If it vanished
            // between the scan and this check, the click does nothing.
            if (isExits) {
                String fPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "MagicalVideo";
                File fdir = new File(fPath, videoFileName);
                if (fdir.exists()) {
                    shareVideo(fdir);
                }

            } else {
                showDownloadDialog();
            }
        });

        findViewById(R.id.btnCreateVideo).setOnClickListener(v -> {
            MediaUtils.startBounceAnimation(getApplicationContext(), v);
            // The 500 ms delay lets the bounce animation play before CreateVideoRunnable runs on
            // the main thread.
            int d = 500;
            new Handler().postDelayed(new CreateVideoRunnable(this), d);
        });
    }

    /**
     * Prepares and shows the full-screen download dialog, then starts one task chosen by
     * isSharing. The banner is hidden while the dialog is up, and each task's onPostExecute or
     * resetDownload shows it again.
     */
    public final void showDownloadDialog() {
        try {

            bannerLayout.setVisibility(View.GONE);
            TextView videoName = dialogView.findViewById(R.id.txtVideoName);
            TextView cancleTxt = dialogView.findViewById(R.id.txtCancel);

            videoName.setText(app.bucketName);

            progressText = dialogView.findViewById(R.id.txtProgress);
            TextView txtWait = dialogView.findViewById(R.id.txtWait);

            progressBar = dialogView.findViewById(R.id.progressBarDownload);

            // A max of 10000 gives 100 units per percent, so animateProgress can move the bar
            // smoothly between whole-percent updates.
            progressBar.setMax(10000);
            progressBar.setProgress(0);

            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            downloadDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // From Android P onward, the dialog window is allowed to draw into display cutout
            // areas on short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                downloadDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams lp = downloadDialog.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            try {
                View decorView = downloadDialog.getWindow().getDecorView();
                // Immersive sticky mode hides the navigation bar and brings it back only briefly
                // on a swipe.
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog cannot be dismissed by back or outside touches. It closes only through
            // the Cancel text, the home key path or a task's completion.
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();

            // On the zip path, app.albumName is the URL passed to ZipDownloadTask as f_url[0].
            if (isSharing) {
                videoDownloadTask = new VideoDownloadTask();
                videoDownloadTask.execute(videoUrl);
            } else {
                zipDownloadTask = new ZipDownloadTask(this);
                zipDownloadTask.execute(app.albumName);
            }

            // The cancel listener is attached after the task has started, so resetDownload may
            // find the task already running or finished.
            cancleTxt.setOnClickListener(v -> {
                resetDownload();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Undoes a download for the current mode: cancels the task if it is not already cancelled,
     * deletes partial output, zeroes the progress views, dismisses the dialog and shows the banner
     * again. It is reached from the Cancel text and from the home key.
     */
    public final void resetDownload() {

        if (isSharing) {
            if (videoDownloadTask != null && !videoDownloadTask.isCancelled())
                videoDownloadTask.cancel(true);

            // The partial video sits under downloadDir, and MediaUtils.deleteVideoData is given
            // the same absolute path.
            File file = new File(downloadDir, videoFileName);
            if (file.exists()) {
                file.delete();
                MediaUtils.deleteVideoData(this, file.getAbsolutePath());
            }

            if (progressText != null)
                progressText.setText("0");
            if (progressBar != null)
                progressBar.setProgress(0);
            downloadDialog.dismiss();

            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            if (zipDownloadTask != null && !zipDownloadTask.isCancelled())
                zipDownloadTask.cancel(true);

            if (videoFolder != null && videoFolder.exists()) {
                // File.delete removes a directory only when it is empty.
                videoFolder.delete();
                MediaUtils.deleteVideoData(this, videoFolder.getAbsolutePath());
            }

            if (progressText != null)
                progressText.setText("0");
            if (progressBar != null)
                progressBar.setProgress(0);


            if (downloadDialog != null) {
                downloadDialog.dismiss();

                bannerLayout.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("StatusActivity", "onDestroy");
        // Unregistering only when a receiver was stored avoids an IllegalArgumentException for a
        // receiver that was never registered.
        if (homeKeyWatcher != null && homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
        }
        if (player != null) {
            SimpleExoPlayer currentPlayer = player;
            currentPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("StatusActivity", "onPause");
        // Playback pauses while the activity is not in the foreground, and onResume sets
        // playWhenReady back to true.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AdManager.preloadInterstitials(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("StatusActivity", "onStop");
    }


    /**
     * From Android N onward, handing a file URI to another app throws FileUriExposedException. The
     * file is therefore wrapped in a content URI from the FileProvider whose authority is the
     * package name plus ".fileprovider".
     */
    public final void shareVideo(File mediaFile) {


        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MagicStatusPreviewActivity.this, getPackageName() + ".fileprovider", mediaFile);
        } else {
            uri = Uri.fromFile(mediaFile);
        }

        Intent share = new Intent("android.intent.action.SEND");
        share.setType("video/mp4");
        share.putExtra("android.intent.extra.STREAM", uri);
        // The shared text is the app's status title followed by a store link built from the
        // package name.
        share.putExtra("android.intent.extra.TEXT", MyApplication.magicStatusTitle + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share Video"));
    }

    /**
     * Downloads f_url[0] into Downloads/MagicalVideo, publishing whole-percent strings. It returns
     * an empty string on success and an error message on failure, and onPostExecute uses that to
     * decide between sharing and deleting.
     */
    public class VideoDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = 0;
                // When fileSize is 0, progress falls back to the server's content length. When
                // both are unknown, no progress is published at all.
                if (fileSize != 0) {
                    lenghtOfFile = fileSize;
                }
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);

                videoFileName = MediaUtils.getFileName(videoUrl);


                String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "MagicalVideo";
                downloadDir = new File(fullPath);
                // mkdir creates only the last level; Downloads itself must already exist.
                if (!downloadDir.exists()) {
                    downloadDir.mkdir();
                }


                output = new FileOutputStream(new File(downloadDir, videoFileName));

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;


                    if (fileSize != 0) {
                        // Example: fileSize 2,000,000 and 500,000 bytes read gives (500,000 × 100)
                        // / 2,000,000 = 25.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    } else if (connection.getContentLength() > 0) {
                        publishProgress("" + (int) ((total * 100) / connection.getContentLength()));
                    }


                    output.write(data, 0, count);
                }
                // These streams are closed again in finally through closeQuietly, which also
                // covers the exception path.
                output.flush();
                output.close();
                input.close();
                return "";
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                return "Something went wrong";
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * AsyncTask already calls this on the main thread, so runOnUiThread runs the block at
         * once.
         */
        protected void onProgressUpdate(String... progress) {
            Log.v("DownloadVideo", "Progress: " + progress[0]);
            runOnUiThread(() -> {
                progressText.setText(progress[0] + " %");
                animateProgress(MagicStatusPreviewActivity.this, progressBar, Integer.parseInt(progress[0]));
            });

        }

        @Override
        protected void onPostExecute(String message) {
            Log.v("DownloadVideo", "onPostExecute");
            if (downloadDialog != null) {
                bannerLayout.setVisibility(View.VISIBLE);
                downloadDialog.dismiss();
            }
            File file = new File(downloadDir, videoFileName);
            // A non-empty message means the download failed, so the partial file is removed
            // instead of shared.
            if (!"".equals(message)) {
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            shareVideo(file);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            progressText.setText("0");
            progressBar.setProgress(0);
            cancel(true);
        }


    }


    /**
     * Downloads an archive into the MyApplication.emptyText folder and extracts it into a
     * temporary folder named after the archive. onPostExecute then deletes the archive, counts the
     * extracted images and opens a maker screen.
     */
    public class ZipDownloadTask extends AsyncTask<String, String, String> {

        public final MagicStatusPreviewActivity activity;
        public URL url;

        public ZipDownloadTask(MagicStatusPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);


                // The local name is the last path segment of the URL. Example:
                // ".../packs/pack.zip" gives ".../pack.zip" under the emptyText folder. A stale
                // copy is deleted first.
                File localFile = new File(MyApplication.emptyText + "/" + getFileNameFromUrl(url));
                if (localFile.isFile())
                    localFile.delete();
                // replace strips every ".zip" in the name, so "pack.zip" gives "pack". A directory
                // of that name is deleted only if it is empty.
                File f = new File(MyApplication.emptyText + "/" + getFileNameFromUrl(url).replace(".zip", ""));

                if (f.isDirectory())
                    f.delete();


                // folder is three levels above f. If it is missing, mkdirs creates it, then the
                // grandparent and parent of f are created in turn. f is created as an empty file
                // only when all three calls report success.
                File folder = f.getParentFile();
                folder = folder.getParentFile();
                folder = folder.getParentFile();

                try {
                    if (!folder.exists()) {
                        boolean mkdirs = folder.mkdirs();
                        folder = f.getParentFile();
                        boolean mkdir = folder.getParentFile().mkdir();
                        boolean mkdir1 = folder.mkdir();
                        if (mkdirs && mkdir && mkdir1) {
                            f.createNewFile();
                        }
                    } else {
                        if (!f.exists()) {
                            f.createNewFile();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("createdirectory", "doInBackground: " + ex.getMessage());
                }

                OutputStream output = new FileOutputStream(localFile);

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Example: zipSize 4000 and 1000 bytes read gives 25. With zipSize 0, the raw
                    // byte count times 100 is published instead.
                    if (zipSize != 0) {
                        publishProgress("" + (int) ((total * 100) / zipSize));
                    } else {
                        publishProgress("" + (int) ((total * 100)));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            final String localFile = MyApplication.emptyText + "/" + getFileNameFromUrl(url);
            // The extraction root is the temp directory with app.firstPath appended directly, then
            // a separator and the archive's base name. Example: "pack.zip" extracts into
            // ".../pack/".
            final File rootFolder = new File(MediaUtils.getTempDirectory(activity) + app.firstPath + File.separator + MagicStatusPreviewActivity.getFileNameFromUrl(url).replace(".zip", ""));
            if (!rootFolder.exists())
                rootFolder.mkdirs();
            String destinationPath = MediaUtils.getTempDirectory(activity) + app.firstPath + File.separator + MagicStatusPreviewActivity.getFileNameFromUrl(url).replace(".zip", "") + File.separator;
            ZipInputStream zipIn = null;
            FileOutputStream fileOutputStream = null;
            try {

                File destinationDir = new File(destinationPath);
                if (!destinationDir.isDirectory()) {
                    destinationDir.mkdirs();
                }

                zipIn = new ZipInputStream(new FileInputStream(localFile));
                ZipEntry entry = null;
                while ((entry = zipIn.getNextEntry()) != null) {
                    // destinationPath ends with a separator, so entry names are joined directly.
                    // Directory entries only create folders.
                    String filePath = destinationPath + entry.getName();
                    if (entry.isDirectory()) {
                        File f = new File(filePath);
                        if (!f.isDirectory()) {
                            f.mkdirs();
                        }
                    } else {
                        //extract the entry
                        Log.d("TAG", "downloadZip: " + new File(filePath).getCanonicalPath());
                        //Checking against Path Traversal Attacks
                        if (!new File(filePath).getCanonicalPath().startsWith(new File(destinationPath).getCanonicalPath() + File.separator)) {
                            // Example: an entry named "../x" resolves outside the destination and
                            // throws. The Throwable catch below stops the extraction and skips the
                            // remaining entries.
                            throw new SecurityException("Unsecured unzipping");
                        }

                        new File(filePath).getParentFile().mkdirs();
                        // false truncates any existing file, so a re-extraction overwrites earlier
                        // contents.
                        fileOutputStream = new FileOutputStream(filePath, false);
                        int x = 0;
                        byte[] buffer = new byte[1024];
                        while ((x = zipIn.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, x);
                        }
                        zipIn.closeEntry();
                        fileOutputStream.close();
                        // The stream is nulled after closing so the finally block does not close
                        // it a second time.
                        fileOutputStream = null;
                    }
                }
                zipIn.close();
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e("UnZipException", Log.getStackTraceString(e));
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(zipIn);
            }
            // The return value is always null, and onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                activity.loadingText.setText(activity.getResources().getString(R.string.str8));

            } catch (Exception e) {
            }
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            Log.v("DownloadZip", "Progress: " + progress[0]);


            runOnUiThread(() -> {
                progressText.setText(progress[0] + " %");

                animateProgress(MagicStatusPreviewActivity.this, progressBar, Integer.parseInt(progress[0]));
            });


        }

        /**
         * This runs on the UI thread after doInBackground, which attempts the unzip on success and
         * on failure alike.
         */
        @Override
        protected void onPostExecute(String message) {
            Log.v("DownloadZip", "onPostExecute");

            // The downloaded archive is deleted once extraction has been attempted.
            final String localFile = MyApplication.emptyText + "/" + getFileNameFromUrl(url);
            boolean result = new File(localFile).delete();
            final StringBuilder sb = new StringBuilder();
            sb.append(" ");
            sb.append(result);

            if (downloadDialog != null) {
                downloadDialog.dismiss();
                bannerLayout.setVisibility(View.VISIBLE);
            }
            // zipExtracted is set whether or not extraction succeeded.
            zipExtracted = true;

            int imgCount = 0;
            // Files named img_* are counted. The count becomes app.columnCount only when lastCount is
            // 1.
            File[] files = new File(videoFolder + "/").listFiles();
            for (File file : files) {
                if (file.getName().startsWith("img_")) {
                    imgCount++;
                }
            }

            if (MediaUtils.lastCount == 1) {
                app.columnCount = imgCount;
            }
            // backgroundVideoUri is static so the next activity can read where the extracted
            // background video lies.
            backgroundVideoUri = Uri.parse(videoFolder + "/" + "background_video.mp4");
            // lastCount 1 opens MagicStatusMakerMVActivity, and any other mode opens
            // MagicMakerActivity.
            if (MediaUtils.lastCount == 1) {
                activity.startActivity(new Intent(activity, MagicStatusMakerMVActivity.class));
            } else {
                activity.startActivity(new Intent(activity, MagicMakerActivity.class));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            progressText.setText("0");
            progressBar.setProgress(0);
            cancel(true);
        }
    }


    /**
     * Animates the bar from its current value to progress × 100 over 500 ms, slowing toward the
     * end. Example: 37 percent animates to 3700 of 10000.
     */
    public static void animateProgress(MagicStatusPreviewActivity context, ProgressBar mProgressBar, int progress) {
        // the bar's max is 10000, so the percentage is scaled by 100
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), progress * 100);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * getPath leaves out the query and fragment. Example: "/files/pack.zip" with "?v=1" gives
     * "pack.zip".
     */
    public static String getFileNameFromUrl(URL url) {
        String urlString = url.getPath();
        return urlString.substring(urlString.lastIndexOf('/') + 1);
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so cleanup in finally blocks
     * cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
