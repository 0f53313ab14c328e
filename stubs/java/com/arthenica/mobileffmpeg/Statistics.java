// Stand-in for mobile-ffmpeg's Statistics (com.arthenica.mobileffmpeg): not served here.
// time = output time in milliseconds, videoFrameNumber = frames written so far.
package com.arthenica.mobileffmpeg;

public class Statistics {
    public int videoFrameNumber;
    public int time;

    public Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public int getTime() {
        return time;
    }
}
