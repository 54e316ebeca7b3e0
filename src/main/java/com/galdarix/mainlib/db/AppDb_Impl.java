/*
 * Implements AppDb on Room's open-helper machinery. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates the three tables. createInvalidationTracker registers
 * the same table names for change notifications. Each DAO accessor lazily builds one
 * implementation per database object. Table names, column lists and the schema string must agree
 * across createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so an entity change must be made in all of them together.
 */
package com.galdarix.mainlib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // The accessors read these without a lock, so they are volatile to make a DAO written by one
  // thread fully visible to the others.
  private volatile UserDao userDaoInstance;

  private volatile SUserDao sUserDaoInstance;

  private volatile CaptchaDao captchaDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 must equal the @Database version on AppDb. RoomOpenHelper compares it with the
    // version stored in the file to decide between create, migrate and the destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is a non-null TEXT primary key, and every other column is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_user_info` (`userId` TEXT NOT NULL, `avator` TEXT, `fullName` TEXT, `logName` TEXT, `email` TEXT, `entryDate` TEXT, `countryCodes` TEXT, `countryNames` TEXT, `identities` TEXT, `identitieNames` TEXT, `departmentIds` TEXT, `departmentNames` TEXT, `saleOrgIds` TEXT, `saleOrgCodes` TEXT, `saleOrgNames` TEXT, PRIMARY KEY(`userId`))");
        // Same columns as local_user_info plus username, phone and areaCode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `slocal_user_info` (`userId` TEXT NOT NULL, `avator` TEXT, `fullName` TEXT, `username` TEXT, `logName` TEXT, `email` TEXT, `entryDate` TEXT, `phone` TEXT, `areaCode` TEXT, `countryCodes` TEXT, `countryNames` TEXT, `identities` TEXT, `identitieNames` TEXT, `departmentIds` TEXT, `departmentNames` TEXT, `saleOrgIds` TEXT, `saleOrgCodes` TEXT, `saleOrgNames` TEXT, PRIMARY KEY(`userId`))");
        // startTime is NOT NULL because the bean's value is bound as a primitive long. An id of 0
        // from the insert adapter becomes NULL, so AUTOINCREMENT assigns the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_captcha_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `captchaType` TEXT, `desc` TEXT)");
        // onValidateSchema expects this exact index name, uniqueness and column, so any change
        // here must be mirrored there or validation fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_captcha_info_id` ON `user_captcha_info` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the same literal that is passed as the first string argument to
        // RoomOpenHelper, which checks the stored value against it when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26bcdecbee0e7110f702e0aee4d3369e')");
      }

      // Called on the destructive path before createAllTables. It drops only the three entity
      // tables and then tells each registered callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `local_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `slocal_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_captcha_info`");
        // mCallbacks stays null when no callback was added to the builder, hence the guard in each
        // callback loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class must hold the open database before the invalidation tracker is
        // initialized on it, and both happen before callbacks run so that they see a ready
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, so stale full-text sync triggers cannot fire against
        // tables being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failure carrying both descriptions;
      // success is returned only when all three tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 15 equals the column count; the maps for the other two tables are sized
        // the same way, with 18 and 4.
        final HashMap<String, TableInfo.Column> _columnsLocalUserInfo = new HashMap<String, TableInfo.Column>(15);
        // Arguments are name, affinity, notNull, primary-key position and default. For example,
        // true and 1 here mean NOT NULL and first key column, while the other columns use false
        // and 0, meaning nullable and not part of the key.
        _columnsLocalUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("avator", new TableInfo.Column("avator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("logName", new TableInfo.Column("logName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("entryDate", new TableInfo.Column("entryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("countryCodes", new TableInfo.Column("countryCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("countryNames", new TableInfo.Column("countryNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("identities", new TableInfo.Column("identities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("identitieNames", new TableInfo.Column("identitieNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("departmentIds", new TableInfo.Column("departmentIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("departmentNames", new TableInfo.Column("departmentNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("saleOrgIds", new TableInfo.Column("saleOrgIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("saleOrgCodes", new TableInfo.Column("saleOrgCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserInfo.put("saleOrgNames", new TableInfo.Column("saleOrgNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an extra index in the file would make the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalUserInfo = new TableInfo("local_user_info", _columnsLocalUserInfo, _foreignKeysLocalUserInfo, _indicesLocalUserInfo);
        final TableInfo _existingLocalUserInfo = TableInfo.read(_db, "local_user_info");
        // TableInfo.equals compares columns, foreign keys and indices. Columns are keyed by name,
        // so their order in the table does not matter.
        if (! _infoLocalUserInfo.equals(_existingLocalUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "local_user_info(com.galdarix.mainlib.db.bean.LocalUserInfoBean).\n"
                  + " Expected:\n" + _infoLocalUserInfo + "\n"
                  + " Found:\n" + _existingLocalUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSLocalUserInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsSLocalUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("avator", new TableInfo.Column("avator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("logName", new TableInfo.Column("logName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("entryDate", new TableInfo.Column("entryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("areaCode", new TableInfo.Column("areaCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("countryCodes", new TableInfo.Column("countryCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("countryNames", new TableInfo.Column("countryNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("identities", new TableInfo.Column("identities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("identitieNames", new TableInfo.Column("identitieNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("departmentIds", new TableInfo.Column("departmentIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("departmentNames", new TableInfo.Column("departmentNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("saleOrgIds", new TableInfo.Column("saleOrgIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("saleOrgCodes", new TableInfo.Column("saleOrgCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLocalUserInfo.put("saleOrgNames", new TableInfo.Column("saleOrgNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSLocalUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSLocalUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSLocalUserInfo = new TableInfo("slocal_user_info", _columnsSLocalUserInfo, _foreignKeysSLocalUserInfo, _indicesSLocalUserInfo);
        final TableInfo _existingSLocalUserInfo = TableInfo.read(_db, "slocal_user_info");
        if (! _infoSLocalUserInfo.equals(_existingSLocalUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "slocal_user_info(com.galdarix.mainlib.db.bean.SLocalUserInfoBean).\n"
                  + " Expected:\n" + _infoSLocalUserInfo + "\n"
                  + " Found:\n" + _existingSLocalUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserCaptchaInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsUserCaptchaInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true with position 0 gives a required column outside the primary key, matching
        // startTime INTEGER NOT NULL.
        _columnsUserCaptchaInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCaptchaInfo.put("captchaType", new TableInfo.Column("captchaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCaptchaInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCaptchaInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCaptchaInfo = new HashSet<TableInfo.Index>(1);
        // Must match the unique ascending index on id that createAllTables creates.
        _indicesUserCaptchaInfo.add(new TableInfo.Index("index_user_captcha_info_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoUserCaptchaInfo = new TableInfo("user_captcha_info", _columnsUserCaptchaInfo, _foreignKeysUserCaptchaInfo, _indicesUserCaptchaInfo);
        final TableInfo _existingUserCaptchaInfo = TableInfo.read(_db, "user_captcha_info");
        if (! _infoUserCaptchaInfo.equals(_existingUserCaptchaInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_captcha_info(com.galdarix.mainlib.db.bean.LocalCaptchaBean).\n"
                  + " Expected:\n" + _infoUserCaptchaInfo + "\n"
                  + " Found:\n" + _existingUserCaptchaInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "26bcdecbee0e7110f702e0aee4d3369e", "1499c1084cf1971c4572a2ae47f6afc9");
    // configuration.name carries the file name given to Room.databaseBuilder in AppDb, and
    // RoomOpenHelper is installed as the open callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper; the database file itself is opened
    // later, when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty. Only writes to the three
    // listed tables notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_user_info","slocal_user_info","user_captcha_info");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless main-thread queries are allowed, which AppDb's builder
    // enables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `local_user_info`");
      _db.execSQL("DELETE FROM `slocal_user_info`");
      _db.execSQL("DELETE FROM `user_captcha_info`");
      super.setTransactionSuccessful();
    } finally {
      // Ending in finally rolls the deletes back if any of them threw before
      // setTransactionSuccessful.
      super.endTransaction();
      // A full WAL checkpoint writes freed pages back to the main file before VACUUM. The cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // ending the inner one leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO lists the type converters it needs, and Room checks them against the converters
    // supplied to the builder. CaptchaDao_Impl returns an empty list.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SUserDao.class, SUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CaptchaDao.class, CaptchaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations below, so version changes depend on the
    // builder's migrations or its destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked creation: the fast path returns the cached DAO without locking. Inside
  // synchronized(this) the field is checked again, so two racing threads still create only one
  // CaptchaDao_Impl per database object.
  @Override
  public CaptchaDao captchaDao() {
    if (captchaDaoInstance != null) {
      return captchaDaoInstance;
    } else {
      synchronized(this) {
        if(captchaDaoInstance == null) {
          captchaDaoInstance = new CaptchaDao_Impl(this);
        }
        return captchaDaoInstance;
      }
    }
  }

  // Same double-checked creation as captchaDao, for SUserDao_Impl.
  @Override
  public SUserDao sUserDao() {
    if (sUserDaoInstance != null) {
      return sUserDaoInstance;
    } else {
      synchronized(this) {
        if(sUserDaoInstance == null) {
          sUserDaoInstance = new SUserDao_Impl(this);
        }
        return sUserDaoInstance;
      }
    }
  }

  // Same double-checked creation as captchaDao, for UserDao_Impl.
  @Override
  public UserDao userDao() {
    if (userDaoInstance != null) {
      return userDaoInstance;
    } else {
      synchronized(this) {
        if(userDaoInstance == null) {
          userDaoInstance = new UserDao_Impl(this);
        }
        return userDaoInstance;
      }
    }
  }
}
