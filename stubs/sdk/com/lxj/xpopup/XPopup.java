// Stand-in for XPopup (not served): the builder's confirm popup, shown as a plain AlertDialog.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            // Only the two dismiss options reach the popup; this stub has none of the builder's
            // other XPopup settings.
            return new ConfirmPopupView(context, title, content, cancelBtnText, confirmBtnText, confirmListener,
                    cancelListener, isHideCancel, dismissOnBackPressed, dismissOnTouchOutside);
        }
    }
}
