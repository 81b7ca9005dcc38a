package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (ByteDance) personalization prompt of the "dislike" dialog.
 */
public class PersonalizationPrompt {

    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
