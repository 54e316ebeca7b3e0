/*
 * A text view that acts as a drop-down picker. The constructor reads the styled attributes for
 * text colour, padding, list height and arrow, then anchors a modal ListPopupWindow to the view. A
 * click toggles the popup, and picking a row updates the selection, closes the popup and notifies
 * the listeners. attachDataSource fills both the items list and the popup's adapter in the same
 * order, so an adapter position is always an index into items. The selection is shown through
 * showText, which applies the text formatter when one is set.
 */
package com.galdarix.baselib.widget.nicespinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.galdarix.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner-like text view: shows the selected entry's text (through the text formatter) and opens
 * a drop-down list of all entries on a click. Picking an entry selects it and calls the item click
 * listener with its position. Entries are {@link SpinnerData}.
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * Called with the picked row's position after the selection is updated and the popup is
     * dismissed, and before OnSpinnerItemSelectedListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    /**
     * Applied only to the text shown in the view; the rows of the popup list show the plain texts.
     */
    public interface NiceSpinnerTextFormatter {
        CharSequence format(String text);
    }

    private final List<SpinnerData> items = new ArrayList<>();
    private final ListPopupWindow popupWindow;
    private NiceSpinnerTextFormatter textFormatter;
    private OnItemClickListener onItemClickListener;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    /**
     * May hold an index outside items, since setSelectedIndex stores any value. getSelectItem then
     * returns null.
     */
    private int selectedIndex;
    /**
     * When there are more entries than this, the popup shows this many rows and scrolls.
     * ns_listMaxLine overrides the value.
     */
    private int listMaxLine = 5;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);
        // Each attribute falls back to the value the view already has from its style, so XML that
        // leaves one out keeps the default.
        setTextColor(typedArray.getColor(R.styleable.NiceSpinner_ns_textColor, getCurrentTextColor()));
        setPadding(typedArray.getDimensionPixelSize(R.styleable.NiceSpinner_ns_textPaddingLeft, getPaddingLeft()),
                typedArray.getDimensionPixelSize(R.styleable.NiceSpinner_ns_textPaddingTop, getPaddingTop()),
                typedArray.getDimensionPixelSize(R.styleable.NiceSpinner_ns_textPaddingRight, getPaddingRight()),
                typedArray.getDimensionPixelSize(R.styleable.NiceSpinner_ns_textPaddingBottom, getPaddingBottom()));
        listMaxLine = typedArray.getInt(R.styleable.NiceSpinner_ns_listMaxLine, listMaxLine);
        // The arrow is shown unless ns_hideArrow is true. With no ns_arrowDrawable, the built-in
        // drop-down icon is used.
        if (!typedArray.getBoolean(R.styleable.NiceSpinner_ns_hideArrow, false)) {
            Drawable arrow = typedArray.getDrawable(R.styleable.NiceSpinner_ns_arrowDrawable);
            if (arrow == null) {
                arrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down_black_24dp);
            }
            if (arrow != null && typedArray.hasValue(R.styleable.NiceSpinner_ns_arrowTint)) {
                // mutate() keeps the tint from spreading to other users of the same drawable
                // resource.
                arrow = arrow.mutate();
                arrow.setTint(typedArray.getColor(R.styleable.NiceSpinner_ns_arrowTint, 0));
            }
            // The arrow goes at the end side: the right in left-to-right layouts, the left in
            // right-to-left ones.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        }
        // Recycled only after the last attribute read, since a TypedArray can't be used once
        // recycled.
        typedArray.recycle();
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The selection is updated first, so the listeners below already see the new index and
            // text.
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        setOnClickListener(v -> {
            // A click does nothing when there are no entries or the view is disabled.
            if (items.isEmpty() || !isEnabled()) {
                return;
            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showDropDown();
            }
        });
    }

    /**
     * Replaces the entries (each a {@link SpinnerData}) and selects the first one.
     */
    public void attachDataSource(List<?> data) {
        items.clear();
        if (data != null) {
            for (Object item : data) {
                // Every element must be a SpinnerData. Any other type throws ClassCastException
                // here, leaving items holding only the elements before it.
                items.add((SpinnerData) item);
            }
        }
        // The adapter texts keep the order of items, which the popup's click handler relies on to
        // map position to entry.
        List<String> texts = new ArrayList<>();
        for (SpinnerData item : items) {
            texts.add(item.getText());
        }
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        // On an empty list the text is cleared but selectedIndex keeps its value. Because that
        // value is now out of range, getSelectItem returns null.
        if (items.isEmpty()) {
            setText("");
        } else {
            setSelectedIndex(0);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the entry at index and shows its text.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // An out-of-range index is still stored, but the shown text stays as it was.
        if (index >= 0 && index < items.size()) {
            showText(items.get(index));
        }
    }

    /**
     * The selected entry, or null while there is none.
     */
    public Object getSelectItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setNiceSpinnerTextFormatter(NiceSpinnerTextFormatter formatter) {
        textFormatter = formatter;
        // Redraws the current selection so a new formatter takes effect at once.
        Object selected = getSelectItem();
        if (selected != null) {
            showText((SpinnerData) selected);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    private void showText(SpinnerData item) {
        setText(textFormatter != null ? textFormatter.format(item.getText()) : item.getText());
    }

    private void showDropDown() {
        // The popup width is set to the view's width each time it opens, so it follows later
        // resizing.
        popupWindow.setWidth(getWidth());
        // Estimated row height is twice the line height plus the vertical padding. Example: line
        // height 48 and padding 8 + 8 give 128 px, so 8 entries with listMaxLine 5 give a 640 px
        // popup. With 5 or fewer entries the popup wraps its content.
        int rowHeight = Math.max(1, getLineHeight() + getPaddingTop() + getPaddingBottom()) * 2;
        popupWindow.setHeight(items.size() > listMaxLine ? rowHeight * listMaxLine : ListPopupWindow.WRAP_CONTENT);
        popupWindow.show();
    }
}
