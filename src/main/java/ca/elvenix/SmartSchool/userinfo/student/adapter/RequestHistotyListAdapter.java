/*
 * Feeds a RecyclerView with request-history alerts, mixing month header rows and request rows in
 * one list. addItem replaces the whole list and redraws it. getItemViewType reads each model's
 * type to choose a header or item layout, and onBindViewHolder fills the matching holder. Item
 * rows load the staff picture through Glide, sending the app's auth token as a header. They then
 * fill addresses, student details, grade and approval status from the model's attribute map, where
 * the address entries hold JSON that Gson parses.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

import retrofit2.Call;

public class RequestHistotyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type codes. A model whose getType() equals 1 becomes a header row, and
     * any other value becomes an item row.
     */
    private static final int TYPE_VIEW = 0;
    String gradeId;
    private static final int TYPE_HEADER = 1;
    String color = "#055995";
    private IStudentFragment fragment;
    private List<AlertsDetailsModel> beans;
    private Context context;
    private ITransferStudentFragment transferFragment;
    private Call<AlertDetailsListResponse> addresschangeapicall;


    /**
     * The list starts empty, so the view shows no rows until addItem is called.
     */
    public RequestHistotyListAdapter(Context context, IStudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: a model with type 1 returns TYPE_HEADER, while a model with type 0 or 2 returns
        // TYPE_VIEW.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The type from getItemViewType picks the layout: request rows use raw_request_history and
        // month headers use raw_header. Inflating with attachToRoot false leaves the RecyclerView
        // to attach the row itself.
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_request_history, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The same position indexes beans here and in getItemViewType, so the holder's type
        // matches the model that was classified.
        AlertsDetailsModel chargeBean = beans.get(position);

        // Item rows get the full binding below, while header rows only get the model's month text.
        if (holder instanceof ItemViewHolder) {

            // A picture path that is present and non-empty is appended to the base URL and fetched
            // with the AuthToken header. Otherwise the bundled no_image drawable is loaded, which
            // also replaces any picture left over from a reused row.
            if (chargeBean.getStaffProfilePic() != null && !chargeBean.getStaffProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + chargeBean.getStaffProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context)
                        .load(glideUrl)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }


            ItemViewHolder viewHolder = ((ItemViewHolder) holder);
            viewHolder.txt_date.setText(chargeBean.getAlertDate());
            // newAddress holds a JSON string that is parsed into AddressBean. Both address views are
            // cleared first, so a missing key or a parse error leaves them empty. A parse error is
            // caught and printed, so the rest of the row still binds.
            viewHolder.newaddress.setText("");
            viewHolder.oldaddress.setText("");
            if (chargeBean.getAttributeMap().containsKey("newAddress")) {
                if (chargeBean.getAttributeMap() != null)
                    if (chargeBean.getAttributeMap().containsKey("newAddress")) {
                        String newaddress = chargeBean.getAttributeMap().get("newAddress");
                        Gson gson = new Gson();
                        try {
                            AddressBean addr = gson.fromJson(newaddress.toString(), AddressBean.class);
                            if (addr != null) {
                                // A null full address also leaves the view empty.
                                if (addr.getFullAddress() != null){
                                    ((ItemViewHolder) holder).newaddress.setText(addr.getFullAddress());
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
            }

            // The old address goes through the same steps as the new one: JSON stored under
            // oldAddress is parsed to AddressBean, and the full address is shown only when it is
            // non-null.
            if (chargeBean.getAttributeMap().containsKey("oldAddress")) {
                if (chargeBean.getAttributeMap() != null)
                    if (chargeBean.getAttributeMap().containsKey("oldAddress")) {
                        String oldaddress = chargeBean.getAttributeMap().get("oldAddress");
                        Gson gson = new Gson();
                        try {
                            AddressBean addr = gson.fromJson(oldaddress.toString(), AddressBean.class);
                            if (addr != null) {
                                if (addr.getFullAddress() != null){
                                    ((ItemViewHolder) holder).oldaddress.setText(addr.getFullAddress());
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
            }

            if (chargeBean.getAttributeMap().containsKey("studentId")){
            }
                // Student id, student name and requesting user id are copied as plain strings. If
                // a key is absent from the map, the view keeps whatever text it already had.
                if(chargeBean.getAttributeMap() != null && chargeBean.getAttributeMap().containsKey("studentId")){
                    viewHolder.txtstudentId.setText(chargeBean.getAttributeMap().get("studentId"));
                }
            if(chargeBean.getAttributeMap() != null && chargeBean.getAttributeMap().containsKey("studentName")){
                viewHolder.txt_stu_name.setText(chargeBean.getAttributeMap().get("studentName"));
            }
            if(chargeBean.getAttributeMap() != null && chargeBean.getAttributeMap().containsKey("requestedByUserId")){
                viewHolder.requestuserId.setText(chargeBean.getAttributeMap().get("requestedByUserId"));
            }
            // The grade line is filled if either gradeId or sectionid is present. A missing one
            // is left out, so gradeId "5" with no sectionid shows "5".
            if(chargeBean.getAttributeMap() != null && chargeBean.getAttributeMap().containsKey("gradeId") || chargeBean.getAttributeMap().containsKey("sectionid") ){
               // Example: grade "5" with section "B" gives "5 B". Section "B" alone gives " B",
               // which is trimmed to "B".
               String grade = chargeBean.getAttributeMap().get("gradeId");
               String section = chargeBean.getAttributeMap().get("sectionid");
               viewHolder.txtgrade.setText(((grade == null ? "" : grade) +" "+ (section == null ? "" : section)).trim());
            }

            if(chargeBean.getAttributeMap() != null && chargeBean.getAttributeMap().containsKey("approvalStatus")){
             // Status matching ignores case. "approved" hides the reason block and turns the text
             // green, and "rejected" shows the block and turns it red. Any other value, such as
             // "PENDING", is orange.
             if(chargeBean.getAttributeMap().get("approvalStatus").equalsIgnoreCase("APPROVED")){
                 viewHolder.reasonlayout.setVisibility(View.GONE);
                 viewHolder.status.setTextColor(context.getResources().getColor(R.color.success_green));
             }
             else if(chargeBean.getAttributeMap().get("approvalStatus").equalsIgnoreCase("REJECTED")){
                 viewHolder.reasonlayout.setVisibility(View.VISIBLE);
                 viewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
             }else viewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
                // This line runs for every status, not only the final else, because that else has
                // no braces. The status text is shown exactly as received.
                viewHolder.status.setText(chargeBean.getAttributeMap().get("approvalStatus"));

            }
            // The reject reason is filled whenever it is present, even when the reason block is
            // hidden for an approved request.
            if(chargeBean.getAttributeMap() != null && chargeBean.getAttributeMap().containsKey("rejectReason")){
                viewHolder.txt_reason.setText(chargeBean.getAttributeMap().get("rejectReason"));
            }




        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(chargeBean.getMonth());
        }
    }

    /**
     * Wraps the text in a font tag with the given color. For example, "Hi" and "#055995" give Hi
     * inside a font tag whose color is #055995.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no list, and otherwise one row per model, headers included.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: the list is cleared before the caller's models are copied in.
     * notifyDataSetChanged then redraws every row, since no finer-grained change is reported.
     */
    public void addItem(List<AlertsDetailsModel> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at index, throwing if the index is out of range, and then redraws all rows.
     */
    public void remove(AlertsDetailsModel model, int index) {
        beans.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of a request row. ButterKnife fills the annotated fields in the constructor
     * through the matching ViewBinding class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_stu_name)
        TextView txt_stu_name;

        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.newaddress)
        TextView newaddress;
        @BindView(R.id.oldaddress)
        TextView oldaddress;
        @BindView(R.id.requestuserId)
        TextView requestuserId;
        @BindView(R.id.reasonlayout)
        LinearLayout reasonlayout;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.txtstudentId)
        TextView txtstudentId;
        @BindView(R.id.txtgrade)
        TextView txtgrade;
        @BindView(R.id.txt_reason)
        TextView txt_reason;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single month text view of a header row, bound the same way.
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
