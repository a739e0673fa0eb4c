/*
 * Looks up each widget of the allergy screen's layout inside a source view and stores it in the
 * matching field of a StudentAllergyNewFragment. It also attaches click handling to four of those
 * widgets: the clear-all text, the grade and class rows and the search icon. All four clicks go to
 * the fragment's single onViewClicked method, which receives the tapped view. The four clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after it
 * nulls every bound fragment field. unbind may run only once per binding.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StudentAllergyNewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private StudentAllergyNewFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View txtClearAllView;

  private View linearGradeView;

  private View linearClassView;

  private View searchImgView;

  public StudentAllergyNewFragment_ViewBinding(final StudentAllergyNewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string if the layout has no view with this id,
    // so a missing id fails during binding rather than as a later null.
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    txtClearAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, until a
    // posted re-enable runs, so a quick double tap reaches onViewClicked once. The four listeners
    // all call the same method with the tapped view, so the fragment must tell them apart, for
    // example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both looks up and casts the view; a view of another class fails here,
    // with the description string, instead of at first use.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_student_allergies_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade_student_allergies, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_student_allergies, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView is a SuperRecyclerView, while recyclerView_medicalCondition below is a plain
    // RecyclerView; the fragment's field types must match these classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.student_allergy_list_recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.viewanim = Utils.findRequiredViewAsType(source, R.id.viewanim, "field 'viewanim'", ViewAnimator.class);
    target.sg_contact_info = Utils.findRequiredViewAsType(source, R.id.sg_contact_info, "field 'sg_contact_info'", SegmentedGroup.class);
    target.recyclerView_medicalCondition = Utils.findRequiredViewAsType(source, R.id.recyclerView_medicalCondition, "field 'recyclerView_medicalCondition'", RecyclerView.class);
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", EditText.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", EditText.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", EditText.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", EditText.class);
    target.et_pci_address = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'et_pci_address'", AutoCompleteTextView.class);
    target.etPiFatherFirstName = Utils.findRequiredViewAsType(source, R.id.et_pi_father_first_name, "field 'etPiFatherFirstName'", EditText.class);
    target.etPiFatherLastName = Utils.findRequiredViewAsType(source, R.id.et_pi_father_last_name, "field 'etPiFatherLastName'", EditText.class);
    target.etPiFatherPhone = Utils.findRequiredViewAsType(source, R.id.et_pi_father_phone, "field 'etPiFatherPhone'", EditText.class);
    target.etPiFatherEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_pi_father_email_address, "field 'etPiFatherEmailAddress'", EditText.class);
    target.tv_p1_relation = Utils.findRequiredViewAsType(source, R.id.tv_p1_relation, "field 'tv_p1_relation'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be nulled before the fields are cleared, so a
    // second call meets the check below and throws.
    StudentAllergyNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClearAll = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etSearch = null;
    target.searchImg = null;
    target.recyclerView = null;
    target.viewanim = null;
    target.sg_contact_info = null;
    target.recyclerView_medicalCondition = null;
    target.etPciFirstName = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.et_pci_address = null;
    target.etPiFatherFirstName = null;
    target.etPiFatherLastName = null;
    target.etPiFatherPhone = null;
    target.etPiFatherEmailAddress = null;
    target.tv_p1_relation = null;

    // Removing the listeners stops the views holding the anonymous handlers, and each handler
    // captures the fragment.
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
