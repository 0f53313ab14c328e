// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig):
// not served here. Nothing is fetched: every value comes from the defaults file that ships with the app,
// res/xml/remote_config_defaults.xml (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>).
// A key it lacks reads as "", as in the real client.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import d.f.a.c.m.f0;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** The executor setConfigSettingsAsync runs on; here it runs the work at once. */
    public final Executor b = Runnable::run;
    public FirebaseRemoteConfigSettings settings;
    public final Map<String, String> values = new HashMap<>();

    public FirebaseRemoteConfig(Context context) {
        loadDefaults(context);
    }

    private void loadDefaults(Context context) {
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) {
            return;
        }
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w("RemoteConfig", "Could not read remote_config_defaults", e);
        }
    }

    /** Nothing is fetched; the task succeeds at once. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        f0<Void> task = new f0<>();
        task.setResult(null);
        return task;
    }

    /** Succeeds at once; true = the (default) values are active. */
    public Task<Boolean> fetchAndActivate() {
        f0<Boolean> task = new f0<>();
        task.setResult(Boolean.TRUE);
        return task;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }
}
