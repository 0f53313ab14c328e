// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings): not served here.
package d.f.c.w;

public class l_2 {
    /** minimumFetchIntervalInSeconds */
    public final long a;

    public l_2(b_2 builder, Object unused) {
        this.a = builder.a;
    }

    /** FirebaseRemoteConfigSettings.Builder */
    public static class b_2 {
        /** minimumFetchIntervalInSeconds */
        public long a = 43200L;
    }
}
