/*
 * Binds the views of a SubstitutePickupReviewActivity layout to the activity's fields and sends
 * clicks on the send button and on the capture-image layout to its onViewClicked method. The
 * constructor looks up each view inside the given source view. Every lookup throws if the id is
 * missing or the view has the wrong type. unbind nulls every field and detaches both click
 * listeners, and it works only once per binding.
 */
package ca.elvenix.SmartSchool.pickup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SubstitutePickupReviewActivity_ViewBinding implements Unbinder {
  private SubstitutePickupReviewActivity target;

  /**
   * Keeps the send button so unbind can remove the click listener set on it.
   */
  private View view7f090178;

  /**
   * Keeps the capture-image layout for the same reason.
   */
  private View view7f090617;

  public SubstitutePickupReviewActivity_ViewBinding(SubstitutePickupReviewActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubstitutePickupReviewActivity_ViewBinding(final SubstitutePickupReviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.grade_id = Utils.findRequiredViewAsType(source, R.id.grade_id, "field 'grade_id'", TextView.class);
    target.section_id = Utils.findRequiredViewAsType(source, R.id.section_id, "field 'section_id'", TextView.class);
    target.student_id = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'student_id'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    // Looks up the raw view first because it is used twice: once cast into the field and once
    // given the listener. The description names both the field and the method, so a lookup error
    // points at each.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    view7f090178 = view;
    // ButterKnife's debouncing listener swallows rapid repeat taps, so onViewClicked is not called
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both click targets share onViewClicked, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.iv_substitute_image = Utils.findRequiredViewAsType(source, R.id.iv_substitute_image, "field 'iv_substitute_image'", CircularImageView.class);
    target.substitute_name = Utils.findRequiredViewAsType(source, R.id.substitute_name, "field 'substitute_name'", TextView.class);
    target.substitute_phone = Utils.findRequiredViewAsType(source, R.id.substitute_phone, "field 'substitute_phone'", TextView.class);
    target.relation_name = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relation_name'", TextView.class);
    target.et_comments_trans = Utils.findRequiredViewAsType(source, R.id.et_comments_trans, "field 'et_comments_trans'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
    target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
    view7f090617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.newSubsitutePic = Utils.findRequiredViewAsType(source, R.id.new_subsitute_pic, "field 'newSubsitutePic'", ImageView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstitutePickupReviewActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_image = null;
    target.txt_student_name = null;
    target.grade_id = null;
    target.section_id = null;
    target.student_id = null;
    target.btn_cancel = null;
    target.btn_send = null;
    target.iv_substitute_image = null;
    target.substitute_name = null;
    target.substitute_phone = null;
    target.relation_name = null;
    target.et_comments_trans = null;
    target.linaerCaptureImage = null;
    target.newSubsitutePic = null;
    target.txt_date = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // keep the activity reachable.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
  }
}
