// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking.AndroidNetworking): not served
// here. The request stand-ins (ANRequest, ANRequestQueue) need no set-up, so initialize keeps nothing.
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {
    public static void initialize(Context context) {
    }
}
