// Stand-in for ExoPlayer's Player: a plain stand-in with no audio device, written from the callers in ca.drarorex.
package com.google.android.exoplayer2;

/** The playback states, and the listener a player notifies. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int DISCONTINUITY_REASON_SEEK = 1;

    /**
     * onPlayerError takes a plain Exception here; ExoPlayer passes an ExoPlaybackException.
     */
    interface EventListener {
        /** playWhenReady or playbackState changed. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /** The position jumped (a seek), maybe to another window. */
        default void onPositionDiscontinuity(int reason) {
        }

        /** A source could not be played; the player went back to STATE_IDLE. */
        default void onPlayerError(Exception error) {
        }
    }
}
