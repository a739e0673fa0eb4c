/*
 * Shows staff as cards whose attendance can be marked present, absent, on leave or late, and
 * stores each mark in the row's AttendanceBean. onBindViewHolder wires three ways to change a row:
 * a tap switches between present and absent, a long press switches between on leave and absent,
 * and the toggle group sets any of the four statuses. The icon and the toggles are drawn from the
 * bean's status at bind time, while taps and long presses redraw only the icon. Callers read the
 * edited beans back through getAllStaffInfo, and fallback marks all of them absent.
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
import ca.elvenix.SmartSchool.StaffAttendance.OnStaffSelectedListener;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.StaffAttendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.StaffAttendance.model.StaffAttendanceModel;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StaffAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "StaffAttendanceAdapter";
    /**
     * Rows in display order. The list starts empty and is changed only by addItems and
     * removeItems, which both notify the RecyclerView.
     */
    private List<AttendanceBean> beans;
    private Context context;
    private StaffAttendanceFragment fragment;
    private OnStaffSelectedListener onStaffSelectedListener;
    private int width;
    private int height;
    private List<String> staffIdList = new ArrayList<>();
    private ArrayList<StaffDetailsBean> results;
    ArrayList<StaffDetailsBean> teachersList = new ArrayList<>();
    ArrayList<StaffDetailsBean> staffList = new ArrayList<>();
    List<StaffAttendanceModel> allStaffList = new ArrayList<StaffAttendanceModel>();

    public StaffAttendanceAdapter(Context context, StaffAttendanceFragment fragment) {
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

        // Every row uses the same card layout as the previous-staff list, so the view type
        // argument is not read.
        viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_staff_attendance_pal_list, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each view and listener is set again on every call, because the holder may still show
        // another bean. A null role or name is shown as empty text. The icon is ic_present for
        // PRESENT, ic_leave for ONLEAVE, and ic_normal for anything else, null included.
        final AttendanceBean bean = beans.get(position);
        if (position == 0) staffIdList.clear();
        if (holder instanceof ItemViewHolder) {

            // With a non-empty path, the image is requested from AppApi.BASE_URL plus the path,
            // and the app's AuthToken is sent as a request header. The token is read at bind time.
            // A null or empty path shows the bundled avatar.
            if (bean.getProfilePic()!=null && !bean.getProfilePic().isEmpty()){
                String profileUrl = AppApi.BASE_URL+bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(profileUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStaff);
            } else {
                Glide.with(context).load(R.drawable.avatar).into(((ItemViewHolder) holder).ivStaff);
            }

            ((ItemViewHolder) holder).txt_roletype.setText(bean.getStaffRole() == null ? "" : bean.getStaffRole());
            ((ItemViewHolder) holder).txtStaffName.setText((bean.getStaffFirstName() == null ? "" : bean.getStaffFirstName()) + " " + (bean.getStaffLastName() == null ? "" : bean.getStaffLastName()));
            ((ItemViewHolder) holder).ivSelectionStaff.setImageResource("PRESENT".equalsIgnoreCase(bean.getStatus()) ? R.drawable.ic_present
                    : "ONLEAVE".equalsIgnoreCase(bean.getStatus()) ? R.drawable.ic_leave : R.drawable.ic_normal);


            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tap: PRESENT becomes ABSENT, and anything else, including null, LATE and
                    // ONLEAVE, becomes PRESENT. Only the icon is redrawn; the toggle group shows
                    // the new status the next time the row is bound.
                    if ("PRESENT".equalsIgnoreCase(bean.getStatus())) {
                        bean.setStatus("ABSENT");
                        ((ItemViewHolder) holder).ivSelectionStaff.setImageResource(R.drawable.ic_normal);
                    } else {
                        bean.setStatus("PRESENT");
                        ((ItemViewHolder) holder).ivSelectionStaff.setImageResource(R.drawable.ic_present);
                    }
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press: null becomes ABSENT here and then, not being ONLEAVE, ends as
                    // ONLEAVE. ONLEAVE goes back to ABSENT, and PRESENT, ABSENT and LATE all go to
                    // ONLEAVE.
                    if (bean.getStatus() == null) {
                        bean.setStatus("ABSENT");
                    }
                    if ("ONLEAVE".equalsIgnoreCase(bean.getStatus())) {
                        bean.setStatus("ABSENT");
                        ((ItemViewHolder) holder).ivSelectionStaff.setImageResource(R.drawable.ic_normal);
                    } else {
                        bean.setStatus("ONLEAVE");
                        ((ItemViewHolder) holder).ivSelectionStaff.setImageResource(R.drawable.ic_leave);
                    }

                    // Returning true consumes the long press, so the tap listener does not also
                    // run for it.
                    return true;
                }
            });

            ((ItemViewHolder) holder).grb_attendance.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
                // Replaced on each bind, so it writes into the bean now at this position. An id
                // other than the four toggles leaves the status as it is.
                @Override
                public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                    if (checkedId == R.id.choice_pr) {
                        bean.setStatus("PRESENT");
                    } else if (checkedId == R.id.choice_ab) {
                        bean.setStatus("ABSENT");
                    } else if (checkedId == R.id.choice_le) {
                        bean.setStatus("ONLEAVE");
                    } else if (checkedId == R.id.choice_la) {
                        bean.setStatus("LATE");
                    }
                }
            });

            // Checks the toggle that matches the saved status, ignoring case. A null or unknown
            // status clears the group, so a recycled row shows no earlier choice.
            if ("PRESENT".equalsIgnoreCase(bean.getStatus())) {
                ((ItemViewHolder) holder).choice_pr.setChecked(true);
            } else if ("ONLEAVE".equalsIgnoreCase(bean.getStatus())) {
                ((ItemViewHolder) holder).choice_le.setChecked(true);
            } else if ("ABSENT".equalsIgnoreCase(bean.getStatus())) {
                ((ItemViewHolder) holder).choice_ab.setChecked(true);
            } else if ("LATE".equalsIgnoreCase(bean.getStatus())) {
                ((ItemViewHolder) holder).choice_la.setChecked(true);
            } else {
                ((ItemViewHolder) holder).grb_attendance.clearCheck();
            }
        }
    }

    public List<AttendanceBean> getAllStaffInfo()
    {
        // Returns the adapter's own list, not a copy, so every tap, long press and toggle change
        // above is visible to the caller.
        return beans;
    }

    /**
     * Marks every bean ABSENT and skips a null list. It does not notify the RecyclerView, so
     * visible rows keep their old icon and toggles until they are bound again.
     */
    public void fallback() {
        if (beans != null) {
            for (AttendanceBean bean : beans) {
                bean.setStatus("ABSENT");
            }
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

    public void addItems(List<AttendanceBean> beans) {
        // Sorts the caller's list in place, ignoring case, and needs a non-null first name on
        // every bean. Only the new batch is sorted before it is appended: with Zoe shown, adding
        // Bob and Amy gives Zoe, Amy, Bob.
        Collections.sort(beans, new Comparator<AttendanceBean>() {
            @Override
            public int compare(AttendanceBean beans, AttendanceBean t1) {
                return beans.getStaffFirstName().compareToIgnoreCase(t1.getStaffFirstName());
            }
        });

        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one card. ButterKnife.bind fills them through
     * StaffAttendanceAdapter$ItemViewHolder_ViewBinding when the holder is built.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view_staff)
        CircularImageView ivStaff;
        @BindView(R.id.iv_Selection_staff)
        ImageView ivSelectionStaff;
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

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public void removeItems() {
        // After this call, the next addItems sorts its batch into an empty list, so the whole list
        // is in name order.
        beans.clear();
        notifyDataSetChanged();
    }

    private void setSubmitEnable() {
        if (staffIdList != null && staffIdList.size() > 0) {
            if (onStaffSelectedListener != null) {
                onStaffSelectedListener.onStaffEnabled(true, staffIdList);
            }
        } else {
            if (onStaffSelectedListener != null) {
                onStaffSelectedListener.onStaffEnabled(false, staffIdList);
            }
        }
    }
}
