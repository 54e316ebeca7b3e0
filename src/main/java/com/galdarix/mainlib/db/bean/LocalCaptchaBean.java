/*
 * Defines the Room row that records when a verification-code countdown began for one code type, so
 * a countdown can be restored later by comparing the stored start time with the current clock.
 * newCaptchaBean builds each row: it stamps the current time in epoch milliseconds and fills a
 * description from the type.
 */
package com.galdarix.mainlib.db.bean;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "user_captcha_info", indices = {@Index(value = "id", unique = true)})
public class LocalCaptchaBean {

    //1注册 2重置密码 3删除账户
    public static final String CAPTCHA_TYPE_REG = "1";
    public static final String CAPTCHA_TYPE_REST_PWD = "2";
    public static final String CAPTCHA_TYPE_DELETE_ACCOUNT = "3";

    // Room fills this key on insert while it is still 0, so beans from newCaptchaBean get their id
    // only once saved.
    @PrimaryKey(autoGenerate = true)
    private long id;    //自增ID
    private long startTime;     //开始时间，倒计时用
    private String captchaType;
    private String desc;

    public static LocalCaptchaBean newCaptchaBean(String type) {
        // A null or empty type returns null instead of a bean, so callers receive null rather than
        // an exception.
        if (TextUtils.isEmpty(type)) return null;
        LocalCaptchaBean captchaBean = new LocalCaptchaBean();
        captchaBean.setStartTime(new Date().getTime());
        captchaBean.setCaptchaType(type);
        switch (type) {
            case CAPTCHA_TYPE_REG:
                captchaBean.setDesc("注册");
                break;
            case CAPTCHA_TYPE_REST_PWD:
                captchaBean.setDesc("重置密码");
                break;
            case CAPTCHA_TYPE_DELETE_ACCOUNT:
                captchaBean.setDesc("删除账户");
                break;
        }
        return captchaBean;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
