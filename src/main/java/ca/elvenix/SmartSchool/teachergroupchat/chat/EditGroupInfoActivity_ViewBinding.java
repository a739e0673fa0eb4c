/*
 * Connects EditGroupInfoActivity's view fields to its layout and sends clicks on the image picker
 * and on the save button to the same onViewClicked method, which tells them apart by the view
 * passed in. Lookups happen under the window's decor view unless another root is given, and each
 * fails with a message naming the field when the view is absent or of another type. Both clickable
 * views are also kept here so unbind can remove their listeners after clearing the fields; a
 * second unbind throws.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EditGroupInfoActivity_ViewBinding implements Unbinder {
  private EditGroupInfoActivity target;

  private View imageSelectClickView;

  private View btnSaveClickView;

  public EditGroupInfoActivity_ViewBinding(EditGroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupInfoActivity_ViewBinding(final EditGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // The picker is both a field and a click source, so it is found once, cast for the field, and
    // the same object is stored for unbind.
    view = Utils.findRequiredView(source, R.id.image_select, "field 'imageSelect' and method 'onViewClicked'");
    target.imageSelect = Utils.castView(view, R.id.image_select, "field 'imageSelect'", ImageView.class);
    imageSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    // Debounced like the picker, so a quick double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelect = null;
    target.image = null;
    target.etGroupName = null;
    target.toolbar = null;
    target.btnSave = null;

    imageSelectClickView.setOnClickListener(null);
    imageSelectClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
