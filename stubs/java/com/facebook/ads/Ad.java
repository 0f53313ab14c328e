// Stand-in for Facebook Audience Network's Ad (com.facebook.ads.Ad) and its load config: not served here.
// A load never fills: it ends in the listener's onError, posted on the main Looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    /** Ad.LoadConfigBuilder, standing also for the config it builds: it holds the listener. */
    class LoadConfig<L extends AdListener> {
        public L listener;

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }

        /** The end of loadAd(config): no ad filled. */
        public void noFill(Ad ad) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onError(ad, AdError.noFill());
                }
            });
        }
    }
}
