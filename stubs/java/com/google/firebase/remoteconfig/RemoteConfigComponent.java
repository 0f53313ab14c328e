// Stand-in for Firebase Remote Config's RemoteConfigComponent (com.google.firebase.remoteconfig.RemoteConfigComponent): not served here.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    public final Context context;
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** One FirebaseRemoteConfig per namespace. */
    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = configs.get(namespace);
        if (config == null) {
            // Every namespace reads the same defaults file here, whereas real namespaces keep
            // separate values.
            config = new FirebaseRemoteConfig(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
