// Stand-in for ExoPlayer's PlaybackParameters (com.google.android.exoplayer2): not served here.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
