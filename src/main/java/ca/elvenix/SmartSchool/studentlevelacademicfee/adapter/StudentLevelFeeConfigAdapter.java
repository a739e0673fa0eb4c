/*
 * A RecyclerView adapter for an editable list of fee line items, each with a name and an amount. A
 * single list, rowItems, is shared by row binding, by each holder's text watcher (which writes
 * typed amounts back into the model), by feeTotal, and by the getters. The getters return the list
 * itself. The isEditable flag sets whether the amount field can be edited and whether optional
 * fees show a remove button, and setEditable rebinds every row.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class StudentLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The getters return this same instance, so callers see typed amounts and removals at once, and
   * changes they make skip notifyDataSetChanged.
   */
  private List<FeeLineItemModel> rowItems = new ArrayList<>();
  /**
   * While this is true, onBindViewHolder leaves each row as it was.
   */
  boolean gradeHasdata = false;
  private LayoutInflater mInflater;
  private Context context;
  boolean isEditable = false;

  public StudentLevelFeeConfigAdapter(Context context) {
    this.mInflater = LayoutInflater.from(context);
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.raw_studentgrade_level_feeitem, parent, false);
    ItemViewHolder mViewHolder = new ItemViewHolder(viewGroup);
    return mViewHolder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    if (holder instanceof ItemViewHolder) {

      try {
        // Any exception while binding a row, including a bad position, is shown as a toast instead
        // of being thrown.
        final FeeLineItemModel bean = rowItems.get(position);

        if (!gradeHasdata) {
          ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());
          // A mandatory fee never shows the remove button; an optional fee shows it only in edit
          // mode.
          if (bean.isMandatoryFee()) {
            ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
          } else {
            if (!isEditable) {
              ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
            } else {
              ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);
            }
          }

          ((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // remove(Object) deletes the first element equal to bean, and the full refresh then
              // rebinds the rows that remain.
              rowItems.remove(bean);
              int size = rowItems.size();
              notifyDataSetChanged();
            }
          });

          // A price of zero or less is shown as "0". For example, -5.0 shows "0". Setting the text
          // here also fires the holder's text watcher.
          if (bean.getPricePerUnit() > 0) {
            ((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
          } else {
            ((ItemViewHolder) holder).et_fee_amount.setText("0");
          }

          ((ItemViewHolder) holder).et_fee_amount.setEnabled(isEditable);

        }
      } catch (Exception e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Adds pricePerUnit over every row; for example, 100, 250.5 and 0 give 350.5. Any exception
   * while summing returns the partial sum reached so far.
   */
  public double feeTotal() {
    double sum = 0.0;
    try {
      for (int i = 0; i < rowItems.size(); i++) {
        sum += rowItems.get(i).getPricePerUnit();
      }
    } catch (Exception e) {

    }

    return sum;
  }

  @Override
  public int getItemCount() {
    return rowItems == null ? 0 : rowItems.size();
  }


  public class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_fee_name)
    TextView txt_fee_name;
    @BindView(R.id.et_fee_amount)
    TextView et_fee_amount;
    @BindView(R.id.edit_ll_grade_level)
    LinearLayout edit_ll_grade_level;
    @BindView(R.id.btn_remove_grade_level_fee)
    ImageView btn_remove_grade_level_fee;


    ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Keeps the row's model in sync with the typed amount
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
            // Empty or non-numeric text fails to parse, and the model's price is set to 0.
            // lineItemId stays as it came.
            rowItems.get(getAdapterPosition()).setPricePerUnit(Double.parseDouble(editable.toString()));
          } catch (NumberFormatException e) {
            rowItems.get(getAdapterPosition()).setPricePerUnit(0.0);
          } catch (Exception e) {

          }

        }
      });
    }
  }

  public List<FeeLineItemModel> getallFeedetails() {
    return rowItems;
  }

  /**
   * The contents are replaced in place, so references already taken from the getters still point
   * at the live list.
   */
  public void addItem(List<FeeLineItemModel> data) {
    rowItems.clear();
    rowItems.addAll(data);
    notifyDataSetChanged();
  }

  public List<FeeLineItemModel> getItems() {
    return rowItems;
  }


  public List<FeeLineItemModel> getGradeFeebean() {
    return rowItems;
  }

  /**
   * Every row is rebound on each add or update, not just the one that changed.
   */
  public void addSingleItem(FeeLineItemModel bean) {
    rowItems.add(bean);
    notifyDataSetChanged();
  }

  public void updateSingleItem(FeeLineItemModel bean, int pos) {
    // set throws IndexOutOfBoundsException if pos is not an existing index.
    rowItems.set(pos, bean);
    notifyDataSetChanged();
  }

  public void clear() {
    rowItems.clear();
    notifyDataSetChanged();
  }

  /**
   * Every row is rebound, so the remove buttons and the amount fields follow the new mode.
   */
  public void setEditable(boolean editable) {
    this.isEditable = editable;
    notifyDataSetChanged();
  }
}
