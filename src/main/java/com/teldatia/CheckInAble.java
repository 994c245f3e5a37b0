package com.teldatia;

/**
 * A screen that can start a check-in itself. The log menu hands its check-in item to the hosting
 * screen through this.
 */
public interface CheckInAble {
    void doCheckinNow();
}
