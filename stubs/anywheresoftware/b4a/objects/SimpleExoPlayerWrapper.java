// Stand-in for the runtime's ExoPlayer wrapper: a plain stand-in with no audio device, written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.Collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * An audio player (see SimpleExoPlayer: state only, nothing decoded). The player is also in the
 * public field player, which the modules read by name. Raises eventName_ready when the player
 * becomes ready, _complete when it ends, _trackchanged when it moves to another window and
 * _error(message) when a source fails.
 */
public class SimpleExoPlayerWrapper extends AbsObjectWrapper<SimpleExoPlayer> {
    public SimpleExoPlayer player;

    /** A new player (the previous one, if any, is left as it is). */
    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        final SimpleExoPlayer p = new SimpleExoPlayer();
        player = p;
        setObject(p);
        p.addListener(new Player.EventListener() {
            int lastState = Player.STATE_IDLE;
            int lastWindow;

            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                int last = lastState;
                lastState = state;
                if (state != last && state == Player.STATE_READY)
                    ba.raiseEvent(SimpleExoPlayerWrapper.this, ev + "_ready");
                else if (state != last && state == Player.STATE_ENDED)
                    ba.raiseEvent(SimpleExoPlayerWrapper.this, ev + "_complete");
            }

            public void onPositionDiscontinuity(int reason) {
                if (p.getCurrentWindowIndex() != lastWindow) {
                    lastWindow = p.getCurrentWindowIndex();
                    ba.raiseEvent(SimpleExoPlayerWrapper.this, ev + "_trackchanged");
                }
            }

            public void onPlayerError(Exception error) {
                lastState = Player.STATE_IDLE;
                ba.raiseEvent(SimpleExoPlayerWrapper.this, ev + "_error", error.getMessage());
            }
        });
    }

    /**
     * This stub returns the parsed Uri itself, unlike the runtime, which builds an ExoPlayer media
     * source from it, so Prepare here only accepts such Uris or the lists made by
     * CreateListSource.
     */
    public Object CreateUriSource(String uri) {
        return Uri.parse(uri);
    }

    /** A playlist of CreateUriSource results, one window each. */
    public Object CreateListSource(List sources) {
        ArrayList<Uri> playlist = new ArrayList<>();
        for (int i = 0; i < sources.getSize(); i++)
            playlist.add((Uri) sources.Get(i));
        return playlist;
    }

    @SuppressWarnings("unchecked")
    public void Prepare(Object source) {
        player.prepare(source instanceof Uri ? Collections.singletonList((Uri) source) : (java.util.List<Uri>) source);
    }

    public void Play() {
        player.setPlayWhenReady(true);
    }

    public void Pause() {
        player.setPlayWhenReady(false);
    }

    public void Release() {
        player.release();
    }

    public boolean getIsPlaying() {
        return player.isPlaying();
    }

    public long getPosition() {
        return player.getCurrentPosition();
    }

    public void setPosition(int positionMs) {
        player.seekTo(positionMs);
    }

    public long getDuration() {
        return player.getDuration();
    }
}
