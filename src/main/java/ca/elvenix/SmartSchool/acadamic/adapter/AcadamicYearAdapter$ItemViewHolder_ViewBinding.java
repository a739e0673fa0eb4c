/*
 * Looks up each view of one academic-year row and stores it in the matching field of the row
 * holder, then clears those fields when unbound. The holder's constructor creates this binding,
 * and unbind releases the references.
 */
package ca.elvenix.SmartSchool.acadamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AcadamicYearAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AcadamicYearAdapter.ItemViewHolder target;

  public AcadamicYearAdapter$ItemViewHolder_ViewBinding(AcadamicYearAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtYearStartDate = Utils.findRequiredViewAsType(source, R.id.txt_year_start_date, "field 'txtYearStartDate'", TextView.class);
    target.txtYearEndDate = Utils.findRequiredViewAsType(source, R.id.txt_year_end_date, "field 'txtYearEndDate'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.cardGrade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'cardGrade'", CardView.class);
    // The marker is looked up as a plain View without a type check, because the holder field is
    // declared as View.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
  }

  @Override
  public void unbind() {
    AcadamicYearAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtYear = null;
    target.txtYearStartDate = null;
    target.txtYearEndDate = null;
    target.imgMore = null;
    target.cardGrade = null;
    target.status = null;
  }
}
