/*
 * Fills the four view fields of a TeachersListAdapter.StaffViewHolder from one inflated row view.
 * ButterKnife.bind in the holder's constructor creates this binding.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class TeachersListAdapter$StaffViewHolder_ViewBinding implements Unbinder {
  private TeachersListAdapter.StaffViewHolder target;

  @UiThread
  public TeachersListAdapter$StaffViewHolder_ViewBinding(TeachersListAdapter.StaffViewHolder target, View source) {
    this.target = target;

    // Field names differ from the ids: ivStaffImg comes from my_image_view and txtStaffName from
    // txt_StudentName. These are the ids of the row_students_for_attendance layout that the
    // adapter inflates.
    target.ivStaffImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStaffImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStaffName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStaffName'", TextView.class);
    // The holder resizes mainLinear immediately after binding, so this lookup must succeed before
    // the holder's constructor can continue.
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachersListAdapter.StaffViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call fail at the guard above.
    this.target = null;

    target.ivStaffImg = null;
    target.ivSelection = null;
    target.txtStaffName = null;
    target.mainLinear = null;
  }
}
