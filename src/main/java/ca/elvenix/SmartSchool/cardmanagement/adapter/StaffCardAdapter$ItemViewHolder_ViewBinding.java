/*
 * Binds the four views of a staff card row into its item view holder by looking up each required
 * view id in the inflated row, and clears those fields again on unbind. The constructor fills the
 * fields; unbind works once, because it drops the stored holder and a second call throws.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StaffCardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private StaffCardAdapter.ItemViewHolder target;

    public StaffCardAdapter$ItemViewHolder_ViewBinding(StaffCardAdapter.ItemViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, and the quoted field name goes into that error message.
        viewHolder.iv_staff_image_trans = (CircularImageView) Utils.findRequiredViewAsType(view, R.id.iv_staff_image_trans, "field 'iv_staff_image_trans'", CircularImageView.class);
        viewHolder.txt_profile_id = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_profile_id, "field 'txt_profile_id'", TextView.class);
        viewHolder.txt_role = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_role, "field 'txt_role'", TextView.class);
        viewHolder.txt_staff_name_trans = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_staff_name_trans, "field 'txt_staff_name_trans'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StaffCardAdapter.ItemViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call finds null and hits
        // the exception above.
        this.target = null;
        viewHolder.iv_staff_image_trans = null;
        viewHolder.txt_profile_id = null;
        viewHolder.txt_role = null;
        viewHolder.txt_staff_name_trans = null;
    }
}
