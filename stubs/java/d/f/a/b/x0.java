// Stand-in for ExoPlayer's Timeline under its shrunk name d.f.a.b.x0: not served here.
package d.f.a.b;

public class x0 extends com.google.android.exoplayer2.Timeline {
}
