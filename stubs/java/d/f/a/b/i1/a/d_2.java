// Stand-in for ExoPlayer's AdaptiveTrackSelection.Factory under its shrunk name d.f.a.b.i1.a.d_2: not served here.
package d.f.a.b.i1.a;

import d.f.a.b.k1.j_2;

public class d_2 extends com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory {
    public d_2(j_2 bandwidthMeter) {
        super(bandwidthMeter);
    }
}
