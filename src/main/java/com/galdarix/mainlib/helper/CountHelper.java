/*
 * Drives a one-second verification-code countdown on a TextView and saves its start through the
 * captcha DAO so it can be picked up again later. startCountdown stores a record and then calls
 * runCountdown; resumeCountdown reads the newest record of the type and runs only what is left of
 * 60 seconds. runCountdown disables the view, shows the remaining seconds each tick, and at the
 * end deletes that type's records and restores the label. The single disposable field lets each
 * instance run one countdown at a time.
 */
package com.galdarix.mainlib.helper;

import android.widget.TextView;

import com.galdarix.mainlib.db.AppDb;
import com.galdarix.mainlib.db.bean.LocalCaptchaBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CountHelper {

    private Disposable disposable;

    public void resumeCountdown(TextView view, String type, int resId) {
        // The DAO call returns a List directly, so the read happens on whatever thread calls
        // resumeCountdown.
        List<LocalCaptchaBean> captchaBeans = AppDb.getInstance().captchaDao().getByType(type);
        if (null == captchaBeans || captchaBeans.size() <= 0) return;
        //只看最后一条用。
        LocalCaptchaBean captchaBean = captchaBeans.get(captchaBeans.size() - 1);
        long curTime = new Date().getTime();
        long recordTime = captchaBean.getStartTime();
        // Seconds left of a fixed 60: started 15.9 s ago gives 60 - 15 = 45, since integer
        // division drops the fraction; 60 s or more gives 0 or less and no countdown starts.
        long duration = 60 - (curTime - recordTime) / 1000;
        if (duration > 0) {
            runCountdown(duration, view, type, resId);
        }
    }

    public void startCountdown(long duration, TextView view, String type, int resId) {
        //先记录，过后进入恢复倒计时
        AppDb.getInstance().captchaDao().insert(LocalCaptchaBean.newCaptchaBean(type));
        runCountdown(duration, view, type, resId);
    }

    public void runCountdown(long duration, TextView view, String type, int resId) {
        view.setEnabled(false);
        // Disposes any earlier subscription first so two timers from this instance never write to
        // the view at once.
        cancelCountdown();
        // interval emits 0 at once, then 1, 2 and so on; with duration 60, ticks 0 to 59 show 59s
        // down to 0s and tick 60 ends the countdown.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (aLong <= duration - 1) {
                            view.setText(duration - 1 - aLong + "s");
                        } else {
                            // Removing the records keeps resumeCountdown from restarting this type
                            // once the time has run out.
                            AppDb.getInstance().captchaDao().deleteByType(type);
                            cancelCountdown();
                            view.setText(resId);
                            view.setEnabled(true);
                        }
                    }
                });
    }

    public void cancelCountdown() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
