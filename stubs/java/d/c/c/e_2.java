// Stand-in for Fast Android Networking's ANRequest (com.androidnetworking.common.ANRequest) and its
// GetRequestBuilder: not served here. d.c.h.b_2 runs the request.
package d.c.c;

/**
 * A GET request: the URL comes from the builder; the caller sets the response type (g) and the
 * listener that matches it (x for JSON_ARRAY, y_2 for JSON_OBJECT).
 */
public class e_2<T> {
    public String url;
    /** Response type. */
    public j_2 g;
    /** JSONArray listener. */
    public d.c.g.e_2 x;
    /** JSONObject listener. */
    public d.c.g.f_2 y_2;

    public e_2(e_3 builder) {
        this.url = builder.url;
    }

    /** GET request builder. */
    public static class e_3<T> {
        public String url;
        /** Tag. */
        public Object d_4;
        /** Priority. */
        public i_2 a = i_2.MEDIUM;

        public e_3(String url) {
            this.url = url;
        }
    }
}
