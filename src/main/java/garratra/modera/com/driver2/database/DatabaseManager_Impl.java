/*
 * Backs the DatabaseManager Room database with concrete SQL. It creates the order_record and
 * driver_actions tables, checks an existing file's schema against what the DAOs expect, and hands
 * out one DAO object of each kind. Room calls createOpenHelper when the database is first used,
 * and the delegate inside it is how Room's open helper creates, migrates, validates and opens the
 * file. createInvalidationTracker lets writes through either DAO notify observers of those tables,
 * and clearAllTables empties both tables in one transaction.
 */
package garratra.modera.com.driver2.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import garratra.modera.com.driver2.database.dao.DriverActionDao;
import garratra.modera.com.driver2.database.dao.DriverActionDao_Impl;
import garratra.modera.com.driver2.database.dao.OrderRecordDao;
import garratra.modera.com.driver2.database.dao.OrderRecordDao_Impl;

/**
 * Room implementation of DatabaseManager, written in the form Room 2.2's processor generates (no
 * processor runs in this build). The tables match the columns that OrderRecordDao_Impl and
 * DriverActionDao_Impl bind and read; a change to either table must be made here, in the DAO and
 * in the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  // Each DAO is built lazily and then reused. volatile lets the unlocked fast path in the getters
  // see a fully built object that was made on another thread.
  private volatile OrderRecordDao _orderRecordDao;

  private volatile DriverActionDao _driverActionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version and must equal version = 1 on @Database. Each time
    // the file is opened, RoomOpenHelper compares the first hash passed after the delegate with
    // the one stored in room_master_table, and it throws if they differ, so any schema change
    // needs a new hash and version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every order_record column is nullable, including the text primary key orderid. The types
        // and nullability here must stay identical to the Column entries checked in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_record` (`orderid` TEXT, `orderType` INTEGER, `message` TEXT, `time` INTEGER, `amount` TEXT, `currency` TEXT, `type` TEXT, `pickupAddress` TEXT, `destinationAddress` TEXT, `userName` TEXT, `paymentMethodType` TEXT, `created` TEXT, `paymentMethodId` INTEGER, `sum` REAL, `remainAmount` TEXT, `paidByPit` TEXT, `remainingPitLimit` TEXT, `price_estimated` REAL, `price_fixed` INTEGER, `price_currency` TEXT, PRIMARY KEY(`orderid`))");
        // Every column here except driverSwiped is NOT NULL, so SQLite rejects an insert that
        // binds NULL to any of the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_actions` (`offerId` TEXT NOT NULL, `foreground` INTEGER NOT NULL, `offerVisible` INTEGER NOT NULL, `screenLocked` INTEGER NOT NULL, `driverSwiped` TEXT, `receivedTime` INTEGER NOT NULL, `swipedTime` INTEGER NOT NULL, PRIMARY KEY(`offerId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its master row under the fixed id 42. INSERT OR REPLACE overwrites that one
        // row, so the file holds a single stored identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c4c1b2b7de3f35c9f9df37ecc5953a6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `order_record`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_actions`");
        // mCallbacks holds the callbacks added on the builder and is null when none were added, as
        // with the builder in getDatabaseManager. In that case this loop and the ones below do
        // nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open file is recorded and the invalidation tracker is set up on it before the
        // builder's callbacks run. Those callbacks therefore see a database whose change tracking
        // is already in place.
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
        // Drops Room's FTS content-sync triggers before any migration SQL runs. Neither table
        // declared here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of order_record, with one Column per column giving name, SQL
        // type, not-null flag, primary-key position and default. This is compared with what
        // TableInfo.read finds in the file, and the map's capacity of 20 is the column count.
        final HashMap<String, TableInfo.Column> _columnsOrderRecord = new HashMap<String, TableInfo.Column>(20);
        _columnsOrderRecord.put("orderid", new TableInfo.Column("orderid", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("orderType", new TableInfo.Column("orderType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("pickupAddress", new TableInfo.Column("pickupAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("destinationAddress", new TableInfo.Column("destinationAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("paymentMethodType", new TableInfo.Column("paymentMethodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("paymentMethodId", new TableInfo.Column("paymentMethodId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("sum", new TableInfo.Column("sum", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("remainAmount", new TableInfo.Column("remainAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("paidByPit", new TableInfo.Column("paidByPit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("remainingPitLimit", new TableInfo.Column("remainingPitLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("price_estimated", new TableInfo.Column("price_estimated", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("price_fixed", new TableInfo.Column("price_fixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("price_currency", new TableInfo.Column("price_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderRecord = new TableInfo("order_record", _columnsOrderRecord, _foreignKeysOrderRecord, _indicesOrderRecord);
        final TableInfo _existingOrderRecord = TableInfo.read(_db, "order_record");
        // Any difference in a column's type, nullability or key position makes validation fail,
        // and RoomOpenHelper then throws with this Expected/Found text. For example, an orderType
        // stored as TEXT instead of INTEGER would show up under Found.
        if (! _infoOrderRecord.equals(_existingOrderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "order_record(garratra.modera.com.driver2.database.model.OrderRecord).\n"
                  + " Expected:\n" + _infoOrderRecord + "\n"
                  + " Found:\n" + _existingOrderRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsDriverActions = new HashMap<String, TableInfo.Column>(7);
        // offerId is at primary-key position 1 and, unlike orderid, is marked not-null, matching
        // the NOT NULL in the driver_actions CREATE statement.
        _columnsDriverActions.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverActions.put("foreground", new TableInfo.Column("foreground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverActions.put("offerVisible", new TableInfo.Column("offerVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverActions.put("screenLocked", new TableInfo.Column("screenLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverActions.put("driverSwiped", new TableInfo.Column("driverSwiped", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverActions.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverActions.put("swipedTime", new TableInfo.Column("swipedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverActions = new TableInfo("driver_actions", _columnsDriverActions, _foreignKeysDriverActions, _indicesDriverActions);
        final TableInfo _existingDriverActions = TableInfo.read(_db, "driver_actions");
        if (! _infoDriverActions.equals(_existingDriverActions)) {
          return new RoomOpenHelper.ValidationResult(false, "driver_actions(garratra.modera.com.driver2.database.model.DriverAction).\n"
                  + " Expected:\n" + _infoDriverActions + "\n"
                  + " Found:\n" + _existingDriverActions);
        }
        // Reached only when both tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c4c1b2b7de3f35c9f9df37ecc5953a6", "b06fe87209e4fa51a8c497cb2214f6ed");
    // The helper opens the file named by the builder, driver_database from getDatabaseManager, and
    // sends creation, upgrade and open events to _openCallback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker only watches the two table names. A
    // write through either DAO marks that table as changed for any observer of it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_record","driver_actions");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread returns without throwing when main-thread queries are allowed, and
    // getDatabaseManager turns that on, so this can run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction. If either throws, endTransaction in the finally block
    // runs without setTransactionSuccessful, and both deletes are rolled back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order_record`");
      _db.execSQL("DELETE FROM `driver_actions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies write-ahead-log pages into the main file, and VACUUM then shrinks
      // the file. SQLite refuses VACUUM inside a transaction, so it is skipped when this call was
      // nested inside an outer transaction that is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OrderRecordDao orderRecordDao() {
    // Double-checked creation: the unlocked read returns the cached DAO, and only the first
    // callers take the lock. The second null check inside the lock stops two threads from each
    // building a DAO.
    if (_orderRecordDao != null) {
      return _orderRecordDao;
    } else {
      synchronized(this) {
        if(_orderRecordDao == null) {
          _orderRecordDao = new OrderRecordDao_Impl(this);
        }
        return _orderRecordDao;
      }
    }
  }

  @Override
  public DriverActionDao driverActionDao() {
    // Uses the same lazy, locked creation as orderRecordDao, with its own field but the same lock
    // object, this.
    if (_driverActionDao != null) {
      return _driverActionDao;
    } else {
      synchronized(this) {
        if(_driverActionDao == null) {
          _driverActionDao = new DriverActionDao_Impl(this);
        }
        return _driverActionDao;
      }
    }
  }
}
