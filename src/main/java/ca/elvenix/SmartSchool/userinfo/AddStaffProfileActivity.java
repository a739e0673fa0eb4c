/*
 * Runs one add-or-edit form for a staff member by moving one StaffCompleteDetailsBean between the
 * server and the card widgets. When editing, getProfile fetches the bean and setValues spreads it
 * over the widgets. On saving, submit validates again, collectValues writes the widgets back into
 * that same bean, and save sends it. Shared state ties the steps together: staffDetails is the
 * base that collectValues writes into, profilePicPath is set by an upload or a removal, output
 * keeps the camera file, and latestAddresses is filled by the geocoder. The adapters and the card
 * arrays must exist before any card is opened or filled, and onReload reruns a failed call by the
 * tag it was reported under.
 */
package ca.elvenix.SmartSchool.userinfo;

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
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetLatLngFromAddressResponse;
import ca.elvenix.SmartSchool.server.GetStaffCompleteResponse;
import ca.elvenix.SmartSchool.server.QualificationModel;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.NotesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.driver.adapter.CertificatesAdapter;
import ca.elvenix.SmartSchool.userinfo.teacher.adapter.ExperienceAdapter;
import ca.elvenix.SmartSchool.userinfo.teacher.adapter.QualificationAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.hbb20.CountryCodePicker;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a staff member, or edits one, with the complete staff profile: the form that the
 * administrator, staff and teacher screens share. Each of them names its layout, its subtitle, the
 * role a new member starts with, the roles it offers and the group type it saves; its own
 * ViewBinding sets the public fields below and sends the clicks to onViewClicked.
 * <p>
 * The form is a column of collapsible cards: profile, emergency contact, qualification,
 * experience, certificates, physician, the federal, school board and state identifications, other
 * identifications and feedback. Next checks the open card and opens the following one; Next on
 * the feedback card saves. Started with a StaffDetailsBean under "object" it loads that member's
 * complete profile and saves with an update; otherwise it registers a new member. A saved form
 * returns RESULT_OK so the list reloads.
 */
