// Stand-in for AdMob's VideoOptions (com.google.android.gms.ads.VideoOptions): not served here.
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder, Object unused) {
        this.startMuted = builder.startMuted;
    }

    /**
     * No build() here, unlike AdMob's Builder.
     */
    public static class Builder {
        public boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }
    }
}
