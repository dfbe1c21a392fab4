/*
 * Immutable: all three fields are set once in the constructor and only read afterwards, with title
 * and time stored as the strings given.
 */
package com.quateto.mall.adapter.timeline;

/**
 * 时间轴上的一个节点：标题、时间，status 为 true 表示该节点已到达（高亮显示）。
 */
public class TimelinePhase {

    private String title;
    private String time;
    private boolean status;

    public TimelinePhase(String title, String time, boolean status) {
        this.title = title;
        this.time = time;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public boolean isStatus() {
        return status;
    }
}
