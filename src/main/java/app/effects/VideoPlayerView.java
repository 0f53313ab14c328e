package app.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import media.player.video.state.FilterFactory;

/**
 * A video view driven by the shared VideoPlayer. currentState is one of the STATE_ values;
 * starting one view releases the one that played before.
 */
public class VideoPlayerView extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** Time of the last full-screen quit; a back press within 300 ms of it does not release. */
    public static long lastQuitTime = 0;
    /** The state to go back to when buffering ends; -1 when none is saved. */
    public static int backupBufferState = -1;

    public String url = "";
    public int currentState = -1;
    public int screen;
    public int bufferProgress;
    public Object[] extras;
    public FrameLayout textureContainer;

    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        textureContainer = new FrameLayout(context);
        addView(textureContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, int screen, Object... extras) {
        if (this.url.equals(url) && currentState == STATE_PLAYING) {
            return;
        }
        this.url = url;
        this.screen = screen;
        this.extras = extras;
        setUiWitStateAndScreen(STATE_NORMAL);
    }

    /**
     * Releases whatever played before, puts a new surface in this view and lets VideoPlayer open
     * url on it once the surface is ready.
     */
    public void startVideo() {
        releaseAll();
        Log.d("JieCaoVideoPlayer", "startVideo [" + hashCode() + "] ");
        VideoSurfaceView surface = new VideoSurfaceView(getContext());
        surface.setSurfaceTextureListener(VideoPlayer.getInstance());
        VideoPlayer.textureView = surface;
        VideoPlayer.savedSurfaceTexture = null;
        VideoPlayer.currentUrl = url;
        VideoPlayer.looping = false;
        VideoPlayer.headers = null;
        textureContainer.addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        FilterFactory.primaryPlayer = this;
        setUiWitStateAndScreen(STATE_PREPARING);
    }

    public void removeTexture() {
        textureContainer.removeAllViews();
    }

    public boolean isCurrentPlayer() {
        return MediaHelper.currentPlayerView() == this;
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE) {
            bufferProgress = 0;
        }
        refreshState();
    }

    /** Shows the views of the current state; subclasses add their controls. */
    public void refreshState() {
    }

    /** A user action or player event code (3 pause, 4 resume) for subclasses that track them. */
    public void onEvent(int type) {
        Log.d("JieCaoVideoPlayer", "onEvent " + type + " [" + hashCode() + "] ");
    }

    public void setBufferProgress(int percent) {
        if (percent != 0) {
            bufferProgress = percent;
        }
    }

    public void onPrepared() {
        if (currentState != STATE_PREPARING) {
            return;
        }
        setUiWitStateAndScreen(STATE_PLAYING);
    }

    public void onCompletion() {
        Log.i("JieCaoVideoPlayer", "onCompletion [" + hashCode() + "] ");
        setUiWitStateAndScreen(STATE_AUTO_COMPLETE);
        removeTexture();
        VideoPlayer.savedSurfaceTexture = null;
        VideoPlayer.getInstance().releasePlayer();
        if (FilterFactory.primaryPlayer == this) {
            FilterFactory.primaryPlayer = null;
        }
    }

    /**
     * Closes a full-screen copy if one is open. This player has no full-screen mode, so there is
     * never one and the back press goes on to the activity.
     */
    public static boolean handleBackPress() {
        if (System.currentTimeMillis() - lastQuitTime < 300) {
            return false;
        }
        return false;
    }

    /** Stops playback and resets every player view. */
    public static void releaseAll() {
        VideoPlayerView second = FilterFactory.secondaryPlayer;
        VideoPlayerView first = FilterFactory.primaryPlayer;
        FilterFactory.secondaryPlayer = null;
        FilterFactory.primaryPlayer = null;
        if (second != null) {
            second.removeTexture();
            second.setUiWitStateAndScreen(STATE_NORMAL);
        }
        if (first != null) {
            first.removeTexture();
            first.setUiWitStateAndScreen(STATE_NORMAL);
        }
        if (VideoPlayer.instance != null) {
            VideoPlayer.savedSurfaceTexture = null;
            VideoPlayer.instance.releasePlayer();
        }
    }
}
