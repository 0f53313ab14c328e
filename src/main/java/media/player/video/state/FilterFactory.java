package media.player.video.state;

import app.effects.VideoPlayerView;

/**
 * The video player views that own the shared VideoPlayer: primaryPlayer is the one in the layout
 * (first floor), secondaryPlayer a full-screen copy of it (second floor), null when none.
 */
public class FilterFactory {
    public static VideoPlayerView primaryPlayer;
    public static VideoPlayerView secondaryPlayer;
}
