package core;

/**
 * A backup file read for restoring: its name (a) and its text (b).
 */
public class RestoreResult<A, B> extends a0.b_2<A, B> {

    public RestoreResult(A name, B text) {
        super(name, text);
    }
}
