/*
 * Shows geo request history entries in a RecyclerView as a mix of month header rows and item rows.
 * Each entry's type picks the row kind in getItemViewType, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the entry's month or from its attribute map.
 * The adapter owns its list, which starts empty; addItem replaces it wholesale and remove drops
 * one entry, and each is followed by a full refresh. Item rows load a profile picture through
 * Glide and send the app's auth token as a header.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GeoRequestHistotyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String color = "#055995";
    String gradeId;
    private Context context;
    private List<AlertsDetailsModel> beans;
    /**
     * Row kinds returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    private Call<AlertDetailsListResponse> addresschangeapicall;
    private TransportationFragment fragment;


    public GeoRequestHistotyListAdapter(Context context, TransportationFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, such as 0 or 5, yields an item row.
        if (beans.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        }

        return TYPE_VIEW;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. The final null is
        // not reached while getItemViewType only returns these two kinds.
        if (viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_georequest_history, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The position indexes the same list that getItemViewType used, so the holder kind matches
        // the entry kind.
        final AlertsDetailsModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // A null or empty path falls back to the no_image drawable, which also replaces any
            // picture left in a recycled holder.
            if (bean.getStaffProfilePic() != null && !bean.getStaffProfilePic().isEmpty()) {
                // Profile pictures are served behind the auth token
                String url = AppApi.BASE_URL + bean.getStaffProfilePic();
                // The stored path is appended to BASE_URL unchanged, for example BASE_URL plus
                // "pics/1.png", so it must be relative to it. The AuthToken header carries the
                // token read at bind time.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivStudentImage);
            }

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.txt_date.setText(bean.getAlertDate());

            // Every text field is set, to an empty string when its key is absent, because holders
            // are reused and would otherwise keep the previous row's values.
            if (bean.getAttributeMap().containsKey("geopoint")) {
                itemViewHolder.txt_geo_points.setText(bean.getAttributeMap().get("geopoint"));
            } else {
                itemViewHolder.txt_geo_points.setText("");
            }

            if (bean.getAttributeMap().containsKey("studentId")) {
                itemViewHolder.txtstudentId.setText(bean.getAttributeMap().get("studentId"));
            } else {
                itemViewHolder.txtstudentId.setText("");
            }

            if (bean.getAttributeMap().containsKey("studentName")) {
                itemViewHolder.txt_stu_name.setText(bean.getAttributeMap().get("studentName"));
            } else {
                itemViewHolder.txt_stu_name.setText("");
            }

            if (bean.getAttributeMap().containsKey("requestedByUserId")) {
                itemViewHolder.requestuserId.setText(bean.getAttributeMap().get("requestedByUserId"));
            } else {
                itemViewHolder.requestuserId.setText("");
            }
            if (bean.getAttributeMap().containsKey("requestedByUserName")) {
                itemViewHolder.txt_requested_name_by.setText(bean.getAttributeMap().get("requestedByUserName"));
            } else {
                itemViewHolder.txt_requested_name_by.setText("");
            }
            if (bean.getAttributeMap().containsKey("gradeId")) {
                itemViewHolder.txtgrade.setText(bean.getAttributeMap().get("gradeId"));
            } else {
                itemViewHolder.txtgrade.setText("");
            }
            // Matching ignores case. "approved" turns the status green and hides the reason,
            // "Rejected" turns it red and shows the reason, and any other value such as "PENDING"
            // shows orange with the reason hidden. The raw value is used as the status text.
            if (bean.getAttributeMap().containsKey("approvalStatus")) {
                if (bean.getAttributeMap().get("approvalStatus").equalsIgnoreCase("APPROVED")) {
                    itemViewHolder.reasonlayout.setVisibility(View.GONE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.success_green));
                } else if (bean.getAttributeMap().get("approvalStatus").equalsIgnoreCase("REJECTED")) {
                    itemViewHolder.reasonlayout.setVisibility(View.VISIBLE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    itemViewHolder.reasonlayout.setVisibility(View.GONE);
                    itemViewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
                }
                itemViewHolder.status.setText(bean.getAttributeMap().get("approvalStatus"));
            } else {
                itemViewHolder.reasonlayout.setVisibility(View.GONE);
                itemViewHolder.status.setText("");
            }

            // The reject reason is filled whenever it is present, but it is seen only when the
            // reason layout was made visible above for a rejected status.
            if (bean.getAttributeMap().containsKey("rejectReason")) {
                itemViewHolder.txt_reason.setText(bean.getAttributeMap().get("rejectReason"));
            } else {
                itemViewHolder.txt_reason.setText("");
            }

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
        }

    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero rows.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: it clears the adapter's own list and copies the given entries
     * in. Later changes to the caller's list do not reach the adapter until addItem is called
     * again.
     */
    public void addItem(List<AlertsDetailsModel> list) {
        beans.clear();
        beans.addAll(list);
        // A full refresh is used because row positions and kinds may all have changed.
        notifyDataSetChanged();
    }

    /**
     * Only the position picks the entry to drop; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void remove(AlertsDetailsModel requestModel, int position) {
        this.beans.remove(position);
        // Redraws every row, so positions after the removed one are rebound too.
        notifyDataSetChanged();
    }

    /**
     * Holds the month label of a header row; ButterKnife fills txtMonth from the row view in the
     * constructor.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one request row. ButterKnife.bind assigns each annotated field from the
     * row view by id, so every id must exist in raw_georequest_history.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.oldaddress)
        TextView oldaddress;
        @BindView(R.id.txt_geo_points)
        TextView txt_geo_points;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.txt_stu_name)
        TextView txt_stu_name;
        @BindView(R.id.txtstudentId)
        TextView txtstudentId;
        @BindView(R.id.txtgrade)
        TextView txtgrade;
        @BindView(R.id.txt_reason)
        TextView txt_reason;
        @BindView(R.id.requestuserId)
        TextView requestuserId;
        @BindView(R.id.txt_requested_name_by)
        TextView txt_requested_name_by;
        @BindView(R.id.reasonlayout)
        LinearLayout reasonlayout;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
