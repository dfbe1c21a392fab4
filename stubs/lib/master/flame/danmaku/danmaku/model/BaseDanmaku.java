// Stand-in for DanmakuFlameMaster (not served): one text item of a DanmakuView, with its look and the time
// (on the view's clock, in ms) at which it comes on screen.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Moves from the right edge to the left; every type but TYPE_FIX_TOP scrolls so. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays still, centred in a line at the top, for a while. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
