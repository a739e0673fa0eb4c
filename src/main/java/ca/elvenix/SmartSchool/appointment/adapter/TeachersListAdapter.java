/*
 * Adapts a list of StaffDetailsBean to cells built from the student attendance row layout.
 * onBindViewHolder writes the name, loads the picture with Glide and draws the tick from the
 * bean's selected flag. Selection lives in the beans rather than in the views, so a recycled cell
 * redraws correctly and getSelectedStaffsList reads the current ticks. addItem and clear change
 * the backing list and redraw every row. The screen width read in the constructor sizes every
 * cell.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the staff chosen for an appointment: picture, name and a tick. Tapping the tick leaves a
 * member out of the booking without removing the row.
 */
public class TeachersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<StaffDetailsBean> beans;
    /**
     * Screen width in pixels, read once in the constructor and not refreshed for as long as this
     * adapter lives.
     */
    private int width;

    public TeachersListAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);
        final StaffViewHolder staffViewHolder = (StaffViewHolder) holder;

        // A null first name becomes empty and a null or empty last name is skipped. First name
        // "Ann" with no last name shows "Ann"; a missing first name with a last name leaves a
        // leading space.
        String name = bean.getFirstName() != null ? bean.getFirstName() : "";
        if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
            name = name + " " + bean.getLastName();
        }
        staffViewHolder.txtStaffName.setText(name);

        if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
            // Profile paths are relative: the base URL is prefixed, and the current session token
            // is sent in an AuthToken header with the image request.
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + bean.getProfilePic(),
                    new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
            Glide.with(context).load(glideUrl).into(staffViewHolder.ivStaffImg);
        } else {
            // Rows without a picture still go through Glide, so a recycled view's earlier image is
            // replaced by the placeholder.
            Glide.with(context).load(R.drawable.no_image).into(staffViewHolder.ivStaffImg);
        }

        staffViewHolder.ivSelection.setImageResource(bean.isSelected() ? R.drawable.ic_present : R.drawable.ic_normal);
        // Toggles the bean directly and repaints only this cell's icon, with no notify call. The
        // listener is set anew on every bind, so a recycled holder always acts on its current
        // bean.
        staffViewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelected(!bean.isSelected());
                staffViewHolder.ivSelection.setImageResource(bean.isSelected() ? R.drawable.ic_present : R.drawable.ic_normal);
            }
        });
    }

    /**
     * Appends the given staff; they arrive chosen from the staff dialog.
     */
    public void addItem(List<StaffDetailsBean> list) {
        // Appends rather than replaces, so passing the same staff twice shows them twice;
        // notifyDataSetChanged then redraws all rows.
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Every row shown, chosen or not. The beans are the adapter's own.
     */
    public List<StaffDetailsBean> getVisibleStaff() {
        // The returned list is a copy, so adding or removing entries leaves the adapter's list
        // untouched. Flipping a bean's selected flag, however, changes what its cell shows on the
        // next bind.
        return new ArrayList<>(beans);
    }

    /**
     * The rows still ticked, as a serializable list.
     */
    public ArrayList<StaffDetailsBean> getSelectedStaffsList() {
        // Filters in display order; when nothing is ticked the result is an empty list, never
        // null.
        ArrayList<StaffDetailsBean> selected = new ArrayList<>();
        for (StaffDetailsBean bean : beans) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class StaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        CircularImageView ivStaffImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStaffName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        /**
         * On a screen 1080 pixels wide each cell is 1080 / 7 = 154 pixels; integer division drops
         * the remainder.
         */
        StaffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Seven cells fit across the screen, as in the student grid.
            mainLinear.setLayoutParams(new LinearLayout.LayoutParams(width / 7, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
