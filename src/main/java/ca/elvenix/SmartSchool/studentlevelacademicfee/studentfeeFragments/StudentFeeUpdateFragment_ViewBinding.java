/*
 * Connects a StudentFeeUpdateFragment to its inflated layout and routes clicks back to it. The
 * constructor fills twenty-one view fields of the fragment by id. Nine views also get a click
 * listener that calls the fragment's single onclick method with the clicked view, and each of
 * those nine is kept in a field here. unbind reverses both steps: it nulls the fragment's fields,
 * then removes each listener and drops the held view, so the listeners no longer reference the
 * fragment. It may run only once.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentFeeUpdateFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is how a second unbind is refused.
     */
    private StudentFeeUpdateFragment target;

    /**
     * Each of these nine fields holds one clickable view found in the constructor, so that unbind
     * can detach its listener. This includes btn_save_term_disc and btn_cancel_term_disc, which
     * have no field in the fragment.
     */
    private View view7f090103;

    private View view7f090192;

    private View view7f090c23;

    private View view7f090b24;

    private View view7f090566;

    private View view7f090a38;

    private View view7f0900f4;

    private View view7f09016b;

    private View view7f090100;

    /**
     * target is final because the anonymous listeners below capture it; they call it directly, not
     * through this.target, until unbind removes them.
     */
    public StudentFeeUpdateFragment_ViewBinding(final StudentFeeUpdateFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, naming the field in the message.
        target.student_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.student_level_fee_recyclerview, "field 'student_level_fee_recyclerview'", RecyclerView.class);
        // Reused for each clickable view: it is found untyped first so it can be cast into the
        // fragment field and also kept for unbind.
        View view;
        // The description names both the field and the method, so a failure message shows which
        // bindings needed the view.
        view = Utils.findRequiredView(source, R.id.btn_capture_schoollevel_fee, "field 'btn_capture_schoollevel_fee' and method 'onclick'");
        target.btn_capture_schoollevel_fee = Utils.castView(view, R.id.btn_capture_schoollevel_fee, "field 'btn_capture_schoollevel_fee'", Button.class);
        view7f090103 = view;
        // The debouncing listener drops clicks that follow in quick succession. Every clickable
        // view passes itself to the same onclick, so the fragment must tell them apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee' and method 'onclick'");
        target.btn_update_student_level_fee = Utils.castView(view, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee'", Button.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
        target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
        // Looked up as a TextView, so the view at this id only needs to be a TextView or a
        // subclass of it.
        target.et_trans_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_trans_fee_amount, "field 'et_trans_fee_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_transportfee_type, "field 'txt_transportfee_type' and method 'onclick'");
        target.txt_transportfee_type = Utils.castView(view, R.id.txt_transportfee_type, "field 'txt_transportfee_type'", TextView.class);
        view7f090c23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee' and method 'onclick'");
        target.txt_payment_term_fee = Utils.castView(view, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee'", TextView.class);
        view7f090b24 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.item_transportation_fee = Utils.findRequiredViewAsType(source, R.id.item_transportation_fee, "field 'item_transportation_fee'", LinearLayout.class);
        target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
        target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
        target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
        target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
        target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
        target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
        target.iv_transportation = Utils.findRequiredViewAsType(source, R.id.iv_transportation, "field 'iv_transportation'", ImageView.class);
        target.txt_distance_school = Utils.findRequiredViewAsType(source, R.id.txt_distance_school, "field 'txt_distance_school'", TextView.class);
        // The field btn_edit_fee is filled from R.id.img_edit_switch_fee and holds an ImageView,
        // so neither the id nor the type matches its name.
        view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
        target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
        view7f090566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee' and method 'onclick'");
        target.txt_add_more_studentlevel_fee = Utils.castView(view, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee'", TextView.class);
        view7f090a38 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // txt_fee_gran_total is filled from R.id.txt_fee_gran_student_total.
        target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_student_total, "field 'txt_fee_gran_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_transportation_fee, "field 'btn_add_transportation_fee' and method 'onclick'");
        target.btn_add_transportation_fee = Utils.castView(view, R.id.btn_add_transportation_fee, "field 'btn_add_transportation_fee'", Button.class);
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // This view and the next get only a listener: the description names just the method, and
        // no fragment field is set.
        view = Utils.findRequiredView(source, R.id.btn_save_term_disc, "method 'onclick'");
        view7f09016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_term_disc, "method 'onclick'");
        view7f090100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and nulling this.target first makes a repeated call throw instead of
        // running the cleanup twice.
        StudentFeeUpdateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.student_level_fee_recyclerview = null;
        target.btn_capture_schoollevel_fee = null;
        target.btn_update_student_level_fee = null;
        target.iv_studentimage_fee = null;
        target.txt_Grade_fee = null;
        target.et_trans_fee_amount = null;
        target.txt_transportfee_type = null;
        target.txt_payment_term_fee = null;
        target.item_transportation_fee = null;
        target.txt_studentname_fee = null;
        target.txt_student_id_fee = null;
        target.txt_prim_name = null;
        target.txt_prim_contactno = null;
        target.txt_prim_email = null;
        target.txt_prim_relation = null;
        target.iv_transportation = null;
        target.txt_distance_school = null;
        target.btn_edit_fee = null;
        target.txt_add_more_studentlevel_fee = null;
        target.txt_fee_gran_total = null;
        target.btn_add_transportation_fee = null;

        // Removing each listener drops the anonymous object that captured the fragment, so the
        // views kept in these fields no longer point back at it.
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f090c23.setOnClickListener(null);
        view7f090c23 = null;
        view7f090b24.setOnClickListener(null);
        view7f090b24 = null;
        view7f090566.setOnClickListener(null);
        view7f090566 = null;
        view7f090a38.setOnClickListener(null);
        view7f090a38 = null;
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
    }
}
