// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory under its shrunk name d.f.a.b.k1.l_2: not served here.
package d.f.a.b.k1;

public class l_2 extends com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory {
    public l_2(String userAgent) {
        super(userAgent);
    }
}
