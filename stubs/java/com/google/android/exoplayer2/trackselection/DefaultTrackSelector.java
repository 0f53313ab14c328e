// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2.trackselection): not served here.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory factory) {
    }
}
