/*
 * Shows a list of fee line items as rows and keeps the rows in step with that list. Each row
 * displays a fee's name, amount, payment term, discount and final total. A watcher in the holder
 * writes a changed amount back into that row's model. Taps on the discount label or the remove
 * button are passed, with the model and row position, to the host screen that built the adapter.
 * The editable flag enables every amount field and shows every remove button, and each mutator
 * rebinds all rows.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvStudentLeveFeeActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvStudentFeeUpdateFragment;

import java.util.ArrayList;
import java.util.List;

public class AdvStudentLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * One live list for the adapter's whole life: the three getters return it as is, so edits made
	 * through them reach the rows only after some call notifies the adapter.
	 */
	private List<FeeLineItemModel> rowItems = new ArrayList<>();
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * The fragment constructor leaves the activity null, and the activity constructor passes a
	 * null fragment; click handlers try the fragment first and fall back to the activity.
	 */
	AdvStudentFeeUpdateFragment advStudentFeeUpdateFragment;
	AdvStudentLeveFeeActivity advStudentLeveFeeActivity;
	boolean gradeHasdata = false;
	boolean isEditable = false;


	public class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.txt_fee_name)
		TextView txt_fee_name;

		@BindView(R.id.et_fee_amount)
		TextView et_fee_amount;

		@BindView(R.id.et_payterms)
		TextView et_payterms;

		@BindView(R.id.et_discount)
		TextView et_discount;

		@BindView(R.id.et_discount_percentage)
		TextView et_discount_percentage;

		@BindView(R.id.et_final_amount)
		TextView et_final_amount;

		@BindView(R.id.txt_discount)
		TextView txt_discount;

		@BindView(R.id.btn_remove_grade_level_fee)
		ImageView btn_remove_grade_level_fee;


		ItemViewHolder(View inflate) {
			super(inflate);
			// Fills the annotated fields through the generated binding; it must come before the
			// listener below, which needs et_fee_amount to be set.
			ButterKnife.bind(this, inflate);

			et_fee_amount.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Write the typed amount back to the row's model; unparsable input is ignored
					try {
						// setText on this field during binding also runs this watcher, so the
						// shown text, such as "0" for a non-positive price, is written back as
						// well; a position of -1 or text like "abc" throws and is swallowed here.
						rowItems.get(getAdapterPosition()).setPricePerUnit(Double.parseDouble(s.toString()));
					}catch (Exception e){

					}
                }
            });
        }
    }

	public AdvStudentLevelFeeConfigAdapter(AdvStudentFeeUpdateFragment advStudentFeeUpdateFragment, Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.advStudentFeeUpdateFragment = advStudentFeeUpdateFragment;
	}

	public AdvStudentLevelFeeConfigAdapter(AdvStudentLeveFeeActivity advStudentLeveFeeActivity, Context context) {
		// The cast picks the fragment constructor, since a bare null would match both
		// constructors.
		this((AdvStudentFeeUpdateFragment) null, context);
		this.advStudentLeveFeeActivity = advStudentLeveFeeActivity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated without attaching it to parent, leaving that to the RecyclerView;
		// its root must be a ViewGroup for this cast.
		ViewGroup inflate = (ViewGroup) mInflater.inflate(R.layout.raw_advstudentgrade_level_feeitem, parent, false);
		return new ItemViewHolder(inflate);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ItemViewHolder) {
			try {
				FeeLineItemModel bean = rowItems.get(position);

				((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());

				// A price of zero or below shows as "0"; for example, 120.5 shows as "120.5" and
				// -3.0 shows as "0".
				if(bean.getPricePerUnit() > 0.0)
				((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
				else
					((ItemViewHolder) holder).et_fee_amount.setText("0");


				if (bean!=null && bean.getFeePaymentTerms()!=null && bean.getFeePaymentTerms().getFeeTermName()!=null)
					((ItemViewHolder) holder).et_payterms.setText(bean.getFeePaymentTerms().getFeeTermName());
				else
					((ItemViewHolder) holder).et_payterms.setText("");

				((ItemViewHolder) holder).et_fee_amount.setEnabled(isEditable);


				if (bean!=null && bean.getDiscountDetails()!=null && bean.getDiscountDetails().getDiscountName()!=null){
					((ItemViewHolder) holder).et_discount.setText(bean.getDiscountDetails().getDiscountName());
				}else{
					((ItemViewHolder) holder).et_discount.setText("");
				}

				// Only a positive discount percentage or total is shown, so 0.0 leaves the field
				// blank rather than showing "0.0".
				if (bean!=null && bean.getDiscountDetails()!=null && bean.getDiscountDetails().getDiscountPercentage() > 0.0){
					((ItemViewHolder) holder).et_discount_percentage.setText(String.valueOf(bean.getDiscountDetails().getDiscountPercentage()));
				}else{
					((ItemViewHolder) holder).et_discount_percentage.setText("");
				}
				if (bean!=null && bean.getCalculateTotal() > 0.0){
					((ItemViewHolder) holder).et_final_amount.setText(String.valueOf(bean.getCalculateTotal()));
				}else{
					((ItemViewHolder) holder).et_final_amount.setText("");
				}


				((ItemViewHolder) holder).txt_discount.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each bind replaces this listener; the model passed is the one captured
						// at bind time, while the position is read when the label is tapped.
						if (advStudentFeeUpdateFragment != null)
							advStudentFeeUpdateFragment.show_drop_down_discounts_list(bean,holder.getAdapterPosition(),((ItemViewHolder) holder).et_discount,"discountsList");
						else
							advStudentLeveFeeActivity.show_drop_down_discounts_list(bean,holder.getAdapterPosition(),((ItemViewHolder) holder).et_discount,"discountsList");
					}
				});


				if(isEditable){
					((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);
				}else{
					((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
				}
				((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The student fee screen has no discount removal of its own.
						if (advStudentFeeUpdateFragment != null)
							advStudentFeeUpdateFragment.removeDiscount(bean,holder.getAdapterPosition(),((ItemViewHolder) holder).et_discount,"discountsList");
					}
				});

			}catch (Exception e){
				// Any failure while binding a row, such as a position past the list's end, shows
				// its message as a toast and leaves the row partly filled.
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}
	}



	/**
	 * Adds up pricePerUnit over every row and ignores discounts and totals: prices 100.0 and 250.5
	 * give 350.5, and an empty list gives 0. An exception stops the loop and returns the sum so
	 * far.
	 */
	public double feeTotal(){
		double total = 0;
		try{
			for (int i = 0; i < rowItems.size(); i++) {
				total +=rowItems.get(i).getPricePerUnit();
			}
		}catch (Exception e){
		}
		return  total;
	}

	@Override
	public int getItemCount() {
		return rowItems == null ? 0 : rowItems.size();
	}


	public List<FeeLineItemModel> getallFeedetails(){
		return this.rowItems;
	}
	/**
	 * Replaces the contents rather than appending; because the list is cleared first, passing in
	 * this adapter's own list from getItems leaves it empty.
	 */
	public void addItem(List<FeeLineItemModel> classBeans) {
		 rowItems.clear();
		rowItems.addAll(classBeans);
		notifyDataSetChanged();
	}

	public List<FeeLineItemModel> getItems() {
		return rowItems;
	}


	public List<FeeLineItemModel> getGradeFeebean() {
		return rowItems;
	}

	public void addSingleItem(FeeLineItemModel gradeFeeItemBean){
		rowItems.add(gradeFeeItemBean);
		notifyDataSetChanged();
	}


	public void updateSingleItem(FeeLineItemModel gradeFeeItemBean,int position){
		rowItems.set(position,gradeFeeItemBean);
		notifyDataSetChanged();
	}

	public void clear() {
		rowItems.clear();
		notifyDataSetChanged();
	}

	/**
	 * Rebinds every row so the amount fields and remove buttons match the new flag.
	 */
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
		notifyDataSetChanged();
	}

	public void addItem(FeeLineItemModel feeLineItemModel) {
		rowItems.add(feeLineItemModel);
		notifyDataSetChanged();
	}
}
