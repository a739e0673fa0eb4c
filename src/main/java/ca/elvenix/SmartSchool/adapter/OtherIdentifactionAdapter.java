/*
 * Edits a student's list of other identifications, one row per entry with an ID type, number,
 * issuer, issue date, expiry date and a remove button. Rows are filled from the list on bind. Text
 * watchers set up once per holder write each edit straight into the entry at the holder's current
 * adapter position, so the list returned by getotheridentificationdata carries the on-screen
 * edits. Dates are chosen through picker dialogs: the issue date cannot be later than today, and
 * the expiry must fall on a later day than the row's issue date. Each position is its own view
 * type, so a recycled holder is only rebound to a row at its own position.
 */
package ca.elvenix.SmartSchool.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The type Other identifaction adapter.
 */
public class OtherIdentifactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for inflating rows, showing toasts, opening pickers and building the popup.
     */
    private Context context;
    private List<StudentCompleteDetailsBean.OtherIdentifications> beans;
    /**
     * One popup shared by all rows for choosing the ID type.
     */
    private ListPopupWindow listPopupWindow;
        /**
         * Entry bound most recently; overwritten on every bind and not read by the click handlers.
         */
        StudentCompleteDetailsBean.OtherIdentifications data;
    /**
     * Issue date of the row whose expiry picker was opened last; read when a date is confirmed
     * there, and reset to empty by setDate.
     */
    String identificationdate;


    /**
     * Instantiates a new Other identifaction adapter.
     *
     * @param context the context
     */
    public OtherIdentifactionAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        listPopupWindow = new ListPopupWindow(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_adpter_otheridentificatipon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
         data = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Setting text here also fires the holder's watchers, which write the same values back
            // into this entry.
            itemViewHolder.etOTH_ID_DOE.setText(data.getDateOfExpiry());
            itemViewHolder.etOTH_ID_DOI.setText(data.getDateOfIssue());

            itemViewHolder.othidnumber_et.setText(data.getIdNumber());
            itemViewHolder.tvoth_id_type.setText(data.getIdType());
            itemViewHolder.othissu_et.setText(data.getIssueBy());


            // The issue date is read from the row's field when the expiry field is tapped, so an
            // empty issue field stops the picker from opening.
            itemViewHolder.etOTH_ID_DOE.setOnClickListener(view -> setDateOFExpery(itemViewHolder.etOTH_ID_DOE,itemViewHolder.etOTH_ID_DOI.getText().toString()));
            itemViewHolder.etOTH_ID_DOI.setOnClickListener(view -> setDate(itemViewHolder.etOTH_ID_DOI));


            itemViewHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because earlier removals shift rows;
                    // NO_POSITION means the holder is no longer tied to a row, so nothing is
                    // removed.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Removing by index drops exactly the tapped entry, even when another entry is
                    // equal to it.
                    beans.remove(adapterPosition);
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (beans == null)
            return 0;
        return beans.size();
    }

    /**
     * Add item.
     *
     * @param list the list
     */
    public void addItem(List<StudentCompleteDetailsBean.OtherIdentifications> list) {
        // Replaces the current entries rather than appending, so calling twice with one list shows
        // it once.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Add single item.
     *
     * @param bean the bean
     */
    public void addSingleItem(StudentCompleteDetailsBean.OtherIdentifications bean) {
        // Appends at the end; the new entry's fields show on its row after the full rebind.
        beans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Remove item.
     *
     * @param identifications the identifications
     */
    public void removeItem(StudentCompleteDetailsBean.OtherIdentifications identifications){
        // Removes the first entry equal to the given one by equals; if none matches, the list is
        // unchanged but the rows are still redrawn.
        beans.remove(identifications);
        notifyDataSetChanged();
    }

    /**
     * Getotheridentificationdata list.
     *
     * @return the list
     */
    public List<StudentCompleteDetailsBean.OtherIdentifications> getotheridentificationdata() {
        // Returns the adapter's own list, not a copy; changes a caller makes to it reach the rows
        // only after a notify call.
        return beans;
    }


    private void setDate(final EditText editText) {
        // Clearing the field also fires its watcher, so the entry's issue date is empty until a
        // date is picked; cancelling the picker leaves it empty.
        identificationdate = "";
        editText.setText("");

        final Calendar mCalender = Calendar.getInstance();
        // DatePickerDialog and Calendar both count months from 0, so month is stored unchanged;
        // formatting as yyyy-MM-dd turns the picker's month 0 into -01-.
        DatePickerDialog.OnDateSetListener o = (view, year, month, day) -> {
            mCalender.set(Calendar.YEAR, year);
            mCalender.set(Calendar.MONTH, month);
            mCalender.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            editText.setText(format.format(mCalender.getTime()));
        };
        // The picker opens on today's date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,R.style.datepickerCustom, o, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // A maximum of now means an issue date can never be later than today.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void setDateOFExpery(final EditText editText, String identificationdate) {

        // Without an issue date there is nothing to compare against, so only a toast is shown and
        // no picker opens.
        if (identificationdate.isEmpty()){
            Toast.makeText(context,"Please Select the Issue Of Date",Toast.LENGTH_LONG).show();
        return;}

            // Stored in the field because the listener reads it later, when the user confirms a
            // date.
            this.identificationdate=identificationdate;
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener o = (view, year, month, day) -> {
            mCalender.set(Calendar.YEAR, year);
            mCalender.set(Calendar.MONTH, month);
            mCalender.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date1 = null;
            try {
                date1 = f.parse(this.identificationdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date2 = null;
            try {
                // Formatting and re-parsing drops the time of day, so both dates sit at midnight
                // and the comparison is by day only. For example, picking the issue day itself
                // gives equal dates and a toast, while the following day is after it and is
                // written into the field.
                date2 = f.parse(f.format(mCalender.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The expiry date has to be after the issue date
            if (date1.equals(date2) || date1.after(date2))
                Toast.makeText(context,"Please Select  Date Gratherthan Date of ISSUE",Toast.LENGTH_LONG).show();
                else
                    editText.setText(f.format(mCalender.getTime()));
        };
        // No minimum or maximum date is set on this picker; the check in the listener enforces the
        // order.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,R.style.datepickerCustom, o, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView only hands a recycled holder
        // to a row at the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when an earlier entry is removed.
        return position;
    }


    /**
     * The type Item view holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Img remove.
         */
        @BindView(R.id.img_remove)
        ImageView imgRemove;
        /**
         * The Et oth id doe.
         */
        @BindView(R.id.et_OTH_ID_DOE)
        EditText etOTH_ID_DOE;
        /**
         * The Et oth id doi.
         */
        @BindView(R.id.et_OTH_ID_DOI)
        EditText etOTH_ID_DOI;
        /**
         * The Othidnumber et.
         */
        @BindView(R.id.oth_idnumber_et)
        EditText othidnumber_et;
        /**
         * The Tvoth id type.
         */
        @BindView(R.id.tv_oth_id_type)
        TextView tvoth_id_type;
        /**
         * The Othissu et.
         */
        @BindView(R.id.oth_issu_et)
        EditText othissu_et;


        /**
         * Instantiates a new Item view holder.
         *
         * @param itemView the item view
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // The watchers are attached once here rather than in onBindViewHolder, so rebinding
            // does not stack extra listeners. Each watcher looks up the entry by the holder's
            // current adapter position when the text changes; the four below follow the same
            // pattern for their own field.
            othidnumber_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    beans.get(getAdapterPosition()).setIdNumber(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            othissu_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    beans.get(getAdapterPosition()).setIssueBy(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            etOTH_ID_DOE.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    beans.get(getAdapterPosition()).setDateOfExpiry(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            etOTH_ID_DOI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    beans.get(getAdapterPosition()).setDateOfIssue(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            tvoth_id_type.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the text from the view instead of charSequence; both hold the new text
                    // at this point.
                    beans.get(getAdapterPosition()).setIdType(tvoth_id_type.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Tapping the ID type passes the shared popup, the context, this view and "ID_TYPE" to
            // Utility.id_type_drop_down; any text it sets on the view is copied into the entry by
            // the watcher above.
            tvoth_id_type.setOnClickListener(view -> Utility.id_type_drop_down(listPopupWindow,context,tvoth_id_type,"ID_TYPE"));

        }
    }
}
