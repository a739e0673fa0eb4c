/*
 * Connects the view fields of one ItemViewHolder to the child views of its inflated row, and later
 * releases them. The constructor finds each child by resource id in the row and casts it to the
 * field's declared type. unbind clears the same five fields and can run only once per binding.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PromoteStudentsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings are already
     * cleared.
     */
    private PromoteStudentsListAdapter.ItemViewHolder target;

    public PromoteStudentsListAdapter$ItemViewHolder_ViewBinding(PromoteStudentsListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The description string goes into the error thrown when the id is missing from the row or
        // the view has a different type.
        target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
        target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
        target.txtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPending'", TextView.class);
        target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
        target.img_select_promote = Utils.findRequiredViewAsType(source, R.id.img_select_promote, "field 'img_select_promote'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromoteStudentsListAdapter.ItemViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStudentImage = null;
        target.txtStudentName = null;
        target.txtPending = null;
        target.txtStudentId = null;
        target.img_select_promote = null;
    }
}
