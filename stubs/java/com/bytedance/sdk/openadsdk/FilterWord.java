package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stand-in for a Pangle (ByteDance) "dislike" reason, possibly with sub-reasons.
 */
public class FilterWord {

    private final String name;
    private final List<FilterWord> options;

    public FilterWord(String name, List<FilterWord> options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
