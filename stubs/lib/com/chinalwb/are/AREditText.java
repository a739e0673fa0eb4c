/*
 * A small replacement for the AREditText of the chinalwb "are" rich text editor (com.chinalwb.are),
 * written from this project's calls: a plain EditText whose text carries Android spans (bold,
 * italic, underline, strikethrough, sub/superscript, links, quotes, bullets, alignment, images and
 * rules) set by the tool items of its toolbar, loaded from HTML by fromHtml and read back as HTML
 * by getHtml.
 */
package com.chinalwb.are;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.regex.Pattern;

public class AREditText extends AppCompatEditText {

    /** The source a horizontal rule's ImageSpan carries, turned back into <hr> by getHtml. */
    public static final String HR_SOURCE = "are:hr";
    private static final Pattern HR_TAG = Pattern.compile("<hr\\s*/?>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HR_IMG = Pattern.compile("<img src=\"" + Pattern.quote(HR_SOURCE) + "\">");

    private IARE_Toolbar toolbar;
    private boolean settingText;
    private boolean editing;
    private int insertStart;
    private int insertEnd;

    public AREditText(Context context) {
        this(context, null);
    }

    public AREditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editing = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                insertStart = start;
                insertEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editing = false;
                if (!settingText && toolbar != null && insertEnd > insertStart) {
                    for (IARE_ToolItem item : toolbar.getToolItems()) {
                        item.onTextInserted(s, insertStart, insertEnd);
                    }
                }
            }
        });
    }

    /** Links this editor with the toolbar, so that its items style this editor's text. */
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setEditText(this);
        }
    }

    public IARE_Toolbar getToolbar() {
        return toolbar;
    }

    /** Replaces the text with the styled text the HTML describes. */
    public void fromHtml(String html) {
        String source = html == null ? "" : HR_TAG.matcher(html).replaceAll("<img src=\"" + HR_SOURCE + "\">");
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT, this::loadImage, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        setText(text);
        setSelection(text.length());
    }

    /** The text as HTML, one paragraph per line. */
    public String getHtml() {
        Editable text = getEditableText();
        String html = Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
        return HR_IMG.matcher(html).replaceAll("<hr>");
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        settingText = true;
        try {
            super.setText(text, type);
        } finally {
            settingText = false;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called by the TextView constructor too, before this class's fields are set.
        if (toolbar != null && !editing) {
            for (IARE_ToolItem item : toolbar.getToolItems()) {
                item.onSelectionChanged(selStart, selEnd);
            }
        }
    }

    /** Inserts the span over a placeholder character at the cursor, replacing any selection. */
    public void insertSpan(Object span) {
        Editable text = getEditableText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        SpannableStringBuilder insert = new SpannableStringBuilder("\uFFFC");
        insert.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingText = true;
        try {
            text.replace(start, end, insert);
        } finally {
            settingText = false;
        }
    }

    /** A drawable for an HTML image: the rule for <hr>, otherwise a picture from a local uri. */
    private Drawable loadImage(String source) {
        if (HR_SOURCE.equals(source)) {
            return newRuleDrawable();
        }
        try {
            android.net.Uri uri = android.net.Uri.parse(source);
            String scheme = uri.getScheme();
            if ("content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme)) {
                try (java.io.InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    Drawable drawable = Drawable.createFromStream(in, source);
                    if (drawable != null) {
                        fitWidth(drawable);
                        return drawable;
                    }
                }
            }
        } catch (Exception ignored) {
            // not readable here: the image is kept in the HTML but shown as an empty box
        }
        Drawable empty = new RuleDrawable(getCurrentTextColor(), 0);
        empty.setBounds(0, 0, 1, 1);
        return empty;
    }

    /** A horizontal line across the editor, for an <hr>. */
    public Drawable newRuleDrawable() {
        float density = getResources().getDisplayMetrics().density;
        RuleDrawable rule = new RuleDrawable(getCurrentTextColor(), Math.max(1f, density));
        rule.setBounds(0, 0, availableWidth(), (int) (12 * density));
        return rule;
    }

    /** Scales the picture down to the editor's width, keeping its proportions. */
    public void fitWidth(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int max = availableWidth();
        if (w <= 0 || h <= 0) {
            drawable.setBounds(0, 0, max, max / 2);
        } else if (w > max) {
            drawable.setBounds(0, 0, max, h * max / w);
        } else {
            drawable.setBounds(0, 0, w, h);
        }
    }

    private int availableWidth() {
        int width = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels - getTotalPaddingLeft() - getTotalPaddingRight();
        }
        return Math.max(1, width);
    }

    /** A thin horizontal line in the middle of its bounds. */
    private static final class RuleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float thickness;

        RuleDrawable(int color, float thickness) {
            paint.setColor(color);
            this.thickness = thickness;
        }

        @Override
        public void draw(Canvas canvas) {
            if (thickness <= 0) {
                return;
            }
            float y = getBounds().exactCenterY();
            paint.setStrokeWidth(thickness);
            canvas.drawLine(getBounds().left, y, getBounds().right, y, paint);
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

    /** An ImageSpan for a rule, whose source getHtml turns back into <hr>. */
    public ImageSpan newRuleSpan() {
        return new ImageSpan(newRuleDrawable(), HR_SOURCE);
    }
}
