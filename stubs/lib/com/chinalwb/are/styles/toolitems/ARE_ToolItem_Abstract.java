/*
 * Part of a small replacement for the chinalwb "are" rich text editor (com.chinalwb.are), written
 * from this project's calls: what every tool item shares — its button (a text label, highlighted
 * while the item's style is on), its links to the toolbar and editor, and paragraph lookup.
 */
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

import java.util.ArrayList;
import java.util.List;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {

    private static final int CHECKED_BACKGROUND = Color.argb(60, 0, 0, 0);

    protected IARE_Toolbar toolbar;
    protected AREditText editText;
    private TextView view;
    private boolean checked;

    /** The button's label. */
    protected abstract CharSequence getLabel();

    /** What the button does, for accessibility. */
    protected abstract String getDescription();

    /** The button was pressed while linked to an editor. */
    protected abstract void onClick();

    @Override
    public View getView(Context context) {
        if (view == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int size = (int) (40 * density);
            view = new TextView(context);
            view.setText(getLabel());
            view.setContentDescription(getDescription());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setMinWidth(size);
            view.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size));
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (editText != null && editText.isEnabled()) {
                    onClick();
                }
            });
        }
        return view;
    }

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
    }

    @Override
    public void onTextInserted(Editable text, int start, int end) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isChecked() {
        return checked;
    }

    protected void setChecked(boolean checked) {
        this.checked = checked;
        if (view != null) {
            view.setBackgroundColor(checked ? CHECKED_BACKGROUND : Color.TRANSPARENT);
        }
    }

    /** The activity the editor shows in, or null. */
    protected Activity activity() {
        Context context = editText.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected int selectionStart() {
        return Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
    }

    protected int selectionEnd() {
        return Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
    }

    /** [start, end) of each paragraph (line without its newline) that [from, to] touches. */
    protected static List<int[]> paragraphs(CharSequence text, int from, int to) {
        List<int[]> result = new ArrayList<>();
        int start = from;
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        while (true) {
            int end = start;
            while (end < text.length() && text.charAt(end) != '\n') {
                end++;
            }
            result.add(new int[]{start, end});
            if (end >= to || end >= text.length()) {
                break;
            }
            start = end + 1;
        }
        return result;
    }

    /** The flags a paragraph style span gets over [start, end) of the text. */
    protected static int paragraphFlags(CharSequence text, int start, int end) {
        boolean boundary = end == text.length() || (end > 0 && text.charAt(end - 1) == '\n');
        return start < end && boundary ? android.text.Spanned.SPAN_PARAGRAPH : android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE;
    }

    /** The end a paragraph span uses: just past the newline, or the text's end. */
    protected static int paragraphSpanEnd(CharSequence text, int end) {
        return end < text.length() ? end + 1 : end;
    }
}
