/*
 * Connects an AddTeacherActivity to the widgets in its inflated layout using ButterKnife helpers,
 * then detaches them again. The constructor looks up each widget by its resource id, casts it to
 * the declared widget type and stores it in a field of the activity, so the activity can read and
 * write those fields directly. Every widget that should react to taps gets a
 * DebouncingOnClickListener that forwards the tapped view to the activity's single onViewClicked
 * method. The binding keeps its own reference to each tapped view so that unbind can later remove
 * those listeners and null every activity field. Construction must happen after the layout is in
 * place, and unbind may run at most once per binding.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.add;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.hbb20.CountryCodePicker;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds the activity being bound plus one View per click-enabled widget. The activity pointer
 * doubles as a "still bound" flag: it is set at the start of construction and cleared on the first
 * unbind, and a second unbind throws because it finds it null. Create it only after the activity's
 * content view exists; otherwise the first required lookup throws and no binding is returned.
 */
public class AddTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the start of construction until unbind; unbind relies on this to detect a
   * repeated call and to reach the activity's fields once more before letting go.
   */
  private AddTeacherActivity target;

  /**
   * Each ...ClickView field keeps the raw View that received a click listener. It is needed
   * because unbind nulls the activity's typed fields first and then still has to reach the same
   * views to remove their listeners.
   */
  private View cardProfileInfoClickView;

  private View etDobClickView;

  private View etJoiningDateClickView;

  private View txtRemoveProfileClickView;

  private View linaerCaptureImageClickView;

  private View btnEditClickView;

  private View btnNextClickView;

  private View cardEmergencyContactClickView;

  private View tvEcRelationClickView;

  private View btnEcPreviousClickView;

  private View btnEcNextClickView;

  private View addMoreQualificationClickView;

  private View addMoreCertificatesClickView;

  private View cardQualificationClickView;

  private View btnQlPreviousClickView;

  private View btnQlNextClickView;

  private View addMoreExperienceClickView;

  private View cardExperienceClickView;

  private View btnExpPreviousClickView;

  private View btnExpNextClickView;

  private View cardCertificatesClickView;

  private View btnSaPreviousClickView;

  private View btnSaNextClickView;

  private View cardPhysicianContactClickView;

  private View btnPciPreviousClickView;

  private View btnPciNextClickView;

  private View cardFeedbackClickView;

  private View btnFbPreviousClickView;

  private View btnFbNextClickView;

  private View txtProfileAttachmentClickView;

  private View txtQulificationAttachmentClickView;

  private View txtExpAttachmentClickView;

  private View txtEcAttachmentClickView;

  private View cardFerderalInfoClickView;

  /**
   * The etfi..., etSB... and etstate... click views belong to EditText widgets, not buttons, so
   * taps on those text fields also reach onViewClicked. Their field names do not spell out their
   * resource ids, so check the lookup calls before renaming either side.
   */
  private View etfidOEClickView;

  private View etfiDOIClickView;

  private View tvFiIdTypeClickView;

  private View btnFiPreviousClickView;

  private View btnFiNextClickView;

  private View cardSchoolBoardInfoClickView;

  private View etSBDOEClickView;

  private View etSBDOIClickView;

  private View tvSBIdTypeClickView;

  private View btnSBPreviousClickView;

  private View btnSBNextClickView;

  private View cardStateIdentificationsClickView;

  private View etstatedOEClickView;

  private View etstateDOIClickView;

  private View tvStateIdTypeClickView;

  private View btnStatePreviousClickView;

  private View btnStateNextClickView;

  /**
   * Names such as btnOTHERprevious keep the capitals of the activity field and resource id they
   * stand for; the click view field name only needs to match the lookup that fills it and the
   * unbind lines that clear it.
   */
  private View btnOTHERpreviousClickView;

  private View btnOTHERnextClickView;

  private View cardOtherIdentificationsClickView;

  private View addMoreOtherIdentificationClickView;

  /**
   * The title, blood group, gender, role and status click views are TextViews that take taps, so
   * onViewClicked also handles these selector-like text fields alongside the navigation buttons.
   */
  private View tvP1TittleClickView;

  private View tvEcTittleClickView;

  private View tvConInfoTittleClickView;

  private View tvP1BloodgroupClickView;

  private View tvGenderClickView;

  private View tvRoleClickView;

  private View tvMaterialstatusClickView;

  /**
   * Binds against the window's decor view, so the search covers the whole window hierarchy.
   * setContentView must already have run, or the lookups find nothing and the first required one
   * throws IllegalStateException.
   */
  public AddTeacherActivity_ViewBinding(AddTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in the order listed and stops at the first failure: a missing id
   * or a widget of the wrong class throws IllegalStateException, leaving fields bound before that
   * point assigned and no binding object returned. target is final so the anonymous listeners can
   * capture it.
   */
  public AddTeacherActivity_ViewBinding(final AddTeacherActivity target, View source) {
    // Set before any lookup so unbind's null check and the listeners both see the activity, even
    // though the listeners capture the parameter rather than this field.
    this.target = target;

    // One scratch variable is reused for every click-enabled lookup; it holds the uncast View just
    // long enough to cast it, remember it in the matching ...ClickView field and attach a
    // listener.
    View view;
    // findRequiredViewAsType does the lookup and cast in one step; the quoted text only appears in
    // the exception message when the id is absent from source or the widget has another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    // Click-enabled widgets are bound in two steps instead of one: findRequiredView returns the
    // plain View, and castView then checks its type. The description names both the field and the
    // method so a failure message points at either use of the id.
    view = Utils.findRequiredView(source, R.id.card_profile_info, "field 'cardProfileInfo' and method 'onViewClicked'");
    // castView throws IllegalStateException naming this field if the layout widget with this id is
    // not a CardView, for example after the layout is changed to another container type.
    target.cardProfileInfo = Utils.castView(view, R.id.card_profile_info, "field 'cardProfileInfo'", CardView.class);
    // Saved before the listener is attached, so every listener set here has a field from which
    // unbind can remove it.
    cardProfileInfoClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so a fast double tap on this card reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped View is passed through unchanged; since every listener in this binding calls
        // the same method, onViewClicked has to tell the widgets apart, typically by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // The date-of-birth field is an EditText yet is bound like a button, so a tap on it triggers
    // onViewClicked in the same way a button press does.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", EditText.class);
    etDobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The resource id is et_Email with a capital E while the field is etEmail; ids are matched
    // exactly, so renaming the layout id requires changing this lookup too.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    // The field name does not match its id tv_add_password, and the widget class is
    // ShowHidePasswordEditText from a library, so the layout must declare that exact class or the
    // cast fails.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_add_password, "field 'tvPassword'", ShowHidePasswordEditText.class);
    // Joining date follows the same pattern as date of birth: an EditText whose taps are forwarded
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_joining_date, "field 'etJoiningDate' and method 'onViewClicked'");
    target.etJoiningDate = Utils.castView(view, R.id.et_joining_date, "field 'etJoiningDate'", EditText.class);
    etJoiningDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    // The street address field is an AutoCompleteTextView; address line two, three, city, state,
    // pin, country, district and geopoint are bound much later in the constructor as plain
    // EditTexts.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.teacherProfilePic = Utils.findRequiredViewAsType(source, R.id.teacher_profile_pic, "field 'teacherProfilePic'", ImageView.class);
    // Here the field keeps its snake_case name while the click view field uses camel case; only
    // the field name inside target and the id must match the activity and layout.
    view = Utils.findRequiredView(source, R.id.txt_teacher_profile_remove, "field 'txt_teacher_profile_remove' and method 'onViewClicked'");
    target.txt_teacher_profile_remove = Utils.castView(view, R.id.txt_teacher_profile_remove, "field 'txt_teacher_profile_remove'", TextView.class);
    txtRemoveProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The linaerCaptureImage spelling appears in the resource id, the activity field and the click
    // view field; all three must be changed together or the lookup throws at startup.
    view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
    target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
    linaerCaptureImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit and Next buttons of the profile step share onViewClicked with every other clickable
    // widget, so their handling is decided there by which view arrives.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutPtofileInfo is a second CardView separate from the clickable card_profile_info; only
    // the latter gets a listener.
    target.layoutPtofileInfo = Utils.findRequiredViewAsType(source, R.id.layout_ptofile_info, "field 'layoutPtofileInfo'", CardView.class);
    target.txtEmergecy = Utils.findRequiredViewAsType(source, R.id.txtEmergecy, "field 'txtEmergecy'", TextView.class);
    // The emergency contact section repeats the profile pattern: a clickable header card, typed
    // input fields, then Previous and Next buttons, each with its own click view field.
    view = Utils.findRequiredView(source, R.id.card_emergency_contact, "field 'cardEmergencyContact' and method 'onViewClicked'");
    target.cardEmergencyContact = Utils.castView(view, R.id.card_emergency_contact, "field 'cardEmergencyContact'", CardView.class);
    cardEmergencyContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
    target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
    // The relation field is a TextView that takes taps rather than an editable field, so its value
    // is set by code in the activity rather than by typing.
    view = Utils.findRequiredView(source, R.id.tv_ec_relation, "field 'tv_ec_relation' and method 'onViewClicked'");
    target.tv_ec_relation = Utils.castView(view, R.id.tv_ec_relation, "field 'tv_ec_relation'", TextView.class);
    tvEcRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
    target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
    // Emergency contact address lines use the et_emger_ prefix for most ids but et_ec_ for state,
    // district and geopoint; the lookup strings must follow the layout's ids exactly as written.
    target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
    target.et_emger_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_2, "field 'et_emger_address_line_2'", EditText.class);
    target.et_emger_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_3, "field 'et_emger_address_line_3'", EditText.class);
    target.et_emger_city = Utils.findRequiredViewAsType(source, R.id.et_emger_city, "field 'et_emger_city'", EditText.class);
    target.et_emger_country = Utils.findRequiredViewAsType(source, R.id.et_emger_country, "field 'et_emger_country'", EditText.class);
    target.et_ec_state = Utils.findRequiredViewAsType(source, R.id.et_ec_state, "field 'et_ec_state'", EditText.class);
    target.et_ec_district = Utils.findRequiredViewAsType(source, R.id.et_ec_district, "field 'et_ec_district'", EditText.class);
    target.et_ec_geopoint = Utils.findRequiredViewAsType(source, R.id.et_ec_geopoint, "field 'et_ec_geopoint'", EditText.class);
    target.et_emger_pin_code = Utils.findRequiredViewAsType(source, R.id.et_emger_pin_code, "field 'et_emger_pin_code'", EditText.class);
    target.imgEcAddress = Utils.findRequiredViewAsType(source, R.id.img_ec_address, "field 'imgEcAddress'", ImageView.class);
    // Every Previous/Next pair in this binding is wired identically, so a new step needs its own
    // ids, fields, click view fields, listener blocks here and matching clear lines in unbind.
    view = Utils.findRequiredView(source, R.id.btn_ec_previous, "field 'btnEcPrevious' and method 'onViewClicked'");
    target.btnEcPrevious = Utils.castView(view, R.id.btn_ec_previous, "field 'btnEcPrevious'", Button.class);
    btnEcPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ec_next, "field 'btnEcNext' and method 'onViewClicked'");
    target.btnEcNext = Utils.castView(view, R.id.btn_ec_next, "field 'btnEcNext'", Button.class);
    btnEcNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.layout_emergency_contact, "field 'layoutEmergencyContact'", CardView.class);
    // The NestedScrollView has no listener; it is bound only so the activity can reach it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txt_qualification, "field 'txtQualification'", TextView.class);
    // Both add-more images are bound in this part of the constructor; each lookup searches the
    // whole source hierarchy, so where a widget sits in the layout does not affect which call
    // finds it.
    view = Utils.findRequiredView(source, R.id.add_more_qualification, "field 'addMoreQualification' and method 'onViewClicked'");
    target.addMoreQualification = Utils.castView(view, R.id.add_more_qualification, "field 'addMoreQualification'", ImageView.class);
    addMoreQualificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_more_certificates, "field 'addMoreCertificates' and method 'onViewClicked'");
    target.addMoreCertificates = Utils.castView(view, R.id.add_more_certificates, "field 'addMoreCertificates'", ImageView.class);
    addMoreCertificatesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header cards for qualification, experience, certificates, physician, feedback and the
    // identification sections all route taps to onViewClicked, just like the profile card.
    view = Utils.findRequiredView(source, R.id.card_qualification, "field 'cardQualification' and method 'onViewClicked'");
    target.cardQualification = Utils.castView(view, R.id.card_qualification, "field 'cardQualification'", CardView.class);
    cardQualificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RecyclerViews are bound without listeners; the activity is responsible for assigning their
    // adapters and layout managers after binding.
    target.rvQualification = Utils.findRequiredViewAsType(source, R.id.rv_qualification, "field 'rvQualification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ql_previous, "field 'btnQlPrevious' and method 'onViewClicked'");
    target.btnQlPrevious = Utils.castView(view, R.id.btn_ql_previous, "field 'btnQlPrevious'", Button.class);
    btnQlPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ql_next, "field 'btnQlNext' and method 'onViewClicked'");
    target.btnQlNext = Utils.castView(view, R.id.btn_ql_next, "field 'btnQlNext'", Button.class);
    btnQlNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each section has a separate layout CardView bound without a listener, distinct from its
    // clickable header card.
    target.layoutQualification = Utils.findRequiredViewAsType(source, R.id.layout_qualification, "field 'layoutQualification'", CardView.class);
    target.txtExperience = Utils.findRequiredViewAsType(source, R.id.txt_experience, "field 'txtExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_more_experience, "field 'addMoreExperience' and method 'onViewClicked'");
    target.addMoreExperience = Utils.castView(view, R.id.add_more_experience, "field 'addMoreExperience'", ImageView.class);
    addMoreExperienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The experience card follows the qualification layout exactly: header card, list, Previous
    // and Next, content card.
    view = Utils.findRequiredView(source, R.id.card_experience, "field 'cardExperience' and method 'onViewClicked'");
    target.cardExperience = Utils.castView(view, R.id.card_experience, "field 'cardExperience'", CardView.class);
    cardExperienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rv_experience, "field 'rvExperience'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_exp_previous, "field 'btnExpPrevious' and method 'onViewClicked'");
    target.btnExpPrevious = Utils.castView(view, R.id.btn_exp_previous, "field 'btnExpPrevious'", Button.class);
    btnExpPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exp_next, "field 'btnExpNext' and method 'onViewClicked'");
    target.btnExpNext = Utils.castView(view, R.id.btn_exp_next, "field 'btnExpNext'", Button.class);
    btnExpNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutExperience = Utils.findRequiredViewAsType(source, R.id.layout_experience, "field 'layoutExperience'", CardView.class);
    target.txtCertificates = Utils.findRequiredViewAsType(source, R.id.txt_certificates, "field 'txtCertificates'", TextView.class);
    // The certificates step's navigation buttons use the sa prefix in both ids and fields, not a
    // certificate-based prefix, so search for btn_sa_ when tracing this step.
    view = Utils.findRequiredView(source, R.id.card_certificates, "field 'cardCertificates' and method 'onViewClicked'");
    target.cardCertificates = Utils.castView(view, R.id.card_certificates, "field 'cardCertificates'", CardView.class);
    cardCertificatesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sa_previous, "field 'btnSaPrevious' and method 'onViewClicked'");
    target.btnSaPrevious = Utils.castView(view, R.id.btn_sa_previous, "field 'btnSaPrevious'", Button.class);
    btnSaPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sa_next, "field 'btnSaNext' and method 'onViewClicked'");
    target.btnSaNext = Utils.castView(view, R.id.btn_sa_next, "field 'btnSaNext'", Button.class);
    btnSaNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCertificates = Utils.findRequiredViewAsType(source, R.id.layout_certificates, "field 'layoutCertificates'", CardView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // The ViewAnimator is bound plainly; any switching between its children is driven from the
    // activity, not from this binding.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtPhysician = Utils.findRequiredViewAsType(source, R.id.txtPhysician, "field 'txtPhysician'", TextView.class);
    // Physician contact repeats the emergency contact address set with an et_phys_ prefix and its
    // own country code picker bound further down.
    view = Utils.findRequiredView(source, R.id.card_physician_contact, "field 'cardPhysicianContact' and method 'onViewClicked'");
    target.cardPhysicianContact = Utils.castView(view, R.id.card_physician_contact, "field 'cardPhysicianContact'", CardView.class);
    cardPhysicianContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", EditText.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", EditText.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", EditText.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", EditText.class);
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", AutoCompleteTextView.class);
    target.et_phys_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_2, "field 'et_phys_address_line_2'", EditText.class);
    target.et_phys_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_3, "field 'et_phys_address_line_3'", EditText.class);
    target.et_phys_city = Utils.findRequiredViewAsType(source, R.id.et_phys_city, "field 'et_phys_city'", EditText.class);
    target.et_phys_country = Utils.findRequiredViewAsType(source, R.id.et_phys_country, "field 'et_phys_country'", EditText.class);
    target.et_phys_state = Utils.findRequiredViewAsType(source, R.id.et_phys_state, "field 'et_phys_state'", EditText.class);
    target.et_phys_district = Utils.findRequiredViewAsType(source, R.id.et_phys_district, "field 'et_phys_district'", EditText.class);
    target.et_phys_geopoint = Utils.findRequiredViewAsType(source, R.id.et_phys_geopoint, "field 'et_phys_geopoint'", EditText.class);
    target.et_phys_pin_code = Utils.findRequiredViewAsType(source, R.id.et_phys_pin_code, "field 'et_phys_pin_code'", EditText.class);
    target.imgPciAddress = Utils.findRequiredViewAsType(source, R.id.img_pci_address, "field 'imgPciAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pci_previous, "field 'btnPciPrevious' and method 'onViewClicked'");
    target.btnPciPrevious = Utils.castView(view, R.id.btn_pci_previous, "field 'btnPciPrevious'", Button.class);
    btnPciPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pci_next, "field 'btnPciNext' and method 'onViewClicked'");
    target.btnPciNext = Utils.castView(view, R.id.btn_pci_next, "field 'btnPciNext'", Button.class);
    btnPciNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhysicianContact = Utils.findRequiredViewAsType(source, R.id.layout_physician_contact, "field 'layoutPhysicianContact'", CardView.class);
    // The transportation checkbox, both radio buttons and the SegmentedGroup container get no
    // listeners here; any change handling for them has to be registered in the activity.
    target.chkTransportation = Utils.findRequiredViewAsType(source, R.id.chk_transportation, "field 'chkTransportation'", CheckBox.class);
    target.rbAtHome = Utils.findRequiredViewAsType(source, R.id.rb_at_home, "field 'rbAtHome'", RadioButton.class);
    target.rbCommunityPoint = Utils.findRequiredViewAsType(source, R.id.rb_community_point, "field 'rbCommunityPoint'", RadioButton.class);
    target.sgTransportation = Utils.findRequiredViewAsType(source, R.id.sgTransportation, "field 'sgTransportation'", SegmentedGroup.class);
    // Its content card uses the id layout_card_feedback while the field is layoutFeedback, one of
    // several places where field and id names differ.
    view = Utils.findRequiredView(source, R.id.card_feedback, "field 'cardFeedback' and method 'onViewClicked'");
    target.cardFeedback = Utils.castView(view, R.id.card_feedback, "field 'cardFeedback'", CardView.class);
    cardFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textFeedback = Utils.findRequiredViewAsType(source, R.id.textFeedback, "field 'textFeedback'", TextView.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_card_feedback, "field 'layoutFeedback'", CardView.class);
    // The transportation comment field keeps the Trasportation spelling in both id and field; it
    // must stay consistent with the layout.
    target.etFbTrasportationComment = Utils.findRequiredViewAsType(source, R.id.et_fb_trasportation_comment, "field 'etFbTrasportationComment'", EditText.class);
    target.etFbSchoolComment = Utils.findRequiredViewAsType(source, R.id.et_fb_school_comment, "field 'etFbSchoolComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fb_previous, "field 'btnFbPrevious' and method 'onViewClicked'");
    target.btnFbPrevious = Utils.castView(view, R.id.btn_fb_previous, "field 'btnFbPrevious'", Button.class);
    btnFbPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb_next, "field 'btnFbNext' and method 'onViewClicked'");
    target.btnFbNext = Utils.castView(view, R.id.btn_fb_next, "field 'btnFbNext'", Button.class);
    btnFbNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The main address detail fields come after the feedback section here, but the order of
    // lookups only matters for which field is assigned last before a failure.
    target.etAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.et_address_line_2, "field 'etAddressLineTwo'", EditText.class);
    target.etAddressLineThree = Utils.findRequiredViewAsType(source, R.id.et_address_line_3, "field 'etAddressLineThree'", EditText.class);
    target.etCityAddress = Utils.findRequiredViewAsType(source, R.id.et_city_address, "field 'etCityAddress'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", EditText.class);
    target.etGeopoint = Utils.findRequiredViewAsType(source, R.id.et_geopoint, "field 'etGeopoint'", EditText.class);
    // A plain CheckBox with no listener here; the activity reads its checked state directly.
    target.cbIsprimary = Utils.findRequiredViewAsType(source, R.id.cb_isprimary, "field 'cbIsprimary'", CheckBox.class);
    // Each attachment section pairs a clickable TextView with a RecyclerView; only the text is
    // clickable, the list is bound plainly.
    view = Utils.findRequiredView(source, R.id.txt_profile_attachment, "field 'txtProfileAttachment' and method 'onViewClicked'");
    target.txtProfileAttachment = Utils.castView(view, R.id.txt_profile_attachment, "field 'txtProfileAttachment'", TextView.class);
    txtProfileAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProfileAttachment = Utils.findRequiredViewAsType(source, R.id.rv_profile_attachment, "field 'rvProfileAttachment'", RecyclerView.class);
    // The qulification spelling is part of the resource id, field and click view field; all three
    // must stay aligned.
    view = Utils.findRequiredView(source, R.id.txt_qulification_attachment, "field 'txtQulificationAttachment' and method 'onViewClicked'");
    target.txtQulificationAttachment = Utils.castView(view, R.id.txt_qulification_attachment, "field 'txtQulificationAttachment'", TextView.class);
    txtQulificationAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQualificationAttachment = Utils.findRequiredViewAsType(source, R.id.rv_qualification_attachment, "field 'rvQualificationAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_exp_attachment, "field 'txtExpAttachment' and method 'onViewClicked'");
    target.txtExpAttachment = Utils.castView(view, R.id.txt_exp_attachment, "field 'txtExpAttachment'", TextView.class);
    txtExpAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvExpAttachment = Utils.findRequiredViewAsType(source, R.id.rv_exp_attachment, "field 'rvExpAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_ec_attachment, "field 'txtEcAttachment' and method 'onViewClicked'");
    target.txtEcAttachment = Utils.castView(view, R.id.txt_ec_attachment, "field 'txtEcAttachment'", TextView.class);
    txtEcAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_ec_attachment, "field 'rvEcAttachment'", RecyclerView.class);
    // The RadioGroup and its two buttons are bound without listeners, so the choice between email
    // and phone is read or observed from the activity.
    target.rg_userID = Utils.findRequiredViewAsType(source, R.id.rg_userID, "field 'rg_userID'", RadioGroup.class);
    target.rb_email = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rb_email'", RadioButton.class);
    target.rb_phone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rb_phone'", RadioButton.class);
    // The certificates list is bound here rather than next to the other certificate widgets; its
    // position in this sequence has no other effect.
    target.rv_certficates = Utils.findRequiredViewAsType(source, R.id.rv_certficates, "field 'rv_certficates'", RecyclerView.class);
    // The QR image, its fallback text and the surrounding frame are bound plainly for the activity
    // to show or hide.
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.txtQrNotAvail = Utils.findRequiredViewAsType(source, R.id.txt_qr_not_avail, "field 'txtQrNotAvail'", TextView.class);
    target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", FrameLayout.class);
    // Three separate CountryCodePicker widgets serve the teacher, emergency contact and physician
    // sections; the layout must declare that library class for each id.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    target.layoutfederalinfo = Utils.findRequiredViewAsType(source, R.id.layout_federal_info, "field 'layoutfederalinfo'", CardView.class);
    target.txtfederalIdentification = Utils.findRequiredViewAsType(source, R.id.txtfederalIdentification, "field 'txtfederalIdentification'", TextView.class);
    // The federal identification card keeps the ferderal spelling in its id and field, while its
    // click view field is spelled cardFerderalInfo.
    view = Utils.findRequiredView(source, R.id.card_ferderal_info, "field 'card_ferderal_info' and method 'onViewClicked'");
    target.card_ferderal_info = Utils.castView(view, R.id.card_ferderal_info, "field 'card_ferderal_info'", CardView.class);
    cardFerderalInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Expiry and issue date fields of the federal section are EditTexts handled as tappable views,
    // like the date-of-birth field.
    view = Utils.findRequiredView(source, R.id.et_fi_dOE, "field 'etfidOE' and method 'onViewClicked'");
    target.etfidOE = Utils.castView(view, R.id.et_fi_dOE, "field 'etfidOE'", EditText.class);
    etfidOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id contains a double underscore, et__fi_DOI; ids are matched exactly, so dropping the
    // extra underscore in the layout makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.et__fi_DOI, "field 'etfiDOI' and method 'onViewClicked'");
    target.etfiDOI = Utils.castView(view, R.id.et__fi_DOI, "field 'etfiDOI'", EditText.class);
    etfiDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id type selector is a tappable TextView; the same pattern repeats for the school board
    // and state sections.
    view = Utils.findRequiredView(source, R.id.tv_fi_id_type, "field 'tv_fi_id_type' and method 'onViewClicked'");
    target.tv_fi_id_type = Utils.castView(view, R.id.tv_fi_id_type, "field 'tv_fi_id_type'", TextView.class);
    tvFiIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etfiIdnumber = Utils.findRequiredViewAsType(source, R.id.et_fi_Idnumber, "field 'etfiIdnumber'", EditText.class);
    target.etfiissueby = Utils.findRequiredViewAsType(source, R.id.et_fi_issueby, "field 'etfiissueby'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fi_previous, "field 'btn_fi_previous' and method 'onViewClicked'");
    target.btn_fi_previous = Utils.castView(view, R.id.btn_fi_previous, "field 'btn_fi_previous'", Button.class);
    btnFiPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fi_next, "field 'btn_fi_next' and method 'onViewClicked'");
    target.btn_fi_next = Utils.castView(view, R.id.btn_fi_next, "field 'btn_fi_next'", Button.class);
    btnFiNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The school board section mirrors the federal one: clickable card, two tappable date fields,
    // a tappable id type, then Previous and Next.
    view = Utils.findRequiredView(source, R.id.card_SchoolBoard_info, "field 'card_SchoolBoard_info' and method 'onViewClicked'");
    target.card_SchoolBoard_info = Utils.castView(view, R.id.card_SchoolBoard_info, "field 'card_SchoolBoard_info'", CardView.class);
    cardSchoolBoardInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_SB_DOE, "field 'etSBDOE' and method 'onViewClicked'");
    target.etSBDOE = Utils.castView(view, R.id.et_SB_DOE, "field 'etSBDOE'", EditText.class);
    etSBDOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_SB_DOI, "field 'etSBDOI' and method 'onViewClicked'");
    target.etSBDOI = Utils.castView(view, R.id.et_SB_DOI, "field 'etSBDOI'", EditText.class);
    etSBDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SB_id_type, "field 'tv_SB_id_type' and method 'onViewClicked'");
    target.tv_SB_id_type = Utils.castView(view, R.id.tv_SB_id_type, "field 'tv_SB_id_type'", TextView.class);
    tvSBIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSBIdentification = Utils.findRequiredViewAsType(source, R.id.txtSBIdentification, "field 'txtSBIdentification'", TextView.class);
    target.layoutSchoolBoardinfo = Utils.findRequiredViewAsType(source, R.id.layout_SchoolBoard_info, "field 'layoutSchoolBoardinfo'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_SB_previous, "field 'btn_SB_previous' and method 'onViewClicked'");
    target.btn_SB_previous = Utils.castView(view, R.id.btn_SB_previous, "field 'btn_SB_previous'", Button.class);
    btnSBPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_SB_next, "field 'btn_SB_next' and method 'onViewClicked'");
    target.btn_SB_next = Utils.castView(view, R.id.btn_SB_next, "field 'btn_SB_next'", Button.class);
    btnSBNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etsbIdnumber = Utils.findRequiredViewAsType(source, R.id.et_sb_Idnumber, "field 'etsbIdnumber'", EditText.class);
    target.etsbissueby = Utils.findRequiredViewAsType(source, R.id.et_sb_issueby, "field 'etsbissueby'", EditText.class);
    // The field is card_stateidentificvations while the id is card_state_info; renaming the
    // activity field needs both the assignment and the description text updated.
    view = Utils.findRequiredView(source, R.id.card_state_info, "field 'card_stateidentificvations' and method 'onViewClicked'");
    target.card_stateidentificvations = Utils.castView(view, R.id.card_state_info, "field 'card_stateidentificvations'", CardView.class);
    cardStateIdentificationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutstate_info = Utils.findRequiredViewAsType(source, R.id.layout_state_info, "field 'layoutstate_info'", CardView.class);
    target.txtstateIdentification = Utils.findRequiredViewAsType(source, R.id.txtstateIdentification, "field 'txtstateIdentification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_state_dOE, "field 'etstatedOE' and method 'onViewClicked'");
    target.etstatedOE = Utils.castView(view, R.id.et_state_dOE, "field 'etstatedOE'", EditText.class);
    etstatedOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_state_DOI, "field 'etstateDOI' and method 'onViewClicked'");
    target.etstateDOI = Utils.castView(view, R.id.et_state_DOI, "field 'etstateDOI'", EditText.class);
    etstateDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_id_type, "field 'tv_state_id_type' and method 'onViewClicked'");
    target.tv_state_id_type = Utils.castView(view, R.id.tv_state_id_type, "field 'tv_state_id_type'", TextView.class);
    tvStateIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // State section buttons use lower-case fields btnstateprevious and btnstatenext but camel-case
    // click view fields; unbind clears both spellings separately.
    view = Utils.findRequiredView(source, R.id.btn_state_previous, "field 'btnstateprevious' and method 'onViewClicked'");
    target.btnstateprevious = Utils.castView(view, R.id.btn_state_previous, "field 'btnstateprevious'", Button.class);
    btnStatePreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_state_next, "field 'btnstatenext' and method 'onViewClicked'");
    target.btnstatenext = Utils.castView(view, R.id.btn_state_next, "field 'btnstatenext'", Button.class);
    btnStateNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etsIdnumber = Utils.findRequiredViewAsType(source, R.id.et_s_Idnumber, "field 'etsIdnumber'", EditText.class);
    target.etsissueby = Utils.findRequiredViewAsType(source, R.id.et_s_issueby, "field 'etsissueby'", EditText.class);
    target.txt_Oth_identf = Utils.findRequiredViewAsType(source, R.id.txt_Oth_identf, "field 'txt_Oth_identf'", TextView.class);
    // Other-identification navigation buttons come before their header card and add-more image
    // here; all three forward taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_OTHER_previous, "field 'btnOTHERprevious' and method 'onViewClicked'");
    target.btnOTHERprevious = Utils.castView(view, R.id.btn_OTHER_previous, "field 'btnOTHERprevious'", Button.class);
    btnOTHERpreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OTHER_next, "field 'btnOTHERnext' and method 'onViewClicked'");
    target.btnOTHERnext = Utils.castView(view, R.id.btn_OTHER_next, "field 'btnOTHERnext'", Button.class);
    btnOTHERnextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id card_Other_id and the field card_Otheridentificvations differ; the description string
    // repeats the field name so a failure message points to it.
    view = Utils.findRequiredView(source, R.id.card_Other_id, "field 'card_Otheridentificvations' and method 'onViewClicked'");
    target.card_Otheridentificvations = Utils.castView(view, R.id.card_Other_id, "field 'card_Otheridentificvations'", CardView.class);
    cardOtherIdentificationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-more image for other identifications is the fourth add-more control; all of them
    // share onViewClicked, which must tell them apart by view.
    view = Utils.findRequiredView(source, R.id.add_more_otheridentification, "field 'addMore_otheridentification' and method 'onViewClicked'");
    target.addMore_otheridentification = Utils.castView(view, R.id.add_more_otheridentification, "field 'addMore_otheridentification'", ImageView.class);
    addMoreOtherIdentificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvotherIdentificationinfo = Utils.findRequiredViewAsType(source, R.id.rv_otherIdentification_info, "field 'rvotherIdentificationinfo'", RecyclerView.class);
    target.layoutOtheridtinfo = Utils.findRequiredViewAsType(source, R.id.layout_Other_idtinfo, "field 'layoutOtheridtinfo'", CardView.class);
    // The title, blood group, gender, role and status TextViews at the end of the constructor are
    // all tappable; they sit in different sections but share one handler.
    view = Utils.findRequiredView(source, R.id.tv_p1_tittle, "field 'tv_p1_tittle' and method 'onViewClicked'");
    target.tv_p1_tittle = Utils.castView(view, R.id.tv_p1_tittle, "field 'tv_p1_tittle'", TextView.class);
    tvP1TittleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ec_tittle, "field 'tv_ec_tittle' and method 'onViewClicked'");
    target.tv_ec_tittle = Utils.castView(view, R.id.tv_ec_tittle, "field 'tv_ec_tittle'", TextView.class);
    tvEcTittleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ConInfo_tittle, "field 'tv_ConInfo_tittle' and method 'onViewClicked'");
    target.tv_ConInfo_tittle = Utils.castView(view, R.id.tv_ConInfo_tittle, "field 'tv_ConInfo_tittle'", TextView.class);
    tvConInfoTittleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another double-underscore id, tv__p1_bloodgroup, used unchanged as the field name as well.
    view = Utils.findRequiredView(source, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup' and method 'onViewClicked'");
    target.tv__p1_bloodgroup = Utils.castView(view, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup'", TextView.class);
    tvP1BloodgroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    tvGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'onViewClicked'");
    target.tv_role = Utils.castView(view, R.id.tv_role, "field 'tv_role'", TextView.class);
    tvRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The role container is bound plainly, separate from the tappable tv_role text inside the same
    // part of the form.
    target.linear_role = Utils.findRequiredViewAsType(source, R.id.linear_role, "field 'linear_role'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_materialstatus, "field 'tv_materialstatus' and method 'onViewClicked'");
    target.tv_materialstatus = Utils.castView(view, R.id.tv_materialstatus, "field 'tv_materialstatus'", TextView.class);
    tvMaterialstatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; once this returns without throwing, every activity field listed in the
    // constructor is assigned and every click listener is attached.
    target.et_userId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'et_userId'", EditText.class);
  }

  /**
   * Releases the binding: fails on a second call, then nulls every view field of the activity,
   * then removes each listener and drops the binding's own view references. Call it once the views
   * are no longer in use, for example when the activity is destroyed.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled on the next
    // step.
    AddTeacherActivity target = this.target;
    // A repeated unbind throws here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even if a later step threw, the binding would already be
    // marked as unbound.
    this.target = null;

    // Every field that the constructor assigned is set to null, including those with no listener,
    // so the activity stops holding the widgets; the widgets themselves are not modified.
    target.toolbar = null;
    target.txtProfile = null;
    target.cardProfileInfo = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etDob = null;
    target.etPhone = null;
    target.etEmail = null;
    target.llPassword = null;
    target.tvPassword = null;
    target.etJoiningDate = null;
    target.etPosition = null;
    target.etDepartment = null;
    target.etAddress = null;
    target.imgAddress = null;
    target.teacherProfilePic = null;
    target.txt_teacher_profile_remove = null;
    target.linaerCaptureImage = null;
    target.btnEdit = null;
    target.btnNext = null;
    target.layoutPtofileInfo = null;
    target.txtEmergecy = null;
    target.cardEmergencyContact = null;
    target.etEcFirstName = null;
    target.etEcLastName = null;
    target.tv_ec_relation = null;
    target.etEcPhone = null;
    target.etEcEmail = null;
    target.etEcAddress = null;
    target.et_emger_address_line_2 = null;
    target.et_emger_address_line_3 = null;
    target.et_emger_city = null;
    target.et_emger_country = null;
    target.et_ec_state = null;
    target.et_ec_district = null;
    target.et_ec_geopoint = null;
    target.et_emger_pin_code = null;
    target.imgEcAddress = null;
    target.btnEcPrevious = null;
    target.btnEcNext = null;
    target.layoutEmergencyContact = null;
    target.scrollView = null;
    target.txtQualification = null;
    target.addMoreQualification = null;
    target.addMoreCertificates = null;
    target.cardQualification = null;
    target.rvQualification = null;
    target.btnQlPrevious = null;
    target.btnQlNext = null;
    target.layoutQualification = null;
    target.txtExperience = null;
    target.addMoreExperience = null;
    target.cardExperience = null;
    target.rvExperience = null;
    target.btnExpPrevious = null;
    target.btnExpNext = null;
    target.layoutExperience = null;
    target.txtCertificates = null;
    target.cardCertificates = null;
    target.btnSaPrevious = null;
    target.btnSaNext = null;
    target.layoutCertificates = null;
    // Fields are cleared in the same order they were bound, which makes it easier to check that
    // each new binding in the constructor has a matching null assignment here.
    target.txtError = null;
    target.viewAnimator = null;
    target.txtPhysician = null;
    target.cardPhysicianContact = null;
    target.etPciFirstName = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.etPciAddress = null;
    target.et_phys_address_line_2 = null;
    target.et_phys_address_line_3 = null;
    target.et_phys_city = null;
    target.et_phys_country = null;
    target.et_phys_state = null;
    target.et_phys_district = null;
    target.et_phys_geopoint = null;
    target.et_phys_pin_code = null;
    target.imgPciAddress = null;
    target.btnPciPrevious = null;
    target.btnPciNext = null;
    target.layoutPhysicianContact = null;
    target.chkTransportation = null;
    target.rbAtHome = null;
    target.rbCommunityPoint = null;
    target.sgTransportation = null;
    target.cardFeedback = null;
    target.textFeedback = null;
    target.layoutFeedback = null;
    target.etFbTrasportationComment = null;
    target.etFbSchoolComment = null;
    target.btnFbPrevious = null;
    target.btnFbNext = null;
    target.etAddressLineTwo = null;
    target.etAddressLineThree = null;
    target.etCityAddress = null;
    target.etState = null;
    target.etPin = null;
    target.etCountry = null;
    target.etDistrict = null;
    target.etGeopoint = null;
    // Plain widgets like this checkbox need only this null assignment; clickable ones also have a
    // listener removed further below.
    target.cbIsprimary = null;
    target.txtProfileAttachment = null;
    target.rvProfileAttachment = null;
    target.txtQulificationAttachment = null;
    target.rvQualificationAttachment = null;
    target.txtExpAttachment = null;
    target.rvExpAttachment = null;
    target.txtEcAttachment = null;
    target.rvEcAttachment = null;
    target.rg_userID = null;
    target.rb_email = null;
    target.rb_phone = null;
    target.rv_certficates = null;
    target.imgQrcode = null;
    target.txtQrNotAvail = null;
    target.qrFrame = null;
    target.countryCode = null;
    target.countryCodeEc = null;
    target.countryCodePci = null;
    target.layoutfederalinfo = null;
    target.txtfederalIdentification = null;
    target.card_ferderal_info = null;
    target.etfidOE = null;
    target.etfiDOI = null;
    target.tv_fi_id_type = null;
    target.etfiIdnumber = null;
    target.etfiissueby = null;
    target.btn_fi_previous = null;
    target.btn_fi_next = null;
    target.card_SchoolBoard_info = null;
    target.etSBDOE = null;
    target.etSBDOI = null;
    target.tv_SB_id_type = null;
    target.txtSBIdentification = null;
    target.layoutSchoolBoardinfo = null;
    target.btn_SB_previous = null;
    target.btn_SB_next = null;
    target.etsbIdnumber = null;
    target.etsbissueby = null;
    target.card_stateidentificvations = null;
    target.layoutstate_info = null;
    target.txtstateIdentification = null;
    target.etstatedOE = null;
    target.etstateDOI = null;
    target.tv_state_id_type = null;
    target.btnstateprevious = null;
    target.btnstatenext = null;
    target.etsIdnumber = null;
    target.etsissueby = null;
    target.txt_Oth_identf = null;
    target.btnOTHERprevious = null;
    target.btnOTHERnext = null;
    target.card_Otheridentificvations = null;
    target.addMore_otheridentification = null;
    target.rvotherIdentificationinfo = null;
    target.layoutOtheridtinfo = null;
    target.tv_p1_tittle = null;
    target.tv_ec_tittle = null;
    target.tv_ConInfo_tittle = null;
    target.tv__p1_bloodgroup = null;
    target.tv_gender = null;
    target.tv_role = null;
    target.linear_role = null;
    target.tv_materialstatus = null;
    // After this point the activity has no widget fields left; any code that reads them afterwards
    // gets null.
    target.et_userId = null;

    // Each listener captures the activity through the final constructor parameter, so setting it
    // to null ends the link from the view back to the activity; dropping the saved View then frees
    // the binding's own reference.
    cardProfileInfoClickView.setOnClickListener(null);
    cardProfileInfoClickView = null;
    etDobClickView.setOnClickListener(null);
    etDobClickView = null;
    etJoiningDateClickView.setOnClickListener(null);
    etJoiningDateClickView = null;
    txtRemoveProfileClickView.setOnClickListener(null);
    txtRemoveProfileClickView = null;
    linaerCaptureImageClickView.setOnClickListener(null);
    linaerCaptureImageClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    cardEmergencyContactClickView.setOnClickListener(null);
    cardEmergencyContactClickView = null;
    tvEcRelationClickView.setOnClickListener(null);
    tvEcRelationClickView = null;
    btnEcPreviousClickView.setOnClickListener(null);
    btnEcPreviousClickView = null;
    btnEcNextClickView.setOnClickListener(null);
    btnEcNextClickView = null;
    addMoreQualificationClickView.setOnClickListener(null);
    addMoreQualificationClickView = null;
    addMoreCertificatesClickView.setOnClickListener(null);
    addMoreCertificatesClickView = null;
    cardQualificationClickView.setOnClickListener(null);
    cardQualificationClickView = null;
    btnQlPreviousClickView.setOnClickListener(null);
    btnQlPreviousClickView = null;
    btnQlNextClickView.setOnClickListener(null);
    btnQlNextClickView = null;
    addMoreExperienceClickView.setOnClickListener(null);
    addMoreExperienceClickView = null;
    cardExperienceClickView.setOnClickListener(null);
    cardExperienceClickView = null;
    btnExpPreviousClickView.setOnClickListener(null);
    btnExpPreviousClickView = null;
    btnExpNextClickView.setOnClickListener(null);
    btnExpNextClickView = null;
    cardCertificatesClickView.setOnClickListener(null);
    cardCertificatesClickView = null;
    btnSaPreviousClickView.setOnClickListener(null);
    btnSaPreviousClickView = null;
    btnSaNextClickView.setOnClickListener(null);
    btnSaNextClickView = null;
    cardPhysicianContactClickView.setOnClickListener(null);
    cardPhysicianContactClickView = null;
    btnPciPreviousClickView.setOnClickListener(null);
    btnPciPreviousClickView = null;
    btnPciNextClickView.setOnClickListener(null);
    btnPciNextClickView = null;
    cardFeedbackClickView.setOnClickListener(null);
    cardFeedbackClickView = null;
    btnFbPreviousClickView.setOnClickListener(null);
    btnFbPreviousClickView = null;
    btnFbNextClickView.setOnClickListener(null);
    btnFbNextClickView = null;
    txtProfileAttachmentClickView.setOnClickListener(null);
    txtProfileAttachmentClickView = null;
    txtQulificationAttachmentClickView.setOnClickListener(null);
    txtQulificationAttachmentClickView = null;
    txtExpAttachmentClickView.setOnClickListener(null);
    txtExpAttachmentClickView = null;
    txtEcAttachmentClickView.setOnClickListener(null);
    txtEcAttachmentClickView = null;
    // The ferderal spelling continues in the click view field; it is cleared with the other
    // identification views that follow.
    cardFerderalInfoClickView.setOnClickListener(null);
    cardFerderalInfoClickView = null;
    etfidOEClickView.setOnClickListener(null);
    etfidOEClickView = null;
    etfiDOIClickView.setOnClickListener(null);
    etfiDOIClickView = null;
    tvFiIdTypeClickView.setOnClickListener(null);
    tvFiIdTypeClickView = null;
    btnFiPreviousClickView.setOnClickListener(null);
    btnFiPreviousClickView = null;
    btnFiNextClickView.setOnClickListener(null);
    btnFiNextClickView = null;
    cardSchoolBoardInfoClickView.setOnClickListener(null);
    cardSchoolBoardInfoClickView = null;
    etSBDOEClickView.setOnClickListener(null);
    etSBDOEClickView = null;
    etSBDOIClickView.setOnClickListener(null);
    etSBDOIClickView = null;
    tvSBIdTypeClickView.setOnClickListener(null);
    tvSBIdTypeClickView = null;
    btnSBPreviousClickView.setOnClickListener(null);
    btnSBPreviousClickView = null;
    btnSBNextClickView.setOnClickListener(null);
    btnSBNextClickView = null;
    cardStateIdentificationsClickView.setOnClickListener(null);
    cardStateIdentificationsClickView = null;
    etstatedOEClickView.setOnClickListener(null);
    etstatedOEClickView = null;
    etstateDOIClickView.setOnClickListener(null);
    etstateDOIClickView = null;
    tvStateIdTypeClickView.setOnClickListener(null);
    tvStateIdTypeClickView = null;
    btnStatePreviousClickView.setOnClickListener(null);
    btnStatePreviousClickView = null;
    btnStateNextClickView.setOnClickListener(null);
    btnStateNextClickView = null;
    btnOTHERpreviousClickView.setOnClickListener(null);
    btnOTHERpreviousClickView = null;
    btnOTHERnextClickView.setOnClickListener(null);
    btnOTHERnextClickView = null;
    cardOtherIdentificationsClickView.setOnClickListener(null);
    cardOtherIdentificationsClickView = null;
    addMoreOtherIdentificationClickView.setOnClickListener(null);
    addMoreOtherIdentificationClickView = null;
    tvP1TittleClickView.setOnClickListener(null);
    tvP1TittleClickView = null;
    tvEcTittleClickView.setOnClickListener(null);
    tvEcTittleClickView = null;
    tvConInfoTittleClickView.setOnClickListener(null);
    tvConInfoTittleClickView = null;
    tvP1BloodgroupClickView.setOnClickListener(null);
    tvP1BloodgroupClickView = null;
    tvGenderClickView.setOnClickListener(null);
    tvGenderClickView = null;
    tvRoleClickView.setOnClickListener(null);
    tvRoleClickView = null;
    // Last listener removed; a new binding must be created before these widgets forward taps to
    // onViewClicked again.
    tvMaterialstatusClickView.setOnClickListener(null);
    tvMaterialstatusClickView = null;
  }
}
