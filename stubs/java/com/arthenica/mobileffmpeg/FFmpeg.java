// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg): not served here.
// Runs the machine's ffmpeg (Debian's, found on PATH, or the one named by the system property or
// environment variable FFMPEG_PATH) with "-y -nostdin" put before the given arguments. Progress
// lines (frame= ... time=HH:MM:SS.xx) become Statistics for Config's callback; the return code goes
// to the ExecuteCallback on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    public static final AtomicLong executionIds = new AtomicLong(3000);
    public static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+)(?:\\.(\\d+))?");
    public static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");

    public static long executeAsync(final String[] arguments, final ExecuteCallback executeCallback) {
        final long executionId = executionIds.incrementAndGet();
        Thread thread = new Thread(() -> {
            final int rc = execute(arguments);
            if (executeCallback != null) {
                new Handler(Looper.getMainLooper()).post(() -> executeCallback.apply(executionId, rc));
            }
        }, "ffmpeg-" + executionId);
        thread.start();
        return executionId;
    }

    public static String ffmpegPath() {
        String path = System.getProperty("FFMPEG_PATH");
        if (path == null || path.isEmpty()) {
            path = System.getenv("FFMPEG_PATH");
        }
        return path == null || path.isEmpty() ? "ffmpeg" : path;
    }

    /** Runs ffmpeg and returns its exit code (1 when it cannot be started). */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(ffmpegPath());
        command.add("-y");
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            InputStream in = process.getInputStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                // ffmpeg ends its progress lines with '\r'
                if (c == '\r' || c == '\n') {
                    if (line.length() > 0) {
                        handleLine(line.toString());
                        output.append(line).append('\n');
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            if (line.length() > 0) {
                handleLine(line.toString());
                output.append(line).append('\n');
            }
            int rc = process.waitFor();
            Config.lastCommandOutput = output.toString();
            return rc;
        } catch (Exception e) {
            Log.e(Config.TAG, "ffmpeg could not be run", e);
            Config.lastCommandOutput = output.append(e).toString();
            return 1;
        }
    }

    public static void handleLine(String line) {
        Matcher time = TIME.matcher(line);
        if (!time.find()) {
            return;
        }
        long ms = (Long.parseLong(time.group(2)) * 3600 + Long.parseLong(time.group(3)) * 60
                + Long.parseLong(time.group(4))) * 1000;
        String fraction = time.group(5);
        if (fraction != null) {
            ms += Math.round(Double.parseDouble("0." + fraction) * 1000);
        }
        if (!time.group(1).isEmpty()) {
            ms = 0;
        }
        Matcher frame = FRAME.matcher(line);
        int frames = frame.find() ? Integer.parseInt(frame.group(1)) : 0;
        Config.statistics(new Statistics(frames, (int) ms));
    }
}
