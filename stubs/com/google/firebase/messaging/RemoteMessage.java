package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Messaging's RemoteMessage (the push server can't be had here): a message
 * from a sender, with a notification payload or data-only, made by the host that delivers it.
 */
public class RemoteMessage {

    private final String from;
    private final Notification notification;

    /** A data-only message: it has no notification part. */
    public RemoteMessage(String from) {
        this.from = from;
        this.notification = null;
    }

    public RemoteMessage(String from, String title, String body) {
        this.from = from;
        this.notification = new Notification(title, body);
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
