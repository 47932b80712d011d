/*
 * Immutable carrier of the user header values: all four strings are fixed at construction and only
 * read back, so a changed header means posting a new message.
 */
package com.jalvivan.video.bean;

/**
 * Posted after log-in or a purchase so the mine page refreshes its header.
 */
public class EventBusMessage {
    private String userName;
    private String userIcon;
    private String dueTime;
    private String level;

    /**
     * Any argument may be null; nothing here checks.
     */
    public EventBusMessage(String userName, String userIcon, String dueTime, String level) {
        this.userName = userName;
        this.userIcon = userIcon;
        this.dueTime = dueTime;
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getLevel() {
        return level;
    }
}
