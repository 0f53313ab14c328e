// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking.AndroidNetworking): not served
// here. initialize keeps the application context for the request-queue stand-ins (d.c.c.*, d.c.h.*).
package d.c;

import android.content.Context;

public class AndroidNetworking {
    public static Context context;

    public static void initialize(Context context) {
        AndroidNetworking.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
