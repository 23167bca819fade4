// Stand-in for Firebase Cloud Messaging's RemoteMessage, which is not served here:
// a data message built by its caller from a sender and a data map; it carries no notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
    }
}
