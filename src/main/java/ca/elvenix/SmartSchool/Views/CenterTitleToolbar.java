/*
 * Shows the toolbar title in a bold, single-line, 20sp TextView, which is added as a child view
 * centered by its layout gravity. setTitle, getTitle and setTitleTextColor all act on that child
 * and not on the Toolbar's own title view. centerTitle has no field initializer, so a view created
 * by init during the superclass constructor is not reset afterwards.
 */
package ca.elvenix.SmartSchool.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * A Toolbar whose title is drawn in the middle of the bar instead of next to the navigation icon.
 */
public class CenterTitleToolbar extends Toolbar {

    private TextView centerTitle;

    public CenterTitleToolbar(Context context) {
        super(context);
        init(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Makes repeated calls harmless: the constructors and both setters call init, and only the
        // first call adds the TextView.
        if (centerTitle != null) return;
        centerTitle = new TextView(context);
        centerTitle.setSingleLine(true);
        // Long titles stay on one line and are cut with an ellipsis at the end.
        centerTitle.setEllipsize(TextUtils.TruncateAt.END);
        centerTitle.setGravity(Gravity.CENTER);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        centerTitle.setTypeface(Typeface.DEFAULT_BOLD);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(centerTitle, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Calling init here lets setTitle work even if it runs before the constructor's own init
        // call.
        init(getContext());
        centerTitle.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        // Returns null only before init has run.
        return centerTitle == null ? null : centerTitle.getText();
    }

    @Override
    public void setTitleTextColor(int color) {
        init(getContext());
        centerTitle.setTextColor(color);
    }
}
