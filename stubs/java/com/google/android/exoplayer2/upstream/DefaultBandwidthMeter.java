// Stand-in for ExoPlayer's DefaultBandwidthMeter (com.google.android.exoplayer2.upstream): not served here.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
