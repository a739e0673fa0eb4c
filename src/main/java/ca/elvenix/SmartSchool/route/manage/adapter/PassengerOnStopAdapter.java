/*
 * Lists passengers at a stop, each row with name and round picture, and turns a chosen row into
 * request parameters for assigning that passenger. addItem appends rows and redraws everything,
 * while removeItem removes one row and notifies only that position. getSelectedPassanger reads the
 * same backing list by index. After each removeItem, later rows shift down by one, so a position
 * taken before a removal then points at a different passenger.
 */
package ca.elvenix.SmartSchool.route.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.AssignPassangerParams;
import ca.elvenix.SmartSchool.server.PassengerOnStopModel;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class PassengerOnStopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PassengerOnStopModel> beans = new ArrayList<>();
    private Context context;

    public PassengerOnStopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_passanger_on_stop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PassengerOnStopModel model = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).passangerName.setText(model.getName());
            // The picture path is relative to the server base URL and is loaded into the round
            // image view.
            Glide.with(context).load(AppApi.BASE_URL+model.getProfilePic()).into(((ItemViewHolder) holder).ivStudentImage);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * position must lie between 0 and size minus 1; otherwise List.remove throws
     * IndexOutOfBoundsException before any notification is sent.
     */
    public void removeItem(int position) {
        beans.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView passangerName;
        public CircularImageView ivStudentImage;
        public RelativeLayout viewBackground,viewForeground;


        public ItemViewHolder(View view) {
            super(view);
            // Views are looked up directly with findViewById in the constructor, once per holder,
            // rather than through ButterKnife binding as in the other adapters.
            passangerName = (TextView) view.findViewById(R.id.txt_passanger_name);
            ivStudentImage =  (CircularImageView) view.findViewById(R.id.iv_student_image);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground =  view.findViewById(R.id.view_foreground);
        }
    }
    /**
     * Appends to the existing rows rather than replacing them, then redraws the whole list.
     */
    public void addItem(List<PassengerOnStopModel> bean) {
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Scans for the index equal to position and builds at most one parameter entry from that
     * passenger. It copies the model's id, profile type and route type, and sets route id, route
     * name and stop id to empty strings. In a three-item list, position 2 returns a one-element
     * list for the third passenger. A position outside the list matches nothing and returns an
     * empty list.
     */
    public List<AssignPassangerParams.PassengerListBean> getSelectedPassanger(int position) {
        List<AssignPassangerParams.PassengerListBean> list = new ArrayList<>();
        for (int i =0; i<beans.size(); i++){
            if (i == position){
                PassengerOnStopModel model = beans.get(i);
                AssignPassangerParams.PassengerListBean passenger = new AssignPassangerParams.PassengerListBean();
                passenger.setPassengerId(model.getId());
                passenger.setPassengerProfileType(model.getProfileType());
                passenger.setRouteId("");
                passenger.setRouteName("");
                passenger.setRouteType(model.getRouteType());
                passenger.setStopId("");
                list.add(passenger);
                break;
            }
        }
        return list;
    }

}
