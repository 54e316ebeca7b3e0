/*
 * Room DAO that inserts with replace, updates, or clears slocal_user_info. getCurrentUser runs an
 * unfiltered select and returns one bean: the first row read, or null if the table is empty.
 */
package com.galdarix.mainlib.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galdarix.mainlib.db.bean.SLocalUserInfoBean;

@Dao
public interface SUserDao {
    @Query("SELECT * FROM slocal_user_info")
    SLocalUserInfoBean getCurrentUser();

    @Update
    void updateUser(SLocalUserInfoBean user);

    @Query("DELETE FROM slocal_user_info")
    void deleteUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(SLocalUserInfoBean user);
}
