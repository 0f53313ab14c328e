// Stand-in for ExoPlayer's MediaSource (com.google.android.exoplayer2.source): not served here.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
