// Stand-in for ExoPlayer's PlaybackParameters under its shrunk name d.f.a.b.n0: not served here.
package d.f.a.b;

public class n0 extends com.google.android.exoplayer2.PlaybackParameters {
}
