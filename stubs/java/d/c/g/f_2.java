// Stand-in for Fast Android Networking's JSONObjectRequestListener
// (com.androidnetworking.interfaces.JSONObjectRequestListener): not served here.
package d.c.g;

import org.json.JSONObject;

/** Called on the main thread with the parsed object, or with the failure. */
public interface f_2 {
    void onResponse(JSONObject response);

    void onError(Exception error);
}
