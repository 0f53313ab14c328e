/*
 * Final screen for a produced video: plays the file whose path comes in the intent's standard text
 * extra, registers it for media scanning, clears leftover files from the .Crop folder and offers
 * share buttons. Sharing builds an ACTION_SEND intent with a FileProvider content URI on Android 7
 * and later, or a file URI before that. It targets one app's package when that app is installed
 * and otherwise shows a toast; the share-all button opens an open chooser. The backFromGallery
 * flag picks what back does: false clears the task and opens MainFraTemp, true just finishes and
 * may release the shared player. onPause and onResume pause and restart the shared media player,
 * writing state codes 5 and 2 on the view.
 */
package photo.editor.android.photoeditor.BooData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.MediaUtils;
import app.effects.VideoPlayer;
import app.effects.VideoPlayerView;

import media.player.video.state.FilterFactory;

import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicStatusMagicActivityShare extends BaseActivity implements View.OnClickListener {

    public RelativeLayout loader;
    public MagicStatusJCVideoPlayerStandard videoPlayer;
    public ImageView backButton;
    public TextView titleText;
    /**
     * Set from the "backFromGallery" extra, which defaults to false, meaning the user did not
     * arrive from the gallery.
     */
    public boolean fromGallery;
    public File videoFile;

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it uses the press, the activity stays open.
        if (VideoPlayerView.handleBackPress()) {
            return;
        }
        // super already finishes this activity; the branches below only decide what else happens.
        super.onBackPressed();
        if (!fromGallery) {
            // Closes the activities below in this task that share its affinity, then starts a
            // fresh MainFraTemp.
            finishAffinity();

            Intent intent = new Intent(MagicStatusMagicActivityShare.this, MainFraTemp.class);
            startActivity(intent);
        } else {
            finish();
            VideoPlayerView player = videoPlayer;
            // Release is skipped when this view is not the one whose URL the shared player holds,
            // or when the last quit was 300 ms ago or less. For example, with lastQuitTime 1000
            // and now 1250, the gap of 250 returns early.
            if (!player.url.equals(VideoPlayer.currentUrl) || System.currentTimeMillis() - VideoPlayerView.lastQuitTime <= 300L) {
                return;
            }
            // State 2 is the value onResume assigns next to its onStatePlaying log. A playing
            // secondary player blocks the release.
            if ((FilterFactory.secondaryPlayer != null && FilterFactory.secondaryPlayer.currentState == 2)) {
                return;
            }
            // The primary player is checked only when there is no secondary one.
            if (FilterFactory.secondaryPlayer == null && (FilterFactory.primaryPlayer != null && FilterFactory.primaryPlayer.currentState == 2)) {
                return;
            }
            Log.d("JieCaoVideoPlayer", "release [" + player.hashCode() + "]");
            VideoPlayerView.releaseAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.statusmagic_activity_share);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);
        // An interstitial is shown each time this screen is created.
        AdManager.showInterstitial(this);

        // A required extra: new File throws when the path is null.
        String path = getIntent().getStringExtra("android.intent.extra.TEXT");
        this.fromGallery = getIntent().getBooleanExtra("backFromGallery", false);
        this.videoFile = new File(path);

        // Hands the path to MediaUtils.insertVideoData, then asks the media scanner to index the
        // file so other apps can see it.
        MediaUtils.insertVideoData(this, path);

        MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String str, Uri uri) {
                Log.e("onScanCompleted", "onScanCompleted");
            }
        });

        // Scratch files in the hidden .Crop folder are deleted. Each deleted path is passed to
        // deleteVideoData and rescanned, so the media store catches up with the removal.
        File fileCrop = new File(MediaUtils.magicVideoDir, ".Crop");
        if (fileCrop.isDirectory()) {
            for (File file : fileCrop.listFiles()) {
                file.delete();
                MediaUtils.deleteVideoData(MagicStatusMagicActivityShare.this, file.getAbsolutePath());
                MediaScannerConnection.scanFile(MagicStatusMagicActivityShare.this,
                        new String[]{file.getAbsolutePath()}, null, (str, uri) -> {
                            Log.e("onScanCompleted", "onScanCompleted");
                        });
            }
        }

        this.videoPlayer = (MagicStatusJCVideoPlayerStandard) findViewById(R.id.videoplayer);

        this.videoPlayer.setUp(path, 0, "");
        // Glide can decode a frame from a local video file, which fills the thumbnail before
        // playback starts.
        Glide.with(getApplicationContext())
                .load(path)
                .into(this.videoPlayer.thumbImage);

        this.videoPlayer.startPlayback();
        findViewById(R.id.imgFbmagic).setOnClickListener(this);
        findViewById(R.id.imgWhatsappmagic).setOnClickListener(this);
        findViewById(R.id.imgInstamagic).setOnClickListener(this);
        findViewById(R.id.imgShareAllmagic).setOnClickListener(this);
        findViewById(R.id.imgSharemagic).setOnClickListener(this);
        this.loader = (RelativeLayout) findViewById(R.id.rlLoader);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.titleText = (TextView) findViewById(R.id.txtCatName);

        // Same navigation as onBackPressed, but without the player checks or the release.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MagicStatusMagicActivityShare.this.fromGallery) {
                    finish();
                    return;
                }
                finishAffinity();

                Intent intent = new Intent(MagicStatusMagicActivityShare.this, MainFraTemp.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFbmagic:
                shareToApp("com.facebook.katana", "Facebook");
                return;
            case R.id.imgInstamagic:
                shareToApp("com.instagram.android", "Instagram");
                return;
            case R.id.imgShareAllmagic:

                Uri uri;
                Log.d("packagename", "share " + getPackageName().toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Log.d("packagename", "if " + getPackageName().toString());
                    uri = FileProvider.getUriForFile(MagicStatusMagicActivityShare.this, getPackageName() + ".fileprovider", this.videoFile);
                } else {
                    Log.d("packagename", "else " + getPackageName().toString());
                    uri = Uri.fromFile(this.videoFile);
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Along with the video, the share text carries the status title and a Play Store
                // link built from this app's package name.
                intent.putExtra(Intent.EXTRA_TEXT, MyApplication.magicStatusTitle + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

                startActivity(Intent.createChooser(intent, "Share Video"));
                return;

            case R.id.imgSharemagic:

                // Opens MainFraTemp on top of this screen without finishing it.
                Intent intent1 = new Intent(this, MainFraTemp.class);
                startActivity(intent1);
                return;
            case R.id.imgWhatsappmagic:
                shareToApp("com.whatsapp", "Whatsapp");
                return;
            default:
                return;
        }
    }

    /**
     * Example: shareToApp("com.whatsapp", "Whatsapp") on a device without that package shows
     * "Please Install Whatsapp" and sends nothing.
     */
    @SuppressLint({"ShowToast"})
    public void shareToApp(String packageName, String appName) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", this.videoFile);
        } else {
            uri = Uri.fromFile(this.videoFile);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, MyApplication.magicStatusTitle + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

        boolean installed;

        try {
            PackageManager pm = getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // only that outcome matters, not the flag.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            // setPackage limits the targets to that one app, but the chooser is still shown around
            // it.
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Only resumes a player that onPause left in state 5.
            if (this.videoPlayer != null && this.videoPlayer.currentState == 5) {
                try {
                    this.videoPlayer.onEvent(4);
                    VideoPlayer.getInstance().mediaPlayer.start();

                    VideoPlayerView player = videoPlayer;
                    if (player != null) {
                        Log.i("JieCaoVideoPlayer", "onStatePlaying  [" + player.hashCode() + "] ");
                        // The state is written straight onto the view, and refreshState redraws
                        // its controls to match.
                        player.currentState = 2;
                        player.refreshState();
                    } else {
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Mirrors onResume: only a view in state 2 is paused, and it is marked 5 so onResume
            // can restart it.
            if (this.videoPlayer != null && this.videoPlayer.currentState == 2) {
                try {
                    this.videoPlayer.onEvent(3);
                    VideoPlayer.getInstance().mediaPlayer.pause();

                    VideoPlayerView player = videoPlayer;
                    if (player != null) {
                        Log.i("JieCaoVideoPlayer", "onStatePause  [" + player.hashCode() + "] ");
                        player.currentState = 5;
                        player.refreshState();
                    } else {
                        throw null;


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
