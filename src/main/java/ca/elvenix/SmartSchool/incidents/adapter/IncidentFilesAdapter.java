/*
 * Shows a list of FilesBean attachments as rows with a file name and a cancel icon, working in one
 * of two modes fixed at construction. With showAttachmentFromServer false, rows show plain names
 * and the cancel icon removes that entry from selectedFiles. With it true, names are underlined
 * and colored, the icon is hidden, and tapping a name opens WebActivity on the file's server URL.
 * Callers fill the list through addItem or clearAll and read it back through getItem.
 */
package ca.elvenix.SmartSchool.incidents.adapter;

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
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class IncidentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  Context context;
  /**
   * Backing list for every row, changed in place by the cancel button, addItem and clearAll;
   * getItem hands out this same object.
   */
  List<FilesBean> selectedFiles;
  private boolean showAttachmentFromServer = false;
  private boolean isShowOneline = false;
  /**
   * Optional dialog holding the list; only the three-argument constructor sets it, and it is
   * dismissed before a server file is opened.
   */
  private AlertDialog alertDialog;

  public IncidentFilesAdapter(Context context) {
    this.context = context;
    selectedFiles = new ArrayList<>();
  }

  public IncidentFilesAdapter(Context context, boolean showAttachmentFromServer) {
    this.context = context;
    this.showAttachmentFromServer = showAttachmentFromServer;
    selectedFiles = new ArrayList<>();
  }

  public IncidentFilesAdapter(Context context, boolean showAttachmentFromServer,AlertDialog alertDialog) {
    this.context = context;
    this.showAttachmentFromServer = showAttachmentFromServer;
    this.alertDialog =alertDialog;
    selectedFiles = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_files, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final FilesBean file = selectedFiles.get(position);
    if (holder instanceof DataViewHolder) {
      // Server mode underlines the whole name by spanning from 0 to its length.
      if (showAttachmentFromServer) {
        SpannableString content = new SpannableString(file.getFileName());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((DataViewHolder) holder).txtFileName.setText(content);
        ((DataViewHolder) holder).txtFileName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
      } else
        ((DataViewHolder) holder).txtFileName.setText(file.getFileName());

      ((DataViewHolder) holder).btnCancel.setVisibility(showAttachmentFromServer ? View.GONE : View.VISIBLE);

      ((DataViewHolder) holder).btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time rather than captured at bind, since earlier
          // removals shift rows; NO_POSITION means the row is being removed or not laid out, so
          // the tap is ignored.
          final int pos = holder.getAdapterPosition();
          if (pos == RecyclerView.NO_POSITION)
            return;
          selectedFiles.remove(pos);
          notifyItemRemoved(pos);
          // Rows from pos onward are marked changed so they rebind against the shifted list; e.g.
          // with four files, cancelling pos 1 leaves three and moves the last two up one place.
          notifyItemRangeChanged(pos, selectedFiles.size());
        }
      });
      ((DataViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (showAttachmentFromServer) {
            if(alertDialog!=null&&alertDialog.isShowing())
              alertDialog.dismiss();
            // The URL is AppApi.BASE_URL followed by the file's path, passed to WebActivity under
            // the "url" extra; outside server mode a name tap does nothing.
            context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + file.getFilePath()));
          }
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

  public void clearAll() {
    selectedFiles.clear();
    notifyDataSetChanged();
  }

  /**
   * Replaces rather than appends: the list is cleared before the new entries are copied in.
   */
  public void addItem(List<FilesBean> list) {
    selectedFiles.clear();
    this.selectedFiles.addAll(list);
    notifyDataSetChanged();
  }

  public void showOneLine(boolean b) {
    this.isShowOneline = b;
    notifyDataSetChanged();
  }

  class DataViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_file_name)
    TextView txtFileName;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;

    public DataViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
