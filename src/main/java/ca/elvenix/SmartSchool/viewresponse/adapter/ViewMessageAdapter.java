/*
 * Shows school communication items in a RecyclerView, mixing month header rows and message rows,
 * chosen by each item's type value. Callers fill or empty the list through addItem and clear.
 * onBindViewHolder then fills each message row with student photo, name, grade, date, title,
 * unread counter and attached files. Each item keeps an expanded flag that the View More link
 * toggles, and makeOtherCollapsed then clears the flag on every other item and redraws. Binding
 * reads the flag to show either the full message and file list or a one-line preview with the
 * first file's name.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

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
import ca.elvenix.SmartSchool.chat.ChatActivity;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.web.WebActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<SchoolCommunication> beans;

    /**
     * An item whose type equals 1 becomes a header row. Any other type value becomes a message
     * row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Emptied and refilled with the current item's files each time a row with files is bound. The
     * collapsed preview reads its first entry for the file name.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();

    /**
     * Replaced by a new FilesAdapter every time a row with files is bound, so it holds only the
     * most recently bound row's adapter.
     */
    private FilesAdapter filesAdapter;

    public ViewMessageAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_VIEW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so header items get the header layout and all
        // others get the message layout.
        if (viewType == TYPE_VIEW) {
            return new ViewMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_view_respond, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final SchoolCommunication bean = beans.get(position);
        if (holder instanceof ViewMessageViewHolder) {
            ViewMessageViewHolder viewHolder = (ViewMessageViewHolder) holder;


            // A counter of 0 hides the badge. Any other value, for example 3, shows it with the
            // text "3".
            viewHolder.counter.setVisibility(bean.getCounter() == 0 ? View.GONE : View.VISIBLE);
            viewHolder.counter.setText(String.valueOf(bean.getCounter()));

            // A non-empty picture path is joined to the server base URL. A null or empty path
            // shows the placeholder drawable instead.
            if (bean.getStudentProfilePic() != null && !bean.getStudentProfilePic().isEmpty()) {
                try {
                    String completeUrl = AppApi.BASE_URL + bean.getStudentProfilePic();

                    // The image request carries the app's auth token in an AuthToken header, which
                    // the server may require for profile pictures.
                    GlideUrl glideUrl = new GlideUrl(completeUrl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                    Glide.with(context).load(glideUrl).into(((ViewMessageViewHolder) holder).ivStudentImg);
                } catch (Exception e){
                    // If building the request throws, the row still shows the placeholder rather
                    // than an empty image.
                    Glide.with(context).load(R.drawable.no_image).into(viewHolder.ivStudentImg);
                }
            } else {
                Glide.with(context).load(R.drawable.no_image).into(viewHolder.ivStudentImg);
            }


            // Null names are replaced separately. With both null, the text is a space, then the
            // separating space, then nothing, giving two spaces.
            viewHolder.txtTitle.setText((bean.getStudentFirstName() == null ? " " : bean.getStudentFirstName())
                    + " " + (bean.getStudentLastName() == null ? "" : bean.getStudentLastName()));

            // Reformats the server timestamp from the ISO-like pattern to day, short month name
            // and year for display.
            String date = (DateFunction.ConvertDate(bean.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
            // With grade id 3 and class id 2 this shows "Grade 3 - Class 2".
            viewHolder.txtGrade.setText("Grade " + bean.getGradeId() + " - Class " + bean.getClassId());
            viewHolder.txtMsg.setText(bean.getTitle());

            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The item goes into the intent as the "object" extra. The next line casts
                    // context to HomeActivity, so this adapter must be built with that activity as
                    // its context.
                    context.startActivity(new Intent(context, ChatActivity.class).putExtra("object", bean));
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
            viewHolder.txtDate.setText(date);

            if (bean.getFiles() != null && bean.getFiles().size() > 0) {

                // The inner file list gets a fresh layout manager and adapter on each bind,
                // because recycled holders may have held another item's files. Nested scrolling is
                // off so the outer list does the scrolling.
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.recyclerView.setNestedScrollingEnabled(false);
                filesAdapter = new FilesAdapter(context, true);

                viewHolder.recyclerView.setAdapter(filesAdapter);

                selectedFiles.clear();
                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    selectedFiles.addAll(bean.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                // Without files, View More is hidden here and the inner list is detached. The
                // collapsed branch below may still show View More after the message is measured.
                viewHolder.txtViewMore.setVisibility(View.GONE);
                viewHolder.recyclerView.setAdapter(null);
            }

            // A recycled holder may have been cut to one line by an earlier bind. Resetting first
            // lets the message be measured at full length.
            viewHolder.txtMsg.setMaxLines(Integer.MAX_VALUE);

            // Expanded rows show the whole message and the full file list, and swap the single
            // file name for the list.
            if (bean.isExpanded()) {
                viewHolder.txtViewMore.setVisibility(View.VISIBLE);
                viewHolder.txtViewMore.setText("View Less");

                viewHolder.txtMsg.setMaxLines(Integer.MAX_VALUE);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.txtFileName.setVisibility(View.GONE);


            } else {


                if (bean.getFiles() != null && bean.getFiles().size() > 1) {

                    // Line count is only known after layout, so the check runs in a pre-draw
                    // callback. The callback removes itself first, so it fires once per bind.
                    viewHolder.txtMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // runs once the layout has been built
                                    if (((ViewMessageViewHolder) holder).txtMsg.getLineCount() > 1) {
                                        ((ViewMessageViewHolder) holder).txtMsg.setMaxLines(1);
                                    }

                                    // Returning false cancels this draw pass, so the row is laid
                                    // out again with the new line limit before anything is drawn.
                                    return false;
                                }
                            });
                    // With two or more files, View More stays visible whatever the message length,
                    // because the extra files are hidden until the row is expanded.
                    viewHolder.txtViewMore.setVisibility(View.VISIBLE);
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles.size() > 0 && selectedFiles.get(0).getFileName() != null) {
                        viewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }
                } else if (bean.getFiles() != null && bean.getFiles().size() > 0) {

                    // With exactly one file, its name is always shown, and View More appears only
                    // if the message wraps past one line.
                    viewHolder.txtViewMore.setVisibility(View.GONE);
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.txtFileName.setVisibility(View.VISIBLE);
                    if (selectedFiles.size() > 0 && selectedFiles.get(0).getFileName() != null) {
                        viewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    }

                    viewHolder.txtMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // runs once the layout has been built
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
                    // With no files, all file views are hidden, and View More depends only on
                    // whether the message wraps.
                    viewHolder.txtViewMore.setVisibility(View.GONE);
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.txtFileName.setVisibility(View.GONE);

                    viewHolder.txtMsg.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((ViewMessageViewHolder) holder).txtMsg.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // runs once the layout has been built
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
                // Every collapsed row gets this label. Whether it is visible was set by the branch
                // above or is set later by its pre-draw callback.
                viewHolder.txtViewMore.setText("View More");
            }


            viewHolder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The file name link opens the first file's path, joined to the base URL, in
                    // the in-app web view.
                    if (bean.getFiles() != null && bean.getFiles().size() > 0)
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getFiles().get(0).getFilePath()));

                }
            });
            viewHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggling flips only this item's flag. makeOtherCollapsed then clears every
                    // other item's flag and redraws, so after a tap at most this row is expanded.
                    bean.setExpanded(!bean.isExpanded());
                    // The holder's current adapter position is used rather than the bound
                    // position, which can be stale after list changes.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            // A null month leaves the header text as it was.
            if (bean.getMonth() != null)
                ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }

    }

    /**
     * Replaces the whole list rather than appending, then redraws every row.
     */
    public void addItem(List<SchoolCommunication> items) {
        beans.clear();
        beans.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Every index except pos is set to collapsed. pos keeps the flag its caller just set. For
     * example, with three items and pos 1, items 0 and 2 collapse.
     */
    private void makeOtherCollapsed(int pos) {
        for (int index = 0; index < beans.size(); index++) {
            if (index != pos) {
                beans.get(index).setExpanded(false);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Returns 0 if beans is null, otherwise the list size.
        return beans == null ? 0 : beans.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    class ViewMessageViewHolder extends RecyclerView.ViewHolder {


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
        @BindView(R.id.counter)
        TextView counter;

        /**
         * Keeps the row's root view so the whole row can take the click that opens the chat.
         */
        View mView;

        public ViewMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }
}
