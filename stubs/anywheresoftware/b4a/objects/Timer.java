// Stand-in for the B4A runtime's Timer (anywheresoftware.b4a.objects.Timer). Written from this app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Raises <eventName>_tick on the main looper every Interval ms while Enabled. */
public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(Timer.this, false, event, false);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(tick);
        this.enabled = enabled;
        if (enabled) BA.handler.postDelayed(tick, interval);
    }

}
