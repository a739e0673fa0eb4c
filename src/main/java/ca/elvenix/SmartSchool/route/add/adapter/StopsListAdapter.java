/*
 * Shows a list of MapModel stops as RecyclerView rows, each with title, name, id, sequence and
 * rounded coordinates, plus a marker for school stops. Taps on a row, its edit text and its delete
 * text are forwarded to a CustomAdapterClickListner with the row's position at tap time.
 * EditItemTouchHelperCallback drives reordering through onItemMove, so the order in beans follows
 * the user's drags. addItem replaces the whole list, removeStop and onItemDismiss drop one entry,
 * and getListfromAdapter hands back a copy in the current order.
 */
package ca.elvenix.SmartSchool.route.add.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.route.add.AddRouteActivity;
import ca.elvenix.SmartSchool.server.MapModel;

import com.jaychang.srv.behavior.OnStartDragListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StopsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    Context context;
    CustomAdapterClickListner clickListner;
    /**
     * The backing list. Every position the adapter reports or receives is an index into it, so it
     * must change only together with a notify call.
     */
    List<MapModel> beans;
    private Context mContext;
    List<MapModel> tempList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnStartDragListener mDragStartListener;
    AddRouteActivity activity;


    public StopsListAdapter(Context context, CustomAdapterClickListner clickListner, OnStartDragListener dragStartListener ) {
        this.context = context;
        this.clickListner = clickListner;
        beans = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mDragStartListener = dragStartListener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_stopslist_addroute, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapModel mapmodel = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // A null entry is skipped, so no text or listeners are set for that row.
            if(mapmodel!=null){
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.txt_stop_address.setText(": " + mapmodel.getTitle());
                viewHolder.txt_stop_name_active.setText(": " + mapmodel.getStopName());
                viewHolder.txt_stop_id_active.setText(": " + mapmodel.getStopId());
                viewHolder.txt_stop_sequence_id.setText(": " + mapmodel.getSequenceId());
                // Lat and lon go through their string form and are parsed as doubles, so a value
                // whose text is not a number throws NumberFormatException during binding.
                viewHolder.txt_stop_latlng.setText(": " +roundDecimals(Double.parseDouble(String.valueOf(mapmodel.getLat())))+","+roundDecimals(Double.parseDouble(String.valueOf(mapmodel.getLon()))));
                // The listeners read holder.getAdapterPosition() when the tap happens, not the
                // bound position. That way a row that was dragged reports the index it has now.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        clickListner.onItemClick(v, holder.getAdapterPosition());
                    }
                });
                viewHolder.txt_edit_stopid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        clickListner.onTextClick(v, holder.getAdapterPosition());
                    }
                });
                viewHolder.txt_delete_stop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An exception thrown by the delete callback is caught here and does not
                        // reach the click dispatch.
                        try {
                            clickListner.onItemDelete(v, holder.getAdapterPosition());
                        }catch (Exception ex){}
                    }
                });
                // Both branches are needed because holders are reused, and a school marker left
                // visible would show on the next stop bound to that holder. INVISIBLE keeps the
                // marker's space, so rows stay aligned.
                if (mapmodel.isSchool()){
                    viewHolder.schoolImgll.setVisibility(View.VISIBLE);

                }else {
                    viewHolder.schoolImgll.setVisibility(View.INVISIBLE);

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null beans counts as an empty list.
        return beans == null ? 0 : beans.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,  ItemTouchHelperViewHolder {

        @BindView(R.id.txt_stop_name_active)
        TextView txt_stop_name_active;
        @BindView(R.id.txt_stop_address_active)
        TextView txt_stop_address;
        @BindView(R.id.schoolImg)
        LinearLayout schoolImgll;
        @BindView(R.id.txt_stop_id_active)
        TextView txt_stop_id_active;
        @BindView(R.id.txt_stop_sequence_id)
        TextView txt_stop_sequence_id;
        @BindView(R.id.txt_stop_latlng)
        TextView txt_stop_latlng;
        @BindView(R.id.txt_edit_stop)
        TextView txt_edit_stopid;
        @BindView(R.id.txt_delete_stop)
        TextView txt_delete_stop;
        private Drawable defaultBackground;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching view binding class, which fails here
            // if the row layout lacks one of the ids.
            ButterKnife.bind(this, itemView);

        }


        @Override
        public void onClick(View v) {

        }


        @Override
        public void onItemSelected() {
            // The current background is saved before graying the row so that onItemClear can
            // restore it.
            defaultBackground = itemView.getBackground();
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
        }

        @Override
        public void onItemClear() {
            // This restores whatever onItemSelected saved. If it runs before any selection,
            // defaultBackground is still null and the row is left with no background.
            itemView.setBackground(defaultBackground);
        }
    }

    public void addItem(List<MapModel> list) {

        // The list is cleared and refilled instead of replaced, so beans stays the same object.
        // Passing a null list throws from addAll.
        beans.clear();
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    public List<MapModel> getListfromAdapter() {
        // A copy is returned, so changes the caller makes do not affect the adapter, and later
        // drags do not change the returned list.
        List<MapModel> list=new ArrayList<>();
        list.addAll(beans);
        return list;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the upper bound is checked. If either index is at or past the end, the list is left
        // unchanged and nothing is notified, yet true is still returned.
        if (fromPosition < beans.size() && toPosition < beans.size()) {
            if (fromPosition < toPosition) {
                // Adjacent swaps carry the dragged item step by step. For example, moving from 0
                // to 3 swaps (0,1), (1,2), (2,3): the old item 0 ends at 3 and items 1 to 3 each
                // shift up by one.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(beans, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(beans, i, i - 1);
                }
            }
            // A single move notification matches the result of the swap chain, so RecyclerView can
            // animate it.
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // A position outside the list throws IndexOutOfBoundsException from remove.
        beans.remove(position);
        notifyItemRemoved(position);
    }

    public void removeStop(int pos){
        List<MapModel> mapModelList=new ArrayList<>();
        beans.remove(pos);
        mapModelList.clear();
        mapModelList.addAll(beans);
        // The full refresh rebinds every row, so later rows show their shifted positions.
        notifyDataSetChanged();
    }
    // Fixed '.' separator so the formatted text parses back as a double in every locale
    double roundDecimals(double d) {
       // The format keeps six decimals with DecimalFormat's default half-even rounding, and
       // parsing back drops trailing zeros when shown. For example, 43.6532259 becomes 43.653226,
       // and 43.65 is formatted as 43.650000 but shown as 43.65.
       return Double.valueOf(new DecimalFormat("##.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
           }
}
