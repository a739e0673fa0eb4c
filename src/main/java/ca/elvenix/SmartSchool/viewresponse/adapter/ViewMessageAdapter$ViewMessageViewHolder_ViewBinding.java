/*
 * Looks up each child view of a message row by id, stores it in the matching field of the row's
 * holder, and nulls all of those fields again on unbind. The adapter's message holder calls this
 * binding through ButterKnife.bind in its constructor, so every field is set before the adapter's
 * onBindViewHolder uses it.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ViewMessageAdapter$ViewMessageViewHolder_ViewBinding implements Unbinder {
  private ViewMessageAdapter.ViewMessageViewHolder target;

  public ViewMessageAdapter$ViewMessageViewHolder_ViewBinding(ViewMessageAdapter.ViewMessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // class. The quoted field name goes into that error message.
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
  public void unbind() {
    ViewMessageAdapter.ViewMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw. Nulling the fields afterwards lets
    // the row's views be collected while the holder object lives on.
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
  }
}
