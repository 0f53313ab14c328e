// Stand-in for ExoPlayer's ExoPlayerFactory under its shrunk name c.u.y: not served here.
// a(Context, TrackSelector) = newSimpleInstance.
package c.u;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import d.f.a.b.w0;

public class y {
    public static w0 a(Context context, TrackSelector trackSelector) {
        return new w0();
    }
}
