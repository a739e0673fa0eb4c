/*
 * Connects ten view fields of an IncidentHistoryAdapter incident row holder to the views with
 * matching ids in its layout, and releases them on unbind. Each lookup requires the view to exist
 * and to be of the stated class, so a layout missing any of these ids fails when the holder is
 * built, not later at bind time. After unbind the holder's fields are null and this object can't
 * be unbound again.
 */
package ca.elvenix.SmartSchool.incidents.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class IncidentHistoryAdapter$ViewMessageViewHolder_ViewBinding implements Unbinder {
  private IncidentHistoryAdapter.ViewMessageViewHolder target;

  public IncidentHistoryAdapter$ViewMessageViewHolder_ViewBinding(
      IncidentHistoryAdapter.ViewMessageViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised if the view is missing or has a different
    // type.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_StudentImg, "field 'ivStudentImg'", CircularImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.txt_studentname = Utils.findRequiredViewAsType(source, R.id.txt_studentname, "field 'txt_studentname'", TextView.class);
  }

  @Override
  public void unbind() {
    IncidentHistoryAdapter.ViewMessageViewHolder target = this.target;
    // Guards against clearing twice, since target becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtGrade = null;
    target.txtMsg = null;
    target.txtViewMore = null;
    target.recyclerView = null;
    target.txtFileName = null;
    target.counter = null;
    target.txt_studentname = null;
  }
}
