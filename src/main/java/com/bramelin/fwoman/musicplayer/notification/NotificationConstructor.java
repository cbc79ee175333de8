package com.bramelin.fwoman.musicplayer.notification;

/**
 * Settings of the player notification. Only the class its tap opens is kept.
 */
public class NotificationConstructor {
    private String targetClass;

    private NotificationConstructor(Builder builder) {
        this.targetClass = builder.targetClass;
    }

    public static class Builder {
        private String targetClass;

        /**
         * Full class name of the activity the notification opens.
         */
        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public NotificationConstructor bulid() {
            return new NotificationConstructor(this);
        }
    }
}
