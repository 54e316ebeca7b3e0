/*
 * Shows a two-button dialog whose confirm button stays disabled through a short countdown before
 * it can be pressed. show puts the title and message into the fragment arguments and sets the
 * listener directly on the instance. onCreateView reads those arguments, wires both buttons and
 * starts the countdown, and onDestroyView disposes it. Each button dismisses the dialog first and
 * then calls the matching listener method, if a listener is set.
 */
package com.galdarix.smart.manufacture.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galdarix.mainlib.R;
import com.galdarix.mainlib.utils.CommonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeleteAccountDialog extends AppCompatDialogFragment {
    private TextView tv_title;
    private TextView tv_content;
    private TextView btn_cancel;
    private TextView btn_confirm;
    /**
     * Held only in this field, not in the arguments bundle, so an instance the framework recreates
     * has a null listener, and the null checks make both buttons only dismiss.
     */
    private OnBtnClickListener listener;
    /**
     * The current countdown subscription; startCountdown replaces it and cancelCountdown disposes
     * it.
     */
    private Disposable disposable;

    public static void show(FragmentManager fragmentManager, @Nullable String title, @Nullable CharSequence message,
                            OnBtnClickListener listener) {
        DeleteAccountDialog dialog = new DeleteAccountDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putCharSequence("content", message);
        dialog.setListener(listener);
        dialog.setArguments(b);
        dialog.show(fragmentManager, "DeleteAccountDialog");
    }

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void startCountdown() {
        // Disposing any earlier timer first keeps two subscriptions from writing to the same
        // button.
        cancelCountdown();

        // interval emits 0 at once and then one more value each second; observeOn moves every tick
        // to the main thread so the button can be updated.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks 0, 1 and 2 show "(2)", "(1)" and "(0)"; tick 3, about three seconds
                    // in, disposes the timer, enables the button and drops the suffix.
                    if (aLong <= 2) {
                        // requireActivity throws if the fragment is detached, which is one reason
                        // onDestroyView disposes the countdown before ticks can arrive later.
                        btn_confirm.setText(requireActivity().getResources().getString(R.string.txt_confirm) + "(" + (2 - aLong) + ")");
                    } else {
                        cancelCountdown();
                        btn_confirm.setEnabled(true);
                        btn_confirm.setText(requireActivity().getResources().getString(R.string.txt_confirm));
                    }
                });
    }

    /**
     * Can be called any number of times, including before the first start or after the timer
     * ended.
     */
    public void cancelCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommonUtil.initDialog(getDialog());

        View view = getLayoutInflater().inflate(R.layout.layout_common_dialog, null);
        tv_title = view.findViewById(com.galdarix.smart.manufacture.R.id.tv_title);
        tv_content = view.findViewById(com.galdarix.smart.manufacture.R.id.tv_content);
        btn_cancel = view.findViewById(com.galdarix.smart.manufacture.R.id.btn_cancel);
        btn_confirm = view.findViewById(com.galdarix.smart.manufacture.R.id.btn_confirm);

        Bundle arguments = getArguments();
        // Missing arguments and missing or null values all show as empty text, never as "null".
        if (arguments != null) {
            String title = arguments.getString("title");
            CharSequence content = arguments.getCharSequence("content");
            tv_title.setText(title == null ? "" : title);
            tv_content.setText(content == null ? "" : content);
        } else {
            tv_title.setText("");
            tv_content.setText("");
        }

        // This label lasts only until the first tick is delivered on the main thread, after this
        // method has returned.
        btn_confirm.setText(com.galdarix.smart.manufacture.R.string.txt_submit);
        // Stays disabled until tick 3 of the countdown enables it.
        btn_confirm.setEnabled(false);
        startCountdown();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs while the dialog is
                // already closing.
                getDialog().dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer once the views are gone, so no later tick sets text on a detached
        // button.
        cancelCountdown();
    }

    /**
     * Each button press calls exactly one of these, and only when a listener was set.
     */
    public interface OnBtnClickListener {

        void onConfirmClick();

        void onCancelClick();
    }
}
