// Stand-in for a library's pair class: two values, a and b. core.RestoreResult is the same pair.
package a0;

public class b_2<F, S> {

    public final F a;
    public final S b;

    public b_2(F a, S b) {
        this.a = a;
        this.b = b;
    }
}
