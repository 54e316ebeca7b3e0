/*
 * Keeps the end compound drawable in step with the text, the focus and the password state, and
 * turns a tap on that drawable into clearing the text or switching the password's visibility. The
 * constructor reads the attributes and installs a text watcher. updateEndDrawable then runs after
 * each text change, each focus change and each visibility switch. onTouchEvent hit-tests the end
 * drawable against the view's right edge.
 */
package com.galdarix.mainlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.galdarix.mainlib.R;

/**
 * An EditText with a clear button at its end (shown per clearButtonMode: never, always,
 * whileEditing, unlessEditing) or, with useLookPwdDrawable, an eye that shows and hides the
 * password. right_offset widens the touch area of that end drawable.
 */
public class EditTextField extends AppCompatEditText {

    /**
     * The integer read from clearButtonMode is compared with these values; any other value gives
     * no clear button, through the default branch.
     */
    private static final int MODE_NEVER = 0;
    private static final int MODE_ALWAYS = 1;
    private static final int MODE_WHILE_EDITING = 2;
    private static final int MODE_UNLESS_EDITING = 3;

    private Drawable clearButtonDrawable;
    private int clearButtonMode = MODE_NEVER;
    private int rightOffset;
    private boolean useLookPwdDrawable;
    /**
     * Starts false, so the closed-eye icon shows first; only a tap changes it, and the current
     * input type is never read back.
     */
    private boolean passwordVisible;

    public EditTextField(Context context) {
        this(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextField);
        clearButtonDrawable = typedArray.getDrawable(R.styleable.EditTextField_clearButtonDrawable);
        clearButtonMode = typedArray.getInt(R.styleable.EditTextField_clearButtonMode, MODE_NEVER);
        rightOffset = typedArray.getDimensionPixelSize(R.styleable.EditTextField_right_offset, 0);
        useLookPwdDrawable = typedArray.getBoolean(R.styleable.EditTextField_useLookPwdDrawable, false);
        typedArray.recycle();
        // Falls back to the library's clear icon when the layout names none.
        if (clearButtonDrawable == null) {
            clearButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_button);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only this callback does work, so the clear button appears as soon as the text
            // becomes non-empty and goes when it empties.
            @Override
            public void afterTextChanged(Editable s) {
                updateEndDrawable();
            }
        });
        // Runs once here so that, for example, MODE_ALWAYS or the eye shows before any typing or
        // focus change.
        updateEndDrawable();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The whileEditing and unlessEditing modes depend on focus, so they are re-evaluated here.
        updateEndDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the relative drawables is the end slot (start, top, end, bottom).
        Drawable end = getCompoundDrawablesRelative()[2];
        boolean handlesEnd = useLookPwdDrawable || clearButtonMode != MODE_NEVER;
        if (handlesEnd && end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The drawable's left edge, widened by rightOffset. For example, width 600, right
            // padding 20, a 48 px icon and offset 16 give 516, so any tap at x ≥ 516 hits it.
            int left = getWidth() - getPaddingRight() - end.getIntrinsicWidth() - rightOffset;
            if (event.getX() >= left) {
                if (useLookPwdDrawable) {
                    passwordVisible = !passwordVisible;
                    // setInputType can move the cursor, so its position is restored afterwards;
                    // Math.max turns the -1 of an absent selection into 0.
                    int selection = getSelectionEnd();
                    setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                            ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    setSelection(Math.max(0, selection));
                    updateEndDrawable();
                } else {
                    // The watcher then hides the button in the editing modes.
                    setText("");
                }
                // Consumes the release, so super.onTouchEvent does not also handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateEndDrawable() {
        // With neither feature on, any end drawable from the layout is left as it is.
        if (!useLookPwdDrawable && clearButtonMode == MODE_NEVER) {
            return;
        }
        Drawable end = null;
        // The eye takes precedence over the clear button when both are configured.
        if (useLookPwdDrawable) {
            end = ContextCompat.getDrawable(getContext(),
                    passwordVisible ? R.drawable.ic_input_plaintext : R.drawable.ic_input_textpassword);
        } else {
            // With focus and text, whileEditing shows the button; with text but no focus,
            // unlessEditing shows it; empty text hides both.
            boolean hasText = getText() != null && getText().length() > 0;
            switch (clearButtonMode) {
                case MODE_ALWAYS:
                    end = clearButtonDrawable;
                    break;
                case MODE_WHILE_EDITING:
                    end = hasFocus() && hasText ? clearButtonDrawable : null;
                    break;
                case MODE_UNLESS_EDITING:
                    end = !hasFocus() && hasText ? clearButtonDrawable : null;
                    break;
                default:
                    break;
            }
        }
        // Only the end slot is replaced; the other three drawables are kept.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
    }
}
