// Stand-in for Firebase's FirebaseApp (com.google.firebase.FirebaseApp): not served here. Nothing is sent;
// its component container hands out the local Remote Config stand-in (d.f.c.w.o).
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;
    /** The component container. */
    public final Components d_4;

    private FirebaseApp(Context context) {
        this.context = context;
        this.d_4 = new Components();
        d_4.components.put(d.f.c.w.o.class, new d.f.c.w.o(context));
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

    /** checkNotDeleted: an app is never deleted here. */
    public void a() {
    }

    public static class Components {
        public final Map<Class<?>, Object> components = new HashMap<>();

        /** get */
        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
