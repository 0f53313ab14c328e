// Stand-in for ExoPlayer's SimpleExoPlayer under its shrunk name d.f.a.b.w0: not served here.
// a(MediaSource) = prepare, b(boolean) = setPlayWhenReady, a(long) = seekTo, b() = release,
// d() = verifyApplicationThread; c.h holds the shrunk-name listeners (r.a around q0.a).
package d.f.a.b;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public class w0 extends SimpleExoPlayer {
    public final b0 c = new b0();

    public void a(MediaSource mediaSource) {
        prepare(mediaSource);
    }

    public void b(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public void a(long positionMs) {
        seekTo(positionMs);
    }

    public void b() {
        release();
        c.h.clear();
    }

    public void d() {
    }

    @Override
    public void notifyState() {
        super.notifyState();
        for (r.a holder : c.h) {
            holder.a.a(playWhenReady, playbackState);
        }
    }
}
