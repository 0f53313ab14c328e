// Stand-in for ExoPlayer's DefaultBandwidthMeter under its shrunk name d.f.a.b.k1.j_2: not served here.
package d.f.a.b.k1;

public class j_2 extends com.google.android.exoplayer2.upstream.DefaultBandwidthMeter {
}
