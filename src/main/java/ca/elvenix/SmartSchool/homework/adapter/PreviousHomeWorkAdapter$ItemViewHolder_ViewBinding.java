/*
 * Assigns the eight views of one homework row holder from its layout and clears them on unbind().
 * Lookups run in field order, and the first id that is missing or of another type throws
 * IllegalStateException naming that field, so the row layout must carry all eight. No click
 * listeners are set here, since the adapter attaches them on each bind.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class PreviousHomeWorkAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PreviousHomeWorkAdapter.ItemViewHolder target;

  @UiThread
  public PreviousHomeWorkAdapter$ItemViewHolder_ViewBinding(PreviousHomeWorkAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtAssignedDate = Utils.findRequiredViewAsType(source, R.id.txt_assigned_date, "field 'txtAssignedDate'", TextView.class);
    target.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txtDueDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtAttachments = Utils.findRequiredViewAsType(source, R.id.txt_attachments, "field 'txtAttachments'", TextView.class);
    // The two icons are bound as ImageView, so the layout must use ImageView or a subclass at
    // img_students and img_edit.
    target.imgStudents = Utils.findRequiredViewAsType(source, R.id.img_students, "field 'imgStudents'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousHomeWorkAdapter.ItemViewHolder target = this.target;
    // Only the first unbind() passes this check, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubject = null;
    target.txtAssignedDate = null;
    target.txtDueDate = null;
    target.txtDescription = null;
    target.txtAttachments = null;
    target.imgStudents = null;
    target.imgEdit = null;
  }
}
