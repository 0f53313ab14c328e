// Stand-in for ExoPlayer's TrackGroupArray (com.google.android.exoplayer2.source): not served here.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
