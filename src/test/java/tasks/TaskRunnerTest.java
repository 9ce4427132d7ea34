package tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void resultAndFailureReachTheirListenersOnTheMainThread() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        List<String> heard = new ArrayList<>();
        Thread main = Looper.getMainLooper().getThread();

        TaskRunner.call(() -> Thread.currentThread() == main ? "on main" : "read", executor)
                .addOnSuccessListener(result -> heard.add(result + (Thread.currentThread() == main ? " heard on main" : "")))
                .addOnFailureListener((FailureListener) e -> heard.add("failed"));
        TaskResult<String> failing = TaskRunner.call(() -> {
            throw new IOException("unreadable");
        }, executor);
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        failing.addOnSuccessListener(result -> heard.add("succeeded"))
                .addOnFailureListener((FailureListener) e -> heard.add(e.getMessage()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("read heard on main", "unreadable"), heard);
    }
}
