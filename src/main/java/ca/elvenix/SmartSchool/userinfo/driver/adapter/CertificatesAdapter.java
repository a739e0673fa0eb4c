/*
 * Backs an editable list of licence certificates shown in a RecyclerView. Each row is bound from
 * one bean, and edits flow back into that same bean. Text watchers copy every field change to the
 * bean at the holder's adapter position, a date dialog writes yyyy-MM-dd text into the date
 * fields, and a popup list fills in the licence type. A remove icon deletes the row's bean.
 * getCertificates returns this same live list, so callers see all edits without a separate save
 * step.
 */
package ca.elvenix.SmartSchool.userinfo.driver.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.driver.add.AddDriverActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CertificatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One list is shared by binding, the text watchers, the pickers and getCertificates. Row
     * positions are indexes into it.
     */
    private ArrayList<StaffCompleteDetailsBean.CertificatesBean> beans;
    private Context context;
    /**
     * Holds the latest month-year picker so that its button callback can read the selection back.
     */
    private MonthYearPicker myp;
    /**
     * A new window is stored here each time the dropdown opens. The item handler dismisses
     * whichever window this field holds at that moment.
     */
    private ListPopupWindow listPopupWindow;
    public CertificatesAdapter(Context context) {
        this.context=context;
        beans=new ArrayList<>();
    }

    /**
     * Ids follow positions, not beans, so after a removal the rows below it take new ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so pooled holders are reused only for the same position.
     * onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_certificateitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        StaffCompleteDetailsBean.CertificatesBean bean=beans.get(position);
        if (holder instanceof  ItemViewHolder){
            ItemViewHolder viewHolder=(ItemViewHolder)holder;
            // Each setText here also fires that field's text watcher in the holder, which writes
            // the text back into a bean.
            viewHolder.et_issued_country.setText(bean.getIssuedCountry());
            viewHolder.et_licence_number.setText(bean.getLicenseNo());
            viewHolder.et_license_type.setText(bean.getLicenseType());
            viewHolder.et_issued_date.setText(bean.getIssuedDate());
            viewHolder.et_expiry_date.setText(bean.getExpiryDate());
            // The date listeners capture the position at bind time, and the picked date is stored
            // into the bean at that index.
            viewHolder.et_issued_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   setDate(((ItemViewHolder) holder).et_issued_date,context,position,"issuedDate");
                }
            });
            viewHolder.et_expiry_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDate(((ItemViewHolder) holder).et_expiry_date,context,position,"expiredDate");
                }
            });
            viewHolder.img_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current position is used, not the one from binding, so the
                    // right row is removed even after earlier removals. NO_POSITION means the
                    // holder is not tied to a row right now, and the click is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    beans.remove(adapterPosition);
                    // A full refresh rebinds every row, which also gives the date listeners fresh
                    // captured positions.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans==null?0:beans.size();
    }
    /**
     * Appends rather than replaces. With 2 rows already present, adding 3 beans gives 5 rows, and
     * adding the same list twice duplicates each certificate.
     */
    public void addItem(List<StaffCompleteDetailsBean.CertificatesBean> beans){
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }
    /**
     * Listeners are attached once per holder, not on every bind, so they stay through recycling
     * and always use the holder's current adapter position.
     */
    class  ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.et_issued_date)
        EditText et_issued_date;
        @BindView(R.id.et_expiry_date)
        EditText et_expiry_date;
        @BindView(R.id.et_licence_number)
        EditText et_licence_number;
        @BindView(R.id.et_license_type)
        EditText et_license_type;
        @BindView(R.id.et_issued_country)
        EditText et_issued_country;
        @BindView(R.id.img_remove)
        ImageView img_remove;
        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            et_license_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current position, which the popup's item handler uses to update
                    // the bean.
                    show_drop_down_to_select_option(et_license_type,"LICENSE",getAdapterPosition());
                }
            });
            et_issued_country.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every change replaces the bean's field with the whole current text of the
                    // box.
                    beans.get(getAdapterPosition()).setIssuedCountry(editable.toString());
                }
            });
            et_licence_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    beans.get(getAdapterPosition()).setLicenseNo(editable.toString());
                }
            });
            et_license_type.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    beans.get(getAdapterPosition()).setLicenseType(editable.toString());

                }
            });
            et_issued_date.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    beans.get(getAdapterPosition()).setIssuedDate(editable.toString());

                }
            });
            et_expiry_date.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    beans.get(getAdapterPosition()).setExpiryDate(editable.toString());

                }
            });
        }
    }
    /**
     * The context must be an AddDriverActivity, because both branches cast to it. On the positive
     * button, the field gets the month name, a space, and then the year.
     */
    private void setMonthYear(final EditText editText){
        if (context instanceof  AddDriverActivity){
            myp=new MonthYearPicker((AddDriverActivity)context);
        }else {
            myp=new MonthYearPicker((AddDriverActivity)context);
        }
        myp.build(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editText.setText(myp.getSelectedMonthName() + " " + myp.getSelectedYear());
            }
        }, null);
        myp.show();

    }
    private void setDate(final EditText editText,Context context,final int    position, final String  type){
        // The calendar is new, so the dialog opens on the current date. The same object then
        // receives the picked values.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                // DatePicker and Calendar both count months from zero, so the value is set as
                // given. The MM pattern prints it counting from one, so index 2 becomes 03.
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String  dateFormat="yyyy-MM-dd";
                SimpleDateFormat yyyyMMddDate=new SimpleDateFormat(dateFormat,Locale.US);
                editText.setText(yyyyMMddDate.format(mCalender.getTime()));
                // Any type other than "issuedDate", ignoring case, is stored as the expiry date.
                // Callers pass "expiredDate" for that case.
                if (type.equalsIgnoreCase("issuedDate")){
                    // The setText above has already run the text watcher. This line stores the
                    // trimmed text at the position captured when the row was bound.
                    beans.get(position).setIssuedDate(editText.getText().toString().trim());
                }else {
                    beans.get(position).setExpiryDate(editText.getText().toString().trim());
                }

            }
        };
        DatePickerDialog dd = new DatePickerDialog(context, R.style.datepickerCustom, dateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        dd.show();

    }

    /**
     * Returns the live list, not a copy, so changes made through it appear in the adapter without
     * any notify call.
     */
    public List<StaffCompleteDetailsBean.CertificatesBean> getCertificates(){
        return beans;
    }
    /**
     * Only a which value of "LICENSE", ignoring case, gets an item adapter. Any other value opens
     * a popup that has no items.
     */
    private void show_drop_down_to_select_option(final EditText layout, final String which, final int position) {
        listPopupWindow = new ListPopupWindow(context);
        final List<String> licenses = new ArrayList<>();
        licenses.add("DRIVING");
        licenses.add("TEACHING");
        licenses.add("NURSING");
        licenses.add("TWO");
        if (which.equalsIgnoreCase("LICENSE")) {
            listPopupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.list_dropdown_item, licenses));
            listPopupWindow.setSelection(0);
        }
        listPopupWindow.setAnchorView(layout);
        listPopupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // A modal popup takes touches outside itself, so other parts of the screen do not react
        // while it is open.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                if (which.equals("LICENSE")) {
                    layout.setText(licenses.get(pos));
                    // The chosen type is written both directly and through the watcher fired by
                    // setText. notifyItemChanged then rebinds the row from the bean.
                    beans.get(position).setLicenseType(licenses.get(pos));
                    notifyItemChanged(position);

                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }
}
