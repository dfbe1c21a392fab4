// Stand-in for DanmakuFlameMaster (not served): the time of a DanmakuView's clock, in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
