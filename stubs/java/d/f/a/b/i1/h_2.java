// Stand-in for ExoPlayer's TrackSelectionArray under its shrunk name d.f.a.b.i1.h_2: not served here.
package d.f.a.b.i1;

public class h_2 extends com.google.android.exoplayer2.trackselection.TrackSelectionArray {
}
