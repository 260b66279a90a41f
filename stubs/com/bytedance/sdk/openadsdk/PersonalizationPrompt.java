/* Plain stand-in for the ad SDK's personalisation prompt. */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
