/*
 * A review screen offering a list of coping skills under a header text, plus text for a commitment
 * popup with a title, a message and two button labels.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CopingSkillsScreen extends Review7Screen {
    @JsonProperty("header_text")
    public String headerText;
    @JsonProperty("coping_skill_options")
    public ArrayList<CopingSkill> copingSkillOptions;
    /**
     * This is primitive, so a reply without "show_commitment_popup" leaves it false.
     */
    @JsonProperty("show_commitment_popup")
    public boolean showCommitmentPopup;
    @JsonProperty("commitment_popup_title")
    public String commitmentPopupTitle;
    @JsonProperty("commitment_popup_message")
    public String commitmentPopupMessage;
    @JsonProperty("commitment_popup_button1")
    public String commitmentPopupButton1;
    @JsonProperty("commitment_popup_button2")
    public String commitmentPopupButton2;
}
