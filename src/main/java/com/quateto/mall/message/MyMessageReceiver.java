/*
 * Both callbacks turn a push into a MessageVO and hand it to save. save overwrites id, isRead and
 * createTime before writing the message through a new MessageDB.
 */
package com.quateto.mall.message;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.quateto.mall.util.db.MessageDB;
import com.quateto.util.DateUtils;

import java.util.Date;
import java.util.Map;

/**
 * 阿里云推送的接收器：推送来的通知和消息存进 MessageDB（未读，时间为收到的时间），MessageDB 随后发出 NotificationEvent，
 * "我的"的未读数和消息中心随之刷新。通知的附加参数与 MessageVO 的字段同名（type、link、coverImage），
 * 消息的内容是一条 MessageVO 的 JSON（type、title、content、link、coverImage）。
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Serializing the extras map and parsing it back lets fastjson match its keys to MessageVO
        // properties. Title and content are then replaced by the notification's own title and
        // summary.
        MessageVO msg = JSON.parseObject(JSON.toJSONString(extraMap), MessageVO.class);
        msg.setTitle(title);
        msg.setContent(summary);
        save(msg);
    }

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        save(JSON.parseObject(message.getContent(), MessageVO.class));
    }

    private void save(MessageVO msg) {
        msg.setId(System.currentTimeMillis());
        msg.setIsRead(0);
        msg.setCreateTime(DateUtils.format(new Date(), DateUtils.yyyy_MM_dd_HH_mm_ss));
        new MessageDB().save(msg);
    }
}
