// Stand-in for Play services tasks' failure listener; tasks.FailureListener is the same.
package h7;

public interface g {
    void b(Exception exception);
}
