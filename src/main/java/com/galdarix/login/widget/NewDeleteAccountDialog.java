/*
 * Shows a confirmation dialog whose confirm button stays disabled for a short countdown.
 * onCreateView fills the title and content from the "title" and "content" arguments, using empty
 * text when either is missing. It then disables confirm and starts a one-second RxJava interval
 * that delivers its ticks on the main thread. Each tick relabels the button until the count passes
 * 2, and then the interval stops and the button is enabled. Either button dismisses the dialog and
 * then calls the matching method of the listener, if one is set. onDestroyView disposes the
 * interval so ticks stop with the view.
 */
package com.galdarix.login.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.galdarix.mainlib.R;
import com.galdarix.mainlib.utils.CommonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewDeleteAccountDialog extends AppCompatDialogFragment {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Optional; while it is null, both buttons only dismiss the dialog.
     */
    private OnBtnClickListener listener;
    /**
     * Holds the running countdown subscription; startCountdown replaces it and stopCountdown
     * disposes it.
     */
    private Disposable countdownDisposable;

    //开始倒计时
    public void startCountdown() {
        //先停止上一次倒计时
        stopCountdown();
        //每秒触发一次
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()) // 在子线程执行
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程回调
                .subscribe(new Consumer<Long>() {
                    // Ticks arrive as 0, 1, 2, 3 and so on. Ticks 0 to 2 show "(2)", "(1)" and
                    // "(0)" after the confirm text. Tick 3, about three seconds in, ends the
                    // countdown.
                    @Override
                    public void accept(Long aLong) {
                        // 计算剩余秒数（总时长2秒 - 已过秒数），UI显示 2→1→0
                        if (aLong <= 2) {
                            confirmButton.setText(requireActivity().getResources().getString(R.string.txt_confirm) + "(" + (2 - aLong) + ")");
                        } else {
                            // Disposing here stops any further ticks. This is the only place the
                            // button is enabled, so it stays disabled if the view is destroyed
                            // before tick 3.
                            stopCountdown(); // 倒计时结束
                            confirmButton.setEnabled(true);
                            confirmButton.setText(requireActivity().getResources().getString(R.string.txt_confirm));
                        }
                    }

                });
    }

    /**
     * Does nothing when no countdown has started or it is already disposed, so startCountdown, the
     * final tick and onDestroyView can all call it.
     */
    public void stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtil.initDialog(getDialog());
        View view = getLayoutInflater().inflate(com.galdarix.login.R.layout.layout_common_dialog_new, null);
        titleView = view.findViewById(com.galdarix.login.R.id.tv_title);
        contentView = view.findViewById(com.galdarix.login.R.id.tv_content);
        cancelButton = view.findViewById(com.galdarix.login.R.id.btn_cancel);
        confirmButton = view.findViewById(com.galdarix.login.R.id.btn_confirm);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            // Content is read as a CharSequence rather than a String, so styled text passed in
            // keeps its spans.
            CharSequence content = bundle.getCharSequence("content");
            titleView.setText(title == null ? "" : title);
            contentView.setText(content == null ? "" : content);
        } else {
            titleView.setText("");
            contentView.setText("");
        }
        // The first tick fires with no delay and replaces this label with the confirm text plus
        // "(2)".
        confirmButton.setText(com.galdarix.login.R.string.txt_submit);
        confirmButton.setEnabled(false);
        // Called only after confirmButton has been looked up, because the first tick writes to it
        // at once.
        startCountdown();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs while the dialog is already closing.
                getDialog().dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
        // Stops the interval so its callback no longer reaches the button or requireActivity()
        // once the view is gone.
        stopCountdown();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback runs after the dialog has been dismissed.
     */
    public static interface OnBtnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
