/*
 * Drives a two-step form for entering a new driver inside a RecyclerView, where each
 * AddDriverModel in beans is one collapsible section. getItemViewType maps a model's type to the
 * profile-info or emergency-contact layout. onBindViewHolder shows or hides each section's body
 * from the model's expanded flag and wires its inputs. The Next button checks the profile fields
 * in order, copies some of them into the shared params bean, then flips which sections are
 * expanded; Previous flips them back. Address fields trigger a geocoding request whose result
 * reloads a map preview through the hosting AddDriverActivity, which context must be.
 */
package ca.elvenix.SmartSchool.userinfo.driver.add.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AddDriverModel;
import ca.elvenix.SmartSchool.server.GetLatLngFromAddressResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.driver.add.AddDriverActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Calendar myCalendar = Calendar.getInstance();
    private Context context;
    /**
     * Sections in display order. Entries are added only through addItem, and each entry's expanded
     * flag is rewritten by the expand and collapse helpers.
     */
    private ArrayList<AddDriverModel> beans;
    /**
     * Collects the driver details entered in the form. It is created once in the constructor and
     * updated each time Next passes every check. It has package access, so other code in this
     * package can read it.
     */
    StaffCompleteDetailsBean params;

    /**
     * These values are both the view types returned by getItemViewType and the ones compared in
     * onCreateViewHolder.
     */
    private static final int VIEW_PROFILE_INFO = 0;
    private static final int VIEW_EMERGENCY_CONTACT = 1;

    /**
     * context is used for inflation, resources and Glide, and is also cast to AddDriverActivity.
     * It must be that activity, or map loading and the click handlers throw ClassCastException.
     */
    public AddDriverAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        params = new StaffCompleteDetailsBean();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0 falls back to the emergency-contact layout; for example, a model
        // with type 2 gets VIEW_EMERGENCY_CONTACT.
        return (beans.get(position).getType() == VIEW_PROFILE_INFO) ? VIEW_PROFILE_INFO : VIEW_EMERGENCY_CONTACT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own row layout without attaching it to parent, since
        // RecyclerView adds the item view itself.
        if (viewType == VIEW_PROFILE_INFO) {
            return new ProfileInfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.raw_driver_profile_info, parent, false));
        } else if (viewType == VIEW_EMERGENCY_CONTACT) {
            return new EmergencyContactViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.raw_driver_emergency_contact, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddDriverModel model = beans.get(position);
        if (holder instanceof ProfileInfoViewHolder) {
            // Expanded sections show their body with an up arrow at the header's end. Collapsed
            // ones hide the body with GONE, so it takes no space, and show a down arrow.
            if (model.isExpanded()) {
                ((ProfileInfoViewHolder) holder).layoutPtofileInfo.setVisibility(View.VISIBLE);
                ((ProfileInfoViewHolder) holder).txtHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_up), null);
            } else {
                ((ProfileInfoViewHolder) holder).layoutPtofileInfo.setVisibility(View.GONE);
                ((ProfileInfoViewHolder) holder).txtHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_down), null);
            }

            // Text watchers pile up on an EditText rather than replacing each other, so this flag
            // attaches them once per holder. Without it, every rebind after notifyDataSetChanged
            // would add another watcher and send duplicate geocoding requests. The first map
            // previews load under the same guard.
            if (!((ProfileInfoViewHolder) holder).addressViewsReady) {
            ((ProfileInfoViewHolder) holder).addressViewsReady = true;
            // Both previews start from the same fixed MapImageUrl arguments until a typed address
            // is geocoded.
            Glide.with(context).load(((AddDriverActivity) context).MapImageUrl(600, 150, 21.1702, 72.8311)).into(((ProfileInfoViewHolder) holder).imgPresentAddress);
            Glide.with(context).load(((AddDriverActivity) context).MapImageUrl(600, 150, 21.1702, 72.8311)).into(((ProfileInfoViewHolder) holder).imgPermenantAddress);

            ((ProfileInfoViewHolder) holder).etPresentAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // refresh the map preview every 6 characters typed
                    if (!(s.toString().length() == 0) && !((s.toString().length() % 6) != 0)) {
                        // holder is the one captured at first bind, which is the holder owning
                        // this watcher, so the result lands in its own preview.
                        getLocationFromAddress(((ProfileInfoViewHolder) holder).imgPresentAddress, s.toString());
                    }
                }
            });

            ((ProfileInfoViewHolder) holder).etPermanantAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // refresh the map preview every 6 characters typed
                    if (!(s.toString().length() == 0) && !((s.toString().length() % 6) != 0)) {
                        getLocationFromAddress(((ProfileInfoViewHolder) holder).imgPermenantAddress, s.toString());
                    }
                }
            });
            }
            ((ProfileInfoViewHolder) holder).etDob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker writes the chosen date into this field. That is how the date
                    // fields get their text, which the Next checks then read.
                    setDate(((ProfileInfoViewHolder) holder).etDob);
                }
            });

            ((ProfileInfoViewHolder) holder).etIssuedDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDate(((ProfileInfoViewHolder) holder).etIssuedDate);
                }
            });

            ((ProfileInfoViewHolder) holder).etExpiryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDate(((ProfileInfoViewHolder) holder).etExpiryDate);
                }
            });

            ((ProfileInfoViewHolder) holder).btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddDriverActivity) context).cameraIntent();
                }
            });

            ((ProfileInfoViewHolder) holder).btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in field order and stop at the first failure, so only one problem
                    // is reported per tap. For example, with first name filled and last name
                    // empty, only the last-name field is marked. Text fields get an inline error,
                    // while the three date fields, filled through a picker, report through a
                    // Toast.
                    if (((ProfileInfoViewHolder) holder).etFirstName.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etFirstName.setError(context.getString(R.string.field_required));
                    } else if (((ProfileInfoViewHolder) holder).etLastName.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etLastName.setError(context.getString(R.string.field_required));
                    } else if (((ProfileInfoViewHolder) holder).etDob.getText().toString().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.please_select_dob), Toast.LENGTH_SHORT).show();
                    } else if (((ProfileInfoViewHolder) holder).etLicenceNumber.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etLicenceNumber.setError(context.getString(R.string.field_required));
                    } else if (((ProfileInfoViewHolder) holder).etCountry.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etCountry.setError(context.getString(R.string.field_required));
                    } else if (((ProfileInfoViewHolder) holder).etIssuedDate.getText().toString().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.please_select_issued_date), Toast.LENGTH_SHORT).show();
                    } else if (((ProfileInfoViewHolder) holder).etExpiryDate.getText().toString().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.please_select_expiry_date), Toast.LENGTH_SHORT).show();
                    } else if (((ProfileInfoViewHolder) holder).etPhone.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etPhone.setError(context.getString(R.string.field_required));
                    } else if (((ProfileInfoViewHolder) holder).etEmail.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etEmail.setError(context.getString(R.string.field_required));
                    } else if (!((AddDriverActivity) context).isValidEmaillId(((ProfileInfoViewHolder) holder).etEmail.getText().toString())) {
                        ((ProfileInfoViewHolder) holder).etEmail.setError(context.getString(R.string.invalid_email));
                    } else if (((ProfileInfoViewHolder) holder).etPresentAddress.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etPresentAddress.setError(context.getString(R.string.field_required));
                    } else if (((ProfileInfoViewHolder) holder).etPermanantAddress.getText().toString().isEmpty()) {
                        ((ProfileInfoViewHolder) holder).etPermanantAddress.setError(context.getString(R.string.field_required));
                    } else {
                        {
                            params.setProfilePic("");
                            // Of the checked fields, the name, the date of birth and the email (as
                            // user id) are copied into params, along with the school id of the
                            // admin held by SmartSchoolApp.
                            params.setFirstName(((ProfileInfoViewHolder) holder).etFirstName.getText().toString());
                            params.setLastName(((ProfileInfoViewHolder) holder).etLastName.getText().toString());
                            params.setDob(((ProfileInfoViewHolder) holder).etDob.getText().toString());
                            params.setUserId(((ProfileInfoViewHolder) holder).etEmail.getText().toString());
                            params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                            // getAdapterPosition gives this row's current index at click time.
                            // This section collapses and every other section expands, moving the
                            // user to the next step.
                            makeOtherExpanded(holder.getAdapterPosition());
                        }
                    }
                }
            });

        } else if (holder instanceof EmergencyContactViewHolder) {
            if (model.isExpanded()) {
                ((EmergencyContactViewHolder) holder).layoutEmergencyContact.setVisibility(View.VISIBLE);
                ((EmergencyContactViewHolder) holder).txtHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_up), null);
            } else {
                ((EmergencyContactViewHolder) holder).layoutEmergencyContact.setVisibility(View.GONE);
                ((EmergencyContactViewHolder) holder).txtHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_down), null);
            }
            // Unlike the profile previews, this one is reloaded on every bind and has no address
            // watcher, so it always uses the fixed MapImageUrl arguments.
            Glide.with(context).load(((AddDriverActivity) context).MapImageUrl(600, 150, 21.1702, 72.8311)).into(((EmergencyContactViewHolder) holder).imgAddress);

            ((EmergencyContactViewHolder) holder).btnPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing this row's own position collapses the emergency-contact section and
                    // re-expands the others, which returns the user to the profile step.
                    makeOtherExpanded(holder.getAdapterPosition());
                }
            });

            ((EmergencyContactViewHolder) holder).btnStartAdminProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Opens a date picker set to the current date and, on confirmation, writes the chosen date
     * into editText as dd/MM/yyyy. A new Calendar is made per call, so the dialog opens on today
     * rather than on an earlier choice. monthOfYear is zero-based like Calendar.MONTH, so it is
     * stored unchanged; day 5 with month index 2 prints as 05/03 followed by the year.
     */
    private void setDate(final EditText editText) {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                // A fixed Locale.US keeps the output pattern independent of the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                editText.setText(sdf.format(myCalendar.getTime()));
            }
        };
        new DatePickerDialog(context, R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Geocodes address asynchronously through the app's location API. When the first result
     * carries a location, it reloads imageView with a MapImageUrl preview for that latitude and
     * longitude. A failed call, an unsuccessful response, empty results, or a missing geometry or
     * location leaves the current image as it was.
     */
    public void getLocationFromAddress(ImageView imageView, String address) {
        SmartSchoolApp.getInstance().getLocationAPI().getLatLongFromAddress(address, "YOUR_GOOGLE_MAPS_API_KEY").enqueue(new Callback<GetLatLngFromAddressResponse>() {
            @Override
            public void onResponse(Call<GetLatLngFromAddressResponse> call, Response<GetLatLngFromAddressResponse> response) {
                if (response.isSuccessful()) {
                    List<GetLatLngFromAddressResponse.ResultsBean> results = response.body().getResults();
                    if (results != null && results.size() > 0) {
                        // Only the first result is used when the address matches several places.
                        GetLatLngFromAddressResponse.ResultsBean.GeometryBean geometry = results.get(0).getGeometry();
                        if (geometry != null) {
                            GetLatLngFromAddressResponse.ResultsBean.GeometryBean.LocationBean location = geometry.getLocation();
                            if (location != null) {
                                Glide.with(context).load(((AddDriverActivity) context).MapImageUrl(600, 150, location.getLat(), location.getLng())).into(imageView);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLatLngFromAddressResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Collapses every section except the one at position, leaves that section's flag unchanged,
     * then redraws all rows.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    // Collapses the section at position and expands all the others.
    private void makeOtherExpanded(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i == position) {
                beans.get(i).setExpanded(false);
            } else {
                beans.get(i).setExpanded(true);
            }
        }
        // notifyDataSetChanged rebinds every row, and that rebind is what reapplies visibility and
        // arrows from the updated flags.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Holds the profile section's views, bound by ButterKnife in the constructor.
     */
    class ProfileInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_present_address)
        ImageView imgPresentAddress;
        @BindView(R.id.img_permenant_address)
        ImageView imgPermenantAddress;
        @BindView(R.id.txtProfile)
        CardView layoutPtofileInfo;
        @BindView(R.id.btn_next)
        Button btnNext;
        @BindView(R.id.txt_header_title)
        TextView txtHeaderTitle;
        @BindView(R.id.et_first_name)
        EditText etFirstName;
        @BindView(R.id.et_last_name)
        EditText etLastName;
        @BindView(R.id.et_dob)
        EditText etDob;
        @BindView(R.id.et_licence_number)
        EditText etLicenceNumber;
        @BindView(R.id.et_country)
        EditText etCountry;
        @BindView(R.id.et_issued_date)
        EditText etIssuedDate;
        @BindView(R.id.et_expiry_date)
        EditText etExpiryDate;
        @BindView(R.id.et_phone)
        EditText etPhone;
        @BindView(R.id.et_Email)
        EditText etEmail;
        @BindView(R.id.et_present_address)
        EditText etPresentAddress;
        @BindView(R.id.et_permanant_address)
        EditText etPermanantAddress;
        @BindView(R.id.driver_profile_pic)
        ImageView driverProfilePic;
        @BindView(R.id.linaer_capture_image)
        LinearLayout linaerCaptureImage;
        @BindView(R.id.btn_edit)
        Button btnEdit;
        /**
         * False until the first bind of this holder attaches the address watchers. A holder that
         * gets reused keeps it true, so the watchers are not added again.
         */
        boolean addressViewsReady;

        public ProfileInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the emergency-contact section's views. txt_header_title is looked up in this row's own
     * item view, so it does not clash with the profile row's header, which has the same id.
     */
    class EmergencyContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_address)
        ImageView imgAddress;
        @BindView(R.id.layout_emergency_contact)
        CardView layoutEmergencyContact;
        @BindView(R.id.btn_previous)
        Button btnPrevious;
        @BindView(R.id.txt_header_title)
        TextView txtHeaderTitle;
        @BindView(R.id.btn_start_admin_process)
        Button btnStartAdminProcess;

        public EmergencyContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends the given models after the current sections in their given order, then redraws the
     * list. Repeated calls add more sections rather than replacing the existing ones, and an empty
     * list changes nothing but still triggers a full redraw.
     */
    public void addItem(ArrayList<AddDriverModel> model) {
        beans.addAll(model);
        notifyDataSetChanged();
    }


}
