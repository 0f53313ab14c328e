// Stand-in for ExoPlayer's ExoPlaybackException under its shrunk name d.f.a.b.z: not served here.
package d.f.a.b;

public class z extends com.google.android.exoplayer2.ExoPlaybackException {
    public z(String message) {
        super(message);
    }
}
