// Stand-in for ExoPlayer's ExoPlayerImpl under its shrunk name d.f.a.b.b0: not served here.
// Only its listener list h (ListenerHolders) is used.
package d.f.a.b;

import java.util.concurrent.CopyOnWriteArrayList;

public class b0 {
    public final CopyOnWriteArrayList<r.a> h = new CopyOnWriteArrayList<>();
}
