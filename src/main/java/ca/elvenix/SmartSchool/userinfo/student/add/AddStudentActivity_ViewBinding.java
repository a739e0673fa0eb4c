/*
 * Wires an AddStudentActivity to the widgets of its inflated layout with ButterKnife's helpers,
 * and later removes that wiring. The constructor looks up each required resource ID under a root
 * view and casts the result to the widget class the activity field expects. It then assigns the
 * widget into that field. For clickable widgets it also installs a DebouncingOnClickListener, and
 * every one of those listeners forwards the click to the activity's single onViewClicked(View)
 * method. Each clicked view is also kept in a private field of this class, because unbind needs
 * those exact views to detach the listeners after it has already nulled the activity's fields.
 */
package ca.elvenix.SmartSchool.userinfo.student.add;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds the only record of the listeners installed here, since the activity keeps none.
 * Implementing Unbinder lets the activity hold this object under that interface type and release
 * every field and listener with one unbind call.
 */
public class AddStudentActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. Null means the binding has been released, and
   * unbind relies on exactly that to reject a second call with an IllegalStateException.
   */
  private AddStudentActivity target;

  /**
   * Each of these fields keeps the raw View that received a click listener in the constructor. The
   * activity fields alone cannot serve for teardown: unbind nulls them first, and some clickable
   * views have no activity field at all. With these references unbind can still reach every such
   * view and set its listener back to null.
   */
  private View cardProfileInfoClickView;
  private View cardFerderalInfoClickView;
  private View cardSchoolBoardinfoClickView;
  private View cardOtheridentificvationsClickView;
  private View cardStateidentificvationsClickView;
  private View etDobClickView;
  private View etfidOEClickView;
  private View etSBDOIClickView;
  private View etSBDOEClickView;
  private View etstateDOIClickView;
  private View etstatedOEClickView;
  private View etfiDOIClickView;
  private View etJoiningDateClickView;
  private View studentProfilePicClickView;
  private View linaerCaptureImageClickView;
  private View btnEditClickView;
  private View btnNextClickView;
  private View cardEmergencyContactClickView;
  private View cardMedicalHistoryClickView;
  private View tvStuecRelationClickView;
  private View tvP1RelationClickView;
  private View tvP1TittleClickView;
  private View tvFiIdTypeClickView;
  private View tvSBIdTypeClickView;
  private View tvStateIdTypeClickView;
  private View tvPrnt1TitleClickView;
  private View tvPrnt2TitleClickView;
  private View tvECTitleClickView;
  private View tvConInfoTittleClickView;
  private View tvP1BloodgroupClickView;
  private View tvGenderClickView;
  private View tvPrnt1GenderClickView;
  private View tvPrnt2GenderClickView;
  private View tvECGenderClickView;
  private View tvPrimarycontactClickView;
  private View tvP2RelationClickView;
  private View btnEcPreviousClickView;
  private View btnEcNextClickView;
  private View cardAchivementsClickView;
  private View btnSaPreviousClickView;
  private View btnSaNextClickView;
  private View cardParentInfoClickView;
  private View fatherProfilePicClickView;
  private View linaerCaptureFatherImageClickView;
  private View btnFatherPicEditClickView;
  private View motherProfilePicClickView;
  private View linaerCaptureMotherImageClickView;
  private View btnMotherPicEditClickView;
  private View btnPiPreviousClickView;
  private View btnPiNextClickView;
  private View etEcDobClickView;
  private View cardPastInfoContactClickView;
  private View btnPsiPreviousClickView;
  private View btnPsiNextClickView;
  private View cardPhysicianContactClickView;
  private View btnPciPreviousClickView;
  private View btnPciNextClickView;
  private View cardFeedbackClickView;
  private View btnFbPreviousClickView;
  private View btnBtnOTHERNextClickView;
  private View btnOTHERPreviousClickView;
  private View btnStatePreviousClickView;
  private View btnStateNextClickView;
  private View btnFbNextClickView;
  private View txtProfileAttachmentClickView;
  private View txtParentAttachmentClickView;
  private View txtEcAttachmentClickView;
  private View txtPastSchoolAttachmentClickView;
  private View txtOtherAttachmentsClickView;
  private View btnAddAllergyClickView;
  private View txtStudentProfileRemoveClickView;
  private View txtPrnt1ProfileRemoveClickView;
  private View txtPrnt2ProfileRemoveClickView;
  private View addMoreOtheridentificationClickView;
  /**
   * These six views are bound for clicks only. The constructor passes them to findRequiredView
   * with the description "method 'onViewClicked'" and never casts them or assigns them into the
   * activity, so these fields are the binding's sole references to them.
   */
  private View btnMhisNextClickView;
  private View btnMhisPreviousClickView;
  private View btnFiPreviousClickView;
  private View btnSbPreviousClickView;
  private View btnSbNextClickView;
  private View btnFiNextClickView;

  /**
   * Binds against the whole window, so IDs anywhere in the activity's content view are found, the
   * toolbar included.
   */
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // The decor view is the window's root, so this constructor must run after the activity has set
    // its content view. Called earlier, the very first lookup, for R.id.toolbar, finds nothing and
    // findRequiredViewAsType throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in sequence and stops at the first failure. A missing ID or a widget of the
   * wrong class throws IllegalStateException, and no binding object reaches the caller. Fields and
   * listeners set before that point stay in place; later ones are never set. For example, if the
   * layout lacked R.id.et_dob, then etFirstName, etEmail and etLastName would already be assigned
   * when the exception names "field 'etDob' and method 'onViewClicked'". The source parameter lets
   * a caller bind against a root other than the decor view.
   */
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    // The anonymous listeners below capture the final target parameter, not this field. Nulling
    // this field in unbind therefore does not stop them from reaching the activity; only removing
    // each listener does.
    this.target = target;

    // One scratch variable, reused for every clickable widget. It holds the uncast View so that
    // the same object can be cast into the activity field, remembered for unbind and given a
    // listener.
    View view;
    // findRequiredViewAsType combines findViewById with a checked cast. A null result, or a widget
    // that is not a Toolbar, becomes an IllegalStateException whose message carries the "field
    // 'toolbar'" text, instead of a NullPointerException later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These header TextViews are bound as plain fields with no listener. Only views whose
    // description also names "method 'onViewClicked'" receive clicks.
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    target.txtfederalIdentification = Utils.findRequiredViewAsType(source, R.id.txtfederalIdentification, "field 'txtfederalIdentification'", TextView.class);
    target.txtSBIdentification = Utils.findRequiredViewAsType(source, R.id.txtSBIdentification, "field 'txtSBIdentification'", TextView.class);
    target.txt_Oth_identf = Utils.findRequiredViewAsType(source, R.id.txt_Oth_identf, "field 'txt_Oth_identf'", TextView.class);
    target.txtstateIdentification = Utils.findRequiredViewAsType(source, R.id.txtstateIdentification, "field 'txtstateIdentification'", TextView.class);
    target.txtMedicalHistory = Utils.findRequiredViewAsType(source, R.id.txtMedicalHistory, "field 'txtMedicalHistory'", TextView.class);
    // Pattern for each clickable field: find the raw view once, cast it for the activity field,
    // record it for unbind, then attach the listener. Because the lookup happens only once, the
    // field, the stored reference and the listener all refer to the same View instance.
    view = Utils.findRequiredView(source, R.id.card_profile_info, "field 'cardProfileInfo' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under card_profile_info is not a CardView,
    // for example a plain LinearLayout. The message quotes the field description passed here.
    target.cardProfileInfo = Utils.castView(view, R.id.card_profile_info, "field 'cardProfileInfo'", CardView.class);
    // Without this reference unbind could not detach the listener, because the activity's
    // cardProfileInfo field is nulled before any listener is cleared.
    cardProfileInfoClickView = view;
    // DebouncingOnClickListener keeps one static enabled flag shared by all its instances. A click
    // clears the flag, posts a task to the clicked view that sets it again, and only then calls
    // doClick. Any click on any of these listeners before that posted task runs is dropped. For
    // example, tapping btnNext and then btnEdit within the same frame delivers only the btnNext
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to this same method and passes the clicked view.
        // onViewClicked must therefore tell sources apart from the View it receives, and any
        // clickable view added here needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    // These four CardViews take no clicks and reach the activity only as fields. Unlike the card_*
    // views around them, they get no stored click view and no listener.
    target.layoutfederalinfo = Utils.findRequiredViewAsType(source, R.id.layout_federal_info, "field 'layoutfederalinfo'", CardView.class);
    target.layoutSchoolBoardinfo = Utils.findRequiredViewAsType(source, R.id.layout_SchoolBoard_info, "field 'layoutSchoolBoardinfo'", CardView.class);
    target.layout_Otheridtinfo = Utils.findRequiredViewAsType(source, R.id.layout_Other_idtinfo, "field 'layout_Otheridtinfo'", CardView.class);
    target.layoutstate_info = Utils.findRequiredViewAsType(source, R.id.layout_state_info, "field 'layoutstate_info'", CardView.class);
    // The description names the field card_ferderal_info, while the private reference is
    // cardFerderalInfoClickView. The two spellings are independent, and only the first appears in
    // error messages.
    view = Utils.findRequiredView(source, R.id.card_ferderal_info, "field 'card_ferderal_info' and method 'onViewClicked'");
    target.card_ferderal_info = Utils.castView(view, R.id.card_ferderal_info, "field 'card_ferderal_info'", CardView.class);
    cardFerderalInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same four-step wiring as the profile card. A failed cast here throws before
    // cardSchoolBoardinfoClickView is set and before any listener is attached.
    view = Utils.findRequiredView(source, R.id.card_SchoolBoard_info, "field 'cardSchoolBoardinfo' and method 'onViewClicked'");
    target.cardSchoolBoardinfo = Utils.castView(view, R.id.card_SchoolBoard_info, "field 'cardSchoolBoardinfo'", CardView.class);
    cardSchoolBoardinfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource ID card_Other_id and the field card_Otheridentificvations are spelled
    // differently. The lookup uses only the ID; the field name matters only to activity code and
    // to the error text.
    view = Utils.findRequiredView(source, R.id.card_Other_id, "field 'card_Otheridentificvations' and method 'onViewClicked'");
    target.card_Otheridentificvations = Utils.castView(view, R.id.card_Other_id, "field 'card_Otheridentificvations'", CardView.class);
    cardOtheridentificvationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other header cards, this one forwards to the shared onViewClicked rather than to a
    // handler of its own.
    view = Utils.findRequiredView(source, R.id.card_state_info, "field 'card_stateidentificvations' and method 'onViewClicked'");
    target.card_stateidentificvations = Utils.castView(view, R.id.card_state_info, "field 'card_stateidentificvations'", CardView.class);
    cardStateidentificvationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text inputs get only a typed field. No listener is attached, so their contents are
    // read through the activity fields directly.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // Unlike the neighbouring name and email fields, this EditText is also clickable.
    // findRequiredView is given the combined description, so a missing view reports both the field
    // and the handler that would go unbound.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", EditText.class);
    etDobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another EditText that both holds text and forwards taps to onViewClicked. Its stored view,
    // etfidOEClickView, is detached in unbind along with the others.
    view = Utils.findRequiredView(source, R.id.et_fi_dOE, "field 'etfidOE' and method 'onViewClicked'");
    target.etfidOE = Utils.castView(view, R.id.et_fi_dOE, "field 'etfidOE'", EditText.class);
    etfidOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSBDOI and etSBDOE below use the same clickable EditText wiring. Each gets its own listener
    // instance, but the instances share the debounce flag, so tapping both fields within one frame
    // delivers only the first tap.
    view = Utils.findRequiredView(source, R.id.et_SB_DOI, "field 'etSBDOI' and method 'onViewClicked'");
    target.etSBDOI = Utils.castView(view, R.id.et_SB_DOI, "field 'etSBDOI'", EditText.class);
    etSBDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding order has no effect on behaviour, because each lookup is independent. It only
    // decides which fields are already set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.et_SB_DOE, "field 'etSBDOE' and method 'onViewClicked'");
    target.etSBDOE = Utils.castView(view, R.id.et_SB_DOE, "field 'etSBDOE'", EditText.class);
    etSBDOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state pair uses the mixed-case IDs et_state_DOI and et_state_dOE. R.id names are
    // case-sensitive, so the layout must use exactly these spellings.
    view = Utils.findRequiredView(source, R.id.et_state_DOI, "field 'etstateDOI' and method 'onViewClicked'");
    target.etstateDOI = Utils.castView(view, R.id.et_state_DOI, "field 'etstateDOI'", EditText.class);
    etstateDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_state_dOE, "field 'etstatedOE' and method 'onViewClicked'");
    target.etstatedOE = Utils.castView(view, R.id.et_state_dOE, "field 'etstatedOE'", EditText.class);
    etstatedOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID et__fi_DOI contains a double underscore, and it must match the layout's ID character
    // for character for findRequiredView to succeed.
    view = Utils.findRequiredView(source, R.id.et__fi_DOI, "field 'etfiDOI' and method 'onViewClicked'");
    target.etfiDOI = Utils.castView(view, R.id.et__fi_DOI, "field 'etfiDOI'", EditText.class);
    etfiDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The identification number and issuer inputs for the three identification sections are plain
    // typed fields with no listeners.
    target.etfiIdnumber = Utils.findRequiredViewAsType(source, R.id.et_fi_Idnumber, "field 'etfiIdnumber'", EditText.class);
    target.etsbIdnumber = Utils.findRequiredViewAsType(source, R.id.et_sb_Idnumber, "field 'etsbIdnumber'", EditText.class);
    target.etfiissueby = Utils.findRequiredViewAsType(source, R.id.et_fi_issueby, "field 'etfiissueby'", EditText.class);
    target.sbiissubyet = Utils.findRequiredViewAsType(source, R.id.sbi_issuby_et, "field 'sbiissubyet'", EditText.class);
    target.etsIdnumber = Utils.findRequiredViewAsType(source, R.id.et_s_Idnumber, "field 'etsIdnumber'", EditText.class);
    target.etsissueby = Utils.findRequiredViewAsType(source, R.id.et_s_issueby, "field 'etsissueby'", EditText.class);
    // The address detail fields come in parallel sets: first the student, then prnt2, then prnt1.
    // Each set has second and third address lines, city, state, pin, country, district and
    // geopoint. The first address line of each set is bound further on as an AutoCompleteTextView.
    target.etAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.et_address_line_2, "field 'etAddressLineTwo'", EditText.class);
    target.etAddressLineThree = Utils.findRequiredViewAsType(source, R.id.et_address_line_3, "field 'etAddressLineThree'", EditText.class);
    target.etCityAddress = Utils.findRequiredViewAsType(source, R.id.et_city_address, "field 'etCityAddress'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", EditText.class);
    target.etGeopoint = Utils.findRequiredViewAsType(source, R.id.et_geopoint, "field 'etGeopoint'", EditText.class);
    target.et_prnt2_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_prnt2_address_line_2, "field 'et_prnt2_address_line_2'", EditText.class);
    target.et_prnt2_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_prnt2_address_line_3, "field 'et_prnt2_address_line_3'", EditText.class);
    target.et_prnt2_city_address = Utils.findRequiredViewAsType(source, R.id.et_prnt2_city_address, "field 'et_prnt2_city_address'", EditText.class);
    target.et_prnt2_state = Utils.findRequiredViewAsType(source, R.id.et_prnt2_state, "field 'et_prnt2_state'", EditText.class);
    target.et_prnt2_pin = Utils.findRequiredViewAsType(source, R.id.et_prnt2_pin, "field 'et_prnt2_pin'", EditText.class);
    target.et_prnt2_country = Utils.findRequiredViewAsType(source, R.id.et_prnt2_country, "field 'et_prnt2_country'", EditText.class);
    target.et_prnt2_district = Utils.findRequiredViewAsType(source, R.id.et_prnt2_district, "field 'et_prnt2_district'", EditText.class);
    target.et_prnt2_geopoint = Utils.findRequiredViewAsType(source, R.id.et_prnt2_geopoint, "field 'et_prnt2_geopoint'", EditText.class);
    // The prnt1 set is bound after the prnt2 set. The order only matters for which fields exist if
    // a lookup in between throws.
    target.et_prnt1_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_prnt1_address_line_2, "field 'et_prnt1_address_line_2'", EditText.class);
    target.et_prnt1_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_prnt1_address_line_3, "field 'et_prnt1_address_line_3'", EditText.class);
    target.et_prnt1_city_address = Utils.findRequiredViewAsType(source, R.id.et_prnt1_city_address, "field 'et_prnt1_city_address'", EditText.class);
    target.et_prnt1_state = Utils.findRequiredViewAsType(source, R.id.et_prnt1_state, "field 'et_prnt1_state'", EditText.class);
    target.et_prnt1_pin = Utils.findRequiredViewAsType(source, R.id.et_prnt1_pin, "field 'et_prnt1_pin'", EditText.class);
    target.et_prnt1_country = Utils.findRequiredViewAsType(source, R.id.et_prnt1_country, "field 'et_prnt1_country'", EditText.class);
    target.et_prnt1_district = Utils.findRequiredViewAsType(source, R.id.et_prnt1_district, "field 'et_prnt1_district'", EditText.class);
    target.et_prnt1_geopoint = Utils.findRequiredViewAsType(source, R.id.et_prnt1_geopoint, "field 'et_prnt1_geopoint'", EditText.class);
    // No listener is attached here, so a change to cbIsprimary's checked state does not reach
    // onViewClicked.
    target.cbIsprimary = Utils.findRequiredViewAsType(source, R.id.cb_isprimary, "field 'cbIsprimary'", CheckBox.class);
    // Clickable like etDob. Its tap is routed through the shared handler, and unbind reaches it
    // through etJoiningDateClickView.
    view = Utils.findRequiredView(source, R.id.et_date_of_joining, "field 'etJoiningDate' and method 'onViewClicked'");
    target.etJoiningDate = Utils.castView(view, R.id.et_date_of_joining, "field 'etJoiningDate'", EditText.class);
    etJoiningDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first address line of each set is typed as AutoCompleteTextView. The layout must declare
    // that class or a subclass under et_address; a plain EditText would fail the checked cast.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
    target.etprnt2_address = Utils.findRequiredViewAsType(source, R.id.et_prnt2_address, "field 'etprnt2_address'", AutoCompleteTextView.class);
    target.etprnt1_address = Utils.findRequiredViewAsType(source, R.id.et_prnt1_address, "field 'etprnt1_address'", AutoCompleteTextView.class);
    // These ImageViews beside the address inputs get no listener here, so clicks on them are never
    // delivered through onViewClicked.
    target.img_prnt2_address = Utils.findRequiredViewAsType(source, R.id.img_prnt2_address, "field 'img_prnt2_address'", ImageView.class);
    target.img_prnt1_address = Utils.findRequiredViewAsType(source, R.id.img_prnt1_address, "field 'img_prnt1_address'", ImageView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    // The student picture, the LinearLayout under linaer_capture_image and btnEdit all forward to
    // onViewClicked. The handler tells them apart only by the View it is passed.
    view = Utils.findRequiredView(source, R.id.student_profile_pic, "field 'studentProfilePic' and method 'onViewClicked'");
    target.studentProfilePic = Utils.castView(view, R.id.student_profile_pic, "field 'studentProfilePic'", ImageView.class);
    studentProfilePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout can receive clicks here because View.setOnClickListener marks the view
    // clickable if it was not already.
    view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
    target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
    linaerCaptureImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnNext is the first of many previous and next buttons, and all of them share onViewClicked.
    // Moving between sections therefore depends on that handler checking which button it was
    // given.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutPtofileInfo is the CardView under layout_ptofile_info. Like the other layout_* cards,
    // it is bound as a field only.
    target.layoutPtofileInfo = Utils.findRequiredViewAsType(source, R.id.layout_ptofile_info, "field 'layoutPtofileInfo'", CardView.class);
    target.txtEmergecy = Utils.findRequiredViewAsType(source, R.id.txtEmergecy, "field 'txtEmergecy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_emergency_contact, "field 'cardEmergencyContact' and method 'onViewClicked'");
    target.cardEmergencyContact = Utils.castView(view, R.id.card_emergency_contact, "field 'cardEmergencyContact'", CardView.class);
    cardEmergencyContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID card_medical_history_student differs from the field card_medical_history and from the
    // stored cardMedicalHistoryClickView. Only the ID has to match the layout.
    view = Utils.findRequiredView(source, R.id.card_medical_history_student, "field 'card_medical_history' and method 'onViewClicked'");
    target.card_medical_history = Utils.castView(view, R.id.card_medical_history_student, "field 'card_medical_history'", CardView.class);
    cardMedicalHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field layout_medical_history is looked up under the ID layout_medical_history_info;
    // field and ID names need not agree.
    target.layout_medical_history = Utils.findRequiredViewAsType(source, R.id.layout_medical_history_info, "field 'layout_medical_history'", CardView.class);
    target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
    target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
    // The seventeen TextViews bound from here through tv_p2_relation are all clickable, and each
    // forwards to onViewClicked. The handler therefore receives taps on text views as well as on
    // buttons and cards. Each of them adds a stored view field and a matching pair of statements
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_stuec_relation, "field 'tv_stuec_relation' and method 'onViewClicked'");
    target.tv_stuec_relation = Utils.castView(view, R.id.tv_stuec_relation, "field 'tv_stuec_relation'", TextView.class);
    tvStuecRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p1_relation, "field 'tv_p1_relation' and method 'onViewClicked'");
    target.tv_p1_relation = Utils.castView(view, R.id.tv_p1_relation, "field 'tv_p1_relation'", TextView.class);
    tvP1RelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p1_tittle, "field 'tv_p1_tittle' and method 'onViewClicked'");
    target.tv_p1_tittle = Utils.castView(view, R.id.tv_p1_tittle, "field 'tv_p1_tittle'", TextView.class);
    tvP1TittleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fi_id_type, "field 'tv_fi_id_type' and method 'onViewClicked'");
    target.tv_fi_id_type = Utils.castView(view, R.id.tv_fi_id_type, "field 'tv_fi_id_type'", TextView.class);
    tvFiIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID tv_SB_id_type uses uppercase letters, and the case must match the layout exactly.
    view = Utils.findRequiredView(source, R.id.tv_SB_id_type, "field 'tv_SB_id_type' and method 'onViewClicked'");
    target.tv_SB_id_type = Utils.castView(view, R.id.tv_SB_id_type, "field 'tv_SB_id_type'", TextView.class);
    tvSBIdTypeClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_prnt1_title, "field 'tv_prnt1_title' and method 'onViewClicked'");
    target.tv_prnt1_title = Utils.castView(view, R.id.tv_prnt1_title, "field 'tv_prnt1_title'", TextView.class);
    tvPrnt1TitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prnt2_title, "field 'tv_prnt2_title' and method 'onViewClicked'");
    target.tv_prnt2_title = Utils.castView(view, R.id.tv_prnt2_title, "field 'tv_prnt2_title'", TextView.class);
    tvPrnt2TitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_EC_title, "field 'tv_EC_title' and method 'onViewClicked'");
    target.tv_EC_title = Utils.castView(view, R.id.tv_EC_title, "field 'tv_EC_title'", TextView.class);
    tvECTitleClickView = view;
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
    // The ID tv__p1_bloodgroup contains a double underscore, and the field uses the same spelling.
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
    view = Utils.findRequiredView(source, R.id.tv_prnt1_gender, "field 'tv_prnt1_gender' and method 'onViewClicked'");
    target.tv_prnt1_gender = Utils.castView(view, R.id.tv_prnt1_gender, "field 'tv_prnt1_gender'", TextView.class);
    tvPrnt1GenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prnt2_gender, "field 'tv_prnt2_gender' and method 'onViewClicked'");
    target.tv_prnt2_gender = Utils.castView(view, R.id.tv_prnt2_gender, "field 'tv_prnt2_gender'", TextView.class);
    tvPrnt2GenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_EC_gender, "field 'tv_EC_gender' and method 'onViewClicked'");
    target.tv_EC_gender = Utils.castView(view, R.id.tv_EC_gender, "field 'tv_EC_gender'", TextView.class);
    tvECGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primarycontact, "field 'tv_primarycontact' and method 'onViewClicked'");
    target.tv_primarycontact = Utils.castView(view, R.id.tv_primarycontact, "field 'tv_primarycontact'", TextView.class);
    tvPrimarycontactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p2_relation, "field 'tv_p2_relation' and method 'onViewClicked'");
    target.tv_p2_relation = Utils.castView(view, R.id.tv_p2_relation, "field 'tv_p2_relation'", TextView.class);
    tvP2RelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The emergency contact inputs are phone, email, an AutoCompleteTextView address with its
    // ImageView, and the address detail fields. None of them gets a listener.
    target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
    target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
    target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
    target.imgEcAddress = Utils.findRequiredViewAsType(source, R.id.img_ec_address, "field 'imgEcAddress'", ImageView.class);
    // The emergency address IDs mix the et_emger_ and et_ec_ prefixes. Each is matched by its own
    // R.id constant, so the mix has no effect on lookup.
    target.et_emger_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_2, "field 'et_emger_address_line_2'", EditText.class);
    target.et_emger_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_3, "field 'et_emger_address_line_3'", EditText.class);
    target.et_emger_city = Utils.findRequiredViewAsType(source, R.id.et_emger_city, "field 'et_emger_city'", EditText.class);
    target.et_ec_district = Utils.findRequiredViewAsType(source, R.id.et_ec_district, "field 'et_ec_district'", EditText.class);
    target.et_ec_state = Utils.findRequiredViewAsType(source, R.id.et_ec_state, "field 'et_ec_state'", EditText.class);
    target.et_emger_country = Utils.findRequiredViewAsType(source, R.id.et_emger_country, "field 'et_emger_country'", EditText.class);
    target.et_emger_pin_code = Utils.findRequiredViewAsType(source, R.id.et_emger_pin_code, "field 'et_emger_pin_code'", EditText.class);
    target.et_ec_geopoint = Utils.findRequiredViewAsType(source, R.id.et_ec_geopoint, "field 'et_ec_geopoint'", EditText.class);
    // Previous button for the emergency section. It travels through the same debounce flag as
    // every other click, so a tap on it in the same frame as another bound click is dropped.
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
    // The NestedScrollView is bound as a field only. This binding adds no scroll behaviour and no
    // listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtAchivements = Utils.findRequiredViewAsType(source, R.id.txt_achivements, "field 'txtAchivements'", TextView.class);
    // The achievements card gets the same wiring as the other section header cards, with
    // cardAchivementsClickView kept for teardown.
    view = Utils.findRequiredView(source, R.id.card_achivements, "field 'cardAchivements' and method 'onViewClicked'");
    target.cardAchivements = Utils.castView(view, R.id.card_achivements, "field 'cardAchivements'", CardView.class);
    cardAchivementsClickView = view;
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
    target.layoutAchivements = Utils.findRequiredViewAsType(source, R.id.layout_achivements, "field 'layoutAchivements'", CardView.class);
    // txtError and viewAnimator are fields only. Changing their text or switching the animator's
    // children is left to the activity.
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // Student detail inputs, all plain typed fields with no listeners.
    target.etStudentId = Utils.findRequiredViewAsType(source, R.id.et_studentId, "field 'etStudentId'", EditText.class);
    target.etBirthPalace = Utils.findRequiredViewAsType(source, R.id.et_birth_palace, "field 'etBirthPalace'", EditText.class);
    target.etNationality = Utils.findRequiredViewAsType(source, R.id.et_nationality, "field 'etNationality'", EditText.class);
    target.etMotherTounge = Utils.findRequiredViewAsType(source, R.id.et_mother_tounge, "field 'etMotherTounge'", EditText.class);
    target.etReligion = Utils.findRequiredViewAsType(source, R.id.et_religion, "field 'etReligion'", EditText.class);
    target.txtParentInfo = Utils.findRequiredViewAsType(source, R.id.txtParentInfo, "field 'txtParentInfo'", TextView.class);
    // Header card for parent information. Clicking it reaches onViewClicked like the other section
    // cards.
    view = Utils.findRequiredView(source, R.id.card_parent_info, "field 'cardParentInfo' and method 'onViewClicked'");
    target.cardParentInfo = Utils.castView(view, R.id.card_parent_info, "field 'cardParentInfo'", CardView.class);
    cardParentInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent inputs for father and mother are plain typed fields. The father has an extra
    // field, etpifather_lan_line, and no mother counterpart is bound here.
    target.etPiFatherFirstName = Utils.findRequiredViewAsType(source, R.id.et_pi_father_first_name, "field 'etPiFatherFirstName'", EditText.class);
    target.etPiFatherLastName = Utils.findRequiredViewAsType(source, R.id.et_pi_father_last_name, "field 'etPiFatherLastName'", EditText.class);
    target.etPiFatherOccuption = Utils.findRequiredViewAsType(source, R.id.et_pi_father_occuption, "field 'etPiFatherOccuption'", EditText.class);
    target.etPiFatherPhone = Utils.findRequiredViewAsType(source, R.id.et_pi_father_phone, "field 'etPiFatherPhone'", EditText.class);
    target.etpifather_lan_line = Utils.findRequiredViewAsType(source, R.id.et_pi_father_lan_line, "field 'etpifather_lan_line'", EditText.class);
    target.etPiFatherEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_pi_father_email_address, "field 'etPiFatherEmailAddress'", EditText.class);
    target.etPiMotherFirstName = Utils.findRequiredViewAsType(source, R.id.et_pi_mother_first_name, "field 'etPiMotherFirstName'", EditText.class);
    target.etPiMotherLastName = Utils.findRequiredViewAsType(source, R.id.et_pi_mother_last_name, "field 'etPiMotherLastName'", EditText.class);
    target.etPiMotherOccuption = Utils.findRequiredViewAsType(source, R.id.et_pi_mother_occuption, "field 'etPiMotherOccuption'", EditText.class);
    target.etPiMotherPhone = Utils.findRequiredViewAsType(source, R.id.et_pi_mother_phone, "field 'etPiMotherPhone'", EditText.class);
    target.etPiMotherEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_pi_mother_email_address, "field 'etPiMotherEmailAddress'", EditText.class);
    // Each parent gets three clickable views: the picture, a capture LinearLayout and an edit
    // button. The three father views come first, and the mother's set mirrors them.
    view = Utils.findRequiredView(source, R.id.father_profile_pic, "field 'fatherProfilePic' and method 'onViewClicked'");
    target.fatherProfilePic = Utils.castView(view, R.id.father_profile_pic, "field 'fatherProfilePic'", ImageView.class);
    fatherProfilePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linaer_capture_father_image, "field 'linaerCaptureFatherImage' and method 'onViewClicked'");
    target.linaerCaptureFatherImage = Utils.castView(view, R.id.linaer_capture_father_image, "field 'linaerCaptureFatherImage'", LinearLayout.class);
    linaerCaptureFatherImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_father_pic_edit, "field 'btnFatherPicEdit' and method 'onViewClicked'");
    target.btnFatherPicEdit = Utils.castView(view, R.id.btn_father_pic_edit, "field 'btnFatherPicEdit'", Button.class);
    btnFatherPicEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mother's picture, capture layout and edit button are wired just like the father's. Each
    // has its own stored view, so unbind detaches all six separately.
    view = Utils.findRequiredView(source, R.id.mother_profile_pic, "field 'motherProfilePic' and method 'onViewClicked'");
    target.motherProfilePic = Utils.castView(view, R.id.mother_profile_pic, "field 'motherProfilePic'", ImageView.class);
    motherProfilePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linaer_capture_mother_image, "field 'linaerCaptureMotherImage' and method 'onViewClicked'");
    target.linaerCaptureMotherImage = Utils.castView(view, R.id.linaer_capture_mother_image, "field 'linaerCaptureMotherImage'", LinearLayout.class);
    linaerCaptureMotherImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mother_pic_edit, "field 'btnMotherPicEdit' and method 'onViewClicked'");
    target.btnMotherPicEdit = Utils.castView(view, R.id.btn_mother_pic_edit, "field 'btnMotherPicEdit'", Button.class);
    btnMotherPicEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Previous and next buttons for the parent section.
    view = Utils.findRequiredView(source, R.id.btn_pi_previous, "field 'btnPiPrevious' and method 'onViewClicked'");
    target.btnPiPrevious = Utils.castView(view, R.id.btn_pi_previous, "field 'btnPiPrevious'", Button.class);
    btnPiPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pi_next, "field 'btnPiNext' and method 'onViewClicked'");
    target.btnPiNext = Utils.castView(view, R.id.btn_pi_next, "field 'btnPiNext'", Button.class);
    btnPiNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutParentInfo = Utils.findRequiredViewAsType(source, R.id.layout_parent_info, "field 'layoutParentInfo'", CardView.class);
    // etEcDob is bound after the parent section even though its ID belongs to the emergency
    // contact inputs. It is clickable, like the other date-style EditTexts.
    view = Utils.findRequiredView(source, R.id.et_ec_dob, "field 'etEcDob' and method 'onViewClicked'");
    target.etEcDob = Utils.castView(view, R.id.et_ec_dob, "field 'etEcDob'", EditText.class);
    etEcDobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEcEducation = Utils.findRequiredViewAsType(source, R.id.et_ec_education, "field 'etEcEducation'", EditText.class);
    target.etEcOccupation = Utils.findRequiredViewAsType(source, R.id.et_ec_occupation, "field 'etEcOccupation'", EditText.class);
    target.txtPastSchool = Utils.findRequiredViewAsType(source, R.id.txtPastSchool, "field 'txtPastSchool'", TextView.class);
    // The past school card is clickable. Its inputs below include an AutoCompleteTextView address
    // that is cast like the other first address lines.
    view = Utils.findRequiredView(source, R.id.card_past_info_contact, "field 'cardPastInfoContact' and method 'onViewClicked'");
    target.cardPastInfoContact = Utils.castView(view, R.id.card_past_info_contact, "field 'cardPastInfoContact'", CardView.class);
    cardPastInfoContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsiSchoolName = Utils.findRequiredViewAsType(source, R.id.et_psi_school_name, "field 'etPsiSchoolName'", EditText.class);
    target.etPsiPassingYear = Utils.findRequiredViewAsType(source, R.id.et_psi_passing_year, "field 'etPsiPassingYear'", EditText.class);
    target.etPsiGrade = Utils.findRequiredViewAsType(source, R.id.et_psi_grade, "field 'etPsiGrade'", EditText.class);
    target.etPsiClass = Utils.findRequiredViewAsType(source, R.id.et_psi_class, "field 'etPsiClass'", EditText.class);
    target.etPsiAddress = Utils.findRequiredViewAsType(source, R.id.et_psi_address, "field 'etPsiAddress'", AutoCompleteTextView.class);
    target.imgPsiAddress = Utils.findRequiredViewAsType(source, R.id.img_psi_address, "field 'imgPsiAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_psi_previous, "field 'btnPsiPrevious' and method 'onViewClicked'");
    target.btnPsiPrevious = Utils.castView(view, R.id.btn_psi_previous, "field 'btnPsiPrevious'", Button.class);
    btnPsiPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_psi_next, "field 'btnPsiNext' and method 'onViewClicked'");
    target.btnPsiNext = Utils.castView(view, R.id.btn_psi_next, "field 'btnPsiNext'", Button.class);
    btnPsiNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPastInfoContact = Utils.findRequiredViewAsType(source, R.id.layout_past_info_contact, "field 'layoutPastInfoContact'", CardView.class);
    // The physician section follows the same shape: a header TextView, a clickable card, plain
    // inputs and a pair of navigation buttons.
    target.txtPhysician = Utils.findRequiredViewAsType(source, R.id.txtPhysician, "field 'txtPhysician'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_physician_contact, "field 'cardPhysicianContact' and method 'onViewClicked'");
    target.cardPhysicianContact = Utils.castView(view, R.id.card_physician_contact, "field 'cardPhysicianContact'", CardView.class);
    cardPhysicianContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The physician address detail fields are bound between the first and last name inputs. As
    // with every plain field here, the order only matters when a lookup throws partway through.
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", EditText.class);
    target.etphysaddress_line_2 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_2, "field 'etphysaddress_line_2'", EditText.class);
    target.etphys_city = Utils.findRequiredViewAsType(source, R.id.et_phys_city, "field 'etphys_city'", EditText.class);
    target.et_phys_geopoint = Utils.findRequiredViewAsType(source, R.id.et_phys_geopoint, "field 'et_phys_geopoint'", EditText.class);
    target.et_phys_state = Utils.findRequiredViewAsType(source, R.id.et_phys_state, "field 'et_phys_state'", EditText.class);
    target.et_phys_district = Utils.findRequiredViewAsType(source, R.id.et_phys_district, "field 'et_phys_district'", EditText.class);
    target.etphyspin_code = Utils.findRequiredViewAsType(source, R.id.et_phys_pin_code, "field 'etphyspin_code'", EditText.class);
    target.etphys_country = Utils.findRequiredViewAsType(source, R.id.et_phys_country, "field 'etphys_country'", EditText.class);
    target.etphysaddress_line_3 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_3, "field 'etphysaddress_line_3'", EditText.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", EditText.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", EditText.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", EditText.class);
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
    // imgPciAddress is bound after the physician buttons, and etPciAddress later still, after the
    // feedback buttons. Each is tied to its widget only through its ID.
    target.layoutPhysicianContact = Utils.findRequiredViewAsType(source, R.id.layout_physician_contact, "field 'layoutPhysicianContact'", CardView.class);
    target.imgPciAddress = Utils.findRequiredViewAsType(source, R.id.img_pci_address, "field 'imgPciAddress'", ImageView.class);
    // The transportation controls are a CheckBox, two RadioButtons and a SegmentedGroup. A second
    // SegmentedGroup is bound under sg_hasmedicalcondition. None of them gets a listener here, so
    // changes to them do not pass through onViewClicked.
    target.chkTransportation = Utils.findRequiredViewAsType(source, R.id.chk_transportation, "field 'chkTransportation'", CheckBox.class);
    target.rbAtHome = Utils.findRequiredViewAsType(source, R.id.rb_at_home, "field 'rbAtHome'", RadioButton.class);
    target.rbCommunityPoint = Utils.findRequiredViewAsType(source, R.id.rb_community_point, "field 'rbCommunityPoint'", RadioButton.class);
    target.sgTransportation = Utils.findRequiredViewAsType(source, R.id.sgTransportation, "field 'sgTransportation'", SegmentedGroup.class);
    target.sgMedicalcondition = Utils.findRequiredViewAsType(source, R.id.sg_hasmedicalcondition, "field 'sgMedicalcondition'", SegmentedGroup.class);
    target.textFeedback = Utils.findRequiredViewAsType(source, R.id.textFeedback, "field 'textFeedback'", TextView.class);
    // The feedback card and its two comment inputs follow. Only the card and the navigation
    // buttons take clicks.
    view = Utils.findRequiredView(source, R.id.card_feedback, "field 'cardFeedback' and method 'onViewClicked'");
    target.cardFeedback = Utils.castView(view, R.id.card_feedback, "field 'cardFeedback'", CardView.class);
    cardFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFbTrasportationComment = Utils.findRequiredViewAsType(source, R.id.et_fb_trasportation_comment, "field 'etFbTrasportationComment'", EditText.class);
    target.etFbSchoolComment = Utils.findRequiredViewAsType(source, R.id.et_fb_school_comment, "field 'etFbSchoolComment'", EditText.class);
    target.layoutCardFeedback = Utils.findRequiredViewAsType(source, R.id.layout_card_feedback, "field 'layoutCardFeedback'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_fb_previous, "field 'btnFbPrevious' and method 'onViewClicked'");
    target.btnFbPrevious = Utils.castView(view, R.id.btn_fb_previous, "field 'btnFbPrevious'", Button.class);
    btnFbPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID and the field both spell btn_btn_OTHER_next with the repeated prefix, while the
    // stored view is btnBtnOTHERNextClickView.
    view = Utils.findRequiredView(source, R.id.btn_btn_OTHER_next, "field 'btn_btn_OTHER_next' and method 'onViewClicked'");
    target.btn_btn_OTHER_next = Utils.castView(view, R.id.btn_btn_OTHER_next, "field 'btn_btn_OTHER_next'", Button.class);
    btnBtnOTHERNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The OTHER and state navigation buttons are bound here among the feedback ones. Their place
    // in the constructor has no bearing on where they sit in the layout.
    view = Utils.findRequiredView(source, R.id.btn_OTHER_previous, "field 'btn_OTHER_previous' and method 'onViewClicked'");
    target.btn_OTHER_previous = Utils.castView(view, R.id.btn_OTHER_previous, "field 'btn_OTHER_previous'", Button.class);
    btnOTHERPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_state_previous, "field 'btn_state_previous' and method 'onViewClicked'");
    target.btn_state_previous = Utils.castView(view, R.id.btn_state_previous, "field 'btn_state_previous'", Button.class);
    btnStatePreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_state_next, "field 'btn_state_next' and method 'onViewClicked'");
    target.btn_state_next = Utils.castView(view, R.id.btn_state_next, "field 'btn_state_next'", Button.class);
    btnStateNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feedback next button is the last navigation button bound before the attachment sections.
    view = Utils.findRequiredView(source, R.id.btn_fb_next, "field 'btnFbNext' and method 'onViewClicked'");
    target.btnFbNext = Utils.castView(view, R.id.btn_fb_next, "field 'btnFbNext'", Button.class);
    btnFbNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", AutoCompleteTextView.class);
    // Each attachment section pairs a clickable TextView with a RecyclerView. Only the TextView
    // receives a listener here, so taps on list items are not routed to onViewClicked by this
    // class.
    view = Utils.findRequiredView(source, R.id.txt_profile_attachment, "field 'txtProfileAttachment' and method 'onViewClicked'");
    target.txtProfileAttachment = Utils.castView(view, R.id.txt_profile_attachment, "field 'txtProfileAttachment'", TextView.class);
    txtProfileAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound as a bare reference. This class sets no adapter or layout manager
    // on it.
    target.rvProfileAttachment = Utils.findRequiredViewAsType(source, R.id.rv_profile_attachment, "field 'rvProfileAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_parent_attachment, "field 'txtParentAttachment' and method 'onViewClicked'");
    target.txtParentAttachment = Utils.castView(view, R.id.txt_parent_attachment, "field 'txtParentAttachment'", TextView.class);
    txtParentAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvParentAttachment = Utils.findRequiredViewAsType(source, R.id.rv_parent_attachment, "field 'rvParentAttachment'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.txt_past_school_attachment, "field 'txtPastSchoolAttachment' and method 'onViewClicked'");
    target.txtPastSchoolAttachment = Utils.castView(view, R.id.txt_past_school_attachment, "field 'txtPastSchoolAttachment'", TextView.class);
    txtPastSchoolAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPastSchoolAttachment = Utils.findRequiredViewAsType(source, R.id.rv_past_school_attachment, "field 'rvPastSchoolAttachment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_other_attachments, "field 'txtOtherAttachments' and method 'onViewClicked'");
    target.txtOtherAttachments = Utils.castView(view, R.id.txt_other_attachments, "field 'txtOtherAttachments'", TextView.class);
    txtOtherAttachmentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOtherAttachment = Utils.findRequiredViewAsType(source, R.id.rv_other_attachment, "field 'rvOtherAttachment'", RecyclerView.class);
    // The QR area consists of an ImageView, the TextView under txt_qr_not_avail and their
    // FrameLayout, all fields only.
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.txtQrNotAvail = Utils.findRequiredViewAsType(source, R.id.txt_qr_not_avail, "field 'txtQrNotAvail'", TextView.class);
    target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", FrameLayout.class);
    // The CountryCodePicker widgets for the father, mother, emergency contact and physician are
    // typed fields. The checked cast fails if the layout puts a different class under these IDs.
    target.countryCodePiFather = Utils.findRequiredViewAsType(source, R.id.country_code_pi_father, "field 'countryCodePiFather'", CountryCodePicker.class);
    target.countryCodePiMother = Utils.findRequiredViewAsType(source, R.id.country_code_pi_mother, "field 'countryCodePiMother'", CountryCodePicker.class);
    target.chkSendInvitation = Utils.findRequiredViewAsType(source, R.id.chk_send_invitation, "field 'chkSendInvitation'", CheckBox.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    // btn_add_allergy is cast to ImageView, not Button. The layout may declare an ImageView or any
    // subclass such as ImageButton, but a plain Button fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_add_allergy, "field 'btn_add_allergy' and method 'onViewClicked'");
    target.btn_add_allergy = Utils.castView(view, R.id.btn_add_allergy, "field 'btn_add_allergy'", ImageView.class);
    btnAddAllergyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The medical history yes and no RadioButtons, the LinearLayout under medicalHistory_table,
    // its RecyclerView and the no-data TextView are fields only.
    target.rb_yes_medHistory = Utils.findRequiredViewAsType(source, R.id.rb_yes_medHistory, "field 'rb_yes_medHistory'", RadioButton.class);
    target.rb_no_medHistory = Utils.findRequiredViewAsType(source, R.id.rb_no_medHistory, "field 'rb_no_medHistory'", RadioButton.class);
    target.medicalHistory_table = Utils.findRequiredViewAsType(source, R.id.medicalHistory_table, "field 'medicalHistory_table'", LinearLayout.class);
    target.recyclerView_medicalCondition = Utils.findRequiredViewAsType(source, R.id.recyclerView_medicalCondition, "field 'recyclerView_medicalCondition'", RecyclerView.class);
    // The field txt_nodata is looked up under the ID txt_no_data_available.
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_no_data_available, "field 'txt_nodata'", TextView.class);
    // Three remove TextViews, one for each of the student and two parent pictures, are each
    // clickable. They are separate views from the pictures and capture layouts, so onViewClicked
    // receives them separately.
    view = Utils.findRequiredView(source, R.id.txt_student_profile_remove, "field 'txt_student_profile_remove' and method 'onViewClicked'");
    target.txt_student_profile_remove = Utils.castView(view, R.id.txt_student_profile_remove, "field 'txt_student_profile_remove'", TextView.class);
    txtStudentProfileRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_prnt1_profile_remove, "field 'txt_prnt1_profile_remove' and method 'onViewClicked'");
    target.txt_prnt1_profile_remove = Utils.castView(view, R.id.txt_prnt1_profile_remove, "field 'txt_prnt1_profile_remove'", TextView.class);
    txtPrnt1ProfileRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_prnt2_profile_remove, "field 'txt_prnt2_profile_remove' and method 'onViewClicked'");
    target.txt_prnt2_profile_remove = Utils.castView(view, R.id.txt_prnt2_profile_remove, "field 'txt_prnt2_profile_remove'", TextView.class);
    txtPrnt2ProfileRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addMore_otheridentification is an ImageView that receives a listener. It is cast to
    // ImageView, so an ImageButton in the layout would also pass.
    view = Utils.findRequiredView(source, R.id.add_more_otheridentification, "field 'addMore_otheridentification' and method 'onViewClicked'");
    target.addMore_otheridentification = Utils.castView(view, R.id.add_more_otheridentification, "field 'addMore_otheridentification'", ImageView.class);
    addMoreOtheridentificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvotherIdentificationinfo = Utils.findRequiredViewAsType(source, R.id.rv_otherIdentification_info, "field 'rvotherIdentificationinfo'", RecyclerView.class);
    // The three access CheckBoxes are fields only, with no listener.
    target.chk_access_studentinfo_p1 = Utils.findRequiredViewAsType(source, R.id.chk_access_studentinfo_p1, "field 'chk_access_studentinfo_p1'", CheckBox.class);
    target.chk_access_studentinfo_p2 = Utils.findRequiredViewAsType(source, R.id.chk_access_studentinfo_p2, "field 'chk_access_studentinfo_p2'", CheckBox.class);
    target.chk_access_studentinfo_g1 = Utils.findRequiredViewAsType(source, R.id.chk_access_studentinfo_g1, "field 'chk_access_studentinfo_g1'", CheckBox.class);
    // From here on, six clickable views are bound without an activity field. findRequiredView is
    // called with only the method description and castView is skipped, so the activity has no
    // reference to these buttons and the class of the view under each ID is not checked.
    view = Utils.findRequiredView(source, R.id.btn_mhis_next, "method 'onViewClicked'");
    btnMhisNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mhis_previous, "method 'onViewClicked'");
    btnMhisPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fi_previous, "method 'onViewClicked'");
    btnFiPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The IDs btn_SB_previous and btn_SB_next use uppercase letters, while the stored references
    // are btnSbPreviousClickView and btnSbNextClickView.
    view = Utils.findRequiredView(source, R.id.btn_SB_previous, "method 'onViewClicked'");
    btnSbPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_SB_next, "method 'onViewClicked'");
    btnSbNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. Once it succeeds, every activity field listed here is set and all
    // eighty stored views carry a listener.
    view = Utils.findRequiredView(source, R.id.btn_fi_next, "method 'onViewClicked'");
    btnFiNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding in two phases: it clears every activity field it set, then detaches and
   * forgets every listener. Afterwards the activity's bound view fields are null, so activity code
   * that reads them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the activity fields can still be cleared through it after
    // this.target has been nulled.
    AddStudentActivity target = this.target;
    // A second call finds null and throws IllegalStateException instead of doing nothing. unbind
    // may be called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields mirrors the assignments in the constructor. The views stay in the
    // layout, and only the activity's references are dropped. A field added to the constructor
    // needs a matching null assignment here, or the activity keeps that reference after unbind.
    target.toolbar = null;
    target.txtProfile = null;
    target.txtfederalIdentification = null;
    target.txtSBIdentification = null;
    target.txt_Oth_identf = null;
    target.txtstateIdentification = null;
    target.txtMedicalHistory = null;
    target.cardProfileInfo = null;
    target.layoutfederalinfo = null;
    target.layoutSchoolBoardinfo = null;
    target.layout_Otheridtinfo = null;
    target.layoutstate_info = null;
    target.card_ferderal_info = null;
    target.cardSchoolBoardinfo = null;
    target.card_Otheridentificvations = null;
    target.card_stateidentificvations = null;
    target.etFirstName = null;
    target.etEmail = null;
    target.etLastName = null;
    target.etDob = null;
    target.etfidOE = null;
    target.etSBDOI = null;
    target.etSBDOE = null;
    target.etstateDOI = null;
    target.etstatedOE = null;
    target.etfiDOI = null;
    target.etfiIdnumber = null;
    target.etsbIdnumber = null;
    target.etfiissueby = null;
    target.sbiissubyet = null;
    target.etsIdnumber = null;
    target.etsissueby = null;
    target.etAddressLineTwo = null;
    target.etAddressLineThree = null;
    target.etCityAddress = null;
    target.etState = null;
    target.etPin = null;
    target.etCountry = null;
    target.etDistrict = null;
    target.etGeopoint = null;
    target.et_prnt2_address_line_2 = null;
    target.et_prnt2_address_line_3 = null;
    target.et_prnt2_city_address = null;
    target.et_prnt2_state = null;
    target.et_prnt2_pin = null;
    target.et_prnt2_country = null;
    target.et_prnt2_district = null;
    target.et_prnt2_geopoint = null;
    target.et_prnt1_address_line_2 = null;
    target.et_prnt1_address_line_3 = null;
    target.et_prnt1_city_address = null;
    target.et_prnt1_state = null;
    target.et_prnt1_pin = null;
    target.et_prnt1_country = null;
    target.et_prnt1_district = null;
    target.et_prnt1_geopoint = null;
    target.cbIsprimary = null;
    target.etJoiningDate = null;
    target.etAddress = null;
    target.etprnt2_address = null;
    target.etprnt1_address = null;
    target.img_prnt2_address = null;
    target.img_prnt1_address = null;
    target.imgAddress = null;
    target.studentProfilePic = null;
    target.linaerCaptureImage = null;
    target.btnEdit = null;
    target.btnNext = null;
    target.layoutPtofileInfo = null;
    target.txtEmergecy = null;
    target.cardEmergencyContact = null;
    target.card_medical_history = null;
    target.layout_medical_history = null;
    target.etEcFirstName = null;
    target.etEcLastName = null;
    target.tv_stuec_relation = null;
    target.tv_p1_relation = null;
    target.tv_p1_tittle = null;
    target.tv_fi_id_type = null;
    target.tv_SB_id_type = null;
    target.tv_state_id_type = null;
    target.tv_prnt1_title = null;
    target.tv_prnt2_title = null;
    target.tv_EC_title = null;
    target.tv_ConInfo_tittle = null;
    target.tv__p1_bloodgroup = null;
    target.tv_gender = null;
    target.tv_prnt1_gender = null;
    target.tv_prnt2_gender = null;
    target.tv_EC_gender = null;
    target.tv_primarycontact = null;
    target.tv_p2_relation = null;
    target.etEcPhone = null;
    target.etEcEmail = null;
    target.etEcAddress = null;
    target.imgEcAddress = null;
    target.et_emger_address_line_2 = null;
    target.et_emger_address_line_3 = null;
    target.et_emger_city = null;
    target.et_ec_district = null;
    target.et_ec_state = null;
    target.et_emger_country = null;
    target.et_emger_pin_code = null;
    target.et_ec_geopoint = null;
    target.btnEcPrevious = null;
    target.btnEcNext = null;
    target.layoutEmergencyContact = null;
    // scrollView and viewAnimator are cleared like any other field. This class only drops the
    // references and does not reset the widgets' state.
    target.scrollView = null;
    target.txtAchivements = null;
    target.cardAchivements = null;
    target.btnSaPrevious = null;
    target.btnSaNext = null;
    target.layoutAchivements = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.etStudentId = null;
    target.etBirthPalace = null;
    target.etNationality = null;
    target.etMotherTounge = null;
    target.etReligion = null;
    target.txtParentInfo = null;
    target.cardParentInfo = null;
    target.etPiFatherFirstName = null;
    target.etPiFatherLastName = null;
    target.etPiFatherOccuption = null;
    target.etPiFatherPhone = null;
    target.etpifather_lan_line = null;
    target.etPiFatherEmailAddress = null;
    target.etPiMotherFirstName = null;
    target.etPiMotherLastName = null;
    target.etPiMotherOccuption = null;
    target.etPiMotherPhone = null;
    target.etPiMotherEmailAddress = null;
    target.fatherProfilePic = null;
    target.linaerCaptureFatherImage = null;
    target.btnFatherPicEdit = null;
    target.motherProfilePic = null;
    target.linaerCaptureMotherImage = null;
    target.btnMotherPicEdit = null;
    target.btnPiPrevious = null;
    target.btnPiNext = null;
    target.layoutParentInfo = null;
    target.etEcDob = null;
    target.etEcEducation = null;
    target.etEcOccupation = null;
    target.txtPastSchool = null;
    target.cardPastInfoContact = null;
    target.etPsiSchoolName = null;
    target.etPsiPassingYear = null;
    target.etPsiGrade = null;
    target.etPsiClass = null;
    target.etPsiAddress = null;
    target.imgPsiAddress = null;
    target.btnPsiPrevious = null;
    target.btnPsiNext = null;
    target.layoutPastInfoContact = null;
    target.txtPhysician = null;
    target.cardPhysicianContact = null;
    target.etPciFirstName = null;
    target.etphysaddress_line_2 = null;
    target.etphys_city = null;
    target.et_phys_geopoint = null;
    target.et_phys_state = null;
    target.et_phys_district = null;
    target.etphyspin_code = null;
    target.etphys_country = null;
    target.etphysaddress_line_3 = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.btnPciPrevious = null;
    target.btnPciNext = null;
    target.layoutPhysicianContact = null;
    target.imgPciAddress = null;
    target.chkTransportation = null;
    target.rbAtHome = null;
    target.rbCommunityPoint = null;
    target.sgTransportation = null;
    target.sgMedicalcondition = null;
    target.textFeedback = null;
    target.cardFeedback = null;
    target.etFbTrasportationComment = null;
    target.etFbSchoolComment = null;
    target.layoutCardFeedback = null;
    target.btnFbPrevious = null;
    // The navigation buttons for the OTHER and state sections are cleared in the same order in
    // which they were bound.
    target.btn_btn_OTHER_next = null;
    target.btn_OTHER_previous = null;
    target.btn_state_previous = null;
    target.btn_state_next = null;
    target.btnFbNext = null;
    target.etPciAddress = null;
    target.txtProfileAttachment = null;
    target.rvProfileAttachment = null;
    target.txtParentAttachment = null;
    target.rvParentAttachment = null;
    target.txtEcAttachment = null;
    target.rvEcAttachment = null;
    target.txtPastSchoolAttachment = null;
    target.rvPastSchoolAttachment = null;
    target.txtOtherAttachments = null;
    target.rvOtherAttachment = null;
    target.imgQrcode = null;
    target.txtQrNotAvail = null;
    target.qrFrame = null;
    target.countryCodePiFather = null;
    target.countryCodePiMother = null;
    target.chkSendInvitation = null;
    target.countryCodeEc = null;
    target.countryCodePci = null;
    target.btn_add_allergy = null;
    target.rb_yes_medHistory = null;
    target.rb_no_medHistory = null;
    target.medicalHistory_table = null;
    target.recyclerView_medicalCondition = null;
    target.txt_nodata = null;
    target.txt_student_profile_remove = null;
    target.txt_prnt1_profile_remove = null;
    target.txt_prnt2_profile_remove = null;
    // addMore_otheridentification's field is cleared here, and its listener is removed separately
    // below through addMoreOtheridentificationClickView.
    target.addMore_otheridentification = null;
    target.rvotherIdentificationinfo = null;
    target.chk_access_studentinfo_p1 = null;
    target.chk_access_studentinfo_p2 = null;
    target.chk_access_studentinfo_g1 = null;

    // Listeners are removed after the fields are cleared, using the stored views. Setting each
    // listener to null drops the anonymous DebouncingOnClickListener, which holds the activity
    // through its captured target, so taps after unbind no longer call onViewClicked.
    cardProfileInfoClickView.setOnClickListener(null);
    cardProfileInfoClickView = null;
    cardFerderalInfoClickView.setOnClickListener(null);
    cardFerderalInfoClickView = null;
    cardSchoolBoardinfoClickView.setOnClickListener(null);
    cardSchoolBoardinfoClickView = null;
    cardOtheridentificvationsClickView.setOnClickListener(null);
    cardOtheridentificvationsClickView = null;
    cardStateidentificvationsClickView.setOnClickListener(null);
    cardStateidentificvationsClickView = null;
    etDobClickView.setOnClickListener(null);
    etDobClickView = null;
    etfidOEClickView.setOnClickListener(null);
    etfidOEClickView = null;
    etSBDOIClickView.setOnClickListener(null);
    etSBDOIClickView = null;
    etSBDOEClickView.setOnClickListener(null);
    etSBDOEClickView = null;
    etstateDOIClickView.setOnClickListener(null);
    etstateDOIClickView = null;
    etstatedOEClickView.setOnClickListener(null);
    etstatedOEClickView = null;
    etfiDOIClickView.setOnClickListener(null);
    etfiDOIClickView = null;
    // The stored etJoiningDateClickView is used here, because the activity's etJoiningDate field
    // is already null at this point.
    etJoiningDateClickView.setOnClickListener(null);
    etJoiningDateClickView = null;
    studentProfilePicClickView.setOnClickListener(null);
    studentProfilePicClickView = null;
    linaerCaptureImageClickView.setOnClickListener(null);
    linaerCaptureImageClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    cardEmergencyContactClickView.setOnClickListener(null);
    cardEmergencyContactClickView = null;
    cardMedicalHistoryClickView.setOnClickListener(null);
    cardMedicalHistoryClickView = null;
    tvStuecRelationClickView.setOnClickListener(null);
    tvStuecRelationClickView = null;
    tvP1RelationClickView.setOnClickListener(null);
    tvP1RelationClickView = null;
    tvP1TittleClickView.setOnClickListener(null);
    tvP1TittleClickView = null;
    tvFiIdTypeClickView.setOnClickListener(null);
    tvFiIdTypeClickView = null;
    tvSBIdTypeClickView.setOnClickListener(null);
    tvSBIdTypeClickView = null;
    tvStateIdTypeClickView.setOnClickListener(null);
    tvStateIdTypeClickView = null;
    tvPrnt1TitleClickView.setOnClickListener(null);
    tvPrnt1TitleClickView = null;
    tvPrnt2TitleClickView.setOnClickListener(null);
    tvPrnt2TitleClickView = null;
    tvECTitleClickView.setOnClickListener(null);
    tvECTitleClickView = null;
    tvConInfoTittleClickView.setOnClickListener(null);
    tvConInfoTittleClickView = null;
    tvP1BloodgroupClickView.setOnClickListener(null);
    tvP1BloodgroupClickView = null;
    tvGenderClickView.setOnClickListener(null);
    tvGenderClickView = null;
    tvPrnt1GenderClickView.setOnClickListener(null);
    tvPrnt1GenderClickView = null;
    tvPrnt2GenderClickView.setOnClickListener(null);
    tvPrnt2GenderClickView = null;
    tvECGenderClickView.setOnClickListener(null);
    tvECGenderClickView = null;
    tvPrimarycontactClickView.setOnClickListener(null);
    tvPrimarycontactClickView = null;
    tvP2RelationClickView.setOnClickListener(null);
    tvP2RelationClickView = null;
    // The emergency navigation buttons lose their listeners here. Their activity fields were
    // cleared in the first phase.
    btnEcPreviousClickView.setOnClickListener(null);
    btnEcPreviousClickView = null;
    btnEcNextClickView.setOnClickListener(null);
    btnEcNextClickView = null;
    cardAchivementsClickView.setOnClickListener(null);
    cardAchivementsClickView = null;
    btnSaPreviousClickView.setOnClickListener(null);
    btnSaPreviousClickView = null;
    btnSaNextClickView.setOnClickListener(null);
    btnSaNextClickView = null;
    cardParentInfoClickView.setOnClickListener(null);
    cardParentInfoClickView = null;
    fatherProfilePicClickView.setOnClickListener(null);
    fatherProfilePicClickView = null;
    linaerCaptureFatherImageClickView.setOnClickListener(null);
    linaerCaptureFatherImageClickView = null;
    btnFatherPicEditClickView.setOnClickListener(null);
    btnFatherPicEditClickView = null;
    motherProfilePicClickView.setOnClickListener(null);
    motherProfilePicClickView = null;
    linaerCaptureMotherImageClickView.setOnClickListener(null);
    linaerCaptureMotherImageClickView = null;
    btnMotherPicEditClickView.setOnClickListener(null);
    btnMotherPicEditClickView = null;
    btnPiPreviousClickView.setOnClickListener(null);
    btnPiPreviousClickView = null;
    btnPiNextClickView.setOnClickListener(null);
    btnPiNextClickView = null;
    etEcDobClickView.setOnClickListener(null);
    etEcDobClickView = null;
    cardPastInfoContactClickView.setOnClickListener(null);
    cardPastInfoContactClickView = null;
    btnPsiPreviousClickView.setOnClickListener(null);
    btnPsiPreviousClickView = null;
    btnPsiNextClickView.setOnClickListener(null);
    btnPsiNextClickView = null;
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
    btnBtnOTHERNextClickView.setOnClickListener(null);
    btnBtnOTHERNextClickView = null;
    btnOTHERPreviousClickView.setOnClickListener(null);
    btnOTHERPreviousClickView = null;
    btnStatePreviousClickView.setOnClickListener(null);
    btnStatePreviousClickView = null;
    btnStateNextClickView.setOnClickListener(null);
    btnStateNextClickView = null;
    btnFbNextClickView.setOnClickListener(null);
    btnFbNextClickView = null;
    txtProfileAttachmentClickView.setOnClickListener(null);
    txtProfileAttachmentClickView = null;
    txtParentAttachmentClickView.setOnClickListener(null);
    txtParentAttachmentClickView = null;
    txtEcAttachmentClickView.setOnClickListener(null);
    txtEcAttachmentClickView = null;
    txtPastSchoolAttachmentClickView.setOnClickListener(null);
    txtPastSchoolAttachmentClickView = null;
    txtOtherAttachmentsClickView.setOnClickListener(null);
    txtOtherAttachmentsClickView = null;
    btnAddAllergyClickView.setOnClickListener(null);
    btnAddAllergyClickView = null;
    txtStudentProfileRemoveClickView.setOnClickListener(null);
    txtStudentProfileRemoveClickView = null;
    txtPrnt1ProfileRemoveClickView.setOnClickListener(null);
    txtPrnt1ProfileRemoveClickView = null;
    txtPrnt2ProfileRemoveClickView.setOnClickListener(null);
    txtPrnt2ProfileRemoveClickView = null;
    addMoreOtheridentificationClickView.setOnClickListener(null);
    addMoreOtheridentificationClickView = null;
    // The six click-only views at the end are reachable only through these stored fields, because
    // the activity was never given references to them.
    btnMhisNextClickView.setOnClickListener(null);
    btnMhisNextClickView = null;
    btnMhisPreviousClickView.setOnClickListener(null);
    btnMhisPreviousClickView = null;
    btnFiPreviousClickView.setOnClickListener(null);
    btnFiPreviousClickView = null;
    btnSbPreviousClickView.setOnClickListener(null);
    btnSbPreviousClickView = null;
    btnSbNextClickView.setOnClickListener(null);
    btnSbNextClickView = null;
    // After this final pair the binding holds no views and no activity, and any further unbind
    // call fails at the null check.
    btnFiNextClickView.setOnClickListener(null);
    btnFiNextClickView = null;
  }
}
