/*
 * A small replacement for android-simple-tooltip (io.github.douglasjunior.androidSimpleTooltip),
 * written from this project's calls: a PopupWindow holding the text in a rounded bubble, placed
 * beside its anchor view on the side the gravity names, over a dimmed screen unless the overlay is
 * transparent, dismissed by a touch anywhere.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Context context;
    private final View anchorView;
    private final CharSequence text;
    private final int gravity;
    private final boolean animated;
    private final boolean transparentOverlay;
    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        text = builder.text;
        gravity = builder.gravity;
        animated = builder.animated;
        transparentOverlay = builder.transparentOverlay;
    }

    public void show() {
        if (anchorView == null || anchorView.getWindowToken() == null) {
            // Not attached yet: wait until the anchor is on screen.
            if (anchorView != null) {
                anchorView.post(this::showNow);
            }
            return;
        }
        showNow();
    }

    private void showNow() {
        if (anchorView.getWindowToken() == null || isShowing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.parseColor("#E6323232"));
        bubble.setCornerRadius(6 * density);
        label.setBackground(bubble);

        // No arrow is drawn here, unlike the library, which by default points an arrow from the
        // bubble to the anchor.
        popupWindow = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            dismiss();
            return false;
        });
        if (animated) {
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }

        label.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = label.getMeasuredWidth();
        int h = label.getMeasuredHeight();
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int ax = loc[0];
        int ay = loc[1];
        int aw = anchorView.getWidth();
        int ah = anchorView.getHeight();
        int gap = (int) (4 * density);

        int x;
        int y;
        int g = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection());
        switch (g & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = ax - w - gap;
                y = ay + (ah - h) / 2;
                break;
            case Gravity.RIGHT:
                x = ax + aw + gap;
                y = ay + (ah - h) / 2;
                break;
            default:
                x = ax + (aw - w) / 2;
                y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? ay - h - gap : ay + ah + gap;
                break;
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (!transparentOverlay) {
            dimBehind();
        }
    }

    /** Darkens the screen behind the bubble while it shows. */
    private void dimBehind() {
        View root = popupWindow.getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.3f;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(root, params);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /**
         * A missing anchor is accepted here and show then does nothing, unlike the library, whose
         * build throws IllegalArgumentException when no anchor view was set.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
