/*
 * Shows server attachments as rows that can be downloaded through DownloadService and then opened
 * in another app. Tapping the download icon records the file's full URL in downloadingLinks,
 * switches the row to a progress state and starts the service. When a download finishes,
 * updateFileStatus attaches the local file and extension to the matching FilesBean and rebinds. A
 * row whose FilesBean has an output file shows the open button, which passes file and extension to
 * filelauncher to pick a MIME type and start a viewer through a FileProvider URI.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.homework.HomeWorkFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<FilesBean> selectedFiles;
    /**
     * Only changes how the name is drawn: underlined and tinted when true, plain when false.
     */
    private boolean showAttachmentFromServer = false;
    private boolean isShowOneline = false;
    private HomeWorkFragment homeWorkFragment;
    /**
     * Set when any download finishes and never cleared. From then on, every bound row that is not
     * still downloading resets its download controls to the idle icon.
     */
    private boolean isDownloading = false;
    /**
     * Holds the full download URLs (AppApi.BASE_URL plus file path) started from this adapter and
     * not yet reported finished. Rows are matched against this same string on bind.
     */
    private final Set<String> downloadingLinks = new HashSet<>();
    private AlertDialog alertDialog;
    ArrayList<FilesBean> beans;

    public NewFilesAdapter(Context c) {
        context = c;
        selectedFiles = new ArrayList<>();
    }

    public NewFilesAdapter(Context c, HomeWorkFragment homeWorkFragment) {
        context = c;
        this.homeWorkFragment = homeWorkFragment;
        selectedFiles = new ArrayList<>();
    }


    public NewFilesAdapter(Context c, boolean showAttachmentFromServer) {
        context = c;
        this.showAttachmentFromServer = showAttachmentFromServer;
        selectedFiles = new ArrayList<>();
    }

    public NewFilesAdapter(Context c, boolean showAttachmentFromServer, AlertDialog alertDialog) {
        context = c;
        this.showAttachmentFromServer = showAttachmentFromServer;
        this.alertDialog = alertDialog;
        selectedFiles = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dataView;
        LayoutInflater inflater = LayoutInflater.from(context);
        dataView = inflater.inflate(R.layout.raw_new_files, parent, false);
        return new DataViewHolder(dataView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FilesBean file = selectedFiles.get(position);
        if (holder instanceof DataViewHolder) {
            if (showAttachmentFromServer) {

                if (file.getFileName() != null) {
                    SpannableString spanString = new SpannableString(file.getFileName());
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    ((DataViewHolder) holder).txtFileName.setText(spanString);
                    ((DataViewHolder) holder).txtFileName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                }
            } else {
                ((DataViewHolder) holder).txtFileName.setText(file.getFileName());
            }

            // An ongoing download takes precedence over the reset rule. If neither case applies,
            // the three download views keep whatever state the reused row or the layout gave them.
            if (downloadingLinks.contains(AppApi.BASE_URL + file.getFilePath())) {
                ((DataViewHolder) holder).txt_download.setVisibility(View.VISIBLE);
                ((DataViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((DataViewHolder) holder).ic_download.setVisibility(View.GONE);
            } else if (isDownloading) {
                ((DataViewHolder) holder).txt_download.setVisibility(View.GONE);
                ((DataViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((DataViewHolder) holder).ic_download.setVisibility(View.VISIBLE);
            }
            // Runs after the download checks, so a finished file shows the open button in place of
            // the download controls even if its URL is still in downloadingLinks.
            if (file.getOutputFile() != null) {
                ((DataViewHolder) holder).btn_open.setVisibility(View.VISIBLE);
                ((DataViewHolder) holder).ic_download.setVisibility(View.GONE);
                ((DataViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((DataViewHolder) holder).txt_download.setVisibility(View.GONE);
            } else {
                ((DataViewHolder) holder).btn_open.setVisibility(View.GONE);
            }


            ((DataViewHolder) holder).btn_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // updateFileStatus sets both fields together, so a tap before the download
                    // ends does nothing.
                    if ((file.getOutputFile() != null) && file.getExtension() != null)
                        filelauncher(file.getOutputFile(), file.getExtension());
                }
            });


            ((DataViewHolder) holder).ic_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DataViewHolder) holder).ic_download.setVisibility(View.GONE);
                    ((DataViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((DataViewHolder) holder).txt_download.setVisibility(View.VISIBLE);
                    // Recorded before the service starts so that rebinding this row, for example
                    // after scrolling, keeps the progress state.
                    downloadingLinks.add(AppApi.BASE_URL + file.getFilePath());
                    // The service gets the full URL under "download_link" and the "action" extra
                    // set to "single".
                    context.startService(new Intent(context, DownloadService.class)
                            .putExtra("download_link", AppApi.BASE_URL + file.getFilePath())
                            .putExtra("action", "single"));
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return selectedFiles == null ? 0 : selectedFiles.size();
    }

    public List<FilesBean> getItem() {
        return selectedFiles;

    }

    /**
     * Keeps the caller's list itself, not a copy, so updateFileStatus writes output files into the
     * caller's FilesBean objects. A null list shows zero rows because getItemCount checks for it.
     */
    public void addItem(List<FilesBean> selectedFiles) {
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();
    }

    /**
     * Removes the URL from downloadingLinks, then gives the first file whose full URL matches,
     * ignoring case, its output file and extension. For example, BASE_URL + "hw/a.PDF" matches a
     * file with path "hw/a.pdf". It then sets isDownloading and rebinds every row, so rows that
     * are not downloading reset their controls. If no file matches, only the set and the flag
     * change.
     */
    public void updateFileStatus(String url, File file, String extension) {
        downloadingLinks.remove(url);
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (url.equalsIgnoreCase(AppApi.BASE_URL + selectedFiles.get(i).getFilePath())) {
                selectedFiles.get(i).setOutputFile(file);
                selectedFiles.get(i).setExtension(extension);
                break;
            }
        }
        isDownloading = true;
        notifyDataSetChanged();
    }

    public void showOneLine(boolean isShowOneline) {
        this.isShowOneline = isShowOneline;
        notifyDataSetChanged();
    }


    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.ic_download)
        ImageView ic_download;
        @BindView(R.id.btn_open)
        Button btn_open;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.txt_download)
        TextView txt_download;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void filelauncher(File destinationPath, String extention) {
        String extension;
        try {
            if (extention.contains("doc") || extention.contains("docx")) {
                // Word document
                extension = "application/msword";
            } else if (extention.contains("pdf")) {
                // PDF file
                extension = "application/pdf";
            } else if (extention.contains("ppt") || extention.contains("pptx")) {
                // Powerpoint file
                extension = "application/vnd.ms-powerpoint";
            } else if (extention.contains("xls") || extention.contains("xlsx")) {
                // Excel file
                extension = "application/vnd.ms-excel";
            } else if (extention.contains("zip") || extention.contains("rar")) {
                // Archive file
                extension = extention.contains("rar") ? "application/x-rar-compressed" : "application/zip";
            } else if (extention.contains("rtf")) {
                // RTF file
                extension = "application/rtf";
            } else if (extention.contains("wav") || extention.contains("mp3")) {
                // WAV audio file
                extension = "audio/x-wav";
            } else if (extention.contains("gif")) {
                // GIF file
                extension = "image/gif";
            } else if (extention.contains("jpg") || extention.contains("jpeg") || extention.contains("png")) {
                // Image file
                extension = "image/*";
            } else if (extention.contains("txt")) {
                // Text file
                extension = "text/plain";
            } else if (extention.contains("3gp") || extention.contains("mpg") || extention.contains("mpeg") || extention.contains("mpe") || extention.contains("mp4") || extention.contains("avi")) {
                // Video files
                extension = "video/*";
            } else {
                // Unknown extension: let the user pick any application
                extension = "*/*";
            }
            // The authority must match a provider declared for the app, and the file must lie
            // under one of that provider's configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException, which is not caught here.
            Uri uri = FileProvider.getUriForFile(context, "ca.elvenix.SmartSchool.provider", destinationPath);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, extension);
            // The read and write grants let the receiving app use the content URI without its own
            // storage permission.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Starting an activity from a Context that is not an Activity requires a new task, and
            // context here is only typed as Context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * For a content URI the MIME type comes from the ContentResolver. Otherwise it comes from the
     * URL's lowercased extension through MimeTypeMap, so a file URI ending in ".PDF" gives
     * application/pdf. Either path can return null when the type is unknown.
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }
}
