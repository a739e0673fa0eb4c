/*
 * Binds a ClassChannelAdapter.NotificationHolder to the eight views of one notification row. Each
 * view is looked up by id in source, type-checked and stored in a holder field, and unbind nulls
 * those fields later. onBindViewHolder reads these fields, so the binding must finish first; the
 * holder's constructor runs it immediately.
 */
package ca.elvenix.SmartSchool.classchannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ClassChannelAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private ClassChannelAdapter.NotificationHolder target;

  public ClassChannelAdapter$NotificationHolder_ViewBinding(
      ClassChannelAdapter.NotificationHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another class. A layout
    // missing any of these views therefore fails when the row is created, not on first use.
    target.txtSortMsg = Utils.findRequiredViewAsType(source, R.id.txt_sort_msg, "field 'txtSortMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    // The file list here is a plain RecyclerView, so the adapter can give it its own layout
    // manager and FilesAdapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    target.txtClassGrade = Utils.findRequiredViewAsType(source, R.id.txt_class_grade, "field 'txtClassGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassChannelAdapter.NotificationHolder target = this.target;
    // Nulling target before the fields makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSortMsg = null;
    target.txtDate = null;
    target.txtLongMsg = null;
    target.img = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.txtViewMore = null;
    target.txtClassGrade = null;
  }
}
