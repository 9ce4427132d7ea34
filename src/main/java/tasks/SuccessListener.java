package tasks;

/**
 * Hears a task's result (the library's h7.h_2).
 */
public interface SuccessListener extends h7.h_2 {
}
