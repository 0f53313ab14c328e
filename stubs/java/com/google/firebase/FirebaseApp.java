// Stand-in for Firebase's FirebaseApp (com.google.firebase.FirebaseApp): not served here. Nothing is sent;
// its component container hands out the local Remote Config stand-in (RemoteConfigComponent).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;
    public final Components components;

    private FirebaseApp(Context context) {
        this.context = context;
        this.components = new Components();
        components.instances.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    /** The first call makes the default app, later calls return it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /** An app is never deleted here. */
    public void checkNotDeleted() {
    }

    public static class Components {
        public final Map<Class<?>, Object> instances = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(instances.get(type));
        }
    }
}
