// Stand-in for ExoPlayer's TrackSelectionArray (com.google.android.exoplayer2.trackselection): not served here.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
