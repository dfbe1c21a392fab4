/*
 * Carries one push message between the receiver and storage, with one getter and setter per field.
 * fastjson fills it through the setters, matching JSON keys to the property names.
 */
package com.quateto.mall.message;

/**
 * 推送消息，MessageDB 把它存进本地 SQLite（message_id、message_type、title、content、coverImage、link、is_read、create_time）。
 * type 为消息类型，isRead 为 0 未读、1 已读。
 */
public class MessageVO {

    /**
     * A Long, so it can be null before it is assigned. MyMessageReceiver always overwrites it with
     * the receipt time in milliseconds.
     */
    private Long id;
    private int type;
    private String title;
    private String content;
    private String coverImage;
    private String link;
    private int isRead;
    /**
     * Held as formatted text. MyMessageReceiver sets it with DateUtils.format at receipt,
     * replacing any value from the payload.
     */
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
