/*
 * Shows one row per boarded passenger: name, passenger id, boarding and leaving times and a
 * profile picture. addItem swaps in a new list and tells the RecyclerView to redraw.
 * onBindViewHolder then reads one PassengerBoardingDetails per position, turns missing values into
 * blanks or a dash, and loads the picture with Glide from the server with the app's auth token
 * attached.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.model.PassengerBoardingDetails;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The passengers who boarded on a trip, each with the time they got on and off (inTime and
 * outTime, filled by the screen from the boarding records).
 */
public class TripHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Private and changed only through addItem, which notifies after each change, so it matches
     * what the RecyclerView was last told.
     */
    private List<PassengerBoardingDetails> beans;

    public TripHistoryAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_trip_history, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type check. Every holder this adapter creates is an
        // ItemViewHolder, so the check passes for them.
        final PassengerBoardingDetails bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // A missing first or last name counts as empty, so both missing shows a single space
            // and one missing leaves a leading or trailing space.
            itemHolder.txtName.setText((bean.getFirstName() == null ? "" : bean.getFirstName()) + " "
                    + (bean.getLastName() == null ? "" : bean.getLastName()));
            itemHolder.txtId.setText(bean.getPassengerId() == null ? "" : bean.getPassengerId());
            // A null time shows a dash, which also keeps null away from timeOf, which does not
            // check for it.
            itemHolder.txtInTime.setText(bean.getInTime() == null ? "-" : timeOf(bean.getInTime()));
            itemHolder.txtOutTime.setText(bean.getOutTime() == null ? "-" : timeOf(bean.getOutTime()));

            // Every bind loads an image, either the picture or the no_image drawable, so a
            // recycled row does not keep the previous passenger's picture.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The picture path is appended to AppApi.BASE_URL, and the request carries the
                // AuthToken header read from the app instance when this row is bound.
                GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + bean.getProfilePic(), new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(itemHolder.ivProfile);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(itemHolder.ivProfile);
            }
        }
    }

    /**
     * Keeps the time of day of a "yyyy-MM-dd'T'HH:mm:ss" value; other values are shown as they are.
     */
    private String timeOf(String dateTime) {
        // Splits at the first T: a date followed by T08:15:00 becomes 08:15:00, and a value with
        // no T is returned unchanged.
        if (dateTime.contains("T")) {
            return dateTime.substring(dateTime.indexOf('T') + 1);
        }
        return dateTime;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the rows with the given passengers.
     */
    public void addItem(List<PassengerBoardingDetails> list) {
        // The list must not be null: beans is cleared before addAll, so a null list throws after
        // the old rows are already gone.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_profile)
        CircularImageView ivProfile;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_id)
        TextView txtId;
        @BindView(R.id.txt_in_time)
        TextView txtInTime;
        @BindView(R.id.txt_out_time)
        TextView txtOutTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
