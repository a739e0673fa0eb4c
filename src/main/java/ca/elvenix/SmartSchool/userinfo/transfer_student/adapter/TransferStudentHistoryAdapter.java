/*
 * Lists students from the transfer history in the same row layout as the transfer adapter, showing
 * photo, name, student id and grade-class line. A tap does not select here. Instead it opens
 * ViewTranStudentActivity with the row's bean in the "object" extra. setSelection and
 * getSelectedStudents still manage the selected flags stored on the beans, but onBindViewHolder
 * never draws the selection icon.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student.adapter;

import android.content.Context;
import android.content.Intent;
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
import ca.elvenix.SmartSchool.userinfo.transfer_student.viewtran_student.ViewTranStudentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TransferStudentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    String color = "#055995";
    private Context context;
    private List<StudentAcademicBean> beans;
    private ITransferStudentFragment fragment;
    String gradeId;


    public TransferStudentHistoryAdapter(Context context, ITransferStudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same row layout as TransferStudentAdapter, so the binder needs the same
        // five ids.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_transfer_students, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // The photo path is appended to the server base URL and fetched with the AuthToken
            // header. A null or empty path shows no_image, overwriting any photo from a recycled
            // row.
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
            // first. With no first name the text is cleared.
            if (bean.getFirstName() != null) {
                ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null) {
                    ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((ItemViewHolder) holder).txtStudentName.setText("");
            }
            // For grade 3, class 1 this stores <font color=#055995>   Grade Id: 3-1</font> in the
            // field. Nothing displays it.
            gradeId = getColoredSpanned("   Grade Id: " + bean.getGradeId() + "-" + bean.getClassId(), color);
            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) + " : " + bean.getStudentId()));


            // The bean captured at bind time is sent to the detail screen under the key "object",
            // so that screen must read the same key.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, ViewTranStudentActivity.class);
                    i.putExtra("object", bean);
                    context.startActivity(i);

                }
            });


            ((ItemViewHolder) holder).txtPending.setText("Grade Id: " + bean.getGradeId() + "-" + bean.getClassId());
            ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
            ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_email), null, null, null);

        }

    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();

    }

    /**
     * Clears the current rows before copying result in, so each call fully replaces the list. A
     * null result makes addAll throw.
     */
    public void addItem(List<StudentAcademicBean> result) {
        beans.clear();
        beans.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Collects every bean whose flag is set, in list order. If none is set, the list is empty. Any
     * exception is swallowed and whatever was collected so far is returned.
     */
    public List<StudentAcademicBean> getSelectedStudents() {
        List<StudentAcademicBean> selectedStudents = new ArrayList<>();
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isSelected()) {
                    selectedStudents.add(beans.get(i));
                }
            }
        } catch (Exception e) {
        }
        return selectedStudents;
    }

    /**
     * Clears all flags, then sets only the given position. An out-of-range position throws after
     * the clearing, and the catch swallows it silently, leaving nothing selected and skipping the
     * redraw.
     */
    public void setSelection(int position) {
        try {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setSelected(false);
            }
            beans.get(position).setSelected(true);
            notifyDataSetChanged();
        } catch (Exception e) {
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
