// Stand-in for DanmakuFlameMaster (not served): the settings of a DanmakuView (outline, merging of repeats,
// speed, text scale, lines a type may use, overlap prevention, line margin) and the factory of items.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    /** Style 0 draws the text plain; any other style draws it with a dark outline of the given width. */
    public static final int STYLE_NONE = 0;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int style = STYLE_NONE;
    public float styleWidth;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public int margin;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    public static class DanmakuFactory {
        /** A new item of the type, or null for a type below 1. */
        public BaseDanmaku createDanmaku(int type) {
            return type < 1 ? null : new BaseDanmaku(type);
        }
    }

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.styleWidth = values.length > 0 ? values[0] : 0;
        return this;
    }

    /** true: an item whose text is already on screen or waiting is not added again. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Scroll speed relative to the normal one (2 crosses the screen in half the time). */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Per item type, the most lines it may use. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }

    /** Per item type, true keeps items from overlapping: an item with no free line is dropped. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        overlappingPrevented.clear();
        if (prevent != null) {
            overlappingPrevented.putAll(prevent);
        }
        return this;
    }

    /** Pixels between lines. */
    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }
}
