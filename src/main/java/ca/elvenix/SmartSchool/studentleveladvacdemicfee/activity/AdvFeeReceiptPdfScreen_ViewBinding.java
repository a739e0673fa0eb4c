/*
 * Connects AdvFeeReceiptPdfScreen's toolbar, btnDownloadReceipt and mImageView fields to views
 * looked up by id, and sends download button clicks to the screen's onClick; unbind detaches them
 * again.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvFeeReceiptPdfScreen_ViewBinding implements Unbinder {
  private AdvFeeReceiptPdfScreen target;

  private View btnDownloadReceiptView;

  @UiThread
  public AdvFeeReceiptPdfScreen_ViewBinding(AdvFeeReceiptPdfScreen target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvFeeReceiptPdfScreen_ViewBinding(AdvFeeReceiptPdfScreen target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_download_receipt, "field 'btnDownloadReceipt' and method 'onClick'");
    target.btnDownloadReceipt = Utils.castView(view, R.id.btn_download_receipt, "field 'btnDownloadReceipt'", Button.class);
    btnDownloadReceiptView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvFeeReceiptPdfScreen target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnDownloadReceipt = null;
    target.mImageView = null;

    // Removing the listener stops the button from referring back to the screen.
    btnDownloadReceiptView.setOnClickListener(null);
    btnDownloadReceiptView = null;
  }
}
