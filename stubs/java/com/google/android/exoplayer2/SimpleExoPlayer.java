// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer2): not served here.
// A plain player with no renderer: it keeps its state (prepared source, play-when-ready, playback
// state) and tells its listeners on the main thread. prepare() reports BUFFERING, then
// READY once the main looper runs; nothing is decoded or drawn.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    public final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaSource mediaSource;
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public boolean released;

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        setPlaybackState(STATE_BUFFERING);
        handler.post(() -> {
            if (!released && this.mediaSource == mediaSource) {
                setPlaybackState(STATE_READY);
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public void seekTo(long positionMs) {
        for (Player.EventListener l : listeners) {
            l.onSeekProcessed();
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void release() {
        released = true;
        playWhenReady = false;
        playbackState = STATE_IDLE;
        mediaSource = null;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    public void setPlaybackState(int state) {
        playbackState = state;
        notifyState();
    }

    /** Tells every listener the current play-when-ready flag and playback state. */
    public void notifyState() {
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
