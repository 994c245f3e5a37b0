/*
 * Reply with an int ref and an optional popup_info_dialog of title, body and button text, which is
 * null when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class SendMessageResponse {
    public int ref;
    @JsonProperty("popup_info_dialog")
    public PopupInfoDialog popupInfoDialog;

    public static class PopupInfoDialog {
        public String title;
        public String body;
        public String button;
    }
}
