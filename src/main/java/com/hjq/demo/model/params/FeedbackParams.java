/*
 * Feedback content, an image URL and a type as Strings, plus creatorId as an int that is 0 if its
 * setter is never called.
 */
package com.hjq.demo.model.params;

public class FeedbackParams {

    private String content;
    private int creatorId;
    private String imgUrl;
    private String type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
