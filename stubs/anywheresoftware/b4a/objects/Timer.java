// Stand-in for the runtime's Timer: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Raises eventName_tick on BA.handler every interval ms while enabled. */
public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }

    /** Enabling (again) starts a full interval from now. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        BA.handler.removeCallbacks(tick);
        if (enabled)
            BA.handler.postDelayed(tick, interval);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
