// Stand-in for Alibaba cloud push (not served): a pushed message, as MessageReceiver hands it on.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String content;

    public CPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
