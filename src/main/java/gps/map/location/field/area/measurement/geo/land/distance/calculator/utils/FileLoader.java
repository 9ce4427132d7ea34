package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.content.ContentResolver;
import android.net.Uri;

import tasks.TaskRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileLoader {

    /**
     * A single worker thread, so queued reads run one at a time in submission order, off the
     * calling thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final tasks.TaskResult<core.RestoreResult<String, String>> readFileAsync(ContentResolver contentResolver, Uri uri) {
        return TaskRunner.call(new FileNameAndContentReader(contentResolver, uri), executor);
    }
}
