/*
 * Shows a list of FilesBean as RecyclerView rows in one of two modes fixed at construction. In the
 * editable mode, each row shows a cancel button that removes its file from the list. In the server
 * mode, the cancel button is hidden and a non-empty name is underlined and opens WebActivity at
 * BASE_URL plus the file path. addItem stores the caller's list itself and getItem returns it, so
 * removals also change the caller's list.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<FilesBean> selectedFiles;
    /**
     * Defaults to the editable mode when the one-argument constructor is used.
     */
    private boolean showAttachmentFromServer = false;
    /**
     * Optional; when present and showing, it is dismissed before a file link opens.
     */
    private AlertDialog alertDialog;
    private boolean isShowOneline = false;

    public FilesAdapter(Context context) {
        this.context = context;
        selectedFiles = new ArrayList<>();
    }

    public FilesAdapter(Context context, boolean showAttachmentFromServer) {
        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        selectedFiles = new ArrayList<>();
    }

    public FilesAdapter(Context context, boolean showAttachmentFromServer, AlertDialog alertDialog) {
        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        this.alertDialog = alertDialog;
        selectedFiles = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so viewType is ignored.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_files, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FilesBean file = selectedFiles.get(position);
        if (holder instanceof DataViewHolder) {
            if (showAttachmentFromServer) {
                // Only a non-empty name gets the underline and primary-dark colour; a null or
                // empty name is set as is.
                if (file.getFileName() != null && !file.getFileName().isEmpty()) {
                    SpannableString spannableString = new SpannableString(file.getFileName());
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                    ((DataViewHolder) holder).txtFileName.setText(spannableString);
                    ((DataViewHolder) holder).txtFileName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                } else {
                    ((DataViewHolder) holder).txtFileName.setText(file.getFileName());
                }
            } else {
                ((DataViewHolder) holder).txtFileName.setText(file.getFileName());
            }
            ((DataViewHolder) holder).btnCancel.setVisibility(showAttachmentFromServer ? View.GONE : View.VISIBLE);

            ((DataViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because earlier removals shift rows. If
                    // the holder is no longer attached, getAdapterPosition returns -1, remove
                    // throws, and the catch returns before any notify call.
                    final int removedPosition = holder.getAdapterPosition();
                    try {
                        if (selectedFiles != null) {
                            selectedFiles.remove(removedPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // notifyItemRemoved animates the gap, then rows from the removed index onward
                    // are rebound. For example, removing index 1 of four files leaves three, and
                    // rows from position 1 get the next positions.
                    notifyItemRemoved(removedPosition);
                    notifyItemRangeChanged(removedPosition, selectedFiles.size());
                }
            });

            ((DataViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showAttachmentFromServer) {

                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        // Tapping a name does nothing in the editable mode; in the server mode,
                        // the URL is BASE_URL followed by the file's relative path.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL+file.getFilePath()));
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, since addItem can store null.
        return selectedFiles == null ? 0 : selectedFiles.size();
    }

    public List<FilesBean> getItem() {
        return selectedFiles;
    }

    /**
     * Replaces the backing list by reference rather than appending, then rebinds every row.
     */
    public void addItem(List<FilesBean> selectedFiles) {
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.btn_cancel)
        ImageView btnCancel;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void showOneLine(boolean isShowOneline) {
        this.isShowOneline = isShowOneline;
        notifyDataSetChanged();
    }
}
