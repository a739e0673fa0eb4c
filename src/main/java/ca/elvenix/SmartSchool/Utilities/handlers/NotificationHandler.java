/*
 * Shows and updates a download progress notification whose tap opens the downloaded file in
 * another app. sendNotification posts the first 1% state, updateNotification moves the bar, and
 * onDownloadComplete or onDownloadFailed then replaces it. All of them reuse one builder, so the
 * title, icon and tap action set at the start carry into later updates for the same id.
 * filelauncher maps the file-type text to a MIME type and wraps the file in a FileProvider content
 * URI that the opening app may read.
 */
package ca.elvenix.SmartSchool.Utilities.handlers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import ca.elvenix.SmartSchool.R;

import java.io.File;
import java.util.Objects;

public class NotificationHandler {

    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private FileHandler fileHandler;
    public static final String DOWNLOAD_FRAGMENT = "downloadFragment";

    public NotificationHandler(Context context) {
        this.context = context;

        // The builder is tied to the "class_file" channel, and on Android 8 and later that channel
        // must exist for anything to show.
        builder = new NotificationCompat.Builder(context, "class_file");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fileHandler = new FileHandler(context);
    }

    public void sendNotification(String title, int notificationId, File filePath, String fileType) {


        try {

            Intent intentOpen = new Intent(Intent.ACTION_VIEW);

            // Matches by substring with case-sensitive checks in order: image types first, then
            // Word, then PDF, else any type.
            if (fileType.contains("jpg") || fileType.contains("JPG") ||
                    fileType.contains("png") || fileType.contains("PNG") || fileType.contains("gif") ||
                    fileType.contains("GIF") || fileType.contains("jpeg") || fileType.contains(".JPEG")) {

                intentOpen.setDataAndType(Uri.fromFile(filePath), "image/*");


            } else if (fileType.contains("doc") || fileType.contains("docx") ||
                    fileType.contains("DOC") || fileType.contains("DOCX")) {


                intentOpen.setDataAndType(Uri.fromFile(filePath), "application/msword");

            } else if ((fileType.contains("pdf")) || (fileType.contains("PDF"))) {

                intentOpen.setDataAndType(Uri.fromFile(filePath), "application/pdf");
            } else {

                intentOpen.setDataAndType(Uri.fromFile(filePath), "*/*");
            }

            intentOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intentOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            // The tap action comes from filelauncher. FLAG_CANCEL_CURRENT drops any earlier
            // pending intent with request code 0 before this one is made.
            PendingIntent pendingOpenIntent = PendingIntent.getActivity(context, 0,
                    filelauncher(filePath, fileType),
                    PendingIntent.FLAG_CANCEL_CURRENT);


            // Starts the bar at 1 of 100. setOnlyAlertOnce stops later updates for the same id
            // from alerting again, and setAutoCancel removes the notification when tapped.
            builder.setContentTitle(title)
                    .setContentText("1%")
                    .setColor(ContextCompat.getColor(context,R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_download)
                    .setProgress(100, 1, false)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setContentIntent(pendingOpenIntent);

            notificationManager.notify(notificationId,
                    builder.build());


        } catch (ActivityNotFoundException anfe) {

            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }



    }


    public Intent filelauncher(File target, String mimetype) {

        String type = "*/*";
        if (mimetype.contains("doc") || mimetype.contains("docx")) {
            // Word document
            type = "application/msword";
        } else if (mimetype.contains("pdf")) {
            // PDF file
            type = "application/pdf";
        } else if (mimetype.contains("ppt") || mimetype.contains("pptx")) {
            // Powerpoint file
            type = "application/vnd.ms-powerpoint";
        } else if (mimetype.contains("xls") || mimetype.contains("xlsx")) {
            // Excel file
            type = "application/vnd.ms-excel";
        } else if (mimetype.contains("zip") || mimetype.contains("rar")) {
            // ZIP or RAR file
            type = mimetype.contains("rar") ? "application/x-rar-compressed" : "application/zip";
        } else if (mimetype.contains("rtf")) {
            // RTF file
            type = "application/rtf";
        } else if (mimetype.contains("wav") || mimetype.contains("mp3")) {
            // WAV or MP3 audio file
            type = "audio/x-wav";
        } else if (mimetype.contains("gif")) {
            // GIF file
            type = "image/gif";
        } else if (mimetype.contains("jpg") || mimetype.contains("jpeg") || mimetype.contains("png")) {
            // JPG or PNG file
            type = "image/jpeg";
        } else if (mimetype.contains("txt")) {
            // Text file
            type = "text/plain";
        } else if (mimetype.contains("3gp") || mimetype.contains("mpg") || mimetype.contains("mpeg") || mimetype.contains("mpe") || mimetype.contains("mp4") || mimetype.contains("avi")) {
            // Video files
            type = "video/*";
        }

        Uri contentUri = null;
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of that provider's paths, or getUriForFile throws IllegalArgumentException.
        contentUri = FileProvider.getUriForFile(Objects.requireNonNull(context), "ca.elvenix.SmartSchool.provider", target);

        context.grantUriPermission(context.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }


    public void updateNotification(int notificationId,  double filesizeDownloaded, double totalFileSize) {

        System.out.println("filesizeDownloaded " + filesizeDownloaded);

        // Computes the percent as downloaded times 100 over total, cut to an int, so 512 of 2048
        // gives 25%. A total of 0 makes it infinite or NaN.
        double FileSize = (100 * filesizeDownloaded) / totalFileSize;


        builder.setContentText(((int) FileSize)+"%");
        // The bar uses the raw sizes cast to int as its maximum and progress. Values above
        // Integer.MAX_VALUE clamp to it.
        builder.setProgress((int) totalFileSize, (int) filesizeDownloaded, false);
        notificationManager.notify(notificationId, builder.build());
    }


    public void onDownloadComplete(int notificationId) {

        builder.setSmallIcon(R.drawable.ic_download);
        // A zero maximum and progress remove the bar, leaving the title and tap action set in
        // sendNotification with the new text.
        builder.setProgress(0, 0, false);
        builder.setContentText("File Downloaded");
        notificationManager.notify(notificationId, builder.build());
    }
    public void onDownloadFailed(int notificationId) {

        // Uses the same bar removal as completion, and only the text differs.
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setProgress(0, 0, false);
        builder.setContentText("Download Failed - File not available");
        notificationManager.notify(notificationId, builder.build());
    }

    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

}
