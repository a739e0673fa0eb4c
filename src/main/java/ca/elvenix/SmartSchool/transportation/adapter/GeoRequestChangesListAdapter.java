/*
 * Shows geo requests in a RecyclerView as month header rows and request rows, with the row kind
 * picked per item from the model's type. addItem replaces the whole list. Binding a request row
 * fills its texts from the item's attribute map, loads the staff picture and wires three actions.
 * The map button opens ViewMapActivity with the row's geo point and student id. Approve and reject
 * both rewrite the item's approvalStatus and rejectReason attributes and then pass the item, its
 * position and its id to TransportationFragment; reject does this only after a reason is typed
 * into a dialog.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;
import ca.elvenix.SmartSchool.transportation.ViewMapActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class GeoRequestChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this list. addItem copies into it, so later changes to the caller's list do
     * not show until addItem is called again. Header and request items sit interleaved in display
     * order.
     */
    private List<AlertsDetailsModel> beans;
    private static final int TYPE_VIEW = 0;
    /**
     * These are compared with AlertsDetailsModel.getType(). Only type 1 becomes a header; any
     * other value, for example 0 or 5, renders as a request row.
     */
    private static final int TYPE_HEADER = 1;
    private Call<AlertDetailsListResponse> addresschangeapicall;
    private TransportationFragment fragment;

    /**
     * Holds the studentId of the last row bound. The map click falls back to it only when the
     * clicked row has no studentId attribute.
     */
    private String studentId;
    private String geoPoints;
    String color="#055995";
    String  gradeId;
    public GeoRequestChangesListAdapter(Context context, TransportationFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {

        if (beans.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;
        else
            return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only ever returns 0 or 1, so one of the first two branches always
        // matches.
        if (viewType == TYPE_VIEW)
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_changesgeorequest_students, parent, false));
        else if (viewType == TYPE_HEADER)
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        else
            return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlertsDetailsModel bean = beans.get(position);

        // Listeners are set again on every bind, so a recycled holder's old listeners, which
        // captured another row's bean, are replaced with ones for this row.
        if (holder instanceof ItemViewHolder) {
            // A non-empty picture path is appended to AppApi.BASE_URL with no separator inserted,
            // and the image is fetched with the AuthToken header. A null or empty path loads the
            // no_image drawable, which also overwrites any picture left by a recycled row.
            if (bean.getStaffProfilePic()!=null && !bean.getStaffProfilePic().isEmpty()) {
                String profileImage = AppApi.BASE_URL + bean.getStaffProfilePic();
                GlideUrl glideUrl = new GlideUrl(profileImage, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStudentImage);

            } else
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivStudentImage);

            ((ItemViewHolder) holder).txt_date.setText("Requested Date:  " + bean.getAlertDate());

            // Every attribute is optional. A missing key clears that view's text.
            if (bean.getAttributeMap().containsKey("studentId")){
                ((ItemViewHolder) holder).txtstudentId.setText(bean.getAttributeMap().get("studentId"));
                studentId=bean.getAttributeMap().get("studentId");
            } else {
                ((ItemViewHolder) holder).txtstudentId.setText("");
            }
            // A missing key sets an empty string instead of leaving the view alone, because a
            // recycled holder would otherwise keep the previous row's text.
            if (bean.getAttributeMap().containsKey("studentName")){
                ((ItemViewHolder) holder).txt_stu_name.setText(bean.getAttributeMap().get("studentName"));
            } else {
                ((ItemViewHolder) holder).txt_stu_name.setText("");
            }
            if (bean.getAttributeMap().containsKey("geopoint")){

                ((ItemViewHolder) holder).txt_geo_points.setText(bean.getAttributeMap().get("geopoint"));
                geoPoints=bean.getAttributeMap().get("geopoint");

            } else {
                ((ItemViewHolder) holder).txt_geo_points.setText("");
            }
            // gradeId and sectionid are shown as the raw attribute values, not turned into names.
            if (bean.getAttributeMap().containsKey("gradeId")){
                ((ItemViewHolder) holder).txtgrade.setText(bean.getAttributeMap().get("gradeId"));
            } else {
                ((ItemViewHolder) holder).txtgrade.setText("");
            }
            if (bean.getAttributeMap().containsKey("requestedByUserId")){

                ((ItemViewHolder) holder).requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));

            } else {
                ((ItemViewHolder) holder).requestuserId.setText("");
            }
            if (bean.getAttributeMap().containsKey("requestedByUserName")){

                ((ItemViewHolder) holder).requestednameBy.setText(bean.getAttributeMap().get("requestedByUserName"));
            } else {
                ((ItemViewHolder) holder).requestednameBy.setText("");
            }
            if (bean.getAttributeMap().containsKey("sectionid")){

                ((ItemViewHolder) holder).txtSection.setText(bean.getAttributeMap().get("sectionid"));
            } else {
                ((ItemViewHolder) holder).txtSection.setText("");
            }

            ((ItemViewHolder)holder).btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the button is clicked, through getAdapterPosition,
                    // because the position from bind time can be stale after inserts or removals.
                    studentNotApproveAlertDialog(bean, holder.getAdapterPosition(), bean.getId());
                    notifyDataSetChanged();

                }
            });
            ((ItemViewHolder) holder).img_view_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ViewMapActivity.class);
                    // Geo points come from this row's geopoint attribute, or are empty when the row
                    // has none.
                    intent.putExtra("GeoPoints", bean.getAttributeMap().containsKey("geopoint") ? bean.getAttributeMap().get("geopoint") : "");
                    // use this row's student, not the last one bound
                    intent.putExtra("StudentId", bean.getAttributeMap().containsKey("studentId") ? bean.getAttributeMap().get("studentId") : studentId);
                    context.startActivity(intent);
                }
            });
            ((ItemViewHolder)holder).btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list returned by getAlertAttributes must support remove and add, since
                    // it is edited here and then stored back on the bean.
                    List<AlertsDetailsModel.AlertObject> alertAttributes = bean.getAlertAttributes();
                    // Any earlier status and reason are dropped first, so after the add there is
                    // exactly one approvalStatus entry and no leftover rejectReason. For example,
                    // [geopoint, approvalStatus=REJECTED, rejectReason=late] becomes [geopoint,
                    // approvalStatus=APPROVED].
                    removeAttributes(alertAttributes, "approvalStatus", "rejectReason");
                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                    alertObject.setAttributeName("approvalStatus");
                    alertObject.setAttributeValue("APPROVED");
                    alertAttributes.add(alertObject);
                    bean.setAlertAttributes(alertAttributes);
                    // The fragment receives the updated bean, the current adapter position and the
                    // alert id. The adapter's own list is not changed here.
                    fragment.approvrAddtrssAlert(bean, holder.getAdapterPosition(), bean.getId());
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }
    /**
     * Wraps text in an HTML font tag, for example ("Hi", "#055995") gives <font
     * color=#055995>Hi</font>. The color is inserted without quotes.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Removal goes through the iterator so the list can shrink while it is being walked without a
     * ConcurrentModificationException. Every entry whose name matches any of the given names is
     * removed, not just the first. The comparison is n.equals(name), so an entry with a null name
     * is never removed.
     */
    private void removeAttributes(List<AlertsDetailsModel.AlertObject> attributes, String... names) {
        for (Iterator<AlertsDetailsModel.AlertObject> it = attributes.iterator(); it.hasNext(); ) {
            String name = it.next().getAttributeName();
            for (String n : names) {
                if (n.equals(name)) {
                    it.remove();
                    break;
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the whole list: it clears, then copies in the new items, then redraws every row.
     * The list passed in must not be null.
     */
    public void addItem(List<AlertsDetailsModel> bean) {
        this.beans.clear();
        this.beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Removes by position only. An out-of-range position throws IndexOutOfBoundsException from the
     * list. The whole list is redrawn rather than one removal being animated.
     */
    public void remove(AlertsDetailsModel bean, int position) {
        this.beans.remove(position);
        notifyDataSetChanged();
    }


    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind in the constructor fills them through
     * GeoRequestChangesListAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_geo_points)
        TextView txt_geo_points;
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

        @BindView(R.id.txtSection)
        TextView txtSection;
        @BindView(R.id.requestuserId)
        TextView requestuserId;
        @BindView(R.id.requestednameBy)
        TextView requestednameBy;
        @BindView(R.id.img_view_map)
        ImageView img_view_map;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind fills txtMonth through
     * GeoRequestChangesListAdapter$HeaderViewHolder_ViewBinding.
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
     * Shows a dialog asking for a reason. On submit with text, it sets the bean's status to
     * REJECTED with that reason and passes bean, postion and alertId to the fragment's
     * rejectAddtrssAlert. Cancel or back only closes the dialog and leaves the bean unchanged.
     */
    private void studentNotApproveAlertDialog(final AlertsDetailsModel bean, final int postion, final String alertId) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_addressalert, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Reason");//dialog title
            builder.setView(view);
            builder.setCancelable(true);


            final EditText message = (EditText) view.findViewById(R.id.et_message);

            // positive button listener is set in onShow so the dialog stays open on empty input
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                    // getButton returns the positive button only after the dialog is shown, so its
                    // click listener can only be attached in onShow.
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {

                                // Only a zero-length reason is refused. A reason made only of
                                // spaces is accepted.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {
                                    List<AlertsDetailsModel.AlertObject> alertAttributes = bean.getAlertAttributes();
                                    // This is the same reset as approve, but the reason is added
                                    // before the status. For example, [geopoint,
                                    // approvalStatus=APPROVED] becomes [geopoint,
                                    // rejectReason=<text>, approvalStatus=REJECTED].
                                    removeAttributes(alertAttributes, "approvalStatus", "rejectReason");
                                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                                    AlertsDetailsModel.AlertObject alertObjectreason = new AlertsDetailsModel.AlertObject();
                                    alertObject.setAttributeName("approvalStatus");
                                    alertObject.setAttributeValue("REJECTED");
                                    alertObjectreason.setAttributeName("rejectReason");
                                    alertObjectreason.setAttributeValue(message.getText().toString());
                                    alertAttributes.add(alertObjectreason);
                                    alertAttributes.add(alertObject);
                                    bean.setId(bean.getId());
                                    bean.setAlertAttributes(alertAttributes);
                                    fragment.rejectAddtrssAlert(bean, postion, alertId);
                                    // On submit, the dialog closes only on this path, after the
                                    // fragment call has returned.
                                    dialogInterface.dismiss();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
                }
            });

            // let the EditText bring up the soft keyboard
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();


        } catch (Exception e) {

        }
    }
}
