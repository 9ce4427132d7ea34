package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/**
 * Reads a content URI's display name and its text, for running on an executor.
 */
public final class FileNameAndContentReader implements Callable {
    public final ContentResolver resolver;

    public final Uri uri;

    public FileNameAndContentReader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    // Returns the file's display name and its content, each line ended by "\n".
    public Object call() throws IOException {
        ContentResolver resolver = this.resolver;
        Uri uri2 = this.uri;
        String string;
        try (Cursor query = resolver.query(uri2, null, null, null, null)) {
            // Throws IOException when the query returns no cursor or no rows, before the stream is
            // opened.
            if (query == null || !query.moveToFirst()) {
                throw new IOException("Empty cursor returned for file.");
            }
            string = query.getString(query.getColumnIndex("_display_name"));
        }
        // Decodes the bytes with the platform default charset.
        try (InputStream openInputStream = resolver.openInputStream(uri2); BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine drops line terminators, so each line gets "\n" back: "a\r\nb" becomes
                // "a\nb\n". A KML file may separate its coordinate tuples by line breaks alone.
                sb.append(readLine).append('\n');
            }
            Pair<String, String> restoreResult = new Pair<>(string, sb.toString());
            return restoreResult;
        }
    }
}