public abstract class AddStaffProfileActivity extends CardFormActivity implements OnReloadListener {
    @BindView(R.id.txtProfile)
    public TextView txtProfile;
    @BindView(R.id.card_profile_info)
    public CardView cardProfileInfo;
    @BindView(R.id.et_first_name)
    public EditText etFirstName;
    @BindView(R.id.et_last_name)
    public EditText etLastName;
    @BindView(R.id.et_dob)
    public EditText etDob;
    @BindView(R.id.tv_gender)
    public TextView tv_gender;
    @BindView(R.id.tv_role)
    public TextView tv_role;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_Email)
    public EditText etEmail;
    @BindView(R.id.et_joining_date)
    public EditText etJoiningDate;
    @BindView(R.id.et_position)
    public EditText etPosition;
    @BindView(R.id.et_department)
    public EditText etDepartment;
    @BindView(R.id.et_address)
    public AutoCompleteTextView etAddress;
    /**
     * Holds the password field. onCreate shows it only when adding, and validateProfile and
     * collectValues read the password only when adding. When editing, no password is checked or
     * set.
     */
    @BindView(R.id.ll_password)
    public LinearLayout llPassword;
    @BindView(R.id.tv_add_password)
    public ShowHidePasswordEditText tvPassword;
    @BindView(R.id.img_address)
    public ImageView imgAddress;
    /**
     * The profile picture on the administrator and staff screens. The teacher screen binds its
     * own field instead and returns it from profilePic.
     */
    @BindView(R.id.teacher_profile_pic)
    public ImageView staffProfilePic;
    /**
     * The capture area and btnEdit both start the camera through cameraIntent. The photo is
     * uploaded only after the camera returns RESULT_OK.
     */
    @BindView(R.id.linaer_capture_image)
    public LinearLayout linaerCaptureImage;
    @BindView(R.id.btn_edit)
    public Button btnEdit;
    /**
     * Visible only while profilePicPath is non-empty: showProfilePic and onCreate set its
     * visibility. Tapping it clears the path, so the next save sends an empty picture path.
     */
    @BindView(R.id.txt_teacher_profile_remove)
    public TextView txt_teacher_profile_remove;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.layout_ptofile_info)
    public CardView layoutPtofileInfo;
    @BindView(R.id.txtEmergecy)
    public TextView txtEmergecy;
    @BindView(R.id.card_emergency_contact)
    public CardView cardEmergencyContact;
    @BindView(R.id.et_ec_first_name)
    public EditText etEcFirstName;
    @BindView(R.id.et_ec_last_name)
    public EditText etEcLastName;
    @BindView(R.id.tv_ec_relation)
    public TextView tv_ec_relation;
    @BindView(R.id.et_ec_phone)
    public EditText etEcPhone;
    @BindView(R.id.et_ec_email)
    public EditText etEcEmail;
    @BindView(R.id.et_ec_address)
    public AutoCompleteTextView etEcAddress;
    @BindView(R.id.img_ec_address)
    public ImageView imgEcAddress;
    @BindView(R.id.btn_ec_previous)
    public Button btnEcPrevious;
    @BindView(R.id.btn_ec_next)
    public Button btnEcNext;
    @BindView(R.id.layout_emergency_contact)
    public CardView layoutEmergencyContact;
    @BindView(R.id.txt_qualification)
    public TextView txtQualification;
    @BindView(R.id.add_more_qualification)
    public ImageView addMoreQualification;
    @BindView(R.id.add_more_certificates)
    public ImageView addMoreCertificates;
    @BindView(R.id.card_qualification)
    public CardView cardQualification;
    @BindView(R.id.rv_qualification)
    public RecyclerView rvQualification;
    @BindView(R.id.btn_ql_previous)
    public Button btnQlPrevious;
    @BindView(R.id.btn_ql_next)
    public Button btnQlNext;
    @BindView(R.id.layout_qualification)
    public CardView layoutQualification;
    @BindView(R.id.txt_experience)
    public TextView txtExperience;
    @BindView(R.id.add_more_experience)
    public ImageView addMoreExperience;
    @BindView(R.id.card_experience)
    public CardView cardExperience;
    @BindView(R.id.rv_experience)
    public RecyclerView rvExperience;
    @BindView(R.id.btn_exp_previous)
    public Button btnExpPrevious;
    @BindView(R.id.btn_exp_next)
    public Button btnExpNext;
    @BindView(R.id.layout_experience)
    public CardView layoutExperience;
    @BindView(R.id.txt_certificates)
    public TextView txtCertificates;
    @BindView(R.id.card_certificates)
    public CardView cardCertificates;
    @BindView(R.id.btn_sa_previous)
    public Button btnSaPrevious;
    @BindView(R.id.btn_sa_next)
    public Button btnSaNext;
    @BindView(R.id.layout_certificates)
    public CardView layoutCertificates;
    /**
     * Shows the reason a profile load failed on the animator's third child. The reason is the
     * server's message, no_data, a parsed API error, somethingwrong, or the connection text.
     */
    @BindView(R.id.txt_error)
    public TextView txtError;
    /**
     * getProfile and onCreate switch its children by index: 0 while the profile loads, 1 for the
     * form, 2 for txtError.
     */
    @BindView(R.id.viewAnimator)
    public ViewAnimator viewAnimator;
    /**
     * Ticking it shows sgTransportation and picks at home if neither option is set. collectValues
     * saves only its checked state, as requiresTransportation, and setValues restores it from the
     * server's flag.
     */
    @BindView(R.id.chk_transportation)
    public CheckBox chkTransportation;
    @BindView(R.id.rb_at_home)
    public RadioButton rbAtHome;
    @BindView(R.id.rb_community_point)
    public RadioButton rbCommunityPoint;
    @BindView(R.id.sgTransportation)
    public SegmentedGroup sgTransportation;
    @BindView(R.id.txtPhysician)
    public TextView txtPhysician;
    @BindView(R.id.card_physician_contact)
    public CardView cardPhysicianContact;
    @BindView(R.id.et_pci_first_name)
    public EditText etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    public EditText etPciLastName;
    @BindView(R.id.et_pci_phone_number)
    public EditText etPciPhoneNumber;
    @BindView(R.id.et_pci_fax_number)
    public EditText etPciFaxNumber;
    @BindView(R.id.et_pci_address)
    public AutoCompleteTextView etPciAddress;
    @BindView(R.id.img_pci_address)
    public ImageView imgPciAddress;
    @BindView(R.id.btn_pci_previous)
    public Button btnPciPrevious;
    @BindView(R.id.btn_pci_next)
    public Button btnPciNext;
    @BindView(R.id.layout_physician_contact)
    public CardView layoutPhysicianContact;
    @BindView(R.id.textFeedback)
    public TextView textFeedback;
    @BindView(R.id.card_feedback)
    public CardView cardFeedback;
    @BindView(R.id.layout_card_feedback)
    public CardView layoutFeedback;
    @BindView(R.id.et_fb_trasportation_comment)
    public EditText etFbTrasportationComment;
    @BindView(R.id.et_fb_school_comment)
    public EditText etFbSchoolComment;
    @BindView(R.id.btn_fb_previous)
    public Button btnFbPrevious;
    @BindView(R.id.btn_fb_next)
    public Button btnFbNext;
    @BindView(R.id.txt_profile_attachment)
    public TextView txtProfileAttachment;
    @BindView(R.id.rv_profile_attachment)
    public RecyclerView rvProfileAttachment;
    @BindView(R.id.txt_qulification_attachment)
    public TextView txtQulificationAttachment;
    @BindView(R.id.rv_qualification_attachment)
    public RecyclerView rvQualificationAttachment;
    @BindView(R.id.txt_exp_attachment)
    public TextView txtExpAttachment;
    @BindView(R.id.rv_exp_attachment)
    public RecyclerView rvExpAttachment;
    @BindView(R.id.et_address_line_2)
    public EditText etAddressLineTwo;
    @BindView(R.id.et_address_line_3)
    public EditText etAddressLineThree;
    @BindView(R.id.et_city_address)
    public EditText etCityAddress;
    @BindView(R.id.et_state)
    public EditText etState;
    @BindView(R.id.et_pin)
    public EditText etPin;
    @BindView(R.id.et_country)
    public EditText etCountry;
    @BindView(R.id.et_district)
    public EditText etDistrict;
    /**
     * Receives "lat,lng" from each successful geocode of etAddress. It is then read with the other
     * address widgets when the address bean is built.
     */
    @BindView(R.id.et_geopoint)
    public EditText etGeopoint;
    /**
     * Saved as the primary flag of the member's own address and restored from it. The emergency
     * and physician addresses have no such box.
     */
    @BindView(R.id.cb_isprimary)
    public CheckBox cbIsprimary;
    @BindView(R.id.txt_ec_attachment)
    public TextView txtEcAttachment;
    @BindView(R.id.rv_ec_attachment)
    public RecyclerView rvEcAttachment;
    @BindView(R.id.rv_certficates)
    public RecyclerView rv_certficates;
    /**
     * The member's phone country. Its code, with the plus sign, is saved beside the number, and
     * setCountry puts it back when editing. countryCodeEc and countryCodePci do the same for the
     * other two phone numbers.
     */
    @BindView(R.id.country_code)
    public CountryCodePicker countryCode;
    @BindView(R.id.country_code_ec)
    public CountryCodePicker countryCodeEc;
    @BindView(R.id.country_code_pci)
    public CountryCodePicker countryCodePci;
    @BindView(R.id.et_emger_address_line_2)
    public EditText et_emger_address_line_2;
    @BindView(R.id.et_emger_address_line_3)
    public EditText et_emger_address_line_3;
    @BindView(R.id.et_emger_city)
    public EditText et_emger_city;
    @BindView(R.id.et_emger_country)
    public EditText et_emger_country;
    @BindView(R.id.et_emger_pin_code)
    public EditText et_emger_pin_code;
    @BindView(R.id.et_ec_state)
    public EditText et_ec_state;
    @BindView(R.id.et_ec_district)
    public EditText et_ec_district;
    @BindView(R.id.et_ec_geopoint)
    public EditText et_ec_geopoint;
    @BindView(R.id.et_phys_address_line_2)
    public EditText et_phys_address_line_2;
    @BindView(R.id.et_phys_address_line_3)
    public EditText et_phys_address_line_3;
    @BindView(R.id.et_phys_city)
    public EditText et_phys_city;
    @BindView(R.id.et_phys_country)
    public EditText et_phys_country;
    @BindView(R.id.et_phys_state)
    public EditText et_phys_state;
    @BindView(R.id.et_phys_district)
    public EditText et_phys_district;
    @BindView(R.id.et_phys_geopoint)
    public EditText et_phys_geopoint;
    @BindView(R.id.et_phys_pin_code)
    public EditText et_phys_pin_code;
    /**
     * A copy of the e-mail or phone, whichever rg_userID selects, refreshed by fillUserId.
     * collectValues falls back to the e-mail when it is empty.
     */
    @BindView(R.id.et_userId)
    public EditText et_userId;
    @BindView(R.id.rg_userID)
    public RadioGroup rg_userID;
    @BindView(R.id.rb_email)
    public RadioButton rb_email;
    @BindView(R.id.rb_phone)
    public RadioButton rb_phone;
    @BindView(R.id.layout_federal_info)
    public CardView layoutfederalinfo;
    @BindView(R.id.txtfederalIdentification)
    public TextView txtfederalIdentification;
    @BindView(R.id.card_ferderal_info)
    public CardView card_ferderal_info;
    @BindView(R.id.et_fi_dOE)
    public EditText etfidOE;
    @BindView(R.id.et__fi_DOI)
    public EditText etfiDOI;
    @BindView(R.id.tv_fi_id_type)
    public TextView tv_fi_id_type;
    @BindView(R.id.et_fi_Idnumber)
    public EditText etfiIdnumber;
    @BindView(R.id.et_fi_issueby)
    public EditText etfiissueby;
    @BindView(R.id.btn_fi_previous)
    public Button btn_fi_previous;
    @BindView(R.id.btn_fi_next)
    public Button btn_fi_next;
    @BindView(R.id.card_SchoolBoard_info)
    public CardView card_SchoolBoard_info;
    @BindView(R.id.et_SB_DOE)
    public EditText etSBDOE;
    @BindView(R.id.et_SB_DOI)
    public EditText etSBDOI;
    @BindView(R.id.tv_SB_id_type)
    public TextView tv_SB_id_type;
    @BindView(R.id.txtSBIdentification)
    public TextView txtSBIdentification;
    @BindView(R.id.layout_SchoolBoard_info)
    public CardView layoutSchoolBoardinfo;
    @BindView(R.id.btn_SB_previous)
    public Button btn_SB_previous;
    @BindView(R.id.btn_SB_next)
    public Button btn_SB_next;
    @BindView(R.id.et_sb_Idnumber)
    public EditText etsbIdnumber;
    @BindView(R.id.et_sb_issueby)
    public EditText etsbissueby;
    @BindView(R.id.tv_materialstatus)
    public TextView tv_materialstatus;
    @BindView(R.id.card_state_info)
    public CardView card_stateidentificvations;
    @BindView(R.id.layout_state_info)
    public CardView layoutstate_info;
    @BindView(R.id.txtstateIdentification)
    public TextView txtstateIdentification;
    @BindView(R.id.et_state_dOE)
    public EditText etstatedOE;
    @BindView(R.id.et_state_DOI)
    public EditText etstateDOI;
    @BindView(R.id.tv_state_id_type)
    public TextView tv_state_id_type;
    @BindView(R.id.btn_state_previous)
    public Button btnstateprevious;
    @BindView(R.id.btn_state_next)
    public Button btnstatenext;
    @BindView(R.id.et_s_Idnumber)
    public EditText etsIdnumber;
    @BindView(R.id.et_s_issueby)
    public EditText etsissueby;
    @BindView(R.id.card_Other_id)
    public CardView card_Otheridentificvations;
    @BindView(R.id.add_more_otheridentification)
    public ImageView addMore_otheridentification;
    @BindView(R.id.rv_otherIdentification_info)
    public RecyclerView rvotherIdentificationinfo;
    @BindView(R.id.layout_Other_idtinfo)
    public CardView layoutOtheridtinfo;
    @BindView(R.id.txt_Oth_identf)
    public TextView txt_Oth_identf;
    @BindView(R.id.btn_OTHER_previous)
    public Button btnOTHERprevious;
    @BindView(R.id.btn_OTHER_next)
    public Button btnOTHERnext;
    @BindView(R.id.tv_p1_tittle)
    public TextView tv_p1_tittle;
    @BindView(R.id.tv_ec_tittle)
    public TextView tv_ec_tittle;
    @BindView(R.id.tv_ConInfo_tittle)
    public TextView tv_ConInfo_tittle;
    @BindView(R.id.tv__p1_bloodgroup)
    public TextView tv__p1_bloodgroup;

    /**
     * The screen's layout, and the string that names its kind of member in the subtitle.
     */
    private final int layout, subtitle;
    /**
     * The first word of the tags passed to APIError.parseError: "admin" gives admin_info,
     * admin_register, admin_update and admin_upload.
     */
    private final String kind;
    /**
     * The role a new member starts with, and the roles the role drop-down offers.
     */
    private final String role;
    private final List<String> roles;
    /**
     * Saved as the group type of the member, and as its user type unless the role saved is TEACHER,
     * which then is its user type.
     */
    private final String groupType;

    /**
     * Request codes for startActivityForResult. onActivityResult tells the camera and the four
     * attachment pickers apart by them, so each must differ from the others and from 285, which
     * onActivityResult also handles.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_PROFILE_FILES = 677;
    private static final int REQUEST_QUALIFICATION_FILES = 678;
    private static final int REQUEST_EXPERIENCE_FILES = 679;
    private static final int REQUEST_EC_FILES = 680;

    /**
     * Index of each card in layouts and headers, in the order Next walks them.
     */
    private static final int PROFILE = 0, EMERGENCY = 1, QUALIFICATION = 2, EXPERIENCE = 3, CERTIFICATES = 4,
            PHYSICIAN = 5, FEDERAL = 6, SCHOOL_BOARD = 7, STATE = 8, OTHER = 9, FEEDBACK = 10;

    /**
     * The member the list passed for editing, or null when adding.
     */
    private StaffDetailsBean bean;
    /**
     * The complete profile being edited. A new one is made when adding, and the server's copy is
     * kept when editing, so fields this form does not show are sent back as they came.
     */
    private StaffCompleteDetailsBean staffDetails = new StaffCompleteDetailsBean();
    /**
     * Set in onCreate only when an "object" extra is present. It chooses the password handling,
     * the button text, update or register, and the tag suffix in save.
     */
    private boolean isEdit;
    /**
     * Server-relative path of the profile picture. Empty when there is none or it was removed.
     */
    private String profilePicPath = "";
    /**
     * The camera's target file. cameraIntent creates it, and it is read when the camera returns
     * and when onReload retries an upload. It stays null until a capture has been started.
     */
    private File output;

    /**
     * Row adapters for the editable lists, created in initLists. setValues fills them and
     * collectValues reads them, so neither may run before initLists.
     */
    private QualificationAdapter qualificationAdapter;
    private ExperienceAdapter experienceAdapter;
    private CertificatesAdapter certificatesAdapter;
    private OtherIdentifactionAdapter otherIdentifactionAdapter;
    /**
     * One list of picked files for each attachment request code. The first three are merged into
     * the profile's files on save, and the fourth goes on the emergency contact.
     */
    private ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter profileAttachmentAdapter;
    private ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter qualificationAttachmentAdapter;
    private ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter experienceAttachmentAdapter;
    private ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter ecAttachmentAdapter;

    /**
     * Kept so onDestroy can cancel the load. A cancelled call reaches onFailure with isCanceled
     * true, and that path shows nothing.
     */
    private Call<GetStaffCompleteResponse> profileCall;
    /**
     * Holds the register or update request that save enqueues. Its success finishes the activity.
     */
    private Call<GetStaffCompleteResponse> saveCall;
    /**
     * The last address looked up for each map preview, so an older reply cannot replace a newer one.
     */
    private final Map<ImageView, String> latestAddresses = new HashMap<>();

    /**
     * Called from each screen's no-argument constructor with what sets that screen apart; the
     * fields above say what each value does.
     */
    protected AddStaffProfileActivity(int layout, int subtitle, String kind, String role, List<String> roles,
                                      String groupType) {
        // Subclass constructors pass constants, so every value here is in place before onCreate
        // reads layout, subtitle and role.
        this.layout = layout;
        this.subtitle = subtitle;
        this.kind = kind;
        this.role = role;
        this.roles = roles;
        this.groupType = groupType;
    }

    /**
     * The view that shows the profile picture.
     */
    protected ImageView profilePic() {
        // Every Glide load of the picture in this class goes through this method, never straight
        // to staffProfilePic. A subclass that binds another view only has to override it.
        return staffProfilePic;
    }

    /**
     * The experience rows' adapter. Its flag tells it which screen its month picker belongs to:
     * false for the administrator and staff screens.
     */
    protected ExperienceAdapter newExperienceAdapter() {
        return new ExperienceAdapter(this, false);
    }

    /**
     * Builds the form in a fixed order: layout, bindings, card arrays, adapters, listeners, then
     * the mode. Editing starts the profile load, and adding opens the empty profile card straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        // A required id missing from a subclass layout makes the bind throw.
        setContentView(layout);
        ButterKnife.bind(this);
        setHeaderInfo(subtitle);

        // Both arrays must follow the index constants, because openSection and toggleSection are
        // given those indices. For example, EXPERIENCE is 3, which selects layoutExperience here
        // and txtExperience below.
        layouts = new CardView[]{layoutPtofileInfo, layoutEmergencyContact, layoutQualification, layoutExperience,
                layoutCertificates, layoutPhysicianContact, layoutfederalinfo, layoutSchoolBoardinfo, layoutstate_info,
                layoutOtheridtinfo, layoutFeedback};
        headers = new TextView[]{txtProfile, txtEmergecy, txtQualification, txtExperience, txtCertificates,
                txtPhysician, txtfederalIdentification, txtSBIdentification, txtstateIdentification, txt_Oth_identf,
                textFeedback};

        // The adapters come first, so the listeners set by initForm and a later setValues find
        // them in place.
        initLists();
        initForm();

        // A member passed under "object" switches the form to edit mode. No extras, or no "object"
        // extra, leaves it adding.
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra("object") != null) {
            bean = (StaffDetailsBean) getIntent().getSerializableExtra("object");
            isEdit = true;
        }

        if (isEdit) {
            llPassword.setVisibility(View.GONE);
            btnFbNext.setText(getString(R.string.update));
            // The form stays hidden until the reply arrives. getProfile returns without a request
            // when no admin credentials are held.
            getProfile();
        } else {
            llPassword.setVisibility(View.VISIBLE);
            btnFbNext.setText(getString(R.string.submit));
            // A new member has no QR code yet and no picture to remove, so both controls are
            // hidden and the placeholder image is shown.
            qrFrame.setVisibility(View.GONE);
            txt_teacher_profile_remove.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.no_image).into(profilePic());
            openSection(PROFILE);
            // Adding needs no load, so the form child is shown at once instead of the loading
            // child.
            viewAnimator.setDisplayedChild(1);
        }
    }

    /**
     * Row lists of the form. The row adapters write every edit straight into their beans, so
     * collectValues only has to read their lists back.
     */
    private void initLists() {
        qualificationAdapter = new QualificationAdapter(this);
        rvQualification.setLayoutManager(new LinearLayoutManager(this));
        rvQualification.setAdapter(qualificationAdapter);

        // Goes through the overridable factory so that a screen can build the experience adapter
        // with its own flag.
        experienceAdapter = newExperienceAdapter();
        rvExperience.setLayoutManager(new LinearLayoutManager(this));
        rvExperience.setAdapter(experienceAdapter);

        certificatesAdapter = new CertificatesAdapter(this);
        rv_certficates.setLayoutManager(new LinearLayoutManager(this));
        rv_certficates.setAdapter(certificatesAdapter);

        otherIdentifactionAdapter = new OtherIdentifactionAdapter(this);
        rvotherIdentificationinfo.setLayoutManager(new LinearLayoutManager(this));
        rvotherIdentificationinfo.setAdapter(otherIdentifactionAdapter);

        // Each attachment list gets its own adapter. Which request code fills which list is fixed
        // in onActivityResult.
        profileAttachmentAdapter = attachmentList(rvProfileAttachment);
        qualificationAttachmentAdapter = attachmentList(rvQualificationAttachment);
        experienceAttachmentAdapter = attachmentList(rvExpAttachment);
        ecAttachmentAdapter = attachmentList(rvEcAttachment);
    }

    /**
     * Sets the starting role, the three address previews and geocoders, the user-id radio group
     * and the transportation toggle.
     */
    private void initForm() {
        // A new member starts with the screen's role. setValues replaces it only when the server's
        // role is non-empty.
        tv_role.setText(role);

        // Both address previews start on the same fixed point. A geocoded address moves them.
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgAddress);
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgEcAddress);
        Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(imgPciAddress);
        // Each address field has its own preview and geopoint, so typing in one address never
        // moves another address's map.
        geocodeOnTyping(etAddress, imgAddress, etGeopoint);
        geocodeOnTyping(etEcAddress, imgEcAddress, et_ec_geopoint);
        geocodeOnTyping(etPciAddress, imgPciAddress, et_phys_geopoint);

        // The user id is the e-mail or the phone number, whichever radio button is checked.
        rg_userID.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                fillUserId();
            }
        });
        // E-mail is the default id. Checking it fires the listener only if the state changes, so
        // the direct call also fills the id when it was already checked.
        rb_email.setChecked(true);
        fillUserId();

        // The pickup options stay hidden until transportation is ticked. Unticking hides them
        // again but keeps the choice made.
        sgTransportation.setVisibility(View.GONE);
        chkTransportation.setOnCheckedChangeListener((compoundButton, checked) -> {
            sgTransportation.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (checked && !rbAtHome.isChecked() && !rbCommunityPoint.isChecked()) {
                rbAtHome.setChecked(true);
            }
        });
    }

    /**
     * Copies the trimmed phone or e-mail into et_userId. E-mail is used whenever phone is not
     * checked, including when neither button is checked. An empty source gives an empty id.
     */
    private void fillUserId() {
        if (rb_phone.isChecked()) {
            et_userId.setText(etPhone.getText().toString().trim());
        } else {
            et_userId.setText(etEmail.getText().toString().trim());
        }
    }

    /**
     * Whenever an address line changes, looks the address up and shows its map
     * and coordinates, the same rule as the driver form.
     */
    private void geocodeOnTyping(final AutoCompleteTextView address, final ImageView map, final EditText geoPoint) {
        // Only afterTextChanged does work. The other two callbacks are required by TextWatcher and
        // are left empty.
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field starts no lookup, so the last map and geopoint remain. Every
                // other change, one per keystroke, sends a request.
                if (s.toString().length() != 0) {
                    getLocationFromAddress(map, geoPoint, s.toString());
                }
            }
        });
    }

    /**
     * Geocodes address and, on success, writes "lat,lng" into geoPoint and loads a map preview
     * centred on it. Failures leave both as they are.
     */
    public void getLocationFromAddress(final ImageView imageView, final EditText geoPoint, final String address) {
        // Records this address as the newest for its map before the request is sent. For example,
        // typing "12" then "12 M" sends two requests, and whenever the reply for "12" arrives it
        // no longer matches and is dropped.
        latestAddresses.put(imageView, address);
        SmartSchoolApp.getInstance().getLocationAPI().getLatLongFromAddress(address, "YOUR_GOOGLE_MAPS_API_KEY").enqueue(new Callback<GetLatLngFromAddressResponse>() {
            @Override
            public void onResponse(Call<GetLatLngFromAddressResponse> call, Response<GetLatLngFromAddressResponse> response) {
                if (!address.equals(latestAddresses.get(imageView))) {
                    return;
                }
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        List<GetLatLngFromAddressResponse.ResultsBean> results = response.body().getResults();
                        // Only the first result is used. A null or empty list, or a first result
                        // without geometry or location, changes nothing.
                        if (results != null && results.size() > 0 && results.get(0).getGeometry() != null
                                && results.get(0).getGeometry().getLocation() != null) {
                            GetLatLngFromAddressResponse.ResultsBean.GeometryBean.LocationBean location = results.get(0).getGeometry().getLocation();
                            // The coordinates are joined by a comma with no space: lat 10.5 and
                            // lng -20.25 give "10.5,-20.25".
                            geoPoint.setText(location.getLat() + "," + location.getLng());
                            Glide.with(AddStaffProfileActivity.this).load(MapImageUrl(600, 150, location.getLat(), location.getLng())).into(imageView);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged, so the field and the map keep their
                    // earlier values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetLatLngFromAddressResponse> call, Throwable t) {
            }
        });
    }

    /**
     * ButterKnife routes every listed id here. An id that is missing from this list gets no click,
     * and an id listed but not handled below does nothing.
     */
    @OnClick({R.id.card_profile_info, R.id.et_dob, R.id.et_joining_date, R.id.txt_teacher_profile_remove, R.id.linaer_capture_image,
            R.id.btn_edit, R.id.btn_next, R.id.card_emergency_contact, R.id.tv_ec_relation, R.id.btn_ec_previous, R.id.btn_ec_next,
            R.id.add_more_qualification, R.id.add_more_certificates, R.id.card_qualification, R.id.btn_ql_previous, R.id.btn_ql_next,
            R.id.add_more_experience, R.id.card_experience, R.id.btn_exp_previous, R.id.btn_exp_next, R.id.card_certificates,
            R.id.btn_sa_previous, R.id.btn_sa_next, R.id.card_physician_contact, R.id.btn_pci_previous, R.id.btn_pci_next,
            R.id.card_feedback, R.id.btn_fb_previous, R.id.btn_fb_next, R.id.txt_profile_attachment, R.id.txt_qulification_attachment,
            R.id.txt_exp_attachment, R.id.txt_ec_attachment, R.id.card_ferderal_info, R.id.et_fi_dOE, R.id.et__fi_DOI,
            R.id.tv_fi_id_type, R.id.btn_fi_previous, R.id.btn_fi_next, R.id.card_SchoolBoard_info, R.id.et_SB_DOE, R.id.et_SB_DOI,
            R.id.tv_SB_id_type, R.id.btn_SB_previous, R.id.btn_SB_next, R.id.card_state_info, R.id.et_state_dOE, R.id.et_state_DOI,
            R.id.tv_state_id_type, R.id.btn_state_previous, R.id.btn_state_next, R.id.btn_OTHER_previous, R.id.btn_OTHER_next,
            R.id.card_Other_id, R.id.add_more_otheridentification, R.id.tv_p1_tittle, R.id.tv_ec_tittle, R.id.tv_ConInfo_tittle,
            R.id.tv__p1_bloodgroup, R.id.tv_gender, R.id.tv_role, R.id.tv_materialstatus})
    public void onViewClicked(View view) {
        // Tapping a card header toggles that card alone. The Previous and Next buttons further
        // down open a neighbouring card directly.
        switch (view.getId()) {
            case R.id.card_profile_info:
                toggleSection(PROFILE);
                break;
            case R.id.card_emergency_contact:
                toggleSection(EMERGENCY);
                break;
            case R.id.card_qualification:
                toggleSection(QUALIFICATION);
                break;
            case R.id.card_experience:
                toggleSection(EXPERIENCE);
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

            // Each issue date is picked with setDate. Each expiry picker is handed the current
            // text of its issue date, which may still be empty.
            case R.id.et_dob:
                setDate(etDob, true);
                break;
            case R.id.et_joining_date:
                setDate(etJoiningDate, false);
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

            // Removing only clears the path and the preview. Nothing is sent until the next save,
            // which stores the empty path.
            case R.id.txt_teacher_profile_remove:
                profilePicPath = "";
                Glide.with(this).load(R.drawable.no_image).into(profilePic());
                txt_teacher_profile_remove.setVisibility(View.GONE);
                break;
            case R.id.linaer_capture_image:
            case R.id.btn_edit:
                cameraIntent();
                break;

            // Only the profile card and the emergency e-mail can block Next. Every later card
            // moves on without checks.
            case R.id.btn_next:
                if (validateProfile()) {
                    openSection(EMERGENCY);
                }
                break;
            case R.id.btn_ec_previous:
                openSection(PROFILE);
                break;
            // validateEmail marks the emergency e-mail field itself. The emergency card stays open
            // because it is the one being left.
            case R.id.btn_ec_next:
                if (validateEmail(etEcEmail)) {
                    openSection(QUALIFICATION);
                }
                break;
            case R.id.btn_ql_previous:
                openSection(EMERGENCY);
                break;
            case R.id.btn_ql_next:
                openSection(EXPERIENCE);
                break;
            case R.id.btn_exp_previous:
                openSection(QUALIFICATION);
                break;
            case R.id.btn_exp_next:
                openSection(CERTIFICATES);
                break;
            case R.id.btn_sa_previous:
                openSection(EXPERIENCE);
                break;
            case R.id.btn_sa_next:
                openSection(PHYSICIAN);
                break;
            case R.id.btn_pci_previous:
                openSection(CERTIFICATES);
                break;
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
            // On the last card Next saves instead of moving on. submit checks every card again
            // first.
            case R.id.btn_fb_next:
                submit();
                break;

            // Each add button appends one blank row. The qualification, experience and certificate
            // adapters take a one-item list; the other-identification adapter takes the item
            // itself.
            case R.id.add_more_qualification:
                ArrayList<QualificationModel> qualification = new ArrayList<>();
                qualification.add(new QualificationModel());
                qualificationAdapter.addItem(qualification);
                break;
            case R.id.add_more_experience:
                List<StaffCompleteDetailsBean.ExperienceDetailsBean.ExperienceBean> experience = new ArrayList<>();
                experience.add(new StaffCompleteDetailsBean.ExperienceDetailsBean.ExperienceBean());
                experienceAdapter.addItem(experience);
                break;
            case R.id.add_more_certificates:
                List<StaffCompleteDetailsBean.CertificatesBean> certificate = new ArrayList<>();
                certificate.add(new StaffCompleteDetailsBean.CertificatesBean());
                certificatesAdapter.addItem(certificate);
                // Unlike the other add buttons, it also opens its own card, so the new blank row
                // comes into view.
                openSection(CERTIFICATES);
                break;
            case R.id.add_more_otheridentification:
                otherIdentifactionAdapter.addSingleItem(new StudentCompleteDetailsBean.OtherIdentifications());
                break;

            // Each attachment link starts the same picker with its own request code.
            // onActivityResult maps that code back to the list it fills.
            case R.id.txt_profile_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_PROFILE_FILES);
                break;
            case R.id.txt_qulification_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_QUALIFICATION_FILES);
                break;
            case R.id.txt_exp_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_EXPERIENCE_FILES);
                break;
            case R.id.txt_ec_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_EC_FILES);
                break;

            // A fresh popup is made on each tap and kept in the shared listPopupWindow field. All
            // three identification cards pass the same "ID_TYPE" key.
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

            // The fixed choices come from the lists here and in the parent class. The role list is
            // the one the subclass passed to the constructor.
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
                showDropDown(tv_role, roles);
                break;
            case R.id.tv_materialstatus:
                showDropDown(tv_materialstatus, MARITAL_STATUSES);
                break;
            case R.id.tv_ec_relation:
                showDropDown(tv_ec_relation, RELATIONS);
                break;
        }
    }

    /**
     * Choices for the marital-status and emergency-relation drop-downs. The chosen text is saved
     * as it stands.
     */
    private static final List<String> MARITAL_STATUSES = Arrays.asList("Single", "Married", "Divorced", "Widowed");
    private static final List<String> RELATIONS = Arrays.asList("Father", "Mother", "Spouse", "Brother", "Sister", "Son", "Daughter", "Friend", "Other");

    /**
     * Checks the profile card from top to bottom and stops at the first problem, which it marks on
     * its field. The password is asked for only when adding.
     */
    private boolean validateProfile() {
        // The order decides which error shows. For example, with the first name filled and both
        // the last name and e-mail blank, only the last name is marked.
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
        } else if (!isEdit && tvPassword.getText().toString().trim().isEmpty()) {
            return fail(tvPassword, getString(R.string.field_required));
        } else if (tv_role.getText().toString().trim().isEmpty()) {
            tv_role.setError(getString(R.string.field_required));
            openSection(PROFILE);
            return false;
        } else if (etAddress.getText().toString().trim().isEmpty()) {
            return fail(etAddress, getString(R.string.field_required));
        }
        // Refreshes the id from the checked contact. The radio listener runs only when the button
        // changes, so edits made to the e-mail or phone afterwards are carried in here.
        fillUserId();
        return true;
    }

    /**
     * An optional e-mail may be left empty, but what is typed must be an address.
     */
    private boolean validateEmail(EditText email) {
        // Blank or spaces-only text passes. Any other text must pass isValidEmaillId.
        if (!email.getText().toString().trim().isEmpty() && !isValidEmaillId(email.getText().toString())) {
            email.setError(getString(R.string.invalid_email));
            email.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Every field given to fail is on the profile card, so it opens that card before marking and
     * focusing the field. It always returns false, so callers can return its result directly.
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
        // validateProfile opens the profile card itself. validateEmail opens no card, so the
        // emergency card is opened here when its e-mail fails.
        if (!validateProfile()) {
            return;
        }
        if (!validateEmail(etEcEmail)) {
            openSection(EMERGENCY);
            return;
        }
        // save sends staffDetails as it stands, so collectValues must come first.
        collectValues();
        save();
    }

    /**
     * Copies the whole form into staffDetails.
     */
    private void collectValues() {
        // School id and year come from the signed-in admin. Without an admin they keep whatever
        // staffDetails already held, which is nothing for a new member.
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
        // The phone code is stored apart from the number and includes its leading plus, such as
        // "+1".
        staffDetails.setCountryPhoneCode(countryCode.getSelectedCountryCodeWithPlus());
        staffDetails.setEmailId(text(etEmail));
        // An empty id falls back to the e-mail, which validateProfile has already required.
        staffDetails.setUserId(text(et_userId).isEmpty() ? text(etEmail) : text(et_userId));
        staffDetails.setDateOfJoining(text(etJoiningDate));
        staffDetails.setRole(text(tv_role));
        staffDetails.setPosition(text(etPosition));
        staffDetails.setDepartment(text(etDepartment));
        staffDetails.setMaritalStatus(text(tv_materialstatus));
        if (!isEdit) {
            staffDetails.setPassword(text(tvPassword));
        }
        staffDetails.setGroupType(groupType);
        staffDetails.setUserType(App_Constants.TEACHERS.equals(text(tv_role)) ? App_Constants.TEACHERS : groupType);
        staffDetails.setProfilePic(profilePicPath);

        AddressBean address = readAddress(etAddress, etAddressLineTwo, etAddressLineThree, etCityAddress, etState,
                etDistrict, etCountry, etPin, etGeopoint);
        // The primary flag is set on the bean that readAddress returns, because only this address
        // has the box.
        address.setPrimaryAddress(cbIsprimary.isChecked());
        staffDetails.setAddress(address);
        // The profile keeps one list of documents, so the profile, qualification and experience
        // attachments are saved together.
        List<FilesBean> files = attachedFiles(profileAttachmentAdapter);
        files.addAll(attachedFiles(qualificationAttachmentAdapter));
        files.addAll(attachedFiles(experienceAttachmentAdapter));
        staffDetails.setFiles(files);

        // Only the checkbox is saved. The at-home and community-point choice is not read here.
        staffDetails.setRequiresTransportation(chkTransportation.isChecked());

        // The emergency contact and experience beans are reused from the server's copy when
        // present, so their fields that the form does not show come back unchanged. The physician,
        // identification and notes beans are built new and carry only what the form holds.
        ParentDetailsBean emergency = staffDetails.getEmergencyContact() != null ? staffDetails.getEmergencyContact() : new ParentDetailsBean();
        emergency.setTitle(text(tv_ec_tittle));
        emergency.setFirstName(text(etEcFirstName));
        emergency.setLastName(text(etEcLastName));
        emergency.setRelation(text(tv_ec_relation));
        emergency.setPhoneNo(text(etEcPhone));
        emergency.setCountryPhoneCode(countryCodeEc.getSelectedCountryCodeWithPlus());
        emergency.setEmailId(text(etEcEmail));
        emergency.setAddress(readAddress(etEcAddress, et_emger_address_line_2, et_emger_address_line_3, et_emger_city,
                et_ec_state, et_ec_district, et_emger_country, et_emger_pin_code, et_ec_geopoint));
        // The emergency contact keeps its own file list, separate from the merged profile files.
        emergency.setFiles(attachedFiles(ecAttachmentAdapter));
        staffDetails.setEmergencyContact(emergency);

        // Each adapter list is copied into a new ArrayList, so later adds or removals of rows do
        // not change the collected list. The row beans themselves are shared with the adapter.
        staffDetails.setQualifications(new ArrayList<>(qualificationAdapter.getQualificationData()));

        StaffCompleteDetailsBean.ExperienceDetailsBean experienceDetails = staffDetails.getExperienceDetails() != null
                ? staffDetails.getExperienceDetails() : new StaffCompleteDetailsBean.ExperienceDetailsBean();
        experienceDetails.setExperience(new ArrayList<>(experienceAdapter.getExperienceData()));
        staffDetails.setExperienceDetails(experienceDetails);

        staffDetails.setCertificates(new ArrayList<>(certificatesAdapter.getCertificates()));

        // Built new on each save, so it holds only the physician fields this card shows.
        PhysicianDetailsBean physician = new PhysicianDetailsBean();
        physician.setTitle(text(tv_ConInfo_tittle));
        physician.setFirstName(text(etPciFirstName));
        physician.setLastName(text(etPciLastName));
        physician.setPhone(text(etPciPhoneNumber));
        physician.setFax(text(etPciFaxNumber));
        physician.setAddress(readAddress(etPciAddress, et_phys_address_line_2, et_phys_address_line_3, et_phys_city,
                et_phys_state, et_phys_district, et_phys_country, et_phys_pin_code, et_phys_geopoint));
        staffDetails.setPhysicianDetails(physician);

        // The staff identifications reuse the student bean types. Each holds the type, number,
        // issuer and the two dates of its card.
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

        // Other identifications come straight from their adapter's rows, copied like the other
        // lists.
        staffDetails.setOtherIdentifications(new ArrayList<>(otherIdentifactionAdapter.getotheridentificationdata()));

        // Both feedback comments go into a new notes bean. Any other note fields the server sent
        // are not kept.
        NotesBean notes = new NotesBean();
        notes.setTransportationCounselor(text(etFbTrasportationComment));
        notes.setSchoolCounselor(text(etFbSchoolComment));
        staffDetails.setNotes(notes);
    }

    /**
     * Fills the form from the server's profile.
     */
    private void setValues(StaffCompleteDetailsBean details) {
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
        // The id counts as the phone only when it equals the stored number exactly; any other id,
        // null included, selects e-mail. Checking a button fires fillUserId, so et_userId is set
        // afterwards to restore the server's own id.
        if (details.getUserId() != null && details.getUserId().equals(details.getPhoneNo())) {
            rb_phone.setChecked(true);
        } else {
            rb_email.setChecked(true);
        }
        et_userId.setText(details.getUserId());
        etJoiningDate.setText(details.getDateOfJoining());
        etPosition.setText(details.getPosition());
        etDepartment.setText(details.getDepartment());
        tv_materialstatus.setText(details.getMaritalStatus());
        // An empty or missing role keeps the screen's default from initForm.
        if (details.getRole() != null && !details.getRole().isEmpty()) {
            tv_role.setText(details.getRole());
        }
        writeAddress(details.getAddress(), etAddress, etAddressLineTwo, etAddressLineThree, etCityAddress, etState,
                etDistrict, etCountry, etPin, etGeopoint);
        // The primary flag is restored only when the server sent an address. Otherwise the box
        // keeps its layout default.
        if (details.getAddress() != null) {
            cbIsprimary.setChecked(details.getAddress().isPrimaryAddress());
        }
        // Only the profile's files are shown, all in the first attachment list, even though save
        // merges three lists into them.
        showFiles(profileAttachmentAdapter, details.getFiles());

        chkTransportation.setChecked(details.isRequiresTransportation());

        // A null picture path becomes empty, so showProfilePic and collectValues treat it as no
        // picture.
        profilePicPath = details.getProfilePic() != null ? details.getProfilePic() : "";
        showProfilePic();
        // The QR code path comes with the list entry, not with the complete profile.
        showQrCode(bean.getQrcode());

        // Each group below is filled only when the server sent it. A missing group leaves its card
        // blank.
        ParentDetailsBean emergency = details.getEmergencyContact();
        if (emergency != null) {
            tv_ec_tittle.setText(emergency.getTitle());
            etEcFirstName.setText(emergency.getFirstName());
            etEcLastName.setText(emergency.getLastName());
            tv_ec_relation.setText(emergency.getRelation());
            etEcPhone.setText(emergency.getPhoneNo());
            setCountry(countryCodeEc, emergency.getCountryPhoneCode());
            etEcEmail.setText(emergency.getEmailId());
            writeAddress(emergency.getAddress(), etEcAddress, et_emger_address_line_2, et_emger_address_line_3,
                    et_emger_city, et_ec_state, et_ec_district, et_emger_country, et_emger_pin_code, et_ec_geopoint);
            showFiles(ecAttachmentAdapter, emergency.getFiles());
        }

        // Each row list is filled only when the server sent one. A null list leaves the adapter
        // empty.
        if (details.getQualifications() != null) {
            qualificationAdapter.addItem(new ArrayList<>(details.getQualifications()));
        }
        if (details.getExperienceDetails() != null && details.getExperienceDetails().getExperience() != null) {
            experienceAdapter.addItem(details.getExperienceDetails().getExperience());
        }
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
            writeAddress(physician.getAddress(), etPciAddress, et_phys_address_line_2, et_phys_address_line_3,
                    et_phys_city, et_phys_state, et_phys_district, et_phys_country, et_phys_pin_code, et_phys_geopoint);
        }

        // The three identification cards are filled the same way, one field per widget, with the
        // issue date before the expiry date.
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
     * Shows the server picture when a path is set, otherwise the placeholder. The remove link is
     * shown or hidden to match.
     */
    private void showProfilePic() {
        if (profilePicPath != null && !profilePicPath.isEmpty()) {
            // The picture is fetched from BASE_URL plus the stored path, and the session token
            // goes in an AuthToken header.
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + profilePicPath, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(this).load(glideUrl).into(profilePic());
            txt_teacher_profile_remove.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(R.drawable.no_image).into(profilePic());
            txt_teacher_profile_remove.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the complete profile of the member being edited.
     */
    private void getProfile() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without an admin or a passed member there is nothing to ask for, so no request is made
        // and the animator is not changed.
        if (admin == null || bean == null) {
            return;
        }
        // The loading child stays up until the reply chooses between the form and the error view.
        viewAnimator.setDisplayedChild(0);
        // Every screen uses the same loader, which asks by school id and the list entry's staff
        // id.
        profileCall = SmartSchoolApp.getInstance().getApi().getTeacherInfo(admin.getSchoolId(), bean.getStaffId());
        profileCall.enqueue(new Callback<GetStaffCompleteResponse>() {
            @Override
            public void onResponse(Call<GetStaffCompleteResponse> call, Response<GetStaffCompleteResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a false status or no result.
                        // Both lead to the error child, showing the server's message or no_data.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            setValues(response.body().getResult());
                            // The profile card opens only after every value has been set, so it
                            // never shows half-filled fields.
                            openSection(PROFILE);
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            txtError.setText(response.body().getMessage() != null ? response.body().getMessage() : getString(R.string.no_data));
                            viewAnimator.setDisplayedChild(2);
                        }
                    } else {
                        // The error is tagged with kind plus "_info", for example "admin_info",
                        // which onReload maps back to getProfile.
                        APIError error = APIError.parseError(response, AddStaffProfileActivity.this, kind + "_info");
                        txtError.setText(error.message());
                        viewAnimator.setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when reading the reply or filling the form throws, including on a
                    // missing body.
                    txtError.setText(getString(R.string.somethingwrong));
                    viewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<GetStaffCompleteResponse> call, Throwable t) {
                // A call cancelled by onDestroy ends here and is not shown.
                if (!call.isCanceled()) {
                    txtError.setText("Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    /**
     * Registers a new member or updates the edited one. Success returns RESULT_OK to the list.
     */
    private void save() {
        // Both callbacks undo the progress and the button lock, except a cancelled failure, which
        // leaves them as they are.
        Utility.showProgress(this, getString(R.string.processing));
        Utility.lockButton(this, btnFbNext, true);
        if (isEdit) {
            // An update needs the staff id, which is taken from the list entry and not from the
            // loaded profile.
            staffDetails.setStaffId(bean.getStaffId());
            saveCall = SmartSchoolApp.getInstance().getApi().updateTeacher(staffDetails);
        } else {
            saveCall = SmartSchoolApp.getInstance().getApi().registerTeacher(staffDetails);
        }
        saveCall.enqueue(new Callback<GetStaffCompleteResponse>() {
            @Override
            public void onResponse(Call<GetStaffCompleteResponse> call, Response<GetStaffCompleteResponse> response) {
                Utility.hideProgress();
                Utility.lockButton(AddStaffProfileActivity.this, btnFbNext, false);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddStaffProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the caller to reload its list. A false status keeps
                            // the form open and shows the server's message.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Utility.showSnackBar(btnFbNext, response.body().getMessage());
                        }
                    } else {
                        // The tag follows the mode, for example "admin_update" when editing.
                        // onReload then reruns submit, which validates and collects the form
                        // again.
                        APIError error = APIError.parseError(response, AddStaffProfileActivity.this, kind + (isEdit ? "_update" : "_register"));
                        Utility.error(AddStaffProfileActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(btnFbNext, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetStaffCompleteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(AddStaffProfileActivity.this, btnFbNext, false);
                    Utility.showSnackBar(btnFbNext, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * The full-size photo goes to a DCIM file named after the current date, shared with the camera
     * through the app's FileProvider.
     */
    public void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each capture names a new file in the public DCIM folder after the current date.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        output = new File(dir, Utility.getCurrentDate() + ".jpeg");
        // The authority must match a provider declared for the app, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // The write grant lets the camera app write the photo into the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Uploads the photo and keeps its server path as the profile picture.
     */
    private void uploadProfilePic(String path) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // An upload needs the admin's school id. Without an admin nothing is sent and no progress
        // is shown.
        if (admin == null) {
            return;
        }
        Utility.showProgress(this, getString(R.string.processing));
        File file = new File(path);
        // Sends the file as one multipart part named "file", under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        SmartSchoolApp.getInstance().getApi().upload(part, admin.getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(@NonNull Call<ImageUpload> call, @NonNull Response<ImageUpload> response) {
                Utility.hideProgress();
                try {
                    // On success the server path replaces profilePicPath, and the preview reloads
                    // from the server, not from the local file.
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        profilePicPath = response.body().getResult().getFilePath();
                        showProfilePic();
                    } else if (response.isSuccessful()) {
                        Toast.makeText(AddStaffProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Tagged kind plus "_upload", so onReload uploads the same output file
                        // again.
                        APIError error = APIError.parseError(response, AddStaffProfileActivity.this, kind + "_upload");
                        Utility.error(AddStaffProfileActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddStaffProfileActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                // A network failure keeps the old picture path, so nothing changes until the next
                // capture.
                Toast.makeText(AddStaffProfileActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped for every request, so a cancelled picker leaves
        // its list as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A result under request code 285 hands its "api" extra to onReload, which repeats the
        // matching call.
        if (requestCode == 285) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The file is uploaded only if it exists after the camera returns.
            if (output != null && output.exists()) {
                uploadProfilePic(output.getAbsolutePath());
            }
        } else if (data != null && data.getSerializableExtra("upload") != null) {
            // The file picker uploads the files and returns them under "upload".
            List<FilesBean> files = (List<FilesBean>) data.getSerializableExtra("upload");
            // Picked files go through showFiles into the list tied to the request code that
            // started the picker. Any other code is ignored.
            if (requestCode == REQUEST_PROFILE_FILES) {
                showFiles(profileAttachmentAdapter, files);
            } else if (requestCode == REQUEST_QUALIFICATION_FILES) {
                showFiles(qualificationAttachmentAdapter, files);
            } else if (requestCode == REQUEST_EXPERIENCE_FILES) {
                showFiles(experienceAttachmentAdapter, files);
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
        // A null tag does nothing, and a tag from another kind matches no branch.
        if (tag == null) {
            return;
        }
        if (tag.equals(kind + "_info")) {
            getProfile();
        } else if (tag.equals(kind + "_register") || tag.equals(kind + "_update")) {
            // A retried save does not resend the old body. It runs submit, so the form is
            // validated and collected again.
            submit();
        } else if (tag.equals(kind + "_upload") && output != null) {
            uploadProfilePic(output.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // Hides any progress dialog still showing. Cancelling profileCall makes its onFailure see
        // isCanceled and skip the error view.
        Utility.hideProgress();
        if (profileCall != null) {
            profileCall.cancel();
        }
        super.onDestroy();
    }
}
