/*
 * Finds the grade title, card, nested class list, and the edit, delete and subject icons inside
 * one grade row, and stores them in GradeAdapter.ItemViewHolder; unbind sets all six back to null.
 * Each lookup is required and type checked, so a raw_grade layout missing any of these ids, or
 * holding the wrong view type there, fails while the row is built.
 */
package ca.elvenix.SmartSchool.grade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GradeAdapter.ItemViewHolder target;

  @UiThread
  public GradeAdapter$ItemViewHolder_ViewBinding(GradeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtGrade = Utils.findRequiredViewAsType(source,
        R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.cardGrade = Utils.findRequiredViewAsType(source,
        R.id.card_grade, "field 'cardGrade'", CardView.class);
    // The nested list is a plain RecyclerView; GradeAdapter gives it a grid layout and a
    // ClassAdapter on each bind.
    target.recyclerView = Utils.findRequiredViewAsType(source,
        R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source,
        R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source,
        R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgSubject = Utils.findRequiredViewAsType(source,
        R.id.img_subject, "field 'imgSubject'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAdapter.ItemViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGrade = null;
    target.cardGrade = null;
    target.recyclerView = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.imgSubject = null;
  }
}
