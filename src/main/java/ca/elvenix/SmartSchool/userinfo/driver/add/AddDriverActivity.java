/*
 * Collects a driver's complete profile on one screen of collapsible cards and sends it to the
 * server as a new driver or as an update. When the list passes a driver under "object", getProfile
 * loads the stored profile and setValues keeps it in staffDetails and fills the fields; otherwise
 * the form starts empty on the profile card. submit runs the checks again, collectValues copies
 * every field into staffDetails, and save registers or updates it, closing with RESULT_OK on
 * success. Address lines are geocoded while typed, and the camera photo and picked documents are
 * uploaded on their own. onReload repeats a failed call by the tag it was reported under.
 */
package ca.elvenix.SmartSchool.userinfo.driver.add;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.adapter.OtherIdentifactionAdapter;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetLatLngFromAddressResponse;
import ca.elvenix.SmartSchool.server.GetStaffCompleteResponse;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.NotesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PermanentAddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.CardFormActivity;
import ca.elvenix.SmartSchool.userinfo.driver.adapter.CertificatesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.hbb20.CountryCodePicker;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a driver, or edits one, with the driver's complete profile.
 * <p>
 * The form is a column of collapsible cards: profile (with the present and permanent addresses,
 * both geocoded as they are typed, and the driver's documents), emergency contact, licences and
 * certificates, physician, the federal, school board and state identifications, other
 * identifications and feedback. Next checks the open card and opens the following one; Next on
 * the feedback card saves. Started with a StaffDetailsBean under "object" it loads that driver's
 * profile and saves with an update; otherwise it registers a new driver. A saved form returns
 * RESULT_OK so the list reloads.
 */
public class AddDriverActivity extends CardFormActivity implements OnReloadListener {
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_dob)
    EditText etDob;
    /**
     * Gender, blood group, titles, relation and role are TextViews filled from drop-downs rather
     * than typed; collectValues reads them back as plain text.
     */
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    /**
     * Starts as DRIVER from initForm and offers only the ROLES list; an empty role is sent as
     * DRIVER.
     */
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.ll_driver_pin)
    LinearLayout llDriverPin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_Email)
    EditText etEmail;
    @BindView(R.id.et_present_address)
    AutoCompleteTextView etPresentAddress;
    /**
     * Each map preview ImageView is also the key of its address in geoPoints and latestAddresses,
     * so the four lookups never mix their replies.
     */
    @BindView(R.id.img_present_address)
    ImageView imgPresentAddress;
    @BindView(R.id.et_present_address_line_2)
    EditText et_present_address_line_2;
    @BindView(R.id.et_present_address_line_3)
    EditText et_present_address_line_3;
    @BindView(R.id.et_present_city)
    EditText et_present_city;
    @BindView(R.id.et_present_country)
    EditText et_present_country;
    @BindView(R.id.et_present_pin_code)
    EditText et_present_pin_code;
    @BindView(R.id.et_permanant_address)
    AutoCompleteTextView etPermanantAddress;
    @BindView(R.id.img_permenant_address)
    ImageView imgPermenantAddress;
    @BindView(R.id.et_perma_address_line_2)
    EditText et_perma_address_line_2;
    @BindView(R.id.et_perma_address_line_3)
    EditText et_perma_address_line_3;
    @BindView(R.id.et_perma_city)
    EditText et_perma_city;
    @BindView(R.id.et_perma_country)
    EditText et_perma_country;
    @BindView(R.id.et_perma_pin_code)
    EditText et_perma_pin_code;
    /**
     * Shows the uploaded picture from the server, or the no_image drawable while profilePicPath is
     * empty.
     */
    @BindView(R.id.driver_profile_pic)
    ImageView driverProfilePic;
    @BindView(R.id.linaer_capture_image)
    LinearLayout linaerCaptureImage;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.txt_driver_profile_remove)
    TextView txt_driver_profile_remove;
    /**
     * Next on the profile card; its snackbars also report failures of the profile load.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_ptofile_info)
    CardView layoutPtofileInfo;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    /**
     * Next button of the emergency-contact card; onViewClicked sends it to the licences card after
     * checking the contact e-mail.
     */
    @BindView(R.id.btn_start_admin_process)
    Button btnStartAdminProcess;
    @BindView(R.id.layout_emergency_contact)
    CardView layoutEmergencyContact;
    @BindView(R.id.card_profile_info)
    CardView cardProfileInfo;
    @BindView(R.id.card_emergency_contact)
    CardView cardEmergencyContact;
    @BindView(R.id.txtProfile)
    TextView txtProfile;
    @BindView(R.id.txtEmergecy)
    TextView txtEmergecy;
    @BindView(R.id.txt_certificates)
    TextView txtCertificates;
    @BindView(R.id.layout_certificates)
    CardView layoutCertificates;
    @BindView(R.id.et_ec_first_name)
    EditText etEcFirstName;
    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;
    @BindView(R.id.tv_ec_relation)
    TextView tv_ec_relation;
    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;
    @BindView(R.id.et_ec_email)
    EditText etEcEmail;
    @BindView(R.id.et_address)
    AutoCompleteTextView etAddress;
    @BindView(R.id.et_emger_address_line_2)
    EditText et_emger_address_line_2;
    @BindView(R.id.et_emger_address_line_3)
    EditText et_emger_address_line_3;
    @BindView(R.id.et_emger_city)
    EditText et_emger_city;
    @BindView(R.id.et_emger_country)
    EditText et_emger_country;
    @BindView(R.id.et_emger_pin_code)
    EditText et_emger_pin_code;
    @BindView(R.id.add_driver_document)
    TextView addDriverDocument;
    /**
     * The driver's documents; the linearDriverAttachments row around it is hidden while the list
     * is empty.
     */
    @BindView(R.id.rv_driver_attachment)
    RecyclerView rvDriverAttachment;
    @BindView(R.id.linear_driver_attachments)
    LinearLayout linearDriverAttachments;
    @BindView(R.id.txtPhysician)
    TextView txtPhysician;
    @BindView(R.id.card_physician_contact)
    CardView cardPhysicianContact;
    @BindView(R.id.et_pci_first_name)
    EditText etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    EditText etPciLastName;
    @BindView(R.id.et_pci_phone_number)
    EditText etPciPhoneNumber;
    @BindView(R.id.et_pci_fax_number)
    EditText etPciFaxNumber;
    @BindView(R.id.et_pci_address)
    AutoCompleteTextView etPciAddress;
    @BindView(R.id.et_phys_address_line_2)
    EditText et_phys_address_line_2;
    @BindView(R.id.et_phys_address_line_3)
    EditText et_phys_address_line_3;
    @BindView(R.id.et_phys_city)
    EditText et_phys_city;
    @BindView(R.id.et_phys_country)
    EditText et_phys_country;
    @BindView(R.id.et_phys_pin_code)
    EditText et_phys_pin_code;
    /**
     * Licence and certificate rows, each a CertificatesBean edited in place by certificatesAdapter
     * and read back whole at validation and save.
     */
    @BindView(R.id.rv_certficates)
    RecyclerView rv_certficates;
    /**
     * The PIN is read only when adding a driver; an edit sends whatever staffPin came with the
     * loaded profile.
     */
    @BindView(R.id.text_driver_pin)
    ShowHidePasswordEditText tvDriverPin;
    @BindView(R.id.img_pci_address)
    ImageView imgPciAddress;
    @BindView(R.id.btn_pci_previous)
    Button btnPciPrevious;
    @BindView(R.id.btn_pci_next)
    Button btnPciNext;
    @BindView(R.id.layout_physician_contact)
    CardView layoutPhysicianContact;
    @BindView(R.id.textFeedback)
    TextView textFeedback;
    @BindView(R.id.card_feedback)
    CardView cardFeedback;
    @BindView(R.id.layout_card_feedback)
    CardView layoutCardFeedback;
    @BindView(R.id.et_fb_trasportation_comment)
    EditText etFbTrasportationComment;
    @BindView(R.id.et_fb_school_comment)
    EditText etFbSchoolComment;
    @BindView(R.id.btn_fb_previous)
    Button btnFbPrevious;
    @BindView(R.id.btn_fb_next)
    Button btnFbNext;
    @BindView(R.id.rv_ec_attachment)
    RecyclerView rvEcAttachment;
    @BindView(R.id.txt_ec_attachment)
    TextView txtEcAttachment;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    @BindView(R.id.country_code_pci)
    CountryCodePicker countryCodePci;
    @BindView(R.id.country_code_ec)
    CountryCodePicker countryCodeEc;
    /**
     * Chooses which of phone and e-mail becomes the login id shown in et_userId.
     */
    @BindView(R.id.rg_userID)
    RadioGroup rg_userID;
    @BindView(R.id.rb_phone)
    RadioButton rbPhone;
    @BindView(R.id.rb_email)
    RadioButton rbEmail;
    /**
     * Not kept in step while phone or e-mail are typed; fillUserId refreshes it when the radio
     * button changes and when the profile card passes its check.
     */
    @BindView(R.id.et_userId)
    EditText et_userId;
    @BindView(R.id.layout_federal_info)
    CardView layoutfederalinfo;
    @BindView(R.id.txtfederalIdentification)
    TextView txtfederalIdentification;
    @BindView(R.id.card_ferderal_info)
    CardView card_ferderal_info;
    @BindView(R.id.et_fi_dOE)
    EditText etfidOE;
    @BindView(R.id.et__fi_DOI)
    EditText etfiDOI;
    @BindView(R.id.tv_fi_id_type)
    TextView tv_fi_id_type;
    @BindView(R.id.et_fi_Idnumber)
    EditText etfiIdnumber;
    @BindView(R.id.et_fi_issueby)
    EditText etfiissueby;
    @BindView(R.id.btn_fi_previous)
    Button btn_fi_previous;
    @BindView(R.id.btn_fi_next)
    Button btn_fi_next;
    @BindView(R.id.card_SchoolBoard_info)
    CardView card_SchoolBoard_info;
    @BindView(R.id.et_SB_DOE)
    EditText etSBDOE;
    @BindView(R.id.et_SB_DOI)
    EditText etSBDOI;
    @BindView(R.id.tv_SB_id_type)
    TextView tv_SB_id_type;
    @BindView(R.id.txtSBIdentification)
    TextView txtSBIdentification;
    @BindView(R.id.layout_SchoolBoard_info)
    CardView layoutSchoolBoardinfo;
    @BindView(R.id.btn_SB_previous)
    Button btn_SB_previous;
    @BindView(R.id.btn_SB_next)
    Button btn_SB_next;
    @BindView(R.id.et_sb_Idnumber)
    EditText etsbIdnumber;
    @BindView(R.id.et_sb_issueby)
    EditText etsbissueby;
    @BindView(R.id.card_state_info)
    CardView card_stateidentificvations;
    @BindView(R.id.layout_state_info)
    CardView layoutstate_info;
    @BindView(R.id.txtstateIdentification)
    TextView txtstateIdentification;
    @BindView(R.id.et_state_dOE)
    EditText etstatedOE;
    @BindView(R.id.et_state_DOI)
    EditText etstateDOI;
    @BindView(R.id.tv_state_id_type)
    TextView tv_state_id_type;
    @BindView(R.id.btn_state_previous)
    Button btnstateprevious;
    @BindView(R.id.btn_state_next)
    Button btnstatenext;
    @BindView(R.id.et_s_Idnumber)
    EditText etsIdnumber;
    @BindView(R.id.et_s_issueby)
    EditText etsissueby;
    @BindView(R.id.card_Other_id)
    CardView card_Otheridentificvations;
    @BindView(R.id.add_more_otheridentification)
    ImageView addMore_otheridentification;
    @BindView(R.id.add_more_certificates)
    ImageView add_more_certificates;
    @BindView(R.id.rv_otherIdentification_info)
    RecyclerView rvotherIdentificationinfo;
    @BindView(R.id.layout_Other_idtinfo)
    CardView layoutOtheridtinfo;
    @BindView(R.id.txt_Oth_identf)
    TextView txt_Oth_identf;
    @BindView(R.id.btn_OTHER_previous)
    Button btnOTHERprevious;
    @BindView(R.id.btn_OTHER_next)
    Button btnOTHERnext;
    @BindView(R.id.tv_p1_tittle)
    TextView tv_p1_tittle;
    @BindView(R.id.tv_ec_tittle)
    TextView tv_ec_tittle;
    @BindView(R.id.tv_ConInfo_tittle)
    TextView tv_ConInfo_tittle;
    @BindView(R.id.tv__p1_bloodgroup)
    TextView tv__p1_bloodgroup;

    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera and the two
     * attachment lists apart by them, so they must stay distinct from each other and from 285.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_DRIVER_FILES = 677;
    private static final int REQUEST_EC_FILES = 680;

    /**
     * Index of each card in layouts and headers, in the order Next walks them.
     */
    private static final int PROFILE = 0, EMERGENCY = 1, CERTIFICATES = 2, PHYSICIAN = 3, FEDERAL = 4,
            SCHOOL_BOARD = 5, STATE = 6, OTHER = 7, FEEDBACK = 8;

    /**
     * The driver the list passed for editing, or null when adding.
     */
    private StaffDetailsBean bean;
    /**
     * The complete profile being edited. A new one is made when adding, and the server's copy is
     * kept when editing, so fields this form does not show are sent back as they came.
     */
    private StaffCompleteDetailsBean staffDetails = new StaffCompleteDetailsBean();
    /**
     * Set once in onCreate when an "object" extra arrives; it picks update over register, the
     * Update label, skipping the PIN and loading the saved profile.
     */
    private boolean isEdit;
    /**
     * Server-relative path of the profile picture. Empty when there is none or it was removed.
     */
    private String profilePicPath = "";
    /**
     * Target of the last camera capture, kept so onActivityResult and a "driver_upload" reload can
     * upload that same file.
     */
    private File output;

    /**
     * Holds the licence rows as CertificatesBean objects, which validateCertificates and
     * collectValues read directly.
     */
    private CertificatesAdapter certificatesAdapter;
    private OtherIdentifactionAdapter otherIdentifactionAdapter;
    /**
     * The documents list and the emergency-contact files use the student package's
     * CertificatesAdapter, a different type from the licence adapter above; showFiles fills them
     * and attachedFiles reads them.
     */
    private ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter driverAttachmentAdapter;
    private ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter ecAttachmentAdapter;

    /**
     * Kept so onDestroy can cancel a profile load still in flight; the cancelled call's onFailure
     * then skips the UI.
     */
    private Call<GetStaffCompleteResponse> profileCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before any bound
        // view is touched below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        ButterKnife.bind(this);
        setHeaderInfo(R.string.driver);

        // The order of both arrays must match the constants PROFILE to FEEDBACK, since openSection
        // and toggleSection take those indices; reordering one array would open the wrong card or
        // header.
        layouts = new CardView[]{layoutPtofileInfo, layoutEmergencyContact, layoutCertificates, layoutPhysicianContact,
                layoutfederalinfo, layoutSchoolBoardinfo, layoutstate_info, layoutOtheridtinfo, layoutCardFeedback};
        headers = new TextView[]{txtProfile, txtEmergecy, txtCertificates, txtPhysician, txtfederalIdentification,
                txtSBIdentification, txtstateIdentification, txt_Oth_identf, textFeedback};

        // Adapters must exist before setValues can add a loaded profile's certificates,
        // identifications and files into them.
        initLists();
        initForm();

        // An "object" extra switches to edit mode; its StaffDetailsBean supplies the staff id for
        // loading and updating, and the QR code path.
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra("object") != null) {
            bean = (StaffDetailsBean) getIntent().getSerializableExtra("object");
            isEdit = true;
        }

        // In edit mode no card is opened here; getProfile opens the profile card only after a
        // profile arrives and fills the form.
        if (isEdit) {
            btnFbNext.setText(getString(R.string.update));
            getProfile();
        } else {
            btnFbNext.setText(getString(R.string.submit));
            // When adding there is no list entry, so the QR frame and the picture's remove link
            // are hidden and the placeholder picture is shown.
            qrFrame.setVisibility(View.GONE);
            txt_driver_profile_remove.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.no_image).into(driverProfilePic);
            openSection(PROFILE);
        }
    }

    private void initLists() {
        // Each list gets a vertical LinearLayoutManager; the two attachment lists are built by
        // attachmentList on their RecyclerViews.
        certificatesAdapter = new CertificatesAdapter(this);
        rv_certficates.setLayoutManager(new LinearLayoutManager(this));
        rv_certficates.setAdapter(certificatesAdapter);

        otherIdentifactionAdapter = new OtherIdentifactionAdapter(this);
        rvotherIdentificationinfo.setLayoutManager(new LinearLayoutManager(this));
        rvotherIdentificationinfo.setAdapter(otherIdentifactionAdapter);

        driverAttachmentAdapter = attachmentList(rvDriverAttachment);
        ecAttachmentAdapter = attachmentList(rvEcAttachment);
    }

    private void initForm() {
        // DRIVER is the role until the drop-down or a loaded profile changes it.
        tv_role.setText("DRIVER");
        // The address previews start on the same fixed point. A geocoded address moves them.
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgPresentAddress);
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgPermenantAddress);
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgAddress);
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgPciAddress);
        // One watcher per address; the ImageView passed with it keys that address's lookups, so a
        // reply updates only its own preview and geo point.
        geocodeOnTyping(etPresentAddress, imgPresentAddress);
        geocodeOnTyping(etPermanantAddress, imgPermenantAddress);
        geocodeOnTyping(etAddress, imgAddress);
        geocodeOnTyping(etPciAddress, imgPciAddress);

        // The user id is the e-mail or the phone number, whichever radio button is checked.
        rg_userID.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                fillUserId();
            }
        });
        // Checking e-mail fires the listener only if the check actually changes, so fillUserId is
        // also called directly; at start both fields are empty and so is the user id.
        rbEmail.setChecked(true);
        fillUserId();
    }

    private void fillUserId() {
        // Copies the trimmed phone or e-mail into the id field; with phone checked and " 5551234 "
        // typed, the id becomes "5551234".
        if (rbPhone.isChecked()) {
            et_userId.setText(etPhone.getText().toString().trim());
        } else {
            et_userId.setText(etEmail.getText().toString().trim());
        }
    }

    /**
     * Whenever an address line changes, looks the address up and moves its map
     * preview there.
     */
    private void geocodeOnTyping(final AutoCompleteTextView address, final ImageView map) {
        // Only afterTextChanged does work. setText in setValues also fires it, so loading a saved
        // profile starts a lookup for each non-empty first address line.
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty line starts no lookup, so clearing an address keeps the last preview
                // and any stored geo point.
                if (s.toString().length() != 0) {
                    getLocationFromAddress(map, s.toString());
                }
            }
        });
    }

    /**
     * The "lat,lng" of the last successful lookup of each address line, kept as the address's geo
     * point.
     */
    private final java.util.Map<ImageView, String> geoPoints = new java.util.HashMap<>();

    /**
     * The last address looked up for each map preview, so an older reply cannot replace a newer one.
     */
    private final java.util.Map<ImageView, String> latestAddresses = new java.util.HashMap<>();

    /**
     * Geocodes address and, on success, keeps its coordinates and loads a map preview centred on
     * them. Failures leave both as they are.
     */
    public void getLocationFromAddress(final ImageView imageView, final String address) {
        // Recorded before the request goes out, so only the address typed last may apply its
        // reply.
        latestAddresses.put(imageView, address);
        SmartSchoolApp.getInstance().getLocationAPI().getLatLongFromAddress(address, "YOUR_GOOGLE_MAPS_API_KEY").enqueue(new Callback<GetLatLngFromAddressResponse>() {
            @Override
            public void onResponse(Call<GetLatLngFromAddressResponse> call, Response<GetLatLngFromAddressResponse> response) {
                // Drops stale replies: typing "12 Ma" then "12 Main" sends two requests, and if
                // the "12 Ma" reply arrives second it no longer matches the latest address and is
                // ignored.
                if (!address.equals(latestAddresses.get(imageView))) {
                    return;
                }
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        List<GetLatLngFromAddressResponse.ResultsBean> results = response.body().getResults();
                        // Only the first result is used, and only when it carries geometry and a
                        // location.
                        if (results != null && results.size() > 0 && results.get(0).getGeometry() != null
                                && results.get(0).getGeometry().getLocation() != null) {
                            GetLatLngFromAddressResponse.ResultsBean.GeometryBean.LocationBean location = results.get(0).getGeometry().getLocation();
                            // The point is stored as lat + "," + lng using Java's
                            // double-to-string, so 43.65 and -79.38 give "43.65,-79.38", the form
                            // showMap splits when a profile is loaded.
                            geoPoints.put(imageView, location.getLat() + "," + location.getLng());
                            Glide.with(AddDriverActivity.this).load(MapImageUrl(600, 150, location.getLat(), location.getLng())).into(imageView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetLatLngFromAddressResponse> call, Throwable t) {
            }
        });
    }

    /**
     * One handler serves every clickable view; a view needs its id both in this list and as a case
     * below, or its taps are not handled.
     */
    @OnClick({R.id.et_dob, R.id.tv_gender, R.id.tv_role, R.id.linaer_capture_image, R.id.btn_edit, R.id.txt_driver_profile_remove,
            R.id.btn_next, R.id.btn_previous, R.id.btn_start_admin_process, R.id.card_profile_info, R.id.card_emergency_contact,
            R.id.tv_ec_relation, R.id.add_driver_document, R.id.card_physician_contact, R.id.btn_pci_previous, R.id.btn_pci_next,
            R.id.card_feedback, R.id.btn_fb_previous, R.id.btn_fb_next, R.id.txt_ec_attachment, R.id.card_ferderal_info,
            R.id.et_fi_dOE, R.id.et__fi_DOI, R.id.tv_fi_id_type, R.id.btn_fi_previous, R.id.btn_fi_next, R.id.card_SchoolBoard_info,
            R.id.et_SB_DOE, R.id.et_SB_DOI, R.id.tv_SB_id_type, R.id.btn_SB_previous, R.id.btn_SB_next, R.id.card_state_info,
            R.id.et_state_dOE, R.id.et_state_DOI, R.id.tv_state_id_type, R.id.btn_state_previous, R.id.btn_state_next,
            R.id.card_Other_id, R.id.add_more_otheridentification, R.id.add_more_certificates, R.id.btn_OTHER_previous,
            R.id.btn_OTHER_next, R.id.tv_p1_tittle, R.id.tv_ec_tittle, R.id.tv_ConInfo_tittle, R.id.tv__p1_bloodgroup,
            R.id.card_certificates, R.id.btn_cert_previous, R.id.btn_cert_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping a card's header toggles that card in any order, which is why submit checks
            // every card again.
            case R.id.card_profile_info:
                toggleSection(PROFILE);
                break;
            case R.id.card_emergency_contact:
                toggleSection(EMERGENCY);
                break;
            case R.id.card_certificates:
                toggleSection(CERTIFICATES);
                break;
            case R.id.card_physician_contact:
                toggleSection(PHYSICIAN);
                break;
            case R.id.card_ferderal_info:
                toggleSection(FEDERAL);
                break;
            case R.id.card_SchoolBoard_info:
                toggleSection(SCHOOL_BOARD);
                break;
            case R.id.card_state_info:
                toggleSection(STATE);
                break;
            case R.id.card_Other_id:
                toggleSection(OTHER);
                break;
            case R.id.card_feedback:
                toggleSection(FEEDBACK);
                break;

            // Date fields open pickers instead of taking typing; each expiry picker also gets the
            // current text of its issue date, which may still be empty.
            case R.id.et_dob:
                setDate(etDob, true);
                break;
            case R.id.et__fi_DOI:
                setDate(etfiDOI, true);
                break;
            case R.id.et_fi_dOE:
                setExpiryDate(etfidOE, etfiDOI.getText().toString());
                break;
            case R.id.et_SB_DOI:
                setDate(etSBDOI, true);
                break;
            case R.id.et_SB_DOE:
                setExpiryDate(etSBDOE, etSBDOI.getText().toString());
                break;
            case R.id.et_state_DOI:
                setDate(etstateDOI, true);
                break;
            case R.id.et_state_dOE:
                setExpiryDate(etstatedOE, etstateDOI.getText().toString());
                break;

            // Removing the picture only clears the path locally; the empty path is sent with the
            // next save.
            case R.id.txt_driver_profile_remove:
                profilePicPath = "";
                Glide.with(this).load(R.drawable.no_image).into(driverProfilePic);
                txt_driver_profile_remove.setVisibility(View.GONE);
                break;
            // The capture area and the edit button both start the camera; the photo comes back in
            // onActivityResult under REQUEST_CAMERA.
            case R.id.linaer_capture_image:
            case R.id.btn_edit:
                cameraIntent();
                break;

            // Next on the profile card checks only that card; the other Next buttons check their
            // own card or nothing at all.
            case R.id.btn_next:
                if (validateProfile()) {
                    openSection(EMERGENCY);
                }
                break;
            case R.id.btn_previous:
                openSection(PROFILE);
                break;
            // Moves on only when the contact e-mail is empty or a valid address; no other
            // emergency field is checked.
            case R.id.btn_start_admin_process:
                if (validateEmail(etEcEmail)) {
                    openSection(CERTIFICATES);
                }
                break;
            case R.id.btn_cert_previous:
                openSection(EMERGENCY);
                break;
            case R.id.btn_cert_next:
                if (validateCertificates()) {
                    openSection(PHYSICIAN);
                }
                break;
            case R.id.btn_pci_previous:
                openSection(CERTIFICATES);
                break;
            // The physician, identification and other cards move on without checks, as no field on
            // them is required.
            case R.id.btn_pci_next:
                openSection(FEDERAL);
                break;
            case R.id.btn_fi_previous:
                openSection(PHYSICIAN);
                break;
            case R.id.btn_fi_next:
                openSection(SCHOOL_BOARD);
                break;
            case R.id.btn_SB_previous:
                openSection(FEDERAL);
                break;
            case R.id.btn_SB_next:
                openSection(STATE);
                break;
            case R.id.btn_state_previous:
                openSection(SCHOOL_BOARD);
                break;
            case R.id.btn_state_next:
                openSection(OTHER);
                break;
            case R.id.btn_OTHER_previous:
                openSection(STATE);
                break;
            case R.id.btn_OTHER_next:
                openSection(FEEDBACK);
                break;
            case R.id.btn_fb_previous:
                openSection(OTHER);
                break;
            // The feedback card's Next, labelled Submit or Update, saves the whole form.
            case R.id.btn_fb_next:
                submit();
                break;

            // A new licence row starts as type DRIVING and is added as a one-item list, then the
            // licences card is opened.
            case R.id.add_more_certificates:
                List<StaffCompleteDetailsBean.CertificatesBean> certificate = new ArrayList<>();
                StaffCompleteDetailsBean.CertificatesBean licence = new StaffCompleteDetailsBean.CertificatesBean();
                licence.setLicenseType("DRIVING");
                certificate.add(licence);
                certificatesAdapter.addItem(certificate);
                openSection(CERTIFICATES);
                break;
            // Adds an empty row; other identifications have no checks and are sent as the adapter
            // holds them.
            case R.id.add_more_otheridentification:
                otherIdentifactionAdapter.addSingleItem(new StudentCompleteDetailsBean.OtherIdentifications());
                break;

            // The file picker is started with a code per list, and onActivityResult uses that code
            // to put the returned files in the documents list or the emergency-contact list.
            case R.id.add_driver_document:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_DRIVER_FILES);
                break;
            case R.id.txt_ec_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_EC_FILES);
                break;

            // Each ID type drop-down gets a fresh ListPopupWindow kept in the shared
            // listPopupWindow field, replacing any earlier one.
            case R.id.tv_fi_id_type:
                listPopupWindow = new ListPopupWindow(this);
                Utility.id_type_drop_down(listPopupWindow, this, tv_fi_id_type, "ID_TYPE");
                break;
            case R.id.tv_SB_id_type:
                listPopupWindow = new ListPopupWindow(this);
                Utility.id_type_drop_down(listPopupWindow, this, tv_SB_id_type, "ID_TYPE");
                break;
            case R.id.tv_state_id_type:
                listPopupWindow = new ListPopupWindow(this);
                Utility.id_type_drop_down(listPopupWindow, this, tv_state_id_type, "ID_TYPE");
                break;

            // Titles, blood groups and genders use the shared TITLES, BLOOD_GROUPS and GENDERS
            // lists, while relations and roles are this screen's own lists below.
            case R.id.tv_p1_tittle:
                showDropDown(tv_p1_tittle, TITLES);
                break;
            case R.id.tv_ec_tittle:
                showDropDown(tv_ec_tittle, TITLES);
                break;
            case R.id.tv_ConInfo_tittle:
                showDropDown(tv_ConInfo_tittle, TITLES);
                break;
            case R.id.tv__p1_bloodgroup:
                showDropDown(tv__p1_bloodgroup, BLOOD_GROUPS);
                break;
            case R.id.tv_gender:
                showDropDown(tv_gender, GENDERS);
                break;
            case R.id.tv_role:
                showDropDown(tv_role, ROLES);
                break;
            case R.id.tv_ec_relation:
                showDropDown(tv_ec_relation, RELATIONS);
                break;
        }
    }

    /**
     * Choices for the emergency contact's relation drop-down, saved as the chosen text.
     */
    private static final List<String> RELATIONS = Arrays.asList("Father", "Mother", "Spouse", "Brother", "Sister", "Son", "Daughter", "Friend", "Other");
    /**
     * Roles the drop-down offers; the role is sent as text, while group type and user type stay
     * fixed in collectValues.
     */
    private static final List<String> ROLES = Arrays.asList("DRIVER", "ASSISTANT");

    /**
     * Checks the profile card from top to bottom and stops at the first problem, which it marks on
     * its field.
     */
    private boolean validateProfile() {
        // Only the first failing field is flagged: with first name and e-mail both empty, only
        // first name gets the error, and the card is opened on it.
        if (etFirstName.getText().toString().trim().isEmpty()) {
            return fail(etFirstName, getString(R.string.field_required));
        } else if (etLastName.getText().toString().trim().isEmpty()) {
            return fail(etLastName, getString(R.string.field_required));
        } else if (etDob.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_dob), Toast.LENGTH_SHORT).show();
            openSection(PROFILE);
            return false;
        } else if (etPhone.getText().toString().trim().isEmpty()) {
            return fail(etPhone, getString(R.string.field_required));
        } else if (etEmail.getText().toString().trim().isEmpty()) {
            return fail(etEmail, getString(R.string.field_required));
        } else if (!isValidEmaillId(etEmail.getText().toString())) {
            return fail(etEmail, getString(R.string.invalid_email));
        } else if (etPresentAddress.getText().toString().trim().isEmpty()) {
            return fail(etPresentAddress, getString(R.string.field_required));
        } else if (etPermanantAddress.getText().toString().trim().isEmpty()) {
            return fail(etPermanantAddress, getString(R.string.field_required));
        }
        // Refreshes the user id from the phone or e-mail as they stand now, since typing into
        // those fields does not update it.
        fillUserId();
        return true;
    }

    /**
     * Every licence row needs its number, and an expiry date that is after its issue date when
     * both are given.
     */
    private boolean validateCertificates() {
        // Licence dates are compared in yyyy-MM-dd form, so they must be stored that way for the
        // check to apply.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Rows are read straight from the adapter; with no rows the check passes.
        for (StaffCompleteDetailsBean.CertificatesBean certificate : certificatesAdapter.getCertificates()) {
            // A missing or blank licence number stops at that row and opens the card with a
            // general required message rather than a field error.
            if (certificate.getLicenseNo() == null || certificate.getLicenseNo().trim().isEmpty()) {
                openSection(CERTIFICATES);
                Toast.makeText(this, getString(R.string.field_required), Toast.LENGTH_SHORT).show();
                return false;
            }
            try {
                // Runs only when both dates are set. after is strict, so an expiry equal to its
                // issue date is rejected as well as an earlier one.
                if (certificate.getIssuedDate() != null && !certificate.getIssuedDate().isEmpty()
                        && certificate.getExpiryDate() != null && !certificate.getExpiryDate().isEmpty()
                        && !format.parse(certificate.getExpiryDate()).after(format.parse(certificate.getIssuedDate()))) {
                    openSection(CERTIFICATES);
                    Toast.makeText(this, getString(R.string.please_select_expiry_date), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * An optional e-mail may be left empty, but what is typed must be an address.
     */
    private boolean validateEmail(EditText email) {
        // Empty passes; anything typed must pass isValidEmaillId, and the error is shown on the
        // field itself.
        if (!email.getText().toString().trim().isEmpty() && !isValidEmaillId(email.getText().toString())) {
            email.setError(getString(R.string.invalid_email));
            email.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only profile-card fields come here, so the profile card is opened first and the error and
     * focus land on a visible field.
     */
    private boolean fail(EditText field, String message) {
        openSection(PROFILE);
        field.setError(message);
        field.requestFocus();
        return false;
    }

    /**
     * Checks every card again, since the cards can be opened out of order, then saves.
     */
    private void submit() {
        // Checks run in card order: profile, then the emergency e-mail, then licences, each
        // opening the card that failed.
        if (!validateProfile()) {
            return;
        }
        if (!validateEmail(etEcEmail)) {
            openSection(EMERGENCY);
            return;
        }
        if (!validateCertificates()) {
            return;
        }
        // staffDetails is changed only after every check passes, so a rejected submit leaves it as
        // it was.
        collectValues();
        save();
    }

    /**
     * Picks the geo point to send: a successful lookup from this session wins, then the point
     * saved with the profile, else an empty string.
     */
    private String geoPoint(ImageView map, AddressBean saved) {
        if (geoPoints.containsKey(map)) {
            return geoPoints.get(map);
        }
        return saved != null && saved.getGeoPoint() != null ? saved.getGeoPoint() : "";
    }

    /**
     * Copies the whole form into staffDetails.
     */
    private void collectValues() {
        // Without a signed-in admin, school id and year keep whatever staffDetails already held.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin != null) {
            staffDetails.setSchoolId(admin.getSchoolId());
            staffDetails.setSchoolYear(admin.getSchoolYear());
        }
        staffDetails.setTitle(text(tv_p1_tittle));
        staffDetails.setFirstName(text(etFirstName));
        staffDetails.setLastName(text(etLastName));
        staffDetails.setDob(text(etDob));
        staffDetails.setGender(text(tv_gender));
        staffDetails.setBloodGroup(text(tv__p1_bloodgroup));
        staffDetails.setPhoneNo(text(etPhone));
        // The country code is sent with its plus sign, as the picker gives it.
        staffDetails.setCountryPhoneCode(countryCode.getSelectedCountryCodeWithPlus());
        staffDetails.setEmailId(text(etEmail));
        // An empty user id falls back to the e-mail, which validateProfile has already required.
        staffDetails.setUserId(text(et_userId).isEmpty() ? text(etEmail) : text(et_userId));
        staffDetails.setRole(text(tv_role).isEmpty() ? "DRIVER" : text(tv_role));
        // Group type and user type are the same for every driver, whatever role was picked.
        staffDetails.setGroupType("TRANSPORTATION");
        staffDetails.setUserType("DRIVER");
        // The PIN is sent only when registering; an update sends the staffPin that came with the
        // loaded profile.
        if (!isEdit) {
            staffDetails.setStaffPin(text(tvDriverPin));
        }
        staffDetails.setProfilePic(profilePicPath);

        AddressBean present = new AddressBean();
        present.setAddressLine1(text(etPresentAddress));
        present.setAddressLine2(text(et_present_address_line_2));
        present.setAddressLine3(text(et_present_address_line_3));
        present.setCity(text(et_present_city));
        present.setCountry(text(et_present_country));
        present.setPin(text(et_present_pin_code));
        // The saved address is read before setAddress below replaces it; swapping the two steps
        // would lose the saved geo point.
        present.setGeoPoint(geoPoint(imgPresentAddress, staffDetails.getAddress()));
        present.setPrimaryAddress(true);
        staffDetails.setAddress(present);

        PermanentAddressBean permanent = new PermanentAddressBean();
        permanent.setAddressLine1(text(etPermanantAddress));
        permanent.setAddressLine2(text(et_perma_address_line_2));
        permanent.setAddressLine3(text(et_perma_address_line_3));
        permanent.setCity(text(et_perma_city));
        permanent.setCountry(text(et_perma_country));
        permanent.setPin(text(et_perma_pin_code));
        // Same precedence as geoPoint, except that with neither a lookup nor a saved point the geo
        // point is left unset instead of empty.
        if (geoPoints.containsKey(imgPermenantAddress)) {
            permanent.setGeoPoint(geoPoints.get(imgPermenantAddress));
        } else if (staffDetails.getPermanentAddress() != null && staffDetails.getPermanentAddress().getGeoPoint() != null) {
            permanent.setGeoPoint(staffDetails.getPermanentAddress().getGeoPoint());
        }
        staffDetails.setPermanentAddress(permanent);
        staffDetails.setFiles(attachedFiles(driverAttachmentAdapter));

        // The loaded emergency contact object is reused, so any of its fields this form does not
        // set are kept; its address is rebuilt, reading the old geo point first.
        ParentDetailsBean emergency = staffDetails.getEmergencyContact() != null ? staffDetails.getEmergencyContact() : new ParentDetailsBean();
        emergency.setTitle(text(tv_ec_tittle));
        emergency.setFirstName(text(etEcFirstName));
        emergency.setLastName(text(etEcLastName));
        emergency.setRelation(text(tv_ec_relation));
        emergency.setPhoneNo(text(etEcPhone));
        emergency.setCountryPhoneCode(countryCodeEc.getSelectedCountryCodeWithPlus());
        emergency.setEmailId(text(etEcEmail));
        AddressBean ecAddress = new AddressBean();
        ecAddress.setAddressLine1(text(etAddress));
        ecAddress.setAddressLine2(text(et_emger_address_line_2));
        ecAddress.setAddressLine3(text(et_emger_address_line_3));
        ecAddress.setCity(text(et_emger_city));
        ecAddress.setCountry(text(et_emger_country));
        ecAddress.setPin(text(et_emger_pin_code));
        ecAddress.setGeoPoint(geoPoint(imgAddress, emergency.getAddress()));
        emergency.setAddress(ecAddress);
        emergency.setFiles(attachedFiles(ecAttachmentAdapter));
        staffDetails.setEmergencyContact(emergency);

        // A new list holding the adapter's rows; the row objects themselves are shared with the
        // adapter.
        staffDetails.setCertificates(new ArrayList<>(certificatesAdapter.getCertificates()));

        // Physician, addresses, identifications and notes are built new each time and replace what
        // the loaded profile held.
        PhysicianDetailsBean physician = new PhysicianDetailsBean();
        physician.setTitle(text(tv_ConInfo_tittle));
        physician.setFirstName(text(etPciFirstName));
        physician.setLastName(text(etPciLastName));
        physician.setPhone(text(etPciPhoneNumber));
        physician.setFax(text(etPciFaxNumber));
        AddressBean physicianAddress = new AddressBean();
        physicianAddress.setAddressLine1(text(etPciAddress));
        physicianAddress.setAddressLine2(text(et_phys_address_line_2));
        physicianAddress.setAddressLine3(text(et_phys_address_line_3));
        physicianAddress.setCity(text(et_phys_city));
        physicianAddress.setCountry(text(et_phys_country));
        physicianAddress.setPin(text(et_phys_pin_code));
        // Reads the loaded physician's address before setPhysicianDetails replaces it; when adding
        // there is none and the fallback is empty.
        physicianAddress.setGeoPoint(geoPoint(imgPciAddress, staffDetails.getPhysicianDetails() != null ? staffDetails.getPhysicianDetails().getAddress() : null));
        physician.setAddress(physicianAddress);
        staffDetails.setPhysicianDetails(physician);

        StudentCompleteDetailsBean.FederalIdentification federal = new StudentCompleteDetailsBean.FederalIdentification();
        federal.setIdType(text(tv_fi_id_type));
        federal.setIdNumber(text(etfiIdnumber));
        federal.setIssueBy(text(etfiissueby));
        federal.setDateOfIssue(text(etfiDOI));
        federal.setDateOfExpiry(text(etfidOE));
        staffDetails.setFederalIdentification(federal);

        StudentCompleteDetailsBean.SchoolBoardIdentifications schoolBoard = new StudentCompleteDetailsBean.SchoolBoardIdentifications();
        schoolBoard.setIdType(text(tv_SB_id_type));
        schoolBoard.setIdNumber(text(etsbIdnumber));
        schoolBoard.setIssueBy(text(etsbissueby));
        schoolBoard.setDateOfIssue(text(etSBDOI));
        schoolBoard.setDateOfExpiry(text(etSBDOE));
        staffDetails.setSchoolBoardIdentification(schoolBoard);

        StudentCompleteDetailsBean.StateIdentifications state = new StudentCompleteDetailsBean.StateIdentifications();
        state.setIdType(text(tv_state_id_type));
        state.setIdNumber(text(etsIdnumber));
        state.setIssueBy(text(etsissueby));
        state.setDateOfIssue(text(etstateDOI));
        state.setDateOfExpiry(text(etstatedOE));
        staffDetails.setStateIdentification(state);

        // Other identifications are sent as rows of the student model's OtherIdentifications type.
        staffDetails.setOtherIdentifications(new ArrayList<>(otherIdentifactionAdapter.getotheridentificationdata()));

        NotesBean notes = new NotesBean();
        notes.setTransportationCounselor(text(etFbTrasportationComment));
        notes.setSchoolCounselor(text(etFbSchoolComment));
        staffDetails.setNotes(notes);
    }

    /**
     * The driver's documents row is shown only while it holds a file.
     */
    @Override
    protected void showFiles(ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter attachments, List<FilesBean> files) {
        // The parent fills the list first, so the visibility check sees the new rows; only the
        // documents row is hidden when empty.
        super.showFiles(attachments, files);
        if (attachments == driverAttachmentAdapter) {
            linearDriverAttachments.setVisibility(attachments.getItem().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills the form from the server's profile.
     */
    private void setValues(StaffCompleteDetailsBean details) {
        // The server's object becomes the one saved later, which keeps fields the form has no view
        // for through an update.
        staffDetails = details;
        tv_p1_tittle.setText(details.getTitle());
        etFirstName.setText(details.getFirstName());
        etLastName.setText(details.getLastName());
        etDob.setText(details.getDob());
        tv_gender.setText(details.getGender());
        tv__p1_bloodgroup.setText(details.getBloodGroup());
        etPhone.setText(details.getPhoneNo());
        setCountry(countryCode, details.getCountryPhoneCode());
        etEmail.setText(details.getEmailId());
        // Phone, e-mail and the radio buttons are set before the user id: checking a radio button
        // runs fillUserId, and the setText just after restores the server's id.
        if (details.getUserId() != null && details.getUserId().equals(details.getPhoneNo())) {
            rbPhone.setChecked(true);
        } else {
            rbEmail.setChecked(true);
        }
        et_userId.setText(details.getUserId());
        // An empty saved role leaves DRIVER in place.
        if (details.getRole() != null && !details.getRole().isEmpty()) {
            tv_role.setText(details.getRole());
        }

        AddressBean present = details.getAddress();
        if (present != null) {
            // This setText fires the address watcher, so a lookup runs; a successful reply later
            // replaces both the preview and the geo point that will be saved.
            etPresentAddress.setText(present.getAddressLine1());
            et_present_address_line_2.setText(present.getAddressLine2());
            et_present_address_line_3.setText(present.getAddressLine3());
            et_present_city.setText(present.getCity());
            et_present_country.setText(present.getCountry());
            et_present_pin_code.setText(present.getPin());
            // Shows the saved point at once rather than waiting for the lookup.
            showMap(imgPresentAddress, present.getGeoPoint());
        }
        PermanentAddressBean permanent = details.getPermanentAddress();
        if (permanent != null) {
            etPermanantAddress.setText(permanent.getAddressLine1());
            et_perma_address_line_2.setText(permanent.getAddressLine2());
            et_perma_address_line_3.setText(permanent.getAddressLine3());
            et_perma_city.setText(permanent.getCity());
            et_perma_country.setText(permanent.getCountry());
            et_perma_pin_code.setText(permanent.getPin());
            showMap(imgPermenantAddress, permanent.getGeoPoint());
        }
        showFiles(driverAttachmentAdapter, details.getFiles());

        // A missing picture path becomes empty, so showProfilePic shows the placeholder and hides
        // the remove link.
        profilePicPath = details.getProfilePic() != null ? details.getProfilePic() : "";
        showProfilePic();
        // The QR code path comes with the list entry, not with the complete profile.
        showQrCode(bean.getQrcode());

        ParentDetailsBean emergency = details.getEmergencyContact();
        if (emergency != null) {
            tv_ec_tittle.setText(emergency.getTitle());
            etEcFirstName.setText(emergency.getFirstName());
            etEcLastName.setText(emergency.getLastName());
            tv_ec_relation.setText(emergency.getRelation());
            etEcPhone.setText(emergency.getPhoneNo());
            setCountry(countryCodeEc, emergency.getCountryPhoneCode());
            etEcEmail.setText(emergency.getEmailId());
            if (emergency.getAddress() != null) {
                etAddress.setText(emergency.getAddress().getAddressLine1());
                et_emger_address_line_2.setText(emergency.getAddress().getAddressLine2());
                et_emger_address_line_3.setText(emergency.getAddress().getAddressLine3());
                et_emger_city.setText(emergency.getAddress().getCity());
                et_emger_country.setText(emergency.getAddress().getCountry());
                et_emger_pin_code.setText(emergency.getAddress().getPin());
                showMap(imgAddress, emergency.getAddress().getGeoPoint());
            }
            showFiles(ecAttachmentAdapter, emergency.getFiles());
        }

        // Loaded rows are added to the adapter, where validateCertificates and collectValues read
        // them.
        if (details.getCertificates() != null) {
            certificatesAdapter.addItem(details.getCertificates());
        }

        PhysicianDetailsBean physician = details.getPhysicianDetails();
        if (physician != null) {
            tv_ConInfo_tittle.setText(physician.getTitle());
            etPciFirstName.setText(physician.getFirstName());
            etPciLastName.setText(physician.getLastName());
            etPciPhoneNumber.setText(physician.getPhone());
            etPciFaxNumber.setText(physician.getFax());
            if (physician.getAddress() != null) {
                etPciAddress.setText(physician.getAddress().getAddressLine1());
                et_phys_address_line_2.setText(physician.getAddress().getAddressLine2());
                et_phys_address_line_3.setText(physician.getAddress().getAddressLine3());
                et_phys_city.setText(physician.getAddress().getCity());
                et_phys_country.setText(physician.getAddress().getCountry());
                et_phys_pin_code.setText(physician.getAddress().getPin());
                showMap(imgPciAddress, physician.getAddress().getGeoPoint());
            }
        }

        // Each identification block is filled only when present; absent ones leave their fields
        // empty.
        if (details.getFederalIdentification() != null) {
            tv_fi_id_type.setText(details.getFederalIdentification().getIdType());
            etfiIdnumber.setText(details.getFederalIdentification().getIdNumber());
            etfiissueby.setText(details.getFederalIdentification().getIssueBy());
            etfiDOI.setText(details.getFederalIdentification().getDateOfIssue());
            etfidOE.setText(details.getFederalIdentification().getDateOfExpiry());
        }
        if (details.getSchoolBoardIdentification() != null) {
            tv_SB_id_type.setText(details.getSchoolBoardIdentification().getIdType());
            etsbIdnumber.setText(details.getSchoolBoardIdentification().getIdNumber());
            etsbissueby.setText(details.getSchoolBoardIdentification().getIssueBy());
            etSBDOI.setText(details.getSchoolBoardIdentification().getDateOfIssue());
            etSBDOE.setText(details.getSchoolBoardIdentification().getDateOfExpiry());
        }
        if (details.getStateIdentification() != null) {
            tv_state_id_type.setText(details.getStateIdentification().getIdType());
            etsIdnumber.setText(details.getStateIdentification().getIdNumber());
            etsissueby.setText(details.getStateIdentification().getIssueBy());
            etstateDOI.setText(details.getStateIdentification().getDateOfIssue());
            etstatedOE.setText(details.getStateIdentification().getDateOfExpiry());
        }
        if (details.getOtherIdentifications() != null) {
            otherIdentifactionAdapter.addItem(details.getOtherIdentifications());
        }

        if (details.getNotes() != null) {
            etFbTrasportationComment.setText(details.getNotes().getTransportationCounselor());
            etFbSchoolComment.setText(details.getNotes().getSchoolCounselor());
        }
    }

    /**
     * Moves a map preview to a saved "lat,lng" geo point. Anything else leaves it as it is.
     */
    private void showMap(ImageView map, String geoPoint) {
        try {
            // Needs a comma; "43.6, -79.4" splits into "43.6" and " -79.4", which are trimmed and
            // parsed, and non-numbers are caught and leave the preview as it is.
            if (geoPoint != null && geoPoint.contains(",")) {
                String[] latLng = geoPoint.split(",");
                Glide.with(this).load(MapImageUrl(600, 150, Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()))).into(map);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void showProfilePic() {
        if (profilePicPath != null && !profilePicPath.isEmpty()) {
            // The picture is fetched from the API base URL plus the stored path, with the
            // session's AuthToken header added to the image request.
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + profilePicPath, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(this).load(glideUrl).into(driverProfilePic);
            // The remove link shows only while there is a picture to remove.
            txt_driver_profile_remove.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(R.drawable.no_image).into(driverProfilePic);
            txt_driver_profile_remove.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the complete profile of the driver being edited.
     */
    private void getProfile() {
        // Without a signed-in admin or a list entry nothing loads, and no card is opened.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null || bean == null) {
            return;
        }
        Utility.showProgress(this, getString(R.string.processing));
        // Kept in profileCall so onDestroy can cancel it.
        profileCall = SmartSchoolApp.getInstance().getApi().getDriverbyStaffId(admin.getSchoolId(), bean.getStaffId());
        profileCall.enqueue(new Callback<GetStaffCompleteResponse>() {
            @Override
            public void onResponse(Call<GetStaffCompleteResponse> call, Response<GetStaffCompleteResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A profile is applied and the profile card opened only on a positive
                        // status with a result; otherwise the server's message, or no_data, is
                        // shown.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            setValues(response.body().getResult());
                            openSection(PROFILE);
                        } else {
                            Utility.showSnackBar(btnNext, response.body().getMessage() != null ? response.body().getMessage() : getString(R.string.no_data));
                        }
                    } else {
                        // The driver_info tag lets onReload repeat this load once the session is
                        // renewed.
                        APIError error = APIError.parseError(response, AddDriverActivity.this, "driver_info");
                        Utility.error(AddDriverActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be applied ends with a general error snackbar.
                    Utility.showSnackBar(btnNext, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetStaffCompleteResponse> call, Throwable t) {
                // A call cancelled by onDestroy fails quietly, since the screen is going away.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.showSnackBar(btnNext, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Registers a new driver or updates the edited one. Success returns RESULT_OK to the list.
     */
    private void save() {
        // The submit button stays locked until a reply or failure arrives, so a second tap cannot
        // send a second save.
        Utility.showProgress(this, getString(R.string.processing));
        Utility.lockButton(this, btnFbNext, true);
        if (isEdit) {
            // Updates are addressed by the staff id of the list entry, set just before sending.
            staffDetails.setStaffId(bean.getStaffId());
            SmartSchoolApp.getInstance().getApi().updateDriver(staffDetails).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (response.isSuccessful()) {
                        onSaved(response.body().isStatus(), response.body().getMessage());
                    } else {
                        onSaveError(response, "driver_update");
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    onSaveFailure(call);
                }
            });
        } else {
            // Register answers with a complete profile, but only its status and message are read.
            SmartSchoolApp.getInstance().getApi().registerDriver(staffDetails).enqueue(new Callback<GetStaffCompleteResponse>() {
                @Override
                public void onResponse(Call<GetStaffCompleteResponse> call, Response<GetStaffCompleteResponse> response) {
                    if (response.isSuccessful()) {
                        onSaved(response.body().isStatus(), response.body().getMessage());
                    } else {
                        onSaveError(response, "driver_register");
                    }
                }

                @Override
                public void onFailure(Call<GetStaffCompleteResponse> call, Throwable t) {
                    onSaveFailure(call);
                }
            });
        }
    }

    /**
     * A positive status closes the screen with RESULT_OK so the list reloads; a negative one keeps
     * the form open with the server's message.
     */
    private void onSaved(boolean status, String message) {
        Utility.hideProgress();
        Utility.lockButton(this, btnFbNext, false);
        if (status) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Utility.showSnackBar(btnFbNext, message);
        }
    }

    /**
     * The tag passed to APIError names the save, which onReload maps back to submit.
     */
    private void onSaveError(Response<?> response, String tag) {
        Utility.hideProgress();
        Utility.lockButton(this, btnFbNext, false);
        try {
            APIError error = APIError.parseError(response, this, tag);
            Utility.error(this, error.message());
        } catch (Exception e) {
            e.printStackTrace();
            Utility.showSnackBar(btnFbNext, getString(R.string.somethingwrong));
        }
    }

    /**
     * A cancelled call leaves the progress dialog and button as they are.
     */
    private void onSaveFailure(Call<?> call) {
        if (!call.isCanceled()) {
            Utility.hideProgress();
            Utility.lockButton(this, btnFbNext, false);
            Utility.showSnackBar(btnFbNext, "Not Connected! Please check your internet connection.");
        }
    }

    /**
     * The full-size photo goes to a DCIM file named after the current date, shared with the camera
     * through the app's FileProvider.
     */
    public void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // output is replaced on every capture, so only the latest photo can be uploaded.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(dir, Utility.getCurrentDate() + ".jpeg");
        // The authority must match the FileProvider the app declares, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Lets the camera app write the photo to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Uploads the photo and keeps its server path as the profile picture.
     */
    private void uploadProfilePic(String path) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        Utility.showProgress(this, getString(R.string.processing));
        File file = new File(path);
        // The photo is sent as a multipart part named "file" with its own file name, under the
        // admin's school id.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        SmartSchoolApp.getInstance().getApi().upload(part, admin.getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(@NonNull Call<ImageUpload> call, @NonNull Response<ImageUpload> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        // Only the path is kept here; the profile takes it when the form is next
                        // saved.
                        profilePicPath = response.body().getResult().getFilePath();
                        showProfilePic();
                    } else if (response.isSuccessful()) {
                        // A negative status shows the server's message and keeps the earlier
                        // picture.
                        Toast.makeText(AddDriverActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        APIError error = APIError.parseError(response, AddDriverActivity.this, "driver_upload");
                        Utility.error(AddDriverActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddDriverActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(AddDriverActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 285 returns an "api" tag, which onReload uses to repeat the call it names.
        if (requestCode == 285) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Uploads only when the camera actually wrote the file.
            if (output != null && output.exists()) {
                uploadProfilePic(output.getAbsolutePath());
            }
        } else if (data != null && data.getSerializableExtra("upload") != null) {
            // The file picker uploads the files and returns them under "upload".
            List<FilesBean> files = (List<FilesBean>) data.getSerializableExtra("upload");
            if (requestCode == REQUEST_DRIVER_FILES) {
                showFiles(driverAttachmentAdapter, files);
            } else if (requestCode == REQUEST_EC_FILES) {
                showFiles(ecAttachmentAdapter, files);
            }
        }
    }

    /**
     * The tags are the ones passed to APIError.parseError, so a renewed session repeats the call
     * that failed.
     */
    @Override
    public void onReload(String tag) {
        // Without a tag nothing is repeated.
        if (tag == null) {
            return;
        }
        if (tag.equals("driver_info")) {
            getProfile();
        } else if (tag.equals("driver_register") || tag.equals("driver_update")) {
            // A failed save is repeated through submit, so the form is checked and collected again
            // before sending.
            submit();
        } else if (tag.equals("driver_upload") && output != null) {
            // A failed upload is retried with the same captured file, if one was taken.
            uploadProfilePic(output.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is hidden first so it does not outlive the screen, then the pending
        // profile load is cancelled.
        Utility.hideProgress();
        if (profileCall != null) {
            profileCall.cancel();
        }
        super.onDestroy();
    }
}
