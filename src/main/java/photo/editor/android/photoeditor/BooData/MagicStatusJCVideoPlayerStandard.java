/*
 * A video player view that puts a thumbnail image over the video. VideoPlayerView's constructors
 * call init, which adds the thumbnail and makes a tap call togglePause. togglePause drives the
 * shared VideoPlayer's MediaPlayer according to currentState, and refreshState shows the thumbnail
 * only when no video is active.
 */
package photo.editor.android.photoeditor.BooData;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.effects.VideoPlayerView;

/**
 * The share screen's video view: a thumbnail over the video that hides while the video plays;
 * tapping toggles pause and play.
 */
public class MagicStatusJCVideoPlayerStandard extends VideoPlayerView {
    public ImageView thumbImage;

    public MagicStatusJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MagicStatusJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** VideoPlayerView's constructors call this; the thumbnail goes over the video. */
    @Override
    public void init(Context context) {
        super.init(context);
        thumbImage = new ImageView(context);
        thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added after the views that super.init creates, so it is drawn above the video.
        addView(thumbImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> togglePause());
    }

    public void startPlayback() {
        startVideo();
    }

    public void togglePause() {
        try {
            // Pause and resume act directly on the shared player's MediaPlayer, then the UI is
            // moved to the matching state.
            if (currentState == STATE_PLAYING) {
                onEvent(3);
                app.effects.VideoPlayer.getInstance().mediaPlayer.pause();
                setUiWitStateAndScreen(STATE_PAUSE);
            } else if (currentState == STATE_PAUSE) {
                onEvent(4);
                app.effects.VideoPlayer.getInstance().mediaPlayer.start();
                setUiWitStateAndScreen(STATE_PLAYING);
            } else if (currentState == STATE_NORMAL || currentState == STATE_AUTO_COMPLETE || currentState == STATE_ERROR) {
                startVideo();
            }
        } catch (Exception e) {
            // A failure is printed and the tap has no effect.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshState() {
        // thumbImage stays null until init has created it, so an earlier call is skipped.
        if (thumbImage != null) {
            // Hidden while playing, paused or buffering; shown in every other state.
            thumbImage.setVisibility(currentState == STATE_PLAYING || currentState == STATE_PAUSE
                    || currentState == STATE_BUFFERING ? GONE : VISIBLE);
        }
    }
}
