// Stand-in for OneSignal (com.onesignal.OneSignal): not served here. Nothing is registered or sent.
package d.h;

import android.content.Context;

public class v1 {
    /** startInit */
    public static g_2 d(Context context) {
        return new g_2();
    }

    /** OneSignal.Builder */
    public static class g_2 {
        public s inFocusDisplaying = s.InAppAlert;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        /** inFocusDisplaying */
        public g_2 a(s option) {
            inFocusDisplaying = option;
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled */
        public g_2 a(boolean value) {
            unsubscribeWhenNotificationsAreDisabled = value;
            return this;
        }

        /** init: nothing to start here. */
        public void a() {
        }
    }

    /** OneSignal.OSInFocusDisplayOption */
    public enum s {
        None, InAppAlert, Notification
    }
}
