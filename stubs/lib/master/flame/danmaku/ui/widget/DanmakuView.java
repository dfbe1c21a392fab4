// Stand-in for DanmakuFlameMaster (not served): a view that shows text items ("danmaku") on its own clock.
// Each item comes on screen at its time: scrolling ones cross from the right edge to the left, TYPE_FIX_TOP
// ones stay centred in a top line for a while. Items are laid in lines; the Callback hears when the view is
// prepared, each frame, each item shown and when the screen has emptied.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** Time a scrolling item takes to cross the view at speed factor 1, and a fixed item stays. */
    private static final long DURATION_MS = 4000;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> waiting = new ArrayList<>();
    private final List<Shown> shown = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startUptime;
    private long pausedTime;

    /** An item on screen: its line, width and the time it came. */
    private static class Shown {
        final BaseDanmaku item;
        final int line;
        final float width;
        final long since;

        Shown(BaseDanmaku item, int line, float width, long since) {
            this.item = item;
            this.line = line;
            this.width = width;
            this.since = since;
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            advance();
            invalidate();
            scheduleFrame();
        }
    };

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the settings and the parser's items; the callback hears prepared() next. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus items = parser.getDanmakus();
        if (items != null) {
            for (BaseDanmaku item : items) {
                waiting.add(item);
            }
        }
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        scheduleFrame();
    }

    public void pause() {
        if (!paused) {
            pausedTime = getCurrentTime();
            paused = true;
            removeCallbacks(frame);
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            startUptime = SystemClock.uptimeMillis() - pausedTime;
            scheduleFrame();
        }
    }

    public void release() {
        started = false;
        prepared = false;
        removeCallbacks(frame);
        waiting.clear();
        shown.clear();
        invalidate();
    }

    /** The view's clock in ms: 0 at start(), standing still while paused. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedTime : SystemClock.uptimeMillis() - startUptime;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (config.duplicateMergingEnabled && isKnown(item.text)) {
            return;
        }
        waiting.add(item);
        scheduleFrame();
    }

    private boolean isKnown(CharSequence text) {
        for (BaseDanmaku w : waiting) {
            if (String.valueOf(w.text).equals(String.valueOf(text))) {
                return true;
            }
        }
        for (Shown s : shown) {
            if (String.valueOf(s.item.text).equals(String.valueOf(text))) {
                return true;
            }
        }
        return false;
    }

    private void scheduleFrame() {
        removeCallbacks(frame);
        if (started && !paused && (!waiting.isEmpty() || !shown.isEmpty())) {
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    /** Brings on the items whose time has come and takes off those that have gone by. */
    private void advance() {
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadShown = !shown.isEmpty();
        for (Iterator<Shown> it = shown.iterator(); it.hasNext(); ) {
            Shown s = it.next();
            if (s.item.getType() == BaseDanmaku.TYPE_FIX_TOP ? now - s.since > duration() : x(s, now) + s.width < 0) {
                it.remove();
            }
        }
        for (Iterator<BaseDanmaku> it = waiting.iterator(); it.hasNext(); ) {
            BaseDanmaku item = it.next();
            if (item.getTime() > now) {
                continue;
            }
            it.remove();
            setPaint(item);
            float width = paint.measureText(String.valueOf(item.text)) + 2 * item.padding;
            int line = freeLine(item, now);
            if (line >= 0) {
                shown.add(new Shown(item, line, width, now));
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (hadShown && shown.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getCurrentTime();
        for (Shown s : shown) {
            setPaint(s.item);
            float x = x(s, now);
            float baseline = s.line * lineHeight(s.item) + s.item.padding - paint.ascent();
            String text = String.valueOf(s.item.text);
            if (config.style != DanmakuContext.STYLE_NONE && config.styleWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.styleWidth);
                paint.setColor(Color.BLACK);
                canvas.drawText(text, x + s.item.padding, baseline, paint);
                setPaint(s.item);
            }
            canvas.drawText(text, x + s.item.padding, baseline, paint);
        }
    }

    private void setPaint(BaseDanmaku item) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((item.textSize > 0 ? item.textSize : 14 * getResources().getDisplayMetrics().scaledDensity)
                * config.scaleTextSize);
        paint.setColor(item.textColor);
    }

    private long duration() {
        return (long) (DURATION_MS / (config.scrollSpeedFactor > 0 ? config.scrollSpeedFactor : 1f));
    }

    /** Left edge of an item at a time: scrolling ones move from the right edge across to their own width past the left. */
    private float x(Shown s, long now) {
        if (s.item.getType() == BaseDanmaku.TYPE_FIX_TOP) {
            return (getWidth() - s.width) / 2;
        }
        float distance = getWidth() + s.width;
        return getWidth() - distance * (now - s.since) / duration();
    }

    private float lineHeight(BaseDanmaku item) {
        return paint.getFontSpacing() + 2 * item.padding + config.margin;
    }

    /** The line for a new item: the first whose items leave room, or with overlap allowed the least busy; -1 for none. */
    private int freeLine(BaseDanmaku item, long now) {
        int lines = Math.max(1, (int) (getHeight() / lineHeight(item)));
        Integer max = config.maximumLines.get(item.getType());
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        int best = 0;
        float bestRoom = -Float.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            float room = Float.MAX_VALUE;
            for (Shown s : shown) {
                boolean fixed = s.item.getType() == BaseDanmaku.TYPE_FIX_TOP;
                if (s.line != line || fixed != (item.getType() == BaseDanmaku.TYPE_FIX_TOP)) {
                    continue;
                }
                room = Math.min(room, fixed ? -1 : getWidth() - (x(s, now) + s.width));
            }
            if (room >= 0) {
                return line;
            }
            if (room > bestRoom) {
                bestRoom = room;
                best = line;
            }
        }
        return Boolean.TRUE.equals(config.overlappingPrevented.get(item.getType())) ? -1 : best;
    }
}
