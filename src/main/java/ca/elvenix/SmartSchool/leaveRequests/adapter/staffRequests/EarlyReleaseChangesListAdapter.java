/*
 * Shows staff early release requests as a list that mixes month header rows and request rows, with
 * approve and reject actions on each request. The fragment supplies a list through addItem, and
 * each AlertsDetailsModel's type picks the row layout. onBindViewHolder fills request rows from
 * the model's attribute map and from a JSON staff record stored inside it. Approve sets the
 * approvalStatus attribute to APPROVED and passes the model to the fragment at once. Reject first
 * opens a dialog that requires a reason, then sets REJECTED, appends a rejectReason attribute and
 * passes the model to the fragment; remove drops a row by position.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.leaveRequests.StaffLeaveRequestsFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class EarlyReleaseChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private Context context;
    /**
     * Rows in display order, with headers and requests mixed; created empty and replaced as a
     * whole by addItem.
     */
    private List<AlertsDetailsModel> beans;
    String color = "#055995";
    private StaffLeaveRequestsFragment fragment;
    String gradeId;
    /**
     * The list starts empty, so nothing is shown until addItem is called; the fragment receives
     * the approve and reject calls.
     */
    public EarlyReleaseChangesListAdapter(Context context, StaffLeaveRequestsFragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 yields a header row, while 0 or any other value, for example 2, yields a request
        // row.
        if (beans.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;
        return TYPE_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Headers inflate raw_header and requests inflate raw_leaverequest_history.
        // getItemViewType only returns these two codes, so the null return below is not reached
        // through it.
        if (viewType == TYPE_VIEW)
        {
            View VendorView = LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_history, parent, false);
            return new ItemViewHolder(VendorView);
        }
        else if (viewType == TYPE_HEADER)
        {
            View HeaderView = LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false);
            return new HeaderViewHolder(HeaderView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        // Both row kinds read from the same model: headers use only its month, request rows its
        // date, attribute map and alert attributes.
        final AlertsDetailsModel bean = beans.get(position);
        if (holder instanceof ItemViewHolder)
        {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The grade block is hidden and every text is reset before filling, because a recycled
            // holder still shows the previous row's values. An attribute missing from the map then
            // shows as blank instead of stale text.
            itemViewHolder.ll_grade.setVisibility(View.GONE);
            itemViewHolder.txt_date.setText(bean.getAlertDate());
            itemViewHolder.txtRequestType.setText("EARLY PICKUP");
            itemViewHolder.txt_stu_name.setText("");
            itemViewHolder.txtstaffId.setText("");

            // staffDetailsInfo holds a JSON string that Gson parses into StaffDetailsBean for the
            // name, id and photo. Without it, or without a photo path, the placeholder image is
            // loaded, which also replaces a photo left over from a recycled row.
            if(bean.getAttributeMap().containsKey("staffDetailsInfo")){
                StaffDetailsBean staffDetailsBean=new Gson().fromJson(bean.getAttributeMap().get("staffDetailsInfo"),StaffDetailsBean.class);
                if(staffDetailsBean!=null && staffDetailsBean.getFirstName()!=null){
                    itemViewHolder.txt_stu_name.setText(staffDetailsBean.getFirstName());
                }
                if(staffDetailsBean!=null && staffDetailsBean.getStaffId()!=null){
                    itemViewHolder.txtstaffId.setText(staffDetailsBean.getStaffId());
                }
                if(staffDetailsBean!=null && staffDetailsBean.getProfilePic()!=null && !staffDetailsBean.getProfilePic().isEmpty()){
                    // The stored photo path is appended directly to AppApi.BASE_URL, and Glide
                    // sends the app's current auth token in an AuthToken header with the image
                    // request.
                    String imageUrl = AppApi.BASE_URL+staffDetailsBean.getProfilePic();
                    GlideUrl glideUrl = new GlideUrl(imageUrl,new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                    Glide.with(context).load(glideUrl).into(itemViewHolder.ivStaffImage);
                }
                else{
                    Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStaffImage);
                }
            }
            else{
                Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStaffImage);
            }
            itemViewHolder.txt_reason.setText("");
            itemViewHolder.requestuserId.setText("");
            itemViewHolder.txtProfileType.setText("");
            itemViewHolder.requestednameBy.setText("");
            itemViewHolder.txt_start_date.setText("");
            itemViewHolder.txt_end_date.setText("");
            itemViewHolder.txt_pickup_time.setText("");
            if(bean.getAttributeMap().containsKey("requestReason")){
                itemViewHolder.txt_reason.setText(bean.getAttributeMap().get("requestReason"));
            }
            if(bean.getAttributeMap().containsKey("requestedByUserId")){
                itemViewHolder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }
            if(bean.getAttributeMap().containsKey("profileType")){
                itemViewHolder.txtProfileType.setText(bean.getAttributeMap().get("profileType"));
            }

            // The requester name is built when either part exists. A missing part counts as empty
            // and the result is trimmed: a first name "first" with no last name gives "first ",
            // which becomes "first" with no trailing space.
            if(bean.getAttributeMap().containsKey("requestedByFirstName") || bean.getAttributeMap().containsKey("requestedByLastName")){
                String firstName = bean.getAttributeMap().get("requestedByFirstName");
                String lastName = bean.getAttributeMap().get("requestedByLastName");
                itemViewHolder.requestednameBy.setText(((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim());
            }
            if(bean.getAttributeMap().containsKey("requestStartDate")){
                itemViewHolder.txt_start_date.setText( bean.getAttributeMap().get("requestStartDate"));
            }
            if(bean.getAttributeMap().containsKey("requestEndDate")){
                itemViewHolder.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            }
            if(bean.getAttributeMap().containsKey("requestPickupTime")){
                itemViewHolder.txt_pickup_time.setText(bean.getAttributeMap().get("requestPickupTime"));
            }



            itemViewHolder.btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The attributes are copied into a new list, and every attribute named
                    // approvalStatus, in any letter case, gets APPROVED. The list is set back on
                    // the model before the fragment is called, so a model without that attribute
                    // is still sent, with its status unchanged.
                    List<AlertsDetailsModel.AlertObject> list=new ArrayList<>();
                    list.addAll(bean.getAlertAttributes());
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")){
                            list.get(i).setAttributeValue("APPROVED");
                        }
                    }
                    bean.setAlertAttributes(list);
                    // The position is read at click time rather than at bind, so it follows any
                    // moves since binding. RecyclerView gives -1 (NO_POSITION) if the row is no
                    // longer laid out.
                    fragment.approveLeavesAlert(bean,holder.getAdapterPosition(),bean.getId());
                }
            });
            itemViewHolder.btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the reason dialog opens here; the model is changed and sent to the
                    // fragment only after a non-empty reason is submitted.
                    staffNotApproveAlertDialog(bean,holder.getAdapterPosition(),bean.getId());
                    notifyDataSetChanged();
                }
            });
        }
        else if (holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Header rows show the model's month text and use none of its other fields.
            headerViewHolder.txtMonth.setText(bean.getMonth());
        }
    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount()
    {
        // Returns 0 when the list is null instead of throwing.
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<AlertsDetailsModel> items)
    {
        // Replaces the whole list rather than appending, then redraws every row. A null items list
        // throws at addAll after the old rows have already been cleared.
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(AlertsDetailsModel bean, int postion)
    {
        // Removes by index only; an index outside 0 to size-1 throws IndexOutOfBoundsException,
        // and a successful removal redraws every row.
        beans.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * Builds and shows the reject dialog for one request. postion and alertId are fixed when the
     * dialog opens, while the fragment call reads the id from the model again.
     */
    private void staffNotApproveAlertDialog(final AlertsDetailsModel bean,final int postion,final String alertId) {
        try {
            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.dialog_addressalert, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("Add Reason");
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.setCancelable(true);
            final EditText message = promptsView.findViewById(R.id.et_message);

            // The positive button gets no listener here; its handler is attached in onShow
            // instead. A listener set through the builder closes the dialog after every click,
            // which would also close it when the reason is empty.
            alertDialogBuilder.setPositiveButton(R.string.submit,null);

            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The dialog's buttons exist only once it is shown, which is why the button is
                    // fetched inside onShow.
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                // An empty reason keeps the dialog open and puts an error on the
                                // field. Only the length is checked, so a reason made of spaces is
                                // accepted.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {
                                    // Same status rewrite as approve, but with REJECTED, plus a
                                    // new rejectReason attribute holding the typed text appended
                                    // at the end of the list.
                                    List<AlertsDetailsModel.AlertObject> list=new ArrayList<>();
                                    list.addAll(bean.getAlertAttributes());
                                    for(int i=0;i<list.size();i++){
                                        if(list.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")){
                                            list.get(i).setAttributeValue("REJECTED");
                                        }
                                    }
                                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                                    alertObject.setAttributeName("rejectReason");
                                    alertObject.setAttributeValue(message.getText().toString());
                                    list.add(alertObject);

                                    bean.setAlertAttributes(list);
                                    fragment.rejectEarlyLeaveAlerts(bean,postion,bean.getId());
                                    // The dialog closes only after the fragment call returns; an
                                    // exception thrown there is caught below and leaves the dialog
                                    // open.
                                    dialogInterface.dismiss();
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // Clearing these window flags lets the reason field take focus and bring up the soft
            // keyboard inside the dialog.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Holds the request row's views; the fields are filled by ButterKnife.bind in the constructor
     * through the matching ViewBinding class, whose lookups must stay in step with these fields
     * and ids.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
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
        TextView txtstaffId;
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

        @BindView(R.id.txt_pickup_time)
        TextView txt_pickup_time;

        @BindView(R.id.txt_profile_type)
        TextView txtProfileType;
        @BindView(R.id.ll_grade)
        LinearLayout ll_grade;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holds the month header row's single text view, bound the same way as request rows.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txt_month)
        TextView txtMonth;
        HeaderViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
