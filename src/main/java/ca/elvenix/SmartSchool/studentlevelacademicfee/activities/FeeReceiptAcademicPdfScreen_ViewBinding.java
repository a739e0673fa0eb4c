/*
 * Connects FeeReceiptAcademicPdfScreen's toolbar, download button and image view to views in its
 * window, and sends clicks on the button to the activity's onClick. It must run after the content
 * view is set, because each lookup fails with the quoted field name if the id is missing. unbind
 * reverses the binding by nulling the three fields and removing the click listener.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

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

@SuppressWarnings("ALL")
public class FeeReceiptAcademicPdfScreen_ViewBinding implements Unbinder {
    private FeeReceiptAcademicPdfScreen target;

    /**
     * Kept so unbind can still remove the listener after the activity's button field is nulled.
     */
    private View btnDownloadReceiptView;

    @UiThread
    public FeeReceiptAcademicPdfScreen_ViewBinding(FeeReceiptAcademicPdfScreen target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeeReceiptAcademicPdfScreen_ViewBinding(final FeeReceiptAcademicPdfScreen target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_download_receipt, "field 'btnDownloadReceipt' and method 'onClick'");
        target.btnDownloadReceipt = Utils.castView(view, R.id.btn_download_receipt, "field 'btnDownloadReceipt'", Button.class);
        btnDownloadReceiptView = view;
        // The debouncing listener drops further clicks until the main thread runs its next queued
        // task, so a burst of taps calls onClick only once.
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
        FeeReceiptAcademicPdfScreen target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnDownloadReceipt = null;
        target.mImageView = null;

        btnDownloadReceiptView.setOnClickListener(null);
        btnDownloadReceiptView = null;
    }
}
