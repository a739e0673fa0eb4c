/*
 * Shows substitute-pickup alerts in a RecyclerView, mixing month header rows and alert rows chosen
 * by each model's type. addItem fills both the visible list and a full backup copy. filter
 * rebuilds the visible list from that copy by student name or id, and remove drops one visible
 * row. Alert rows decode the substitute's details from a JSON string in the model's attribute map.
 * The approve button rewrites the alert's attributes and passes the alert to the fragment, and the
 * review button opens a review screen with the alert.
 */
package ca.elvenix.SmartSchool.pickup.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.pickup.StudentPickupFragment;
import ca.elvenix.SmartSchool.pickup.activity.SubstitutePickupReviewActivity;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SubsitutePickupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view type codes; TYPE_HEADER also equals the value a model's getType returns for a
     * header row.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    String color = "#055995";
    String gradeId;

    private Context context;

    private StudentPickupFragment fragment;
    private Call<AlertDetailsListResponse> subsitutepickupapicall;

    /**
     * These are the visible rows; every adapter callback indexes into this list.
     */
    private List<AlertsDetailsModel> beans;
    /**
     * This holds the full set from the last addItem, so filter can narrow and restore beans
     * without reloading.
     */
    private List<AlertsDetailsModel> beansCopy;

    public SubsitutePickupAdapter(Context context, StudentPickupFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a type of exactly 1 gives a header; any other type, such as 0 or 2, is drawn as an
        // alert row.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself;
        // parent is still passed so the layout's params resolve against it.
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_substitute_pick_up_students, parent, false));
        }

        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this bean, so after each bind they act on the model
        // now at this position.
        AlertsDetailsModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // An empty string clears any date text a recycled row still shows from an earlier
            // alert.
            if (bean.getAlertDate() != null) {
                ((ItemViewHolder) holder).txt_date.setText(bean.getAlertDate());
            } else {
                ((ItemViewHolder) holder).txt_date.setText("");
            }
            // The substitute's details arrive as a JSON string under this key; without the key,
            // the row's names, ids and images are not set in this bind.
            if (bean.getAttributeMap() != null && bean.getAttributeMap().containsKey("susbstituteBean")) {
                if (bean.getAttributeMap() != null && bean.getAttributeMap().containsKey("susbstituteBean")) {
                    String susbstituteBean = (String) bean.getAttributeMap().get("susbstituteBean");
                    // A cast or parse failure is caught and printed, and the rest of the row is
                    // left unset. Substitute fields are cleared when their value is missing; student
                    // fields are set only when present, so a recycled view keeps their earlier text.
                    try {
                        // Gson maps the JSON fields onto ParentDetailsBean and may return null,
                        // which the checks below treat as having no details.
                        ParentDetailsBean substituteDetails = new Gson().fromJson(susbstituteBean, ParentDetailsBean.class);

                        // The name shows only when both parts are present, for example "A" and "B"
                        // give "A B"; if either part is missing, the field is cleared.
                        if (substituteDetails != null && substituteDetails.getFirstName() != null && substituteDetails.getLastName() != null) {
                            ((ItemViewHolder) holder).substitute_name.setText(substituteDetails.getFirstName() + " " + substituteDetails.getLastName());
                        } else {
                            ((ItemViewHolder) holder).substitute_name.setText("");
                        }
                        if (substituteDetails != null && substituteDetails.getPhoneNo() != null) {
                            ((ItemViewHolder) holder).substitute_phone.setText(substituteDetails.getPhoneNo());
                        } else {
                            ((ItemViewHolder) holder).substitute_phone.setText("");
                        }
                        if (substituteDetails != null && substituteDetails.getRelation() != null) {
                            ((ItemViewHolder) holder).relation_name.setText(substituteDetails.getRelation());
                        } else {
                            ((ItemViewHolder) holder).relation_name.setText("");
                        }

                        // The picture path is relative to the API base URL. Glide gets a GlideUrl
                        // so that the request carries the current AuthToken header.
                        if (substituteDetails != null && substituteDetails.getProfilePic() != null && !substituteDetails.getProfilePic().isEmpty()) {
                            String url = AppApi.BASE_URL + substituteDetails.getProfilePic();

                            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                                    .build());
                            Glide.with(context)
                                    .load(glideUrl)
                                    .into(((ItemViewHolder) holder).iv_substitute_image);
                        } else {
                            // Loading the placeholder also replaces any picture left in a recycled
                            // view.
                            Glide.with(context)
                                    .load(R.drawable.no_image)
                                    .into(((ItemViewHolder) holder).iv_substitute_image);
                        }

                        // Map values are shown through toString, so numbers display as their
                        // string form.
                        if (bean.getAttributeMap().containsKey("studentName")) {
                            ((ItemViewHolder) holder).txt_student_name.setText(bean.getAttributeMap().get("studentName").toString());
                        }
                        if (bean.getAttributeMap().containsKey("gradeId")) {
                            ((ItemViewHolder) holder).grade_id.setText(bean.getAttributeMap().get("gradeId").toString());
                        }
                        if (bean.getAttributeMap().containsKey("sectionid")) {
                            ((ItemViewHolder) holder).section_id.setText(bean.getAttributeMap().get("sectionid").toString());
                        }
                        if (bean.getAttributeMap().containsKey("studentId")) {
                            ((ItemViewHolder) holder).student_id.setText(bean.getAttributeMap().get("studentId").toString());
                        }

                        // In this path the student image is set to the placeholder only.
                        Glide.with(context)
                                .load(R.drawable.no_image)
                                .into(((ItemViewHolder) holder).iv_student_image);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            ((ItemViewHolder) holder).btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is new, but it holds the same AlertObject instances, so setting
                    // approvalStatus below also changes the objects the bean already had.
                    List<AlertsDetailsModel.AlertObject> attributes = new ArrayList<>();
                    attributes.addAll(bean.getAlertAttributes());

                    // The match ignores case, so approvalStatus in any casing becomes APPROVED; if
                    // no such attribute exists, none is added.
                    for (int i = 0; i < attributes.size(); i++) {
                        if (attributes.get(i).getAttributeName().equalsIgnoreCase("approvalStatus")) {
                            attributes.get(i).setAttributeValue("APPROVED");
                        }

                    }
                    AlertsDetailsModel.AlertObject alertObject = new AlertsDetailsModel.AlertObject();
                    alertObject.setAttributeName("handOffStatus");
                    alertObject.setAttributeValue("completed");


                    // The existing attributes are followed by handOffTime with the current date,
                    // then by handOffStatus completed; each click appends another such pair.
                    AlertsDetailsModel.AlertObject handoffTime = new AlertsDetailsModel.AlertObject();
                    handoffTime.setAttributeName("handOffTime");

                    handoffTime.setAttributeValue(Utility.getCurrentDate());
                    attributes.add(handoffTime);

                    attributes.add(alertObject);
                    bean.setAlertAttributes(attributes);

                    // The fragment receives the edited bean; the adapter's lists are not changed
                    // here.
                    fragment.approveAlert(bean);

                }
            });

            ((ItemViewHolder) holder).btn_inreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubstitutePickupReviewActivity.class);
                    // Putting the model in as an extra requires AlertsDetailsModel to be
                    // Serializable or Parcelable.
                    intent.putExtra("substitutepickupreview", bean);
                    context.startActivity(intent);
                    // This rebinds all rows after the screen is launched; the list data itself is
                    // unchanged.
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }
    }

    private String getColoredSpanned(String text, String color) {
        // Wraps text in an HTML font tag, for example "Pending" with "#055995" gives <font
        // color=#055995>Pending</font>.
        return "<font color=" + color + ">" + text + "</font>";
    }

    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Both lists get the same alerts. No notify call is made here, so the RecyclerView shows the
     * new rows only after a notify or a filter call.
     */
    public void addItem(List<AlertsDetailsModel> alerts) {
        beans.clear();
        beans.addAll(alerts);
        beansCopy.clear();
        beansCopy.addAll(alerts);
    }

    public void filter(String text) {
        // The query is lowercased and compared with lowercased names and ids, so matching ignores
        // case.
        text = text.toLowerCase();
        beans.clear();
        // An empty query restores every alert from the last addItem. Each call rebuilds from
        // beansCopy, so successive filters never narrow each other.
        if (text.isEmpty()) {
            beans.addAll(beansCopy);
        } else {
            for (AlertsDetailsModel alertsDetailsModel : beansCopy) {
                // Alerts without an attribute map never match a non-empty query.
                if (alertsDetailsModel.getAttributeMap() != null) {
                    // Because && binds tighter than ||, this reads as (name contains text) or (id
                    // contains text). For example, the query "12" keeps an alert with studentId
                    // "A123" even if its name does not match.
                    if (alertsDetailsModel.getAttributeMap().containsKey("studentName")
                            && alertsDetailsModel.getAttributeMap().get("studentName") != null
                            && ((String) alertsDetailsModel.getAttributeMap().get("studentName")).toLowerCase().contains(text)
                            || alertsDetailsModel.getAttributeMap().containsKey("studentId")
                            && alertsDetailsModel.getAttributeMap().get("studentId") != null
                            && ((String) alertsDetailsModel.getAttributeMap().get("studentId")).toLowerCase().contains(text)) {
                        beans.add(alertsDetailsModel);
                    }
                }
            }

        }
        notifyDataSetChanged();
    }

    public void remove(AlertsDetailsModel alertsDetailsModel, int position) {
        // This removes by position from the visible list only; beansCopy keeps the alert, so a
        // later filter can show it again.
        beans.remove(position);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView iv_student_image;
        @BindView(R.id.iv_substitute_image)
        CircularImageView iv_substitute_image;
        @BindView(R.id.txt_student_name)
        TextView txt_student_name;
        @BindView(R.id.grade_id)
        TextView grade_id;
        @BindView(R.id.section_id)
        TextView section_id;
        @BindView(R.id.substitute_name)
        TextView substitute_name;
        @BindView(R.id.substitute_phone)
        TextView substitute_phone;
        @BindView(R.id.relation_name)
        TextView relation_name;
        @BindView(R.id.student_id)
        TextView student_id;
        @BindView(R.id.btn_inreview)
        TextView btn_inreview;
        @BindView(R.id.btn_approve)
        TextView btn_approve;
        @BindView(R.id.txt_date)
        TextView txt_date;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder reads it, and a
            // missing id fails when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a month header row; its single field is bound the same way.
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
