/*
 * Declares the three operations on the stored user in local_user_info: read the row, update it by
 * its key, and insert it, replacing any row it clashes with.
 */
package com.galdarix.mainlib.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galdarix.mainlib.db.bean.LocalUserInfoBean;

@Dao
public interface UserDao {
    @Query("SELECT * FROM local_user_info")
    LocalUserInfoBean getCurrentUser();

    @Update
    void updateUser(LocalUserInfoBean user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(LocalUserInfoBean user);
}
