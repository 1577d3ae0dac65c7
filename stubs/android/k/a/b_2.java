// Stand-in for the JSON library's exception class under the name R8 gave it (over org.json).
package k.a;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
