/*
 * Lists staff with a profile photo and attendance counts in a RecyclerView. addItem copies a
 * StaffHistoryBean list into beans and redraws. onCreateViewHolder inflates
 * row_staff_attendance_history into a StudentViewHolder bound by ButterKnife, and onBindViewHolder
 * loads the photo with Glide and writes the name and each counter over the total. Photo requests
 * go to AppApi.BASE_URL plus the bean's picture path and carry the app's AuthToken header, so
 * SmartSchoolApp must be set up before rows bind.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.StaffAttendanceHistoryResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;

    private StaffAttendanceFragment attendanceFragment;

    private List<StaffAttendanceHistoryResponse.StaffHistoryBean> beans;

    public StaffHistoryAdapter(Context context, StaffAttendanceFragment attendanceFragment) {
        this.context = context;
        this.attendanceFragment = attendanceFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(context).inflate(R.layout.row_staff_attendance_history,parent,false);
        return new StaffHistoryAdapter.StudentViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StaffHistoryAdapter.StudentViewHolder) {

            // Do data binding here
            final StaffAttendanceHistoryResponse.StaffHistoryBean bean = beans.get(position);
            String myImageUrl;

            // A null or empty picture path takes the else branch. Loading the placeholder there
            // matters because holders are recycled; without it, a reused row would keep the
            // previous staff member's photo.
            if (bean.getProfilepic() != null && !bean.getProfilepic().isEmpty()) {
                myImageUrl = AppApi.BASE_URL + bean.getProfilepic();
                // The token is read once here, while the headers are built, and sent as an
                // AuthToken header with the image request.
                GlideUrl authedFileUrl = new GlideUrl(myImageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(authedFileUrl).into(((StudentViewHolder) holder).myImageView);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((StudentViewHolder) holder).myImageView);
            }
            // Row total across the four counters. For example, present 20, absent 2, late 1 and on
            // leave 1 give 24, and the texts read 20/24, 2/24, 1/24 and 1/24. The concatenation
            // runs before String.valueOf, so nothing is divided and a zero total prints 0/0.
            int total=bean.getPresent()+ bean.getAbsent()+bean.getLate()+bean.getOnleave();



            ((StudentViewHolder) holder).txtName.setText(bean.getFirstname() + " " + bean.getLastname());
            ((StudentViewHolder) holder).txtMobile.setText(bean.getId());
            ((StudentViewHolder) holder).txtPresent.setText(String.valueOf(bean.getPresent()+"/"+total));
            ((StudentViewHolder) holder).txtAbsent.setText(String.valueOf(bean.getAbsent()+"/"+total));
            ((StudentViewHolder) holder).txtLate.setText(String.valueOf(bean.getLate()+"/"+total));
            ((StudentViewHolder) holder).txt_onleave.setText(String.valueOf(bean.getOnleave()+"/"+total));


            ((StudentViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero when beans is null; otherwise the row count that addItem last stored.
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<StaffAttendanceHistoryResponse.StaffHistoryBean> bean) {
        // Clearing and then adding replaces the rows instead of appending. The elements are
        // copied, so later changes to the caller's list do not reach the adapter. A null list
        // makes addAll throw.
        beans.clear();
        beans.addAll(bean);
        notifyDataSetChanged();

    }

    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_staff_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_staff_name)
        TextView txtName;
        @BindView(R.id.txt_staff_email)
        TextView txtEmail;
        @BindView(R.id.txt_staff_mobile)
        TextView txtMobile;
        @BindView(R.id.rl_staff_MainBox)
        RelativeLayout rlMainBox;
        @BindView(R.id.txt_staff_present)
        TextView txtPresent;
        @BindView(R.id.txt_staff_absent)
        TextView txtAbsent;
        @BindView(R.id.txt_staff_late)
        TextView txtLate;
        @BindView(R.id.txt_staff_onleave)
        TextView txt_onleave;



        View view;

        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

        }
    }


}
