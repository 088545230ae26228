// Stand-in for RemoteMessage of Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose push service this machine lacks.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message as the push service delivers it: the extras of its intent. Keys "gcm.n.*" carry
 * the notification payload (present when "gcm.n.e" is "1"), "google.*", "from", "message_type" and
 * "collapse_key" are the service's own; every other string entry is data.
 */
public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        return "1".equals(bundle.getString("gcm.n.e")) ? new Notification(bundle) : null;
    }

    public static class Notification {

        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTag() {
            return bundle.getString("gcm.n.tag");
        }

        public String getTitle() {
            return bundle.getString("gcm.n.title");
        }

        public String getBody() {
            return bundle.getString("gcm.n.body");
        }

        public String getClickAction() {
            return bundle.getString("gcm.n.click_action");
        }

        public Integer getNotificationPriority() {
            String priority = bundle.getString("gcm.n.notification_priority");
            return priority == null ? null : Integer.valueOf(priority);
        }
    }

    /** A message to send: the address it goes to and its data entries. */
    public static class Builder {

        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            if (to == null || to.isEmpty()) {
                throw new IllegalArgumentException("Invalid to: " + to);
            }
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public RemoteMessage build() {
            Bundle message = new Bundle(bundle);
            message.remove("from");
            return new RemoteMessage(message);
        }
    }
}
