// Stand-in for Firebase Remote Config's RemoteConfigComponent (com.google.firebase.remoteconfig.RemoteConfigComponent): not served here.
package d.f.c.w;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class o {
    public final Context context;
    private final Map<String, g_2> configs = new HashMap<>();

    public o(Context context) {
        this.context = context;
    }

    /** get(namespace): one FirebaseRemoteConfig per namespace. */
    public synchronized g_2 a(String namespace) {
        g_2 config = configs.get(namespace);
        if (config == null) {
            config = new g_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
