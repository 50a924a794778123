// Stand-in for ExoPlayer's SimpleExoPlayer: a plain stand-in with no audio device, written from the callers in ca.drarorex.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import anywheresoftware.b4a.BA;

/**
 * Keeps a player's state without decoding anything: a playlist of sources (one window each), the
 * current window, playWhenReady, the playback state, and a position that runs with the clock
 * (SystemClock.uptimeMillis) while playing. Preparing buffers, then reaches STATE_READY on
 * BA.handler (STATE_ENDED for an empty playlist). With no decoder, a source's length is never
 * known, so a window never ends by itself: the host ends it (mediaEnded). Each listener is told
 * each change once, in the order of the changes: a change made while the listeners are being told
 * is told after them.
 */
public class SimpleExoPlayer implements Player {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private List<Uri> sources = new ArrayList<>();
    private int window;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long basePosition, baseTime;
    private final Runnable loaded = this::loaded;
    private final ArrayDeque<Consumer<EventListener>> untold = new ArrayDeque<>();
    private boolean telling;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Loads a playlist and seeks to the start of its first window. */
    public void prepare(List<Uri> playlist) {
        BA.handler.removeCallbacks(loaded);
        sources = new ArrayList<>(playlist);
        window = 0;
        basePosition = 0;
        baseTime = SystemClock.uptimeMillis();
        setState(playWhenReady, STATE_BUFFERING);
        BA.handler.post(loaded);
    }

    private void loaded() {
        for (Uri uri : sources) {
            if (uri.toString().isEmpty()) {
                mediaError(new FileNotFoundException("Source error: empty URI"));
                return;
            }
        }
        setState(playWhenReady, sources.isEmpty() ? STATE_ENDED : STATE_READY);
    }

    /**
     * The audio device's part, which the host plays as nothing is decoded here: the current
     * window's media has played to its end. The next window starts; after the last, the player ends.
     */
    public void mediaEnded() {
        if (window + 1 < sources.size())
            seekTo(window + 1, 0);
        else
            setState(playWhenReady, STATE_ENDED);
    }

    /** The source cannot be played (the host's part too): the player goes back to STATE_IDLE. */
    public void mediaError(Exception error) {
        setState(playWhenReady, STATE_IDLE);
        tell(l -> l.onPlayerError(error));
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    public long getCurrentPosition() {
        return basePosition + (isPlaying() ? SystemClock.uptimeMillis() - baseTime : 0);
    }

    /** Unknown: nothing is decoded here. */
    public long getDuration() {
        // This is always TIME_UNSET here. ExoPlayer gives the window's length in milliseconds once
        // the source is prepared.
        return TIME_UNSET;
    }

    public void seekTo(long positionMs) {
        seekTo(window, positionMs);
    }

    /** A seek in an ended playlist loads it again, as prepare does. */
    public void seekTo(int windowIndex, long positionMs) {
        // No range check here: ExoPlayer throws IllegalSeekPositionException for a window index
        // outside a non-empty timeline.
        window = windowIndex;
        basePosition = positionMs;
        baseTime = SystemClock.uptimeMillis();
        tell(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        if (state == STATE_ENDED && !sources.isEmpty()) {
            setState(playWhenReady, STATE_BUFFERING);
            BA.handler.post(loaded);
        }
    }

    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, 0);
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    public int getWindowCount() {
        return sources.size();
    }

    /** Stops for good: the playlist and listeners are dropped. */
    public void release() {
        BA.handler.removeCallbacks(loaded);
        basePosition = getCurrentPosition();
        state = STATE_IDLE;
        sources = new ArrayList<>();
        listeners.clear();
    }

    private void setState(boolean playWhenReady, int state) {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.uptimeMillis();
        boolean changed = playWhenReady != this.playWhenReady || state != this.state;
        this.playWhenReady = playWhenReady;
        this.state = state;
        if (changed)
            tell(l -> l.onPlayerStateChanged(playWhenReady, state));
    }

    private void tell(Consumer<EventListener> event) {
        untold.add(event);
        if (telling)
            return;
        telling = true;
        try {
            for (Consumer<EventListener> e; (e = untold.poll()) != null;)
                for (EventListener l : listeners)
                    e.accept(l);
        } finally {
            telling = false;
        }
    }
}
