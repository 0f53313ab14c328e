// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking.AndroidNetworking): not served
// here. The request-queue stand-ins (d.c.c.*, d.c.h.*) need no set-up, so initialize keeps nothing.
package d.c;

import android.content.Context;

public class AndroidNetworking {
    public static void initialize(Context context) {
    }
}
