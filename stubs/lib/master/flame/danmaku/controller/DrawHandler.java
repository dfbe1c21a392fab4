// Stand-in for DanmakuFlameMaster (not served): holds the Callback through which a DanmakuView reports.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The view has read its parser's items and may be started. */
        void prepared();

        /** Each drawn frame, with the view's time. */
        void updateTimer(DanmakuTimer timer);

        /** An item has come on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The last item on screen has left it. */
        void drawingFinished();
    }
}
