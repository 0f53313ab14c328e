// Stand-in for Fast Android Networking's JSONArrayRequestListener
// (com.androidnetworking.interfaces.JSONArrayRequestListener): not served here.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;

/** Called on the main thread with the parsed array, or with the failure. */
public interface JSONArrayRequestListener {
    void onResponse(JSONArray response);

    void onError(ANError error);
}
