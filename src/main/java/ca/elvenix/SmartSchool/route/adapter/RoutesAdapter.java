/*
 * Shows a list of routes, one row each, with the driver name, the route name and id, and the route
 * type. The per-row more menu and schedule button are handed back to RouteFragment. Routes arrive
 * through addItem, which sorts them by numeric id and appends them to both a master list and the
 * shown list. selecType and filter each rebuild the shown list from the master list and then
 * redraw. Because both start from the master copy, the latest call wins: a search replaces a type
 * selection, and the reverse.
 */
package ca.elvenix.SmartSchool.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.route.RouteFragment;
import ca.elvenix.SmartSchool.server.RouteScheduleResponse;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;

public class RoutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RouteFragment fragment;
    /**
     * Rows currently shown; positions given by RecyclerView index into this list.
     */
    private List<FullRouteBean> beans;
    /**
     * Every route added so far, kept so that a filter or type selection can be undone; only
     * addItem grows it.
     */
    private List<FullRouteBean> beansCopy;
    List<RouteScheduleResponse.RouteSchedule> routeSchedules = new ArrayList<>();
    private Call<RouteScheduleResponse> getSchdule;

    public RoutesAdapter(Context context, RouteFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<FullRouteBean>();
        beansCopy = new ArrayList<FullRouteBean>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.raw_routes, parent, false);
        vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // bean is captured by the click listeners below, so a click acts on the route bound here.
        final FullRouteBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Holders are reused across rows, so both branches set the text, the icon and the
            // color. With first name Ann and a null last name, the text is "Ann" followed by two
            // spaces.
            if (bean.getDriver() != null) {
                ((ItemViewHolder) holder).txtDriverName.setText(
                        (bean.getDriver().getFirstName() == null ? "" : bean.getDriver().getFirstName()) + "  " +
                                (bean.getDriver().getLastName() == null ? "" : bean.getDriver().getLastName()));
                ((ItemViewHolder) holder).txtDriverName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_driver_gray_55), null, null, null);
                ((ItemViewHolder) holder).txtDriverName.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
            } else {
                ((ItemViewHolder) holder).txtDriverName.setText(context.getString(R.string.no_driver_assigned));
                ((ItemViewHolder) holder).txtDriverName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_driver_gray_aa), null, null, null);
                ((ItemViewHolder) holder).txtDriverName.setTextColor(ContextCompat.getColor(context, R.color.gray_aa));
            }

            ((ItemViewHolder) holder).txtRouteName.setText("");
            ((ItemViewHolder) holder).txtRouteType.setText("");
            // Both texts were blanked just above, so a reused holder does not keep the previous
            // row's values when this route's fields are null. Name North with id 12 shows as
            // "North (12)", and with a null id as "North ()".
            if (bean.getRoute() != null) {
                if (bean.getRoute().getRouteName() != null) {
                    ((ItemViewHolder) holder).txtRouteName.setText(bean.getRoute().getRouteName() + " (" + (bean.getRoute().getRouteId() != null ? bean.getRoute().getRouteId() : "") + ")");
                }
                if (bean.getRoute().getRouteType() != null) {
                    ((ItemViewHolder) holder).txtRouteType.setText(bean.getRoute().getRouteType());
                }
            }

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the row may have moved since it
                    // was bound; it is RecyclerView.NO_POSITION if the row is no longer in the
                    // adapter.
                    fragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), bean);
                }
            });
            ((ItemViewHolder) holder).btn_schedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showRouteSchedule(bean, holder.getAdapterPosition());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Treats a missing list as empty.
        return beans == null ? 0 : beans.size();
    }


    /**
     * Sorts the caller's list in place before copying it, so the caller sees it reordered. Ids
     * compare as integers, so 9 sorts before 10, where text order would put 10 first. A
     * non-numeric id makes Integer.parseInt throw NumberFormatException, and then nothing is
     * added.
     */
    public void addItem(List<FullRouteBean> bean) {
        Collections.sort(bean, new Comparator<FullRouteBean>() {
            @Override
            public int compare(FullRouteBean model1, FullRouteBean model2) {
                // if positive then model1 is greater than model2
                if (model1.getRoute() != null && model2.getRoute() != null)
                    if (model1.getRoute().getRouteId() != null && model2.getRoute().getRouteId() != null)
                        return Integer.parseInt(model1.getRoute().getRouteId()) < Integer.parseInt(model2.getRoute().getRouteId()) ? -1 : Integer.parseInt(model1
                                .getRoute().getRouteId()) > Integer.parseInt(model2.getRoute().getRouteId()) ? 1 : 0;
                // A pair where either side lacks a route or an id counts as equal.
                return 0;
            }
        });
        // New items go to the end of the shown list without reapplying any current search or type
        // selection.
        beans.addAll(bean);
        beansCopy.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * s must not be null. "pickup" and "dropoff", matched ignoring case, keep only routes whose
     * type equals that word ignoring case. Any other value shows every route, and routes with no
     * route or no type appear only in that case.
     */
    public void selecType(String s) {
        if (s.equalsIgnoreCase("pickup")) {
            beans.clear();
            for (FullRouteBean bean : beansCopy) {
                if (bean.getRoute() != null && bean.getRoute().getRouteType() != null) {
                    if (bean.getRoute().getRouteType() != null) {
                        if (bean.getRoute().getRouteType().equalsIgnoreCase("pickup"))
                            beans.add(bean);
                    }
                }
            }
        } else if (s.equalsIgnoreCase("dropoff")) {
            beans.clear();
            for (FullRouteBean bean : beansCopy) {
                if (bean.getRoute() != null && bean.getRoute().getRouteType() != null) {
                    if (bean.getRoute().getRouteType() != null) {
                        if (bean.getRoute().getRouteType().equalsIgnoreCase("dropoff"))
                            beans.add(bean);
                    }
                }
            }
        } else {
            beans.clear();
            beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }

    public void filter(String str) {
        // toLowerCase uses the default locale, and the same conversion is applied to the names and
        // ids compared below.
        str = str.toLowerCase();
        beans.clear();
        if (!str.isEmpty()) {
            for (FullRouteBean bean : beansCopy) {
                if (bean.getRoute() != null && bean.getRoute().getRouteName() != null) {
                    if (((bean.getRoute().getRouteName() != null && bean.getRoute().getRouteName().toLowerCase().contains(str)) ||
                            (bean.getRoute().getRouteId() != null && bean.getRoute().getRouteId().toLowerCase().contains(str))))
                        beans.add(bean);
                }
            }
        } else {
            beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through
     * RoutesAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_driver_name)
        TextView txtDriverName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_route_name)
        TextView txtRouteName;
        @BindView(R.id.txt_route_type)
        TextView txtRouteType;
        @BindView(R.id.txt_sunday)
        CheckBox txtSunday;
        @BindView(R.id.txt_monday)
        CheckBox txtMonday;
        @BindView(R.id.txt_tuesday)
        CheckBox txtTuesday;
        @BindView(R.id.txt_wednesday)
        CheckBox txtWednesday;
        @BindView(R.id.txt_thursday)
        CheckBox txtThursday;
        @BindView(R.id.txt_friday)
        CheckBox txtFriday;
        @BindView(R.id.txt_saturday)
        CheckBox txtSaturday;
        @BindView(R.id.ll_route_schedule)
        LinearLayout ll_route_schedule;
        @BindView(R.id.btn_schedule)
        Button btn_schedule;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
