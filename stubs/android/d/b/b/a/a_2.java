// Stand-in for the string concatenation helper R8 outlined under this name.
package d.b.b.a;

public class a_2 {
    public static String i(String a, String b) {
        return a + b;
    }
}
