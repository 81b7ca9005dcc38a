/*
 * Holds one content string, stored as given by its only setter.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeSuggestKeywordParams {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
