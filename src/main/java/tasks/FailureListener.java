package tasks;

/**
 * Hears why a task failed (the library's h7.g).
 */
public interface FailureListener extends h7.g {

    void onFailure(Exception exception);

    @Override
    default void b(Exception exception) {
        onFailure(exception);
    }
}
