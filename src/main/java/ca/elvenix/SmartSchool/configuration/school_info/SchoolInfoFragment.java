/*
 * An Android fragment that shows one school's record as a form of collapsible sections and sends
 * the admin's edits back to the server. onCreateView binds the views, and onActivityCreated sets
 * up the three list adapters, opens the first section, locks both forms and starts the load. The
 * loaded SchoolInfoBean is kept in schoolInfoBean, and setValues spreads it over the form.
 * updateSchoolInfo and saveSchoolBoard copy the form back into that same bean before sending it,
 * so bean fields the form does not show are sent back as they were loaded. Requests that fail are
 * tagged through APIError.parseError and come back through onReload, which runs the matching
 * request again.
 */
package ca.elvenix.SmartSchool.configuration.school_info;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolInfoResponse;
import ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean;
import ca.elvenix.SmartSchool.configuration.school_info.adapter.SecondaryBusInfoAdapter;
import ca.elvenix.SmartSchool.configuration.school_info.adapter.SecondarySchoolInfoAdapter;
import ca.elvenix.SmartSchool.configuration.school_info.adapter.TermsAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;

import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen of the school's information, in sections that open one at a time: the school's address
 * and contacts, its terms, its bus stand, further bus stands, further school addresses and its
 * school board. The school is read with getSchoolInfoById and saved with updateSchoolInfo; the
 * board is saved with createSchoolBoardInfo or updateSchoolBoardInfo.
 */
public class SchoolInfoFragment extends Fragment implements OnReloadListener {

    /**
     * Request code for the logo picker. onActivityResult ignores any result that carries a
     * different code.
     */
    private static final int PICK_SCHOOL_LOGO = 501;

