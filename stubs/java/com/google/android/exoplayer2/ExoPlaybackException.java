// Stand-in for ExoPlayer's ExoPlaybackException (com.google.android.exoplayer2): not served here.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
