// Stand-in for the default-method bodies of ExoPlayer's Player.EventListener under its shrunk
// name d.f.a.b.p0: not served here. Each forwards to nothing, as the defaults do.
package d.f.a.b;

public class p0 {
    public static void a(q0.a listener, x0 timeline, int reason) {
    }

    public static void a(q0.a listener, int reason) {
    }

    public static void a(q0.a listener, boolean value) {
    }
}
