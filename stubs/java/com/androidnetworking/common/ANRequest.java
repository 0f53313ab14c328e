// Stand-in for Fast Android Networking's ANRequest (com.androidnetworking.common.ANRequest) and its
// GetRequestBuilder: not served here. ANRequestQueue runs the request.
package com.androidnetworking.common;

import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.ANRequestQueue;

/** A GET request for the builder's URL; the listener given to getAsJSONArray or getAsJSONObject gets the parsed body. */
public class ANRequest<T> {
    public final String url;
    public JSONArrayRequestListener jsonArrayListener;
    public JSONObjectRequestListener jsonObjectListener;

    public ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        jsonArrayListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        jsonObjectListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    public static class GetRequestBuilder<T> {
        public final String url;
        public Object tag;
        public Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder<T> setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder<T> setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }
    }
}
