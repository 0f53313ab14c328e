/*
 * Runs when a mobile-ffmpeg execution ends. It prints the last command output at INFO level, then
 * adds a NullCallable and an outcome-handling Callable to the static
 * MagicStatusMakerMVActivity.pendingCallbacks. On success the Callable asks the media scanner to
 * index outputPath, opens MagicStatusMagicActivityShare with the path in EXTRA_TEXT, and finishes
 * the maker activity.
 */
package app.effects;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.util.concurrent.Callable;

import photo.editor.android.photoeditor.BooData.MagicStatusMagicActivityShare;
import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

/**
 * Finish handler for a mobile-ffmpeg run. It queues follow-up work on
 * MagicStatusMakerMVActivity.pendingCallbacks rather than acting directly.
 */
public class VideoEncodeCallback implements ExecuteCallback {
    public final MagicStatusMakerMVActivity activity;
    /**
     * Path of the encoded file; it is scanned, then passed to the share screen.
     */
    public final String outputPath;

    public VideoEncodeCallback(MagicStatusMakerMVActivity activity,String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(long executionId, int rc) {
        // Printing happens right away inside apply, before anything is queued.
        Config.printLastCommandOutput(Log.INFO);
        if (activity == null) throw null;
        final NullCallable r = new NullCallable(activity);
        // The NullCallable is queued ahead of the Callable, on both success and failure.
        MagicStatusMakerMVActivity.pendingCallbacks.add(r);

        final Callable<Object> c = new Callable<Object>() {
            public Object call() {
                // rc is captured as an effectively final parameter and checked inside call(), so
                // the outcome is handled when the queued Callable is invoked, not when apply runs.
                if (rc == Config.RETURN_CODE_SUCCESS) {
                    try {
                        Log.d("BackGround", "Encode completed successfully; playing video.");


                        // The scan runs asynchronously. The share screen is started without
                        // waiting for onScanCompleted, which only logs the path and the content
                        // URI.
                        MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.v("MediaScanWork", "file " + path + " was scanned seccessfully: " + uri);
                                    }
                                });
                        System.gc();
                 Intent   intent = new Intent(activity, MagicStatusMagicActivityShare.class);
                        intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                        intent.putExtra("backFromGallery", false);
                        // With NEW_TASK and CLEAR_TOP, if the share activity already exists in the
                        // task, the activities above it are cleared; finish then removes this
                        // maker screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();

                    } catch (Exception e) {
                        String l=e.getMessage();
                        Log.d("BackGround", String.valueOf(e.getMessage()));
                    }
                } else {
                    // On failure rc is logged and the progress dialog closed; the activity stays open.
                    Log.d("BackGround", String.format("Encode failed with rc=%d.", rc));
                    activity.progressDialog.dismiss();
                }
                // call() returns null on both paths, so whoever invokes it gets no result value.
                return null;

            }
        };
        MagicStatusMakerMVActivity.pendingCallbacks.add(c);
    }
}
