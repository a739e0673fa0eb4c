/*
 * Downloads one file or a list of files through the app's Retrofit API. It writes each response to
 * a path built by FileHandler and reports progress through NotificationHandler. onHandleIntent
 * checks the intent and picks the first link. startDownload then enqueues the request, and its
 * callback hands the body to writeFileToDisk. writeFileToDisk streams the body to disk and then
 * starts the next link or stops the service. The list, the position and the current link are
 * shared fields, and each later link of a list is started from the previous one's callback, one at
 * a time.
 */
package ca.elvenix.SmartSchool.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.handlers.FileHandler;
import ca.elvenix.SmartSchool.Utilities.handlers.NotificationHandler;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadService extends IntentService {

    /**
     * Intent keys and values: ACTION holds SINGLE or MULTIPLE, compared ignoring case.
     * DOWNLOAD_LINK carries one URL and DOWNLOAD_LINKS carries a list of URLs.
     */
    public static final String MULTIPLE = "multiple";
    public static final String SINGLE = "single";
    public static final String ACTION = "action";
    public static final String DOWNLOAD_LINKS = "download_links";
    public static final String DOWNLOAD_LINK = "download_link";
    public static final String PDF_VIEW_FAILED="pdf_download_failed";

    /**
     * These fields carry the current link and progress from onHandleIntent into the asynchronous
     * callbacks. Each new intent overwrites action and download_link, so each download's callbacks
     * first put back the values that download was started with.
     */
    String action,download_link;
    String download_file_name;
    /**
     * Index into download_links of the link being fetched. Each MULTIPLE intent resets it to 0.
     */
    int position=0;
    long fileSize;
    long fileSizeDownloaded=0;
    /**
     * Incremented once per response or failure, so each file or failure gets its own notification
     * id. writeFileToDisk reuses the current value for progress and completion updates.
     */
    int notification_id=0;
    private String fileNameWithExtension;
    FileHandler filehandler;
    NotificationHandler notificationHandler;

private ArrayList<String> download_links;


    public DownloadService() {
        super("Download Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        filehandler=new FileHandler(this);
        notificationHandler=new NotificationHandler(this);
        Log.e("onCreate","Service Started");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
            // An intent without extras, or without an ACTION value, is ignored and does not stop
            // the service here.
            if(intent.getExtras()!=null) {
                action = intent.getStringExtra(ACTION);
                if (action != null) {
                    if (action.equalsIgnoreCase(SINGLE)) {
                        download_link = intent.getStringExtra(DOWNLOAD_LINK);
                        Log.e("DownloadLink",""+download_link);

                        if (download_link == null) {
                            stopSelf();
                            return;
                        }
                        else
                        {
                            // A link without a slash gives startDownload no file name to cut out,
                            // so it is refused.
                            if(!download_link.contains("/"))
                            {
                                stopSelf();
                                return;
                            }
                        }

                    }

                    else if (action.equalsIgnoreCase(MULTIPLE)) {
                        download_links = intent.getStringArrayListExtra(DOWNLOAD_LINKS);
                        position = 0;
                        Log.e("DownloadLinks",""+download_links);
                        if (download_links == null) {
                            stopSelf();
                            return;
                        }
                        else
                        {
                            Log.e("DownloadLinks Size",""+download_links.size());
                            // An empty list stops the service. Otherwise downloading starts at the
                            // first link.
                            if(download_links.size()==0) {
                                stopSelf();
                                return;
                            }
                            else
                                download_link=download_links.get(position);

                        }

                    }



                    startDownload();
                }


            }


    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

            // If the process is killed, the system restarts the service and redelivers the last
            // intent, so that download starts again from its first link.
            return START_REDELIVER_INTENT;

    }
    private void startDownload() {

        // For a link ending in /docs/report.pdf this gives report.pdf.
        fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1);
        Log.e("fileNameWithExtention",""+fileNameWithExtension);
        final String started_action = action, started_link = download_link;
        final ArrayList<String> started_links = download_links;
        final int started_position = position;

        SmartSchoolApp.getInstance().getApi().downloadFile(download_link).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                action = started_action;
                download_link = started_link;
                download_links = started_links;
                position = started_position;
                if (response.isSuccessful()) {
                    try {
                        File root = filehandler.createFilePath();

                        // Worked example: report.pdf splits into report and pdf. A name with no
                        // dot makes lastIndexOf return -1 and substring throw. The catch below
                        // absorbs that, so no notification or broadcast is sent, but
                        // writeFileToDisk still runs.
                        if(download_link.contains("/")) {
                            fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1);
                            Log.e("fileNameWithExtention",""+fileNameWithExtension);
                            String fnWithOutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
                            Log.e("fnWithOutExtension",""+fnWithOutExtension);
                            String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".")+1);
                            Log.e("extension",""+extension);
                            String fileName=filehandler.createFileName(fnWithOutExtension,extension);

                            File savedFilePath = new File(root, fileName);

                            //Send Notification
                            notification_id++;
                            // The id is bumped before writeFileToDisk runs, so its progress and
                            // completion updates land on this same notification.
                            notificationHandler.sendNotification(fileNameWithExtension,notification_id,savedFilePath,extension);


                            // send  message to  receiver
                            Intent intent = new Intent("file_status_receiver");
                            // Receivers of file_status_receiver get the target File, its extension
                            // and the source link, all sent before any bytes are written.
                            intent.putExtra("FILE",savedFilePath);
                            intent.putExtra("EXTENSION",extension);
                            intent.putExtra("DOWNLOAD_LINK",download_link);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    Log.d("Download", "server contacted and has file");
                    // Besides writing the body, this call advances a multiple download or stops
                    // the service through its finally block.
                    boolean writtenToDisk = writeFileToDisk(response.body());
                    // Only a single download shows a failure toast. In multiple mode writeFileToDisk
                    // has already moved on.
                    if(!writtenToDisk) {
                        stopSelf();
                        if(action!=null) {
                            if (action.equalsIgnoreCase(SINGLE))
                                Toast.makeText(DownloadService.this, "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    Log.d("Download", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("Download", "server contact failed");
                    // A new id is taken for this link, as no notification was sent for it yet.
                    notification_id++;
                    notificationHandler.onDownloadFailed(notification_id);
                    // An unsuccessful HTTP status stops the service without trying the remaining
                    // links of a multiple download.
                    stopSelf();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is shown on a new notification id, then the service moves to
                // the next link in the list or stops.
                Log.d("onFailure","server contact failed");
                action = started_action;
                download_link = started_link;
                download_links = started_links;
                position = started_position;
                notification_id++;
                notificationHandler.onDownloadFailed(notification_id);
                downloadNextLink();

            }
        });

    }

    private void downloadNextLink() {
        // Advances only for a MULTIPLE action with links left. With three links, positions 0 and 1
        // move on, and position 2 stops the service.
        if (action != null && action.equalsIgnoreCase(MULTIPLE) && position != download_links.size() - 1) {
            position++;
            download_link = download_links.get(position);
            startDownload();
        } else {
            stopSelf();
        }
    }

    private boolean writeFileToDisk(ResponseBody body) {
        try {
            File savedFilePath = null;

            try {

                // The target path is derived again from download_link, in the same steps as in
                // onResponse.
                File root = filehandler.createFilePath();
                if(download_link.contains("/"))
                {
                    fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/")+1);
                    Log.e("fileNameWithExtention",""+fileNameWithExtension);
                    String fnWithOutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
                    Log.e("fnWithOutExtension",""+fnWithOutExtension);
                    String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".")+1);
                    Log.e("extension",""+extension);
                    String fileName=filehandler.createFileName(fnWithOutExtension,extension);
                    savedFilePath = new File(root, fileName);

                }
                else
                {
                    // Returning here skips the finally block below, so no next link is started.
                    return false;
                }

            } catch (Exception e) {
                // A failure while building the path, such as a name without a dot, skips this link
                // and moves on to the next one or stops.
                downloadNextLink();
                return false;
            }
            InputStream is = null;
            OutputStream os = null;
            FileOutputStream fos = null;
            try {
                // The body is copied in 4096-byte chunks.
                byte[] fileReader = new byte[4096];
                // OkHttp gives -1 when the server sends no length, which makes the progress total
                // slightly negative.
                fileSize = body.contentLength();
                fileSizeDownloaded = 0;
                is = body.byteStream();
                os = new FileOutputStream(savedFilePath);

                File cacheDir = getBaseContext().getCacheDir();
                File tempFile = new File(cacheDir.getPath() + "/" + download_file_name);
                fos = new FileOutputStream(tempFile);

                while (true) {
                    int read = is.read(fileReader);

                    if (read == -1) {
                        os.flush();
                        fos.close();
                        Toast.makeText(this, getString(R.string.file_downloaded)+" "+savedFilePath.getAbsolutePath(), Toast.LENGTH_LONG).show();
                        break;
                    }
                    os.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // Progress is shown in KiB. For example, after two full chunks 8192 bytes have
                    // been read, which shows as 8.0.
                    notificationHandler.updateNotification(notification_id,(fileSizeDownloaded/1024.0),(fileSize/1024.0));

                   Log.d("writeFileToDisk", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                // The completion notification is sent only once the end of the stream is reached.
                notificationHandler.onDownloadComplete(notification_id);
                // The finally block below still runs after this return.
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                return false;
            } finally {
                // Close the streams and go on with the next link, whatever the outcome
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                if (fos != null) {
                    fos.close();
                }

                // In multiple mode the next link is started from here, after this file's streams
                // are closed. The last link instead shows a completion toast and stops the
                // service.
                if(action!=null) {
                    if (action.equalsIgnoreCase(MULTIPLE)) {
                        if (position != download_links.size() - 1) {
                            position++;
                            download_link = download_links.get(position);
                            startDownload();
                        } else {
                            Toast.makeText(this, this.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
                            stopSelf();
                        }
                    }
                    else
                    {
                        stopSelf();
                    }
                }
                else
                {
                    stopSelf();
                }

            }
        } catch (IOException e) {
        }
        // Reached when closing a stream throws an IOException, which the catch above absorbs. Such
        // an exception in the finally block replaces a pending true result.
        return false;
    }

    /**
     * Sends a PDF_VIEW_FAILED local broadcast that carries no extras.
     */
    private void sendFailedMessageToPDFview() {

        Log.d("sender", "Broadcasting message");
        Intent intent = new Intent(PDF_VIEW_FAILED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;

    }


}
