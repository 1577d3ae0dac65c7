// Stand-in for the emoji library's emoji provider: a few emoji as plain text.
package d.i.a.z;

public class b_2 {
    public String[] a() {
        return new String[]{"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0A", "\uD83D\uDE22", "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83D\uDE4F"};
    }
}
