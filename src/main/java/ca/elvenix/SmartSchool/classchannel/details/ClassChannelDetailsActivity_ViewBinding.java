/*
 * Finds the twelve views that the details activity marks with @BindView and assigns them to its
 * fields, using the window's decor view as the root when no root is given. Each lookup is required
 * and typed, so a missing id or a view of the wrong class fails at bind time. No listeners are
 * attached, and unbind only nulls those fields and refuses a second call.
 */
package ca.elvenix.SmartSchool.classchannel.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ClassChannelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null state marks the bindings as cleared.
   */
  private ClassChannelDetailsActivity target;

  @UiThread
  public ClassChannelDetailsActivity_ViewBinding(ClassChannelDetailsActivity target) {
    // The decor view covers the whole window, so binding must follow setContentView, as the
    // activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassChannelDetailsActivity_ViewBinding(ClassChannelDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.rlMainBox = Utils.findRequiredViewAsType(source, R.id.rlMainBox, "field 'rlMainBox'", RelativeLayout.class);
    // The view under txt_message_value must be a WebView, because the activity loads HTML into
    // this field and the typed lookup checks the class.
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", WebView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassChannelDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views; there are no listeners to
    // remove.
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
