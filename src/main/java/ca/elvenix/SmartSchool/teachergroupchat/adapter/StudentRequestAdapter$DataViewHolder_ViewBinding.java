/*
 * Binds the seven views of a student request row into a StudentRequestAdapter.DataViewHolder and
 * clears them again. The constructor looks up each view by id in the row's source view and stores
 * it on the holder. unbind nulls the same fields and drops the holder reference, so each binding
 * can be unbound only once.
 */
package ca.elvenix.SmartSchool.teachergroupchat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentRequestAdapter$DataViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterward marks this binding as cleared.
     */
    private StudentRequestAdapter.DataViewHolder target;

    public StudentRequestAdapter$DataViewHolder_ViewBinding(StudentRequestAdapter.DataViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, and the
        // message names the quoted field.
        target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
        target.txtSend = Utils.findRequiredViewAsType(source, R.id.show_status, "field 'txtSend'", TextView.class);
        target.rlsend = Utils.findRequiredViewAsType(source, R.id.rlsend, "field 'rlsend'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StudentRequestAdapter.DataViewHolder target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myImageView = null;
        target.txtName = null;
        target.txtEmail = null;
        target.txtMsg = null;
        target.txtSend = null;
        target.rlsend = null;
        target.rlMain = null;
    }
}
