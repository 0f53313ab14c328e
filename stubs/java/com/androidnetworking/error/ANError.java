// Stand-in for Fast Android Networking's ANError (com.androidnetworking.error.ANError): not served here.
package com.androidnetworking.error;

/** The failure of a request, with its cause. */
public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
