// Stand-in for Google Play services Tasks' Task (com.google.android.gms.tasks.Task): not served here.
package d.f.a.c.m;

import java.util.concurrent.Executor;

public abstract class i_2<T> {
    /** addOnCompleteListener: the listener runs on the executor once the task is complete. */
    public abstract i_2<T> a(Executor executor, d_2<T> listener);

    /** isSuccessful */
    public abstract boolean d();

    /** getResult */
    public abstract T b();
}
