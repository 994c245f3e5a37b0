/*
 * A review screen with no data of its own besides id.
 */
package com.teldatia.jsonmapped.review7;

public class ReasonsToRecoverReminderScreen extends Review7Screen {
}
