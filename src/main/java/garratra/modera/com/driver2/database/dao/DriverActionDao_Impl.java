/*
 * Implements DriverActionDao over one RoomDatabase. The constructor builds an insertion adapter, a
 * deletion adapter and two reusable shared statements, each write runs in its own transaction, and
 * each read returns a Single whose Callable queries only when subscribed. Booleans are stored as 0
 * or 1 and read back with a non-zero test, and columns are found by name rather than by position.
 * The column order in the INSERT text must match the bind indexes 1 to 7 in its adapter.
 */
package garratra.modera.com.driver2.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import garratra.modera.com.driver2.database.model.DriverAction;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DriverActionDao_Impl implements DriverActionDao {
  // Every adapter and shared statement below is tied to this database when the constructor runs.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DriverAction> __insertionAdapterOfDriverAction;

  private final EntityDeletionOrUpdateAdapter<DriverAction> __deletionAdapterOfDriverAction;

  private final SharedSQLiteStatement __preparedStmtOfNukeToSpeficicDriverActionByOrder;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public DriverActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that conflicts on a key, so inserting two objects with
    // the same offerId leaves one row holding the second object's values.
    this.__insertionAdapterOfDriverAction = new EntityInsertionAdapter<DriverAction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `driver_actions` (`offerId`,`foreground`,`offerVisible`,`screenLocked`,`driverSwiped`,`receivedTime`,`swipedTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverAction value) {
        // Nullable strings get an explicit SQL NULL bind instead of a string bind.
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads reverse
        // this.
        _tmp = value.isForeground() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOfferVisible() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isScreenLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.getDriverSwiped() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverSwiped());
        }
        // Both times are stored as raw longs without conversion, in whatever unit the caller set.
        stmt.bindLong(6, value.getReceivedTime());
        stmt.bindLong(7, value.getSwipedTime());
      }
    };
    // Entity deletion matches on offerId only; the other fields of the object passed in play no
    // part.
    this.__deletionAdapterOfDriverAction = new EntityDeletionOrUpdateAdapter<DriverAction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `driver_actions` WHERE `offerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverAction value) {
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and lends the same statement through acquire
    // and release, so the text must keep exactly one placeholder for the offerId bind.
    this.__preparedStmtOfNukeToSpeficicDriverActionByOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM driver_actions where offerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM driver_actions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DriverAction driverAction) {
    // Rejects the call while the database is inside a suspending transaction, because this method
    // blocks.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back, so nothing partial is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverAction.insert(driverAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DriverAction driverAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE bound to this entity's offerId; with no matching row it affects zero rows
      // and does not fail.
      __deletionAdapterOfDriverAction.handle(driverAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeToSpeficicDriverActionByOrder(final String offerId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeToSpeficicDriverActionByOrder.acquire();
    int _argIndex = 1;
    // A null offerId binds NULL, and "offerId = NULL" is never true in SQL, so this case deletes
    // nothing.
    if (offerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeToSpeficicDriverActionByOrder.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count returned by executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public Single<List<DriverAction>> getAllDriverActions() {
    final String _sql = "SELECT * from driver_actions";
    // The SQL has no placeholders, hence zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs each time the Single is subscribed, not when this method is called.
    return RxRoom.createSingle(new Callable<List<DriverAction>>() {
      @Override
      public List<DriverAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once before the loop, and a missing column throws instead
          // of reading the wrong position.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground");
          final int _cursorIndexOfOfferVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "offerVisible");
          final int _cursorIndexOfScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLocked");
          final int _cursorIndexOfDriverSwiped = CursorUtil.getColumnIndexOrThrow(_cursor, "driverSwiped");
          final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
          final int _cursorIndexOfSwipedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swipedTime");
          // Presized to the row count; an empty table yields an empty list, not an error.
          final List<DriverAction> _result = new ArrayList<DriverAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DriverAction _item;
            _item = new DriverAction();
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            _item.setOfferId(_tmpOfferId);
            final boolean _tmpForeground;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForeground);
            // Any non-zero stored value reads as true, so both 1 and 2 give true.
            _tmpForeground = _tmp != 0;
            _item.setForeground(_tmpForeground);
            final boolean _tmpOfferVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOfferVisible);
            _tmpOfferVisible = _tmp_1 != 0;
            _item.setOfferVisible(_tmpOfferVisible);
            final boolean _tmpScreenLocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfScreenLocked);
            _tmpScreenLocked = _tmp_2 != 0;
            _item.setScreenLocked(_tmpScreenLocked);
            final String _tmpDriverSwiped;
            _tmpDriverSwiped = _cursor.getString(_cursorIndexOfDriverSwiped);
            _item.setDriverSwiped(_tmpDriverSwiped);
            final long _tmpReceivedTime;
            _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
            _item.setReceivedTime(_tmpReceivedTime);
            final long _tmpSwipedTime;
            _tmpSwipedTime = _cursor.getLong(_cursorIndexOfSwipedTime);
            _item.setSwipedTime(_tmpSwipedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a column read throws.
          _cursor.close();
        }
      }

      // The pooled query goes back to RoomSQLiteQuery's pool only when this Callable is garbage
      // collected, so its bound arguments stay usable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<DriverAction> getDriverActionsByOfferId(final String offerId) {
    final String _sql = "SELECT * from driver_actions where offerId = ?";
    // One argument slot, filled with the offerId just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    return RxRoom.createSingle(new Callable<DriverAction>() {
      @Override
      public DriverAction call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground");
          final int _cursorIndexOfOfferVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "offerVisible");
          final int _cursorIndexOfScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLocked");
          final int _cursorIndexOfDriverSwiped = CursorUtil.getColumnIndexOrThrow(_cursor, "driverSwiped");
          final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
          final int _cursorIndexOfSwipedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swipedTime");
          final DriverAction _result;
          // Only the first row is read; any further rows that match are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DriverAction();
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            _result.setOfferId(_tmpOfferId);
            final boolean _tmpForeground;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForeground);
            _tmpForeground = _tmp != 0;
            _result.setForeground(_tmpForeground);
            final boolean _tmpOfferVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOfferVisible);
            _tmpOfferVisible = _tmp_1 != 0;
            _result.setOfferVisible(_tmpOfferVisible);
            final boolean _tmpScreenLocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfScreenLocked);
            _tmpScreenLocked = _tmp_2 != 0;
            _result.setScreenLocked(_tmpScreenLocked);
            final String _tmpDriverSwiped;
            _tmpDriverSwiped = _cursor.getString(_cursorIndexOfDriverSwiped);
            _result.setDriverSwiped(_tmpDriverSwiped);
            final long _tmpReceivedTime;
            _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
            _result.setReceivedTime(_tmpReceivedTime);
            final long _tmpSwipedTime;
            _tmpSwipedTime = _cursor.getLong(_cursorIndexOfSwipedTime);
            _result.setSwipedTime(_tmpSwipedTime);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, which the Single delivers through
          // onError, so callers have to treat a missing offerId as an error path.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
