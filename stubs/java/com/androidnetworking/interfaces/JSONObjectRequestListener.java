// Stand-in for Fast Android Networking's JSONObjectRequestListener
// (com.androidnetworking.interfaces.JSONObjectRequestListener): not served here.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/** Called on the main thread with the parsed object, or with the failure. */
public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError error);
}
