/*
 * Builds the student form, fills it from the server when editing, then collects it back into one
 * StudentCompleteDetailsBean and registers or updates it. onCreate binds the views, sets up the
 * card arrays, lists and address watchers, and then either loads the profile through getProfile
 * and setValues or shows an empty form. The Next and Previous buttons move between cards through
 * openSection. Only some of them validate, so submit checks every card again before collectValues
 * and save. Photos go from cameraIntent through onActivityResult to uploadPicture, which stores
 * server paths in picturePaths; file pickers feed the attachment adapters. Failed calls are
 * replayed by tag through onReload.
 */
package ca.elvenix.SmartSchool.userinfo.student.add;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import ca.elvenix.SmartSchool.server.GetStudentAcademicResponse;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.MedicalInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.NotesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.userinfo.CardFormActivity;
import ca.elvenix.SmartSchool.userinfo.student.adapter.CertificatesAdapter;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentMedHistory;
import ca.elvenix.SmartSchool.userinfo.student.add.adapter.RecyclerviewClickListener;
import ca.elvenix.SmartSchool.userinfo.student.add.adapter.StudentMedHistoryAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.hbb20.CountryCodePicker;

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
 * Adds a student, or edits one, with the student's complete profile.
 * <p>
 * The form is a column of collapsible cards: profile, parents, emergency contact (the guardian),
 * past school, physician, medical history, achievements, the federal, school board and state
 * identifications, other identifications and feedback. Next checks the open card and opens the
 * following one; Next on the feedback card saves. Started with a StudentAcademicBean under
 * "object" it loads that student's complete profile and saves with an update; otherwise it
 * registers a new student. A saved form returns RESULT_OK so the list reloads.
 */
