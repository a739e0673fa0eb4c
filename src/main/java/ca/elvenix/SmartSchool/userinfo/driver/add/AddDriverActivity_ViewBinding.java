/*
 * Wires the driver-entry activity to its layout. The constructor looks up every view by resource
 * id and stores most of them into fields of the activity. It attaches a debounced click listener
 * to each clickable view, and every listener forwards to the activity's single onViewClicked(View)
 * handler. The binding keeps its own reference to each clickable view, so unbind() can detach the
 * listeners after the activity's fields are cleared. Construction must come after the content view
 * is set: each lookup is required and throws IllegalStateException when an id is absent or the
 * view has the wrong class.
 */
package ca.elvenix.SmartSchool.userinfo.driver.add;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

/**
 * Implements Unbinder so the owner can release every view reference with one unbind() call. An
 * instance is tied to the one activity passed to its constructor.
 */
public class AddDriverActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() reads a null here as proof that the
   * bindings were already cleared, so nothing else should reset this field.
   */
  private AddDriverActivity target;

  /**
   * Each ...ClickView field keeps the view whose listener was set, apart from the activity's own
   * field. unbind() clears the activity's fields first and still needs these references to remove
   * the listeners afterwards.
   */
  private View dobClickView;

  private View genderClickView;

  private View roleClickView;

  private View captureImageClickView;

  private View editClickView;

  private View removeProfileClickView;

  private View nextClickView;

  private View previousClickView;

  private View startAdminProcessClickView;

  private View profileInfoClickView;

  private View emergencyContactClickView;

  private View ecRelationClickView;

  private View addDriverDocumentClickView;

  private View physicianContactClickView;

  private View pciPreviousClickView;

  private View pciNextClickView;

  private View feedbackClickView;

  private View fbPreviousClickView;

  private View fbNextClickView;

  private View ecAttachmentClickView;

  private View federalInfoClickView;

  private View fiDoeClickView;

  private View fiDoiClickView;

  private View fiIdTypeClickView;

  private View fiPreviousClickView;

  private View fiNextClickView;

  private View schoolBoardClickView;

  private View sbDoeClickView;

  private View sbDoiClickView;

  private View sbIdTypeClickView;

  private View sbPreviousClickView;

  private View sbNextClickView;

  private View stateInfoClickView;

  private View stateDoeClickView;

  private View stateDoiClickView;

  private View stateIdTypeClickView;

  private View statePreviousClickView;

  private View stateNextClickView;

  private View otherIdClickView;

  private View addOtherIdClickView;

  private View addCertificatesClickView;

  private View otherPreviousClickView;

  private View otherNextClickView;

  /**
   * The title and blood-group click views below belong to text views used as tap targets. Their
   * clicks reach the same activity handler as the buttons.
   */
  private View p1TitleClickView;

  private View ecTitleClickView;

  private View conInfoTitleClickView;

  private View bloodGroupClickView;

  /**
   * The last three click views, for the certificates card and its previous and next buttons, have
   * no matching field in the activity. These fields are the only references the binding holds to
   * those views.
   */
  private View certificatesCardClickView;

  private View certPreviousClickView;

  private View certNextClickView;

  /**
   * Binds against the window's decor view, which contains the whole content hierarchy. If this
   * runs before the layout is set, the ids cannot be found and the first lookup, the toolbar,
   * throws IllegalStateException.
   */
  public AddDriverActivity_ViewBinding(AddDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so lookups can run against any view tree that holds these ids. target
   * is final because each anonymous listener below captures it; those listeners call the captured
   * activity directly rather than reading this.target.
   */
  public AddDriverActivity_ViewBinding(final AddDriverActivity target, View source) {
    this.target = target;

    // Scratch slot reused by every clickable block. Each block overwrites it with its own lookup
    // before casting and storing it, so a value left by an earlier block is never read.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text only names
    // the field in the exception message when the id is missing or the class differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // Clickable views take two steps. findRequiredView returns a plain View, with a description
    // naming both the field and the handler. castView then checks the class before the field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", EditText.class);
    // Saved before the listener is attached, so unbind() can still reach this view whatever later
    // happens to target.etDob.
    dobClickView = view;
    // DebouncingOnClickListener runs doClick only while a static flag shared by every such
    // listener is set. A click clears the flag, and a runnable posted to the clicked view sets it
    // again. A second tap on any bound view in that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view. onViewClicked must
        // therefore tell the date field, pickers, cards and navigation buttons apart from the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    // The gender text view is clickable like the date field. Its description names tv_gender
    // exactly as the activity field is spelled, and that text is what a lookup error shows.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    genderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Role selection follows the same pattern. The id passed to castView only names the view in an
    // error message, so a mismatch there gives a misleading message rather than a failure.
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'onViewClicked'");
    target.tv_role = Utils.castView(view, R.id.tv_role, "field 'tv_role'", TextView.class);
    roleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as this pin container are looked up without a listener. Any behaviour for
    // them must come from the activity itself.
    target.llDriverPin = Utils.findRequiredViewAsType(source, R.id.ll_driver_pin, "field 'llDriverPin'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
    // The address inputs are AutoCompleteTextView, so the layout must use that class or a subclass
    // at this id. A plain EditText there would fail the cast with IllegalStateException.
    target.etPresentAddress = Utils.findRequiredViewAsType(source, R.id.et_present_address, "field 'etPresentAddress'", AutoCompleteTextView.class);
    target.imgPresentAddress = Utils.findRequiredViewAsType(source, R.id.img_present_address, "field 'imgPresentAddress'", ImageView.class);
    // Present-address lines two and three, city, country and pin code are separate EditText
    // fields. The permanent, emergency and physician address groups below repeat the same order.
    target.et_present_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_present_address_line_2, "field 'et_present_address_line_2'", EditText.class);
    target.et_present_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_present_address_line_3, "field 'et_present_address_line_3'", EditText.class);
    target.et_present_city = Utils.findRequiredViewAsType(source, R.id.et_present_city, "field 'et_present_city'", EditText.class);
    target.et_present_country = Utils.findRequiredViewAsType(source, R.id.et_present_country, "field 'et_present_country'", EditText.class);
    target.et_present_pin_code = Utils.findRequiredViewAsType(source, R.id.et_present_pin_code, "field 'et_present_pin_code'", EditText.class);
    // The permanent-address group mirrors the present-address group field for field. Its image
    // view is bound without a click listener.
    target.etPermanantAddress = Utils.findRequiredViewAsType(source, R.id.et_permanant_address, "field 'etPermanantAddress'", AutoCompleteTextView.class);
    target.imgPermenantAddress = Utils.findRequiredViewAsType(source, R.id.img_permenant_address, "field 'imgPermenantAddress'", ImageView.class);
    target.et_perma_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_perma_address_line_2, "field 'et_perma_address_line_2'", EditText.class);
    target.et_perma_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_perma_address_line_3, "field 'et_perma_address_line_3'", EditText.class);
    target.et_perma_city = Utils.findRequiredViewAsType(source, R.id.et_perma_city, "field 'et_perma_city'", EditText.class);
    target.et_perma_country = Utils.findRequiredViewAsType(source, R.id.et_perma_country, "field 'et_perma_country'", EditText.class);
    target.et_perma_pin_code = Utils.findRequiredViewAsType(source, R.id.et_perma_pin_code, "field 'et_perma_pin_code'", EditText.class);
    // The profile image gets no listener. Taps to capture or remove the picture go through the
    // layout and the text view bound next.
    target.driverProfilePic = Utils.findRequiredViewAsType(source, R.id.driver_profile_pic, "field 'driverProfilePic'", ImageView.class);
    // The capture container is a LinearLayout used as a tap target. castView accepts it only if
    // the layout view is a LinearLayout or extends one.
    view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
    target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
    captureImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit, remove-picture, next and previous controls each get their own listener instance,
    // though all of them delegate the same way.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remove-picture control is a TextView rather than a button. Any clickable view type works
    // here, because the cast only checks the class declared for the field.
    view = Utils.findRequiredView(source, R.id.txt_driver_profile_remove, "field 'txt_driver_profile_remove' and method 'onViewClicked'");
    target.txt_driver_profile_remove = Utils.castView(view, R.id.txt_driver_profile_remove, "field 'txt_driver_profile_remove'", TextView.class);
    removeProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next and previous for the first section are bound separately from the per-section buttons
    // further down (pci, fb, fi, SB, state, OTHER, cert). All of them end in the same handler.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sections come in pairs: a layout CardView fetched as a plain field and a header card fetched
    // with a listener. For example, layoutPtofileInfo pairs with cardProfileInfo, and
    // layoutEmergencyContact with cardEmergencyContact.
    target.layoutPtofileInfo = Utils.findRequiredViewAsType(source, R.id.layout_ptofile_info, "field 'layoutPtofileInfo'", CardView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onViewClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the other buttons; nothing here sets it apart. What it does is decided entirely
    // inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_start_admin_process, "field 'btnStartAdminProcess' and method 'onViewClicked'");
    target.btnStartAdminProcess = Utils.castView(view, R.id.btn_start_admin_process, "field 'btnStartAdminProcess'", Button.class);
    startAdminProcessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.layout_emergency_contact, "field 'layoutEmergencyContact'", CardView.class);
    // Tapping a section header card sends that card view to the activity handler. The physician,
    // feedback, federal, school board, state, other-id and certificates cards bound later work the
    // same way.
    view = Utils.findRequiredView(source, R.id.card_profile_info, "field 'cardProfileInfo' and method 'onViewClicked'");
    target.cardProfileInfo = Utils.castView(view, R.id.card_profile_info, "field 'cardProfileInfo'", CardView.class);
    profileInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_emergency_contact, "field 'cardEmergencyContact' and method 'onViewClicked'");
    target.cardEmergencyContact = Utils.castView(view, R.id.card_emergency_contact, "field 'cardEmergencyContact'", CardView.class);
    emergencyContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Section header texts are bound as fields only, with no listener.
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    target.txtEmergecy = Utils.findRequiredViewAsType(source, R.id.txtEmergecy, "field 'txtEmergecy'", TextView.class);
    target.txtCertificates = Utils.findRequiredViewAsType(source, R.id.txt_certificates, "field 'txtCertificates'", TextView.class);
    target.layoutCertificates = Utils.findRequiredViewAsType(source, R.id.layout_certificates, "field 'layoutCertificates'", CardView.class);
    target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
    target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
    // The relation text view is the only clickable view in the emergency-contact inputs apart from
    // the attachment text view bound later.
    view = Utils.findRequiredView(source, R.id.tv_ec_relation, "field 'tv_ec_relation' and method 'onViewClicked'");
    target.tv_ec_relation = Utils.castView(view, R.id.tv_ec_relation, "field 'tv_ec_relation'", TextView.class);
    ecRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Emergency-contact phone, email and address mirror the driver's own contact fields. The
    // address is again an AutoCompleteTextView.
    target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
    target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
    target.et_emger_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_2, "field 'et_emger_address_line_2'", EditText.class);
    target.et_emger_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_3, "field 'et_emger_address_line_3'", EditText.class);
    target.et_emger_city = Utils.findRequiredViewAsType(source, R.id.et_emger_city, "field 'et_emger_city'", EditText.class);
    target.et_emger_country = Utils.findRequiredViewAsType(source, R.id.et_emger_country, "field 'et_emger_country'", EditText.class);
    target.et_emger_pin_code = Utils.findRequiredViewAsType(source, R.id.et_emger_pin_code, "field 'et_emger_pin_code'", EditText.class);
    // The add-document text view is clickable. The RecyclerView and container bound next get no
    // adapter or listener here, so the activity must set those up.
    view = Utils.findRequiredView(source, R.id.add_driver_document, "field 'addDriverDocument' and method 'onViewClicked'");
    target.addDriverDocument = Utils.castView(view, R.id.add_driver_document, "field 'addDriverDocument'", TextView.class);
    addDriverDocumentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDriverAttachment = Utils.findRequiredViewAsType(source, R.id.rv_driver_attachment, "field 'rvDriverAttachment'", RecyclerView.class);
    target.linearDriverAttachments = Utils.findRequiredViewAsType(source, R.id.linear_driver_attachments, "field 'linearDriverAttachments'", LinearLayout.class);
    target.txtPhysician = Utils.findRequiredViewAsType(source, R.id.txtPhysician, "field 'txtPhysician'", TextView.class);
    // The physician header card is wired like the other section cards. Its layout card,
    // layoutPhysicianContact, is bound as a plain field a few lookups later.
    view = Utils.findRequiredView(source, R.id.card_physician_contact, "field 'cardPhysicianContact' and method 'onViewClicked'");
    target.cardPhysicianContact = Utils.castView(view, R.id.card_physician_contact, "field 'cardPhysicianContact'", CardView.class);
    physicianContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The physician fields add a fax number to the phone and use the same address split as the
    // other groups.
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", EditText.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", EditText.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", EditText.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", EditText.class);
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", AutoCompleteTextView.class);
    target.et_phys_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_2, "field 'et_phys_address_line_2'", EditText.class);
    target.et_phys_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_3, "field 'et_phys_address_line_3'", EditText.class);
    target.et_phys_city = Utils.findRequiredViewAsType(source, R.id.et_phys_city, "field 'et_phys_city'", EditText.class);
    target.et_phys_country = Utils.findRequiredViewAsType(source, R.id.et_phys_country, "field 'et_phys_country'", EditText.class);
    target.et_phys_pin_code = Utils.findRequiredViewAsType(source, R.id.et_phys_pin_code, "field 'et_phys_pin_code'", EditText.class);
    // rv_certficates has the same spelling in the id and the field. Renaming the id in the layout
    // without changing it here stops this lookup from compiling against R.
    target.rv_certficates = Utils.findRequiredViewAsType(source, R.id.rv_certficates, "field 'rv_certficates'", RecyclerView.class);
    // The field tvDriverPin is bound to the id text_driver_pin and typed as the library's
    // ShowHidePasswordEditText. The layout must use that class or a subclass for the cast to pass.
    target.tvDriverPin = Utils.findRequiredViewAsType(source, R.id.text_driver_pin, "field 'tvDriverPin'", ShowHidePasswordEditText.class);
    target.imgPciAddress = Utils.findRequiredViewAsType(source, R.id.img_pci_address, "field 'imgPciAddress'", ImageView.class);
    // The physician section's previous and next buttons are separate views from the first
    // section's. The handler must tell them apart from btnPrevious and btnNext.
    view = Utils.findRequiredView(source, R.id.btn_pci_previous, "field 'btnPciPrevious' and method 'onViewClicked'");
    target.btnPciPrevious = Utils.castView(view, R.id.btn_pci_previous, "field 'btnPciPrevious'", Button.class);
    pciPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pci_next, "field 'btnPciNext' and method 'onViewClicked'");
    target.btnPciNext = Utils.castView(view, R.id.btn_pci_next, "field 'btnPciNext'", Button.class);
    pciNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhysicianContact = Utils.findRequiredViewAsType(source, R.id.layout_physician_contact, "field 'layoutPhysicianContact'", CardView.class);
    // The NestedScrollView is bound as a field only; the binding itself never scrolls it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.textFeedback = Utils.findRequiredViewAsType(source, R.id.textFeedback, "field 'textFeedback'", TextView.class);
    // The feedback header card routes to the shared handler like the other section cards.
    view = Utils.findRequiredView(source, R.id.card_feedback, "field 'cardFeedback' and method 'onViewClicked'");
    target.cardFeedback = Utils.castView(view, R.id.card_feedback, "field 'cardFeedback'", CardView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCardFeedback = Utils.findRequiredViewAsType(source, R.id.layout_card_feedback, "field 'layoutCardFeedback'", CardView.class);
    // The two feedback comment inputs are free-text fields with no listeners.
    target.etFbTrasportationComment = Utils.findRequiredViewAsType(source, R.id.et_fb_trasportation_comment, "field 'etFbTrasportationComment'", EditText.class);
    target.etFbSchoolComment = Utils.findRequiredViewAsType(source, R.id.et_fb_school_comment, "field 'etFbSchoolComment'", EditText.class);
    // The feedback section's own navigation pair, bound in the same order as the other sections:
    // previous, then next.
    view = Utils.findRequiredView(source, R.id.btn_fb_previous, "field 'btnFbPrevious' and method 'onViewClicked'");
    target.btnFbPrevious = Utils.castView(view, R.id.btn_fb_previous, "field 'btnFbPrevious'", Button.class);
    fbPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb_next, "field 'btnFbNext' and method 'onViewClicked'");
    target.btnFbNext = Utils.castView(view, R.id.btn_fb_next, "field 'btnFbNext'", Button.class);
    fbNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_ec_attachment, "field 'rvEcAttachment'", RecyclerView.class);
    // The emergency-contact attachment text view is clickable; its RecyclerView, bound just
    // before, is not.
    view = Utils.findRequiredView(source, R.id.txt_ec_attachment, "field 'txtEcAttachment' and method 'onViewClicked'");
    target.txtEcAttachment = Utils.castView(view, R.id.txt_ec_attachment, "field 'txtEcAttachment'", TextView.class);
    ecAttachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR image, the not-available text and their frame are fields only. Which one is shown is
    // left to the activity.
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.txtQrNotAvail = Utils.findRequiredViewAsType(source, R.id.txt_qr_not_avail, "field 'txtQrNotAvail'", TextView.class);
    target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", FrameLayout.class);
    // Three CountryCodePicker views are bound: one without a suffix, one with Pci and one with Ec.
    // Each is an independent view, and nothing here links them to each other or to the phone
    // inputs.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
    // The radio group and its two buttons are bound separately, with no checked-change listener
    // here. Any reaction to the choice between phone and email must be registered by the activity.
    target.rg_userID = Utils.findRequiredViewAsType(source, R.id.rg_userID, "field 'rg_userID'", RadioGroup.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.rbEmail = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rbEmail'", RadioButton.class);
    target.et_userId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'et_userId'", EditText.class);
    target.layoutfederalinfo = Utils.findRequiredViewAsType(source, R.id.layout_federal_info, "field 'layoutfederalinfo'", CardView.class);
    target.txtfederalIdentification = Utils.findRequiredViewAsType(source, R.id.txtfederalIdentification, "field 'txtfederalIdentification'", TextView.class);
    // card_ferderal_info is spelled as it stands in both the id and the field. The section then
    // binds the dOE and DOI fields, an id-type text view, the number and issued-by inputs, and its
    // navigation buttons.
    view = Utils.findRequiredView(source, R.id.card_ferderal_info, "field 'card_ferderal_info' and method 'onViewClicked'");
    target.card_ferderal_info = Utils.castView(view, R.id.card_ferderal_info, "field 'card_ferderal_info'", CardView.class);
    federalInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id et_fi_dOE mixes cases; R ids must match the layout exactly, character for character.
    view = Utils.findRequiredView(source, R.id.et_fi_dOE, "field 'etfidOE' and method 'onViewClicked'");
    target.etfidOE = Utils.castView(view, R.id.et_fi_dOE, "field 'etfidOE'", EditText.class);
    fiDoeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id et__fi_DOI has a double underscore while the field is etfiDOI. Only the id decides
    // the lookup; the field name appears only in error text.
    view = Utils.findRequiredView(source, R.id.et__fi_DOI, "field 'etfiDOI' and method 'onViewClicked'");
    target.etfiDOI = Utils.castView(view, R.id.et__fi_DOI, "field 'etfiDOI'", EditText.class);
    fiDoiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id-type text view is a tap target. Each identification section below has its own one, so
    // the handler receives distinct views for federal, school board and state.
    view = Utils.findRequiredView(source, R.id.tv_fi_id_type, "field 'tv_fi_id_type' and method 'onViewClicked'");
    target.tv_fi_id_type = Utils.castView(view, R.id.tv_fi_id_type, "field 'tv_fi_id_type'", TextView.class);
    fiIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number and issued-by inputs are plain fields in every identification section.
    target.etfiIdnumber = Utils.findRequiredViewAsType(source, R.id.et_fi_Idnumber, "field 'etfiIdnumber'", EditText.class);
    target.etfiissueby = Utils.findRequiredViewAsType(source, R.id.et_fi_issueby, "field 'etfiissueby'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fi_previous, "field 'btn_fi_previous' and method 'onViewClicked'");
    target.btn_fi_previous = Utils.castView(view, R.id.btn_fi_previous, "field 'btn_fi_previous'", Button.class);
    fiPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fi_next, "field 'btn_fi_next' and method 'onViewClicked'");
    target.btn_fi_next = Utils.castView(view, R.id.btn_fi_next, "field 'btn_fi_next'", Button.class);
    fiNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The school board section parallels the federal one: header card, two clickable date-named
    // fields, an id-type view, a header text and layout card, navigation, then number and issuer
    // inputs.
    view = Utils.findRequiredView(source, R.id.card_SchoolBoard_info, "field 'card_SchoolBoard_info' and method 'onViewClicked'");
    target.card_SchoolBoard_info = Utils.castView(view, R.id.card_SchoolBoard_info, "field 'card_SchoolBoard_info'", CardView.class);
    schoolBoardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SB ids use upper case (et_SB_DOE, et_SB_DOI), unlike the federal and state ids. Each
    // must be written exactly as declared.
    view = Utils.findRequiredView(source, R.id.et_SB_DOE, "field 'etSBDOE' and method 'onViewClicked'");
    target.etSBDOE = Utils.castView(view, R.id.et_SB_DOE, "field 'etSBDOE'", EditText.class);
    sbDoeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_SB_DOI, "field 'etSBDOI' and method 'onViewClicked'");
    target.etSBDOI = Utils.castView(view, R.id.et_SB_DOI, "field 'etSBDOI'", EditText.class);
    sbDoiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SB_id_type, "field 'tv_SB_id_type' and method 'onViewClicked'");
    target.tv_SB_id_type = Utils.castView(view, R.id.tv_SB_id_type, "field 'tv_SB_id_type'", TextView.class);
    sbIdTypeClickView = view;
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
    sbPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This next button, like every next and previous button here, holds no state in the binding.
    // Moving between sections is handled wholly by the activity.
    view = Utils.findRequiredView(source, R.id.btn_SB_next, "field 'btn_SB_next' and method 'onViewClicked'");
    target.btn_SB_next = Utils.castView(view, R.id.btn_SB_next, "field 'btn_SB_next'", Button.class);
    sbNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etsbIdnumber = Utils.findRequiredViewAsType(source, R.id.et_sb_Idnumber, "field 'etsbIdnumber'", EditText.class);
    target.etsbissueby = Utils.findRequiredViewAsType(source, R.id.et_sb_issueby, "field 'etsbissueby'", EditText.class);
    // The id card_state_info is bound to a field named card_stateidentificvations. Lookup uses
    // only the id, and the field name appears only in the error message.
    view = Utils.findRequiredView(source, R.id.card_state_info, "field 'card_stateidentificvations' and method 'onViewClicked'");
    target.card_stateidentificvations = Utils.castView(view, R.id.card_state_info, "field 'card_stateidentificvations'", CardView.class);
    stateInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutstate_info = Utils.findRequiredViewAsType(source, R.id.layout_state_info, "field 'layoutstate_info'", CardView.class);
    target.txtstateIdentification = Utils.findRequiredViewAsType(source, R.id.txtstateIdentification, "field 'txtstateIdentification'", TextView.class);
    // The state date-named fields and id-type view are clickable in the same way as their federal
    // and school board counterparts.
    view = Utils.findRequiredView(source, R.id.et_state_dOE, "field 'etstatedOE' and method 'onViewClicked'");
    target.etstatedOE = Utils.castView(view, R.id.et_state_dOE, "field 'etstatedOE'", EditText.class);
    stateDoeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_state_DOI, "field 'etstateDOI' and method 'onViewClicked'");
    target.etstateDOI = Utils.castView(view, R.id.et_state_DOI, "field 'etstateDOI'", EditText.class);
    stateDoiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_id_type, "field 'tv_state_id_type' and method 'onViewClicked'");
    target.tv_state_id_type = Utils.castView(view, R.id.tv_state_id_type, "field 'tv_state_id_type'", TextView.class);
    stateIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state section's buttons are stored as btnstateprevious and btnstatenext, spelled as they
    // stand.
    view = Utils.findRequiredView(source, R.id.btn_state_previous, "field 'btnstateprevious' and method 'onViewClicked'");
    target.btnstateprevious = Utils.castView(view, R.id.btn_state_previous, "field 'btnstateprevious'", Button.class);
    statePreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_state_next, "field 'btnstatenext' and method 'onViewClicked'");
    target.btnstatenext = Utils.castView(view, R.id.btn_state_next, "field 'btnstatenext'", Button.class);
    stateNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // State number and issuer inputs, bound after the buttons rather than before them as in the
    // federal section. The order of lookups does not matter, since each is independent.
    target.etsIdnumber = Utils.findRequiredViewAsType(source, R.id.et_s_Idnumber, "field 'etsIdnumber'", EditText.class);
    target.etsissueby = Utils.findRequiredViewAsType(source, R.id.et_s_issueby, "field 'etsissueby'", EditText.class);
    // The other-identification card is clickable. The add-more image bound next works as a
    // separate tap target within it.
    view = Utils.findRequiredView(source, R.id.card_Other_id, "field 'card_Otheridentificvations' and method 'onViewClicked'");
    target.card_Otheridentificvations = Utils.castView(view, R.id.card_Other_id, "field 'card_Otheridentificvations'", CardView.class);
    otherIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addMore_otheridentification and add_more_certificates are ImageView tap targets. castView
    // would reject any view at those ids that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.add_more_otheridentification, "field 'addMore_otheridentification' and method 'onViewClicked'");
    target.addMore_otheridentification = Utils.castView(view, R.id.add_more_otheridentification, "field 'addMore_otheridentification'", ImageView.class);
    addOtherIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_more_certificates, "field 'add_more_certificates' and method 'onViewClicked'");
    target.add_more_certificates = Utils.castView(view, R.id.add_more_certificates, "field 'add_more_certificates'", ImageView.class);
    addCertificatesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other-identification RecyclerView gets no adapter here. The activity must attach one
    // before it shows any rows.
    target.rvotherIdentificationinfo = Utils.findRequiredViewAsType(source, R.id.rv_otherIdentification_info, "field 'rvotherIdentificationinfo'", RecyclerView.class);
    target.layoutOtheridtinfo = Utils.findRequiredViewAsType(source, R.id.layout_Other_idtinfo, "field 'layoutOtheridtinfo'", CardView.class);
    target.txt_Oth_identf = Utils.findRequiredViewAsType(source, R.id.txt_Oth_identf, "field 'txt_Oth_identf'", TextView.class);
    // The OTHER previous and next buttons follow the same field-plus-listener pattern as the other
    // sections.
    view = Utils.findRequiredView(source, R.id.btn_OTHER_previous, "field 'btnOTHERprevious' and method 'onViewClicked'");
    target.btnOTHERprevious = Utils.castView(view, R.id.btn_OTHER_previous, "field 'btnOTHERprevious'", Button.class);
    otherPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OTHER_next, "field 'btnOTHERnext' and method 'onViewClicked'");
    target.btnOTHERnext = Utils.castView(view, R.id.btn_OTHER_next, "field 'btnOTHERnext'", Button.class);
    otherNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text views tv_p1_tittle, tv_ec_tittle and tv_ConInfo_tittle are clickable and keep
    // their spelling in both id and field.
    view = Utils.findRequiredView(source, R.id.tv_p1_tittle, "field 'tv_p1_tittle' and method 'onViewClicked'");
    target.tv_p1_tittle = Utils.castView(view, R.id.tv_p1_tittle, "field 'tv_p1_tittle'", TextView.class);
    p1TitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ec_tittle, "field 'tv_ec_tittle' and method 'onViewClicked'");
    target.tv_ec_tittle = Utils.castView(view, R.id.tv_ec_tittle, "field 'tv_ec_tittle'", TextView.class);
    ecTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ConInfo_tittle, "field 'tv_ConInfo_tittle' and method 'onViewClicked'");
    target.tv_ConInfo_tittle = Utils.castView(view, R.id.tv_ConInfo_tittle, "field 'tv_ConInfo_tittle'", TextView.class);
    conInfoTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv__p1_bloodgroup has a double underscore, the same in id and field, and is wired to the
    // shared handler like the other pickers.
    view = Utils.findRequiredView(source, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup' and method 'onViewClicked'");
    target.tv__p1_bloodgroup = Utils.castView(view, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup'", TextView.class);
    bloodGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its listener. The description names no field, no activity field is assigned,
    // and certificatesCardClickView is the binding's only reference to this card.
    view = Utils.findRequiredView(source, R.id.card_certificates, "method 'onViewClicked'");
    certificatesCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the card above, these certificate navigation buttons exist only as listener targets.
    // The activity can reach them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_cert_previous, "method 'onViewClicked'");
    certPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cert_next, "method 'onViewClicked'");
    certNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding. It must be called at most once per instance, after which neither the
   * activity's bound fields nor the listeners remain set.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the activity's fields can still be cleared after
    // this.target is nulled on the next lines.
    AddDriverActivity target = this.target;
    // A second unbind() sees the null set below and throws. Each binding therefore allows exactly
    // one successful unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that if a later step throws, the binding is already marked
    // unbound and a repeat call fails fast.
    this.target = null;

    // Clearing every view field lets the activity stop holding the view hierarchy. Activity code
    // that touches these fields after unbind() will hit a NullPointerException.
    target.toolbar = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etDob = null;
    target.tv_gender = null;
    target.tv_role = null;
    target.llDriverPin = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etPresentAddress = null;
    target.imgPresentAddress = null;
    target.et_present_address_line_2 = null;
    target.et_present_address_line_3 = null;
    target.et_present_city = null;
    target.et_present_country = null;
    target.et_present_pin_code = null;
    target.etPermanantAddress = null;
    target.imgPermenantAddress = null;
    target.et_perma_address_line_2 = null;
    target.et_perma_address_line_3 = null;
    target.et_perma_city = null;
    target.et_perma_country = null;
    target.et_perma_pin_code = null;
    target.driverProfilePic = null;
    target.linaerCaptureImage = null;
    target.btnEdit = null;
    target.txt_driver_profile_remove = null;
    target.btnNext = null;
    target.layoutPtofileInfo = null;
    target.imgAddress = null;
    target.btnPrevious = null;
    target.btnStartAdminProcess = null;
    target.layoutEmergencyContact = null;
    target.cardProfileInfo = null;
    target.cardEmergencyContact = null;
    target.txtProfile = null;
    target.txtEmergecy = null;
    target.txtCertificates = null;
    target.layoutCertificates = null;
    target.etEcFirstName = null;
    target.etEcLastName = null;
    target.tv_ec_relation = null;
    target.etEcPhone = null;
    target.etEcEmail = null;
    target.etAddress = null;
    target.et_emger_address_line_2 = null;
    target.et_emger_address_line_3 = null;
    target.et_emger_city = null;
    target.et_emger_country = null;
    target.et_emger_pin_code = null;
    target.addDriverDocument = null;
    target.rvDriverAttachment = null;
    target.linearDriverAttachments = null;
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
    target.et_phys_pin_code = null;
    target.rv_certficates = null;
    target.tvDriverPin = null;
    target.imgPciAddress = null;
    target.btnPciPrevious = null;
    target.btnPciNext = null;
    target.layoutPhysicianContact = null;
    target.scrollView = null;
    target.textFeedback = null;
    target.cardFeedback = null;
    target.layoutCardFeedback = null;
    target.etFbTrasportationComment = null;
    target.etFbSchoolComment = null;
    target.btnFbPrevious = null;
    target.btnFbNext = null;
    target.rvEcAttachment = null;
    target.txtEcAttachment = null;
    target.imgQrcode = null;
    target.txtQrNotAvail = null;
    target.qrFrame = null;
    target.countryCode = null;
    target.countryCodePci = null;
    target.countryCodeEc = null;
    target.rg_userID = null;
    target.rbPhone = null;
    target.rbEmail = null;
    target.et_userId = null;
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
    target.card_Otheridentificvations = null;
    target.addMore_otheridentification = null;
    target.add_more_certificates = null;
    target.rvotherIdentificationinfo = null;
    target.layoutOtheridtinfo = null;
    target.txt_Oth_identf = null;
    target.btnOTHERprevious = null;
    target.btnOTHERnext = null;
    target.tv_p1_tittle = null;
    target.tv_ec_tittle = null;
    target.tv_ConInfo_tittle = null;
    target.tv__p1_bloodgroup = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were nulled above. Removing each listener also drops its captured reference to the activity.
    dobClickView.setOnClickListener(null);
    dobClickView = null;
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    roleClickView.setOnClickListener(null);
    roleClickView = null;
    captureImageClickView.setOnClickListener(null);
    captureImageClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    removeProfileClickView.setOnClickListener(null);
    removeProfileClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    startAdminProcessClickView.setOnClickListener(null);
    startAdminProcessClickView = null;
    profileInfoClickView.setOnClickListener(null);
    profileInfoClickView = null;
    emergencyContactClickView.setOnClickListener(null);
    emergencyContactClickView = null;
    ecRelationClickView.setOnClickListener(null);
    ecRelationClickView = null;
    addDriverDocumentClickView.setOnClickListener(null);
    addDriverDocumentClickView = null;
    physicianContactClickView.setOnClickListener(null);
    physicianContactClickView = null;
    pciPreviousClickView.setOnClickListener(null);
    pciPreviousClickView = null;
    pciNextClickView.setOnClickListener(null);
    pciNextClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    fbPreviousClickView.setOnClickListener(null);
    fbPreviousClickView = null;
    fbNextClickView.setOnClickListener(null);
    fbNextClickView = null;
    // The listener on the attachment text view is removed in the same order the views were bound.
    // The order has no effect, since each view is handled on its own.
    ecAttachmentClickView.setOnClickListener(null);
    ecAttachmentClickView = null;
    federalInfoClickView.setOnClickListener(null);
    federalInfoClickView = null;
    fiDoeClickView.setOnClickListener(null);
    fiDoeClickView = null;
    fiDoiClickView.setOnClickListener(null);
    fiDoiClickView = null;
    fiIdTypeClickView.setOnClickListener(null);
    fiIdTypeClickView = null;
    fiPreviousClickView.setOnClickListener(null);
    fiPreviousClickView = null;
    fiNextClickView.setOnClickListener(null);
    fiNextClickView = null;
    schoolBoardClickView.setOnClickListener(null);
    schoolBoardClickView = null;
    sbDoeClickView.setOnClickListener(null);
    sbDoeClickView = null;
    sbDoiClickView.setOnClickListener(null);
    sbDoiClickView = null;
    sbIdTypeClickView.setOnClickListener(null);
    sbIdTypeClickView = null;
    sbPreviousClickView.setOnClickListener(null);
    sbPreviousClickView = null;
    sbNextClickView.setOnClickListener(null);
    sbNextClickView = null;
    stateInfoClickView.setOnClickListener(null);
    stateInfoClickView = null;
    stateDoeClickView.setOnClickListener(null);
    stateDoeClickView = null;
    stateDoiClickView.setOnClickListener(null);
    stateDoiClickView = null;
    stateIdTypeClickView.setOnClickListener(null);
    stateIdTypeClickView = null;
    statePreviousClickView.setOnClickListener(null);
    statePreviousClickView = null;
    stateNextClickView.setOnClickListener(null);
    stateNextClickView = null;
    otherIdClickView.setOnClickListener(null);
    otherIdClickView = null;
    addOtherIdClickView.setOnClickListener(null);
    addOtherIdClickView = null;
    addCertificatesClickView.setOnClickListener(null);
    addCertificatesClickView = null;
    otherPreviousClickView.setOnClickListener(null);
    otherPreviousClickView = null;
    otherNextClickView.setOnClickListener(null);
    otherNextClickView = null;
    p1TitleClickView.setOnClickListener(null);
    p1TitleClickView = null;
    ecTitleClickView.setOnClickListener(null);
    ecTitleClickView = null;
    conInfoTitleClickView.setOnClickListener(null);
    conInfoTitleClickView = null;
    bloodGroupClickView.setOnClickListener(null);
    bloodGroupClickView = null;
    // These three references are the only handles to the certificates card and its two buttons, so
    // this is the only place their listeners are removed.
    certificatesCardClickView.setOnClickListener(null);
    certificatesCardClickView = null;
    certPreviousClickView.setOnClickListener(null);
    certPreviousClickView = null;
    certNextClickView.setOnClickListener(null);
    certNextClickView = null;
  }
}
