/*
 * Turns a list of alert records into RecyclerView rows. getItemViewType picks header or card from
 * each record's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. For a card, the person comes from a JSON string in the record's attribute map, parsed with
 * Gson into a student or a staff bean. The other card fields are plain strings read from that map
 * through valueOf. addItem is the only way rows enter, and it replaces the whole list and redraws.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only history of leave and early-release requests, students' or staff's, with month header
 * rows (model type 1). Each card shows whom the request was for (studentAcademicInfo or
 * staffDetailsInfo), its kind, days, reason and outcome (approvalStatus, with rejectReason).
 */
public class LeaveRequestHistotyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEADER equals the model type value that marks a month row, so getItemViewType can
     * compare the record's type with it directly.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private List<AlertsDetailsModel> beans;
    /**
     * Used both to inflate rows and as the owner of the Glide requests for profile pictures.
     */
    private Context context;

    /**
     * The fragment is the screen that shows the history; the rows call nothing on it.
     */
    public LeaveRequestHistotyListAdapter(Context context, Fragment fragment) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 is drawn as a card, including unexpected values.
        return beans.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlertsDetailsModel bean = beans.get(position);

        // Header rows show only the month, and the return keeps the card code below from casting a
        // header holder.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
            return;
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.txt_date.setText(bean.getAlertDate());
        // Each value starts empty and every view is set on every bind. A recycled holder therefore
        // never keeps text from the record it showed before, even when the attribute map or a key
        // is missing.
        String name = "", id = "", grade = "", picture = null;
        boolean staff = false;
        String status = "", reason = "", rejectReason = "", start = "", end = "";

        if (bean.getAttributeMap() != null) {
            // Because of the else-if, a record with studentAcademicInfo is treated as a student
            // even if it also has staffDetailsInfo.
            if (bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                StudentAcademicBean student = new Gson().fromJson(bean.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                if (student != null) {
                    name = join(student.getFirstName(), student.getLastName());
                    id = student.getStudentId() != null ? student.getStudentId() : "";
                    // The grade shows only when both parts exist; for example, grade 5 with class
                    // B gives "5 B", and if either part is null the text stays empty.
                    grade = student.getGradeId() != null && student.getClassId() != null ? student.getGradeId() + " " + student.getClassId() : "";
                    picture = student.getProfilePic();
                }
            } else if (bean.getAttributeMap().containsKey("staffDetailsInfo")) {
                StaffDetailsBean staffBean = new Gson().fromJson(bean.getAttributeMap().get("staffDetailsInfo"), StaffDetailsBean.class);
                // staff is set before the null check, so a staff record whose JSON yields no bean
                // still hides the grade and is labelled ABSENT.
                staff = true;
                if (staffBean != null) {
                    name = join(staffBean.getFirstName(), staffBean.getLastName());
                    id = staffBean.getStaffId() != null ? staffBean.getStaffId() : "";
                    picture = staffBean.getProfilePic();
                }
            }
            // These reads sit inside the map null check because valueOf reads the map without
            // checking it.
            status = valueOf(bean, "approvalStatus");
            reason = valueOf(bean, "requestReason");
            rejectReason = valueOf(bean, "rejectReason");
            start = valueOf(bean, "requestStartDate");
            end = valueOf(bean, "requestEndDate");
        }

        itemViewHolder.txt_stu_name.setText(name);
        itemViewHolder.txtstudentId.setText(id);
        itemViewHolder.txtgrade.setText(grade);
        // Visibility is set both ways on every bind because the same holder may show a student
        // card and later a staff card.
        itemViewHolder.txtgrade.setVisibility(staff ? View.GONE : View.VISIBLE);
        // Early-release events read EARLY PICKUP for anyone; other events are labelled by who made
        // the request. Calling equalsIgnoreCase on the constant also copes with a null event.
        if ("EARLY_RELEASE_EVENT".equalsIgnoreCase(bean.getEvent())) {
            itemViewHolder.txtRequestType.setText("EARLY PICKUP");
        } else {
            itemViewHolder.txtRequestType.setText(staff ? "ABSENT" : "LEAVE");
        }
        itemViewHolder.txt_start_date.setText(start);
        itemViewHolder.txt_end_date.setText(end);
        itemViewHolder.txt_reason.setText(reason);
        itemViewHolder.txt_status.setText(status);
        itemViewHolder.txt_reject_reason.setText(rejectReason);
        // The reject line is hidden when there is no rejectReason, so those cards leave no blank
        // line.
        itemViewHolder.txt_reject_reason.setVisibility(rejectReason.isEmpty() ? View.GONE : View.VISIBLE);

        // picture is a path appended to the API base URL. The request carries the app's AuthToken,
        // read at bind time, as a header.
        if (picture != null && !picture.isEmpty()) {
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + picture, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(context).load(glideUrl).into(itemViewHolder.ivStudentImage);
        } else {
            // The placeholder also goes through Glide, which replaces any pending load on this
            // recycled view, so an earlier person's photo can't arrive late.
            Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);
        }
    }

    /**
     * Missing keys become empty strings, so the setters and the isEmpty check on rejectReason
     * never get null.
     */
    private static String valueOf(AlertsDetailsModel bean, String key) {
        String value = bean.getAttributeMap().get(key);
        return value != null ? value : "";
    }

    /**
     * Uses the first name alone when the last name is null or empty. For example, ("First", null)
     * gives "First", while (null, "Last") gives " Last" with a leading space.
     */
    private static String join(String first, String last) {
        String name = first != null ? first : "";
        if (last != null && !last.isEmpty()) {
            name = name + " " + last;
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the rows.
     */
    public void addItem(List<AlertsDetailsModel> list) {
        // Clearing first keeps repeated calls from piling up rows; list must not be null, since
        // addAll throws on null.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The fields are package-visible because the binding class in this package writes them when
     * ButterKnife.bind runs in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_stu_name)
        TextView txt_stu_name;
        @BindView(R.id.txtstudentId)
        TextView txtstudentId;
        @BindView(R.id.txtgrade)
        TextView txtgrade;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_request_type)
        TextView txtRequestType;
        @BindView(R.id.txt_start_date)
        TextView txt_start_date;
        @BindView(R.id.txt_end_date)
        TextView txt_end_date;
        @BindView(R.id.txt_reason)
        TextView txt_reason;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.txt_reject_reason)
        TextView txt_reject_reason;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
