/*
 * Connects the transaction history layout's views to the fragment's fields and routes their clicks
 * to onViewClicked. The constructor looks up each required view in source, casts it, stores it on
 * target, and for the four clickable views attaches a DebouncingOnClickListener and keeps the view
 * in a field. unbind is meant to run once after binding: it nulls the fragment's view fields and
 * removes those listeners, and a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TransactionHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private TransactionHistoryFragment target;

    /**
     * Each of these keeps one clickable view so unbind can detach its listener, even though the
     * fragment's own field for it is nulled first.
     */
    private View view2131298838;
    private View view2131297832;
    private View view2131297826;
    private View view2131298919;

    @UiThread
    public TransactionHistoryFragment_ViewBinding(final TransactionHistoryFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the view is missing or of another type; the quoted text names
        // the field in that message.
        target.linear_date_history = Utils.findRequiredViewAsType(source, R.id.linear_date_history, "field 'linear_date_history'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_Grade_trans_history, "field 'linear_Grade_trans_history' and method 'onViewClicked'");
        target.linear_Grade_trans_history = Utils.castView(view, R.id.linear_Grade_trans_history, "field 'linear_Grade_trans_history'", RelativeLayout.class);
        view2131297832 = view;
        // The debouncing listener ignores further taps until the main thread has handled the first
        // one, so a double tap does not open two dialogs or popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_Class_trans_history, "field 'linear_Class_trans_history' and method 'onViewClicked'");
        target.linear_Class_trans_history = Utils.castView(view, R.id.linear_Class_trans_history, "field 'linear_Class_trans_history'", RelativeLayout.class);
        view2131297826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_Date_history, "field 'txt_Date_history' and method 'onViewClicked'");
        target.txt_Date_history = Utils.castView(view, R.id.txt_Date_history, "field 'txt_Date_history'", TextView.class);
        view2131298838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_Grade_trans_history = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans_history, "field 'txt_Grade_trans_history'", TextView.class);
        target.txt_Class_trans_history = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans_history, "field 'txt_Class_trans_history'", TextView.class);
        target.recyclerView_paymenthistroy = Utils.findRequiredViewAsType(source, R.id.recyclerView_paymenthistroy, "field 'recyclerView_paymenthistroy'", SuperRecyclerView.class);
        // The clear-all view has no fragment field; only its listener is kept, so unbind can
        // remove it.
        view = Utils.findRequiredView(source, R.id.txt_clear_all_trans_history, "method 'onViewClicked'");
        view2131298919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionHistoryFragment target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_date_history = null;
        target.linear_Grade_trans_history = null;
        target.linear_Class_trans_history = null;
        target.txt_Date_history = null;
        target.txt_Grade_trans_history = null;
        target.txt_Class_trans_history = null;
        target.recyclerView_paymenthistroy = null;

        // Removing the listeners drops the views' references to the fragment through the click
        // callbacks.
        view2131297832.setOnClickListener(null);
        view2131297832 = null;
        view2131297826.setOnClickListener(null);
        view2131297826 = null;
        view2131298838.setOnClickListener(null);
        view2131298838 = null;
        view2131298919.setOnClickListener(null);
        view2131298919 = null;
    }
}
