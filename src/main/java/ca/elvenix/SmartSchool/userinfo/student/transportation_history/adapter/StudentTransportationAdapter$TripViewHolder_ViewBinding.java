/*
 * Connects a TripViewHolder to the three text views in its row layout, and later lets go of them.
 * The constructor looks up each view in the source by id and stores it into the holder. unbind
 * clears those fields and the target.
 */
package ca.elvenix.SmartSchool.userinfo.student.transportation_history.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentTransportationAdapter$TripViewHolder_ViewBinding implements Unbinder {
  private StudentTransportationAdapter.TripViewHolder target;

  @UiThread
  public StudentTransportationAdapter$TripViewHolder_ViewBinding(
      StudentTransportationAdapter.TripViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent from the source
    // view.
    target.txtBoardingDate = Utils.findRequiredViewAsType(source, R.id.txt_boarding_date, "field 'txtBoardingDate'", TextView.class);
    target.txtScanTime = Utils.findRequiredViewAsType(source, R.id.txt_scan_time, "field 'txtScanTime'", TextView.class);
    target.txtOnBoard = Utils.findRequiredViewAsType(source, R.id.txt_on_board, "field 'txtOnBoard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTransportationAdapter.TripViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBoardingDate = null;
    target.txtScanTime = null;
    target.txtOnBoard = null;
  }
}
