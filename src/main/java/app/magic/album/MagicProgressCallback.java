/*
 * Receives mobile-ffmpeg statistics updates without touching the activity directly. For each
 * update it queues a Callable on MagicMakerActivity.taskQueue that stores the statistics on the
 * activity and writes a percentage into its progress text. Nothing in apply itself changes the
 * activity; the change happens only when a queued task is called.
 */
package app.magic.album;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.util.concurrent.Callable;

import photo.editor.android.photoeditor.magical.MagicMakerActivity;

public class MagicProgressCallback implements StatisticsCallback {

    public final MagicMakerActivity activity;

    public MagicProgressCallback(MagicMakerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void apply(final Statistics statistics) {

        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() {
                Log.d("BackGround", "call Activated");

                // Assigned before the null check, so a null update also replaces the activity's
                // previous statistics.
                activity.statistics = statistics;
                if (statistics == null) {
                    Log.d("BackGround", "statistics Activated null");
                } else if (statistics.getTime() > 0) {
                    Log.d("ghfshgh ", " " + (activity.statistics.getVideoFrameNumber() / 100.0f * 10.0f));
                    // The frame number divided by ten, truncated. For example, frame 257 gives
                    // 25.7, shown as "25%". The result is not capped at 100.
                    activity.progressText.setText((int) (statistics.getVideoFrameNumber() / 100.0f * 10.0f) + "%");
                }
                return null;
            }

        };

        MagicMakerActivity.taskQueue.add(callable);

    }
}
