/*
 * Wires each view field of the student row holder to its view in the row layout, and later clears
 * them. The constructor looks up six views by id in the source view and stores each one in the
 * holder. unbind releases them again. The holder's ButterKnife.bind call is what creates this
 * binding.
 */
package ca.elvenix.SmartSchool.meeting.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentsMeetingAttendanceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private StudentsMeetingAttendanceAdapter.ItemViewHolder target;

  public StudentsMeetingAttendanceAdapter$ItemViewHolder_ViewBinding(
      StudentsMeetingAttendanceAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name goes into that error message.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.txtstudentGrade = Utils.findRequiredViewAsType(source, R.id.txt_student_Grade, "field 'txtstudentGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsMeetingAttendanceAdapter.ItemViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail here, so
    // a holder is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.imgMore = null;
    target.txtPending = null;
    target.txtStudentId = null;
    target.txtstudentGrade = null;
  }
}
