// Stand-in for AppCompat's ActionBar under an R8-style name: passes the calls on to the framework action bar.
package c.b.k;

public class a_2 {
    private final android.app.ActionBar bar;

    a_2(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void h(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void g(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }
}
