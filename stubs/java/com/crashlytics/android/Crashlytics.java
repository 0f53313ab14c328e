// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): not served here. Nothing is reported.
package com.crashlytics.android;

public class Crashlytics {
}
