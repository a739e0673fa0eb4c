/*
 * Receives the three kinds of row taps that StopsListAdapter forwards, each with the row's adapter
 * position at tap time.
 */
package ca.elvenix.SmartSchool.route.add.adapter;

import android.view.View;

public interface CustomAdapterClickListner {
    void onItemClick(View view, int position);
    void onTextClick(View view, int position);
    void onItemDelete(View view, int position);

}
