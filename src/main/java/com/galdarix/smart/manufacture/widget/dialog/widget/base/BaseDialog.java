package com.galdarix.smart.manufacture.widget.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's centred dialogs. A subclass builds its content in createView() and wires its
 * buttons in setupListeners(); both run once, when the dialog is first shown. The dialog is
 * widthScale of the screen width wide and heightScale of the screen height high (a scale of 0 wraps
 * the content).
 *
 * @param <T> the subclass, returned by the chained setters
 */
public abstract class BaseDialog<T> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    protected float mWidthScale = 0.85f;
    protected float mHeightScale = 0f;
    protected View mOnCreateView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The dialog's content. Sizes set here with widthScale/heightScale take effect.
     */
    public abstract View createView();

    /**
     * Sets the click listeners on the views createView() made.
     */
    public abstract void setupListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        mOnCreateView = createView();
        if (mOnCreateView != null) {
            setContentView(mOnCreateView);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (mDisplayMetrics.widthPixels * mWidthScale);
            int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (mDisplayMetrics.heightPixels * mHeightScale);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        setupListeners();
    }

    /**
     * Width as a share of the screen width; 0 wraps the content.
     */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /**
     * Height as a share of the screen height; 0 wraps the content.
     */
    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    /**
     * dp in pixels, unrounded (the callers size corner radii with it).
     */
    protected float dp2px(float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }
}
