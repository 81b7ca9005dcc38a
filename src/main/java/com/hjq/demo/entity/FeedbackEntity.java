/*
 * A feedback entry that pairs content, creation time and image url with a reply content and reply
 * time, all read-only strings. It is Serializable with no declared serialVersionUID, so the id is
 * computed from the class shape.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class FeedbackEntity implements Serializable {

    private String content;
    private String createTime;
    private String imgUrl;
    private String replyContent;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
