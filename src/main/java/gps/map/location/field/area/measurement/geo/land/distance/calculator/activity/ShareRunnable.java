/*
 * Shares a measure by capturing the share view to a file on the UI thread. If
 * HomeActivity.shareAsImage is set, the JPEG goes out through a FileProvider URI and a share
 * intent. Otherwise the capture is placed in a PDF under the public Documents folder, which
 * MyApplication.sharePdf then sends. Failures in the PDF path are logged, reported and shown as a
 * toast.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

final class ShareRunnable implements Runnable {

    final ShareImageListener parent;


    ShareRunnable(ShareImageListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Capturing a view has to run on the UI thread, so the work is posted there.
        parent.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Uri file;
                // Share as image, otherwise export the captured view into a PDF
                if (HomeActivity.shareAsImage) {
                    String imgPath = MyApplication.captureViewToFile(parent.activity, (LinearLayout) parent.shareLayout.findViewById(R.id.llShareView)).getAbsolutePath();
                    final Activity activity = parent.activity;
                    if (imgPath != null && new File(imgPath).exists()) {
                        try {
                            // An analytics failure is only printed, and the share continues.
                            Bundle bundle = new Bundle();
                            bundle.putString("shareImage", "shareImage");
                            FirebaseAnalytics.getInstance(activity).logEvent("shareImage", bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The authority "<package>.provider" must match a FileProvider declared
                        // for the app.
                        file = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(imgPath));
                        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
                        builder.setType("image/jpg");
                        builder.setStream(file);
                        // The flag lets the receiving app read the content URI.
                        Intent shareIntent = builder.getIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // When no app can handle the intent, nothing starts and no message is
                        // shown.
                        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                            AppOpenManager.skipNextShow = false;
                            activity.startActivity(shareIntent);
                        }
                    } else {
                        Toast.makeText(activity, R.string.image_not_loaded, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    final Activity activity = parent.activity;
                    String imgPath = MyApplication.captureViewToFile(activity, (LinearLayout) parent.shareLayout.findViewById(R.id.llShareView)).getAbsolutePath();
                    ModelSavedMeasure measure = parent.measure;
                    Document document = new Document();
                    // The app's folder under Documents is created on first use.
                    File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Field Measurement-Area Calculator/");
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    // The path is the folder, then the filename with spaces removed, then whole
                    // seconds, then "1.pdf". For example, "North Plot" at 1234567 ms gives
                    // "NorthPlot12341.pdf".
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
                    sb.append("/Field Measurement-Area Calculator/");
                    sb.append(measure.getFilename().replaceAll(" ", ""));
                    sb.append(System.currentTimeMillis() / 1000);
                    sb.append("1.pdf");
                    String pdfPath = sb.toString();
                    try {
                        // The writer must be attached before open, so that the content goes to the
                        // file.
                        PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                        document.open();
                        document.addCreationDate();
                        document.addCreator(activity.getString(R.string.app_name_translatable));
                        document.addSubject(activity.getString(R.string.app_link_text));
                        if (new File(imgPath).exists()) {
                            Image image = Image.getInstance(imgPath);
                            // scalePercent takes a percent. Usable width divided by image width,
                            // times 70, fits the image to 70% of the page's usable width. For
                            // example, a usable width of 500 and an image 1000 wide give 35%,
                            // which draws it 350 wide.
                            image.scalePercent(((((document.getPageSize().getWidth() - document.leftMargin()) - document.rightMargin()) - 0.0f) / image.getWidth()) * 70.0f);
                            image.setAlignment(Image.ALIGN_CENTER);
                            document.add(image);
                            // The document is closed before sharing, so the file is complete when
                            // it is sent.
                            document.close();
                            MyApplication.sharePdf(pdfPath, activity, measure);
                            return;
                        }
                        Toast.makeText(activity, activity.getString(R.string.failed_to_create_pdf), Toast.LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e2);
                        Toast.makeText(activity, activity.getString(R.string.failed_to_create_pdf), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
