/*
 * Lists the students offered for transfer and keeps a single-choice selection among them. addItem
 * replaces the rows, and onBindViewHolder fills each row from its StudentAcademicBean, with the
 * photo fetched through Glide under the AuthToken header. A tap calls setSelection, which clears
 * every bean's flag, sets the tapped one and redraws, then passes the bean to the fragment's
 * setSelectedStudentUI. getSelectedStudent reads the flags back later. The flags live on the bean
 * objects themselves, which are shared with the caller of addItem.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.transfer_student.ITransferStudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TransferStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Hex colour placed into the font tag that getColoredSpanned builds.
     */
    String color = "#055995";
    private Context context;
    private List<StudentAcademicBean> beans;
    private ITransferStudentFragment fragment;
    String gradeId;


    public TransferStudentAdapter(Context context, ITransferStudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is ignored. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_transfer_students, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // A non-empty path is appended to the server base URL and loaded with the session's
            // AuthToken header. A null or empty path loads no_image instead, which also replaces a
            // photo left over in a recycled row.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context)
                        .load(glideUrl)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }

            // With both names present this shows "First Last", and with no last name just the
            // first. With no first name the view is cleared.
            if (bean.getFirstName() != null) {
                ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null) {
                    ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((ItemViewHolder) holder).txtStudentName.setText("");
            }
            // For grade 5, class 2 this yields <font color=#055995>   Grade Id: 5-2</font>. The
            // result is stored in the field only, and no view receives it.
            gradeId = getColoredSpanned("   Grade Id: " + bean.getGradeId() + "-" + bean.getClassId(), color);
            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) + " : " + bean.getStudentId()));


            // The listener captures this bind's position and bean. setSelection redraws the whole
            // list. The icon is then set directly on this holder, and since the tapped bean is now
            // selected, it gets the green tick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    fragment.setSelectedStudentUI(bean);

                    if (bean.isSelected()) {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
                    } else {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
                    }
                }
            });

            // The icon is set on every bind because a recycled holder keeps the previous row's
            // icon. Resource 0 clears it.
            if (bean.isSelected()) {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
            } else {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
            }

            ((ItemViewHolder) holder).txtPending.setText("Grade Id: " + bean.getGradeId() + "-" + bean.getClassId());
            ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
            ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_email), null, null, null);

        }

    }

    /**
     * Wraps text in an HTML font tag. For example, ("Hi", "#055995") gives <font
     * color=#055995>Hi</font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();

    }

    /**
     * Replaces rather than appends. Old rows are cleared, result is copied in, and one full redraw
     * follows. A null result makes addAll throw.
     */
    public void addItem(List<StudentAcademicBean> result) {
        beans.clear();
        beans.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Returns the first bean whose flag is set. With none selected, it returns a new empty bean
     * rather than null, so callers must check its contents.
     */
    public StudentAcademicBean getSelectedStudent() {
        StudentAcademicBean selectedStudent = new StudentAcademicBean();
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isSelected()) {
                    return beans.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedStudent;
    }

    /**
     * Every flag is cleared, then only the given position is set. For a position outside the list,
     * the exception is caught and printed after the clearing, so nothing stays selected and no
     * redraw is requested.
     */
    public void setSelection(int position) {
        try {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setSelected(false);
            }
            beans.get(position).setSelected(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;

        @BindView(R.id.txt_pending)
        TextView txtPending;

        @BindView(R.id.txt_student_id)
        TextView txtStudentId;

        @BindView(R.id.img_select_promote)
        ImageView img_select_promote;


        public ItemViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
