/*
 * A small replacement for the SuperRecyclerView library (com.malinskiy.superrecyclerview), written
 * from this project's calls to it: a FrameLayout holding an androidx RecyclerView inside a
 * SwipeRefreshLayout, a progress spinner and an empty view that shows while the adapter is empty.
 */
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One method, updateViews, decides which of the three children shows, using the loading flag and
 * the adapter's item count. While loading, only the progress view is visible, and the list is
 * INVISIBLE, so it keeps its place in the layout. After loading, the list shows, and the empty
 * view shows over it when there are no items. The view starts out loading. setAdapter,
 * hideProgress and any adapter change seen by the observer clear loading and stop the refresh
 * spinner.
 */
public class SuperRecyclerView extends FrameLayout {

    /** Layout attributes read by name, so a layout may give its own empty or progress layout. */
    private static final String ATTR_LAYOUT_EMPTY = "layout_empty";
    private static final String ATTR_LAYOUT_PROGRESS = "layout_progress";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View progressView;
    private View emptyView;
    private RecyclerView.Adapter<?> adapter;
    private boolean loading = true;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context, attrs);
    }

    private void build(Context context, AttributeSet attrs) {
        int emptyLayout = layoutAttribute(attrs, ATTR_LAYOUT_EMPTY);
        int progressLayout = layoutAttribute(attrs, ATTR_LAYOUT_PROGRESS);

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener turns it on.
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(android.R.id.list);
        recyclerView.setClipToPadding(false);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (progressLayout != 0) {
            progressView = LayoutInflater.from(context).inflate(progressLayout, this, false);
        } else {
            progressView = new ProgressBar(context);
            progressView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        addView(progressView);

        if (emptyLayout != 0) {
            emptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false);
        } else {
            emptyView = defaultEmptyView(context);
        }
        addView(emptyView);

        showProgress();
    }

    /** A resource id given to the named attribute in the layout, or 0. */
    private static int layoutAttribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /** A centred TextView under the application's id "empty", which the callers look up. */
    private View defaultEmptyView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView text = new TextView(context);
        Resources res = context.getResources();
        // If the app has no id named "empty", the platform's android.R.id.empty is used instead.
        int id = res.getIdentifier("empty", "id", context.getPackageName());
        text.setId(id != 0 ? id : android.R.id.empty);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        frame.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Sets the adapter, stops the progress, and shows the empty view whenever it holds no items. */
    public void setAdapter(RecyclerView.Adapter<?> newAdapter) {
        if (adapter != null) {
            try {
                adapter.unregisterAdapterDataObserver(observer);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        adapter = newAdapter;
        recyclerView.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(observer);
        }
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        updateViews();
    }

    public void showProgress() {
        loading = true;
        updateViews();
    }

    public void hideProgress() {
        loading = false;
        updateViews();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        swipeRefreshLayout.setColorSchemeColors(colors);
    }

    private void dataChanged() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        updateViews();
    }

    private void updateViews() {
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        emptyView.setVisibility(!loading && empty ? View.VISIBLE : View.GONE);
    }
}
