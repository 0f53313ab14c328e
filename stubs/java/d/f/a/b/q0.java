// Stand-in for ExoPlayer's Player under its shrunk name d.f.a.b.q0: not served here.
// q0.a = Player.EventListener: a(boolean,int) onPlayerStateChanged, a(n0) onPlaybackParametersChanged,
// a(x0,int) and a(x0,Object,int) onTimelineChanged, a(z) onPlayerError, a(boolean) onLoadingChanged,
// b(int) onPlaybackSuppressionReasonChanged, b(boolean) onShuffleModeEnabledChanged, c(int)
// onRepeatModeChanged, c(boolean) onIsPlayingChanged, d(int) onPositionDiscontinuity, a()
// onSeekProcessed, a(d0, h_2) onTracksChanged.
package d.f.a.b;

import d.f.a.b.g1.d0;
import d.f.a.b.i1.h_2;

public interface q0 {
    interface a {
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void a(n0 parameters) {
        }

        default void a(x0 timeline, int reason) {
        }

        default void a(x0 timeline, Object manifest, int reason) {
        }

        default void a(z error) {
        }

        default void a(boolean isLoading) {
        }

        default void b(int reason) {
        }

        default void b(boolean shuffleModeEnabled) {
        }

        default void c(int repeatMode) {
        }

        default void c(boolean isPlaying) {
        }

        default void d(int reason) {
        }

        default void a() {
        }

        default void a(d0 trackGroups, h_2 selections) {
        }
    }
}
