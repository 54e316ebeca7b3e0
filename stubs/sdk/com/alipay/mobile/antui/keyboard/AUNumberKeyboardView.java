// Stand-in for the mPaaS AntUI AUNumberKeyboardView (not served): a number keypad of plain TextView keys (1-9, ".", "0" in a grid; a delete key "⌫" and the confirm key, id com.alipay.mobile.antui.R.id.au_key_confirm, beside it). A key types into the window's focused EditText at its cursor, delete removes the selection or the character before the cursor, confirm hides the keypad.
package com.alipay.mobile.antui.keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.R;

public class AUNumberKeyboardView extends LinearLayout {
    private static final String[][] ROWS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0"}};

    public AUNumberKeyboardView(Context context) {
        this(context, null);
    }

    public AUNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (String[] keys : ROWS) {
            LinearLayout row = new LinearLayout(context);
            for (String key : keys) {
                row.addView(key(key, v -> type(key)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, key.equals("0") ? 2 : 1));
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        side.addView(key("\u232b", v -> delete()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TextView confirm = key("OK", v -> setVisibility(GONE));
        confirm.setId(R.id.au_key_confirm);
        side.addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3));
        addView(side, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private TextView key(String label, View.OnClickListener onClick) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        key.setPadding(padding, padding, padding, padding);
        key.setOnClickListener(onClick);
        return key;
    }

    private EditText focusedField() {
        View focused = getRootView().findFocus();
        return focused instanceof EditText ? (EditText) focused : null;
    }

    private void type(String key) {
        EditText field = focusedField();
        if (field == null) {
            return;
        }
        Editable text = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        text.replace(start, end, key);
    }

    private void delete() {
        EditText field = focusedField();
        if (field == null) {
            return;
        }
        Editable text = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }
}
