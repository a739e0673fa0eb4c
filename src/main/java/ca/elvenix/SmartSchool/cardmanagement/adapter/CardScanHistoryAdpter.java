/*
 * Shows card scan records as rows in a RecyclerView. Each row is inflated from raw_card_scan_info,
 * and its holder fills its TextView fields through ButterKnife when it is constructed.
 * onBindViewHolder copies the card id, date and time of the record at that position into those
 * fields. addItems replaces the whole list and redraws every row.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.cardmanagement.CardScanHistoryFragment;
import ca.elvenix.SmartSchool.cardmanagement.model.CardScanDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class CardScanHistoryAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CardScanDetailsModel.CardScanHistory> beans;
    private CardScanHistoryFragment scanHistoryFragment;

    public CardScanHistoryAdpter(Context context, CardScanHistoryFragment scanHistoryFragment) {
        this.context = context;
        this.scanHistoryFragment = scanHistoryFragment;
        // Starts as an empty list, so the count is 0 until addItems runs; addItems refills this
        // same list instead of keeping the caller's.
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView; the parent still gives the row its
        // layout params.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_card_scan_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            CardScanDetailsModel.CardScanHistory bean = beans.get(position);
            // A null record is skipped, so a recycled row keeps whatever text it showed before.
            if (bean != null) {
                ((ItemViewHolder) holder).txt_card_id.setText(bean.getCardId());
                ((ItemViewHolder) holder).txt_card_scan_date.setText(bean.getScanDate());
                ((ItemViewHolder) holder).txt_card_scan_time.setText(bean.getScanTime());
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    //Update Full List
    public void addItems(List<CardScanDetailsModel.CardScanHistory> beanList) {
        // Clearing first makes this a replacement, not an append: 3 rows followed by addItems of 2
        // records gives 2 rows.
        beans.clear();
        beans.addAll(beanList);
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_card_id)
        TextView txt_card_id;
        @BindView(R.id.txt_card_scan_time)
        TextView txt_card_scan_time;

        @BindView(R.id.txt_card_scan_date)
        TextView txt_card_scan_date;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields must be bound here, before onBindViewHolder calls setText on them.
            ButterKnife.bind(this, itemView);
        }

    }

}
