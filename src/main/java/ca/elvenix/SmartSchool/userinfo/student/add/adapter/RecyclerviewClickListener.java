/*
 * Callback contract for reporting a click on a view together with the adapter position of the row
 * it belongs to.
 */
package ca.elvenix.SmartSchool.userinfo.student.add.adapter;

import android.view.View;

public interface RecyclerviewClickListener {
    public void oneditClick(View view, int position);
}
