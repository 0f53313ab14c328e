// Stand-in for Fast Android Networking's ResponseType (com.androidnetworking.common.ResponseType): not served here.
package d.c.c;

/** How the body of a response is parsed before it is handed to the listener. */
public enum j_2 {
    JSON_OBJECT,
    JSON_ARRAY
}
