/*
 * Shows early pickup requests as a list in which month header rows are mixed with request rows,
 * all held in one list of alert models. addItem replaces that list, getItemViewType picks the row
 * kind from each model's type, and onBindViewHolder fills request rows from the model's string
 * attribute map. The approve button sets each approvalStatus attribute to APPROVED and passes the
 * model to the fragment. The not-approve button opens a dialog that needs a typed reason, then
 * sets approvalStatus to REJECTED, adds a rejectReason attribute and passes the model to the
 * fragment's reject call.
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

public class EarlyReleaseChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type values double as the model's type codes: a model whose getType() is 1 becomes
     * a header row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private Context context;
    private List<AlertsDetailsModel> beans;
    private LeaveRequestFragment fragment;
    String color = "#055995", gradeId;

    public EarlyReleaseChangesListAdapter(Context activity, LeaveRequestFragment fragment) {
        this.context = activity;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 falls back to a request row, so only these two view types reach
        // onCreateViewHolder.
        return beans.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        RecyclerView.ViewHolder returnView = null;

        if (itemType == TYPE_VIEW) {
            View v = LayoutInflater.from(context).inflate(R.layout.raw_leaverequest_history, viewGroup, false);
            returnView = new ItemViewHolder(v);
        } else if (itemType == TYPE_HEADER) {

            View v = LayoutInflater.from(context).inflate(R.layout.raw_header, viewGroup, false);
            returnView = new HeaderViewHolder(v);
        }
        // Stays null only for a type other than the two constants, which getItemViewType never
        // returns.
        return returnView;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // One bean backs both row kinds: headers read only its month, request rows read its date,
        // attribute map, attributes and id.
        final AlertsDetailsModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txt_date.setText(bean.getAlertDate());
            itemViewHolder.txtRequestType.setText("EARLY PICKUP");
            // Holders are recycled, so every text field is cleared first; without this, a row
            // whose map lacks a key would still show the value from the bean it showed before.
            itemViewHolder.txt_stu_name.setText("");
            itemViewHolder.txtstudentId.setText("");
            itemViewHolder.txtgrade.setText("");
            itemViewHolder.txt_reason.setText("");
            itemViewHolder.requestuserId.setText("");
            itemViewHolder.txtProfileType.setText("");
            itemViewHolder.requestednameBy.setText("");
            itemViewHolder.txt_start_date.setText("");
            itemViewHolder.txt_end_date.setText("");
            itemViewHolder.txt_pickup_time.setText("");


            if (bean.getAttributeMap().containsKey("studentAcademicInfo")) {
                // The studentAcademicInfo attribute holds a JSON string that Gson parses into the
                // student bean; Gson returns null for a null string, hence the null checks on
                // school below.
                StudentAcademicBean school = new Gson().fromJson(bean.getAttributeMap().get("studentAcademicInfo"), StudentAcademicBean.class);
                if (school != null && school.getFirstName() != null) {
                    itemViewHolder.txt_stu_name.setText(school.getFirstName());
                }
                if (school != null && school.getStudentId() != null) {
                    itemViewHolder.txtstudentId.setText(school.getStudentId());
                }
                if (school != null && school.getGradeId() != null && school.getClassId() != null) {
                    // Grade and class are both needed; with grade "5" and class "B" the label
                    // reads "5 B".
                    itemViewHolder.txtgrade.setText(school.getGradeId() + " " + school.getClassId());
                }

                if (school != null && school.getProfilePic() != null && !school.getProfilePic().isEmpty()) {
                    // The stored path is relative and is appended to the API base URL; the
                    // AuthToken header is added to the Glide request so the image is loaded with
                    // the app's current token.
                    String mImagePath = AppApi.BASE_URL + school.getProfilePic();

                    GlideUrl glideUrl = new GlideUrl(mImagePath, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                            .build());
                    Glide
                            .with(context)
                            .load(glideUrl)
                            .into(itemViewHolder.ivStudentImage);
                } else {
                    // With no picture path, the placeholder drawable is loaded so the recycled
                    // image view does not keep the previous student's photo.
                    Glide.with(context)
                            .load(R.drawable.no_image)
                            .into(itemViewHolder.ivStudentImage);

                }


            } else {
                Glide.with(context).load(R.drawable.no_image).into(itemViewHolder.ivStudentImage);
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
            if (bean.getAttributeMap().containsKey("requestedByFirstName") || bean.getAttributeMap().containsKey("requestedByLastName")) {
                String first = bean.getAttributeMap().get("requestedByFirstName");
                String last = bean.getAttributeMap().get("requestedByLastName");
                // Joins whichever name parts are present: first "X" and last null gives "X", both
                // present gives "X Y".
                itemViewHolder.requestednameBy.setText(first == null ? last : last == null ? first : first + " " + last);

            }


            if (bean.getAttributeMap().containsKey("requestStartDate")) {
                itemViewHolder.txt_start_date.setText(bean.getAttributeMap().get("requestStartDate"));
            }

            if (bean.getAttributeMap().containsKey("requestEndDate")) {
                itemViewHolder.txt_end_date.setText(bean.getAttributeMap().get("requestEndDate"));
            }
            if (bean.getAttributeMap().containsKey("requestPickupTime")) {
                itemViewHolder.txt_pickup_time.setText(bean.getAttributeMap().get("requestPickupTime"));
            }


            itemViewHolder.btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is new but holds the same attribute objects, so setting
                    // approvalStatus changes the bean's own attributes in place; if no attribute
                    // has that name, the bean is still sent unchanged.
                    List<AlertsDetailsModel.AlertObject> alertObjects = new ArrayList<>();
                    alertObjects.addAll(bean.getAlertAttributes());
                    for (int i = 0; i < alertObjects.size(); i++) {
                        if (alertObjects.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                            alertObjects.get(i).setAttributeValue("APPROVED");
                        }
                    }
                    bean.setAlertAttributes(alertObjects);
                    // The holder's current adapter position is read at click time, not the
                    // position captured when the row was bound.
                    fragment.approveLeavesAlert(bean, holder.getAdapterPosition(), bean.getId());
                }
            });
            itemViewHolder.btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is rejected here; the status changes only when a non-empty reason is
                    // submitted in the dialog.
                    studentNotApproveAlertDialog(bean, holder.getAdapterPosition(), bean.getId());
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.txtMonth.setText(bean.getMonth());
        }
    }

    /**
     * Wraps text in an HTML font tag, for example ("Hi", "#055995") gives "<font
     * color=#055995>Hi</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return (beans == null) ? 0 : beans.size();
    }

    /**
     * Replaces the whole list rather than appending, and copies the elements into the adapter's
     * own list, so later changes to the caller's list do not change the rows.
     */
    public void addItem(List<AlertsDetailsModel> invites) {
        this.beans.clear();
        beans.addAll(invites);
        notifyDataSetChanged();
    }

    /**
     * Removes by position only; a position outside the list throws IndexOutOfBoundsException.
     * notifyDataSetChanged then rebinds every row, so the following rows move up.
     */
    public void remove(AlertsDetailsModel infraction, int adapterPosition) {
        beans.remove(adapterPosition);
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which uses the matching view
     * binding class; each annotated id must exist in the inflated row layout.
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
        @BindView(R.id.txt_pickup_time)
        TextView txt_pickup_time;
        @BindView(R.id.txt_profile_type)
        TextView txtProfileType;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the month label shown above each month's requests.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds and shows a dialog that asks for a rejection reason; the arguments are captured by
     * the listeners and used only when Submit passes the empty check.
     */
    private void studentNotApproveAlertDialog(final AlertsDetailsModel alertsDetailsModel, final int position,
                                              final String alertId) {
        try {
            // Inflated with a null parent because the dialog, not a view group, takes this layout
            // as its content.
            View layout = LayoutInflater.from(context).inflate(R.layout.
                    dialog_addressalert, null);

            final AlertDialog.Builder alert = new AlertDialog.Builder(context);

            alert.setTitle("Add Reason");
            alert.setView(layout);
            alert.setCancelable(true);

            final EditText message = layout.findViewById(R.id.et_message);

            // the listener is set in onShow so the dialog stays open when the reason is empty
            alert.setPositiveButton(R.string.submit, null);

            alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog = alert.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialogInterface) {

                    // The positive button exists only once the dialog is shown, so its listener is
                    // set here; a listener of its own does not close the dialog by itself, unlike
                    // the builder's.
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {
                                // Only an empty field is refused; a reason made only of spaces
                                // passes.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {

                                    List<AlertsDetailsModel.AlertObject> alertObjects = new ArrayList<>();
                                    alertObjects.addAll(alertsDetailsModel.getAlertAttributes());
                                    for (int i = 0; i < alertObjects.size(); i++) {
                                        if (alertObjects.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                                            alertObjects.get(i).setAttributeValue("REJECTED");
                                        }
                                    }
                                    // Each successful submit appends one new rejectReason
                                    // attribute holding the typed text, next to the changed
                                    // approvalStatus.
                                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                                    alertObject.setAttributeName("rejectReason");
                                    alertObject.setAttributeValue(message.getText().toString());
                                    alertObjects.add(alertObject);
                                    alertsDetailsModel.setAlertAttributes(alertObjects);

                                    fragment.rejectEarlyLeaveAlerts(alertsDetailsModel, position, alertsDetailsModel.getId());

                                    // The dialog closes only after the reject call returns without
                                    // throwing; on an exception it stays open with the typed
                                    // reason.
                                    dialogInterface.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // Clearing these two window flags lets the soft keyboard open for the reason field
            // inside the dialog; getWindow is non-null here because create has already run.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
        } catch (Exception exp) {
        }

    }
}
