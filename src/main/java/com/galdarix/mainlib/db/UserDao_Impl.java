/*
 * Carries out UserDao's three operations against local_user_info. It holds one database handle,
 * one prepared statement adapter for insert and one for update, and a single StringConverter that
 * both adapters and the read path share. Writes bind the bean's fifteen columns in a fixed order
 * and turn each of the nine list fields into text with toJson2, while the read turns that text
 * back into lists with fromJson2. Each write runs inside its own transaction. The read maps only
 * the first row of the table onto a new bean.
 */
package com.galdarix.mainlib.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdarix.mainlib.db.bean.LocalUserInfoBean;
import com.galdarix.mainlib.db.typeconvert.StringConverter;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of UserDao over local_user_info; list columns are stored as JSON text through StringConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that all three operations run against; it supplies the transactions and the query
  // call, and both adapters are built on it in the constructor.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE used by insertUser; its bind fills all fifteen placeholders from
  // one bean.
  private final EntityInsertionAdapter<LocalUserInfoBean> __insertionAdapterOfLocalUserInfoBean;

  // One converter instance serves both bind methods and getCurrentUser, so list columns are
  // written and read back with the same toJson2/fromJson2 pair.
  private final StringConverter __stringConverter = new StringConverter();

  // Prepared UPDATE used by updateUser; it binds sixteen placeholders, and the sixteenth is the
  // userId matched in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<LocalUserInfoBean> __updateAdapterOfLocalUserInfoBean;

  // Both adapters are built once here, so each write reuses the same SQL text and binding code
  // instead of rebuilding them on every call.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares createQuery's SQL and calls bind for each bean passed to insert.
    this.__insertionAdapterOfLocalUserInfoBean = new EntityInsertionAdapter<LocalUserInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the placeholder numbers: userId is 1, avator through entryDate are 2
        // to 6, and the nine list columns are 7 to 15. OR REPLACE means that an existing row with
        // the same userId key is deleted and the new row is written in its place, so inserting
        // twice keeps a single row.
        return "INSERT OR REPLACE INTO `local_user_info` (`userId`,`avator`,`fullName`,`logName`,`email`,`entryDate`,`countryCodes`,`countryNames`,`identities`,`identitieNames`,`departmentIds`,`departmentNames`,`saleOrgIds`,`saleOrgCodes`,`saleOrgNames`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserInfoBean value) {
        // userId has no null branch, unlike every other column, so callers must set it before
        // inserting.
        stmt.bindString(1, value.getUserId());
        // Each nullable text field is bound as SQL NULL when it is absent. For example, a bean
        // with no avator stores NULL at position 2, and getCurrentUser reads that back as a null
        // avator.
        if (value.getAvator() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvator());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getLogName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getEntryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntryDate());
        }
        // List fields go through toJson2 first and only the text result is null-checked, so
        // whatever toJson2 returns for a list decides whether the column holds text or NULL.
        final String _tmp = __stringConverter.toJson2(value.getCountryCodes());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __stringConverter.toJson2(value.getCountryNames());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __stringConverter.toJson2(value.getIdentities());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __stringConverter.toJson2(value.getIdentitieNames());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __stringConverter.toJson2(value.getDepartmentIds());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __stringConverter.toJson2(value.getDepartmentNames());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final String _tmp_6 = __stringConverter.toJson2(value.getSaleOrgIds());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __stringConverter.toJson2(value.getSaleOrgCodes());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        final String _tmp_8 = __stringConverter.toJson2(value.getSaleOrgNames());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
      }
    };
    // Uses the same field binding as the insert adapter, plus the key a second time for the WHERE
    // clause.
    this.__updateAdapterOfLocalUserInfoBean = new EntityDeletionOrUpdateAdapter<LocalUserInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 16 picks the row by userId and placeholder 1 writes userId from the same
        // bean, so the key itself never changes. A bean whose userId matches no row changes
        // nothing. OR ABORT makes a constraint violation fail the statement and throw.
        return "UPDATE OR ABORT `local_user_info` SET `userId` = ?,`avator` = ?,`fullName` = ?,`logName` = ?,`email` = ?,`entryDate` = ?,`countryCodes` = ?,`countryNames` = ?,`identities` = ?,`identitieNames` = ?,`departmentIds` = ?,`departmentNames` = ?,`saleOrgIds` = ?,`saleOrgCodes` = ?,`saleOrgNames` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserInfoBean value) {
        // Positions 1 to 15 match the insert adapter exactly, so both bind methods must be changed
        // together when a column is added.
        stmt.bindString(1, value.getUserId());
        if (value.getAvator() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvator());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getLogName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getEntryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntryDate());
        }
        final String _tmp = __stringConverter.toJson2(value.getCountryCodes());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __stringConverter.toJson2(value.getCountryNames());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __stringConverter.toJson2(value.getIdentities());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __stringConverter.toJson2(value.getIdentitieNames());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __stringConverter.toJson2(value.getDepartmentIds());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __stringConverter.toJson2(value.getDepartmentNames());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final String _tmp_6 = __stringConverter.toJson2(value.getSaleOrgIds());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __stringConverter.toJson2(value.getSaleOrgCodes());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        final String _tmp_8 = __stringConverter.toJson2(value.getSaleOrgNames());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        // The sixteenth placeholder feeds WHERE `userId` = ? from the same bean, so the update
        // targets the row that already carries this bean's userId.
        stmt.bindString(16, value.getUserId());
      }
    };
  }

  // The database does not have to supply any converter, because StringConverter is created
  // directly in the __stringConverter field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertUser(LocalUserInfoBean user) {
    // Rejects a call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalUserInfoBean.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and commits only when setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(LocalUserInfoBean user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one bean. The count of changed rows it returns is dropped
      // here, so the caller cannot tell whether a row matched.
      __updateAdapterOfLocalUserInfoBean.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the stored user. It returns null when the table is empty, and otherwise a bean built
  // from the first row the cursor returns.
  @Override
  public LocalUserInfoBean getCurrentUser() {
    final String _sql = "SELECT * FROM local_user_info";
    // The statement comes from a shared pool with zero bound arguments, since the SQL has no
    // placeholders. It is released in finally so the pool entry can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name rather than by position, so column order does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAvator = CursorUtil.getColumnIndexOrThrow(_cursor, "avator");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfLogName = CursorUtil.getColumnIndexOrThrow(_cursor, "logName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entryDate");
      final int _cursorIndexOfCountryCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCodes");
      final int _cursorIndexOfCountryNames = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNames");
      final int _cursorIndexOfIdentities = CursorUtil.getColumnIndexOrThrow(_cursor, "identities");
      final int _cursorIndexOfIdentitieNames = CursorUtil.getColumnIndexOrThrow(_cursor, "identitieNames");
      final int _cursorIndexOfDepartmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentIds");
      final int _cursorIndexOfDepartmentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentNames");
      final int _cursorIndexOfSaleOrgIds = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrgIds");
      final int _cursorIndexOfSaleOrgCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrgCodes");
      final int _cursorIndexOfSaleOrgNames = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrgNames");
      final LocalUserInfoBean _result;
      // Only the first row is mapped. The SQL has no ORDER BY, so if the table ever holds more
      // than one row, SQLite decides which one comes back.
      if (_cursor.moveToFirst()) {
        _result = new LocalUserInfoBean();
        final String _tmpUserId;
        // userId is read without an isNull check, matching the write side, which always binds it
        // as text.
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpAvator;
        // Every other text column is checked for NULL first and passed to the setter as null,
        // mirroring the bindNull branches of the adapters.
        if (_cursor.isNull(_cursorIndexOfAvator)) {
          _tmpAvator = null;
        } else {
          _tmpAvator = _cursor.getString(_cursorIndexOfAvator);
        }
        _result.setAvator(_tmpAvator);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _result.setFullName(_tmpFullName);
        final String _tmpLogName;
        if (_cursor.isNull(_cursorIndexOfLogName)) {
          _tmpLogName = null;
        } else {
          _tmpLogName = _cursor.getString(_cursorIndexOfLogName);
        }
        _result.setLogName(_tmpLogName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpEntryDate;
        if (_cursor.isNull(_cursorIndexOfEntryDate)) {
          _tmpEntryDate = null;
        } else {
          _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
        }
        _result.setEntryDate(_tmpEntryDate);
        final List<String> _tmpCountryCodes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCountryCodes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCountryCodes);
        }
        // The stored text, or null for a NULL column, goes to fromJson2 unchecked, so fromJson2
        // alone decides what list a NULL column becomes.
        _tmpCountryCodes = __stringConverter.fromJson2(_tmp);
        _result.setCountryCodes(_tmpCountryCodes);
        final List<String> _tmpCountryNames;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCountryNames)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCountryNames);
        }
        _tmpCountryNames = __stringConverter.fromJson2(_tmp_1);
        _result.setCountryNames(_tmpCountryNames);
        final List<String> _tmpIdentities;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIdentities)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIdentities);
        }
        _tmpIdentities = __stringConverter.fromJson2(_tmp_2);
        _result.setIdentities(_tmpIdentities);
        final List<String> _tmpIdentitieNames;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIdentitieNames)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIdentitieNames);
        }
        _tmpIdentitieNames = __stringConverter.fromJson2(_tmp_3);
        _result.setIdentitieNames(_tmpIdentitieNames);
        final List<String> _tmpDepartmentIds;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDepartmentIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDepartmentIds);
        }
        _tmpDepartmentIds = __stringConverter.fromJson2(_tmp_4);
        _result.setDepartmentIds(_tmpDepartmentIds);
        final List<String> _tmpDepartmentNames;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDepartmentNames)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDepartmentNames);
        }
        _tmpDepartmentNames = __stringConverter.fromJson2(_tmp_5);
        _result.setDepartmentNames(_tmpDepartmentNames);
        final List<String> _tmpSaleOrgIds;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSaleOrgIds)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSaleOrgIds);
        }
        _tmpSaleOrgIds = __stringConverter.fromJson2(_tmp_6);
        _result.setSaleOrgIds(_tmpSaleOrgIds);
        final List<String> _tmpSaleOrgCodes;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSaleOrgCodes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSaleOrgCodes);
        }
        _tmpSaleOrgCodes = __stringConverter.fromJson2(_tmp_7);
        _result.setSaleOrgCodes(_tmpSaleOrgCodes);
        final List<String> _tmpSaleOrgNames;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfSaleOrgNames)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfSaleOrgNames);
        }
        _tmpSaleOrgNames = __stringConverter.fromJson2(_tmp_8);
        _result.setSaleOrgNames(_tmpSaleOrgNames);
      } else {
        // An empty table yields null rather than an empty bean, so callers must test the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws, for
      // example on a missing column.
      _cursor.close();
      _statement.release();
    }
  }
}
