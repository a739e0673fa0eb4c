/*
 * A small replacement for ShowHidePasswordEditText (com.scottyab.showhidepasswordedittext), written
 * from this project's calls: a password EditText with an eye at its end; touching the eye shows or
 * hides the password, keeping the cursor where it was.
 */
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ShowHidePasswordEditText extends AppCompatEditText {

    private final EyeDrawable eye;
    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Any attrs beyond the EditText's own, such as custom show and hide icons or a tint, are not
     * read in this stub, and the icon is always the drawn EyeDrawable.
     */
    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        eye = new EyeDrawable(getCurrentTextColor());
        eye.setBounds(0, 0, size, size);
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        boolean numeric = (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER;
        if (numeric) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (variation != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        applyVisibility();
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        applyVisibility();
    }

    private void applyVisibility() {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        setTransformationMethod(passwordVisible ? null : PasswordTransformationMethod.getInstance());
        eye.setCrossed(!passwordVisible);
        Drawable[] current = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(current[0], current[1], eye, current[3]);
        if (start >= 0 && end >= 0 && getText() != null && end <= getText().length()) {
            setSelection(start, end);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && touchesEye(event.getX())) {
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean touchesEye(float x) {
        int width = eye.getBounds().width() + getCompoundDrawablePadding();
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return x <= getPaddingLeft() + width;
        }
        return x >= getWidth() - getPaddingRight() - width;
    }

    /** An eye outline with a pupil, struck through while the password is hidden. */
    private static final class EyeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean crossed;

        EyeDrawable(int color) {
            paint.setColor(color);
            paint.setAlpha(150);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setCrossed(boolean crossed) {
            this.crossed = crossed;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            paint.setStrokeWidth(w / 12f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawOval(new RectF(left + w * 0.08f, top + h * 0.28f, left + w * 0.92f, top + h * 0.72f), paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(left + w / 2f, top + h / 2f, w * 0.13f, paint);
            if (crossed) {
                canvas.drawLine(left + w * 0.15f, top + h * 0.85f, left + w * 0.85f, top + h * 0.15f, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
