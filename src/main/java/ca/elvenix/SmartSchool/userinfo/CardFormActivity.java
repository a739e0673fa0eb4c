package ca.elvenix.SmartSchool.userinfo;

import android.app.DatePickerDialog;
import android.text.Html;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.hbb20.CountryCodePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A form of collapsible cards: what the staff, driver and student add screens share. It opens and
 * closes the cards from their headers, offers drop-downs and date pickers, builds the map preview
 * of an address, reads and writes address blocks and attachment lists, shows the QR code and sets
 * up the toolbar. Each screen's ViewBinding sets the public fields below; the screen fills layouts
 * and headers in onCreate.
 */
public abstract class CardFormActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.img_qrcode)
    public ImageView imgQrcode;
    @BindView(R.id.txt_qr_not_avail)
    public TextView txtQrNotAvail;
    @BindView(R.id.qr_frame)
    public FrameLayout qrFrame;

    /**
     * The options of the title, gender and blood group drop-downs.
     */
    protected static final List<String> TITLES = Arrays.asList("Mr", "Mrs", "Ms", "Miss", "Dr");
    protected static final List<String> GENDERS = Arrays.asList("Male", "Female", "Other");
    protected static final List<String> BLOOD_GROUPS = Arrays.asList("A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-");

    /**
     * Each card's body and its header, in the order Next walks them.
     */
    protected CardView[] layouts;
    protected TextView[] headers;

    /**
     * The drop-down shown last.
     */
    protected ListPopupWindow listPopupWindow;

    /**
     * The toolbar shows the school and its year over the subtitle, with an up arrow that goes
     * back.
     */
    protected void setHeaderInfo(int subtitle) {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(subtitle) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static map image of the point, width by height pixels, with a marker on it.
     */
    public String MapImageUrl(int width, int height, double lat, double lng) {
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + lat + "," + lng
                + "&zoom=15&size=" + width + "x" + height + "&markers=color:red%7C" + lat + "," + lng
                + "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }

    public boolean isValidEmaillId(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Anchors a list of the options under the view and writes the picked one into it.
     */
    protected void showDropDown(final TextView textView, final List<String> options) {
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, options));
        listPopupWindow.setAnchorView(textView);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                textView.setText(options.get(position));
                textView.setError(null);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * A tap on a card's header opens it when closed and closes it when open. The other cards keep
     * their state.
     */
    protected void toggleSection(int index) {
        showSection(index, layouts[index].getVisibility() != View.VISIBLE);
    }

    /**
     * Opens one card, closes all the others and scrolls to it.
     */
    protected void openSection(final int index) {
        for (int i = 0; i < layouts.length; i++) {
            showSection(i, i == index);
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, ((View) headers[index].getParent()).getTop());
            }
        });
    }

    private void showSection(int index, boolean open) {
        layouts[index].setVisibility(open ? View.VISIBLE : View.GONE);
        headers[index].setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, open ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down), null);
    }

    /**
     * Opens a date picker on today and writes the pick as yyyy-MM-dd. A past-only picker (birth or
     * issue dates) cannot go beyond today.
     */
    protected void setDate(final EditText editText, boolean pastOnly) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = (view, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            editText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
            editText.setError(null);
        };
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (pastOnly) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    /**
     * An expiry date needs its issue date first, and must fall after it.
     */
    protected void setExpiryDate(final EditText editText, String issueDate) {
        if (issueDate == null || issueDate.trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_issued_date), Toast.LENGTH_SHORT).show();
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = (view, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            editText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
        };
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        try {
            Date issued = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(issueDate.trim());
            Calendar min = Calendar.getInstance();
            min.setTime(issued);
            min.add(Calendar.DATE, 1);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * The view's text without surrounding blanks.
     */
    protected String text(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Points the picker at a dialling code such as "+1". An empty or malformed code leaves it as
     * it is.
     */
    protected void setCountry(CountryCodePicker picker, String code) {
        try {
            if (code != null && !code.trim().isEmpty()) {
                picker.setCountryForPhoneCode(Integer.parseInt(code.replace("+", "").trim()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the member's QR code, or the "not available" text when there is none.
     */
    protected void showQrCode(String qrcode) {
        qrFrame.setVisibility(View.VISIBLE);
        if (qrcode != null && !qrcode.isEmpty()) {
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + qrcode, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(this).load(glideUrl).into(imgQrcode);
            imgQrcode.setVisibility(View.VISIBLE);
            txtQrNotAvail.setVisibility(View.GONE);
        } else {
            imgQrcode.setVisibility(View.GONE);
            txtQrNotAvail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up a list of attached files, empty at first, under the card it belongs to.
     */
    protected CertificatesAdapter attachmentList(RecyclerView recyclerView) {
        CertificatesAdapter attachments = new CertificatesAdapter(this, false);
        attachments.addItem(new ArrayList<StudentCompleteDetailsBean.CertificateBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(attachments);
        return attachments;
    }

    /**
     * The files of an attachment list, leaving out rows that have none.
     */
    protected List<FilesBean> attachedFiles(CertificatesAdapter attachments) {
        List<FilesBean> files = new ArrayList<>();
        if (attachments.getItem() != null) {
            for (StudentCompleteDetailsBean.CertificateBean certificate : attachments.getItem()) {
                if (certificate.getFileInfo() != null) {
                    files.add(certificate.getFileInfo());
                }
            }
        }
        return files;
    }

    /**
     * Adds the files to an attachment list, one row each, after the rows it already has.
     */
    protected void showFiles(CertificatesAdapter attachments, List<FilesBean> files) {
        List<StudentCompleteDetailsBean.CertificateBean> rows = attachments.getItem() != null
                ? attachments.getItem() : new ArrayList<StudentCompleteDetailsBean.CertificateBean>();
        if (files != null) {
            for (FilesBean file : files) {
                StudentCompleteDetailsBean.CertificateBean certificate = new StudentCompleteDetailsBean.CertificateBean();
                certificate.setName(file.getFileName());
                certificate.setFileInfo(file);
                rows.add(certificate);
            }
        }
        attachments.addItem(rows);
    }

    /**
     * An address read from the nine fields of an address block.
     */
    protected AddressBean readAddress(EditText line1, EditText line2, EditText line3, EditText city, EditText state,
                                      EditText district, EditText country, EditText pin, EditText geoPoint) {
        AddressBean address = new AddressBean();
        address.setAddressLine1(text(line1));
        address.setAddressLine2(text(line2));
        address.setAddressLine3(text(line3));
        address.setCity(text(city));
        address.setState(text(state));
        address.setDistrict(text(district));
        address.setCountry(text(country));
        address.setPin(text(pin));
        address.setGeoPoint(text(geoPoint));
        return address;
    }

    /**
     * Writes an address into the nine fields of an address block. A null address leaves them as
     * they are.
     */
    protected void writeAddress(AddressBean address, EditText line1, EditText line2, EditText line3, EditText city,
                                EditText state, EditText district, EditText country, EditText pin, EditText geoPoint) {
        if (address == null) {
            return;
        }
        line1.setText(address.getAddressLine1());
        line2.setText(address.getAddressLine2());
        line3.setText(address.getAddressLine3());
        city.setText(address.getCity());
        state.setText(address.getState());
        district.setText(address.getDistrict());
        country.setText(address.getCountry());
        pin.setText(address.getPin());
        geoPoint.setText(address.getGeoPoint());
    }
}
