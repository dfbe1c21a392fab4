// Stand-in for Alibaba cloud push's receiver base (not served; a push service, not rebuilt). It stands in for the
// SDK's delivery: a broadcast to the app's receiver is a push arriving. Action
// com.alibaba.sdk.android.push.NOTIFICATION is a notification: extras "title" and "content" are its title and
// summary, the other string extras its extraMap. Action com.alibaba.sdk.android.push.MESSAGE is a message: extra
// "content" is its content.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.alibaba.sdk.android.push.MESSAGE".equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra("content")));
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        for (String key : intent.getExtras().keySet()) {
            extraMap.put(key, intent.getStringExtra(key));
        }
        onNotification(context, extraMap.remove("title"), extraMap.remove("content"), extraMap);
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);
}
