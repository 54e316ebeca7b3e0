/*
 * Room DAO for user_captcha_info rows: insert with replace, update by id, and select or delete by
 * captchaType.
 */
package com.galdarix.mainlib.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galdarix.mainlib.db.bean.LocalCaptchaBean;

import java.util.List;

@Dao
public interface CaptchaDao {
    @Update
    void update(LocalCaptchaBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocalCaptchaBean user);

    /**
     * A null type compares as NULL in SQL and matches no row, so it returns an empty list.
     */
    @Query("SELECT * FROM user_captcha_info WHERE captchaType == :type")
    List<LocalCaptchaBean> getByType(String type);

    @Query("DELETE FROM user_captcha_info WHERE captchaType == :type")
    void deleteByType(String type);

}
