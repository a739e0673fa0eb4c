/*
 * Backs an editable list of a staff member's work experience, one row per ExperienceBean, with
 * fields for organization, start, end and address plus a remove image. onBindViewHolder copies the
 * bean's values into the row's fields, then attaches TextWatchers that write each change back into
 * that same bean, so the list returned by getExperienceData holds what the user has typed. Tapping
 * the start or end field opens a month-year picker whose choice is written into the field, and
 * that field's watcher then updates the bean. The remove image deletes the bean and refreshes
 * every row.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.admin.add.AddAdminActivity;
import ca.elvenix.SmartSchool.userinfo.staff.add.AddStaffActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;

import java.util.ArrayList;
import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Decides which activity type setMonthYear casts the context to when it builds the picker.
     */
    private boolean isTeacherActivity;
    private List<StaffCompleteDetailsBean.ExperienceDetailsBean.ExperienceBean> beans;
    /**
     * The most recently built picker; its dialog callback reads the selected month and year back
     * from this field.
     */
    private MonthYearPicker myp;

    public ExperienceAdapter(Context context, boolean isTeacherActivity) {
        this.context = context;
        this.isTeacherActivity = isTeacherActivity;
        this.beans = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_experience, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The bean is captured as final so the watchers and the remove click below act on this
        // row's bean.
        final StaffCompleteDetailsBean.ExperienceDetailsBean.ExperienceBean experienceBean = beans.get(position);
        // The watchers from this holder's previous bind are detached first, so the setText calls
        // below do not write into the previously bound bean through them, and each field keeps
        // only one watcher.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).etOrganizationName.removeTextChangedListener(((ItemViewHolder) holder).organizationNameWatcher);
            ((ItemViewHolder) holder).etValidFrom.removeTextChangedListener(((ItemViewHolder) holder).validFromWatcher);
            ((ItemViewHolder) holder).etValidTill.removeTextChangedListener(((ItemViewHolder) holder).validTillWatcher);
            ((ItemViewHolder) holder).etAddress.removeTextChangedListener(((ItemViewHolder) holder).addressWatcher);
            // A null or empty value clears the field.
            if (experienceBean.getOrganizationName() != null && !experienceBean.getOrganizationName().isEmpty()) {
                ((ItemViewHolder) holder).etOrganizationName.setText(experienceBean.getOrganizationName());
            } else {
                ((ItemViewHolder) holder).etOrganizationName.setText("");
            }
            if (experienceBean.getFromYear() != null && !experienceBean.getFromYear().isEmpty()) {
                ((ItemViewHolder) holder).etValidFrom.setText(experienceBean.getFromYear());
            } else {
                ((ItemViewHolder) holder).etValidFrom.setText("");
            }
            if (experienceBean.getToYear() != null && !experienceBean.getToYear().isEmpty()) {
                ((ItemViewHolder) holder).etValidTill.setText(experienceBean.getToYear());
            } else {
                ((ItemViewHolder) holder).etValidTill.setText("");
            }
            // The field shows getFullAddress, while edits made here are saved as addressLine1 by
            // the address watcher below.
            if (experienceBean.getAddress() != null && experienceBean.getAddress().getFullAddress() != null) {
                ((ItemViewHolder) holder).etAddress.setText(experienceBean.getAddress().getFullAddress());
            } else {
                ((ItemViewHolder) holder).etAddress.setText("");
            }

            //************************  TextWatcher To Add Data In Bean**********************//

            ((ItemViewHolder) holder).etOrganizationName.addTextChangedListener(((ItemViewHolder) holder).organizationNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the whole current text on each change, not just the changed part.
                    experienceBean.setOrganizationName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            ((ItemViewHolder) holder).etValidFrom.addTextChangedListener(((ItemViewHolder) holder).validFromWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Also fires when the picker's choice is set into this field, so a picked
                    // month and year reach the bean.
                    experienceBean.setFromYear(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            ((ItemViewHolder) holder).etValidTill.addTextChangedListener(((ItemViewHolder) holder).validTillWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    experienceBean.setToYear(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            ((ItemViewHolder) holder).etAddress.addTextChangedListener(((ItemViewHolder) holder).addressWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A bean with no address gets a new AddressBean on its first edit, so the
                    // setter below has an object to write to.
                    if (experienceBean.getAddress() == null) {
                        experienceBean.setAddress(new AddressBean());
                    }
                    if (experienceBean.getAddress() != null) {
                        experienceBean.getAddress().setAddressLine1(s.toString());
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            //*****************************  MONTH YEAR SELECTION   **********************************//
            ((ItemViewHolder) holder).etValidFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this row's field so the picked value lands in this row, not in the
                    // row that last opened a picker.
                    setMonthYear(((ItemViewHolder) holder).etValidFrom, isTeacherActivity);
                }
            });

            ((ItemViewHolder) holder).etValidTill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setMonthYear(((ItemViewHolder) holder).etValidTill, isTeacherActivity);
                }
            });

            //*********************** ON CLICK LISTENER TO REMOVE VIEW *************//
            ((ItemViewHolder) holder).imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // List.remove(Object) drops the first bean equal to this one. A full refresh
                    // follows because every later row moves up one position, and each position has
                    // its own view type.
                    beans.remove(experienceBean);
                    notifyDataSetChanged();
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<StaffCompleteDetailsBean.ExperienceDetailsBean.ExperienceBean> experienceBeans) {
        // Appends after the existing rows; each bean passed in becomes a live row that its
        // watchers will edit.
        beans.addAll(experienceBeans);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private void setMonthYear(EditText editText, boolean isTeacherActivity) {
        // The context must be an AddTeacherActivity when isTeacherActivity is true and an
        // AddAdminActivity or AddStaffActivity otherwise; any other context fails the cast.
        if (isTeacherActivity) {
            myp = new MonthYearPicker((AddTeacherActivity) context);
        } else if (context instanceof AddAdminActivity) {
            // Outside the teacher case, the context's actual type chooses between the admin and
            // staff activity.
            myp = new MonthYearPicker((AddAdminActivity) context);
        } else {
            myp = new MonthYearPicker((AddStaffActivity) context);
        }
        myp.build(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Joins the month name and the year with one space; the field's watcher then
                // copies this text into the bean.
                editText.setText(myp.getSelectedMonthName() + " " + myp.getSelectedYear());

            }
        }, null);
        myp.show();
    }



    public List<StaffCompleteDetailsBean.ExperienceDetailsBean.ExperienceBean> getExperienceData() {
        // Returns the adapter's own list, not a copy, so the caller sees the edits typed so far
        // and any later add or remove.
        return this.beans;
    }

    @Override
    public long getItemId(int position) {
        // Ids mirror positions, so an id does not follow a bean when rows are removed.
        return position;
    }

    // each position gets its own view type so holders are not reused across rows
    @Override
    public int getItemViewType(int position) {
        return position;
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
        @BindView(R.id.et_address)
        EditText etAddress;
        /**
         * Each watcher field holds the watcher attached at the last bind so the next bind can
         * remove it; it is null until the first bind.
         */
        TextWatcher organizationNameWatcher;
        TextWatcher validFromWatcher;
        TextWatcher validTillWatcher;
        TextWatcher addressWatcher;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five @BindView fields through
            // ExperienceAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
