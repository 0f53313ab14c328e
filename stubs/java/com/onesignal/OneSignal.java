// Stand-in for OneSignal (com.onesignal.OneSignal): not served here. Nothing is registered or sent.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /**
     * Ignores the context; the real call keeps it so that init can start the SDK.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public OSInFocusDisplayOption inFocusDisplaying = OSInFocusDisplayOption.InAppAlert;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplaying = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean value) {
            unsubscribeWhenNotificationsAreDisabled = value;
            return this;
        }

        /** Nothing to start here. */
        public void init() {
        }
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }
}
