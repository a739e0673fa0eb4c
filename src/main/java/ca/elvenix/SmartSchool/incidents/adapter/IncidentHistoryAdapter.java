/*
 * Shows incident history as one list mixing month header rows and incident rows, picked by each
 * IncidentBean's type. Incident rows show the first student's photo, name and class, the incident
 * text and its attachments. They start collapsed: the text is cut to one line after layout and
 * only the first attachment's name is shown, while an expanded row shows the full text and a
 * nested FilesAdapter list. Tapping View More or View Less flips that bean's expanded flag,
 * collapses every other bean and rebinds the whole list, so at most one row is open. Tapping a row
 * opens IncidentDetailsActivity with its bean.
 */
package ca.elvenix.SmartSchool.incidents.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.incidents.IncidentDetailsActivity;
import ca.elvenix.SmartSchool.incidents.model.IncidentBean;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class IncidentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_VIEW = 0;
  private static final int TYPE_HEADER = 1;
  Context context;
  List<IncidentBean> beans;
  /**
   * Scratch list shared by all rows: each incident row bind that has attachments clears it and
   * refills it with that bean's attachments before passing it to the row's FilesAdapter.
   */
  private List<FilesBean> selectedFiles = new ArrayList<>();
  /**
   * Holds only the FilesAdapter created by the most recent bind that had attachments.
   */
  private FilesAdapter filesAdapter;

  public IncidentHistoryAdapter(Context context) {
    this.context = context;
    beans = new ArrayList<>();
  }

  @Override
  public int getItemViewType(int position) {
    // Any type other than 1 maps to TYPE_VIEW, e.g. types 0 and 2 both give an incident row, so
    // onCreateViewHolder only sees 0 or 1.
    return beans.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_VIEW;
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_VIEW) {
      return new ViewMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_incidents, parent, false));
    }
    if (viewType == TYPE_HEADER) {
      return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
    }
    // Not reached through getItemViewType, which yields only TYPE_VIEW or TYPE_HEADER.
    return null;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final IncidentBean bean = beans.get(position);
    if (holder instanceof ViewMessageViewHolder) {

      // Only the first student in the list is shown; with no students the row is reset to a
      // placeholder image and empty texts, so a recycled view doesn't keep another incident's
      // student.
      if (bean.getStudents() != null && bean.getStudents().size() > 0) {
        if (bean.getStudents() != null && bean.getStudents().get(0).getProfilePic() != null && !bean.getStudents().get(0).getProfilePic().isEmpty()) {

          String profilePicUrl = AppApi.BASE_URL + bean.getStudents().get(0).getProfilePic();
          // The photo request carries the app's AuthToken as a header, and its URL is BASE_URL
          // plus the student's profile path.
          GlideUrl glideUrl = new GlideUrl(profilePicUrl, new LazyHeaders.Builder()
            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
            .build());
          Glide.with(context).load(glideUrl).into(((ViewMessageViewHolder) holder).ivStudentImg);
        } else
          Glide.with(context).load(R.drawable.no_image).into(((ViewMessageViewHolder) holder).ivStudentImg);
        String Details = "Grade : " + bean.getStudents().get(0).getGradeId() + " Section - " + bean.getStudents().get(0).getClassId();
        ((ViewMessageViewHolder) holder).txtGrade.setText(Details);
        ((ViewMessageViewHolder) holder).txt_studentname.setText(bean.getStudents().get(0).getFirstName());
      } else {
        Glide.with(context).load(R.drawable.no_image).into(((ViewMessageViewHolder) holder).ivStudentImg);
        ((ViewMessageViewHolder) holder).txtGrade.setText("");
        ((ViewMessageViewHolder) holder).txt_studentname.setText("");
      }


      if (bean.getTitle() != null) {
        ((ViewMessageViewHolder) holder).txtTitle.setText(bean.getTitle());
      }
      if (bean.getDateOfIncident() != null) {
        ((ViewMessageViewHolder) holder).txtDate.setText(bean.getDateOfIncident());
      }
      if (bean.getDetailsOfIncident() != null) {
        ((ViewMessageViewHolder) holder).txtMsg.setText(bean.getDetailsOfIncident());
      }
      ((ViewMessageViewHolder) holder).counter.setVisibility(View.GONE);


      if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
        ((ViewMessageViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((ViewMessageViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
        filesAdapter = new FilesAdapter(context, true);
        ((ViewMessageViewHolder) holder).recyclerView.setAdapter(filesAdapter);

        // Cleared first so selectedFiles holds only this bean's attachments and none from the
        // previously bound row.
        selectedFiles.clear();
        if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
          selectedFiles.addAll(bean.getAttachments());
        }
        filesAdapter.addItem(selectedFiles);
      } else {
        ((ViewMessageViewHolder) holder).recyclerView.setAdapter(null);
        ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
      }

      ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
      // maxLines was reset to unlimited just above, so a recycled view clamped to one line can
      // measure its full text; expanded rows keep it unlimited and show the full attachment list
      // instead of the single name.
      if (bean.isExpanded()) {
        ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
        ((ViewMessageViewHolder) holder).txtViewMore.setText("View Less");
        ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
        ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
        ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.GONE);
      } else {
        // Collapsed with two or more attachments: View More always shows, the list is hidden, only
        // the first file name appears, and the text is clipped to one line if it wraps.
        if (bean.getAttachments() != null && bean.getAttachments().size() > 1) {
          ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                // Remove listener so it only runs once
                ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                // The line count is known only after layout, which is why this runs in a pre-draw
                // callback; the listener is removed first so it fires once per bind.
                int line = ((ViewMessageViewHolder) holder).txtMsg.getLineCount();
                if (line > 1) {
                  ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                }
                // Returning false cancels this frame so it is redrawn with the new maxLines,
                // avoiding a flash of the full text.
                return false;
              }
            }
          );

          ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
          ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
          ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
          // selectedFiles here is this bean's attachments, filled earlier in the same bind, since
          // this branch needs a non-empty attachment list.
          if (selectedFiles != null && selectedFiles.size() > 0) {
            ((ViewMessageViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
          }

        } else if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {

          ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
          ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
          ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
          if (selectedFiles != null && selectedFiles.size() > 0) {
            ((ViewMessageViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
          }
          ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                // Remove listener so it only runs once
                ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                int line = ((ViewMessageViewHolder) holder).txtMsg.getLineCount();
                // With exactly one attachment, View More depends on the text: e.g. a message
                // wrapping to 3 lines shows View More and is cut to 1 line, while a one-line
                // message hides it.
                if (line > 1) {
                  ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                  ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                } else {
                  ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                }
                return false;
              }
            }
          );
        } else {
          ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
          ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
          ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.GONE);
          ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                // Remove listener so it only runs once
                ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                int line = ((ViewMessageViewHolder) holder).txtMsg.getLineCount();
                // No attachments: the same rule applies, and View More appears only when the text
                // wraps past one line.
                if (line > 1) {
                  ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                  ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                } else {
                  ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                }
                return false;
              }
            }
          );
        }


        ((ViewMessageViewHolder) holder).txtViewMore.setText("View More");
      }

      ((ViewMessageViewHolder) holder).txtViewMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Flip this bean first, then collapse every other bean; the full rebind applies the new
          // expanded flags to all visible rows.
          bean.setExpanded(!bean.isExpanded());
          makeOtherCollapsed(holder.getAdapterPosition());
        }
      });
      ((ViewMessageViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The whole bean goes in as the "object" extra, so IncidentBean must be Serializable or
          // Parcelable for this putExtra call to compile.
          context.startActivity(new Intent(context, IncidentDetailsActivity.class).putExtra("object", bean));
        }
      });

    } else if (holder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
    }
  }

  /**
   * Appends to the existing beans, unlike IncidentFilesAdapter.addItem, which replaces its list,
   * then rebinds every row.
   */
  public void addItem(List<IncidentBean> list) {
    beans.addAll(list);
    notifyDataSetChanged();
  }

  private void makeOtherCollapsed(int position) {
    for (int i = 0; i < beans.size(); i++) {
      // Skips the clicked position so its just-toggled flag survives; e.g. with row 2 open,
      // tapping View More on row 5 opens 5 and closes 2.
      if (i != position)
        beans.get(i).setExpanded(false);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return beans == null ? 0 : beans.size();
  }

  class ViewMessageViewHolder extends RecyclerView.ViewHolder {

    View mView;
    @BindView(R.id.iv_StudentImg)
    CircularImageView ivStudentImg;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_view_more)
    TextView txtViewMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_file_name)
    TextView txtFileName;
    @BindView(R.id.txt_studentname)
    TextView txt_studentname;

    @BindView(R.id.counter)
    TextView counter;

    public ViewMessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // mView keeps the whole row so the bind can attach the open-details click to it.
      this.mView = itemView;
    }
  }

  class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_month)
    TextView txtMonth;

    HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
