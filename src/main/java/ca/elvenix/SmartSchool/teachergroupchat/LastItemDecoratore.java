package ca.elvenix.SmartSchool.teachergroupchat;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves room under the last row, so a floating button or the input bar does not cover it.
 */
public class LastItemDecoratore extends RecyclerView.ItemDecoration {

    private static final int BOTTOM_SPACE_DP = 60;

    private final int bottomSpace;

    public LastItemDecoratore() {
        this.bottomSpace = (int) (BOTTOM_SPACE_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
