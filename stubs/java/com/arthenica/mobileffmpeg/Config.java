// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg): not served here.
// Holds the statistics callback and the last command's output.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;

    public static volatile StatisticsCallback statisticsCallback;
    public static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** No statistics are kept between runs here, so there is nothing to reset. */
    public static void resetStatistics() {
    }

    public static void printLastCommandOutput(int logPriority) {
        String output = lastCommandOutput;
        // logcat truncates long entries, so the output is printed in pieces
        for (int i = 0; i < output.length(); i += 4000) {
            Log.println(logPriority, TAG, output.substring(i, Math.min(output.length(), i + 4000)));
        }
    }

    /** Called by FFmpeg for each progress line; an exception from the callback is caught and logged, as the library does. */
    public static void statistics(Statistics statistics) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            try {
                callback.apply(statistics);
            } catch (Exception e) {
                Log.e(TAG, "Exception thrown inside StatisticsCallback block", e);
            }
        }
    }
}
