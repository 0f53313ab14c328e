// Stand-in for ExoPlayer's ExtractorMediaSource under its shrunk name d.f.a.b.g1.p: not served here.
package d.f.a.b.g1;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import d.f.a.b.d1.e_2;
import d.f.a.b.k1.l_2;

public class p extends ExtractorMediaSource {
    public p(Uri uri, l_2 dataSourceFactory, e_2 extractorsFactory, Handler eventHandler,
             ExtractorMediaSource.EventListener eventListener) {
        super(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }
}
