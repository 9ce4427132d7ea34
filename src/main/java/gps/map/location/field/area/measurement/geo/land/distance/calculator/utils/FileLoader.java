/*
 * Runs FileNameAndContentReader on a single background thread and returns the display-name and
 * content pair as a Play services Task. Each loader has its own thread, so its reads run one at a
 * time in the order they were submitted.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileLoader {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Task<Pair<String, String>> readFileAsync(ContentResolver contentResolver, Uri uri) {
        return Tasks.call(executor, new FileNameAndContentReader(contentResolver, uri));
    }
}
