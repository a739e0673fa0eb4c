/*
 * Backs a RecyclerView of editable qualification rows, each with name, university, valid-from and
 * valid-till fields bound to one QualificationModel. Text watchers copy each change into the row's
 * model, so getQualificationData holds what is on screen without a separate save step. Tapping
 * From opens a month-year picker that fills the field and records the choice in fromYear. Tapping
 * To opens a second picker whose choice is kept only when it is later than that row's From month.
 * fromYear and myp are shared by all rows.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.server.QualificationModel;
import ca.elvenix.SmartSchool.userinfo.admin.add.AddAdminActivity;
import ca.elvenix.SmartSchool.userinfo.staff.add.AddStaffActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class QualificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an AddTeacherActivity, AddAdminActivity or AddStaffActivity: both picker methods
     * cast it to one of these to build a MonthYearPicker, and any other Context fails with a
     * ClassCastException.
     */
    private Context context;
    /**
     * Picker currently or last shown; it is replaced on every From or To tap, and the OK handlers
     * read the selection back from this field.
     */
    private MonthYearPicker myp;

    /**
     * Rows in display order; the same list object is handed out by getQualificationData and is
     * edited in place by the text watchers and the remove icon.
     */
    private ArrayList<QualificationModel> beans;
    /**
     * Text "year-month-01" of the From month last picked or checked. It is null until the first
     * From tap, becomes empty as soon as a From picker opens, and is overwritten by setToMonthYear
     * with the tapped row's From value.
     */
    String fromYear;

    public QualificationAdapter( Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_qualification, viewGroup, false));
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Captured as final so the watchers and click listeners created below write to this row's
        // model, not to whatever row the holder shows later.
        final QualificationModel bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Watchers from this holder's previous bind are detached before setText; otherwise
            // filling the fields with this row's values would fire the old listeners and copy
            // those values into the previously bound model.
            itemViewHolder.etOrganizationName.removeTextChangedListener(itemViewHolder.nameWatcher);
            itemViewHolder.etValidFrom.removeTextChangedListener(itemViewHolder.fromWatcher);
            itemViewHolder.etValidTill.removeTextChangedListener(itemViewHolder.tillWatcher);
            itemViewHolder.etUniversity.removeTextChangedListener(itemViewHolder.universityWatcher);
            itemViewHolder.etOrganizationName.setText(bean.getQualificationName());
            itemViewHolder.etValidFrom.setText(bean.getValidFrom());
            itemViewHolder.etValidTill.setText(bean.getValidTo());
            itemViewHolder.etUniversity.setText(bean.getUniversity());

            // Each new watcher is stored in the holder so the next bind of this holder can detach
            // it.
            itemViewHolder.etOrganizationName.addTextChangedListener(itemViewHolder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    bean.setQualificationName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            itemViewHolder.etValidFrom.addTextChangedListener(itemViewHolder.fromWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    bean.setValidFrom(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            itemViewHolder.etValidTill.addTextChangedListener(itemViewHolder.tillWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    bean.setValidTo(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            itemViewHolder.etUniversity.addTextChangedListener(itemViewHolder.universityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    bean.setUniversity(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Any exception from building or showing the picker is printed rather than crashing
            // the click.
            itemViewHolder.etValidFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        setMonthYear(((QualificationAdapter.ItemViewHolder) holder).etValidFrom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            itemViewHolder.etValidTill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens before any From picker has opened. The To date is checked
                    // against this row's From field; if it is empty, setToMonthYear only shows a toast.
                    if(fromYear!=null) {
                        // The From text has the form "monthName year"; for example "Jan 2020"
                        // splits into two parts and becomes "2020-Jan-01", while empty or other
                        // text yields "" and setToMonthYear only shows a toast.
                        String[] from = ((QualificationAdapter.ItemViewHolder) holder).etValidFrom.getText().toString().trim().split(" ");
                        setToMonthYear(((QualificationAdapter.ItemViewHolder) holder).etValidTill,
                                from.length == 2 ? from[1] + "-" + from[0] + "-01" : "");
                    }

                }
            });
            // Removes the model from the shared list by equality and redraws every row, since the
            // positions of later rows shift.
            itemViewHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beans.remove(bean);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount () {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the current rows rather than replacing them; passing the same list twice shows
     * its entries twice.
     */
    public void addItem(ArrayList<QualificationModel> temp) {
        this.beans.addAll(temp);
        notifyDataSetChanged();
    }

    /**
     * On OK the field shows "monthName year" and fromYear becomes "year-monthName-01". Setting the
     * text also fires the field's watcher, which stores the same text as the model's validFrom.
     */
    private void setMonthYear (final EditText editText) {
        // Set before the dialog shows, so the To field is unlocked even if this picker is
        // dismissed without a choice.
        fromYear = "";

        if (context instanceof AddTeacherActivity) {
            myp = new MonthYearPicker((AddTeacherActivity) this.context);

        } else  if (context instanceof AddAdminActivity){
            myp = new MonthYearPicker((AddAdminActivity) this.context);
        }else {
            myp = new MonthYearPicker((AddStaffActivity) this.context);
        }
        myp.build(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                editText.setText(myp.getSelectedMonthName() + " " + myp.getSelectedYear());
                fromYear = String.valueOf(myp.getSelectedYear()+"-"+myp.getSelectedMonthName()+"-01").trim();
            }
        }, null);
        myp.show();
    }
    /**
     * Both months are parsed with "yyyy-MMM-dd" in US locale and compared. For example, with From
     * "2020-Jan-01", a To of "2019-Dec-01" or "2020-Jan-01" gives a toast, while "2020-Feb-01" is
     * written to the field.
     */
    private void setToMonthYear (final EditText editText, String  fromMonthYear) {
        if (fromMonthYear == null || fromMonthYear.isEmpty()){
            Toast.makeText(context, "please select FromYear", Toast.LENGTH_LONG).show();
            return;
        }
        // The shared fromYear is replaced with this row's From month, so the OK handler compares
        // against this row rather than whichever row last opened a From picker.
        if (fromMonthYear != null){
            fromYear = fromMonthYear;
        }
        if (context instanceof AddTeacherActivity) {
            myp = new MonthYearPicker((AddTeacherActivity) this.context);
        } else if(context instanceof AddAdminActivity){
            myp = new MonthYearPicker((AddAdminActivity) this.context);
        }
          else {
            myp = new MonthYearPicker((AddStaffActivity) this.context);
        }
        myp.build(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // If either string fails to parse, its date stays null and the failure is only
                // printed. The field is then left unchanged and no toast is shown.
                Date validFrom = null, validTill = null;
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
                String validToyear = String.valueOf(myp.getSelectedYear()+"-"+myp.getSelectedMonthName()+"-01").trim();

                try {
                    if (fromYear != null) {
                        validFrom = sd.parse(fromYear);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    validTill = sd.parse(validToyear);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (validFrom != null && validTill != null) {

                    // Equal months are rejected as well, so the To month must be strictly later
                    // than From.
                    if (validFrom.equals(validTill) || validFrom.after(validTill)) {
                        Toast.makeText(context, "Please Select Date Greater than From Year", Toast.LENGTH_LONG).show();
                    } else {
                        editText.setText(myp.getSelectedMonthName() + " " + myp.getSelectedYear());

                    }
                }
            }
        }, null);
        myp.show();
    }

    /**
     * Returns the adapter's own list rather than a copy, carrying every edit typed so far; changes
     * made through it alter the adapter's rows.
     */
    public ArrayList<QualificationModel> getQualificationData (){
        return beans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_organization_name)
        EditText etOrganizationName;
        @BindView(R.id.et_valid_from)
        EditText etValidFrom;
        @BindView(R.id.et_valid_till)
        EditText etValidTill;
        @BindView(R.id.img_remove)
        ImageView imgRemove;
        @BindView(R.id.et_university)
        EditText etUniversity;
        /**
         * Listeners attached by the latest bind, kept so the next bind can detach them before
         * refilling the fields.
         */
        TextWatcher nameWatcher, fromWatcher, tillWatcher, universityWatcher;

        public ItemViewHolder (View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ids equal positions, so a row's id changes when an earlier row is removed.
     */
    @Override
    public long getItemId (int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType (int position) {
        return position;
    }

}
