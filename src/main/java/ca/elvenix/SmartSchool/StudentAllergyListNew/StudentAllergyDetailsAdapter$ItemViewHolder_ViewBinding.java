/*
 * Binds each view field of the allergy-list row holder to its view in the inflated row by resource
 * id, and clears those fields again on unbind. The constructor fills every field through
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type. The same
 * holder is stored so that unbind can null the same fields later. Unbind works once only, because
 * it clears the stored target first and a second call then throws.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentAllergyDetailsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views. It is set in the constructor and reset to null by
   * unbind, which treats that null as its already-unbound marker.
   */
  private StudentAllergyDetailsAdapter.ItemViewHolder target;

  public StudentAllergyDetailsAdapter$ItemViewHolder_ViewBinding(StudentAllergyDetailsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name as its description, so a missing or mistyped id in the row
    // layout is reported by the field it was meant for.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.ivPrimaryContactImage = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_iv_primary_contact_image, "field 'ivPrimaryContactImage'", CircularImageView.class);
    target.ivSecondaryImage = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_iv_secondary_contact_image, "field 'ivSecondaryImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_student_id, "field 'txtStudentId'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_grade, "field 'txtGrade'", TextView.class);
    target.txtPrimaryContactName = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_primary_contact_name, "field 'txtPrimaryContactName'", TextView.class);
    target.txtPrimaryContactRelation = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_primary_contact_relation, "field 'txtPrimaryContactRelation'", TextView.class);
    target.txtPrimaryContactNumber = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_parent_contact_number, "field 'txtPrimaryContactNumber'", TextView.class);
    target.txtSecondaryContactName = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_secondary_contact_name, "field 'txtSecondaryContactName'", TextView.class);
    target.txtSecondaryContactRelation = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_secondary_contact_relation, "field 'txtSecondaryContactRelation'", TextView.class);
    target.txtSecondaryContactNumber = Utils.findRequiredViewAsType(source, R.id.student_allergies_list_txt_secondary_contact_number, "field 'txtSecondaryContactNumber'", TextView.class);
    target.expandViewLayout = Utils.findRequiredViewAsType(source, R.id.expandViewLayout, "field 'expandViewLayout'", LinearLayout.class);
    target.llStudentsList = Utils.findRequiredViewAsType(source, R.id.student_allergies_ll_students_list, "field 'llStudentsList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentAllergyDetailsAdapter.ItemViewHolder target = this.target;
    // Reading the target and then nulling it makes a second unbind throw instead of quietly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields bound in the constructor are cleared here, so the holder keeps no reference
    // to the row's views.
    target.ivStudentImage = null;
    target.ivPrimaryContactImage = null;
    target.ivSecondaryImage = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
    target.txtGrade = null;
    target.txtPrimaryContactName = null;
    target.txtPrimaryContactRelation = null;
    target.txtPrimaryContactNumber = null;
    target.txtSecondaryContactName = null;
    target.txtSecondaryContactRelation = null;
    target.txtSecondaryContactNumber = null;
    target.expandViewLayout = null;
    target.llStudentsList = null;
  }
}
