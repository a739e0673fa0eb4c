/*
 * Connects a PhotoAlbumAdapter row holder to its layout: the constructor looks up four views by id
 * in the row view and stores each one in the matching holder field, and unbind later clears them.
 * findRequiredViewAsType throws if an id is absent or the view has another type.
 */
package ca.elvenix.SmartSchool.photo_album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PhotoAlbumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotoAlbumAdapter.ItemViewHolder target;

  public PhotoAlbumAdapter$ItemViewHolder_ViewBinding(PhotoAlbumAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtClassGrade = Utils.findRequiredViewAsType(source, R.id.txt_class_grade, "field 'txtClassGrade'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtClassGrade = null;
    target.txtCount = null;
    target.iv_delete = null;
  }
}
