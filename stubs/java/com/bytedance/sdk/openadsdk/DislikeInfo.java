package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle (ByteDance) "dislike" reasons of an ad: a placeholder ad has none.
 */
public class DislikeInfo {

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
