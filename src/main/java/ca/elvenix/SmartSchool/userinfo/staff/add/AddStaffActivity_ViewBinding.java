/*
 * Binds the widgets of a multi-section staff entry form to the fields of an AddStaffActivity and
 * sends every click on the interactive ones to that activity's single onViewClicked method. The
 * constructor walks the layout under a root view, looks each widget up by resource id, casts it to
 * the field's declared type and stores it in the activity. For each clickable widget it also keeps
 * its own reference and attaches a DebouncingOnClickListener that forwards the clicked view.
 * unbind reverses this: it clears the activity reference, nulls every activity field it set, then
 * detaches each stored listener and drops the stored view. The intended order is one constructor
 * call followed by at most one unbind; a second unbind throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.userinfo.staff.add;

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
 * Implements ButterKnife's Unbinder so the owner can release every view and listener reference in
 * one call, typically when the screen is torn down; until then the activity's widget fields stay
 * filled.
 */
public class AddStaffActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set for the whole time between construction and
   * unbind, and unbind uses null here as the sign that the bindings were already cleared.
   */
  private AddStaffActivity target;

  /**
   * Each of these private fields holds the exact view a click listener was attached to. unbind
   * nulls the activity's matching fields before it detaches listeners, so these copies are the
   * only handles it still has for calling setOnClickListener(null).
   */
  private View cardProfileInfoClickView;
  private View etDobClickView;
  private View tvGenderClickView;
  private View tvRoleClickView;
  private View etJoiningDateClickView;
  private View linaerCaptureImageClickView;
  private View btnEditClickView;
  private View txtTeacherProfileRemoveClickView;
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
  private View tvMaterialstatusClickView;
  private View cardStateIdentificvationsClickView;
  private View etstatedOEClickView;
  private View etstateDOIClickView;
  private View tvStateIdTypeClickView;
  private View btnstatepreviousClickView;
  private View btnstatenextClickView;
  private View cardOtheridentificvationsClickView;
  private View addMoreOtheridentificationClickView;
  private View btnOTHERpreviousClickView;
  private View btnOTHERnextClickView;
  private View tvP1TittleClickView;
  private View tvEcTittleClickView;
  private View tvConInfoTittleClickView;
  private View tvP1BloodgroupClickView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view has
   * to be set before this runs; otherwise the required lookups below find nothing and throw.
   */
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // Delegates to the two-argument constructor, so both entry points bind the same widgets in the
    // same order.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong type throws
   * IllegalStateException with the quoted description in its message. If that happens partway, the
   * fields and listeners bound before the failing id stay in place. The target parameter is final
   * because each anonymous listener below captures it.
   */
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable widget: it holds the raw View long enough to
    // cast it, store it and attach its listener.
    View view;
    // Non-clickable widgets use findRequiredViewAsType, which finds and casts in one step; the
    // quoted text only labels the field in an error message and has no effect on a successful
    // bind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    // Clickable widgets are found as a plain View first because that same object is stored and
    // given the listener; the description names both the field and onViewClicked so a failure
    // message points at both.
    view = Utils.findRequiredView(source, R.id.card_profile_info, "field 'cardProfileInfo' and method 'onViewClicked'");
    // castView throws IllegalStateException rather than ClassCastException if the layout element
    // under this id is not a CardView, so a layout change that swaps widget types fails here at
    // bind time.
    target.cardProfileInfo = Utils.castView(view, R.id.card_profile_info, "field 'cardProfileInfo'", CardView.class);
    // Kept before the listener is attached so that unbind can later find and detach it even after
    // the activity field is nulled.
    cardProfileInfoClickView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a fast
    // double tap does not run the handler twice; the subclass only supplies doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each bound click lands in this one method with the clicked view as its only argument, so
        // p0 is all the handler has for telling this card apart from the many other sources wired
        // below.
        target.onViewClicked(p0);
      }
    });
    // Plain text inputs are only stored; they get no listener and are never stored in the private
    // click-view fields.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // An EditText that is also wired for clicks: tapping it goes to the same onViewClicked as the
    // buttons, alongside any text entry the widget itself allows.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", EditText.class);
    etDobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView and made clickable; its value is whatever the click handler writes into
    // it, since no listener other than the click is set here.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    tvGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_gender: a clickable TextView whose field name keeps the layout id's
    // underscores.
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'onViewClicked'");
    target.tv_role = Utils.castView(view, R.id.tv_role, "field 'tv_role'", TextView.class);
    tvRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Phone and email inputs are bound without listeners; the phone's country code comes from a
    // separate picker bound further down.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
    // The joining-date input follows the same clickable-EditText pattern as the date-of-birth
    // input above.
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
    // Bound as AutoCompleteTextView, so the layout element under et_address must be that type or a
    // subclass, or the cast fails.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
    // Container around the password input, bound separately from the input itself so the two can
    // be handled independently by the activity.
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    // The field name does not match its id (tv_add_password); the widget type comes from the
    // showhidepasswordedittext library, so the layout must use that exact class.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_add_password, "field 'tvPassword'", ShowHidePasswordEditText.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    // The id is teacher_profile_pic while the field is staffProfilePic; renaming either side means
    // changing this line as well.
    target.staffProfilePic = Utils.findRequiredViewAsType(source, R.id.teacher_profile_pic, "field 'staffProfilePic'", ImageView.class);
    // Id and field names keep the spelling linaer as it appears in the layout; a corrected
    // spelling in only one place breaks the lookup.
    view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
    target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
    linaerCaptureImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A clickable Button; the listener attached below is the only click handling set up here for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clickable TextView, stored in txtTeacherProfileRemoveClickView for unbind.
    view = Utils.findRequiredView(source, R.id.txt_teacher_profile_remove, "field 'txt_teacher_profile_remove' and method 'onViewClicked'");
    target.txt_teacher_profile_remove = Utils.castView(view, R.id.txt_teacher_profile_remove, "field 'txt_teacher_profile_remove'", TextView.class);
    txtTeacherProfileRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The profile section's forward button; later sections each bind a previous and a next button
    // in the same way.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The outer CardView of the profile section, bound without a listener, unlike cardProfileInfo,
    // which is a different id and is clickable.
    target.layoutPtofileInfo = Utils.findRequiredViewAsType(source, R.id.layout_ptofile_info, "field 'layoutPtofileInfo'", CardView.class);
    // Field name keeps the id's spelling txtEmergecy as it stands.
    target.txtEmergecy = Utils.findRequiredViewAsType(source, R.id.txtEmergecy, "field 'txtEmergecy'", TextView.class);
    // From here the emergency contact section repeats the profile section's pattern: a title text,
    // a clickable card, input fields, previous and next buttons and an outer layout card.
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
    // Clickable TextView in the emergency section, wired like tv_gender and tv_role.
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
    // Also an AutoCompleteTextView, matching the primary address input's type.
    target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
    target.imgEcAddress = Utils.findRequiredViewAsType(source, R.id.img_ec_address, "field 'imgEcAddress'", ImageView.class);
    // Previous and next buttons of the emergency section; both share the one onViewClicked, so the
    // handler must rely on the view it receives.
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
    // The emergency section's outer card is bound without a listener, as with layoutPtofileInfo.
    target.layoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.layout_emergency_contact, "field 'layoutEmergencyContact'", CardView.class);
    // The NestedScrollView around the form, bound so the activity can reach it directly.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txt_qualification, "field 'txtQualification'", TextView.class);
    // The qualification section adds an add-more image button and a RecyclerView for its entries.
    view = Utils.findRequiredView(source, R.id.add_more_qualification, "field 'addMoreQualification' and method 'onViewClicked'");
    target.addMoreQualification = Utils.castView(view, R.id.add_more_qualification, "field 'addMoreQualification'", ImageView.class);
    addMoreQualificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound in the middle of the qualification section though its id refers to certificates;
    // binding order only decides which missing id is reported first, not how the views behave.
    view = Utils.findRequiredView(source, R.id.add_more_certificates, "field 'addMoreCertificates' and method 'onViewClicked'");
    target.addMoreCertificates = Utils.castView(view, R.id.add_more_certificates, "field 'addMoreCertificates'", ImageView.class);
    addMoreCertificatesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_qualification, "field 'cardQualification' and method 'onViewClicked'");
    target.cardQualification = Utils.castView(view, R.id.card_qualification, "field 'cardQualification'", CardView.class);
    cardQualificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is stored; no adapter or layout manager is attached here.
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
    // Outer card of the qualification section.
    target.layoutQualification = Utils.findRequiredViewAsType(source, R.id.layout_qualification, "field 'layoutQualification'", CardView.class);
    target.txtExperience = Utils.findRequiredViewAsType(source, R.id.txt_experience, "field 'txtExperience'", TextView.class);
    // The experience section mirrors the qualification section: add-more image, clickable card,
    // RecyclerView, previous and next buttons, outer card.
    view = Utils.findRequiredView(source, R.id.add_more_experience, "field 'addMoreExperience' and method 'onViewClicked'");
    target.addMoreExperience = Utils.castView(view, R.id.add_more_experience, "field 'addMoreExperience'", ImageView.class);
    addMoreExperienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The certificates section uses btn_sa ids for its navigation buttons; the field names follow
    // those ids.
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
    // Outer card of the certificates section; its list is bound later as rv_certficates.
    target.layoutCertificates = Utils.findRequiredViewAsType(source, R.id.layout_certificates, "field 'layoutCertificates'", CardView.class);
    // Error text, the ViewAnimator and the transportation controls are bound without listeners;
    // any change on them is read by the activity itself.
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.chkTransportation = Utils.findRequiredViewAsType(source, R.id.chk_transportation, "field 'chkTransportation'", CheckBox.class);
    target.rbAtHome = Utils.findRequiredViewAsType(source, R.id.rb_at_home, "field 'rbAtHome'", RadioButton.class);
    target.rbCommunityPoint = Utils.findRequiredViewAsType(source, R.id.rb_community_point, "field 'rbCommunityPoint'", RadioButton.class);
    // SegmentedGroup comes from the segmented library and holds the two radio buttons bound just
    // above.
    target.sgTransportation = Utils.findRequiredViewAsType(source, R.id.sgTransportation, "field 'sgTransportation'", SegmentedGroup.class);
    target.txtPhysician = Utils.findRequiredViewAsType(source, R.id.txtPhysician, "field 'txtPhysician'", TextView.class);
    // The physician contact section repeats the contact pattern with its own fax field and address
    // widgets.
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
    // Third AutoCompleteTextView address input, one per contact section.
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", AutoCompleteTextView.class);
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
    // Outer card of the physician section.
    target.layoutPhysicianContact = Utils.findRequiredViewAsType(source, R.id.layout_physician_contact, "field 'layoutPhysicianContact'", CardView.class);
    target.textFeedback = Utils.findRequiredViewAsType(source, R.id.textFeedback, "field 'textFeedback'", TextView.class);
    // The feedback section's clickable card; its outer layout uses a different id,
    // layout_card_feedback.
    view = Utils.findRequiredView(source, R.id.card_feedback, "field 'cardFeedback' and method 'onViewClicked'");
    target.cardFeedback = Utils.castView(view, R.id.card_feedback, "field 'cardFeedback'", CardView.class);
    cardFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field name layoutFeedback does not match its id layout_card_feedback.
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_card_feedback, "field 'layoutFeedback'", CardView.class);
    // Field and id keep the spelling Trasportation as it stands.
    target.etFbTrasportationComment = Utils.findRequiredViewAsType(source, R.id.et_fb_trasportation_comment, "field 'etFbTrasportationComment'", EditText.class);
    target.etFbSchoolComment = Utils.findRequiredViewAsType(source, R.id.et_fb_school_comment, "field 'etFbSchoolComment'", EditText.class);
    // Feedback section navigation buttons, wired like the other sections' previous and next
    // buttons.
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
    // Each attachment text below is clickable and is followed by the RecyclerView for that
    // section's attachments: profile, qualification, experience and emergency contact.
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
    // Id and field spell Qulification; the RecyclerView right after it uses the corrected
    // spelling, so the two ids differ beyond their prefix.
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
    // Remaining parts of the primary address, each a plain EditText with no listener.
    target.etAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.et_address_line_2, "field 'etAddressLineTwo'", EditText.class);
    target.etAddressLineThree = Utils.findRequiredViewAsType(source, R.id.et_address_line_3, "field 'etAddressLineThree'", EditText.class);
    target.etCityAddress = Utils.findRequiredViewAsType(source, R.id.et_city_address, "field 'etCityAddress'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", EditText.class);
    target.etGeopoint = Utils.findRequiredViewAsType(source, R.id.et_geopoint, "field 'etGeopoint'", EditText.class);
    // Checkbox bound for the activity to read; nothing here reacts to its changes.
    target.cbIsprimary = Utils.findRequiredViewAsType(source, R.id.cb_isprimary, "field 'cbIsprimary'", CheckBox.class);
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
    // The certificates list RecyclerView; field and id keep the spelling certficates.
    target.rv_certficates = Utils.findRequiredViewAsType(source, R.id.rv_certficates, "field 'rv_certficates'", RecyclerView.class);
    // QR image, its not-available text and their FrameLayout are bound together; which of them
    // shows is left to the activity.
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.txtQrNotAvail = Utils.findRequiredViewAsType(source, R.id.txt_qr_not_avail, "field 'txtQrNotAvail'", TextView.class);
    target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", FrameLayout.class);
    // Three CountryCodePicker widgets from the ccp library, one per phone-number id group: the
    // main form, the ec group and the pci group.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    // Address parts for the emergency contact; these fields mix emger and ec prefixes exactly as
    // their ids do.
    target.et_emger_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_2, "field 'et_emger_address_line_2'", EditText.class);
    target.et_emger_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_3, "field 'et_emger_address_line_3'", EditText.class);
    target.et_emger_city = Utils.findRequiredViewAsType(source, R.id.et_emger_city, "field 'et_emger_city'", EditText.class);
    target.et_emger_country = Utils.findRequiredViewAsType(source, R.id.et_emger_country, "field 'et_emger_country'", EditText.class);
    target.et_emger_pin_code = Utils.findRequiredViewAsType(source, R.id.et_emger_pin_code, "field 'et_emger_pin_code'", EditText.class);
    target.et_ec_state = Utils.findRequiredViewAsType(source, R.id.et_ec_state, "field 'et_ec_state'", EditText.class);
    target.et_ec_district = Utils.findRequiredViewAsType(source, R.id.et_ec_district, "field 'et_ec_district'", EditText.class);
    target.et_ec_geopoint = Utils.findRequiredViewAsType(source, R.id.et_ec_geopoint, "field 'et_ec_geopoint'", EditText.class);
    // Address parts for the physician contact, all under the phys prefix.
    target.et_phys_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_2, "field 'et_phys_address_line_2'", EditText.class);
    target.et_phys_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_3, "field 'et_phys_address_line_3'", EditText.class);
    target.et_phys_city = Utils.findRequiredViewAsType(source, R.id.et_phys_city, "field 'et_phys_city'", EditText.class);
    target.et_phys_country = Utils.findRequiredViewAsType(source, R.id.et_phys_country, "field 'et_phys_country'", EditText.class);
    target.et_phys_state = Utils.findRequiredViewAsType(source, R.id.et_phys_state, "field 'et_phys_state'", EditText.class);
    target.et_phys_district = Utils.findRequiredViewAsType(source, R.id.et_phys_district, "field 'et_phys_district'", EditText.class);
    target.et_phys_geopoint = Utils.findRequiredViewAsType(source, R.id.et_phys_geopoint, "field 'et_phys_geopoint'", EditText.class);
    target.et_phys_pin_code = Utils.findRequiredViewAsType(source, R.id.et_phys_pin_code, "field 'et_phys_pin_code'", EditText.class);
    // User id input and the radio group with its email and phone buttons; none of them gets a
    // click listener here.
    target.et_userId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'et_userId'", EditText.class);
    target.rg_userID = Utils.findRequiredViewAsType(source, R.id.rg_userID, "field 'rg_userID'", RadioGroup.class);
    target.rb_email = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rb_email'", RadioButton.class);
    target.rb_phone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rb_phone'", RadioButton.class);
    // The federal identification section; the layout card and title are plain bindings, the card
    // below is clickable.
    target.layoutfederalinfo = Utils.findRequiredViewAsType(source, R.id.layout_federal_info, "field 'layoutfederalinfo'", CardView.class);
    target.txtfederalIdentification = Utils.findRequiredViewAsType(source, R.id.txtfederalIdentification, "field 'txtfederalIdentification'", TextView.class);
    // Id and field keep the spelling ferderal, while the layout card above uses federal; the two
    // ids are distinct.
    view = Utils.findRequiredView(source, R.id.card_ferderal_info, "field 'card_ferderal_info' and method 'onViewClicked'");
    target.card_ferderal_info = Utils.castView(view, R.id.card_ferderal_info, "field 'card_ferderal_info'", CardView.class);
    cardFerderalInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Resource ids are case-sensitive, so et_fi_dOE and the next id et__fi_DOI must match the
    // layout exactly, including the double underscore.
    view = Utils.findRequiredView(source, R.id.et_fi_dOE, "field 'etfidOE' and method 'onViewClicked'");
    target.etfidOE = Utils.castView(view, R.id.et_fi_dOE, "field 'etfidOE'", EditText.class);
    etfidOEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et__fi_DOI, "field 'etfiDOI' and method 'onViewClicked'");
    target.etfiDOI = Utils.castView(view, R.id.et__fi_DOI, "field 'etfiDOI'", EditText.class);
    etfiDOIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clickable TextView for the federal section, wired like the other clickable TextViews.
    view = Utils.findRequiredView(source, R.id.tv_fi_id_type, "field 'tv_fi_id_type' and method 'onViewClicked'");
    target.tv_fi_id_type = Utils.castView(view, R.id.tv_fi_id_type, "field 'tv_fi_id_type'", TextView.class);
    tvFiIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Id number and issuer inputs of the federal section, bound without listeners.
    target.etfiIdnumber = Utils.findRequiredViewAsType(source, R.id.et_fi_Idnumber, "field 'etfiIdnumber'", EditText.class);
    target.etfiissueby = Utils.findRequiredViewAsType(source, R.id.et_fi_issueby, "field 'etfiissueby'", EditText.class);
    // Federal section navigation buttons; the private fields use camel case while the activity
    // fields keep underscores.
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
    // The school board section follows the same layout as the federal section, with its own dates,
    // type, number and issuer.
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
    // The title and outer card of this section are bound after its clickable widgets, unlike the
    // earlier sections; order here has no effect on behavior.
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
    // Clickable TextView; field and id keep the name materialstatus as it stands.
    view = Utils.findRequiredView(source, R.id.tv_materialstatus, "field 'tv_materialstatus' and method 'onViewClicked'");
    target.tv_materialstatus = Utils.castView(view, R.id.tv_materialstatus, "field 'tv_materialstatus'", TextView.class);
    tvMaterialstatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Id card_state_info is bound to a field named card_stateidentificvations; the private copy
    // uses the camel-case form of that name.
    view = Utils.findRequiredView(source, R.id.card_state_info, "field 'card_stateidentificvations' and method 'onViewClicked'");
    target.card_stateidentificvations = Utils.castView(view, R.id.card_state_info, "field 'card_stateidentificvations'", CardView.class);
    cardStateIdentificvationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutstate_info = Utils.findRequiredViewAsType(source, R.id.layout_state_info, "field 'layoutstate_info'", CardView.class);
    target.txtstateIdentification = Utils.findRequiredViewAsType(source, R.id.txtstateIdentification, "field 'txtstateIdentification'", TextView.class);
    // State section dates, id type and navigation buttons follow the federal and school board
    // pattern.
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
    view = Utils.findRequiredView(source, R.id.btn_state_previous, "field 'btnstateprevious' and method 'onViewClicked'");
    target.btnstateprevious = Utils.castView(view, R.id.btn_state_previous, "field 'btnstateprevious'", Button.class);
    btnstatepreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_state_next, "field 'btnstatenext' and method 'onViewClicked'");
    target.btnstatenext = Utils.castView(view, R.id.btn_state_next, "field 'btnstatenext'", Button.class);
    btnstatenextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // State section id number and issuer inputs.
    target.etsIdnumber = Utils.findRequiredViewAsType(source, R.id.et_s_Idnumber, "field 'etsIdnumber'", EditText.class);
    target.etsissueby = Utils.findRequiredViewAsType(source, R.id.et_s_issueby, "field 'etsissueby'", EditText.class);
    // The other identification section: a clickable card, an add-more image, a RecyclerView and
    // its own previous and next buttons.
    view = Utils.findRequiredView(source, R.id.card_Other_id, "field 'card_Otheridentificvations' and method 'onViewClicked'");
    target.card_Otheridentificvations = Utils.castView(view, R.id.card_Other_id, "field 'card_Otheridentificvations'", CardView.class);
    cardOtheridentificvationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_more_otheridentification, "field 'addMore_otheridentification' and method 'onViewClicked'");
    target.addMore_otheridentification = Utils.castView(view, R.id.add_more_otheridentification, "field 'addMore_otheridentification'", ImageView.class);
    addMoreOtheridentificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the list reference is stored; nothing is attached to it here.
    target.rvotherIdentificationinfo = Utils.findRequiredViewAsType(source, R.id.rv_otherIdentification_info, "field 'rvotherIdentificationinfo'", RecyclerView.class);
    target.layoutOtheridtinfo = Utils.findRequiredViewAsType(source, R.id.layout_Other_idtinfo, "field 'layoutOtheridtinfo'", CardView.class);
    target.txt_Oth_identf = Utils.findRequiredViewAsType(source, R.id.txt_Oth_identf, "field 'txt_Oth_identf'", TextView.class);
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
    // Clickable TextViews; field and ids keep the spelling tittle as it stands.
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
    // Last binding; the id and field both start with tv__ with two underscores.
    view = Utils.findRequiredView(source, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup' and method 'onViewClicked'");
    target.tv__p1_bloodgroup = Utils.castView(view, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup'", TextView.class);
    tvP1BloodgroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy, since the field is cleared on the next line but the nulling below still needs
    // the activity.
    AddStaffActivity target = this.target;
    // A second call finds the field already null and throws, so double unbinding shows up
    // immediately instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated unbind still
    // reports that the bindings were already cleared.
    this.target = null;

    // From here on every widget field the constructor filled is null, so activity code that reads
    // these fields after unbind gets null, not a stale view.
    target.toolbar = null;
    target.txtProfile = null;
    target.cardProfileInfo = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etDob = null;
    target.tv_gender = null;
    target.tv_role = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etJoiningDate = null;
    target.etPosition = null;
    target.etDepartment = null;
    target.etAddress = null;
    target.llPassword = null;
    target.tvPassword = null;
    target.imgAddress = null;
    target.staffProfilePic = null;
    target.linaerCaptureImage = null;
    target.btnEdit = null;
    target.txt_teacher_profile_remove = null;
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
    target.txtError = null;
    target.viewAnimator = null;
    target.chkTransportation = null;
    target.rbAtHome = null;
    target.rbCommunityPoint = null;
    target.sgTransportation = null;
    target.txtPhysician = null;
    target.cardPhysicianContact = null;
    target.etPciFirstName = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.etPciAddress = null;
    target.imgPciAddress = null;
    target.btnPciPrevious = null;
    target.btnPciNext = null;
    target.layoutPhysicianContact = null;
    target.textFeedback = null;
    target.cardFeedback = null;
    target.layoutFeedback = null;
    target.etFbTrasportationComment = null;
    target.etFbSchoolComment = null;
    target.btnFbPrevious = null;
    target.btnFbNext = null;
    target.txtProfileAttachment = null;
    target.rvProfileAttachment = null;
    target.txtQulificationAttachment = null;
    target.rvQualificationAttachment = null;
    target.txtExpAttachment = null;
    target.rvExpAttachment = null;
    target.etAddressLineTwo = null;
    target.etAddressLineThree = null;
    target.etCityAddress = null;
    target.etState = null;
    target.etPin = null;
    target.etCountry = null;
    target.etDistrict = null;
    target.etGeopoint = null;
    target.cbIsprimary = null;
    target.txtEcAttachment = null;
    target.rvEcAttachment = null;
    target.rv_certficates = null;
    target.imgQrcode = null;
    target.txtQrNotAvail = null;
    target.qrFrame = null;
    target.countryCode = null;
    target.countryCodeEc = null;
    target.countryCodePci = null;
    target.et_emger_address_line_2 = null;
    target.et_emger_address_line_3 = null;
    target.et_emger_city = null;
    target.et_emger_country = null;
    target.et_emger_pin_code = null;
    target.et_ec_state = null;
    target.et_ec_district = null;
    target.et_ec_geopoint = null;
    target.et_phys_address_line_2 = null;
    target.et_phys_address_line_3 = null;
    target.et_phys_city = null;
    target.et_phys_country = null;
    target.et_phys_state = null;
    target.et_phys_district = null;
    target.et_phys_geopoint = null;
    target.et_phys_pin_code = null;
    target.et_userId = null;
    target.rg_userID = null;
    target.rb_email = null;
    target.rb_phone = null;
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
    target.tv_materialstatus = null;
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
    target.card_Otheridentificvations = null;
    target.addMore_otheridentification = null;
    target.rvotherIdentificationinfo = null;
    target.layoutOtheridtinfo = null;
    target.txt_Oth_identf = null;
    target.btnOTHERprevious = null;
    target.btnOTHERnext = null;
    target.tv_p1_tittle = null;
    target.tv_ec_tittle = null;
    target.tv_ConInfo_tittle = null;
    target.tv__p1_bloodgroup = null;

    // Listeners are detached through the private copies because the activity fields were nulled
    // above; this also ends the listeners' hold on the target captured in the constructor, so a
    // late click cannot call onViewClicked.
    cardProfileInfoClickView.setOnClickListener(null);
    // Dropping the stored view after detaching leaves this object with no view references once
    // unbind finishes.
    cardProfileInfoClickView = null;
    etDobClickView.setOnClickListener(null);
    etDobClickView = null;
    tvGenderClickView.setOnClickListener(null);
    tvGenderClickView = null;
    tvRoleClickView.setOnClickListener(null);
    tvRoleClickView = null;
    etJoiningDateClickView.setOnClickListener(null);
    etJoiningDateClickView = null;
    linaerCaptureImageClickView.setOnClickListener(null);
    linaerCaptureImageClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    txtTeacherProfileRemoveClickView.setOnClickListener(null);
    txtTeacherProfileRemoveClickView = null;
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
    tvMaterialstatusClickView.setOnClickListener(null);
    tvMaterialstatusClickView = null;
    cardStateIdentificvationsClickView.setOnClickListener(null);
    cardStateIdentificvationsClickView = null;
    etstatedOEClickView.setOnClickListener(null);
    etstatedOEClickView = null;
    etstateDOIClickView.setOnClickListener(null);
    etstateDOIClickView = null;
    tvStateIdTypeClickView.setOnClickListener(null);
    tvStateIdTypeClickView = null;
    btnstatepreviousClickView.setOnClickListener(null);
    btnstatepreviousClickView = null;
    btnstatenextClickView.setOnClickListener(null);
    btnstatenextClickView = null;
    cardOtheridentificvationsClickView.setOnClickListener(null);
    cardOtheridentificvationsClickView = null;
    addMoreOtheridentificationClickView.setOnClickListener(null);
    addMoreOtheridentificationClickView = null;
    btnOTHERpreviousClickView.setOnClickListener(null);
    btnOTHERpreviousClickView = null;
    btnOTHERnextClickView.setOnClickListener(null);
    btnOTHERnextClickView = null;
    tvP1TittleClickView.setOnClickListener(null);
    tvP1TittleClickView = null;
    tvEcTittleClickView.setOnClickListener(null);
    tvEcTittleClickView = null;
    tvConInfoTittleClickView.setOnClickListener(null);
    tvConInfoTittleClickView = null;
    // Last detach, pairing with the last clickable view bound in the constructor.
    tvP1BloodgroupClickView.setOnClickListener(null);
    tvP1BloodgroupClickView = null;
  }
}