    @BindView(R.id.txtSchoolInfo)
    TextView txtSchoolInfo;
    @BindView(R.id.txtSchoolboardInfo)
    TextView txtSchoolboardInfo;
    @BindView(R.id.card_school_info)
    CardView cardSchoolInfo;
    @BindView(R.id.card_schoolboardinfo)
    CardView card_schoolboardinfo;
    @BindView(R.id.et_school_name)
    EditText etSchoolName;
    @BindView(R.id.et_schoolboard_name)
    EditText etschoolboard_name;
    @BindView(R.id.et_schoolboardaddress)
    AutoCompleteTextView et_schoolboardaddress;
    @BindView(R.id.et_sbaddress_line_2)
    EditText etsbAddressLine2;
    @BindView(R.id.et_sbaddress_line_3)
    EditText etsbAddressLine3;
    @BindView(R.id.et_sbcity)
    EditText etsbCity;
    @BindView(R.id.et_sbstate)
    EditText etsbState;
    @BindView(R.id.et_sbdistrict)
    EditText etsbDistrict;
    @BindView(R.id.et_sbcountry)
    EditText etsbCountry;
    @BindView(R.id.et_sbpin_code)
    EditText etsbPinCode;
    @BindView(R.id.et_sbschool_location)
    EditText etsbSchoolLocation;
    @BindView(R.id.btn_sbinfi_save)
    Button btnsbinfi_save;
    @BindView(R.id.btn_sb_previous)
    Button btn_sb_previous;
    @BindView(R.id.img_schoolboard_address)
    ImageView imgschoolboard_address;
    @BindView(R.id.schoolboard_profile_pic)
    ImageView schoolboard_profile_pic;
    @BindView(R.id.linaer_sbinfocapture_image)
    LinearLayout linaersbinfocapture_image;
    @BindView(R.id.txt_school_boardprofile_remove)
    TextView txt_school_boardprofile_remove;
    @BindView(R.id.btn_sbinfoedit)
    Button btn_sbinfoedit;
    @BindView(R.id.et_address)
    AutoCompleteTextView etAddress;
    @BindView(R.id.et_address_line_2)
    EditText etAddressLine2;
    @BindView(R.id.et_address_line_3)
    EditText etAddressLine3;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_district)
    EditText etDistrict;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.txt_time_zone)
    TextView txtTimeZone;
    @BindView(R.id.et_school_location)
    EditText etSchoolLocation;
    @BindView(R.id.school_profile_pic)
    ImageView schoolProfilePic;
    @BindView(R.id.linaer_capture_image)
    LinearLayout linaerCaptureImage;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.txt_school_profile_remove)
    TextView txt_school_profile_remove;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_school_info)
    CardView layoutSchoolInfo;
    @BindView(R.id.layout_school_boardinfo)
    CardView layoutschool_boardinfo;
    @BindView(R.id.txt_terms)
    TextView txtTerms;
    @BindView(R.id.add_more_terms)
    ImageView addMoreTerms;
    @BindView(R.id.card_terms)
    CardView cardTerms;
    @BindView(R.id.rv_terms)
    RecyclerView rvTerms;
    @BindView(R.id.btn_tr_previous)
    Button btnTrPrevious;
    @BindView(R.id.btn_tr_next)
    Button btnTrNext;
    @BindView(R.id.layout_terms)
    CardView layoutTerms;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txtBusInfo)
    TextView txtBusInfo;
    @BindView(R.id.card_bus_info)
    CardView cardBusInfo;
    @BindView(R.id.et_bus_stand_address)
    AutoCompleteTextView etBusStandAddress;
    @BindView(R.id.et_bus_stand_geopoints)
    EditText et_bus_stand_geopoints;
    @BindView(R.id.btn_bus_previous)
    Button btnBusPrevious;
    @BindView(R.id.btn_bus_next)
    Button btnBusUpdate;
    @BindView(R.id.layout_bus_info)
    CardView layoutBusInfo;
    @BindView(R.id.img_bus_address)
    ImageView imgBusAddress;
    @BindView(R.id.search_school_location)
    ImageView searchSchoolLocation;
    @BindView(R.id.img_school_address)
    ImageView imgSchoolAddress;
    @BindView(R.id.search_bus_location)
    ImageView searchBusLocation;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_fax)
    EditText etFax;
    @BindView(R.id.layout_school_timing)
    CardView layoutSchoolTiming;
    @BindView(R.id.txtSecondaryBusInfo)
    TextView txtSecondaryBusInfo;
    @BindView(R.id.card_secondary_bus_info)
    CardView cardSecondaryBusInfo;
    @BindView(R.id.layout_secondary_bus_info)
    CardView layoutSecondaryBusInfo;
    @BindView(R.id.add_more_secondary_bus_info)
    ImageView addMoreSecondaryBusInfo;
    @BindView(R.id.rv_secondary_bus_info)
    RecyclerView rvSecondaryBusInfo;
    @BindView(R.id.txtSecondarySchoolInfo)
    TextView txtSecondarySchoolInfo;
    @BindView(R.id.add_more_secondary_school_info)
    ImageView addMoreSecondarySchoolInfo;
    @BindView(R.id.card_secondary_school_info)
    CardView cardSecondarySchoolInfo;
    @BindView(R.id.rv_secondary_school_info)
    RecyclerView rvSecondarySchoolInfo;
    @BindView(R.id.layout_secondary_school_info)
    CardView layoutSecondarySchoolInfo;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.search_bus_geopoint_location)
    ImageView search_bus_geopoint_location;

    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it so the fragment stops
     * holding the destroyed view tree.
     */
    Unbinder unbinder;

    /**
     * Each adapter holds the rows of one list section. setValues loads them from the bean, and
     * updateSchoolInfo reads the edited rows back.
     */
    private TermsAdapter termsAdapter;
    private SecondaryBusInfoAdapter secondaryBusInfoAdapter;
    private SecondarySchoolInfoAdapter secondarySchoolInfoAdapter;
    /**
     * Kept in a field so that the item-click listener can dismiss the popup it belongs to.
     */
    private ListPopupWindow listPopupWindow;

    /**
     * Only schoolInfoCall is read again: onStop cancels it and onStart checks it. The other three
     * calls are only stored when they are enqueued.
     */
    private Call<GetSchoolInfoResponse> schoolInfoCall;
    private Call<CommonResponse> updateSchoolInfoCall;
    private Call<CommonResponse> schoolBoardCall;
    private Call<ImageUpload> uploadCall;

    /**
     * The school as last loaded, then edited in place. It stays null until getSchoolInfo succeeds,
     * and in that case updateSchoolInfo builds a fresh bean.
     */
    private SchoolInfoBean schoolInfoBean;
    /**
     * The logged-in admin. It supplies the school id for each request and the e-mail used for
     * createdBy and updatedBy.
     */
    private CredentialBean admin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_info, container, false);
        // Binding right after inflation lets every @BindView field point into this view before
        // onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.school_info));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        admin = SmartSchoolApp.getInstance().getAdmin();

        // The adapters must exist before getSchoolInfo is called, because its callback passes the
        // loaded lists to them through setValues.
        rvTerms.setLayoutManager(new LinearLayoutManager(getActivity()));
        termsAdapter = new TermsAdapter(getActivity());
        rvTerms.setAdapter(termsAdapter);

        rvSecondaryBusInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondaryBusInfoAdapter = new SecondaryBusInfoAdapter(getActivity(), this);
        rvSecondaryBusInfo.setAdapter(secondaryBusInfoAdapter);

        rvSecondarySchoolInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondarySchoolInfoAdapter = new SecondarySchoolInfoAdapter(getActivity(), this);
        rvSecondarySchoolInfo.setAdapter(secondarySchoolInfoAdapter);

        // Timings have their own screen (MasterTableFragment), so that card stays hidden here.
        layoutSchoolTiming.setVisibility(View.GONE);
        // The order matters: the first section opens, both forms are locked, and only then does
        // the load start. Loaded values therefore land in read-only fields.
        showSection(0);
        setSchoolInfoEditable(false);
        setSchoolBoardEditable(false);
        getSchoolInfo();
    }

    /**
     * Loads the school of the logged-in admin. Child 0 of viewAnimator is the progress, 1 the
     * form and 2 the error text.
     */
    private void getSchoolInfo() {
        // Without an admin there is no school id, so no request is made at all.
        if (admin == null) {
            return;
        }
        // The progress child stays shown until a callback picks the form or the error child.
        // onStart relies on this to tell whether a load was cut off.
        viewAnimator.setDisplayedChild(0);
        // Stored so that onStop can cancel the load and onStart can start it again.
        schoolInfoCall = SmartSchoolApp.getInstance().getApi().getSchoolInfoById(admin.getSchoolId());
        schoolInfoCall.enqueue(new Callback<GetSchoolInfoResponse>() {
            @Override
            public void onResponse(Call<GetSchoolInfoResponse> call, Response<GetSchoolInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A reply with status false or no result shows the server's own message on
                        // the error child instead of the form.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            schoolInfoBean = response.body().getResult();
                            setValues(schoolInfoBean);
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            txtError.setText(response.body().getMessage());
                            viewAnimator.setDisplayedChild(2);
                        }
                    } else {
                        // The tag is the name that onReload matches, so a retry from the host
                        // reloads the school.
                        APIError error = APIError.parseError(response, getActivity(), "api_get_school_info");
                        txtError.setText(error.message());
                        viewAnimator.setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtError.setText(getString(R.string.somethingwrong));
                    viewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfoResponse> call, Throwable t) {
                // A call cancelled by onStop changes nothing, so the progress child stays shown
                // for onStart to detect.
                if (!call.isCanceled()) {
                    txtError.setText(getString(R.string.somethingwrong));
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    /**
     * Fills every section from the school bean. Missing parts leave their fields empty.
     */
    private void setValues(SchoolInfoBean bean) {
        etSchoolName.setText(bean.getSchoolName());
        etPhone.setText(bean.getPhoneNo());
        etEmail.setText(bean.getEmailId());
        etFax.setText(bean.getFax());
        txtTimeZone.setText(bean.getTimeZone());
        // The stored code may carry a plus sign. For example, "+44" becomes 44 before it picks the
        // picker's country. Text that is not a number leaves the picker unchanged.
        if (bean.getCountryPhoneCode() != null && !bean.getCountryPhoneCode().isEmpty()) {
            try {
                countryCode.setCountryForPhoneCode(Integer.parseInt(bean.getCountryPhoneCode().replace("+", "").trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        AddressBean address = bean.getSchoolAddress();
        if (address != null) {
            etAddress.setText(address.getAddressLine1());
            etAddressLine2.setText(address.getAddressLine2());
            etAddressLine3.setText(address.getAddressLine3());
            etCity.setText(address.getCity());
            etState.setText(address.getState());
            etDistrict.setText(address.getDistrict());
            etCountry.setText(address.getCountry());
            etPinCode.setText(address.getPin());
            etSchoolLocation.setText(address.getGeoPoint());
            loadMapImage(address.getGeoPoint(), imgSchoolAddress);
        }

        // The logo URL wins over profilePic. When both are null, the capture prompt is shown
        // instead of a picture.
        showPicture(bean.getSchoolLogoUrl() != null ? bean.getSchoolLogoUrl() : bean.getProfilePic(),
                schoolProfilePic, linaerCaptureImage, txt_school_profile_remove);

        // A null term list is replaced by an empty one so the adapter always receives a list. The
        // two secondary adapters below get the same treatment.
        termsAdapter.addItems(bean.getTermDetails() != null ? bean.getTermDetails() : new ArrayList<SchoolInfoBean.TermDetailsBean>());

        AddressBean busStand = bean.getBusStandInfo();
        if (busStand != null) {
            etBusStandAddress.setText(busStand.getAddressLine1());
            et_bus_stand_geopoints.setText(busStand.getGeoPoint());
            loadMapImage(busStand.getGeoPoint(), imgBusAddress);
        }

        secondaryBusInfoAdapter.addItem(bean.getAdditionalBusStandInfo() != null ? bean.getAdditionalBusStandInfo() : new ArrayList<AddressBean>());
        secondarySchoolInfoAdapter.addItem(bean.getAdditionalSchoolAddress() != null ? bean.getAdditionalSchoolAddress() : new ArrayList<AddressBean>());

        // When the school has no board, only the board picture is reset. The board's text fields
        // keep whatever they already held.
        SchoolInfoBean.schoolBoard board = bean.getSchoolBoard();
        if (board != null) {
            etschoolboard_name.setText(board.getBoardName());
            AddressBean boardAddress = board.getBoardAddress();
            if (boardAddress != null) {
                et_schoolboardaddress.setText(boardAddress.getAddressLine1());
                etsbAddressLine2.setText(boardAddress.getAddressLine2());
                etsbAddressLine3.setText(boardAddress.getAddressLine3());
                etsbCity.setText(boardAddress.getCity());
                etsbState.setText(boardAddress.getState());
                etsbDistrict.setText(boardAddress.getDistrict());
                etsbCountry.setText(boardAddress.getCountry());
                etsbPinCode.setText(boardAddress.getPin());
                etsbSchoolLocation.setText(boardAddress.getGeoPoint());
                loadMapImage(boardAddress.getGeoPoint(), imgschoolboard_address);
            }
            showPicture(board.getBoardLogoUrl(), schoolboard_profile_pic, linaersbinfocapture_image, txt_school_boardprofile_remove);
        } else {
            showPicture(null, schoolboard_profile_pic, linaersbinfocapture_image, txt_school_boardprofile_remove);
        }
    }

    /**
     * Shows the picture at a server-relative path, or the capture prompt when there is none.
     */
    private void showPicture(String path, ImageView imageView, LinearLayout captureLayout, TextView removeText) {
        if (path != null && !path.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            captureLayout.setVisibility(View.GONE);
            removeText.setVisibility(View.VISIBLE);
            // The path is appended to AppApi.BASE_URL, so only paths relative to that base display
            // correctly.
            Glide.with(this).load(AppApi.BASE_URL + path).into(imageView);
        } else {
            // The drawable is cleared but the image view's visibility is left as it was. The
            // capture layout and the hidden remove text signal that no picture is set.
            imageView.setImageDrawable(null);
            captureLayout.setVisibility(View.VISIBLE);
            removeText.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the map preview of a "latitude,longitude" text; other text leaves the image as it is.
     */
    private void loadMapImage(String geoPoint, ImageView imageView) {
        // Text without a comma is skipped before parsing. For example, "43.65,-79.38" gives lat
        // 43.65 and lng -79.38, and a 600x150 preview centred there.
        if (geoPoint == null || !geoPoint.contains(",")) {
            return;
        }
        try {
            double lat = Double.parseDouble(geoPoint.split(",")[0].trim());
            double lng = Double.parseDouble(geoPoint.split(",")[1].trim());
            Glide.with(this).load(MapImageUrl(600, 150, lat, lng)).into(imageView);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * URL of a static map image of the given size, centred on and marking the point.
     */
    public String MapImageUrl(int width, int height, double latitude, double longitude) {
        // The same point is used for the centre and the red marker. %7C is the URL-encoded "|"
        // that separates the marker style from its location. For example, (600, 150, 43.5, -79.5)
        // asks for size=600x150 at zoom 15.
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude
                + "&zoom=15&size=" + width + "x" + height
                + "&markers=color:red%7C" + latitude + "," + longitude
                + "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }

    /**
     * One handler for every clickable view of the screen; the switch names the ids.
     */
    @OnClick({R.id.card_school_info, R.id.card_schoolboardinfo, R.id.btn_sbinfi_save, R.id.btn_sb_previous, R.id.txt_school_boardprofile_remove, R.id.btn_sbinfoedit, R.id.txt_time_zone, R.id.school_profile_pic, R.id.btn_edit, R.id.txt_school_profile_remove, R.id.btn_next, R.id.add_more_terms, R.id.card_terms, R.id.btn_tr_previous, R.id.btn_tr_next, R.id.card_bus_info, R.id.btn_bus_previous, R.id.btn_bus_next, R.id.search_school_location, R.id.search_bus_location, R.id.card_secondary_bus_info, R.id.add_more_secondary_bus_info, R.id.add_more_secondary_school_info, R.id.card_secondary_school_info, R.id.btn_update, R.id.search_bus_geopoint_location, R.id.btn_sbi_previous, R.id.btn_sbi_next, R.id.btn_sci_previous, R.id.btn_sci_nxt})
    public void onViewClicked(View view) {
        // The switch compares view ids. Ids that appear in the @OnClick list but have no case here
        // fall through without doing anything.
        switch (view.getId()) {
            // Header cards open their own section and close the others.
            case R.id.card_school_info:
                toggleSection(layoutSchoolInfo, txtSchoolInfo);
                break;
            case R.id.card_terms:
                toggleSection(layoutTerms, txtTerms);
                break;
            case R.id.card_bus_info:
                toggleSection(layoutBusInfo, txtBusInfo);
                break;
            case R.id.card_secondary_bus_info:
                toggleSection(layoutSecondaryBusInfo, txtSecondaryBusInfo);
                break;
            case R.id.card_secondary_school_info:
                toggleSection(layoutSecondarySchoolInfo, txtSecondarySchoolInfo);
                break;
            case R.id.card_schoolboardinfo:
                toggleSection(layoutschool_boardinfo, txtSchoolboardInfo);
                break;

            // Step buttons move through the sections in order: school, terms, bus stand,
            // further bus stands, further school addresses, school board.
            case R.id.btn_next:
            // Back from the bus stand lands on the terms section, the same section that next from
            // the school opens.
            case R.id.btn_bus_previous:
                showSection(1);
                break;
            case R.id.btn_tr_previous:
                showSection(0);
                break;
            case R.id.btn_tr_next:
            // Back from the further bus stands returns to the bus stand, the same place that next
            // from terms reaches.
            case R.id.btn_sbi_previous:
                showSection(2);
                break;
            case R.id.btn_bus_next:
            // btn_bus_next is bound as btnBusUpdate, but here it only steps to the further bus
            // stands.
            case R.id.btn_sci_previous:
                showSection(3);
                break;
            case R.id.btn_sbi_next:
            // Back from the school board returns to the further school addresses.
            case R.id.btn_sb_previous:
                showSection(4);
                break;
            case R.id.btn_sci_nxt:
                showSection(5);
                break;

            case R.id.btn_edit:
                // Toggles by whether the name field is enabled, so that flag doubles as edit mode.
                // Cancel only locks the fields again, and typed text stays on screen.
                setSchoolInfoEditable(!etSchoolName.isEnabled());
                break;
            case R.id.btn_update:
                // Nothing is sent when validation fails. validateSchoolInfo has already opened the
                // school section and marked the faulty field.
                if (validateSchoolInfo()) {
                    updateSchoolInfo();
                }
                break;
            case R.id.btn_sbinfoedit:
                setSchoolBoardEditable(!etschoolboard_name.isEnabled());
                break;
            case R.id.btn_sbinfi_save:
                // The board needs only a name. Its address fields may all be empty and are sent as
                // empty strings.
                if (etschoolboard_name.getText().toString().trim().isEmpty()) {
                    etschoolboard_name.setError(getString(R.string.field_required));
                } else {
                    saveSchoolBoard();
                }
                break;

            case R.id.add_more_terms:
                // Adds a blank term row. Rows still blank when saved are dropped by
                // updateSchoolInfo.
                termsAdapter.addItem(new SchoolInfoBean.TermDetailsBean());
                break;
            case R.id.add_more_secondary_bus_info:
                secondaryBusInfoAdapter.addSingleItem(new AddressBean());
                break;
            case R.id.add_more_secondary_school_info:
                secondarySchoolInfoAdapter.addSingleItem(new AddressBean());
                break;

            case R.id.txt_time_zone:
                showTimeZones();
                break;
            case R.id.school_profile_pic:
                // The picker opens only while the school form is editable. In read-only mode,
                // tapping the logo does nothing.
                if (etSchoolName.isEnabled()) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_SCHOOL_LOGO);
                }
                break;
            case R.id.txt_school_profile_remove:
                // Both logo fields are cleared so setValues cannot fall back to the old
                // profilePic. The change reaches the server only with the next updateSchoolInfo.
                if (schoolInfoBean != null) {
                    schoolInfoBean.setSchoolLogoUrl(null);
                    schoolInfoBean.setProfilePic(null);
                }
                showPicture(null, schoolProfilePic, linaerCaptureImage, txt_school_profile_remove);
                break;
            case R.id.txt_school_boardprofile_remove:
                // Only a board that already exists in the bean has its logo cleared. The picture
                // is hidden either way.
                if (schoolInfoBean != null && schoolInfoBean.getSchoolBoard() != null) {
                    schoolInfoBean.getSchoolBoard().setBoardLogoUrl(null);
                }
                showPicture(null, schoolboard_profile_pic, linaersbinfocapture_image, txt_school_boardprofile_remove);
                break;

            case R.id.search_school_location:
                // true also fills city, state, district, country and pin from the match. The bus
                // stand search sets only its geo point.
                searchAddress(etAddress, etSchoolLocation, imgSchoolAddress, true);
                break;
            case R.id.search_bus_location:
                searchAddress(etBusStandAddress, et_bus_stand_geopoints, imgBusAddress, false);
                break;
            case R.id.search_bus_geopoint_location:
                searchGeoPoint(et_bus_stand_geopoints, etBusStandAddress, imgBusAddress);
                break;
        }
    }

    /**
     * Opens one section and closes the others; a tap on an open section closes it.
     */
    private void toggleSection(CardView layout, TextView header) {
        // Visibility is read before collapseAllSections hides everything. For example, tapping an
        // open terms card gives open=false, so all sections end up closed.
        boolean open = layout.getVisibility() != View.VISIBLE;
        collapseAllSections();
        if (open) {
            layout.setVisibility(View.VISIBLE);
            header.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        }
    }

    /**
     * The two arrays are parallel and in the same order as showSection's step numbers. Index i
     * pairs a section with its header.
     */
    private void collapseAllSections() {
        CardView[] layouts = {layoutSchoolInfo, layoutTerms, layoutBusInfo, layoutSecondaryBusInfo, layoutSecondarySchoolInfo, layoutschool_boardinfo};
        TextView[] headers = {txtSchoolInfo, txtTerms, txtBusInfo, txtSecondaryBusInfo, txtSecondarySchoolInfo, txtSchoolboardInfo};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setVisibility(View.GONE);
            // Every header gets the down arrow. The caller then switches only the opened section's
            // header to the up arrow.
            headers[i].setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }
    }

    /**
     * Opens the section at the given step (0 school … 5 school board) and scrolls to it.
     */
    private void showSection(int step) {
        // step must be 0 to 5, matching the arrays below. Any other value throws
        // ArrayIndexOutOfBoundsException.
        CardView[] layouts = {layoutSchoolInfo, layoutTerms, layoutBusInfo, layoutSecondaryBusInfo, layoutSecondarySchoolInfo, layoutschool_boardinfo};
        TextView[] headers = {txtSchoolInfo, txtTerms, txtBusInfo, txtSecondaryBusInfo, txtSecondarySchoolInfo, txtSchoolboardInfo};
        collapseAllSections();
        layouts[step].setVisibility(View.VISIBLE);
        headers[step].setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        final View header = headers[step];
        // The scroll is posted so it runs after the layout pass. Only then does header.getTop()
        // reflect the sections just collapsed and opened.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, header.getTop());
            }
        });
    }

    /**
     * The bus stand, add-row buttons and update button belong to this edit mode because a single
     * updateSchoolInfo call sends all of them.
     */
    private void setSchoolInfoEditable(boolean editable) {
        View[] views = {etSchoolName, etAddress, etAddressLine2, etAddressLine3, etCity, etState, etDistrict,
                etCountry, etPinCode, etSchoolLocation, etPhone, etEmail, etFax, txtTimeZone, countryCode,
                searchSchoolLocation, etBusStandAddress, et_bus_stand_geopoints, searchBusLocation,
                search_bus_geopoint_location, addMoreTerms, addMoreSecondaryBusInfo, addMoreSecondarySchoolInfo,
                txt_school_profile_remove, btn_update};
        for (View v : views) {
            v.setEnabled(editable);
        }
        // The edit button's label shows the action that a tap will perform next.
        btnEdit.setText(editable ? getString(R.string.cancel) : getString(R.string.edit));
    }

    /**
     * The board's enabled state is separate from the school's, because saveSchoolBoard uses its
     * own request.
     */
    private void setSchoolBoardEditable(boolean editable) {
        View[] views = {etschoolboard_name, et_schoolboardaddress, etsbAddressLine2, etsbAddressLine3, etsbCity,
                etsbState, etsbDistrict, etsbCountry, etsbPinCode, etsbSchoolLocation,
                txt_school_boardprofile_remove, btnsbinfi_save};
        for (View v : views) {
            v.setEnabled(editable);
        }
        btn_sbinfoedit.setText(editable ? getString(R.string.cancel) : getString(R.string.edit));
    }

    /**
     * The school needs a name, an address and a valid e-mail if one is given.
     */
    private boolean validateSchoolInfo() {
        // Each check opens section 0 before setting the error so the message is visible. The first
        // failing field stops the check.
        if (etSchoolName.getText().toString().trim().isEmpty()) {
            showSection(0);
            etSchoolName.setError(getString(R.string.field_required));
            return false;
        }
        if (etAddress.getText().toString().trim().isEmpty()) {
            showSection(0);
            etAddress.setError(getString(R.string.field_required));
            return false;
        }
        String email = etEmail.getText().toString().trim();
        // An empty e-mail passes. Only text that is actually entered must match Android's e-mail
        // pattern.
        if (!email.isEmpty() && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSection(0);
            etEmail.setError(getString(R.string.enter_valid_email));
            return false;
        }
        return true;
    }

    /**
     * Reuses the given bean so its fields that the form does not show are kept, or creates one
     * when it is null. Every field is trimmed, so an empty box is sent as "" and not null.
     */
    private AddressBean readAddress(AddressBean address, EditText line1, EditText line2, EditText line3, EditText city,
                                    EditText state, EditText district, EditText country, EditText pin, EditText geoPoint) {
        if (address == null) {
            address = new AddressBean();
        }
        address.setAddressLine1(line1.getText().toString().trim());
        address.setAddressLine2(line2.getText().toString().trim());
        address.setAddressLine3(line3.getText().toString().trim());
        address.setCity(city.getText().toString().trim());
        address.setState(state.getText().toString().trim());
        address.setDistrict(district.getText().toString().trim());
        address.setCountry(country.getText().toString().trim());
        address.setPin(pin.getText().toString().trim());
        address.setGeoPoint(geoPoint.getText().toString().trim());
        return address;
    }

    /**
     * Copies the form into the school bean and sends it with updateSchoolInfo.
     */
    private void updateSchoolInfo() {
        // If the load never succeeded, a new bean is built that carries only the school id and the
        // values from the form.
        if (schoolInfoBean == null) {
            schoolInfoBean = new SchoolInfoBean();
            schoolInfoBean.setSchoolId(admin.getSchoolId());
        }
        schoolInfoBean.setSchoolName(etSchoolName.getText().toString().trim());
        schoolInfoBean.setPhoneNo(etPhone.getText().toString().trim());
        schoolInfoBean.setEmailId(etEmail.getText().toString().trim());
        schoolInfoBean.setFax(etFax.getText().toString().trim());
        schoolInfoBean.setTimeZone(txtTimeZone.getText().toString().trim());
        schoolInfoBean.setCountryPhoneCode(countryCode.getSelectedCountryCodeWithPlus());

        AddressBean address = readAddress(schoolInfoBean.getSchoolAddress(), etAddress, etAddressLine2, etAddressLine3,
                etCity, etState, etDistrict, etCountry, etPinCode, etSchoolLocation);
        // The school address is marked primary and given the chosen time zone. Its geo point is
        // also copied to the bean's top-level geopoint.
        address.setPrimaryAddress(true);
        address.setTimezone(txtTimeZone.getText().toString().trim());
        schoolInfoBean.setSchoolAddress(address);
        schoolInfoBean.setGeopoint(address.getGeoPoint());

        AddressBean busStand = schoolInfoBean.getBusStandInfo() != null ? schoolInfoBean.getBusStandInfo() : new AddressBean();
        busStand.setAddressLine1(etBusStandAddress.getText().toString().trim());
        busStand.setGeoPoint(et_bus_stand_geopoints.getText().toString().trim());
        schoolInfoBean.setBusStandInfo(busStand);

        // Terms with a null or blank name are dropped. For example, three rows with one left blank
        // send two terms.
        List<SchoolInfoBean.TermDetailsBean> terms = new ArrayList<>();
        for (SchoolInfoBean.TermDetailsBean term : termsAdapter.getTermsData()) {
            if (term.getTermName() != null && !term.getTermName().trim().isEmpty()) {
                terms.add(term);
            }
        }
        schoolInfoBean.setTermDetails(terms);
        // The secondary lists are sent exactly as the adapters return them, with no filtering of
        // blank rows.
        schoolInfoBean.setAdditionalBusStandInfo(secondaryBusInfoAdapter.getSecondaryBusInfoData());
        schoolInfoBean.setAdditionalSchoolAddress(secondarySchoolInfoAdapter.getSecondarySchoolInfoData());
        schoolInfoBean.setUpdatedBy(admin.getEmailId());
        schoolInfoBean.setUpdatedOn(Utility.getCurrentDate());

        // The progress dialog opens before enqueueing and is hidden at the start of onResponse.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        updateSchoolInfoCall = SmartSchoolApp.getInstance().getApi().updateSchoolInfo(schoolInfoBean);
        updateSchoolInfoCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                // The fragment's view may be gone by the time the reply arrives. In that case the
                // handler stops right after hiding the progress.
                if (getView() == null) return;
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Only status true locks the form again. With status false, the server
                        // message is shown and edit mode stays on so the admin can correct the
                        // input.
                        if (response.body().isStatus()) {
                            setSchoolInfoEditable(false);
                        }
                    } else {
                        // A retry through onReload calls updateSchoolInfo again, which re-reads
                        // the form as it is at that moment.
                        APIError.parseError(response, getActivity(), "api_update_school_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the school board: a board with an id is updated, a new one is created.
     */
    private void saveSchoolBoard() {
        // Reuses the loaded board when there is one, otherwise starts a new board object.
        SchoolInfoBean.schoolBoard board = schoolInfoBean != null && schoolInfoBean.getSchoolBoard() != null
                ? schoolInfoBean.getSchoolBoard() : new SchoolInfoBean.schoolBoard();
        // A null or empty id means the board is new. That single flag picks the create or update
        // endpoint, whether createdBy is set, and the retry tag.
        final boolean isNew = board.getId() == null || board.getId().isEmpty();
        board.setBoardName(etschoolboard_name.getText().toString().trim());
        board.setBoardAddress(readAddress(board.getBoardAddress(), et_schoolboardaddress, etsbAddressLine2, etsbAddressLine3,
                etsbCity, etsbState, etsbDistrict, etsbCountry, etsbPinCode, etsbSchoolLocation));
        if (isNew) {
            board.setCreatedBy(admin.getEmailId());
            board.setCreatedOn(Utility.getCurrentDate());
        }
        board.setUpdatedBy(admin.getEmailId());
        board.setUpdatedOn(Utility.getCurrentDate());
        // A final reference is needed because the callback below stores this board into the bean.
        final SchoolInfoBean.schoolBoard sentBoard = board;

        Utility.showProgress(getActivity(), getString(R.string.processing));
        schoolBoardCall = isNew ? SmartSchoolApp.getInstance().getApi().createSchoolBoardInfo(board)
                : SmartSchoolApp.getInstance().getApi().updateSchoolBoardInfo(board);
        schoolBoardCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                if (getView() == null) return;
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            // The sent board replaces the one in the bean. If the load never
                            // succeeded, there is no bean to update.
                            if (schoolInfoBean != null) {
                                schoolInfoBean.setSchoolBoard(sentBoard);
                            }
                            setSchoolBoardEditable(false);
                            // A new board is reloaded so schoolInfoBean holds the server's copy.
                            // Without the reload, the stored board still has no id, and the next
                            // save would create it again.
                            if (isNew) {
                                getSchoolInfo();
                            }
                        }
                    } else {
                        APIError.parseError(response, getActivity(), isNew ? "api_create_school_board" : "api_update_school_board");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Finds the typed address with the Geocoder and writes its "latitude,longitude" into the
     * geo-point field; for the school address it also fills city, state, district, country and pin.
     */
    private void searchAddress(AutoCompleteTextView addressField, EditText geoPointField, ImageView mapImage, boolean fillSchoolAddress) {
        String text = addressField.getText().toString().trim();
        if (text.isEmpty()) {
            addressField.setError(getString(R.string.field_required));
            return;
        }
        try {
            // Asks the Geocoder for at most one match. The lookup runs on the calling thread here,
            // and a failure such as an IOException is caught below.
            List<Address> addresses = new Geocoder(getActivity(), Locale.getDefault()).getFromLocationName(text, 1);
            if (addresses == null || addresses.isEmpty()) {
                addressField.setError(getString(R.string.address_not_found));
                return;
            }
            Address found = addresses.get(0);
            // Written as "latitude,longitude", the format that loadMapImage and searchGeoPoint
            // parse.
            geoPointField.setText(found.getLatitude() + "," + found.getLongitude());
            if (fillSchoolAddress) {
                // Only the parts the match actually has overwrite the fields. Null parts leave the
                // typed values in place.
                if (found.getLocality() != null) etCity.setText(found.getLocality());
                if (found.getAdminArea() != null) etState.setText(found.getAdminArea());
                if (found.getSubAdminArea() != null) etDistrict.setText(found.getSubAdminArea());
                if (found.getCountryName() != null) etCountry.setText(found.getCountryName());
                if (found.getPostalCode() != null) etPinCode.setText(found.getPostalCode());
            }
            Glide.with(this).load(MapImageUrl(600, 150, found.getLatitude(), found.getLongitude())).into(mapImage);
        } catch (Exception e) {
            e.printStackTrace();
            addressField.setError(getString(R.string.address_not_found));
        }
    }

    /**
     * Reads a "latitude,longitude" field and writes the address found there into the address
     * field. The lookup goes over the network, so it runs on a worker thread and the address is
     * written on the main thread.
     */
    private void searchGeoPoint(EditText geoPointField, final AutoCompleteTextView addressField, ImageView mapImage) {
        String text = geoPointField.getText().toString().trim();
        if (text.isEmpty()) {
            geoPointField.setError(getString(R.string.field_required));
            return;
        }
        // Accepts a latitude from -90 to 90 and a longitude from -180 to 180, each with an
        // optional sign and decimals, separated by a comma with optional spaces. "43.6, -79.4"
        // passes, while "91,10" and "90.5,0" are rejected.
        if (!text.matches("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$")) {
            geoPointField.setError(getString(R.string.enter_valid_latitude_longitude));
            return;
        }
        // Splitting is safe only after the pattern check, which guarantees two numeric parts.
        final double lat = Double.parseDouble(text.split(",")[0].trim());
        final double lng = Double.parseDouble(text.split(",")[1].trim());
        final Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        // The reverse lookup runs on a new thread. Only the final text is handed back to the
        // field's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        final StringBuilder lines = new StringBuilder();
                        for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                            if (i > 0) lines.append(", ");
                            lines.append(addresses.get(0).getAddressLine(i));
                        }
                        // Views may only be changed on the main thread, so the text is posted to
                        // the field.
                        addressField.post(new Runnable() {
                            @Override
                            public void run() {
                                addressField.setText(lines.toString());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The map preview loads straight away from the typed point, without waiting for the
        // address lookup to finish.
        Glide.with(this).load(MapImageUrl(600, 150, lat, lng)).into(mapImage);
    }

    private void showTimeZones() {
        // Lists every time-zone ID that TimeZone knows. The list is kept so a popup position maps
        // back to its zone.
        final List<String> zones = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, zones));
        listPopupWindow.setAnchorView(txtTimeZone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen ID goes into txtTimeZone, which updateSchoolInfo reads for the school
                // and its address.
                txtTimeZone.setText(zones.get(position));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a picture that was actually chosen. A cancelled pick or missing data
        // uploads nothing.
        if (requestCode == PICK_SCHOOL_LOGO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadSchoolLogo(data.getData());
        }
    }

    /**
     * Copies the picked picture to the cache and uploads it; the school keeps the returned path.
     */
    private void uploadSchoolLogo(Uri uri) {
        // The current time in the name keeps separate uploads from overwriting each other's cache
        // file.
        File file = new File(getActivity().getCacheDir(), "school_logo_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams. A null stream from the resolver fails on read
        // and ends in the same catch.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the picture.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent as a multipart part named "file", together with the school id.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Utility.showProgress(getActivity(), getString(R.string.processing));
        uploadCall = SmartSchoolApp.getInstance().getApi().upload(body, admin.getSchoolId());
        uploadCall.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                Utility.hideProgress();
                if (getView() == null) return;
                try {
                    if (response.isSuccessful()) {
                        // The returned path goes into both logo fields of the bean and is shown at
                        // once. Without a loaded bean, the picture is only shown.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            String path = response.body().getResult().getFilePath();
                            if (schoolInfoBean != null) {
                                schoolInfoBean.setSchoolLogoUrl(path);
                                schoolInfoBean.setProfilePic(path);
                            }
                            showPicture(path, schoolProfilePic, linaerCaptureImage, txt_school_profile_remove);
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_upload_school_logo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the load only when onStop cancelled it while progress was still showing. For
        // example, leaving mid-load and coming back reloads, while a finished load is kept.
        if (schoolInfoCall != null && schoolInfoCall.isCanceled() && viewAnimator.getDisplayedChild() == 0) {
            getSchoolInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling leads to onFailure with isCanceled true, which leaves the screen untouched
        // for onStart.
        if (schoolInfoCall != null) schoolInfoCall.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. They must not be touched after this.
        unbinder.unbind();
    }

    /**
     * Retries the request named by the tag given to APIError.parseError.
     */
    @Override
    public void onReload(String apiName) {
        // The tags match the ones this class passes to APIError.parseError. A null or unknown tag
        // does nothing.
        if (apiName == null) {
            return;
        }
        switch (apiName) {
            case "api_get_school_info":
                getSchoolInfo();
                break;
            case "api_update_school_info":
                // Runs the update again from the current form, without calling validateSchoolInfo
                // first.
                updateSchoolInfo();
                break;
            case "api_create_school_board":
            case "api_update_school_board":
                // Both board tags lead here. saveSchoolBoard decides again between create and
                // update from the board's id.
                saveSchoolBoard();
                break;
        }
    }
}
