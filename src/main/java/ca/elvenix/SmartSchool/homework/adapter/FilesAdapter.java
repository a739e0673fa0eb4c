/*
 * Shows FilesBean entries as RecyclerView rows, each with a file name and a cancel icon, in one of
 * two modes chosen at construction. In local mode the cancel icon removes the row from the list
 * the adapter owns. In server mode the name is underlined and tinted, the icon is hidden, and
 * tapping the name dismisses the optional dialog and opens WebActivity on the file's server URL.
 * Callers fill the list through addItem and read it back through getItem.
 */
package ca.elvenix.SmartSchool.homework.adapter;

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
import ca.elvenix.SmartSchool.homework.HomeWorkFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Owned by the adapter: addItem copies into it rather than keeping the caller's list, and
     * cancel clicks remove from it directly.
     */
    List<FilesBean> selectedFiles;
    private boolean showAttachmentFromServer = false;
    private boolean isShowOneline = false;
    private HomeWorkFragment homeWorkFragment;
    private AlertDialog alertDialog;

    public FilesAdapter(Context c) {
        context = c;
        selectedFiles = new ArrayList<>();
    }

    public FilesAdapter(Context c, HomeWorkFragment homeWorkFragment) {
        context = c;
        this.homeWorkFragment = homeWorkFragment;
        selectedFiles = new ArrayList<>();
    }


    /**
     * With showAttachmentFromServer true, rows become read-only links and the cancel icon is
     * hidden.
     */
    public FilesAdapter(Context c, boolean showAttachmentFromServer) {
        context = c;
        this.showAttachmentFromServer = showAttachmentFromServer;
        selectedFiles = new ArrayList<>();
    }

    /**
     * The dialog, if given, is dismissed when a file name is tapped, before WebActivity starts.
     */
    public FilesAdapter(Context c, boolean showAttachmentFromServer, AlertDialog alertDialog) {
        context = c;
        this.showAttachmentFromServer = showAttachmentFromServer;
        this.alertDialog = alertDialog;
        selectedFiles = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dataView;
        LayoutInflater inflater = LayoutInflater.from(context);
        dataView = inflater.inflate(R.layout.raw_files, parent, false);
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

            ((DataViewHolder) holder).btnCancel.setVisibility(showAttachmentFromServer ? View.GONE : View.VISIBLE);

            ((DataViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the one captured at bind time
                    // goes stale once earlier rows are removed. NO_POSITION means the row is
                    // already gone or awaiting layout.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedFiles.remove(pos);
                    FilesAdapter.this.notifyItemRemoved(pos);
                    // Rows from pos onward are rebound so their positions refresh. For example,
                    // removing index 1 of three files leaves two, and notifies a removal at 1 and
                    // a change starting at 1.
                    FilesAdapter.this.notifyItemRangeChanged(pos, selectedFiles.size());

                }
            });

            ((DataViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In local mode a tap on the name does nothing.
                    if (showAttachmentFromServer) {

                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }

                        // The link is AppApi.BASE_URL followed directly by the file's path, with
                        // nothing inserted between them.
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", AppApi.BASE_URL + file.getFilePath()));
                    }

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return selectedFiles == null ? 0 : selectedFiles.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call before they
     * show.
     */
    public List<FilesBean> getItem() {
        return selectedFiles;

    }

    /**
     * Clears and then copies, so the caller may reuse or change its list afterward without
     * affecting the rows. An empty list empties the adapter, and a null list makes addAll throw.
     */
    public void addItem(List<FilesBean> selectedFiles) {
        this.selectedFiles.clear();
        this.selectedFiles.addAll(selectedFiles);
        notifyDataSetChanged();
    }

    public void showOneLine(boolean isShowOneline) {
        this.isShowOneline = isShowOneline;
        notifyDataSetChanged();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.btn_cancel)
        ImageView btnCancel;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
