// Stand-in for ExoPlayer's DefaultTrackSelector under its shrunk name d.f.a.b.i1.c_2: not served here.
package d.f.a.b.i1;

import d.f.a.b.i1.a.d_2;

public class c_2 extends com.google.android.exoplayer2.trackselection.DefaultTrackSelector {
    public c_2(d_2 factory) {
        super(factory);
    }
}