public class AddStudentActivity extends CardFormActivity implements OnReloadListener {
    /**
     * ButterKnife fills every field below when onCreate calls bind, so none of them may be used
     * before that call. Each txt header and each layout body is also collected into headers and
     * layouts at the index of its card constant.
     */
    @BindView(R.id.txtProfile)
    TextView txtProfile;
    @BindView(R.id.txtfederalIdentification)
    TextView txtfederalIdentification;
    @BindView(R.id.txtSBIdentification)
    TextView txtSBIdentification;
    @BindView(R.id.txt_Oth_identf)
    TextView txt_Oth_identf;
    @BindView(R.id.txtstateIdentification)
    TextView txtstateIdentification;
    @BindView(R.id.txtMedicalHistory)
    TextView txtMedicalHistory;
    /**
     * The card_ views are the tappable heads of the cards. onViewClicked maps each one to its card
     * index and passes it to toggleSection, while the layout_ views are the bodies held in
     * layouts.
     */
    @BindView(R.id.card_profile_info)
    CardView cardProfileInfo;
    @BindView(R.id.layout_federal_info)
    CardView layoutfederalinfo;
    @BindView(R.id.layout_SchoolBoard_info)
    CardView layoutSchoolBoardinfo;
    @BindView(R.id.layout_Other_idtinfo)
    CardView layout_Otheridtinfo;
    @BindView(R.id.layout_state_info)
    CardView layoutstate_info;
    @BindView(R.id.card_ferderal_info)
    CardView card_ferderal_info;
    @BindView(R.id.card_SchoolBoard_info)
    CardView cardSchoolBoardinfo;
    @BindView(R.id.card_Other_id)
    CardView card_Otheridentificvations;
    @BindView(R.id.card_state_info)
    CardView card_stateidentificvations;
    /**
     * Required. validateProfile rejects a blank or whitespace-only value and marks this field.
     * collectValues stores the trimmed text through text() as the student's first name.
     */
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    /**
     * Filled only by the picker that setDate opens when the field is clicked. validateProfile
     * stops here with a toast, not a field error, when it is empty.
     */
    @BindView(R.id.et_dob)
    EditText etDob;
    /**
     * Expiry of the federal identification. Its picker is opened with the issue date's current
     * text, which is the empty string when no issue date has been picked yet.
     */
    @BindView(R.id.et_fi_dOE)
    EditText etfidOE;
    @BindView(R.id.et_SB_DOI)
    EditText etSBDOI;
    @BindView(R.id.et_SB_DOE)
    EditText etSBDOE;
    @BindView(R.id.et_state_DOI)
    EditText etstateDOI;
    @BindView(R.id.et_state_dOE)
    EditText etstatedOE;
    @BindView(R.id.et__fi_DOI)
    EditText etfiDOI;
    @BindView(R.id.et_fi_Idnumber)
    EditText etfiIdnumber;
    @BindView(R.id.et_sb_Idnumber)
    EditText etsbIdnumber;
    @BindView(R.id.et_fi_issueby)
    EditText etfiissueby;
    @BindView(R.id.sbi_issuby_et)
    EditText sbiissubyet;
    @BindView(R.id.et_s_Idnumber)
    EditText etsIdnumber;
    @BindView(R.id.et_s_issueby)
    EditText etsissueby;
    @BindView(R.id.et_address_line_2)
    EditText etAddressLineTwo;
    @BindView(R.id.et_address_line_3)
    EditText etAddressLineThree;
    @BindView(R.id.et_city_address)
    EditText etCityAddress;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_pin)
    EditText etPin;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_district)
    EditText etDistrict;
    /**
     * Receives "lat,lng" from getLocationFromAddress whenever the typed student address geocodes.
     * It is saved as part of the student's address by readAddress.
     */
    @BindView(R.id.et_geopoint)
    EditText etGeopoint;
    @BindView(R.id.et_prnt2_address_line_2)
    EditText et_prnt2_address_line_2;
    @BindView(R.id.et_prnt2_address_line_3)
    EditText et_prnt2_address_line_3;
    @BindView(R.id.et_prnt2_city_address)
    EditText et_prnt2_city_address;
    @BindView(R.id.et_prnt2_state)
    EditText et_prnt2_state;
    @BindView(R.id.et_prnt2_pin)
    EditText et_prnt2_pin;
    @BindView(R.id.et_prnt2_country)
    EditText et_prnt2_country;
    @BindView(R.id.et_prnt2_district)
    EditText et_prnt2_district;
    @BindView(R.id.et_prnt2_geopoint)
    EditText et_prnt2_geopoint;
    @BindView(R.id.et_prnt1_address_line_2)
    EditText et_prnt1_address_line_2;
    @BindView(R.id.et_prnt1_address_line_3)
    EditText et_prnt1_address_line_3;
    @BindView(R.id.et_prnt1_city_address)
    EditText et_prnt1_city_address;
    @BindView(R.id.et_prnt1_state)
    EditText et_prnt1_state;
    @BindView(R.id.et_prnt1_pin)
    EditText et_prnt1_pin;
    @BindView(R.id.et_prnt1_country)
    EditText et_prnt1_country;
    @BindView(R.id.et_prnt1_district)
    EditText et_prnt1_district;
    @BindView(R.id.et_prnt1_geopoint)
    EditText et_prnt1_geopoint;
    /**
     * Kept only on the student's own address. collectValues sets primaryAddress after readAddress,
     * and setValues reads it back only when the profile has an address.
     */
    @BindView(R.id.cb_isprimary)
    CheckBox cbIsprimary;
    @BindView(R.id.et_date_of_joining)
    EditText etJoiningDate;
    /**
     * Required by validateProfile. Each change with text in it starts a geocoding request that
     * moves imgAddress and fills etGeopoint.
     */
    @BindView(R.id.et_address)
    AutoCompleteTextView etAddress;
    @BindView(R.id.et_prnt2_address)
    AutoCompleteTextView etprnt2_address;
    @BindView(R.id.et_prnt1_address)
    AutoCompleteTextView etprnt1_address;
    @BindView(R.id.img_prnt2_address)
    ImageView img_prnt2_address;
    @BindView(R.id.img_prnt1_address)
    ImageView img_prnt1_address;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    /**
     * Clicking this view, linaerCaptureImage or btnEdit opens the camera for PIC_STUDENT. The
     * picture shown here comes from picturePaths through showPictures.
     */
    @BindView(R.id.student_profile_pic)
    ImageView studentProfilePic;
    @BindView(R.id.linaer_capture_image)
    LinearLayout linaerCaptureImage;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_ptofile_info)
    CardView layoutPtofileInfo;
    @BindView(R.id.txtEmergecy)
    TextView txtEmergecy;
    @BindView(R.id.card_emergency_contact)
    CardView cardEmergencyContact;
    @BindView(R.id.card_medical_history_student)
    CardView card_medical_history;
    @BindView(R.id.layout_medical_history_info)
    CardView layout_medical_history;
    @BindView(R.id.et_ec_first_name)
    EditText etEcFirstName;
    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;
    @BindView(R.id.tv_stuec_relation)
    TextView tv_stuec_relation;
    @BindView(R.id.tv_p1_relation)
    TextView tv_p1_relation;
    @BindView(R.id.tv_p1_tittle)
    TextView tv_p1_tittle;
    @BindView(R.id.tv_fi_id_type)
    TextView tv_fi_id_type;
    @BindView(R.id.tv_SB_id_type)
    TextView tv_SB_id_type;
    @BindView(R.id.tv_state_id_type)
    TextView tv_state_id_type;
    @BindView(R.id.tv_prnt1_title)
    TextView tv_prnt1_title;
    @BindView(R.id.tv_prnt2_title)
    TextView tv_prnt2_title;
    @BindView(R.id.tv_EC_title)
    TextView tv_EC_title;
    @BindView(R.id.tv_ConInfo_tittle)
    TextView tv_ConInfo_tittle;
    @BindView(R.id.tv__p1_bloodgroup)
    TextView tv__p1_bloodgroup;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_prnt1_gender)
    TextView tv_prnt1_gender;
    @BindView(R.id.tv_prnt2_gender)
    TextView tv_prnt2_gender;
    @BindView(R.id.tv_EC_gender)
    TextView tv_EC_gender;
    @BindView(R.id.tv_primarycontact)
    TextView tv_primarycontact;
    @BindView(R.id.tv_p2_relation)
    TextView tv_p2_relation;
    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;
    @BindView(R.id.et_ec_email)
    EditText etEcEmail;
    @BindView(R.id.et_ec_address)
    AutoCompleteTextView etEcAddress;
    @BindView(R.id.img_ec_address)
    ImageView imgEcAddress;
    @BindView(R.id.et_emger_address_line_2)
    EditText et_emger_address_line_2;
    @BindView(R.id.et_emger_address_line_3)
    EditText et_emger_address_line_3;
    @BindView(R.id.et_emger_city)
    EditText et_emger_city;
    @BindView(R.id.et_ec_district)
    EditText et_ec_district;
    @BindView(R.id.et_ec_state)
    EditText et_ec_state;
    @BindView(R.id.et_emger_country)
    EditText et_emger_country;
    @BindView(R.id.et_emger_pin_code)
    EditText et_emger_pin_code;
    @BindView(R.id.et_ec_geopoint)
    EditText et_ec_geopoint;
    @BindView(R.id.btn_ec_previous)
    Button btnEcPrevious;
    @BindView(R.id.btn_ec_next)
    Button btnEcNext;
    @BindView(R.id.layout_emergency_contact)
    CardView layoutEmergencyContact;
    @BindView(R.id.txt_achivements)
    TextView txtAchivements;
    @BindView(R.id.card_achivements)
    CardView cardAchivements;
    @BindView(R.id.btn_sa_previous)
    Button btnSaPrevious;
    @BindView(R.id.btn_sa_next)
    Button btnSaNext;
    @BindView(R.id.layout_achivements)
    CardView layoutAchivements;
    @BindView(R.id.txt_error)
    TextView txtError;
    /**
     * Child 0 is shown while the profile loads, child 1 is the form, and child 2 is the error view
     * with txtError. Only getProfile and the new-student branch of onCreate switch it.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    /**
     * Disabled when editing. collectValues then ignores its text and takes the student id from
     * bean, so what is shown here never decides the key on update.
     */
    @BindView(R.id.et_studentId)
    EditText etStudentId;
    @BindView(R.id.et_birth_palace)
    EditText etBirthPalace;
    @BindView(R.id.et_nationality)
    EditText etNationality;
    @BindView(R.id.et_mother_tounge)
    EditText etMotherTounge;
    @BindView(R.id.et_religion)
    EditText etReligion;
    @BindView(R.id.txtParentInfo)
    TextView txtParentInfo;
    @BindView(R.id.card_parent_info)
    CardView cardParentInfo;
    @BindView(R.id.et_pi_father_first_name)
    EditText etPiFatherFirstName;
    @BindView(R.id.et_pi_father_last_name)
    EditText etPiFatherLastName;
    @BindView(R.id.et_pi_father_occuption)
    EditText etPiFatherOccuption;
    @BindView(R.id.et_pi_father_phone)
    EditText etPiFatherPhone;
    /**
     * The first parent's land line is not stored on the parent. It is saved as the student's
     * phone, together with the first parent's country code.
     */
    @BindView(R.id.et_pi_father_lan_line)
    EditText etpifather_lan_line;
    @BindView(R.id.et_pi_father_email_address)
    EditText etPiFatherEmailAddress;
    @BindView(R.id.et_pi_mother_first_name)
    EditText etPiMotherFirstName;
    @BindView(R.id.et_pi_mother_last_name)
    EditText etPiMotherLastName;
    @BindView(R.id.et_pi_mother_occuption)
    EditText etPiMotherOccuption;
    @BindView(R.id.et_pi_mother_phone)
    EditText etPiMotherPhone;
    @BindView(R.id.et_pi_mother_email_address)
    EditText etPiMotherEmailAddress;
    @BindView(R.id.father_profile_pic)
    ImageView fatherProfilePic;
    @BindView(R.id.linaer_capture_father_image)
    LinearLayout linaerCaptureFatherImage;
    @BindView(R.id.btn_father_pic_edit)
    Button btnFatherPicEdit;
    @BindView(R.id.mother_profile_pic)
    ImageView motherProfilePic;
    @BindView(R.id.linaer_capture_mother_image)
    LinearLayout linaerCaptureMotherImage;
    @BindView(R.id.btn_mother_pic_edit)
    Button btnMotherPicEdit;
    @BindView(R.id.btn_pi_previous)
    Button btnPiPrevious;
    @BindView(R.id.btn_pi_next)
    Button btnPiNext;
    @BindView(R.id.layout_parent_info)
    CardView layoutParentInfo;
    @BindView(R.id.et_ec_dob)
    EditText etEcDob;
    @BindView(R.id.et_ec_education)
    EditText etEcEducation;
    @BindView(R.id.et_ec_occupation)
    EditText etEcOccupation;
    @BindView(R.id.txtPastSchool)
    TextView txtPastSchool;
    @BindView(R.id.card_past_info_contact)
    CardView cardPastInfoContact;
    @BindView(R.id.et_psi_school_name)
    EditText etPsiSchoolName;
    @BindView(R.id.et_psi_passing_year)
    EditText etPsiPassingYear;
    @BindView(R.id.et_psi_grade)
    EditText etPsiGrade;
    @BindView(R.id.et_psi_class)
    EditText etPsiClass;
    @BindView(R.id.et_psi_address)
    AutoCompleteTextView etPsiAddress;
    @BindView(R.id.img_psi_address)
    ImageView imgPsiAddress;
    @BindView(R.id.btn_psi_previous)
    Button btnPsiPrevious;
    @BindView(R.id.btn_psi_next)
    Button btnPsiNext;
    @BindView(R.id.layout_past_info_contact)
    CardView layoutPastInfoContact;
    @BindView(R.id.txtPhysician)
    TextView txtPhysician;
    @BindView(R.id.card_physician_contact)
    CardView cardPhysicianContact;
    @BindView(R.id.et_pci_first_name)
    EditText etPciFirstName;
    @BindView(R.id.et_phys_address_line_2)
    EditText etphysaddress_line_2;
    @BindView(R.id.et_phys_city)
    EditText etphys_city;
    @BindView(R.id.et_phys_geopoint)
    EditText et_phys_geopoint;
    @BindView(R.id.et_phys_state)
    EditText et_phys_state;
    @BindView(R.id.et_phys_district)
    EditText et_phys_district;
    @BindView(R.id.et_phys_pin_code)
    EditText etphyspin_code;
    @BindView(R.id.et_phys_country)
    EditText etphys_country;
    @BindView(R.id.et_phys_address_line_3)
    EditText etphysaddress_line_3;
    @BindView(R.id.et_pci_last_name)
    EditText etPciLastName;
    @BindView(R.id.et_pci_phone_number)
    EditText etPciPhoneNumber;
    @BindView(R.id.et_pci_fax_number)
    EditText etPciFaxNumber;
    @BindView(R.id.btn_pci_previous)
    Button btnPciPrevious;
    @BindView(R.id.btn_pci_next)
    Button btnPciNext;
    @BindView(R.id.layout_physician_contact)
    CardView layoutPhysicianContact;
    @BindView(R.id.img_pci_address)
    ImageView imgPciAddress;
    /**
     * Checking it shows the home or community point choice and selects home if neither is chosen
     * yet. Only the checked state itself is sent, as requiresTransportation.
     */
    @BindView(R.id.chk_transportation)
    CheckBox chkTransportation;
    @BindView(R.id.rb_at_home)
    RadioButton rbAtHome;
    @BindView(R.id.rb_community_point)
    RadioButton rbCommunityPoint;
    @BindView(R.id.sgTransportation)
    SegmentedGroup sgTransportation;
    /**
     * Its listener shows the medical history table only for the yes button. The yes button also
     * decides whether validateMedical asks for rows and whether collectValues sends any.
     */
    @BindView(R.id.sg_hasmedicalcondition)
    SegmentedGroup sgMedicalcondition;
    @BindView(R.id.textFeedback)
    TextView textFeedback;
    @BindView(R.id.card_feedback)
    CardView cardFeedback;
    @BindView(R.id.et_fb_trasportation_comment)
    EditText etFbTrasportationComment;
    @BindView(R.id.et_fb_school_comment)
    EditText etFbSchoolComment;
    @BindView(R.id.layout_card_feedback)
    CardView layoutCardFeedback;
    @BindView(R.id.btn_fb_previous)
    Button btnFbPrevious;
    /**
     * Next on the other identifications card. It opens the feedback card without any checks.
     */
    @BindView(R.id.btn_btn_OTHER_next)
    Button btn_btn_OTHER_next;
    @BindView(R.id.btn_OTHER_previous)
    Button btn_OTHER_previous;
    @BindView(R.id.btn_state_previous)
    Button btn_state_previous;
    @BindView(R.id.btn_state_next)
    Button btn_state_next;
    /**
     * Labelled Update or Submit by onCreate. save locks it until a reply or a connection failure
     * arrives, and its snackbars anchor on it.
     */
    @BindView(R.id.btn_fb_next)
    Button btnFbNext;
    @BindView(R.id.et_pci_address)
    AutoCompleteTextView etPciAddress;
    @BindView(R.id.txt_profile_attachment)
    TextView txtProfileAttachment;
    /**
     * Holds the student's own attachments. Files come from the picker started under
     * REQUEST_PROFILE_FILES, and collectValues sends them as the student's files.
     */
    @BindView(R.id.rv_profile_attachment)
    RecyclerView rvProfileAttachment;
    @BindView(R.id.txt_parent_attachment)
    TextView txtParentAttachment;
    @BindView(R.id.rv_parent_attachment)
    RecyclerView rvParentAttachment;
    @BindView(R.id.txt_ec_attachment)
    TextView txtEcAttachment;
    @BindView(R.id.rv_ec_attachment)
    RecyclerView rvEcAttachment;
    @BindView(R.id.txt_past_school_attachment)
    TextView txtPastSchoolAttachment;
    @BindView(R.id.rv_past_school_attachment)
    RecyclerView rvPastSchoolAttachment;
    @BindView(R.id.txt_other_attachments)
    TextView txtOtherAttachments;
    /**
     * Its adapter is achievementsAdapter. The files picked under REQUEST_OTHER_FILES end up in the
     * profile's certificates, not in a files list.
     */
    @BindView(R.id.rv_other_attachment)
    RecyclerView rvOtherAttachment;
    @BindView(R.id.country_code_pi_father)
    CountryCodePicker countryCodePiFather;
    @BindView(R.id.country_code_pi_mother)
    CountryCodePicker countryCodePiMother;
    @BindView(R.id.chk_send_invitation)
    CheckBox chkSendInvitation;
    @BindView(R.id.country_code_ec)
    CountryCodePicker countryCodeEc;
    @BindView(R.id.country_code_pci)
    CountryCodePicker countryCodePci;
    @BindView(R.id.btn_add_allergy)
    ImageView btn_add_allergy;
    @BindView(R.id.rb_yes_medHistory)
    RadioButton rb_yes_medHistory;
    @BindView(R.id.rb_no_medHistory)
    RadioButton rb_no_medHistory;
    /**
     * Visible only while the yes button is chosen, as set by showMedicalTable.
     */
    @BindView(R.id.medicalHistory_table)
    LinearLayout medicalHistory_table;
    @BindView(R.id.recyclerView_medicalCondition)
    RecyclerView recyclerView_medicalCondition;
    /**
     * Shown only when the table is visible and has no rows, so choosing yes with nothing added
     * shows it.
     */
    @BindView(R.id.txt_no_data_available)
    TextView txt_nodata;
    /**
     * Visible only while the student has a picture path. Clicking it clears the path and redraws
     * all three pictures.
     */
    @BindView(R.id.txt_student_profile_remove)
    TextView txt_student_profile_remove;
    @BindView(R.id.txt_prnt1_profile_remove)
    TextView txt_prnt1_profile_remove;
    @BindView(R.id.txt_prnt2_profile_remove)
    TextView txt_prnt2_profile_remove;
    @BindView(R.id.add_more_otheridentification)
    ImageView addMore_otheridentification;
    /**
     * One row per other identification. The add-more button appends an empty row, and
     * collectValues sends a copy of all rows.
     */
    @BindView(R.id.rv_otherIdentification_info)
    RecyclerView rvotherIdentificationinfo;
    /**
     * Sent as the first parent's grantAccessToStudentInfo; the p2 and g1 boxes do the same for the
     * second parent and the guardian.
     */
    @BindView(R.id.chk_access_studentinfo_p1)
    CheckBox chk_access_studentinfo_p1;
    @BindView(R.id.chk_access_studentinfo_p2)
    CheckBox chk_access_studentinfo_p2;
    @BindView(R.id.chk_access_studentinfo_g1)
    CheckBox chk_access_studentinfo_g1;

    /**
     * The request codes must differ from one another and from 285, since onActivityResult tells
     * the results apart by code alone.
     */
    private static final int REQUEST_CAMERA = 10;
    /**
     * Each attachment list has its own code, so the picked files return to the list whose header
     * was tapped.
     */
    private static final int REQUEST_PROFILE_FILES = 677;
    private static final int REQUEST_PARENT_FILES = 678;
    private static final int REQUEST_EC_FILES = 679;
    private static final int REQUEST_PAST_SCHOOL_FILES = 680;
    private static final int REQUEST_OTHER_FILES = 681;

    /**
     * Index of each card in layouts and headers, in the order Next walks them.
     */
    private static final int PROFILE = 0, PARENTS = 1, EMERGENCY = 2, PAST_SCHOOL = 3, PHYSICIAN = 4, MEDICAL = 5,
            ACHIEVEMENTS = 6, FEDERAL = 7, SCHOOL_BOARD = 8, STATE = 9, OTHER = 10, FEEDBACK = 11;

    /**
     * Whose picture the camera is taking: the student's, the first parent's or the second's.
     */
    private static final int PIC_STUDENT = 0, PIC_PARENT1 = 1, PIC_PARENT2 = 2;

    /**
     * The student the list passed for editing, or null when adding.
     */
    private StudentAcademicBean bean;
    /**
     * The complete profile being edited. A new one is made when adding, and the server's copy is
     * kept when editing, so fields this form does not show are sent back as they came.
     */
    private StudentCompleteDetailsBean studentDetails = new StudentCompleteDetailsBean();
    /**
     * Set once in onCreate, when an "object" extra is present. It decides the button label, the
     * request code path in save, the creator or updater fields and where the student id comes
     * from.
     */
    private boolean isEdit;
    /**
     * Server-relative paths of the three pictures, indexed by PIC_*. Empty when there is none.
     */
    private final String[] picturePaths = {"", "", ""};
    /**
     * Set by cameraIntent before the camera starts. uploadPicture copies it when the upload
     * begins, so a later camera launch cannot redirect a reply that is already on its way.
     */
    private int pictureTarget = PIC_STUDENT;
    /**
     * The file the camera writes to. onActivityResult uploads it when it exists, and onReload
     * uploads it again after a renewed session.
     */
    private File output;

    /**
     * Holds the rows of both medical lists. Each row's type string decides which profile list the
     * row is saved into.
     */
    private StudentMedHistoryAdapter medHistoryAdapter;
    private OtherIdentifactionAdapter otherIdentifactionAdapter;
    private CertificatesAdapter profileAttachmentAdapter;
    private CertificatesAdapter parentAttachmentAdapter;
    private CertificatesAdapter ecAttachmentAdapter;
    private CertificatesAdapter pastSchoolAttachmentAdapter;
    /**
     * Bound to the other attachments list. collectValues sends a copy of its items as
     * certificates, and setValues fills it from the profile's certificates.
     */
    private CertificatesAdapter achievementsAdapter;

    /**
     * Kept so onDestroy can cancel the load. The callback ignores failures that come from that
     * cancel.
     */
    private Call<GetStudentProfileResponse> profileCall;
    /**
     * The last address looked up for each map preview, so an older reply cannot replace a newer one.
     */
    private final Map<ImageView, String> latestAddresses = new HashMap<>();

    /**
     * The order matters: views must be bound before the arrays are built, and the lists must exist
     * before setValues can fill them through getProfile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setHeaderInfo(R.string.student);

        // The order must match the card constants, for example index 5 is MEDICAL, since
        // openSection and toggleSection are given those indices.
        layouts = new CardView[]{layoutPtofileInfo, layoutParentInfo, layoutEmergencyContact, layoutPastInfoContact,
                layoutPhysicianContact, layout_medical_history, layoutAchivements, layoutfederalinfo, layoutSchoolBoardinfo,
                layoutstate_info, layout_Otheridtinfo, layoutCardFeedback};
        headers = new TextView[]{txtProfile, txtParentInfo, txtEmergecy, txtPastSchool, txtPhysician, txtMedicalHistory,
                txtAchivements, txtfederalIdentification, txtSBIdentification, txtstateIdentification, txt_Oth_identf,
                textFeedback};

        // initLists comes first because later steps read the adapters, for example
        // showMedicalTable(true) counts medHistoryAdapter's rows.
        initLists();
        initForm();

        // Both checks are needed: the intent may have no extras at all, or extras that lack
        // "object".
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra("object") != null) {
            bean = (StudentAcademicBean) getIntent().getSerializableExtra("object");
            isEdit = true;
        }

        // Editing shows the loading child through getProfile. The form appears, with the profile
        // card open, only after a good reply.
        if (isEdit) {
            btnFbNext.setText(getString(R.string.update));
            // The student id is the key of the profile, so it cannot change.
            etStudentId.setEnabled(false);
            getProfile();
        } else {
            // A new student has no QR code, so qrFrame is hidden. With every path empty,
            // showPictures shows the placeholder and hides the remove links.
            btnFbNext.setText(getString(R.string.submit));
            qrFrame.setVisibility(View.GONE);
            showPictures();
            openSection(PROFILE);
            viewAnimator.setDisplayedChild(1);
        }
    }

    /**
     * Creates every list adapter once. The same instances are filled by setValues and
     * onActivityResult and read back by collectValues.
     */
    private void initLists() {
        medHistoryAdapter = new StudentMedHistoryAdapter(this, new RecyclerviewClickListener() {
            @Override
            public void oneditClick(View view, int position) {

            }
        });
        recyclerView_medicalCondition.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_medicalCondition.setAdapter(medHistoryAdapter);

        otherIdentifactionAdapter = new OtherIdentifactionAdapter(this);
        rvotherIdentificationinfo.setLayoutManager(new LinearLayoutManager(this));
        rvotherIdentificationinfo.setAdapter(otherIdentifactionAdapter);

        // attachmentList is called once per list, so each of the five attachment sections has its
        // own CertificatesAdapter.
        profileAttachmentAdapter = attachmentList(rvProfileAttachment);
        parentAttachmentAdapter = attachmentList(rvParentAttachment);
        ecAttachmentAdapter = attachmentList(rvEcAttachment);
        pastSchoolAttachmentAdapter = attachmentList(rvPastSchoolAttachment);
        achievementsAdapter = attachmentList(rvOtherAttachment);
    }

    /**
     * Sets up the map previews, address watchers, default choices and the transport and medical
     * toggles for an empty form. setValues may overwrite them afterwards.
     */
    private void initForm() {
        // The address previews start on the same fixed point. A geocoded address moves them.
        for (ImageView map : new ImageView[]{imgAddress, img_prnt1_address, img_prnt2_address, imgEcAddress, imgPsiAddress, imgPciAddress}) {
            // Each preview is 600 by 150 at the same fixed coordinates. It changes only when an
            // address typed into its card geocodes.
            Glide.with(this).load(MapImageUrl(600, 150, 21.1702, 72.8311)).into(map);
        }
        // Each address box is paired with its own preview and coordinate field. The past school
        // card passes null because it has no coordinate field, so only its map moves.
        geocodeOnTyping(etAddress, imgAddress, etGeopoint);
        geocodeOnTyping(etprnt1_address, img_prnt1_address, et_prnt1_geopoint);
        geocodeOnTyping(etprnt2_address, img_prnt2_address, et_prnt2_geopoint);
        geocodeOnTyping(etEcAddress, imgEcAddress, et_ec_geopoint);
        geocodeOnTyping(etPsiAddress, imgPsiAddress, null);
        geocodeOnTyping(etPciAddress, imgPciAddress, et_phys_geopoint);

        // The first parent is the default primary contact. setValues keeps this default when the
        // profile's value is null or empty.
        tv_primarycontact.setText(PRIMARY_CONTACTS.get(0));
        tv_p1_relation.setText("Father");
        tv_p2_relation.setText("Mother");

        // The transport choice starts hidden and is shown only while the transport box is checked.
        sgTransportation.setVisibility(View.GONE);
        chkTransportation.setOnCheckedChangeListener((compoundButton, checked) -> {
            sgTransportation.setVisibility(checked ? View.VISIBLE : View.GONE);
            // Guarantees a pick point once transport is on. A choice already made is left alone.
            if (checked && !rbAtHome.isChecked() && !rbCommunityPoint.isChecked()) {
                rbAtHome.setChecked(true);
            }
        });

        // Medical history rows are asked for only when the student has a medical condition.
        sgMedicalcondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                showMedicalTable(checkedId == R.id.rb_yes_medHistory);
            }
        });
        // Set after the listener is attached, so a change to this button hides the table through
        // the listener.
        rb_no_medHistory.setChecked(true);
        // A RadioGroup calls its listener only on a change, so this explicit call makes sure the
        // table starts hidden even if no button changed.
        showMedicalTable(false);
    }

    /**
     * For example, yes with zero rows shows the empty table and the no-data text. Yes with two
     * rows shows only the table, and no hides both.
     */
    private void showMedicalTable(boolean hasCondition) {
        medicalHistory_table.setVisibility(hasCondition ? View.VISIBLE : View.GONE);
        txt_nodata.setVisibility(hasCondition && medHistoryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Whenever an address line changes, looks the address up and shows its map
     * and, where the card has one, its coordinates.
     */
    private void geocodeOnTyping(final AutoCompleteTextView address, final ImageView map, final EditText geoPoint) {
        // Only afterTextChanged is used. The other two callbacks are required by TextWatcher.
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit with text, including each keystroke, starts its own request. Clearing
                // the box sends nothing, so the old map and coordinates stay.
                if (s.toString().length() != 0) {
                    getLocationFromAddress(map, geoPoint, s.toString());
                }
            }
        });
    }

    /**
     * Geocodes address and, on success, writes "lat,lng" into geoPoint (when given) and loads a
     * map preview centred on it. Failures leave both as they are.
     */
    public void getLocationFromAddress(final ImageView imageView, final EditText geoPoint, final String address) {
        // Records the address before enqueueing. If "Main" is typed after "Ma", a late reply for
        // "Ma" no longer matches the map's latest entry and is dropped.
        latestAddresses.put(imageView, address);
        SmartSchoolApp.getInstance().getLocationAPI().getLatLongFromAddress(address, "YOUR_GOOGLE_MAPS_API_KEY").enqueue(new Callback<GetLatLngFromAddressResponse>() {
            @Override
            public void onResponse(Call<GetLatLngFromAddressResponse> call, Response<GetLatLngFromAddressResponse> response) {
                // Replies can arrive in any order, so only the reply for the last address typed
                // into this map's box is applied.
                if (!address.equals(latestAddresses.get(imageView))) {
                    return;
                }
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        List<GetLatLngFromAddressResponse.ResultsBean> results = response.body().getResults();
                        // Only the first result is used, and only when it has both geometry and a
                        // location, so an empty result list changes nothing.
                        if (results != null && results.size() > 0 && results.get(0).getGeometry() != null
                                && results.get(0).getGeometry().getLocation() != null) {
                            GetLatLngFromAddressResponse.ResultsBean.GeometryBean.LocationBean location = results.get(0).getGeometry().getLocation();
                            if (geoPoint != null) {
                                // Written as latitude, comma, longitude with no space, for example
                                // 43.65,-79.38. readAddress later saves this text with the
                                // address.
                                geoPoint.setText(location.getLat() + "," + location.getLng());
                            }
                            // The preview is redrawn at the same 600 by 150 size as the first one,
                            // centred on the geocoded point.
                            Glide.with(AddStudentActivity.this).load(MapImageUrl(600, 150, location.getLat(), location.getLng())).into(imageView);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply is printed and the map and coordinates
                    // are left as they were.
                    e.printStackTrace();
                }
            }

            // A failed request leaves the preview and coordinates as they were.
            @Override
            public void onFailure(Call<GetLatLngFromAddressResponse> call, Throwable t) {
            }
        });
    }

    /**
     * ButterKnife sends only the ids listed here to onViewClicked. A view whose id is not listed
     * never reaches the switch below, even if it has a case.
     */
    @OnClick({R.id.card_profile_info, R.id.card_ferderal_info, R.id.card_SchoolBoard_info, R.id.card_Other_id, R.id.card_state_info,
            R.id.et_dob, R.id.et_fi_dOE, R.id.et_SB_DOI, R.id.et_SB_DOE, R.id.et_state_DOI, R.id.et_state_dOE, R.id.et__fi_DOI,
            R.id.et_date_of_joining, R.id.student_profile_pic, R.id.linaer_capture_image, R.id.btn_edit, R.id.btn_next,
            R.id.card_emergency_contact, R.id.card_medical_history_student, R.id.tv_stuec_relation, R.id.tv_p1_relation,
            R.id.tv_p1_tittle, R.id.tv_fi_id_type, R.id.tv_SB_id_type, R.id.tv_state_id_type, R.id.tv_prnt1_title,
            R.id.tv_prnt2_title, R.id.tv_EC_title, R.id.tv_ConInfo_tittle, R.id.tv__p1_bloodgroup, R.id.tv_gender,
            R.id.tv_prnt1_gender, R.id.tv_prnt2_gender, R.id.tv_EC_gender, R.id.tv_primarycontact, R.id.tv_p2_relation,
            R.id.btn_ec_previous, R.id.btn_ec_next, R.id.card_achivements, R.id.btn_sa_previous, R.id.btn_sa_next,
            R.id.card_parent_info, R.id.father_profile_pic, R.id.linaer_capture_father_image, R.id.btn_father_pic_edit,
            R.id.mother_profile_pic, R.id.linaer_capture_mother_image, R.id.btn_mother_pic_edit, R.id.btn_pi_previous,
            R.id.btn_pi_next, R.id.et_ec_dob, R.id.card_past_info_contact, R.id.btn_psi_previous, R.id.btn_psi_next,
            R.id.card_physician_contact, R.id.btn_pci_previous, R.id.btn_pci_next, R.id.card_feedback, R.id.btn_fb_previous,
            R.id.btn_btn_OTHER_next, R.id.btn_OTHER_previous, R.id.btn_state_previous, R.id.btn_state_next, R.id.btn_fb_next,
            R.id.txt_profile_attachment, R.id.txt_parent_attachment, R.id.txt_ec_attachment, R.id.txt_past_school_attachment,
            R.id.txt_other_attachments, R.id.btn_add_allergy, R.id.txt_student_profile_remove, R.id.txt_prnt1_profile_remove,
            R.id.txt_prnt2_profile_remove, R.id.add_more_otheridentification, R.id.btn_mhis_next, R.id.btn_mhis_previous,
            R.id.btn_fi_previous, R.id.btn_SB_previous, R.id.btn_SB_next, R.id.btn_fi_next})
    public void onViewClicked(View view) {
        // Clicks fall into groups: card heads toggle sections, date fields open pickers, picture
        // views start the camera, Next and Previous move between cards, and the rest open
        // dropdowns, dialogs or file pickers.
        switch (view.getId()) {
            case R.id.card_profile_info:
                toggleSection(PROFILE);
                break;
            case R.id.card_parent_info:
                toggleSection(PARENTS);
                break;
            case R.id.card_emergency_contact:
                toggleSection(EMERGENCY);
                break;
            case R.id.card_past_info_contact:
                toggleSection(PAST_SCHOOL);
                break;
            case R.id.card_physician_contact:
                toggleSection(PHYSICIAN);
                break;
            case R.id.card_medical_history_student:
                toggleSection(MEDICAL);
                break;
            case R.id.card_achivements:
                toggleSection(ACHIEVEMENTS);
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

            // setDate gets true for the birth dates and for every issue date, and false only for
            // the joining date.
            case R.id.et_dob:
                setDate(etDob, true);
                break;
            case R.id.et_date_of_joining:
                setDate(etJoiningDate, false);
                break;
            case R.id.et_ec_dob:
                setDate(etEcDob, true);
                break;
            case R.id.et__fi_DOI:
                setDate(etfiDOI, true);
                break;
            case R.id.et_fi_dOE:
                // The expiry picker receives the matching issue date as typed, which is the empty
                // string when no issue date has been picked yet.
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

            // The picture, the capture area and the edit button all start the camera for the same
            // target.
            case R.id.student_profile_pic:
            case R.id.linaer_capture_image:
            case R.id.btn_edit:
                cameraIntent(PIC_STUDENT);
                break;
            case R.id.father_profile_pic:
            case R.id.linaer_capture_father_image:
            case R.id.btn_father_pic_edit:
                cameraIntent(PIC_PARENT1);
                break;
            case R.id.mother_profile_pic:
            case R.id.linaer_capture_mother_image:
            case R.id.btn_mother_pic_edit:
                cameraIntent(PIC_PARENT2);
                break;
            // Clearing the path is enough: showPictures then shows the placeholder and hides this
            // link, and collectValues saves the empty path as the profile picture.
            case R.id.txt_student_profile_remove:
                picturePaths[PIC_STUDENT] = "";
                showPictures();
                break;
            case R.id.txt_prnt1_profile_remove:
                picturePaths[PIC_PARENT1] = "";
                showPictures();
                break;
            case R.id.txt_prnt2_profile_remove:
                picturePaths[PIC_PARENT2] = "";
                showPictures();
                break;

            // Only profile, parents, emergency contact and medical history check their fields
            // before moving on. The other Next buttons open the next card directly.
            case R.id.btn_next:
                if (validateProfile()) {
                    openSection(PARENTS);
                }
                break;
            case R.id.btn_pi_previous:
                openSection(PROFILE);
                break;
            case R.id.btn_pi_next:
                if (validateParents()) {
                    openSection(EMERGENCY);
                }
                break;
            case R.id.btn_ec_previous:
                openSection(PARENTS);
                break;
            case R.id.btn_ec_next:
                // The emergency card checks only that any e-mail typed is an address. Its name and
                // phone may be left empty.
                if (validateEmail(etEcEmail, EMERGENCY)) {
                    openSection(PAST_SCHOOL);
                }
                break;
            case R.id.btn_psi_previous:
                openSection(EMERGENCY);
                break;
            case R.id.btn_psi_next:
                openSection(PHYSICIAN);
                break;
            case R.id.btn_pci_previous:
                openSection(PAST_SCHOOL);
                break;
            case R.id.btn_pci_next:
                openSection(MEDICAL);
                break;
            case R.id.btn_mhis_previous:
                openSection(PHYSICIAN);
                break;
            case R.id.btn_mhis_next:
                if (validateMedical()) {
                    openSection(ACHIEVEMENTS);
                }
                break;
            case R.id.btn_sa_previous:
                openSection(MEDICAL);
                break;
            case R.id.btn_sa_next:
                openSection(FEDERAL);
                break;
            case R.id.btn_fi_previous:
                openSection(ACHIEVEMENTS);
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
            case R.id.btn_btn_OTHER_next:
                openSection(FEEDBACK);
                break;
            case R.id.btn_fb_previous:
                openSection(OTHER);
                break;
            case R.id.btn_fb_next:
                // The last card has no following card, so its Next saves instead.
                submit();
                break;

            case R.id.btn_add_allergy:
                showMedicalDialog();
                break;
            case R.id.add_more_otheridentification:
                // Adds a blank row to fill in. Blank rows are sent as they are, since submit does
                // not check this card.
                otherIdentifactionAdapter.addSingleItem(new StudentCompleteDetailsBean.OtherIdentifications());
                break;

            case R.id.txt_profile_attachment:
                // Every attachment list opens the same picker. Only the request code tells
                // onActivityResult which list gets the files.
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_PROFILE_FILES);
                break;
            case R.id.txt_parent_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_PARENT_FILES);
                break;
            case R.id.txt_ec_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_EC_FILES);
                break;
            case R.id.txt_past_school_attachment:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_PAST_SCHOOL_FILES);
                break;
            case R.id.txt_other_attachments:
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_OTHER_FILES);
                break;

            case R.id.tv_fi_id_type:
                // A new popup is made for each tap and stored in the shared listPopupWindow field
                // before the three ID type lists use it.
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

            case R.id.tv_p1_tittle:
                // The student's title uses its own list, which adds Master, while parents, the
                // emergency contact and the physician use TITLES.
                showDropDown(tv_p1_tittle, STUDENT_TITLES);
                break;
            case R.id.tv_prnt1_title:
                showDropDown(tv_prnt1_title, TITLES);
                break;
            case R.id.tv_prnt2_title:
                showDropDown(tv_prnt2_title, TITLES);
                break;
            case R.id.tv_EC_title:
                showDropDown(tv_EC_title, TITLES);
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
            case R.id.tv_prnt1_gender:
                showDropDown(tv_prnt1_gender, GENDERS);
                break;
            case R.id.tv_prnt2_gender:
                showDropDown(tv_prnt2_gender, GENDERS);
                break;
            case R.id.tv_EC_gender:
                showDropDown(tv_EC_gender, GENDERS);
                break;
            case R.id.tv_p1_relation:
                showDropDown(tv_p1_relation, PARENT_RELATIONS);
                break;
            case R.id.tv_p2_relation:
                showDropDown(tv_p2_relation, PARENT_RELATIONS);
                break;
            case R.id.tv_stuec_relation:
                showDropDown(tv_stuec_relation, RELATIONS);
                break;
            case R.id.tv_primarycontact:
                showDropDown(tv_primarycontact, PRIMARY_CONTACTS);
                break;
        }
    }

    /**
     * These lists hold the values offered by the dropdowns, and the chosen string is saved
     * unchanged through text().
     */
    private static final List<String> STUDENT_TITLES = Arrays.asList("Master", "Miss", "Mr", "Ms");
    private static final List<String> PARENT_RELATIONS = Arrays.asList("Father", "Mother", "Guardian");
    private static final List<String> RELATIONS = Arrays.asList("Grandfather", "Grandmother", "Uncle", "Aunt", "Brother", "Sister", "Guardian", "Other");
    /**
     * Who the school calls first: the first parent, the second, or the emergency contact.
     */
    private static final List<String> PRIMARY_CONTACTS = Arrays.asList("PARENT1", "PARENT2", "GUARDIAN");

    /**
     * Asks for a new medical history row in the dialog the rows are edited with. The row is added
     * only once its source, symptom and instructions are all filled.
     */
    private void showMedicalDialog() {
        // The dialog is built anew for each row, so its fields always start empty with Allergy
        // selected.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so a back press or an outside tap does not close it. Only Cancel or a
        // valid Add does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.raw_medical_condition_dialog);

        final EditText etSource = (EditText) dialog.findViewById(R.id.et_source_medical);
        final EditText etSymptom = (EditText) dialog.findViewById(R.id.et_symptoms);
        final EditText etInstructions = (EditText) dialog.findViewById(R.id.et_instructions);
        final RadioButton rbAllergy = (RadioButton) dialog.findViewById(R.id.rb_allergy);
        rbAllergy.setChecked(true);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_add_medical);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_update_add_medical);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean filled = true;
                // All three fields are checked before the method returns, so every empty one gets
                // its mark. Focus ends on the last empty field in the order symptom, source,
                // instructions; for example, source and instructions empty leaves focus on
                // instructions.
                for (EditText field : new EditText[]{etSymptom, etSource, etInstructions}) {
                    if (field.getText().toString().trim().isEmpty()) {
                        field.setError("Empty");
                        field.requestFocus();
                        filled = false;
                    }
                }
                if (!filled) {
                    return;
                }
                StudentMedHistory row = new StudentMedHistory();
                // The type is stored as the localized string. collectValues compares it with the
                // same string ignoring case, so any row that is not an allergy goes into the other
                // conditions.
                row.setType(getString(rbAllergy.isChecked() ? R.string.allergy : R.string.other));
                row.setSource(etSource.getText().toString().trim());
                row.setSymptom(etSymptom.getText().toString().trim());
                row.setInstructions(etInstructions.getText().toString().trim());
                List<StudentMedHistory> rows = new ArrayList<>();
                rows.add(row);
                // addItem takes a list, so the single row is wrapped in a one-element list.
                medHistoryAdapter.addItem(rows);
                // The table now has at least one row, so this hides the no-data text and keeps the
                // table shown.
                showMedicalTable(true);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sets a fixed window of 800 by 600 pixels, whatever the screen's density.
        dialog.getWindow().setLayout(800, 600);
        dialog.show();
    }

    /**
     * Checks the profile card from top to bottom and stops at the first problem, which it marks on
     * its field.
     */
    private boolean validateProfile() {
        // The checks run in form order: first name, last name, birth date, gender, e-mail,
        // address. Only the first failure is reported.
        if (etFirstName.getText().toString().trim().isEmpty()) {
            return fail(etFirstName, PROFILE, getString(R.string.field_required));
        } else if (etLastName.getText().toString().trim().isEmpty()) {
            return fail(etLastName, PROFILE, getString(R.string.field_required));
        } else if (etDob.getText().toString().trim().isEmpty()) {
            // The birth date fails with a toast and the gender with an error on its text view.
            // Both reopen the profile card so the problem can be seen.
            Toast.makeText(this, getString(R.string.please_select_dob), Toast.LENGTH_SHORT).show();
            openSection(PROFILE);
            return false;
        } else if (tv_gender.getText().toString().trim().isEmpty()) {
            tv_gender.setError(getString(R.string.field_required));
            openSection(PROFILE);
            return false;
        } else if (!validateEmail(etEmail, PROFILE)) {
            return false;
        } else if (etAddress.getText().toString().trim().isEmpty()) {
            return fail(etAddress, PROFILE, getString(R.string.field_required));
        }
        return true;
    }

    /**
     * The first parent's name and a way to reach them are required. Any e-mail typed must be an
     * address.
     */
    private boolean validateParents() {
        // Only the first parent's first name, last name and phone are required. The second parent
        // is wholly optional except that a typed e-mail must be an address.
        if (etPiFatherFirstName.getText().toString().trim().isEmpty()) {
            return fail(etPiFatherFirstName, PARENTS, getString(R.string.field_required));
        } else if (etPiFatherLastName.getText().toString().trim().isEmpty()) {
            return fail(etPiFatherLastName, PARENTS, getString(R.string.field_required));
        } else if (etPiFatherPhone.getText().toString().trim().isEmpty()) {
            return fail(etPiFatherPhone, PARENTS, getString(R.string.field_required));
        } else if (!validateEmail(etPiFatherEmailAddress, PARENTS)) {
            return false;
        } else if (!validateEmail(etPiMotherEmailAddress, PARENTS)) {
            return false;
        }
        return true;
    }

    /**
     * A student marked as having a medical condition needs at least one row.
     */
    private boolean validateMedical() {
        // Choosing no passes whatever rows exist, and collectValues then sends empty lists.
        if (rb_yes_medHistory.isChecked() && medHistoryAdapter.getItemCount() == 0) {
            openSection(MEDICAL);
            Toast.makeText(this, getString(R.string.field_required), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * An optional e-mail may be left empty, but what is typed must be an address.
     */
    private boolean validateEmail(EditText email, int section) {
        if (!email.getText().toString().trim().isEmpty() && !isValidEmaillId(email.getText().toString())) {
            return fail(email, section, getString(R.string.invalid_email));
        }
        return true;
    }

    /**
     * The card is opened before the error is set and focus requested, so the marked field is on
     * screen. It always returns false so callers can return its result directly.
     */
    private boolean fail(EditText field, int section, String message) {
        openSection(section);
        field.setError(message);
        field.requestFocus();
        return false;
    }

    /**
     * Checks every card again, since the cards can be opened out of order, then saves.
     */
    private void submit() {
        // Short-circuits at the first card that fails, which is reopened and marked. Nothing is
        // collected or sent until all four pass.
        if (!validateProfile() || !validateParents() || !validateEmail(etEcEmail, EMERGENCY) || !validateMedical()) {
            return;
        }
        // Collecting must come first because save sends studentDetails exactly as collectValues
        // leaves it.
        collectValues();
        save();
    }

    /**
     * Copies the whole form into studentDetails.
     */
    private void collectValues() {
        // Without a signed-in admin the school id and the creator or updater fields are left as
        // they already are in studentDetails.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin != null) {
            studentDetails.setSchoolId(admin.getSchoolId());
            // A new student gets the admin's school year as the year of admission and a creator
            // stamp. An edit sets only the updater, so the created fields keep the server's
            // values.
            if (!isEdit) {
                studentDetails.setYearOfAdmission(admin.getSchoolYear());
                studentDetails.setCreatedBy(admin.getEmailId());
                studentDetails.setCreatedOn(Utility.getCurrentDate());
            } else {
                studentDetails.setUpdatedBy(admin.getEmailId());
                studentDetails.setUpdatedOn(Utility.getCurrentDate());
            }
        }
        if (isEdit) {
            // When editing, the id comes from the list entry, so the disabled field cannot change
            // which student is updated.
            studentDetails.setStudentId(bean.getStudentId());
        } else {
            studentDetails.setStudentId(text(etStudentId));
        }
        studentDetails.setTitle(text(tv_p1_tittle));
        studentDetails.setFirstName(text(etFirstName));
        studentDetails.setLastName(text(etLastName));
        studentDetails.setDob(text(etDob));
        studentDetails.setGender(text(tv_gender));
        studentDetails.setBloodGroup(text(tv__p1_bloodgroup));
        studentDetails.setEmailId(text(etEmail));
        studentDetails.setDateOfJoining(text(etJoiningDate));
        studentDetails.setBirthPlace(text(etBirthPalace));
        studentDetails.setNationality(text(etNationality));
        studentDetails.setMotherTongue(text(etMotherTounge));
        studentDetails.setReligion(text(etReligion));
        studentDetails.setPrimaryContact(text(tv_primarycontact));
        // An empty path is saved as the empty string, which is how a removed or never-taken
        // picture is sent.
        studentDetails.setProfilePic(picturePaths[PIC_STUDENT]);
        studentDetails.setRequiresTransportation(chkTransportation.isChecked());

        AddressBean address = readAddress(etAddress, etAddressLineTwo, etAddressLineThree, etCityAddress, etState,
                etDistrict, etCountry, etPin, etGeopoint);
        // Set after readAddress, so the checkbox value is the one sent.
        address.setPrimaryAddress(cbIsprimary.isChecked());
        studentDetails.setAddress(address);
        studentDetails.setFiles(attachedFiles(profileAttachmentAdapter));

        // The server's parent object is reused when there is one, so its fields that this form
        // does not show are sent back unchanged.
        ParentDetailsBean parent1 = studentDetails.getParent1() != null ? studentDetails.getParent1() : new ParentDetailsBean();
        parent1.setTitle(text(tv_prnt1_title));
        parent1.setFirstName(text(etPiFatherFirstName));
        parent1.setLastName(text(etPiFatherLastName));
        parent1.setGender(text(tv_prnt1_gender));
        parent1.setRelation(text(tv_p1_relation));
        parent1.setOccupation(text(etPiFatherOccuption));
        parent1.setPhoneNo(text(etPiFatherPhone));
        parent1.setCountryPhoneCode(countryCodePiFather.getSelectedCountryCodeWithPlus());
        parent1.setEmailId(text(etPiFatherEmailAddress));
        parent1.setProfilePic(picturePaths[PIC_PARENT1]);
        parent1.setGrantAccessToStudentInfo(chk_access_studentinfo_p1.isChecked());
        parent1.setAddress(readAddress(etprnt1_address, et_prnt1_address_line_2, et_prnt1_address_line_3, et_prnt1_city_address,
                et_prnt1_state, et_prnt1_district, et_prnt1_country, et_prnt1_pin, et_prnt1_geopoint));
        parent1.setFiles(attachedFiles(parentAttachmentAdapter));
        studentDetails.setParent1(parent1);
        // The land line goes with the student, as the family's home number.
        studentDetails.setPhoneNo(text(etpifather_lan_line));
        // The student's country code copies the first parent's picker, pairing with the land line
        // stored just above.
        studentDetails.setCountryPhoneCode(countryCodePiFather.getSelectedCountryCodeWithPlus());

        // The parent attachment list is stored only on the first parent. The second parent's files
        // keep whatever the reused object already held.
        ParentDetailsBean parent2 = studentDetails.getParent2() != null ? studentDetails.getParent2() : new ParentDetailsBean();
        parent2.setTitle(text(tv_prnt2_title));
        parent2.setFirstName(text(etPiMotherFirstName));
        parent2.setLastName(text(etPiMotherLastName));
        parent2.setGender(text(tv_prnt2_gender));
        parent2.setRelation(text(tv_p2_relation));
        parent2.setOccupation(text(etPiMotherOccuption));
        parent2.setPhoneNo(text(etPiMotherPhone));
        parent2.setCountryPhoneCode(countryCodePiMother.getSelectedCountryCodeWithPlus());
        parent2.setEmailId(text(etPiMotherEmailAddress));
        parent2.setProfilePic(picturePaths[PIC_PARENT2]);
        parent2.setGrantAccessToStudentInfo(chk_access_studentinfo_p2.isChecked());
        parent2.setAddress(readAddress(etprnt2_address, et_prnt2_address_line_2, et_prnt2_address_line_3, et_prnt2_city_address,
                et_prnt2_state, et_prnt2_district, et_prnt2_country, et_prnt2_pin, et_prnt2_geopoint));
        studentDetails.setParent2(parent2);

        // The guardian gets no profile picture here. A reused server object keeps the picture it
        // had.
        ParentDetailsBean guardian = studentDetails.getGuardian() != null ? studentDetails.getGuardian() : new ParentDetailsBean();
        guardian.setTitle(text(tv_EC_title));
        guardian.setFirstName(text(etEcFirstName));
        guardian.setLastName(text(etEcLastName));
        guardian.setGender(text(tv_EC_gender));
        guardian.setRelation(text(tv_stuec_relation));
        guardian.setDob(text(etEcDob));
        guardian.setEducation(text(etEcEducation));
        guardian.setOccupation(text(etEcOccupation));
        guardian.setPhoneNo(text(etEcPhone));
        guardian.setCountryPhoneCode(countryCodeEc.getSelectedCountryCodeWithPlus());
        guardian.setEmailId(text(etEcEmail));
        guardian.setGrantAccessToStudentInfo(chk_access_studentinfo_g1.isChecked());
        guardian.setAddress(readAddress(etEcAddress, et_emger_address_line_2, et_emger_address_line_3, et_emger_city,
                et_ec_state, et_ec_district, et_emger_country, et_emger_pin_code, et_ec_geopoint));
        guardian.setFiles(attachedFiles(ecAttachmentAdapter));
        studentDetails.setGuardian(guardian);

        StudentCompleteDetailsBean.PastSchoolDetailsBean pastSchool = studentDetails.getPastSchoolDetails() != null
                ? studentDetails.getPastSchoolDetails() : new StudentCompleteDetailsBean.PastSchoolDetailsBean();
        pastSchool.setSchoolName(text(etPsiSchoolName));
        pastSchool.setYearOfPassing(text(etPsiPassingYear));
        pastSchool.setGradeId(text(etPsiGrade));
        pastSchool.setClassId(text(etPsiClass));
        AddressBean pastAddress = pastSchool.getAddress() != null ? pastSchool.getAddress() : new AddressBean();
        pastAddress.setAddressLine1(text(etPsiAddress));
        pastSchool.setAddress(pastAddress);
        pastSchool.setFiles(attachedFiles(pastSchoolAttachmentAdapter));
        studentDetails.setPastSchoolDetails(pastSchool);

        // A fresh bean, so unlike the parents only the fields set on this card are sent for the
        // physician.
        PhysicianDetailsBean physician = new PhysicianDetailsBean();
        physician.setTitle(text(tv_ConInfo_tittle));
        physician.setFirstName(text(etPciFirstName));
        physician.setLastName(text(etPciLastName));
        physician.setPhone(text(etPciPhoneNumber));
        physician.setFax(text(etPciFaxNumber));
        physician.setAddress(readAddress(etPciAddress, etphysaddress_line_2, etphysaddress_line_3, etphys_city,
                et_phys_state, et_phys_district, etphys_country, etphyspin_code, et_phys_geopoint));
        studentDetails.setPhysicianDetails(physician);

        // The rows go back into the profile's two lists by their type.
        List<MedicalInfoBean> allergies = new ArrayList<>();
        List<MedicalInfoBean> others = new ArrayList<>();
        if (rb_yes_medHistory.isChecked()) {
            for (StudentMedHistory row : medHistoryAdapter.getBeans()) {
                MedicalInfoBean info = new MedicalInfoBean();
                info.setSource(row.getSource());
                info.setSymptom(row.getSymptom());
                info.setInstructions(row.getInstructions());
                if (getString(R.string.allergy).equalsIgnoreCase(row.getType())) {
                    allergies.add(info);
                } else {
                    others.add(info);
                }
            }
        }
        studentDetails.setStudentWithMedicalCondition(rb_yes_medHistory.isChecked());
        studentDetails.setAllergies(allergies);
        studentDetails.setOtherMedicalConditions(others);

        // A copy of the adapter's items, so later changes in the list do not alter the bean that
        // is being sent.
        studentDetails.setCertificates(new ArrayList<>(achievementsAdapter.getItem()));

        // The three identification beans are created fresh, so each is made only from its card's
        // five fields.
        StudentCompleteDetailsBean.FederalIdentification federal = new StudentCompleteDetailsBean.FederalIdentification();
        federal.setIdType(text(tv_fi_id_type));
        federal.setIdNumber(text(etfiIdnumber));
        federal.setIssueBy(text(etfiissueby));
        federal.setDateOfIssue(text(etfiDOI));
        federal.setDateOfExpiry(text(etfidOE));
        studentDetails.setFederalIdentification(federal);

        StudentCompleteDetailsBean.SchoolBoardIdentifications schoolBoard = new StudentCompleteDetailsBean.SchoolBoardIdentifications();
        schoolBoard.setIdType(text(tv_SB_id_type));
        schoolBoard.setIdNumber(text(etsbIdnumber));
        schoolBoard.setIssueBy(text(sbiissubyet));
        schoolBoard.setDateOfIssue(text(etSBDOI));
        schoolBoard.setDateOfExpiry(text(etSBDOE));
        studentDetails.setSchoolBoardIdentification(schoolBoard);

        StudentCompleteDetailsBean.StateIdentifications state = new StudentCompleteDetailsBean.StateIdentifications();
        state.setIdType(text(tv_state_id_type));
        state.setIdNumber(text(etsIdnumber));
        state.setIssueBy(text(etsissueby));
        state.setDateOfIssue(text(etstateDOI));
        state.setDateOfExpiry(text(etstatedOE));
        studentDetails.setStateIdentification(state);

        // Copies the adapter's rows into a new list, including any blank rows added with the
        // add-more button.
        studentDetails.setOtherIdentifications(new ArrayList<>(otherIdentifactionAdapter.getotheridentificationdata()));

        // A fresh notes bean holding only the two feedback comments.
        NotesBean notes = new NotesBean();
        notes.setTransportationCounselor(text(etFbTrasportationComment));
        notes.setSchoolCounselor(text(etFbSchoolComment));
        studentDetails.setNotes(notes);
    }

    /**
     * Fills the form from the server's profile.
     */
    private void setValues(StudentCompleteDetailsBean details) {
        // Kept as the object collectValues writes into, so fields without a view survive an
        // update.
        studentDetails = details;
        etStudentId.setText(details.getStudentId());
        tv_p1_tittle.setText(details.getTitle());
        etFirstName.setText(details.getFirstName());
        etLastName.setText(details.getLastName());
        etDob.setText(details.getDob());
        tv_gender.setText(details.getGender());
        tv__p1_bloodgroup.setText(details.getBloodGroup());
        etEmail.setText(details.getEmailId());
        etJoiningDate.setText(details.getDateOfJoining());
        etBirthPalace.setText(details.getBirthPlace());
        etNationality.setText(details.getNationality());
        etMotherTounge.setText(details.getMotherTongue());
        etReligion.setText(details.getReligion());
        // An empty primary contact from the server leaves the default set in initForm.
        if (details.getPrimaryContact() != null && !details.getPrimaryContact().isEmpty()) {
            tv_primarycontact.setText(details.getPrimaryContact());
        }
        chkTransportation.setChecked(details.isRequiresTransportation());
        writeAddress(details.getAddress(), etAddress, etAddressLineTwo, etAddressLineThree, etCityAddress, etState,
                etDistrict, etCountry, etPin, etGeopoint);
        if (details.getAddress() != null) {
            cbIsprimary.setChecked(details.getAddress().isPrimaryAddress());
        }
        showFiles(profileAttachmentAdapter, details.getFiles());
        // Paths are normalised to the empty string, which showPicture treats the same as no
        // picture.
        picturePaths[PIC_STUDENT] = details.getProfilePic() != null ? details.getProfilePic() : "";

        ParentDetailsBean parent1 = details.getParent1();
        if (parent1 != null) {
            tv_prnt1_title.setText(parent1.getTitle());
            etPiFatherFirstName.setText(parent1.getFirstName());
            etPiFatherLastName.setText(parent1.getLastName());
            tv_prnt1_gender.setText(parent1.getGender());
            // A missing relation keeps the default Father, and below Mother for the second parent,
            // set in initForm.
            if (parent1.getRelation() != null && !parent1.getRelation().isEmpty()) {
                tv_p1_relation.setText(parent1.getRelation());
            }
            etPiFatherOccuption.setText(parent1.getOccupation());
            etPiFatherPhone.setText(parent1.getPhoneNo());
            setCountry(countryCodePiFather, parent1.getCountryPhoneCode());
            etPiFatherEmailAddress.setText(parent1.getEmailId());
            chk_access_studentinfo_p1.setChecked(parent1.isGrantAccessToStudentInfo());
            writeAddress(parent1.getAddress(), etprnt1_address, et_prnt1_address_line_2, et_prnt1_address_line_3,
                    et_prnt1_city_address, et_prnt1_state, et_prnt1_district, et_prnt1_country, et_prnt1_pin, et_prnt1_geopoint);
            showFiles(parentAttachmentAdapter, parent1.getFiles());
            picturePaths[PIC_PARENT1] = parent1.getProfilePic() != null ? parent1.getProfilePic() : "";
        }
        // Set whether or not the first parent exists, because the land line is stored on the
        // student.
        etpifather_lan_line.setText(details.getPhoneNo());

        ParentDetailsBean parent2 = details.getParent2();
        if (parent2 != null) {
            tv_prnt2_title.setText(parent2.getTitle());
            etPiMotherFirstName.setText(parent2.getFirstName());
            etPiMotherLastName.setText(parent2.getLastName());
            tv_prnt2_gender.setText(parent2.getGender());
            if (parent2.getRelation() != null && !parent2.getRelation().isEmpty()) {
                tv_p2_relation.setText(parent2.getRelation());
            }
            etPiMotherOccuption.setText(parent2.getOccupation());
            etPiMotherPhone.setText(parent2.getPhoneNo());
            setCountry(countryCodePiMother, parent2.getCountryPhoneCode());
            etPiMotherEmailAddress.setText(parent2.getEmailId());
            chk_access_studentinfo_p2.setChecked(parent2.isGrantAccessToStudentInfo());
            writeAddress(parent2.getAddress(), etprnt2_address, et_prnt2_address_line_2, et_prnt2_address_line_3,
                    et_prnt2_city_address, et_prnt2_state, et_prnt2_district, et_prnt2_country, et_prnt2_pin, et_prnt2_geopoint);
            // The second parent's picture is restored. There is no attachment list for the second
            // parent to fill.
            picturePaths[PIC_PARENT2] = parent2.getProfilePic() != null ? parent2.getProfilePic() : "";
        }

        ParentDetailsBean guardian = details.getGuardian();
        if (guardian != null) {
            tv_EC_title.setText(guardian.getTitle());
            etEcFirstName.setText(guardian.getFirstName());
            etEcLastName.setText(guardian.getLastName());
            tv_EC_gender.setText(guardian.getGender());
            // Unlike the parents' relations, the guardian's relation is written even when it is
            // null or empty, since there is no default for it.
            tv_stuec_relation.setText(guardian.getRelation());
            etEcDob.setText(guardian.getDob());
            etEcEducation.setText(guardian.getEducation());
            etEcOccupation.setText(guardian.getOccupation());
            etEcPhone.setText(guardian.getPhoneNo());
            setCountry(countryCodeEc, guardian.getCountryPhoneCode());
            etEcEmail.setText(guardian.getEmailId());
            chk_access_studentinfo_g1.setChecked(guardian.isGrantAccessToStudentInfo());
            writeAddress(guardian.getAddress(), etEcAddress, et_emger_address_line_2, et_emger_address_line_3,
                    et_emger_city, et_ec_state, et_ec_district, et_emger_country, et_emger_pin_code, et_ec_geopoint);
            showFiles(ecAttachmentAdapter, guardian.getFiles());
        }

        StudentCompleteDetailsBean.PastSchoolDetailsBean pastSchool = details.getPastSchoolDetails();
        if (pastSchool != null) {
            etPsiSchoolName.setText(pastSchool.getSchoolName());
            etPsiPassingYear.setText(pastSchool.getYearOfPassing());
            etPsiGrade.setText(pastSchool.getGradeId());
            etPsiClass.setText(pastSchool.getClassId());
            if (pastSchool.getAddress() != null) {
                // Only the first address line is shown for the past school, matching the one line
                // collectValues writes.
                etPsiAddress.setText(pastSchool.getAddress().getAddressLine1());
            }
            showFiles(pastSchoolAttachmentAdapter, pastSchool.getFiles());
        }

        PhysicianDetailsBean physician = details.getPhysicianDetails();
        if (physician != null) {
            tv_ConInfo_tittle.setText(physician.getTitle());
            etPciFirstName.setText(physician.getFirstName());
            etPciLastName.setText(physician.getLastName());
            etPciPhoneNumber.setText(physician.getPhone());
            etPciFaxNumber.setText(physician.getFax());
            writeAddress(physician.getAddress(), etPciAddress, etphysaddress_line_2, etphysaddress_line_3, etphys_city,
                    et_phys_state, et_phys_district, etphys_country, etphyspin_code, et_phys_geopoint);
        }

        // Both profile lists are merged into one table, allergies first, each row tagged with the
        // localized type string collectValues later splits on.
        List<StudentMedHistory> rows = new ArrayList<>();
        if (details.getAllergies() != null) {
            for (MedicalInfoBean info : details.getAllergies()) {
                rows.add(medHistoryRow(getString(R.string.allergy), info));
            }
        }
        if (details.getOtherMedicalConditions() != null) {
            for (MedicalInfoBean info : details.getOtherMedicalConditions()) {
                rows.add(medHistoryRow(getString(R.string.other), info));
            }
        }
        medHistoryAdapter.addItem(rows);
        // Yes is chosen if the server says so or if any rows came back. For example, a false flag
        // with one allergy still shows yes and the table.
        if (details.isStudentWithMedicalCondition() || !rows.isEmpty()) {
            rb_yes_medHistory.setChecked(true);
        } else {
            rb_no_medHistory.setChecked(true);
        }
        // Called directly because the listener does not run when the chosen button is already
        // checked.
        showMedicalTable(rb_yes_medHistory.isChecked());

        if (details.getCertificates() != null) {
            // Copies the certificates into a new list before handing them to the adapter.
            achievementsAdapter.addItem(new ArrayList<>(details.getCertificates()));
        }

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
            sbiissubyet.setText(details.getSchoolBoardIdentification().getIssueBy());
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
            // These rows are shown and then read back with getotheridentificationdata on save.
            otherIdentifactionAdapter.addItem(details.getOtherIdentifications());
        }

        if (details.getNotes() != null) {
            etFbTrasportationComment.setText(details.getNotes().getTransportationCounselor());
            etFbSchoolComment.setText(details.getNotes().getSchoolCounselor());
        }
        // Pictures are drawn only after all three paths have been restored above.
        showPictures();
        // The QR code path comes with the list entry, not with the complete profile.
        showQrCode(bean.getQrCode());
    }

    /**
     * Builds a table row from a profile entry. The type passed in is what later sends it back to
     * the allergy list or the other list.
     */
    private StudentMedHistory medHistoryRow(String type, MedicalInfoBean info) {
        StudentMedHistory row = new StudentMedHistory();
        row.setType(type);
        row.setSource(info.getSource());
        row.setSymptom(info.getSymptom());
        row.setInstructions(info.getInstructions());
        return row;
    }

    /**
     * Redraws all three pictures from picturePaths. It is called after every change to a path and
     * after loading.
     */
    private void showPictures() {
        showPicture(picturePaths[PIC_STUDENT], studentProfilePic, txt_student_profile_remove);
        showPicture(picturePaths[PIC_PARENT1], fatherProfilePic, txt_prnt1_profile_remove);
        showPicture(picturePaths[PIC_PARENT2], motherProfilePic, txt_prnt2_profile_remove);
    }

    /**
     * A non-empty path is loaded from AppApi.BASE_URL followed by the path, with the session token
     * in an AuthToken header, and its remove link is shown.
     */
    private void showPicture(String path, ImageView imageView, TextView remove) {
        if (path != null && !path.isEmpty()) {
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + path, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(this).load(glideUrl).into(imageView);
            remove.setVisibility(View.VISIBLE);
        } else {
            // An empty or null path shows the no_image drawable and hides the remove link.
            Glide.with(this).load(R.drawable.no_image).into(imageView);
            remove.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the complete profile of the student being edited.
     */
    private void getProfile() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null || bean == null) {
            return;
        }
        // The loading child stays up until a reply or a failure switches to the form or the error
        // view.
        viewAnimator.setDisplayedChild(0);
        // Stored in profileCall so onDestroy can cancel it while it is still running.
        profileCall = SmartSchoolApp.getInstance().getApi().getStudentCompleteProfile(admin.getSchoolId(), bean.getStudentId());
        profileCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a false status. Its message, or
                        // no_data when there is none, is shown on the error view.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            setValues(response.body().getResult());
                            openSection(PROFILE);
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            txtError.setText(response.body().getMessage() != null ? response.body().getMessage() : getString(R.string.no_data));
                            viewAnimator.setDisplayedChild(2);
                        }
                    } else {
                        // The tag "student_profile" is the one onReload matches to call getProfile
                        // again.
                        APIError error = APIError.parseError(response, AddStudentActivity.this, "student_profile");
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
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                // A cancelled call is skipped so that a closing screen is not updated.
                if (!call.isCanceled()) {
                    txtError.setText("Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    /**
     * Registers a new student or updates the edited one. Success returns RESULT_OK to the list.
     */
    private void save() {
        // The progress and the locked button stay until a reply or a connection failure arrives.
        Utility.showProgress(this, getString(R.string.processing));
        Utility.lockButton(this, btnFbNext, true);
        // The same studentDetails goes to updateStudent when editing and to registerStudent when
        // adding.
        Call<GetStudentAcademicResponse> saveCall = isEdit
                ? SmartSchoolApp.getInstance().getApi().updateStudent(studentDetails)
                : SmartSchoolApp.getInstance().getApi().registerStudent(studentDetails);
        saveCall.enqueue(new Callback<GetStudentAcademicResponse>() {
            @Override
            public void onResponse(Call<GetStudentAcademicResponse> call, Response<GetStudentAcademicResponse> response) {
                // Progress is hidden and the button unlocked before the reply is read, so every
                // branch below leaves the form usable.
                Utility.hideProgress();
                Utility.lockButton(AddStudentActivity.this, btnFbNext, false);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddStudentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the caller to reload its list. finish closes the
                            // form only on a true status.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A false status keeps the form open with the server's message, so the
                            // user can change it and try again.
                            Utility.showSnackBar(btnFbNext, response.body().getMessage());
                        }
                    } else {
                        // The tag differs for update and register, but onReload sends both back
                        // through submit.
                        APIError error = APIError.parseError(response, AddStudentActivity.this, isEdit ? "student_update" : "student_register");
                        Utility.error(AddStudentActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(btnFbNext, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetStudentAcademicResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(AddStudentActivity.this, btnFbNext, false);
                    Utility.showSnackBar(btnFbNext, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * The full-size photo goes to a DCIM file named after the current date, shared with the camera
     * through the app's FileProvider. target says whose picture it is.
     */
    private void cameraIntent(int target) {
        // The target is saved before the camera starts, since the result arrives later in
        // onActivityResult.
        pictureTarget = target;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The name comes only from Utility.getCurrentDate, so two photos taken while it returns
        // the same text share one file.
        output = new File(dir, Utility.getCurrentDate() + ".jpeg");
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Lets the camera app write the photo to the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Uploads the photo and keeps its server path as the picture of the current target.
     */
    private void uploadPicture(String path) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        // Copied to a final local so the reply stores the path for the picture that was taken,
        // even if pictureTarget changes before it arrives.
        final int target = pictureTarget;
        Utility.showProgress(this, getString(R.string.processing));
        File file = new File(path);
        // The photo is sent as a multipart part named "file" with the file's own name, together
        // with the admin's school id.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        SmartSchoolApp.getInstance().getApi().upload(part, admin.getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(@NonNull Call<ImageUpload> call, @NonNull Response<ImageUpload> response) {
                Utility.hideProgress();
                try {
                    // Only a successful reply with a true status and a result replaces the path.
                    // Any other reply keeps the old picture.
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        picturePaths[target] = response.body().getResult().getFilePath();
                        showPictures();
                    } else if (response.isSuccessful()) {
                        Toast.makeText(AddStudentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        APIError error = APIError.parseError(response, AddStudentActivity.this, "student_upload");
                        Utility.error(AddStudentActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddStudentActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Toast.makeText(AddStudentActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every result other than RESULT_OK is ignored, so a cancelled camera or picker changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A result under code 285 carries the tag of a failed call in "api", and onReload replays
        // that call.
        if (requestCode == 285) {
            if (data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Uploads only if the camera actually wrote the file.
            if (output != null && output.exists()) {
                uploadPicture(output.getAbsolutePath());
            }
        } else if (data != null && data.getSerializableExtra("upload") != null) {
            // The file picker uploads the files and returns them under "upload".
            List<FilesBean> files = (List<FilesBean>) data.getSerializableExtra("upload");
            if (requestCode == REQUEST_PROFILE_FILES) {
                showFiles(profileAttachmentAdapter, files);
            } else if (requestCode == REQUEST_PARENT_FILES) {
                showFiles(parentAttachmentAdapter, files);
            } else if (requestCode == REQUEST_EC_FILES) {
                showFiles(ecAttachmentAdapter, files);
            } else if (requestCode == REQUEST_PAST_SCHOOL_FILES) {
                showFiles(pastSchoolAttachmentAdapter, files);
            } else if (requestCode == REQUEST_OTHER_FILES) {
                // Files picked for the other attachments go to achievementsAdapter and are saved
                // as certificates.
                showFiles(achievementsAdapter, files);
            }
        }
    }

    /**
     * The tags are the ones passed to APIError.parseError, so a renewed session repeats the call
     * that failed.
     */
    @Override
    public void onReload(String tag) {
        // A null tag does nothing, and so does any tag not matched below.
        if (tag == null) {
            return;
        }
        if (tag.equals("student_profile")) {
            getProfile();
        } else if (tag.equals("student_register") || tag.equals("student_update")) {
            // Register and update are both retried through submit, so the form is validated and
            // collected again before sending.
            submit();
        } else if (tag.equals("student_upload") && output != null) {
            // The retry uploads the same output file, but for whatever target pictureTarget holds
            // when it runs.
            uploadPicture(output.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // Hides any progress still showing so it does not outlive the screen, and cancels a
        // running profile load before the activity goes.
        Utility.hideProgress();
        if (profileCall != null) {
            profileCall.cancel();
        }
        super.onDestroy();
    }
}
