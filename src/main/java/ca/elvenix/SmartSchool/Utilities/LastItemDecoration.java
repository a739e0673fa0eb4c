package ca.elvenix.SmartSchool.Utilities;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given number of dp below the last row, so a floating button over the list
 * does not hide it.
 */
public class LastItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_BOTTOM_SPACE_DP = 45;

    private final int bottomSpaceDp;

    /**
     * The usual 45 dp gap.
     */
    public LastItemDecoration() {
        this(DEFAULT_BOTTOM_SPACE_DP);
    }

    public LastItemDecoration(int bottomSpaceDp) {
        this.bottomSpaceDp = bottomSpaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            float density = view.getResources().getDisplayMetrics().density;
            outRect.bottom = (int) (bottomSpaceDp * density + 0.5f);
        }
    }
}
