// Stand-in for Google Play services Tasks' OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener): not served here.
package d.f.a.c.m;

public interface d_2<T> {
    /** onComplete */
    void a(i_2<T> task);
}
