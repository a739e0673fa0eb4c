/*
 * Shows staff attendance records in a RecyclerView, one card per AttendanceBean, each with a
 * four-way toggle group for present, absent, on leave and late. addItems sorts each new batch by
 * first name and appends it. onBindViewHolder fills a recycled card from the bean at that position
 * and wires the toggles to write the chosen status back into that bean. getAllStaffInfo hands the
 * same edited list back to the caller. isClickable is read on every bind, so a change to it shows
 * only in rows bound afterwards.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.OnPreviousStaffSelectedListener;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.StaffAttendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviousStaffListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "PrevStaffAttndAdapter";
    /**
     * Rows in display order. The list starts empty and is changed only by addItems and
     * removeItems, and both of them call notifyDataSetChanged.
     */
    private List<AttendanceBean> beans;
    private Context context;
    private StaffAttendanceFragment fragment;
    private OnPreviousStaffSelectedListener onPreviousStaffSelectedListener;
    private int width;
    private int height;
    private String studentId;
    ArrayList<AttendanceBean> allStaffList = new ArrayList<AttendanceBean>();
    int updateIndex;
    /**
     * Whether the four status toggles accept taps. It is false by default, so rows are read-only
     * until a caller sets it and the rows are bound again.
     */
    public boolean isClickable = false;

    public PreviousStaffListAdapter(Context context, StaffAttendanceFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every row uses the same card layout, so the view type argument is not read.
        viewHolder = new PreviousStaffListAdapter.PreviousStudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_staff_attendance_pal_list, viewGroup, false));
        return viewHolder;
    }

    public void addItems(List<AttendanceBean> beans) {
        // Sorts the caller's list in place, ignoring case, and needs a non-null first name on
        // every bean. Only the new batch is sorted: with Zoe already shown, adding Bob and Amy
        // gives Zoe, Amy, Bob.
        Collections.sort(beans, new Comparator<AttendanceBean>() {
            @Override
            public int compare(AttendanceBean beans, AttendanceBean t1) {
                return beans.getStaffFirstName().compareToIgnoreCase(t1.getStaffFirstName());
            }
        });

        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // A recycled holder may still show another bean, so every view and listener below is set
        // again on each call.
        final AttendanceBean data = beans.get(position);

        if (viewHolder instanceof PreviousStudentViewHolder) {
            PreviousStudentViewHolder holder = (PreviousStudentViewHolder) viewHolder;
            holder.choice_ab.setClickable(isClickable);
            holder.choice_le.setClickable(isClickable);
            holder.choice_pr.setClickable(isClickable);
            holder.choice_la.setClickable(isClickable);

            // A null or empty picture path falls back to the bundled avatar. Otherwise the path is
            // appended to AppApi.BASE_URL.
            if (data.getProfilePic()!=null && !data.getProfilePic().isEmpty()){
                Glide.with(context).load(AppApi.BASE_URL+data.getProfilePic()).into(holder.ivStaffImg);

            } else {
                Glide.with(context).load(R.drawable.avatar).into(holder.ivStaffImg);

            }
            holder.txt_roletype.setText(data.getStaffRole());
            holder.txtStaffName.setText(data.getStaffFirstName() + " " + data.getStaffLastName());

            // The listener is replaced on each bind, so it always writes into the bean now at this
            // position. A checked id other than the four toggles leaves the status unchanged.
            holder.grb_attendance.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                    if (checkedId == R.id.choice_pr) {
                        data.setStatus("PRESENT");
                    } else if (checkedId == R.id.choice_ab) {
                        data.setStatus("ABSENT");
                    } else if (checkedId == R.id.choice_le) {
                        data.setStatus("ONLEAVE");
                    } else if (checkedId == R.id.choice_la) {
                        data.setStatus("LATE");
                    }
                }
            });

            // Shows the saved status, matched without regard to case. The status must not be null
            // at this point. Any other text clears the group, so a recycled row does not keep the
            // previous staff member's choice.
            if (data.getStatus().equalsIgnoreCase("PRESENT")) {
                holder.choice_pr.setChecked(true);
            } else if (data.getStatus().equalsIgnoreCase("ONLEAVE")) {
                holder.choice_le.setChecked(true);
            } else if (data.getStatus().equalsIgnoreCase("ABSENT")) {
                holder.choice_ab.setChecked(true);
            } else if (data.getStatus().equalsIgnoreCase("LATE")) {
                holder.choice_la.setChecked(true);
            } else {
                holder.grb_attendance.clearCheck();
            }

        }
    }

    /**
     * Holds the views of one card. ButterKnife.bind fills them through
     * PreviousStaffListAdapter$PreviousStudentViewHolder_ViewBinding.
     */
    class PreviousStudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view_staff)
        CircularImageView ivStaffImg;
        @BindView(R.id.iv_Selection_staff)
        ImageView ivSelection;
        @BindView(R.id.txt_StaffName)
        TextView txtStaffName;
        @BindView(R.id.main_Linear)
        CardView mainLinear;
        @BindView(R.id.grb_attendance)
        SingleSelectToggleGroup grb_attendance;
        @BindView(R.id.choice_pr)
        CircularToggle choice_pr;
        @BindView(R.id.choice_ab)
        CircularToggle choice_ab;
        @BindView(R.id.choice_le)
        CircularToggle choice_le;
        @BindView(R.id.choice_la)
        CircularToggle choice_la;
        @BindView(R.id.txt_roletype)
        TextView txt_roletype;

        public PreviousStudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as zero rows.
        if (beans == null) {
            count = 0;
        } else {
            count = beans.size();
        }
        return count;
    }

    public void removeItems() {
        // After this call, the next addItems sorts its batch into an empty list, so the whole list
        // ends up in name order.
        beans.clear();
        notifyDataSetChanged();
    }

    public List<AttendanceBean> getAllStaffInfo()
    {
        // Returns the adapter's own list, not a copy. Statuses set through the toggles are
        // therefore visible to the caller, and any change the caller makes alters the rows.
        return beans;
    }

    private void getPosition(int updateIndex) {
        this.updateIndex = updateIndex;
    }

    public void setOnPreviousStaffSelectedListener(OnPreviousStaffSelectedListener onPreviousStaffSelectedListener) {
        this.onPreviousStaffSelectedListener = onPreviousStaffSelectedListener;
    }
}
