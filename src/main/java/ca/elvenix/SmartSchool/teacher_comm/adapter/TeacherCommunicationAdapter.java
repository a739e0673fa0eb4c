/*
 * Shows SchoolCommunication items as month header rows or message rows, choosing per item from its
 * type, where 1 means header. addItem appends items and stores the teacher id that a tapped
 * message row passes to the chat screen. A message row shows the student picture, fetched with an
 * AuthToken header, along with the name, date, grade and class, title, unread counter and attached
 * files in a nested list. Pressing View More or View Less toggles a row, then collapses every
 * other row and rebinds the whole list. selectedFiles and filesAdapter are shared by all rows and
 * are reset on each bind of a row that has files.
 */
package ca.elvenix.SmartSchool.teacher_comm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.teacher_comm.chat.TeacherCommunicationChatActivity;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.web.WebActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommunicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType maps an item type of 1 to TYPE_HEADER and any other value, such as 0 or 2,
     * to TYPE_VIEW.
     */
    private final static int TYPE_VIEW = 0;
    private final static int TYPE_HEADER = 1;
    /**
     * Shared by every message row. Each bind of a row with files clears it and refills it from
     * that row's bean just before the collapsed file name reads its first entry.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    List<SchoolCommunication> beans;
    Context context;
    /**
     * A new FilesAdapter replaces this on each bind of a row with files, so it holds the one
     * created most recently.
     */
    private FilesAdapter filesAdapter;
    /**
     * Set by addItem and sent as the "teacher_id" extra; it stays null until addItem has been
     * called.
     */
    private String teacherId;

    /**
     * The context inflates rows, loads images, reads strings and starts activities. A row tap
     * casts it to HomeActivity, so a tap from any other context throws ClassCastException.
     */
    public TeacherCommunicationAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType() == 1) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_VIEW) {
            return new ViewMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_view_respond, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }

        // getItemViewType only returns the two types above, so this is not reached for types it
        // produced.
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // bean is final so the click listeners below capture the item bound at this moment.
        final SchoolCommunication bean = beans.get(position);

        if (holder instanceof ViewMessageViewHolder) {


            ((ViewMessageViewHolder) holder).counter.setVisibility(bean.getCounter() == 0 ? View.GONE : View.VISIBLE);
            ((ViewMessageViewHolder) holder).counter.setText(String.valueOf(bean.getCounter()));

            // The picture path is relative to AppApi.BASE_URL and the request carries the app's
            // auth token. A null or empty path loads the placeholder instead, which also replaces
            // any image left on a recycled holder.
            if (bean.getStudentProfilePic() != null && !bean.getStudentProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + bean.getStudentProfilePic();
                GlideUrl url = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context)
                        .load(url)
                        .into(((ViewMessageViewHolder) holder).ivStudentImg);
            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ViewMessageViewHolder) holder).ivStudentImg);
            }

            // The title is the first name alone, or "first last" when a last name exists. With no
            // first name the text is cleared.
            if (bean.getStudentFirstName() != null) {

                ((ViewMessageViewHolder) holder).txtTitle.setText(bean.getStudentFirstName());

                if (bean.getStudentLastName() != null) {
                    ((ViewMessageViewHolder) holder).txtTitle.setText(bean.getStudentFirstName() + " " + bean.getStudentLastName());
                }
            } else {
                ((ViewMessageViewHolder) holder).txtTitle.setText("");
            }

            if (bean.getCreatedDate() != null && !bean.getCreatedDate().isEmpty()) {
                // Reformats from yyyy-MM-dd to day, short month name and year. A null or empty
                // date clears the text.
                String date = DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((ViewMessageViewHolder) holder).txtDate.setText(date);
            } else {
                ((ViewMessageViewHolder) holder).txtDate.setText("");
            }

            // Both ids are needed. For example, grade 5 and class 2 give the localized Grade
            // label, then "5 - ", then the Class label and "2"; if either id is null the text is
            // cleared.
            if (bean.getGradeId() != null && bean.getClassId() != null) {
                ((ViewMessageViewHolder) holder).txtGrade.setText(context.getString(R.string.Grade) + " " + bean.getGradeId() + " - " + context.getString(R.string.Class) + " " + bean.getClassId());
            } else {
                ((ViewMessageViewHolder) holder).txtGrade.setText("");
            }
            if (bean.getTitle() != null) {
                ((ViewMessageViewHolder) holder).txtMsg.setText(bean.getTitle());
            } else {
                ((ViewMessageViewHolder) holder).txtMsg.setText("");
            }

            ((ViewMessageViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the whole bean as "object" along with teacherId. After the activity
                    // starts, the custom transition is applied through HomeActivity.
                    context.startActivity(new Intent(context, TeacherCommunicationChatActivity.class)
                            .putExtra("object", bean)
                            .putExtra("teacher_id", teacherId)
                    );
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
            // Each bind with files gets a fresh vertical layout manager and adapter, with nested
            // scrolling off so the outer list scrolls. Without files the adapter is removed and
            // View More is hidden, so a recycled holder does not show the files of an earlier row.
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                ((ViewMessageViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ((ViewMessageViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                filesAdapter = new FilesAdapter(context, true);
                ((ViewMessageViewHolder) holder).recyclerView.setAdapter(filesAdapter);
                // Clearing first keeps only this bean's files in the shared list.
                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size() > 0)
                    selectedFiles.addAll(bean.getFiles());
                filesAdapter.addItem(selectedFiles);
            } else {
                ((ViewMessageViewHolder) holder).recyclerView.setAdapter(null);
                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
            }

            ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
            // Max lines are reset before this branch so a recycled holder does not keep an earlier
            // one-line limit. An expanded row shows the full title and the full file list, hides
            // the single file name and offers View Less.
            if (bean.isExpanded()) {
                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                ((ViewMessageViewHolder) holder).txtViewMore.setText("View Less");
                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(Integer.MAX_VALUE);
                ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.GONE);
            } else {

                // With more than one file, View More always shows because the remaining files are
                // hidden. The title is cut to one line only if its layout needs more.
                if (bean.getFiles() != null && bean.getFiles().size() > 1) {

                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            // The line count is known only after layout, so it is checked in a
                            // pre-draw pass. The listener removes itself first so it runs once per
                            // bind.
                            if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                            }
                            // Returning false cancels this drawing pass so the row is drawn with
                            // the new line limit.
                            return false;
                        }
                    });
                    ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                    ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    // The shared list was just refilled from this bean, so its first entry is this
                    // row's first file.
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        ((ViewMessageViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles != null && selectedFiles.size() > 0)
                        ((ViewMessageViewHolder) holder).txtFileName.setText(selectedFiles.get(0).getFileName());
                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            // With one file, View More appears only for a long title. For example,
                            // a title that wraps to two lines is cut to one and gets View More,
                            // while a one-line title hides it.
                            if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                            } else {
                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                } else {
                    ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtFileName.setVisibility(View.GONE);
                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Without files, View More is likewise needed only to reveal a title
                            // longer than one line.
                            if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.VISIBLE);
                                ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                            } else {
                                ((ViewMessageViewHolder) holder).txtViewMore.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
                }
                ((ViewMessageViewHolder) holder).txtViewMore.setText("View More");
            }

            ((ViewMessageViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the first file's BASE_URL-relative path in WebActivity. The check
                    // makes a tap on a row with no files do nothing.
                    if (bean.getFiles() != null && bean.getFiles().size() > 0)
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", AppApi.BASE_URL + bean.getFiles().get(0).getFilePath()));
                }
            });
            ((ViewMessageViewHolder) holder).txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle runs before the others are collapsed. getAdapterPosition gives
                    // the holder's current position; if it returns -1 (no position), every item is
                    // collapsed, including this one.
                    bean.setExpanded(!bean.isExpanded());
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * Appends rather than replaces, so calling twice with the same list shows its items twice.
     * teacherId is overwritten on each call, and the whole list is redrawn.
     */
    public void addItem(List<SchoolCommunication> list,String teacherId) {
        this.teacherId = teacherId;
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind. mView is the row's root, which takes
     * the tap that opens the chat.
     */
    class ViewMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.counter)
        TextView counter;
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
        View mView;

        public ViewMessageViewHolder(View view) {
            super(view);
            // Binding must run in the constructor because onBindViewHolder uses these fields at
            // once; a missing id throws here.
            ButterKnife.bind(this, view);
            mView = view;
        }
    }

    /**
     * Header rows use only the month text set in onBindViewHolder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * For example, with four items and View More tapped at position 2, bean 2 keeps its new state
     * and beans 0, 1 and 3 collapse. Then every row rebinds, so at most the tapped row stays
     * expanded.
     */
    private void makeOtherCollapsed(int adapterPosition) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != adapterPosition) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header and message items count alike, since both come from beans.
        return beans == null ? 0 : beans.size();
    }
}
