/*
 * Shows a list of certificate entries in a RecyclerView, one row per entry showing its file's name
 * or path beside a remove button, and opens the file in WebActivity when its name is tapped.
 * addItem replaces the list wholesale, getItem reads it back, and pressing a row's remove button
 * shrinks it in place, so the adapter and whoever passed the list share one mutable list. The
 * showAttachmentFromServer flag, fixed at construction, switches rows between a read-only server
 * view (underlined names, no remove button) and an editable view showing paths with a remove
 * button.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class CertificatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * Starts as an empty list in every constructor. addItem swaps in the caller's list object
     * itself, so removals made here are visible to the caller, and getItem returns that same
     * object.
     */
    List<StudentCompleteDetailsBean.CertificateBean> selectedFiles;
    /**
     * When true, rows show the server file name underlined and hide the remove button. It has no
     * setter, so it keeps the value passed to the constructor.
     */
    private boolean showAttachmentFromServer = false;
    private boolean isShowOneline = false;
    private AlertDialog alertDialog;

    public CertificatesAdapter(Context context, String s) {

        this.context = context;
        selectedFiles = new ArrayList<>();
    }

    public CertificatesAdapter(Context context, boolean showAttachmentFromServer) {

        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        selectedFiles = new ArrayList<>();
    }

    public CertificatesAdapter(Context context, boolean showAttachmentFromServer, AlertDialog alertDialog) {

        this.context = context;
        this.showAttachmentFromServer = showAttachmentFromServer;
        this.alertDialog = alertDialog;
        selectedFiles = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same raw_files row layout.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_files, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The file is captured here for the name-click listener below, so a tap uses the entry
        // that was bound at this position.
        final FilesBean file = selectedFiles.get(position).getFileInfo();

        if (holder instanceof DataViewHolder) {

            // In server mode the row falls back to the file path when the name is null or empty;
            // outside server mode the path is always shown.
            if (showAttachmentFromServer) {
                if (file.getFileName() != null && !file.getFileName().isEmpty()) {
                    SpannableString spanString = new SpannableString(file.getFileName());
                    // The underline covers the whole name, from index 0 to its length.
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);

                    ((DataViewHolder) holder).txtFileName.setText(spanString);
                    ((DataViewHolder) holder).txtFileName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

                } else {
                    ((DataViewHolder) holder).txtFileName.setText(file.getFilePath());
                }
            } else {
                ((DataViewHolder) holder).txtFileName.setText(file.getFilePath());
            }

            ((DataViewHolder) holder).btnCancel.setVisibility(showAttachmentFromServer ? View.GONE : View.VISIBLE);

            ((DataViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time because removals shift rows after
                    // binding. NO_POSITION means the row is no longer backed by the adapter's
                    // data, and the click is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedFiles.remove(pos);
                    notifyItemRemoved(pos);
                    // Rebinds the rows from pos onward so their captured files and positions match
                    // the shortened list. For example, with four entries, cancelling index 1
                    // leaves three and refreshes starting at 1.
                    notifyItemRangeChanged(pos, selectedFiles.size());
                }
            });


            ((DataViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only entries with a non-empty name open, even though the URL is built from
                    // the path: AppApi.BASE_URL followed by the file path, so a path certs/a.pdf
                    // becomes BASE_URL + "certs/a.pdf".
                    if (file.getFileName() != null && file.getFileName().length() > 0) {

                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + file.getFilePath()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which addItem(null) would install, counts as zero rows.
        return selectedFiles == null ? 0 : selectedFiles.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_file_name)
        TextView txtFileName;

        @BindView(R.id.btn_cancel)
        ImageView btnCancel;

        public DataViewHolder(View itemView) {
            super(itemView);
            // Fills txtFileName and btnCancel through the
            // CertificatesAdapter$DataViewHolder_ViewBinding lookups for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public List<StudentCompleteDetailsBean.CertificateBean> getItem() {
        return selectedFiles;
    }

    public void addItem(List<StudentCompleteDetailsBean.CertificateBean> list) {
        this.selectedFiles = list;
        // A full rebind is needed because the new list may differ at every position.
        notifyDataSetChanged();
    }

    public void showOneLine(boolean isOneLIne) {
        // Stores the flag and triggers a full rebind of all rows.
        this.isShowOneline = isOneLIne;
        notifyDataSetChanged();
    }
}
