// Stand-in for ExoPlayer's BasePlayer under its shrunk name d.f.a.b.r: not served here.
// r.a = BasePlayer.ListenerHolder.
package d.f.a.b;

public class r {
    public static final class a {
        public final q0.a a;

        public a(q0.a listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
