/*
 * Shows staff leave requests in a RecyclerView, where each AlertsDetailsModel becomes either a
 * month header or a request row, chosen by its getType value. Rows are filled from the model's
 * attribute map, including staff details parsed from a JSON string, and their buttons hand
 * decisions back to StaffLeaveRequestsFragment. Approving marks the approvalStatus attribute
 * APPROVED and calls the fragment at once. Rejecting first opens a dialog that demands a reason,
 * then marks the status REJECTED, adds a rejectReason attribute and calls the fragment. The list
 * is replaced through addItem and shrunk through remove.
 */
package ca.elvenix.SmartSchool.leaveRequests.adapter.staffRequests;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.leaveRequests.StaffLeaveRequestsFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LeaveRequestChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are compared with the model's getType value. Only 1 counts as a header; any other
     * value, 0 or not, is drawn as a request row.
     */
    private static final int TYPE_VIEW=0;
    private static final int TYPE_HEADER=1;
    /**
     * Header and request models share this one list, so each position maps straight to one model
     * for both view types.
     */
    private List<AlertsDetailsModel> beans;
    private Context context;
    /**
     * This fragment receives the approve and reject calls together with the alert id and the row
     * position.
     */
    private StaffLeaveRequestsFragment fragment;

    String gradeId;
    private Call<AlertDetailsListResponse> addresschangeapicall;
    String color = "#055995";

    public LeaveRequestChangesListAdapter(Context context, StaffLeaveRequestsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {

        // Only TYPE_VIEW or TYPE_HEADER can come back from here, so onCreateViewHolder always
        // takes one of its two branches.
        if(beans.get(position).getType()==TYPE_HEADER)
            return TYPE_HEADER;
        else
            return TYPE_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a view type other than 0 or 1, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_VIEW) {
            viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_students, parent, false));
        }else if (viewType == TYPE_HEADER) {
            viewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlertsDetailsModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemviewholder = (ItemViewHolder) holder;

            // The grade block is hidden on every row, so txtgrade is never shown.
            itemviewholder.ll_grade.setVisibility(View.GONE);

            itemviewholder.txt_date.setText(bean.getAlertDate());

            // Every row is labelled ABSENT, whatever the model holds.
            itemviewholder.txtRequestType.setText("ABSENT");

            // Holders are recycled, so each field is reset before the attribute checks below.
            // Otherwise a row whose map lacks a key would still show the value from the model it
            // was last bound to.
            itemviewholder.txt_stu_name.setText("");
            itemviewholder.txtstudentId.setText("");
            itemviewholder.txt_reason.setText("");
            itemviewholder.requestuserId.setText("");
            itemviewholder.txtProfileType.setText("");
            itemviewholder.requestednameBy.setText("");
            itemviewholder.txt_start_date.setText("");
            itemviewholder.txt_end_date.setText("");
            Glide.with(context).
                    load(R.drawable.no_image).
                    into(itemviewholder.ivStaffImage);

            // If staffDetailsInfo is absent, the name and id stay blank and the no_image
            // placeholder set just above remains.
            if (bean.getAttributeMap().containsKey("staffDetailsInfo")){
                // The attribute value is a JSON string parsed into a StaffDetailsBean. The null
                // checks below cover both a null parse result and missing fields.
                StaffDetailsBean staffdata = new Gson().fromJson(bean.getAttributeMap().get("staffDetailsInfo"), StaffDetailsBean.class);

                if (staffdata != null && staffdata.getFirstName() != null)
                    itemviewholder.txt_stu_name.setText(staffdata.getFirstName());

                if (staffdata != null && staffdata.getStaffId() != null)
                    itemviewholder.txtstudentId.setText(staffdata.getStaffId());


                if (staffdata != null && staffdata.getProfilePic() != null && !staffdata.getProfilePic().isEmpty()) {
                    // profilePic is a path appended to the API base, so a value of x.jpg loads
                    // BASE_URL followed by x.jpg. The AuthToken header carries the app's current
                    // token with the image request.
                    String url = AppApi.BASE_URL + staffdata.getProfilePic();
                    GlideUrl urlteachImage = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                            .build());

                    Glide.with(context).
                            load(urlteachImage).
                            into(itemviewholder.ivStaffImage);
                }else {

                    Glide.with(context).
                            load(R.drawable.no_image).
                            into(itemviewholder.ivStaffImage);

                }

            }

            if (bean.getAttributeMap().containsKey("requestReason")){
                itemviewholder.txt_reason.setText(bean.getAttributeMap().get("requestReason"));
            }

            if (bean.getAttributeMap().containsKey("requestedByUserId")){
                itemviewholder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }

            if (bean.getAttributeMap().containsKey("profileType")){
                itemviewholder.txtProfileType.setText(bean.getAttributeMap().get("profileType"));
            }

            if (bean.getAttributeMap().containsKey("requestedByFirstName")||(bean.getAttributeMap().containsKey("requestedByLastName"))){
                // Missing parts become empty strings around a single space. Only a first name F
                // gives "F " and only a last name L gives " L".
                itemviewholder.requestednameBy.setText((bean.getAttributeMap().get("requestedByFirstName") != null ? bean.getAttributeMap().get("requestedByFirstName") : "")+" "+(bean.getAttributeMap().get("requestedByLastName") != null ? bean.getAttributeMap().get("requestedByLastName") : ""));
            }

            if (bean.getAttributeMap().containsKey("requestStartDate")){
                itemviewholder.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));
            }

            if (bean.getAttributeMap().containsKey("requestEndDate")){
                itemviewholder.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            }

            itemviewholder.btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The new list copies references only, so setting APPROVED below changes the
                    // same AlertObject instances that the bean already holds. The loop changes
                    // every entry whose name matches approvalStatus in any letter case.
                    List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                    alertAttributes.addAll(bean.getAlertAttributes());
                    for (int i=0;i<alertAttributes.size();i++){
                        if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")){
                            alertAttributes.get(i).setAttributeValue("APPROVED");
                        }
                    }
                    bean.setAlertAttributes(alertAttributes);
                    // getAdapterPosition is read at click time, not bind time, so it reflects any
                    // shifts in the list since this row was bound.
                    fragment.approveLeavesAlert(bean,holder.getAdapterPosition(),bean.getId());
                }
            });

            itemviewholder.btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the button is clicked and passed into the dialog,
                    // which uses that same value when the reason is submitted.
                    staffNotApproveAlertDialog(bean,holder.getAdapterPosition(),bean.getId());
                    notifyDataSetChanged();
                }
            });

        }
        else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder= (HeaderViewHolder) holder;
            headerViewHolder.txtMonth.setText(bean.getMonth());

        }
    }

    /**
     * Builds and shows a reason dialog for a rejection. The model and the fragment are changed
     * only when Submit is pressed with a non-empty reason. Cancel or a back press leaves the model
     * as it was.
     */
    private void staffNotApproveAlertDialog(AlertsDetailsModel bean, int adapterPosition,String alertId) {

        try{
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_addressalert, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Reason");
            builder.setView(view);
            builder.setCancelable(true);
            // The reason field is looked up in the inflated view before the dialog exists, so the
            // click handler below reads the same EditText that the dialog displays.
            final EditText message = view.findViewById(R.id.et_message);

            // The positive button's click is set in onShow so the dialog stays open when no reason is entered
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                    // getButton returns the button only after the dialog is shown, which is why
                    // its click handler is attached here in onShow and not on the builder.
                    Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Only an empty string is refused; a reason made only of spaces
                                // passes this check.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {

                                    List<AlertsDetailsModel.AlertObject> alertAttributes = new ArrayList<>();
                                    // As with approval, the copied list shares its AlertObject
                                    // instances with the bean, so the status change below also
                                    // changes the bean's existing entries.
                                    alertAttributes.addAll(bean.getAlertAttributes());
                                    for (int i = 0; i < alertAttributes.size(); i++) {
                                        if (alertAttributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                                            alertAttributes.get(i).setAttributeValue("REJECTED");
                                        }
                                    }
                                    // Each accepted submit appends one rejectReason entry holding
                                    // the typed text. Any earlier rejectReason entry in the list
                                    // is kept as well.
                                    AlertsDetailsModel.AlertObject AlertObject = new AlertsDetailsModel.AlertObject();
                                    AlertObject.setAttributeName("rejectReason");
                                    AlertObject.setAttributeValue(message.getText().toString());
                                    alertAttributes.add(AlertObject);
                                    bean.setAlertAttributes(alertAttributes);
                                    // adapterPosition is the value captured when not-approve was
                                    // clicked; it is not read again at submit time.
                                    fragment.rejectLeaveAlert(bean,adapterPosition,bean.getId());
                                    dialogInterface.dismiss();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });

            // Allow the soft keyboard to show for the reason field
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        }catch (Exception nofViewException){
        }


    }


    /**
     * Wraps text in an HTML font tag. For example, ("5", "#055995") gives <font
     * color=#055995>5</font>, which applies the colour when shown through an HTML-parsing setText.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // Returns 0 when beans is null. The constructor always creates the list, and no code here
        // assigns it again.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the whole list (clear, then addAll) rather than appending to it. No notify call
     * happens here, so the RecyclerView shows the new contents only once a notify call runs.
     */
    public void addItem(List<AlertsDetailsModel> list) {
        beans.clear();
        beans.addAll(list);

    }
    /**
     * Removes by index pos alone. notifyDataSetChanged then rebinds every row, so the rows that
     * follow get fresh click listeners for their shifted positions.
     */
    public void remove(AlertsDetailsModel item,int pos) {
        beans.remove(pos);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        CircularImageView ivStaffImage;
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

        @BindView(R.id.ll_grade)
        LinearLayout ll_grade;



        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every field once per holder. onBindViewHolder
            // relies on the fields being non-null for each reuse of the holder.
            ButterKnife.bind(this, itemView);

        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view){
            super(view);
            // Fills txtMonth, which onBindViewHolder sets from the model's month value.
            ButterKnife.bind(this, view);

        }

    }
}
