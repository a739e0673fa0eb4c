/*
 * Backs a RecyclerView list of the students in a past attendance record: each row shows a name, a
 * photo and a status icon, and taps on a row cycle its status. addItem replaces and sorts the
 * rows. onBindViewHolder fills a row and attaches a tap handler that writes the new status into
 * the row's AttendanceBean, and getAllStudentListInfo copies the beans, with their current
 * statuses, into PostAttendanceParams.StudentInfoLIstBean objects. The static isEditable flag,
 * shared by every instance, decides whether rows take taps and must be set before rows are bound.
 */
package ca.elvenix.SmartSchool.attendance.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnPreviousStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.attendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.attendance.model.PostAttendanceParams;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreviousAttendanceStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AttendanceBean> beans;
    private List<PostAttendanceParams> studentIdList = new ArrayList<>();

    private Context context;
    private String studentId;
    /**
     * Screen size in pixels, read once in the constructor.
     */
    private int width, height;
    /**
     * Static, so one value governs every instance of this adapter; it is read only at holder
     * creation and at bind, so a change shows only after rows are rebound.
     */
    public static boolean isEditable;
    /**
     * Its value after a tap picks the status: 0 is PRESENT, 1 is LATE, 2 is ABSENT. tapped holds
     * the ids of the rows tapped so far.
     */
    int counter = 0;
    private Set<String> tapped = new HashSet<>();
    private OnPreviousStudentSelectedListener onPreviousStudentSelectedListener;

    public PreviousAttendanceStudentListAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

    }

    /**
     * Inflated without attaching to parent, since RecyclerView adds the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviousStudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type check, so position must lie within beans.
        final AttendanceBean bean = beans.get(position);

        if (holder instanceof PreviousStudentViewHolder) {
            // Shows the first name alone, or "First Last" when both names are non-empty. With no
            // first name, the text is cleared.
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((PreviousStudentViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
                    ((PreviousStudentViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((PreviousStudentViewHolder) holder).txtStudentName.setText("");
            }
            // The photo URL is AppApi.BASE_URL with the bean's path appended as is, and the
            // request carries the current AuthToken as a header; with no path the no_image
            // drawable is loaded, which also replaces any photo left in a recycled row.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String profilePic = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(profilePic, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(((PreviousStudentViewHolder) holder).ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((PreviousStudentViewHolder) holder).ivStudentImg);
            }
            // The status must not be null. Matching ignores case, and any value other than PRESENT
            // or LATE shows the absent icon.
            if (bean.getAttendanceStatus().equalsIgnoreCase("PRESENT")) {
                ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
            } else if (bean.getAttendanceStatus().equalsIgnoreCase("LATE")) {
                ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_late_full);
            } else {
                ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_absent_full);
            }

            ((PreviousStudentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row's first tap starts the counter from 0, later taps from the row's own
                    // status. It wraps 2 back to 0, so each row's taps give LATE, ABSENT, PRESENT,
                    // LATE, and so on.
                    counter = tapped.add(bean.getStudentId()) ? 0 : bean.getAttendanceStatus().equalsIgnoreCase("PRESENT") ? 0 : bean.getAttendanceStatus().equalsIgnoreCase("LATE") ? 1 : 2;
                    // Traced: on a later tap of a row whose status is LATE, counter starts at 1,
                    // becomes 2 and the row turns ABSENT; on a first tap it becomes 1, LATE,
                    // whatever the row showed.
                    counter++;
                    // ABSENT is 2, so its increment gives 3, which wraps to 0, PRESENT.
                    if (counter > 2) counter = 0;
                    if (counter == 0) {
                        ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                        // The status goes straight into the bean held in beans, so it survives a
                        // rebind and is what getAllStudentListInfo returns; no notify call is made
                        // because the icon is set directly here.
                        bean.setAttendanceStatus("PRESENT");
                    } else if (counter == 1) {
                        ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_late_full);
                        bean.setAttendanceStatus("LATE");
                    } else if (counter == 2) {
                        ((PreviousStudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_absent_full);
                        bean.setAttendanceStatus("ABSENT");
                    }
                }
            });
            ((PreviousStudentViewHolder) holder).itemView.setClickable(isEditable);
        }
    }


    /**
     * Returns one entry per row in the sorted display order, with statuses as changed by taps; an
     * adapter with no rows gives an empty list.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {
        List<PostAttendanceParams.StudentInfoLIstBean> infoLIstBeans = new ArrayList<>();
        for (AttendanceBean bean : beans) {
            {
                PostAttendanceParams.StudentInfoLIstBean studentInfoLIstBean = new PostAttendanceParams.StudentInfoLIstBean();
                studentInfoLIstBean.setProfilePic(bean.getProfilePic());
                studentInfoLIstBean.setFirstName(bean.getFirstName());
                studentInfoLIstBean.setLastName(bean.getLastName());
                studentInfoLIstBean.setStudentId(bean.getStudentId());
                studentInfoLIstBean.setAttendanceStatus(bean.getAttendanceStatus());
                infoLIstBeans.add(studentInfoLIstBean);
            }
        }
        return infoLIstBeans;
    }


    int updateIndex;

    /**
     * Stores position in updateIndex and does nothing else.
     */
    private void getPosition(int position) {
        updateIndex = position;
    }

    /**
     * Replaces all rows. The caller's list is sorted in place by first name, ignoring case, and a
     * null first name sorts as empty.
     */
    public void addItem(List<AttendanceBean> list) {
        // tapped is not cleared here, so a student id tapped before a reload takes its next status
        // from its current one instead of starting at LATE.
        beans.clear();

        Collections.sort(list, new Comparator<AttendanceBean>() {
            @Override
            public int compare(AttendanceBean bean_smart, AttendanceBean t1) {
                String first = bean_smart.getFirstName() == null ? "" : bean_smart.getFirstName();
                String second = t1.getFirstName() == null ? "" : t1.getFirstName();
                // Example: "bob" and "Alice" compare ignoring case, so Alice comes first; a null
                // first name, read as empty, comes before any non-empty one.
                return first.compareToIgnoreCase(second);
            }
        });
        beans.addAll(list);
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void setOnPreviousStudentSelectedListener(OnPreviousStudentSelectedListener onStudentSelectedListener) {
        this.onPreviousStudentSelectedListener = onStudentSelectedListener;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears studentIdList and redraws; statuses already changed in beans stay as they are.
     */
    public void fallBack() {
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks every bean as editable today and redraws; onBindViewHolder here does not read that
     * flag, so row taps still follow isEditable.
     */
    public void setAllEditable() {
        for (AttendanceBean bean : beans) {
            bean.setTodayEditable(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Its four fields are filled by ButterKnife.bind through
     * PreviousAttendanceStudentListAdapter$PreviousStudentViewHolder_ViewBinding.
     */
    class PreviousStudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public PreviousStudentViewHolder(View v) {
            super(v);
            // Must run before ivSelection is used below.
            ButterKnife.bind(this, v);
            // The static isEditable is read when this holder is created and again at each bind.
            v.setClickable(isEditable);
            ivSelection.setClickable(isEditable);
        }
    }
}
