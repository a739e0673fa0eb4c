/*
 * Lists students from boarding records, sorted by stop id. Each row shows a name, a profile photo,
 * the stop id and a button that passes that student's record to
 * SelectedRouteActivity.transportCounsellerView. addItem replaces the shown contents with the
 * given list after sorting it, then redraws. During binding, photos are loaded from the server
 * with an AuthToken request header, or a placeholder drawable is loaded instead.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.selected_route.SelectedRouteActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.boarding_models.SaveMultipleBoardingDetails;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnBoardStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Created empty in the constructor and owned by the adapter. addItem clears it and then copies
     * the given items in.
     */
    List<SaveMultipleBoardingDetails> beans;
    SelectedRouteActivity selectedRouteActivity;

    public OnBoardStudentListAdapter(Context context, SelectedRouteActivity selectedRouteActivity) {
        this.context = context;
        this.selectedRouteActivity = selectedRouteActivity;
        beans = new ArrayList<>();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_dialog_on_board_student, parent, false);
        viewHolder = new StudentViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SaveMultipleBoardingDetails bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            StudentViewHolder mHolder = (StudentViewHolder) holder;
            // A null name part becomes empty, so a first name "Ann" with no last name shows as
            // "Ann " with a trailing space.
            mHolder.txtName.setText((bean.getFirstName() == null ? "" : bean.getFirstName()) + " " + (bean.getLastName() == null ? "" : bean.getLastName()));
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                String imageUrls = AppApi.BASE_URL + bean.getProfilePic();
                // The header value comes from the app instance each time a row is bound, so the
                // current token is sent with each image request.
                GlideUrl glideUrl = new GlideUrl(imageUrls, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(mHolder.profilePic);
            } else {
                // With a null or empty picture path, the placeholder drawable is loaded, which
                // also replaces any photo left from a recycled row.
                Glide.with(context).load(Integer.valueOf(R.drawable.no_image)).into(mHolder.profilePic);
            }

            // A null stop id leaves only the "Stop Id : " label.
            mHolder.txtStopId.setText("Stop Id : " + (bean.getStopId()!=null ? bean.getStopId():""));
            // A new listener is set on every bind, replacing the previous one, so a recycled
            // button always passes the row's current record.
            mHolder.btnViewtransportcounceller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (bean!=null) {
                            selectedRouteActivity.transportCounsellerView(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_pic)
        SimpleDraweeView profilePic;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_stopId)
        TextView txtStopId;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.btn_view_transportcounceller)
        Button btnViewtransportcounceller;


        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The passed list is sorted in place, so the caller's list is reordered too before its items
     * are copied here.
     */
    public void addItem(List<SaveMultipleBoardingDetails> saveMultipleBoardingDetailsList) {
        beans.clear();

        Collections.sort(saveMultipleBoardingDetailsList, new Comparator<SaveMultipleBoardingDetails>() {
            @Override
            public int compare(SaveMultipleBoardingDetails obj1, SaveMultipleBoardingDetails obj2) {

                // Null stop ids sort after non-null ones; two nulls compare as equal.
                if (obj1.getStopId() != null && obj2.getStopId() != null) {

                    // The comparison is lexicographic, so "S10" sorts before "s2".
                    return obj1.getStopId().compareToIgnoreCase(obj2.getStopId());
                } else if (obj1.getStopId() != null) {
                    return -1;
                } else if (obj2.getStopId() != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        beans.addAll(saveMultipleBoardingDetailsList);
        notifyDataSetChanged();

    }
}
