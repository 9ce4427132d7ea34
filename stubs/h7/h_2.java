// Stand-in for Play services tasks' success listener; tasks.SuccessListener is the same.
package h7;

public interface h_2 {
    void onSuccess(Object result);
}
