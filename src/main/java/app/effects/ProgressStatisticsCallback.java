package app.effects;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.util.concurrent.Callable;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

/**
 * Receives FFmpeg statistics. The progress update is queued in pendingCallbacks instead of being run
 * on this thread.
 */
public class ProgressStatisticsCallback implements StatisticsCallback {
    public final MagicStatusMakerMVActivity activity;

    public ProgressStatisticsCallback(MagicStatusMakerMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(final Statistics statistics) {
        // The task writes to progressText, so whatever drains pendingCallbacks must run it on the main
        // thread.
        Callable task = new Callable<Object>() {
            @Override
            public Object call() {
                Log.d("BackGround", "call Activated");

                activity.statistics = statistics;

                if (activity.statistics == null) {
                    Log.d("BackGround", "statistics Activated null");
                } else {
                    if (activity.statistics.getTime() > 0) {
                        // Time over videoDuration, as a percent truncated by the int cast. For
                        // example, 5000 of 20000 gives 25. Both values must use the same unit.
                        int progress = (int) ((Float.parseFloat(String.valueOf(activity.statistics.getTime())) / activity.videoDuration) * 100);

                        // Anything at or above 100 is shown as "100%".
                        if (progress >= 100) {
                            activity.progressText.setText("100%");
                        } else {
                            activity.progressText.setText(progress + "%");
                        }
                    }
                }

                return null;
            }
        };
        MagicStatusMakerMVActivity.pendingCallbacks.add(task);
    }
}
