/*
 * Shows a saved file and shares it. onCreate reads the path from the intent, decides from its
 * extension whether it is a video, and fills the preview. The play button switches a video preview
 * from the Glide image to the VideoView. Every share button goes through buildShareIntent, which
 * checks the file and wraps it in a FileProvider Uri; shareToApp also checks that the target app
 * is installed and limits the intent to it. Home passes through the one-time rating prompt in
 * goHome before openMain.
 */
package photo.editor.android.photoeditor.body;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

import app.ads.AdManager;
import app.ads.BaseActivity;

import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;

/**
 * End of the save flows: shows the saved image or video (extra "uri", a plain file path) and shares
 * it, to one app (Facebook, WhatsApp, Instagram) or through the system chooser. Home goes back to
 * MainActivity; unless "hasRated" is set, it first asks once for a rating.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched case-insensitively against the end of the path; any other path is treated as an
     * image.
     */
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};

    public String path;
    public File file;
    public boolean isVideo;
    public boolean hasRated;
    public ImageView previewImage;
    public VideoView previewVideo;
    public LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        adLayout = findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);
        AdManager.showInterstitial(this);

        path = getIntent().getStringExtra("uri");
        hasRated = getIntent().getBooleanExtra("hasRated", false);
        // A null path leaves the preview empty, and every share attempt then shows "File not
        // found".
        file = path == null ? null : new File(path);
        isVideo = isVideoPath(path);

        previewImage = findViewById(R.id.iv_share_preview);
        previewVideo = findViewById(R.id.vv_share_preview);
        if (file != null) {
            // A video shows its first frame until tapped, then plays in the VideoView.
            Glide.with(this).load(file).into(previewImage);
            if (isVideo) {
                previewVideo.setVideoPath(path);
                findViewById(R.id.btn_share_play).setVisibility(View.VISIBLE);
            }
        }

        // The editor passes its header and footer heights so the preview keeps the same space.
        int header = getIntent().getIntExtra("header", 0);
        int footer = getIntent().getIntExtra("footer", 0);
        if (header > 0) {
            // Heights are applied only when a positive value was passed; otherwise the layout
            // keeps its own.
            setHeight(findViewById(R.id.lay_share_header), header);
        }
        if (footer > 0) {
            setHeight(findViewById(R.id.lay_share_footer), footer);
        }

        findViewById(R.id.btn_share_play).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_share_facebook).setOnClickListener(this);
        findViewById(R.id.btn_share_whatsapp).setOnClickListener(this);
        findViewById(R.id.btn_share_instagram).setOnClickListener(this);
        findViewById(R.id.btn_share_all).setOnClickListener(this);
    }

    public static boolean isVideoPath(String path) {
        if (path == null) {
            return false;
        }
        // For example "/x/Clip.MP4" becomes "/x/clip.mp4" and matches, while "clip.mp4.jpg" does
        // not.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public void setHeight(View view, int height) {
        // The view must already have layout params, or this throws.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_home) {
            goHome();
        } else if (id == R.id.btn_share_play) {
            // The play button is shown only for videos, and the VideoView plays the path set in
            // onCreate.
            v.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            previewVideo.setVisibility(View.VISIBLE);
            previewVideo.start();
        } else if (id == R.id.btn_share_facebook) {
            shareToApp("com.facebook.katana", "Facebook");
        } else if (id == R.id.btn_share_whatsapp) {
            shareToApp("com.whatsapp", "Whatsapp");
        } else if (id == R.id.btn_share_instagram) {
            shareToApp("com.instagram.android", "Instagram");
        } else if (id == R.id.btn_share_all) {
            Intent intent = buildShareIntent();
            // A null intent has already been explained with a toast.
            if (intent != null) {
                startActivity(Intent.createChooser(intent, isVideo ? "Share Video" : "Share Image"));
            }
        }
    }

    /**
     * ACTION_SEND with the file as a content Uri from the app's FileProvider. Returns null, with a
     * toast, when there is no file to share.
     */
    public Intent buildShareIntent() {
        // Existence is checked at share time, so a file deleted since the screen opened is
        // reported.
        if (file == null || !file.exists()) {
            Toast.makeText(getApplicationContext(), "File not found", Toast.LENGTH_SHORT).show();
            return null;
        }
        Uri uri;
        try {
            // The authority must match the app's declared provider; getUriForFile throws
            // IllegalArgumentException for a file outside the paths that provider exposes.
            uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "File can't be shared", Toast.LENGTH_SHORT).show();
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type comes from isVideo alone, so every listed video extension is sent as video/mp4.
        intent.setType(isVideo ? "video/mp4" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Adds a store page link for this app's own package alongside the file.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // Lets the receiving app read the content Uri without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void shareToApp(String packageName, String appName) {
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (!installed) {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = buildShareIntent();
        if (intent != null) {
            // setPackage limits the intent to that app; if none of its activities accepts the
            // share, the same install toast is shown.
            intent.setPackage(packageName);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Asks once for a rating unless the caller says it was already asked; then goes home.
    public void goHome() {
        // The "asked" flag lives in the "rate" preferences, so the prompt appears at most once
        // while app data is kept.
        final SharedPreferences prefs = getSharedPreferences("rate", Context.MODE_PRIVATE);
        if (hasRated || prefs.getBoolean("asked", false)) {
            openMain();
            return;
        }
        // The flag is set before the dialog shows, so dismissing it with Back also counts as asked
        // and leaves the user on this screen.
        prefs.edit().putBoolean("asked", true).apply();
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_rate_title)
                .setMessage(R.string.share_rate_message)
                .setPositiveButton(R.string.share_rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // On success the store opens and this screen stays; with no app to
                            // open the market Uri, it goes home instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            openMain();
                        }
                    }
                })
                .setNegativeButton(R.string.share_rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMain();
                    }
                })
                .show();
    }

    public void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Returns to an existing MainActivity, clearing the activities above it, and finishes this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A playing preview is paused when the screen leaves the foreground.
        if (previewVideo != null && previewVideo.isPlaying()) {
            previewVideo.pause();
        }
    }
}
