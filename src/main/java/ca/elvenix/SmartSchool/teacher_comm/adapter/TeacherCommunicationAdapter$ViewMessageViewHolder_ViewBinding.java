/*
 * Looks up nine required views in a message row by id and stores them, each cast to its expected
 * type, in the holder's fields. Unbind sets those fields back to null so the holder no longer
 * refers to the row's views. The constructor must run before unbind, and unbind works only once
 * because it clears target.
 */
package ca.elvenix.SmartSchool.teacher_comm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TeacherCommunicationAdapter$ViewMessageViewHolder_ViewBinding implements Unbinder {
  private TeacherCommunicationAdapter.ViewMessageViewHolder target;

  @UiThread
  public TeacherCommunicationAdapter$ViewMessageViewHolder_ViewBinding(
      TeacherCommunicationAdapter.ViewMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup passes its field name as the description, so a missing id or a view of the wrong
    // type throws with that field named rather than leaving the field null.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_StudentImg, "field 'ivStudentImg'", CircularImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCommunicationAdapter.ViewMessageViewHolder target = this.target;
    // The local copy is taken before target is cleared, so the method can still null the holder's
    // fields after marking the binding released; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the nine fields the constructor set.
    target.ivStudentImg = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtGrade = null;
    target.txtMsg = null;
    target.txtViewMore = null;
    target.recyclerView = null;
    target.txtFileName = null;
    target.counter = null;
  }
}
