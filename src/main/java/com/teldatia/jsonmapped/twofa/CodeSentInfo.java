/*
 * Describes a sent code: the channel used, an info text, the didn't-receive button label with its
 * delay in seconds, and the expected code length.
 */
package com.teldatia.jsonmapped.twofa;

import org.codehaus.jackson.annotate.JsonProperty;

public class CodeSentInfo {
    @JsonProperty("auth_channel")
    public String authChannel;
    @JsonProperty("top_info_text")
    public String topInfoText;
    @JsonProperty("didnt_receive_button_text")
    public String didntReceiveButtonText;
    /**
     * Both int fields read 0 when their keys are missing.
     */
    @JsonProperty("show_didnt_receive_after_seconds")
    public int showDidntReceiveAfterSeconds;
    @JsonProperty("expected_code_length")
    public int expectedCodeLength;
}
