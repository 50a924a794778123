// Stand-in for the runtime's ExoPlayer view wrapper: a plain stand-in with no audio device, written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import com.google.android.exoplayer2.ui.PlayerView;

/** The player's view, built from a layout (com.google.android.exoplayer2.ui.PlayerView). */
public class SimpleExoPlayerViewWrapper extends ViewWrapper<PlayerView> {

    public void setPlayer(SimpleExoPlayerWrapper player) {
        getObject().setPlayer(player.player);
    }

    /** How long the controller stays after it is shown; zero or less keeps it shown. */
    public void setControllerTimeout(int timeoutMs) {
        getObject().setControllerShowTimeoutMs(timeoutMs);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
