// Stand-in for Fast Android Networking's JSONArrayRequestListener
// (com.androidnetworking.interfaces.JSONArrayRequestListener): not served here.
package d.c.g;

import org.json.JSONArray;

/** Called on the main thread with the parsed array, or with the failure. */
public interface e_2 {
    void onResponse(JSONArray response);

    void onError(Exception error);
}
