package com.teldatia.logentry;

/**
 * A log screen that shows the post-log page once its log is saved.
 */
public interface HasPostLog {
    void switchToPostLog(String postLogTitle, Integer logId);
}
