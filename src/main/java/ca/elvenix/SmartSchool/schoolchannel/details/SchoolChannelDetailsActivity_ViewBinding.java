/*
 * Finds the twelve views of the notification details screen inside a root view and assigns each to
 * the activity's matching field. The one-argument constructor uses the activity window's decor
 * view as the root. unbind nulls every field again and throws if it is called a second time. There
 * are no click listeners here, so nothing besides the fields needs to be released.
 */
package ca.elvenix.SmartSchool.schoolchannel.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SchoolChannelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private SchoolChannelDetailsActivity target;

  public SchoolChannelDetailsActivity_ViewBinding(SchoolChannelDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a wrong view type throws here, with the quoted
   * text naming the field.
   */
  public SchoolChannelDetailsActivity_ViewBinding(SchoolChannelDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.rlMainBox = Utils.findRequiredViewAsType(source, R.id.rlMainBox, "field 'rlMainBox'", RelativeLayout.class);
    // The message field is bound as a WebView because the activity loads the message as HTML
    // rather than setting plain text.
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", WebView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    SchoolChannelDetailsActivity target = this.target;
    // The first unbind cleared target, so a repeat call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtDateValue = null;
    target.txtTitleValue = null;
    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.rlMainBox = null;
    target.txtMessageValue = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.txtEmpty = null;
    target.viewAnimator = null;
  }
}
