/*
 * Fills the six view fields of a student row holder from the row layout. Each lookup throws if the
 * id is missing or the view has an unexpected type. unbind clears every field and detaches the
 * holder. The target reference is cleared first, so a second unbind throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedbackListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private FeedbackListAdapter.StudentViewHolder target;

  @UiThread
  public FeedbackListAdapter$StudentViewHolder_ViewBinding(FeedbackListAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // The image field is bound from R.id.my_image_view and must be a SimpleDraweeView, the view
    // the adapter passes image URIs to.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", SimpleDraweeView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    // mainLinear is the row area that receives the selection tap; rlSelectionBox is the view whose
    // background shows whether the row is selected.
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
    target.rlSelectionBox = Utils.findRequiredViewAsType(source, R.id.rl_selection_box, "field 'rlSelectionBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.txtStudentName = null;
    target.txtClass = null;
    target.txtCount = null;
    target.mainLinear = null;
    target.rlSelectionBox = null;
  }
}
