/*
 * Shows request alerts in a RecyclerView, mixing month header rows with item rows chosen by each
 * bean's type value. Binding fills an item row from the bean's attribute map, loads a profile
 * picture with the session token header, and parses the old and new address JSON. The approve and
 * reject controls write an approvalStatus entry, plus a rejectReason for rejection, into the
 * bean's own attribute list. They then hand the bean, its position and its id to the student
 * fragment, and the identity map keeps those entries from piling up over repeated clicks. The list
 * is filled wholesale by addItem.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;
import ca.elvenix.SmartSchool.userinfo.transfer_student.ITransferStudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RequestChangesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int TYPE_VIEW = 0;
    private final static int TYPE_HEADER = 1;
    String color = "#055995";
    String gradeId;

    private List<AlertsDetailsModel> beans;
    private Context context;
    private IStudentFragment fragment;
    private ITransferStudentFragment fragment1;
    private Call<AlertDetailsListResponse> addresschangeapicall;
    /**
     * Keyed by object identity, so two beans that compare equal still get separate entries. Each
     * value is the exact list of status objects this adapter last appended to that bean.
     */
    private final Map<AlertsDetailsModel, List<AlertsDetailsModel.AlertObject>> addedStatus = new IdentityHashMap<>();

    /**
     * Swaps this adapter's earlier entries for new ones. Example: approve adds
     * [approvalStatus=APPROVED]; a later reject removes that entry and appends [rejectReason,
     * approvalStatus=REJECTED], so only the latest decision remains. The attribute list must be
     * mutable because it is edited in place.
     */
    private void replaceStatus(AlertsDetailsModel bean, List<AlertsDetailsModel.AlertObject> alertObjects, List<AlertsDetailsModel.AlertObject> added) {
        List<AlertsDetailsModel.AlertObject> previous = addedStatus.put(bean, added);
        if (previous != null) alertObjects.removeAll(previous);
        alertObjects.addAll(added);
    }


    /**
     * Starts with an empty list, so nothing shows until addItem is called. The student fragment
     * stored here receives the approve and reject callbacks.
     */
    public RequestChangesListAdapter(Context ctx, IStudentFragment fragment) {
        this.context = ctx;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }



    @Override
    public int getItemViewType(int position) {
        // Only a type equal to 1 yields a header; any other value, including unknown ones, is
        // drawn as an item row.
        if (this.beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The null fall-through is not reached because getItemViewType returns only these two
        // values.
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_changesrequest_students, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlertsDetailsModel bean = this.beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // An empty or missing picture path falls back to the placeholder. Some image is loaded
            // either way, so a recycled row does not keep the previous row's picture.
            if (bean.getStaffProfilePic() != null && !bean.getStaffProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + bean.getStaffProfilePic();

                // The image request carries the session's AuthToken header, which a plain URL
                // string could not add. The stored path is appended to the base URL with no
                // separator added.
                GlideUrl url = new GlideUrl(imageUrl, new LazyHeaders
                        .Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());


                Glide.with(context)
                        .load(url)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }

            ((ItemViewHolder) holder).txt_date.setText(bean.getAlertDate());

            if (bean.getAttributeMap().containsKey("studentId")) {
                ((ItemViewHolder) holder).txtstudentId.setText(bean.getAttributeMap().get("studentId"));
            }
            if (bean.getAttributeMap().containsKey("studentName")) {
                ((ItemViewHolder) holder).txt_stu_name.setText(bean.getAttributeMap().get("studentName"));
            }

            // Grade and section are joined with a space and trimmed, so a missing part leaves no
            // stray space. For example, gradeId "5" with no sectionid shows "5", sectionid "A"
            // alone shows "A", and both present shows "5 A".
            if (bean.getAttributeMap().containsKey("gradeId")||   bean.getAttributeMap().containsKey("sectionid") ){
                String gradeValue = bean.getAttributeMap().get("gradeId");
                String sectionValue = bean.getAttributeMap().get("sectionid");
                (( ItemViewHolder) holder).txtgrade.setText(((gradeValue == null ? "" : gradeValue) + " " + (sectionValue == null ? "" : sectionValue)).trim());
            }

            //New Address
            ((ItemViewHolder) holder).newaddress.setText("");
            ((ItemViewHolder) holder).oldaddress.setText("");
            // Both address views are cleared just above so that a recycled row shows nothing,
            // rather than a previous row's address, when a key is absent or its JSON does not
            // parse.
            if (bean.getAttributeMap().containsKey("newAddress")) {
                if (bean.getAttributeMap() != null && bean.getAttributeMap().containsKey("newAddress")) {
                    // The value is a JSON string parsed into AddressBean. If parsing fails, the
                    // error is logged and the field is left empty. A null full address also
                    // leaves it empty.
                    String json = bean.getAttributeMap().get("newAddress");
                    try {
                        AddressBean modelClass = new Gson().fromJson(json.toString(), AddressBean.class);
                        if (null != modelClass) if (modelClass.getFullAddress() != null) {
                            (( ItemViewHolder) holder).newaddress.setText( modelClass.getFullAddress());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

//Old Address
            if (bean.getAttributeMap().containsKey("oldAddress")) {
                if (bean.getAttributeMap() != null && bean.getAttributeMap().containsKey("oldAddress")) {
                    String json = bean.getAttributeMap().get("oldAddress");
                    try {
                        AddressBean modelClass = new Gson().fromJson(json.toString(), AddressBean.class);
                        if (null != modelClass) if (modelClass.getFullAddress() != null) {
                            (( ItemViewHolder) holder).oldaddress.setText( modelClass.getFullAddress());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (bean.getAttributeMap().containsKey("requestedByUserId")) {
                ((ItemViewHolder) holder).requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            }

            boolean isEnabled = bean.getAttributeMap().containsKey("studentAddressChange");

            (( ItemViewHolder) holder).btn_notapprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the control is clicked, not when the row was
                    // bound, so it follows later moves; it is then fixed for the dialog's
                    // lifetime.
                    studentNotApproveAlertDialog(bean, holder.getAdapterPosition(), bean.getId());
                }
            });

            (( ItemViewHolder) holder).btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This appends to the bean's own attribute list, so the shown item changes in
                    // place. A later click replaces the entry this adapter added before.
                    List<AlertsDetailsModel.AlertObject> alertObjects = bean.getAlertAttributes();
                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                    alertObject.setAttributeName("approvalStatus");
                    alertObject.setAttributeValue("APPROVED");
                    replaceStatus(bean, alertObjects, Arrays.asList(alertObject));
                    bean.setAlertAttributes(alertObjects);

                    // The bean already carries the APPROVED entry when the fragment receives it,
                    // along with the position read at click time.
                    fragment.approvrAddtrssAlert(bean, holder.getAdapterPosition(), bean.getId());
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }


    }
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the whole list rather than appending: the given beans are copied into the adapter's
     * own list and every row is redrawn. The identity map is left as it is.
     */
    public void addItem(List<AlertsDetailsModel> bean) {
        this.beans.clear();
        this.beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Removes by index only; the bean argument is not consulted, so the caller must pass that
     * bean's current position. Every row is redrawn.
     */
    public void remove(AlertsDetailsModel bean, int position) {
        this.beans.remove(position);
        notifyDataSetChanged();
    }

  //Addressstudent add Reason Alert

    private void studentNotApproveAlertDialog(AlertsDetailsModel bean, int position, String id) {

        try {
            // Inflated with no parent because the dialog supplies its own container.
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_addressalert, null);


            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            ab.setTitle("Add Reason");
            ab.setView(v);
            ab.setCancelable(true);
            EditText message = (EditText) v.findViewById(R.id.et_message);


            // A null listener here still creates the button. Its real handler is attached in
            // onShow so that a click with an empty reason does not close the dialog, which a
            // builder listener would do.
            ab.setPositiveButton(R.string.submit, null);

            ab.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            final AlertDialog alertDialog = ab.create();

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // getButton returns the button only once the dialog is shown, hence this
                    // listener.
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                // Only a completely empty field is refused. The dialog stays open
                                // with an error on the field until text is entered or cancel is
                                // pressed.
                                if (message.getText().toString().isEmpty()) {
                                    message.setError("Enter Reason");
                                    message.requestFocus();
                                } else {
                                    List<AlertsDetailsModel.AlertObject> alertObjects = bean.getAlertAttributes();
                                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                                    AlertsDetailsModel.AlertObject alertObject1 = new AlertsDetailsModel.AlertObject();

                                    alertObject.setAttributeName("approvalStatus");
                                    alertObject.setAttributeValue("REJECTED");

                                    alertObject1.setAttributeName("rejectReason");
                                    alertObject1.setAttributeValue(message.getText().toString());
                                    replaceStatus(bean, alertObjects, Arrays.asList(alertObject1, alertObject));
                                    bean.setId(bean.getId());
                                    bean.setAlertAttributes(alertObjects);

                                    // The position is the one captured when the reject control was
                                    // clicked, even if rows moved while the dialog was open.
                                    fragment.rejectAddtrssAlert(bean, position, bean.getId());

                                    dialogInterface.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // Clearing these flags lets the dialog's text field take focus and show the soft
            // keyboard.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();

        } catch (Exception ee) {

        }

    }


    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;

        @BindView(R.id.oldaddress)
        TextView oldaddress;

        @BindView(R.id.newaddress)
        TextView newaddress;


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


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * Holds one month header row, bound the same way as the item holder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
