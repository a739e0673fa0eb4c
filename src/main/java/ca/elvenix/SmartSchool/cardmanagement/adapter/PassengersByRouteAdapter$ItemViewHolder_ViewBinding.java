/*
 * Fills the view fields of a PassengersByRouteAdapter.ItemViewHolder from one row layout, and
 * later releases them. The constructor looks up each field by id in the given source view with
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view has a different type.
 * unbind drops the stored target and then sets every bound field back to null. A binding can be
 * unbound once; a second unbind finds target null and throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PassengersByRouteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It stays set until unbind, and null marks a binding that is
     * already cleared.
     */
    private PassengersByRouteAdapter.ItemViewHolder target;

    public PassengersByRouteAdapter$ItemViewHolder_ViewBinding(PassengersByRouteAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception message when the lookup fails.
        target.iv_student_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_student_image_trans, "field 'iv_student_image_trans'", CircularImageView.class);
        target.txt_student_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_name_trans, "field 'txt_student_name_trans'", TextView.class);
        target.txt_grad_trans = Utils.findRequiredViewAsType(source, R.id.txt_grade_trans, "field 'txt_grad_trans'", TextView.class);
        target.txt_student_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_id_trans, "field 'txt_student_id_trans'", TextView.class);
        target.txt_pick_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_name_trans, "field 'txt_pick_route_name_trans'", TextView.class);
        target.txt_pick_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_pick_stopId_trans, "field 'txt_pick_stopId_trans'", TextView.class);
        target.txt_drop_route_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_name_trans, "field 'txt_drop_route_name_trans'", TextView.class);
        target.txt_drop_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_drop_stopId_trans, "field 'txt_drop_stopId_trans'", TextView.class);
        target.txt_drop_route_id = Utils.findRequiredViewAsType(source, R.id.txt_drop_route_id, "field 'txt_drop_route_id'", TextView.class);
        target.txt_pick_route_id = Utils.findRequiredViewAsType(source, R.id.txt_pick_route_id, "field 'txt_pick_route_id'", TextView.class);
        // Both *_image_trans fields bound here are looked up as CardView, unlike
        // iv_student_image_trans, which is a CircularImageView.
        target.iv_pickup_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_pickup_image_trans, "field 'iv_pickup_image_trans'", CardView.class);
        target.iv_drop_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_drop_image_trans, "field 'iv_drop_image_trans'", CardView.class);
        target.ll_pickup = Utils.findRequiredViewAsType(source, R.id.ll_pickup, "field 'll_pickup'", LinearLayout.class);
        target.ll_dropoff = Utils.findRequiredViewAsType(source, R.id.ll_dropoff, "field 'll_dropoff'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PassengersByRouteAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the check above and
        // throws.
        this.target = null;

        // Releases the holder's references to the row views. The holder object itself is not
        // otherwise changed.
        target.iv_student_image_trans = null;
        target.txt_student_name_trans = null;
        target.txt_grad_trans = null;
        target.txt_student_id_trans = null;
        target.txt_pick_route_name_trans = null;
        target.txt_pick_stopId_trans = null;
        target.txt_drop_route_name_trans = null;
        target.txt_drop_stopId_trans = null;
        target.txt_drop_route_id = null;
        target.txt_pick_route_id = null;
        target.iv_pickup_image_trans = null;
        target.iv_drop_image_trans = null;
        target.ll_pickup = null;
        target.ll_dropoff = null;
    }
}
