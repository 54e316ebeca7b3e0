/*
 * Implements CaptchaDao on top of the owning database. Statement templates for insert, update and
 * delete-by-type are built once in the constructor and reused, while each select builds its own
 * pooled query. Each write runs in its own transaction. Each acquired statement, query and cursor
 * is released in a finally block.
 */
package com.galdarix.mainlib.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdarix.mainlib.db.bean.LocalCaptchaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CaptchaDao_Impl implements CaptchaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocalCaptchaBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalCaptchaBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public CaptchaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalCaptchaBean = new EntityInsertionAdapter<LocalCaptchaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next key. For example, a new
        // bean with id 0 adds a row, while a bean with id 7 replaces row 7. insert returns void,
        // so the assigned id is not written back into the bean.
        return "INSERT OR REPLACE INTO `user_captcha_info` (`id`,`startTime`,`captchaType`,`desc`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCaptchaBean value) {
        // id and startTime are primitives and are bound directly. The strings are null-checked
        // because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStartTime());
        if (value.getCaptchaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaptchaType());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
      }
    };
    this.__updateAdapterOfLocalCaptchaBean = new EntityDeletionOrUpdateAdapter<LocalCaptchaBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on the bean's id, so a bean whose id has no row changes nothing
        // and raises no error. OR ABORT cancels the statement on a constraint failure.
        return "UPDATE OR ABORT `user_captcha_info` SET `id` = ?,`startTime` = ?,`captchaType` = ?,`desc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCaptchaBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStartTime());
        if (value.getCaptchaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaptchaType());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        // The fifth parameter is the bean's id again, so SET id writes the same value and a row's
        // key never changes.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_captcha_info WHERE captchaType == ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(LocalCaptchaBean user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalCaptchaBean.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocalCaptchaBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalCaptchaBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(String type) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, or a new one otherwise. It
    // must be released after the transaction ends, as the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    // Binding NULL makes captchaType == NULL match nothing, so a null type deletes no rows.
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but discarded by this void method.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<LocalCaptchaBean> getByType(String type) {
    final String _sql = "SELECT * FROM user_captcha_info WHERE captchaType == ?";
    // The 1 is the number of bind arguments. The query object comes from a pool and goes back to
    // it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first, and null means
    // the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws here
      // instead of silently yielding wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCaptchaType = CursorUtil.getColumnIndexOrThrow(_cursor, "captchaType");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      // Presized to the row count. No match gives an empty list, never null.
      final List<LocalCaptchaBean> _result = new ArrayList<LocalCaptchaBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalCaptchaBean _item;
        _item = new LocalCaptchaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpCaptchaType;
        // The isNull check keeps a SQL NULL as a Java null instead of relying on what getString
        // returns for it.
        if (_cursor.isNull(_cursorIndexOfCaptchaType)) {
          _tmpCaptchaType = null;
        } else {
          _tmpCaptchaType = _cursor.getString(_cursorIndexOfCaptchaType);
        }
        _item.setCaptchaType(_tmpCaptchaType);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.setDesc(_tmpDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
