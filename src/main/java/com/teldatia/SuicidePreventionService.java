package com.teldatia;

/**
 * One crisis line of a country: the number to call or text, and what the app shows and sends for
 * it. defaultMessage is the text a text line asks for first; phone lines have none.
 */
public class SuicidePreventionService {
    public final String displayName;
    public final String phoneNumber;
    public final String buttonText;
    public final String infoText;
    public final String defaultMessage;

    SuicidePreventionService(String displayName, String phoneNumber, String buttonText, String infoText, String defaultMessage) {
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.buttonText = buttonText;
        this.infoText = infoText;
        this.defaultMessage = defaultMessage;
    }
}
