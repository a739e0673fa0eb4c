/*
 * Finds each view the incident details screen needs inside a root view and stores it in the
 * matching field of IncidentDetailsActivity. Clicks on the date value, the time value and the
 * update button all go to the activity's single onClick method. The constructor does every lookup
 * at once, so the layout must already be inflated when it runs. unbind then clears every field and
 * listener, and it works only once per instance: a second call finds the target already null and
 * throws.
 */
package ca.elvenix.SmartSchool.incidents;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.hbb20.CountryCodePicker;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IncidentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is kept so unbind can clear them, and unbind sets it
   * to null to mark the bindings as released.
   */
  private IncidentDetailsActivity target;

  /**
   * Held apart from the activity's typed field so unbind can still detach the click listener after
   * that field has been nulled.
   */
  private View txtDateValueView;

  private View txtTimeValueView;

  /**
   * The update button has no field on the activity, so this is the only reference the binding
   * holds for removing its listener.
   */
  private View btnUpdateView;

  /**
   * Searches from the window's decor view, which contains the activity's whole content. If called
   * before the content view is set, the required lookups find nothing and throw.
   */
  public IncidentDetailsActivity_ViewBinding(IncidentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source, or if the
   * view is not of the requested class; the quoted description names the field in the message.
   * Assignments run in order, so a failure part-way leaves earlier fields set and later ones
   * unset.
   */
  public IncidentDetailsActivity_ViewBinding(final IncidentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateHeading = Utils.findRequiredViewAsType(source, R.id.txt_incident_date_heading, "field 'txtDateHeading'", TextView.class);
    // The date value is both a field and a click source. It is looked up once as a plain View,
    // cast for the field, and the raw reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.txt_incident_date_value, "field 'txtDateValue' and method 'onClick'");
    target.txtDateValue = Utils.castView(view, R.id.txt_incident_date_value, "field 'txtDateValue'", TextView.class);
    txtDateValueView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a double tap reaches onClick once. All three click sources share
    // onClick, which can tell them apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNameValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_name_value, "field 'txtNameValue'", TextView.class);
    target.txtSectionValues = Utils.findRequiredViewAsType(source, R.id.txt_incident_section_value, "field 'txtSectionValues'", TextView.class);
    target.txtGradeValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_grade_value, "field 'txtGradeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_incident_time_value, "field 'txtTimeValue' and method 'onClick'");
    target.txtTimeValue = Utils.castView(view, R.id.txt_incident_time_value, "field 'txtTimeValue'", TextView.class);
    txtTimeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitleHeading = Utils.findRequiredViewAsType(source, R.id.txt_incident_title_heading, "field 'txtTitleHeading'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_title_value, "field 'txtTitleValue'", EditText.class);
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_message_value, "field 'txtMessageValue'", EditText.class);
    target.txtstudentidvalue = Utils.findRequiredViewAsType(source, R.id.txt_incident_studentid_value, "field 'txtstudentidvalue'", TextView.class);
    target.rb_student_details_hist = Utils.findRequiredViewAsType(source, R.id.rb_student_details_hist, "field 'rb_student_details_hist'", RadioButton.class);
    target.sgStudentHistory = Utils.findRequiredViewAsType(source, R.id.sgStudentHistory, "field 'sgStudentHistory'", SegmentedGroup.class);
    target.viewanim_studenthist = Utils.findRequiredViewAsType(source, R.id.viewanim_studenthist, "field 'viewanim_studenthist'", ViewAnimator.class);
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", TextView.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", TextView.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", TextView.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", TextView.class);
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", TextView.class);
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
    target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
    target.etEcRelation = Utils.findRequiredViewAsType(source, R.id.et_ec_relation, "field 'etEcRelation'", EditText.class);
    target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
    target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
    target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments_incident, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment_incident, "field 'llAttachment'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // Only a listener is attached here, so the button is looked up without a cast and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncidentDetailsActivity target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the activity once unbind returns.
    this.target = null;

    target.toolbar = null;
    target.txtDateHeading = null;
    target.txtDateValue = null;
    target.txtNameValue = null;
    target.txtSectionValues = null;
    target.txtGradeValue = null;
    target.txtTimeValue = null;
    target.txtTitleHeading = null;
    target.txtTitleValue = null;
    target.txtMessageValue = null;
    target.txtstudentidvalue = null;
    target.rb_student_details_hist = null;
    target.sgStudentHistory = null;
    target.viewanim_studenthist = null;
    target.etPciFirstName = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.etPciAddress = null;
    target.countryCodePci = null;
    target.etEcFirstName = null;
    target.etEcLastName = null;
    target.etEcRelation = null;
    target.etEcPhone = null;
    target.etEcEmail = null;
    target.etEcAddress = null;
    target.countryCodeEc = null;
    target.rvAttachments = null;
    target.llAttachment = null;
    target.txtEmpty = null;
    target.viewAnimator = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable through any view that outlives it.
    txtDateValueView.setOnClickListener(null);
    txtDateValueView = null;
    txtTimeValueView.setOnClickListener(null);
    txtTimeValueView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
