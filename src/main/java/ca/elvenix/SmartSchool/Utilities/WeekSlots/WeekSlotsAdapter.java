/*
 * Shows a list of WeekBean entries in a RecyclerView, with one weekview_layout row per entry and
 * only the time text filled in. addItem replaces the shared beans list and redraws.
 * onCreateViewHolder and onBindViewHolder then build each row from the entry at that position.
 */
package ca.elvenix.SmartSchool.Utilities.WeekSlots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;

import java.util.ArrayList;
import java.util.List;

public class WeekSlotsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<WeekBean> beans = new ArrayList<>();


    public WeekSlotsAdapter(Context context) {
        this.context= context;
        beans = new ArrayList<WeekBean>();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row gets the single holder kind built in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.weekview_layout, parent, false);
        return new ViewMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WeekBean bean = beans.get(position);

        if (holder instanceof ViewMessageViewHolder) {
            ((ViewMessageViewHolder) holder).txt_time.setText(bean.getTime());
        }

    }

    /**
     * Replaces the entries rather than appending to them, so an empty list empties the view.
     * notifyDataSetChanged is needed because the list is changed in place.
     */
    public void addItem(List<WeekBean> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ViewMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txt_time;

        public ViewMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
