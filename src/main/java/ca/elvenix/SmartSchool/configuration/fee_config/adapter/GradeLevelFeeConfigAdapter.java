/*
 * Lists the fee line items of one grade level with an editable amount on each row and keeps a
 * total for the owning fragment. Rows live in rowItems, which the add, update and clear methods
 * mirror into dataList. Deleting a row either flags its item or removes it, depending on
 * isgradesavefee, and flagged rows are hidden and left out of the total. Typing an amount writes
 * the price straight back into the row's item, and pressing Done sends feeTotal to the fragment.
 * getGradelevelFeeBean then stamps grade, year, school and group onto every row and packs rows and
 * total into the grade-level bean.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GradeLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private GetGradeLevelFeeitems.GradeLevelList bean;
    private FeeConfigFragment fragment;
    private GetGradeLevelFeeitems bean1;
    /**
     * Chooses how the remove button deletes: true flags the item as deleted so it stays in the
     * list, false takes it out of rowItems.
     */
    private boolean isgradesavefee;
    private boolean gradeHasdata =false;
    private List<FeeLineItemModel> dataList;
    private List<FeeLineItemModel> rowItems;
    /**
     * false by default, so amounts are read-only and optional rows show no remove button until
     * setEditable(true) is called.
     */
    private boolean isEditable=false;

    /**
     * Creates both lists and the inflater, and keeps the grade-level bean that
     * getGradelevelFeeBean later fills.
     */
    public GradeLevelFeeConfigAdapter(Context context, FeeConfigFragment fragment, GetGradeLevelFeeitems.GradeLevelList bean, boolean isgradesavefee) {
        rowItems =new ArrayList<>();
        dataList =new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.bean = bean;
        this.isgradesavefee = isgradesavefee;
        this.context=context;
    }
    public GradeLevelFeeConfigAdapter(FragmentActivity context, FeeConfigFragment fragment, boolean isgradesavefee) {
        this.fragment = fragment;
        this.isgradesavefee = isgradesavefee;
        this.isgradesavefee = isgradesavefee;
        this.context=context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewHolder, int position) {

        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_grade_level_feeitem, viewHolder, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
           try {
               // A row flagged deleted stays in rowItems but is collapsed to GONE, so adapter
               // positions still match list indexes.
               FeeLineItemModel bean = rowItems.get(position);
               if(bean.isDeleted()){
                   holder.itemView.setVisibility(View.GONE);
               }
               else {
                   holder.itemView.setVisibility(View.VISIBLE);
               }
               rowItems.get(position).setGradeId(bean.getGradeId());
               ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());

               // Mandatory fees never show a remove button; optional fees show it only while
               // isEditable is true.
               if(bean.isMandatoryFee()){
                   ((ItemViewHolder)holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
               }
               else {
                   if(isEditable){
                       ((ItemViewHolder)holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);
                   }
                   else {
                       ((ItemViewHolder)holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                   }
               }
               ((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // In flag mode the item stays in the list, so it is still returned by
                       // getallFeedetails and getGradelevelFeeBean, marked deleted.
                       if(isgradesavefee) {
                           rowItems.get(position).setDeleted(true);
                       }
                       else {
                           // Removes the first element equal to the bound item; dataList keeps it.
                           rowItems.remove(bean);
                       }
                       notifyDataSetChanged();
                   }
               });
               ((ItemViewHolder) holder).isBinding = true;
               // A positive price is shown through String.valueOf, so 100 shows as 100.0 and 12.5
               // as 12.5; zero or a negative price shows as 0.
               if(bean.getPricePerUnit()>0.0){
                   ((ItemViewHolder) holder). et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
               }else {
                   ((ItemViewHolder) holder). et_fee_amount.setText("0");

               }
               ((ItemViewHolder) holder).isBinding = false;
               ((ItemViewHolder) holder). et_fee_amount.setEnabled(isEditable);

           } catch (Exception e) {
               Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
           }
        }
    }

    /**
     * Adds pricePerUnit over every row not flagged deleted, and ignores numberOfUnits.
     * For example, 100.0 and 25.5 give 125.5. If an exception occurs partway through, the sum
     * reached so far is returned.
     */
    public double feeTotal() {
        double feeTotal = 0;
        try {
            for (int i = 0; i < rowItems.size(); i++) {
                if (!rowItems.get(i).isDeleted()) {
                    feeTotal += (rowItems.get(i).getPricePerUnit());
                }
            }
        }
        catch (Exception e){
        }
        return feeTotal;
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }


    public void addItem(List<FeeLineItemModel> list1) {
        rowItems.clear();
        dataList.clear();
        try {
            // Sorts the caller's list in place by gradeId before copying it. If a comparison
            // throws, the exception is ignored and the list is copied in whatever order it was
            // left.
            Collections.sort(list1, (s1, s2) -> s1.getGradeId().compareTo(s2.getGradeId()));
        } catch (Exception e) {
        }
        // Both lists receive the same item objects, so an edit to an item through one list is seen
        // through the other.
        rowItems.addAll(list1);
        dataList.addAll(list1);

        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel bean) {
        rowItems.add(bean);
        dataList.add(bean);

        notifyDataSetChanged();
    }


    /**
     * Compares lineItemId values as strings ignoring case, so numeric ids sort by text: 10 comes
     * before 9. It sorts the list passed in, not the adapter's rows, and does not redraw.
     */
    public void sortFeeBasedonID(List<FeeLineItemModel> item){
        Collections.sort(item, new Comparator<FeeLineItemModel>() {
            @Override
            public int compare(FeeLineItemModel gradeLevelList, FeeLineItemModel t1) {
               return String.valueOf(gradeLevelList.getLineItemId()).compareToIgnoreCase(String.valueOf(t1.getLineItemId()));
            }
        });

    }

    /**
     * position must hold an element in both rowItems and dataList, or set throws
     * IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeeLineItemModel bean, int position){
        rowItems.set(position,bean);
        dataList.set(position,bean);

        notifyDataSetChanged();

    }


    public void clear() {
        rowItems.clear();
        dataList.clear();

        notifyDataSetChanged();
    }




    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;
        @BindView(R.id.et_fee_amount)
        EditText et_fee_amount;
        @BindView(R.id.edit_ll_grade_level)
        LinearLayout edit_ll_grade_level;
        @BindView(R.id.btn_remove_grade_level_fee)
        ImageView btn_remove_grade_level_fee;
        /**
         * Set by onBindViewHolder around its own setText call so that afterTextChanged can tell
         * code updates from typing.
         */
        boolean isBinding;
        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the Done action recomputes the total and passes it to the fragment. Returning
            // false leaves the action unconsumed, so the editor's default handling still runs.
            et_fee_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if(i== EditorInfo.IME_ACTION_DONE){
                        fragment.setFeeTotal(feeTotal());
                    }
                    return false;
                }
            });
            et_fee_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                   try {
                       // Each edit is written back to this row's item. Text that does not parse,
                       // such as an empty field, counts as a price of 0. Units are
                       // forced to 1.0, and lineItemId stays as it came.
                       double price;
                       try {
                           price = Double.parseDouble(editable.toString());
                       } catch (NumberFormatException nfe) {
                           price = 0.0;
                       }
                       // Only typed changes update the price; the bind-time text update skips this
                       // write.
                       if (!isBinding) {
                           // getAdapterPosition returns -1 while the holder has no position, in
                           // which case get throws and the outer catch drops the edit.
                           rowItems.get(getAdapterPosition()).setPricePerUnit(price);
                       }
                       rowItems.get(getAdapterPosition()).setNumberOfUnits(1.0);
                   }
                   catch (Exception e){

                   }
                }
            });
        }

    }

    /**
     * Redraws every row so amount fields and remove buttons pick up the new mode.
     */
    public void setEditable(boolean editable) {
       isEditable=editable;
       notifyDataSetChanged();
    }

    /**
     * Sets feeGroup to GRADE, copies gradeId, school year and school id from the bean and units of
     * 1.0 onto every row, flagged deleted or not. It then stores the adapter's row list itself and
     * feeTotal in the bean and returns it.
     */
    public GetGradeLevelFeeitems.GradeLevelList getGradelevelFeeBean() {
        try {

            new GetGradeLevelFeeitems();
            for(int i=0;i<rowItems.size();i++){
                rowItems.get(i).setFeeGroup("GRADE");
                rowItems.get(i).setGradeId(bean.getGradeId());
                rowItems.get(i).setNumberOfUnits(1.0);
                rowItems.get(i).setSchoolYear(bean.getSchoolYear());
                rowItems.get(i).setSchoolId(bean.getSchoolId());

            }
            bean.setFeeLineItems(rowItems);
            bean.setTotalFee(feeTotal());


        }
        catch (Exception e){
            // On any failure a toast is shown and the bean is still returned, possibly with only
            // some rows updated.
            Toast.makeText(context, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
        }
        return bean;
    }

}
