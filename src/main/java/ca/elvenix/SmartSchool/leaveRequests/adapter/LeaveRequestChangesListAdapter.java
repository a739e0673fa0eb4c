/*
 * Shows AlertsDetailsModel records in a RecyclerView, using each model's type to pick a header or
 * card view. Cards read their content from the model's attribute map, mostly as plain strings,
 * with the student part as JSON. Approve and reject first write the decision into the model's
 * alertAttributes list. They then pass the model, a position and its id to LeaveRequestFragment.
 * The adapter owns the list, which only addItem and remove change, each followed by a full
 * notifyDataSetChanged.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.leaveRequests.LeaveRequestFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Students' pending leave requests, with month header rows (model type 1) between them. Each card
 * shows the student (from the studentAcademicInfo attribute), who asked, the reason and the days,
 * and hands approve, or reject with a reason, to the fragment.
 */
public class LeaveRequestChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. TYPE_HEADER matches the model type value 1 that marks month rows.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Created in the constructor. Holds header and card models interleaved in display order.
     */
    private List<AlertsDetailsModel> beans;
    private Context context;
    /**
     * Receives the approve and reject calls for a card.
     */
    private LeaveRequestFragment fragment;

    public LeaveRequestChangesListAdapter(Context context, LeaveRequestFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 gives a header; any other type value, 0 or otherwise, is drawn as a card.
        return beans.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The view type picks the holder class, which onBindViewHolder later tells apart with
            // instanceof.
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_students, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final AlertsDetailsModel bean = beans.get(position);

        // Header rows show only the month text and skip the card content and listeners.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
            return;
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.txt_date.setText(bean.getAlertDate());
        // Every card shows LEAVE as its request type.
        itemViewHolder.txtRequestType.setText("LEAVE");
        // Every field is blanked, and the image reset to no_image, before filling. Holders are
        // reused and each attribute is optional, so a missing key would otherwise leave the
        // previous card's value on screen.
        itemViewHolder.txt_stu_name.setText("");
        itemViewHolder.txtstudentId.setText("");
        itemViewHolder.txtgrade.setText("");
        itemViewHolder.txt_reason.setText("");
        itemViewHolder.requestuserId.setText("");
        itemViewHolder.txtProfileType.setText("");
        itemViewHolder.requestednameBy.setText("");
        itemViewHolder.txt_start_date.setText("");
        itemViewHolder.txt_end_date.setText("");
        Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);

        if (bean.getAttributeMap() != null) {
            if (bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                // The studentAcademicInfo value is a JSON string parsed with Gson. A null value
                // parses to null, hence the student != null checks below.
                StudentAcademicBean student = new Gson().fromJson(bean.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                if (student != null && student.getFirstName() != null) {
                    itemViewHolder.txt_stu_name.setText(student.getFirstName());
                }
                if (student != null && student.getStudentId() != null) {
                    itemViewHolder.txtstudentId.setText(student.getStudentId());
                }
                // Shown only when both parts are present, joined by a space: gradeId 5 and classId
                // B give "5 B".
                if (student != null && student.getGradeId() != null && student.getClassId() != null) {
                    itemViewHolder.txtgrade.setText(student.getGradeId() + " " + student.getClassId());
                }
                if (student != null && student.getProfilePic() != null && !student.getProfilePic().isEmpty()) {
                    // The picture path is relative and is appended to AppApi.BASE_URL. The
                    // AuthToken header carries the app's token as read at bind time, so the image
                    // request is authorized.
                    GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + student.getProfilePic(), new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                            .build());
                    Glide.with(context).load(glideUrl).into(itemViewHolder.ivStudentImage);
                } else {
                    Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);
                }
            }
            if (bean.getAttributeMap().containsKey("requestReason")) {
                itemViewHolder.txt_reason.setText(bean.getAttributeMap().get("requestReason"));
            }
            if (bean.getAttributeMap().containsKey("requestedByUserId")) {
                itemViewHolder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }
            if (bean.getAttributeMap().containsKey("profileType")) {
                itemViewHolder.txtProfileType.setText(bean.getAttributeMap().get("profileType"));
            }
            // Either name may be absent. A missing part becomes empty, and trim() removes the
            // leftover space: first name A with no last name shows "A", and both absent show an
            // empty label.
            if (bean.getAttributeMap().containsKey("requestedByFirstName") || bean.getAttributeMap().containsKey("requestedByLastName")) {
                String firstName = bean.getAttributeMap().get("requestedByFirstName");
                String lastName = bean.getAttributeMap().get("requestedByLastName");
                itemViewHolder.requestednameBy.setText(((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim());
            }
            if (bean.getAttributeMap().containsKey("requestStartDate")) {
                itemViewHolder.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));
            }
            if (bean.getAttributeMap().containsKey("requestEndDate")) {
                itemViewHolder.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            }
        }

        // Listeners are set on each bind so they use this row's model; each replaces the listener
        // left from the holder's previous row.
        itemViewHolder.btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated before the fragment call, so the fragment gets it with
                // approvalStatus already APPROVED. The position is read at tap time.
                setApprovalStatus(bean, "APPROVED");
                fragment.approveLeavesAlert(bean, holder.getAdapterPosition(), bean.getId());
            }
        });
        itemViewHolder.btn_notapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped and stays fixed for the life of
                // the dialog.
                notApproveAlertDialog(bean, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Sets every attribute named approvalStatus, matched without regard to case, to status. If the
     * model has no such attribute, nothing changes and none is added.
     */
    private static void setApprovalStatus(AlertsDetailsModel bean, String status) {
        for (AlertsDetailsModel.AlertObject attribute : bean.getAlertAttributes()) {
            if ("approvalStatus".equalsIgnoreCase(attribute.getAttributeName())) {
                attribute.setAttributeValue(status);
            }
        }
    }

    /**
     * Asks for the reason; on submit the request is marked REJECTED, the reason is added as the
     * rejectReason attribute and the fragment sends it. An empty reason keeps the dialog open.
     */
    private void notApproveAlertDialog(final AlertsDetailsModel bean, final int position) {
        // Inflated without a root because setView supplies the dialog as its parent.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_addressalert, null);
        final EditText message = layout.findViewById(R.id.et_message);
        // The positive button gets a null listener here and its real one in onShow. A listener
        // given to the builder would dismiss the dialog after every click, including one with an
        // empty reason.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Add Reason")
                .setView(layout)
                .setCancelable(true)
                .setPositiveButton(R.string.submit, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // getButton only returns the button once the dialog has been created and shown,
                // which is why this runs in the show listener.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check is isEmpty on the raw text, so any typed character counts as a
                        // reason.
                        if (message.getText().toString().isEmpty()) {
                            message.setError("Enter Reason");
                            message.requestFocus();
                        } else {
                            setApprovalStatus(bean, "REJECTED");
                            // rejectReason is appended as a new attribute after approvalStatus is
                            // set to REJECTED, so the fragment receives both in the model.
                            bean.getAlertAttributes().add(new AlertsDetailsModel.AlertObject("rejectReason", message.getText().toString()));
                            fragment.rejectLeaveAlert(bean, position, bean.getId());
                            dialogInterface.dismiss();
                        }
                    }
                });
            }
        });
        // Clearing these flags lets the dialog's EditText take focus and bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the rows.
     */
    public void addItem(List<AlertsDetailsModel> list) {
        // The old rows are dropped first, so the list shows exactly the given models in their
        // given order.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(AlertsDetailsModel item, int pos) {
        // pos must be a current index, or IndexOutOfBoundsException is thrown; only pos decides
        // which row goes.
        beans.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Card holder whose fields ButterKnife.bind fills in the constructor from the
     * raw_leaverequest_students view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_reason)
        TextView txt_reason;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.btn_notapprove)
        TextView btn_notapprove;
        @BindView(R.id.btn_approve)
        TextView btn_approve;
        @BindView(R.id.txt_stu_name)
        TextView txt_stu_name;
        @BindView(R.id.txtstudentId)
        TextView txtstudentId;
        @BindView(R.id.txtgrade)
        TextView txtgrade;
        @BindView(R.id.requestuserId)
        TextView requestuserId;
        @BindView(R.id.requestednameBy)
        TextView requestednameBy;
        @BindView(R.id.txt_request_type)
        TextView txtRequestType;
        @BindView(R.id.txt_start_date)
        TextView txt_start_date;
        @BindView(R.id.txt_end_date)
        TextView txt_end_date;
        @BindView(R.id.txt_profile_type)
        TextView txtProfileType;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for raw_header rows, showing only the month text.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
