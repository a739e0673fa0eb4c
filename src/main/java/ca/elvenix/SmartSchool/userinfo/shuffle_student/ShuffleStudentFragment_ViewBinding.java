/*
 * Wires ShuffleStudentFragment's view fields to the views of its layout and routes clicks on seven
 * of them to the fragment's single onViewClicked handler. For each clickable view, the constructor
 * finds it, casts it to the field type, keeps the raw View in a private field and attaches a
 * debouncing listener. The remaining fields are only looked up and cast. unbind reverses this by
 * nulling every fragment field and then detaching each stored listener, and it throws on a second
 * call. Clicks therefore reach the fragment only between construction and unbind.
 */
package ca.elvenix.SmartSchool.userinfo.shuffle_student;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ShuffleStudentFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, where it also serves as the guard against unbinding twice.
     */
    private ShuffleStudentFragment target;

    /**
     * These fields keep the exact View objects that received listeners, so unbind can detach them
     * after the fragment's own fields are nulled.
     */
    private View viewLinearGrade;

    private View viewSearchImg;

    private View viewTxtClearAll;

    private View viewLinearClass;

    private View viewLinearClassPromote;

    private View viewChkSelectAll;

    private View viewCardvShuffleStudentsRaw;

    public ShuffleStudentFragment_ViewBinding(final ShuffleStudentFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: findRequiredView locates it by id, then castView checks
        // its type before it is stored on the fragment.
        View view;
        target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
        target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
        viewLinearGrade = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked once; v is the clicked view, which lets one handler serve all seven
        // sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
        target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
        target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
        viewSearchImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
        target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
        viewTxtClearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
        target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
        viewLinearClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
        target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_class_promote, "field 'linear_class_promote' and method 'onViewClicked'");
        target.linear_class_promote = Utils.castView(view, R.id.linear_class_promote, "field 'linear_class_promote'", RelativeLayout.class);
        viewLinearClassPromote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txt_class_promote = Utils.findRequiredViewAsType(source, R.id.txt_class_promote, "field 'txt_class_promote'", TextView.class);
        // The select-all CheckBox uses the same click path; CompoundButton toggles its checked
        // state before the listener runs, so the handler sees the new state.
        view = Utils.findRequiredView(source, R.id.chk_selectAll, "field 'chk_selectAll' and method 'onViewClicked'");
        target.chk_selectAll = Utils.castView(view, R.id.chk_selectAll, "field 'chk_selectAll'", CheckBox.class);
        viewChkSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list view is only looked up here; it gets no click listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cardv_shuffle_students_raw, "field 'cardv_shuffle_students_raw' and method 'onViewClicked'");
        target.cardv_shuffle_students_raw = Utils.castView(view, R.id.cardv_shuffle_students_raw, "field 'cardv_shuffle_students_raw'", CardView.class);
        viewCardvShuffleStudentsRaw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShuffleStudentFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, the fragment's view fields read null until a new binding is
        // created.
        target.parentViewAnimator = null;
        target.llheader = null;
        target.linearGrade = null;
        target.txtGrade = null;
        target.gradeImg = null;
        target.etSearch = null;
        target.searchImg = null;
        target.txtClearAll = null;
        target.linearClass = null;
        target.txtClass = null;
        target.classImg = null;
        target.linear_class_promote = null;
        target.txt_class_promote = null;
        target.chk_selectAll = null;
        target.recyclerView = null;
        target.cardv_shuffle_students_raw = null;

        // Listeners are removed through the stored views because the fragment fields were just
        // nulled; this stops later clicks from calling onViewClicked on a fragment whose views are
        // gone.
        viewLinearGrade.setOnClickListener(null);
        viewLinearGrade = null;
        viewSearchImg.setOnClickListener(null);
        viewSearchImg = null;
        viewTxtClearAll.setOnClickListener(null);
        viewTxtClearAll = null;
        viewLinearClass.setOnClickListener(null);
        viewLinearClass = null;
        viewLinearClassPromote.setOnClickListener(null);
        viewLinearClassPromote = null;
        viewChkSelectAll.setOnClickListener(null);
        viewChkSelectAll = null;
        viewCardvShuffleStudentsRaw.setOnClickListener(null);
        viewCardvShuffleStudentsRaw = null;
    }
}
