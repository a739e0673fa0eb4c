/*
 * Shows and edits the fee line items of one grade level. addItem sorts incoming items by grade id
 * and loads them, and each row's amount field writes its parsed value back into the row as the
 * user types. Removing a row either flags it deleted or drops it, depending on isgradesavefee;
 * flagged rows are hidden and left out of feeTotal. getGradelevelFeeBean then stamps every row
 * with the grade bean's ids and stores the rows and their total in that bean.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.GradeLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradelevelFeeAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * rowItems holds the displayed rows and receives every edit; dataList is filled and cleared
     * alongside it.
     */
    private List<FeeLineItemModel> rowItems, dataList;
    private LayoutInflater mInflater;
    private GradeLevelFragment fragment;
    /**
     * When true, removing a row only flags it deleted, so it stays in the list that
     * getallFeedetails and getGradelevelFeeBean hand on. When false, the row is dropped from the
     * list.
     */
    private boolean isgradesavefee;
    /**
     * Controls whether the amount field is enabled and whether non-mandatory rows show the remove
     * button.
     */
    private boolean isEditable = false;
    private GetGradeLevelFeeitems.GradeLevelList bean;

    /**
     * Creates the lists and the inflater that the other methods use, and keeps the grade bean that
     * getGradelevelFeeBean fills.
     */
    public GradelevelFeeAdapters(Context context, GradeLevelFragment fragment, GetGradeLevelFeeitems.GradeLevelList bean, boolean isgradesavefee) {
        this.rowItems = new ArrayList<>();
        this.dataList = new ArrayList<>();

        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.bean = bean;
        this.isgradesavefee = isgradesavefee;
        this.context = context;

    }




    public GradelevelFeeAdapters(FragmentActivity context, GradeLevelFragment fragment, boolean isgradesavefee) {
        this.fragment = fragment;
        this.isgradesavefee = isgradesavefee;
        this.isgradesavefee = isgradesavefee;

        this.context = context;
    }


    /**
     * Rebinds every row so the amount fields and remove buttons pick up the new state.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup view= (ViewGroup) mInflater.inflate(R.layout.raw_grade_level_feeitem, parent, false);
        return new ItemViewHolder(view );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            try{
                final FeeLineItemModel bean=rowItems.get(position);

                // Deleted rows stay in the list and keep their position; they are only collapsed
                // with GONE.
                if (bean.isDeleted()){
                    holder.itemView.setVisibility(View.GONE);
                }else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }

                rowItems.get(position).setGradeId(bean.getGradeId());
                ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());
                // Mandatory fees never show the remove button, and other fees show it only while
                // editing is on.
                if(bean.isMandatoryFee())
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                else if(isEditable)
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);
                else
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);


                ((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In save mode the row is flagged and kept for the saved payload;
                        // otherwise the same bean object is removed from the list.
                        if(isgradesavefee)
                            rowItems.get(position).setDeleted(true);
                        else
                            rowItems.remove(bean);
                        // A full redraw follows either change, which hides a flagged row or shifts
                        // the later rows up.
                        notifyDataSetChanged();
                    }
                });

                // Zero and negative prices both show "0": for example, -5.0 is displayed as "0".
                // The shown text is not written back into the row.
                ((ItemViewHolder) holder).isBinding = true;
                if(bean.getPricePerUnit()>0)
                    ((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
                else
                    ((ItemViewHolder) holder).et_fee_amount.setText("0");
                ((ItemViewHolder) holder).isBinding = false;
                ((ItemViewHolder) holder).et_fee_amount.setEnabled(isEditable);
            }catch (Exception e){
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }



    }

    /**
     * Sums pricePerUnit over every row not flagged as deleted and ignores numberOfUnits. For
     * example, 100.0 and 250.5 give 350.5. If an exception occurs, the sum reached so far is
     * returned.
     */
    public double feeTotal(){
        double feeTotal=0;
        try {
            for (int i = 0; i < rowItems.size(); i++) {
                if (rowItems.get(i).isDeleted()) continue;
                feeTotal+=rowItems.get(i).getPricePerUnit();
            }
        }catch (Exception e){

        }
        return feeTotal;
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btn_remove_grade_level_fee)
        ImageView btn_remove_grade_level_fee;
        @BindView(R.id.edit_ll_grade_level)
        LinearLayout edit_ll_grade_level;
        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;
        @BindView(R.id.et_fee_amount)
        EditText et_fee_amount;
        /**
         * Set around the setText call in onBindViewHolder so the text watcher can tell binding
         * from typing.
         */
        boolean isBinding;
        ItemViewHolder(@NonNull final View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

            et_fee_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // The fragment's total is refreshed only when the keyboard's done action
                        // fires, not on every keystroke. Returning false lets the default done
                        // handling continue.
                        fragment.setFeeTotal(feeTotal());
                    }
                    return false;
                }
            });

            // Setting the amount text during binding also fires this watcher, which then leaves
            // the row's price as it is.
            et_fee_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        // Text that cannot be parsed, such as an empty field, counts as a price
                        // of 0.
                        double price;
                        try{
                            price = Double.parseDouble(s.toString());
                        }catch(NumberFormatException nfe){
                            price = 0;
                        }
                        // For example, typing 12.5 outside binding stores 12.5 as the row's price.
                        if(!isBinding)
                            rowItems.get(getAdapterPosition()).setPricePerUnit(price);
                        // The unit count is reset to 1 on every text change, binding included.
                        // getAdapterPosition selects the row currently shown by this holder.
                        rowItems.get(getAdapterPosition()).setNumberOfUnits(1);
                    }catch(Exception e){}
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rowItems==null?0:rowItems.size() ;
    }

    /**
     * Returns the adapter's own list, flagged deleted rows included, so changes the caller makes
     * to it show up in the adapter.
     */
    public List<FeeLineItemModel> getallFeedetails(){
        return rowItems;
    }

    public void addItem(List<FeeLineItemModel> tempItems) {
        rowItems.clear();
        dataList.clear();

        try {
            // The caller's list is sorted in place by grade id. If sorting throws, for example on
            // a null grade id, the items are loaded unsorted.
            Collections.sort(tempItems,(p1,p2)->p1.getGradeId().compareTo(p2.getGradeId()));
        } catch (Exception exception) {

        }

        rowItems.addAll(tempItems);
        dataList.addAll(tempItems);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel bean) {
        rowItems.add(bean);
        dataList.add(bean);
        notifyDataSetChanged();
    }

    public void updateSingleItem(FeeLineItemModel bean,int position) {
        rowItems.set(position,bean);
        dataList.set(position,bean);
        notifyDataSetChanged();
    }
    public void clear() {
        rowItems.clear();
        dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Rewrites every row, including flagged deleted ones, with the GRADE group, the grade bean's
     * grade id, school year and school id, and a unit count of 1. It then stores the list and its
     * total in the bean. Because the total comes from feeTotal, flagged rows stay in the list but
     * are not counted in the total.
     */
    public GetGradeLevelFeeitems.GradeLevelList getGradelevelFeeBean(){
         try {
        GetGradeLevelFeeitems gradeLevelFeeitems = new GetGradeLevelFeeitems();

        for (int i = 0; i < rowItems.size(); i++) {
            rowItems.get(i).setFeeGroup("GRADE");
            rowItems.get(i).setGradeId(bean.getGradeId());
            rowItems.get(i).setNumberOfUnits(1);
            rowItems.get(i).setSchoolYear(bean.getSchoolYear());
            rowItems.get(i).setSchoolId(bean.getSchoolId());
        }
        bean.setFeeLineItems(rowItems);
        bean.setTotalFee(feeTotal());

        } catch (Exception e) {
            // On any failure the bean is still returned, holding whatever was set before the
            // exception.
            Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
       return bean;
    }


}
