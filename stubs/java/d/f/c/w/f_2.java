// Stand-in for Firebase Remote Config's setConfigSettingsAsync work (the Callable inside
// com.google.firebase.remoteconfig.FirebaseRemoteConfig): not served here.
package d.f.c.w;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {
    public final g_2 config;
    public final l_2 settings;

    public f_2(g_2 config, l_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
