/*
 * One shared MediaPlayer wrapper for a TextureView player: setup and release run as messages on a
 * background HandlerThread, while the MediaPlayer listener callbacks post their UI work to
 * mainHandler and forward it to MediaHelper.currentPlayerView(). The first
 * onSurfaceTextureAvailable saves the surface texture and queues a release followed by a prepare;
 * the prepare message rebuilds the MediaPlayer from the static currentUrl, headers and looping, so
 * those must be set before it runs. onPrepared then starts playback. Later surfaces reuse the
 * saved texture instead of restarting the player.
 */
package app.effects;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.lang.reflect.Method;
import java.util.Map;

public class VideoPlayer implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public static String currentUrl;

    public static Map<String, String> headers;

    public static boolean looping;

    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    public static VideoPlayer instance;

    /**
     * Once set, later onSurfaceTextureAvailable calls reattach it to textureView instead of
     * restarting the player, and onSurfaceTextureDestroyed returns false so the view does not
     * release it.
     */
    public static SurfaceTexture savedSurfaceTexture;

    public static VideoSurfaceView textureView;

    public HandlerThread handlerThread;

    /**
     * Last size reported by onVideoSizeChanged; the prepare message zeroes it, so a stale size is
     * not applied to the next video.
     */
    public int videoHeight;

    public MediaPlayer mediaPlayer;

    public PlayerHandler playerHandler;

    public Handler mainHandler;

    public int videoWidth;

    public VideoPlayer() {
        videoWidth = 0;
        videoHeight = 0;
        handlerThread = new HandlerThread("JieCaoVideoPlayer");
        // This first player is released and replaced when the prepare message runs.
        mediaPlayer = new MediaPlayer();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        playerHandler = new PlayerHandler(handlerThread.getLooper());
        // Bound to the constructing thread's Looper, so getInstance must first be called on a
        // thread that has one, normally the main thread.
        mainHandler = new Handler();
    }

    public static VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }

    /**
     * Message 2 runs on the handler thread after anything already queued, such as a pending
     * prepare.
     */
    public void releasePlayer() {
        Message m = new Message();
        m.what = 2;
        playerHandler.sendMessage(m);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    MediaHelper.currentPlayerView().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    MediaHelper.currentPlayerView().onCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    VideoPlayerView playerView = MediaHelper.currentPlayerView();
                    Log.e("JieCaoVideoPlayer", "onError " + what + " - " + extra + " [" + playerView.hashCode() + "] ");
                    // Codes 38 and -38 are skipped; any other code moves the view to state 7 and
                    // releases the player when this view is current.
                    if (what != 38 && what != -38) {
                        playerView.setUiWitStateAndScreen(7);
                        if (playerView.isCurrentPlayer()) {
                            VideoPlayer.getInstance().releasePlayer();
                        }
                    }
                }
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    VideoPlayerView playerView = MediaHelper.currentPlayerView();
                    Log.d("JieCaoVideoPlayer", "onInfo what - " + what + " extra - " + extra);
                    // 701 and 702 are MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END.
                    // Start saves the view's state and shows state 3 unless it is already 3; end
                    // restores the saved state once and resets the slot to -1, so an end without a
                    // start changes nothing.
                    if (what == 701) {
                        int state = playerView.currentState;
                        if (state != 3) {
                            // remember the state to restore once buffering ends
                            VideoPlayerView.backupBufferState = state;
                            playerView.setUiWitStateAndScreen(3);
                            Log.d("JieCaoVideoPlayer", "MEDIA_INFO_BUFFERING_START");
                        }
                    } else if (what == 702) {
                        int backupState = VideoPlayerView.backupBufferState;
                        if (backupState != -1) {
                            playerView.setUiWitStateAndScreen(backupState);
                            VideoPlayerView.backupBufferState = -1;
                        }
                        Log.d("JieCaoVideoPlayer", "MEDIA_INFO_BUFFERING_END");
                    }
                }
            }
        });
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts on the callback thread before the view is notified through mainHandler.
        mediaPlayer.start();
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    MediaHelper.currentPlayerView().onPrepared();
                }
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    // the current player needs no update after seeking
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i("JieCaoVideoPlayer", "onSurfaceTextureAvailable [" + hashCode() + "] ");
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surface;
            // Both messages share one queue, so the release runs before the prepare.
            releasePlayer();
            Message m = new Message();
            m.what = 0;
            playerHandler.sendMessage(m);
        } else {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // True lets the TextureView release the texture, which happens only while no texture has
        // been saved.
        if (savedSurfaceTexture == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i("JieCaoVideoPlayer", "onSurfaceTextureSizeChanged [" + hashCode() + "] ");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stored on the callback thread and read by the posted task through getInstance, so the
        // task sees the latest size even if several changes arrive first.
        videoWidth = width;
        videoHeight = height;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (MediaHelper.currentPlayerView() != null) {
                    VideoPlayerView playerView = MediaHelper.currentPlayerView();
                    Point point = null;
                    Log.i("JieCaoVideoPlayer", "onVideoSizeChanged  [" + playerView.hashCode() + "] ");
                    VideoSurfaceView surfaceView = VideoPlayer.textureView;
                    if (surfaceView != null) {
                        VideoPlayer player = VideoPlayer.getInstance();
                        int currentWidth = player.videoWidth;
                        // A zero width or height passes null to setVideoSize.
                        if (currentWidth != 0) {
                            int currentHeight = player.videoHeight;
                            if (currentHeight != 0) {
                                point = new Point(currentWidth, currentHeight);
                            }
                        }
                        surfaceView.setVideoSize(point);
                    }
                }
            }
        });
    }

    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        // message 0 prepares a new player for the current url, message 2 releases it
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    videoWidth = 0;
                    videoHeight = 0;
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    // 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer.setAudioStreamType(3);

                    // Calls setDataSource(String, Map) through reflection with currentUrl and
                    // headers as they are when this message runs.
                    Method method = MediaPlayer.class.getDeclaredMethod("setDataSource", new Class[]{String.class, Map.class});
                    method.invoke(mediaPlayer, currentUrl, headers);
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setOnPreparedListener(VideoPlayer.this);
                    mediaPlayer.setOnCompletionListener(VideoPlayer.this);
                    mediaPlayer.setOnBufferingUpdateListener(VideoPlayer.this);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnSeekCompleteListener(VideoPlayer.this);
                    mediaPlayer.setOnErrorListener(VideoPlayer.this);
                    mediaPlayer.setOnInfoListener(VideoPlayer.this);
                    mediaPlayer.setOnVideoSizeChangedListener(VideoPlayer.this);
                    mediaPlayer.prepareAsync();

                    // Each prepare wraps the saved texture in a new Surface; the texture must
                    // already be saved, which onSurfaceTextureAvailable does before queuing this
                    // message.
                    mediaPlayer.setSurface(new Surface(savedSurfaceTexture));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any setup failure goes through onError as MEDIA_ERROR_UNKNOWN, which is not
                    // 38 or -38, so the current view gets state 7 and a release is queued.
                    onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            } else if (msg.what == 2) {
                mediaPlayer.release();
            }
        }
    }

}
