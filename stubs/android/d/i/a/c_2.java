// Stand-in for the emoji library's manager: holds the installed provider; b() verifies it is there.
package d.i.a;

import d.i.a.z.b_2;

public class c_2 {
    public static final c_2 f = new c_2();
    public b_2 provider;

    public static void a(b_2 provider) {
        f.provider = provider;
    }

    public void b() {
        if (provider == null) {
            throw new IllegalStateException("Install an emoji provider first");
        }
    }
}
