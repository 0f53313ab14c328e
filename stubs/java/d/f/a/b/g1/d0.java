// Stand-in for ExoPlayer's TrackGroupArray under its shrunk name d.f.a.b.g1.d0: not served here.
package d.f.a.b.g1;

public class d0 extends com.google.android.exoplayer2.source.TrackGroupArray {
}
