/* Plain stand-in for the ad SDK's dislike reasons. */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> words;

    DislikeInfo(List<FilterWord> words) {
        this.words = words;
    }

    public List<FilterWord> getFilterWords() {
        return words;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
