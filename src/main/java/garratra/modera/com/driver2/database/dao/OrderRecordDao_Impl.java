/*
 * Stores order records in the SQLite table `order_record` and reads them back, using Room
 * statement adapters and RxJava `Single` queries. Writes go through a prepared statement bound
 * from an `OrderRecord`, whose nested ride payment, pit payment and price objects are flattened
 * into columns 11–20. Reads rebuild those nested objects from the same columns and create a nested
 * object only when at least one of its columns holds a value. Insert, delete and clear run at once
 * on the calling thread, each in its own transaction, while the three queries run only when the
 * returned `Single` is subscribed.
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

import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.OrderType;
import garratra.modera.com.driver2.database.model.PitPayment;
import garratra.modera.com.driver2.database.model.RidePayment;
import garratra.modera.com.driver2.network.obj.Price;

/**
 * Every method works through the shared `__db` handle, so all writes and reads see the same
 * database and take part in its transactions.
 */
public final class OrderRecordDao_Impl implements OrderRecordDao {
    /**
     * Database handle passed in by the caller; used to open transactions, run queries and build
     * the statement adapters below.
     */
    private final RoomDatabase __db;

    /**
     * Reusable compiled INSERT OR REPLACE statement that binds all 20 columns from one
     * `OrderRecord`.
     */
    private final EntityInsertionAdapter<OrderRecord> __insertionAdapterOfOrderRecord;

    /**
     * Reusable compiled DELETE statement keyed only on the `orderid` column of the given record.
     */
    private final EntityDeletionOrUpdateAdapter<OrderRecord> __deletionAdapterOfOrderRecord;

    /**
     * Reusable compiled statement that deletes every row; it is acquired and released around each
     * call to `nukeTable`.
     */
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    /**
     * Builds the three adapters against the given database; each holds its SQL and compiles it for
     * reuse, so construction does no I/O.
     */
    public OrderRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The placeholder order in this SQL and the indexes in `bind` must match one for one;
        // adding a column means changing both plus the column lookups in every read method.
        this.__insertionAdapterOfOrderRecord = new EntityInsertionAdapter<OrderRecord>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts on a unique or primary key overwrite
                // the existing row instead of failing, so `insert` also works as an update.
                return "INSERT OR REPLACE INTO `order_record` (`orderid`,`orderType`,`message`,`time`,`amount`,`currency`,`type`,`pickupAddress`,`destinationAddress`,`userName`,`paymentMethodType`,`created`,`paymentMethodId`,`sum`,`remainAmount`,`paidByPit`,`remainingPitLimit`,`price_estimated`,`price_fixed`,`price_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1–20 in the order of the column list above; each nullable value
            // is bound as SQL NULL when absent, because binding a null string directly is not
            // allowed.
            @Override
            public void bind(SupportSQLiteStatement stmt, OrderRecord value) {
                // Index 1 is `orderid`, the same column the delete adapter and `getRecord` match
                // on.
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
                // The order type is stored as an integer produced by `OrderType.toInteger`; a null
                // result from the converter becomes a NULL column.
                Integer _tmp;
                _tmp = OrderType.toInteger(value.orderType);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.message == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.message);
                }
                // The time is stored as a long produced by `DateTypeConverter.toLong`, and a null
                // result becomes NULL; reads reverse this with `toDate`.
                final Long _tmp_1;
                _tmp_1 = DateTypeConverter.toLong(value.time);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.amount == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.amount);
                }
                if (value.currency == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.currency);
                }
                // The `type` field is stored as text through `OrderRecordMessage.toMessageString`,
                // and reads convert it back with `toMessage`.
                String _tmp_2;
                _tmp_2 = OrderRecordMessage.toMessageString(value.type);
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                if (value.pickupAddress == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.pickupAddress);
                }
                if (value.destinationAddress == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.destinationAddress);
                }
                if (value.userName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.userName);
                }
                // The ride payment is flattened into columns 11–17, and its nested pit payment
                // occupies 15–17 of those.
                final RidePayment _tmpRidePayment = value.getRidePayment();
                // When a ride payment exists, the method id and sum are always bound as numbers
                // even if they are zero. For example, a payment with a null type, a null created
                // value, id 0 and sum 0.0 still writes 0 and 0.0, so the read methods see non-null
                // columns and rebuild a non-null `RidePayment`.
                if (_tmpRidePayment != null) {
                    if (_tmpRidePayment.getPaymentMethodType() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpRidePayment.getPaymentMethodType());
                    }
                    if (_tmpRidePayment.getCreated() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpRidePayment.getCreated());
                    }
                    // `paymentMethodId` is bound as a long here but read back with `getInt`, so a
                    // value is restored unchanged only while it fits in an int.
                    stmt.bindLong(13, _tmpRidePayment.getPaymentMethodId());
                    stmt.bindDouble(14, _tmpRidePayment.getSum());
                    // The pit payment is read from the public `mPitPayment` field rather than
                    // through a getter; reads assign it the same way.
                    final PitPayment _tmpMPitPayment = _tmpRidePayment.mPitPayment;
                    // All three pit columns are text, and each is bound as NULL on its own when
                    // that string is missing.
                    if (_tmpMPitPayment != null) {
                        if (_tmpMPitPayment.remainAmount == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, _tmpMPitPayment.remainAmount);
                        }
                        if (_tmpMPitPayment.paidByPit == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmpMPitPayment.paidByPit);
                        }
                        if (_tmpMPitPayment.remainingPitLimit == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmpMPitPayment.remainingPitLimit);
                        }
                    } else {
                        // A ride payment without a pit payment writes NULL to all three pit
                        // columns, so reads leave `mPitPayment` null because none of 15–17 has a
                        // value.
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                        stmt.bindNull(17);
                    }
                } else {
                    // A record without a ride payment writes NULL to all seven payment columns,
                    // which is exactly the all-null case the read methods map back to a null
                    // `RidePayment`.
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                }
                // The price is flattened into the `price_estimated`, `price_fixed` and
                // `price_currency` columns, which are indexes 18–20.
                final Price _tmpPrice = value.getPrice();
                if (_tmpPrice != null) {
                    // The estimate is bound as a double, while the read methods fetch it with
                    // `getFloat` before passing it to `setEstimated`.
                    stmt.bindDouble(18, _tmpPrice.getEstimated());
                    final int _tmp_3;
                    // SQLite has no boolean type, so the fixed flag is stored as 1 or 0 and read
                    // back as true when the value is nonzero.
                    _tmp_3 = _tmpPrice.isFixed() ? 1 : 0;
                    stmt.bindLong(19, _tmp_3);
                    if (_tmpPrice.getCurrency() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpPrice.getCurrency());
                    }
                } else {
                    // A missing price writes NULL to all three price columns, so reads rebuild the
                    // price as null.
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                }
            }
        };
        // Deletion matches on `orderid` alone, so only the id of the passed record matters and its
        // other fields are ignored.
        this.__deletionAdapterOfOrderRecord = new EntityDeletionOrUpdateAdapter<OrderRecord>(__db) {
            @Override
            public String createQuery() {
                // The `handle` method binds the record and runs this statement; when no row has
                // that id, nothing is deleted and no error is raised.
                return "DELETE FROM `order_record` WHERE `orderid` = ?";
            }

            // Binds only placeholder 1; a null order id binds NULL, and because `= NULL` is never
            // true in SQL, no row is deleted in that case.
            @Override
            public void bind(SupportSQLiteStatement stmt, OrderRecord value) {
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
            }
        };
        // A shared statement compiles this SQL once and hands the same compiled form to callers
        // that acquire it while it is free.
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The DELETE has no WHERE clause, so every row of `order_record` is removed.
                final String _query = "DELETE FROM order_record";
                return _query;
            }
        };
    }

    /**
     * Runs at once on the calling thread; the single write is wrapped in a transaction so that it
     * either fully applies or rolls back.
     */
    @Override
    public void insert(OrderRecord orderRecord) {
        // This is Room's guard against running a blocking call inside a suspending transaction; it
        // is checked before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOrderRecord.insert(orderRecord);
            // Marks the transaction to commit; this is reached only if the insert did not throw,
            // so a failed bind or insert leaves the transaction to roll back.
            __db.setTransactionSuccessful();
        } finally {
            // Always runs, closing the transaction: it commits when it was marked successful and
            // rolls back otherwise, and the exception still propagates to the caller.
            __db.endTransaction();
        }
    }

    /**
     * Uses the same transaction pattern as `insert`; the delete takes effect only if `handle`
     * returns normally.
     */
    @Override
    public void delete(OrderRecord orderRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` binds the record's order id into the DELETE statement and executes it.
            __deletionAdapterOfOrderRecord.handle(orderRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears the whole table in one transaction and leaves the table itself and its schema in
     * place.
     */
    @Override
    public void nukeTable() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the finally
        // block, so it is handed back to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after `endTransaction`, so the statement is not handed back for reuse
            // until the transaction has committed or rolled back.
            __preparedStmtOfNukeTable.release(_stmt);
        }
    }

    /**
     * Returns a lazy `Single`: no query runs until a subscriber arrives, each subscription runs
     * the query again, and an empty table yields an empty list rather than an error.
     */
    @Override
    public Single<List<OrderRecord>> getAllRecords() {
        final String _sql = "SELECT * from order_record";
        // The second argument is the number of bind arguments, which is zero because this query
        // has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // `RxRoom.createSingle` calls the callable on subscription; an exception thrown inside it
        // reaches the subscriber as an error signal.
        return RxRoom.createSingle(new Callable<List<OrderRecord>>() {
            @Override
            public List<OrderRecord> call() throws Exception {
                // The cursor is closed in the finally block below, so it is released even when
                // mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query instead of assumed
                    // from `SELECT *` order; a missing column throws here, before any row is read.
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderid");
                    final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
                    final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodType");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodId");
                    final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
                    final int _cursorIndexOfRemainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remainAmount");
                    final int _cursorIndexOfPaidByPit = CursorUtil.getColumnIndexOrThrow(_cursor, "paidByPit");
                    final int _cursorIndexOfRemainingPitLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingPitLimit");
                    final int _cursorIndexOfPriceEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "price_estimated");
                    final int _cursorIndexOfPriceFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "price_fixed");
                    final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency");
                    // The list is presized to the cursor's row count, so it does not need to grow
                    // while rows are added.
                    final List<OrderRecord> _result = new ArrayList<OrderRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OrderRecord _item;
                        final RidePayment _tmpRidePayment;
                        // A `RidePayment` is built unless all seven of its columns are NULL.
                        // Because writes bind the id and sum as numbers whenever a payment exists,
                        // a record saved with any ride payment is read back with one.
                        if (!(_cursor.isNull(_cursorIndexOfPaymentMethodType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfPaymentMethodId) && _cursor.isNull(_cursorIndexOfSum) && _cursor.isNull(_cursorIndexOfRemainAmount) && _cursor.isNull(_cursorIndexOfPaidByPit) && _cursor.isNull(_cursorIndexOfRemainingPitLimit))) {
                            final PitPayment _tmpMPitPayment;
                            // The pit payment check covers only columns 15–17, so a ride payment
                            // can come back with a null `mPitPayment`, matching how such a record
                            // was written.
                            if (!(_cursor.isNull(_cursorIndexOfRemainAmount) && _cursor.isNull(_cursorIndexOfPaidByPit) && _cursor.isNull(_cursorIndexOfRemainingPitLimit))) {
                                _tmpMPitPayment = new PitPayment();
                                _tmpMPitPayment.remainAmount = _cursor.getString(_cursorIndexOfRemainAmount);
                                _tmpMPitPayment.paidByPit = _cursor.getString(_cursorIndexOfPaidByPit);
                                _tmpMPitPayment.remainingPitLimit = _cursor.getString(_cursorIndexOfRemainingPitLimit);
                            }  else  {
                                _tmpMPitPayment = null;
                            }
                            // The nested pit payment is built first so it can be attached before
                            // the ride payment is placed on the record.
                            _tmpRidePayment = new RidePayment();
                            _tmpRidePayment.setPaymentMethodType(_cursor.getString(_cursorIndexOfPaymentMethodType));
                            _tmpRidePayment.setCreated(_cursor.getString(_cursorIndexOfCreated));
                            _tmpRidePayment.setPaymentMethodId(_cursor.getInt(_cursorIndexOfPaymentMethodId));
                            _tmpRidePayment.setSum(_cursor.getDouble(_cursorIndexOfSum));
                            _tmpRidePayment.mPitPayment = _tmpMPitPayment;
                        }  else  {
                            _tmpRidePayment = null;
                        }
                        final Price _tmpPrice;
                        // The price is rebuilt when any of its three columns has a value; a price
                        // saved as null wrote three NULLs and comes back null.
                        if (!(_cursor.isNull(_cursorIndexOfPriceEstimated) && _cursor.isNull(_cursorIndexOfPriceFixed) && _cursor.isNull(_cursorIndexOfPriceCurrency))) {
                            _tmpPrice = new Price();
                            _tmpPrice.setEstimated(_cursor.getFloat(_cursorIndexOfPriceEstimated));
                            final int _tmp;
                            // The stored integer is turned back into a boolean: 1 gives true and 0
                            // gives false.
                            _tmp = _cursor.getInt(_cursorIndexOfPriceFixed);
                            _tmpPrice.setFixed(_tmp != 0);
                            _tmpPrice.setCurrency(_cursor.getString(_cursorIndexOfPriceCurrency));
                        }  else  {
                            _tmpPrice = null;
                        }
                        _item = new OrderRecord();
                        _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
                        // The NULL check comes first so that the converter receives a null
                        // `Integer` instead of the 0 that `getInt` would give for a missing value.
                        _item.orderType = OrderType.toOrderType(_cursor.isNull(_cursorIndexOfOrderType) ? null : _cursor.getInt(_cursorIndexOfOrderType));
                        _item.message = _cursor.getString(_cursorIndexOfMessage);
                        final Long _tmp_1;
                        // The explicit NULL check keeps a missing time as null for
                        // `DateTypeConverter.toDate` rather than turning it into a long of 0.
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
                        }
                        _item.time = DateTypeConverter.toDate(_tmp_1);
                        _item.amount = _cursor.getString(_cursorIndexOfAmount);
                        _item.currency = _cursor.getString(_cursorIndexOfCurrency);
                        // Reverses the text conversion used for column 7 in the insert adapter.
                        _item.type = OrderRecordMessage.toMessage(_cursor.getString(_cursorIndexOfType));
                        _item.pickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                        _item.destinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                        _item.userName = _cursor.getString(_cursorIndexOfUserName);
                        // The nested objects are attached through setters after the plain fields,
                        // using the values built above for this same row.
                        _item.setRidePayment(_tmpRidePayment);
                        _item.setPrice(_tmpPrice);
                        _result.add(_item);
                    }
                    // The list holds one record for each row, in the order the cursor returned
                    // them; the query sets no ORDER BY, so that order is not specified.
                    return _result;
                } finally {
                    // Closing the cursor here frees its window whether mapping finished or threw.
                    _cursor.close();
                }
            }

            // The pooled query object is returned to the pool only when this callable is
            // garbage-collected, so the same `Single` can be subscribed again with its statement
            // still usable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every record whose `userName` equals the argument; the query is bound now but run
     * only on each subscription.
     */
    @Override
    public Single<List<OrderRecord>> getUserRecords(String userName) {
        final String _sql = "SELECT * from order_record where userName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Passing null binds NULL, and since `userName = NULL` never matches in SQL, the result is
        // then an empty list rather than the rows with no user name.
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userName);
        }
        // The row mapping below is the same as in `getAllRecords`, so a change to the column
        // layout must be made in all three read methods.
        return RxRoom.createSingle(new Callable<List<OrderRecord>>() {
            @Override
            public List<OrderRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderid");
                    final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
                    final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodType");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodId");
                    final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
                    final int _cursorIndexOfRemainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remainAmount");
                    final int _cursorIndexOfPaidByPit = CursorUtil.getColumnIndexOrThrow(_cursor, "paidByPit");
                    final int _cursorIndexOfRemainingPitLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingPitLimit");
                    final int _cursorIndexOfPriceEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "price_estimated");
                    final int _cursorIndexOfPriceFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "price_fixed");
                    final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency");
                    final List<OrderRecord> _result = new ArrayList<OrderRecord>(_cursor.getCount());
                    // Each matching row becomes one `OrderRecord`; when no row matches, the loop
                    // never runs and the empty list is returned.
                    while(_cursor.moveToNext()) {
                        final OrderRecord _item;
                        final RidePayment _tmpRidePayment;
                        // Uses the same all-columns-null test as the other reads: the payment is
                        // omitted only when all seven payment columns are NULL.
                        if (!(_cursor.isNull(_cursorIndexOfPaymentMethodType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfPaymentMethodId) && _cursor.isNull(_cursorIndexOfSum) && _cursor.isNull(_cursorIndexOfRemainAmount) && _cursor.isNull(_cursorIndexOfPaidByPit) && _cursor.isNull(_cursorIndexOfRemainingPitLimit))) {
                            final PitPayment _tmpMPitPayment;
                            if (!(_cursor.isNull(_cursorIndexOfRemainAmount) && _cursor.isNull(_cursorIndexOfPaidByPit) && _cursor.isNull(_cursorIndexOfRemainingPitLimit))) {
                                _tmpMPitPayment = new PitPayment();
                                _tmpMPitPayment.remainAmount = _cursor.getString(_cursorIndexOfRemainAmount);
                                _tmpMPitPayment.paidByPit = _cursor.getString(_cursorIndexOfPaidByPit);
                                _tmpMPitPayment.remainingPitLimit = _cursor.getString(_cursorIndexOfRemainingPitLimit);
                            }  else  {
                                _tmpMPitPayment = null;
                            }
                            _tmpRidePayment = new RidePayment();
                            _tmpRidePayment.setPaymentMethodType(_cursor.getString(_cursorIndexOfPaymentMethodType));
                            _tmpRidePayment.setCreated(_cursor.getString(_cursorIndexOfCreated));
                            _tmpRidePayment.setPaymentMethodId(_cursor.getInt(_cursorIndexOfPaymentMethodId));
                            _tmpRidePayment.setSum(_cursor.getDouble(_cursorIndexOfSum));
                            _tmpRidePayment.mPitPayment = _tmpMPitPayment;
                        }  else  {
                            _tmpRidePayment = null;
                        }
                        final Price _tmpPrice;
                        // Uses the same price rebuild rule as the other reads: the price is
                        // created when any of the three price columns is non-null.
                        if (!(_cursor.isNull(_cursorIndexOfPriceEstimated) && _cursor.isNull(_cursorIndexOfPriceFixed) && _cursor.isNull(_cursorIndexOfPriceCurrency))) {
                            _tmpPrice = new Price();
                            _tmpPrice.setEstimated(_cursor.getFloat(_cursorIndexOfPriceEstimated));
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfPriceFixed);
                            _tmpPrice.setFixed(_tmp != 0);
                            _tmpPrice.setCurrency(_cursor.getString(_cursorIndexOfPriceCurrency));
                        }  else  {
                            _tmpPrice = null;
                        }
                        _item = new OrderRecord();
                        _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
                        _item.orderType = OrderType.toOrderType(_cursor.isNull(_cursorIndexOfOrderType) ? null : _cursor.getInt(_cursorIndexOfOrderType));
                        _item.message = _cursor.getString(_cursorIndexOfMessage);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
                        }
                        _item.time = DateTypeConverter.toDate(_tmp_1);
                        _item.amount = _cursor.getString(_cursorIndexOfAmount);
                        _item.currency = _cursor.getString(_cursorIndexOfCurrency);
                        _item.type = OrderRecordMessage.toMessage(_cursor.getString(_cursorIndexOfType));
                        _item.pickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                        _item.destinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                        _item.userName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setRidePayment(_tmpRidePayment);
                        _item.setPrice(_tmpPrice);
                        _result.add(_item);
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

    /**
     * Looks up one record by id; the `Single` emits the record or fails with
     * `EmptyResultSetException` when no row matches, because a `Single` cannot emit null.
     */
    @Override
    public Single<OrderRecord> getRecord(String orderId) {
        // SQLite compares column names without regard to case, so `orderId` here matches the
        // `orderid` column used elsewhere.
        final String _sql = "SELECT * FROM order_record where orderId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        // Each subscription re-runs the lookup, so a record deleted between two subscriptions
        // makes the second one fail.
        return RxRoom.createSingle(new Callable<OrderRecord>() {
            @Override
            public OrderRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderid");
                    final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
                    final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodType");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodId");
                    final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
                    final int _cursorIndexOfRemainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remainAmount");
                    final int _cursorIndexOfPaidByPit = CursorUtil.getColumnIndexOrThrow(_cursor, "paidByPit");
                    final int _cursorIndexOfRemainingPitLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingPitLimit");
                    final int _cursorIndexOfPriceEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "price_estimated");
                    final int _cursorIndexOfPriceFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "price_fixed");
                    final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency");
                    final OrderRecord _result;
                    // Only the first row is mapped; if several rows matched, the rest would be
                    // ignored.
                    if(_cursor.moveToFirst()) {
                        final RidePayment _tmpRidePayment;
                        // Rebuilds the nested payment, pit payment and price with the same null
                        // rules as the list queries.
                        if (!(_cursor.isNull(_cursorIndexOfPaymentMethodType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfPaymentMethodId) && _cursor.isNull(_cursorIndexOfSum) && _cursor.isNull(_cursorIndexOfRemainAmount) && _cursor.isNull(_cursorIndexOfPaidByPit) && _cursor.isNull(_cursorIndexOfRemainingPitLimit))) {
                            final PitPayment _tmpMPitPayment;
                            if (!(_cursor.isNull(_cursorIndexOfRemainAmount) && _cursor.isNull(_cursorIndexOfPaidByPit) && _cursor.isNull(_cursorIndexOfRemainingPitLimit))) {
                                _tmpMPitPayment = new PitPayment();
                                _tmpMPitPayment.remainAmount = _cursor.getString(_cursorIndexOfRemainAmount);
                                _tmpMPitPayment.paidByPit = _cursor.getString(_cursorIndexOfPaidByPit);
                                _tmpMPitPayment.remainingPitLimit = _cursor.getString(_cursorIndexOfRemainingPitLimit);
                            }  else  {
                                _tmpMPitPayment = null;
                            }
                            _tmpRidePayment = new RidePayment();
                            _tmpRidePayment.setPaymentMethodType(_cursor.getString(_cursorIndexOfPaymentMethodType));
                            _tmpRidePayment.setCreated(_cursor.getString(_cursorIndexOfCreated));
                            _tmpRidePayment.setPaymentMethodId(_cursor.getInt(_cursorIndexOfPaymentMethodId));
                            _tmpRidePayment.setSum(_cursor.getDouble(_cursorIndexOfSum));
                            _tmpRidePayment.mPitPayment = _tmpMPitPayment;
                        }  else  {
                            _tmpRidePayment = null;
                        }
                        final Price _tmpPrice;
                        if (!(_cursor.isNull(_cursorIndexOfPriceEstimated) && _cursor.isNull(_cursorIndexOfPriceFixed) && _cursor.isNull(_cursorIndexOfPriceCurrency))) {
                            _tmpPrice = new Price();
                            _tmpPrice.setEstimated(_cursor.getFloat(_cursorIndexOfPriceEstimated));
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfPriceFixed);
                            _tmpPrice.setFixed(_tmp != 0);
                            _tmpPrice.setCurrency(_cursor.getString(_cursorIndexOfPriceCurrency));
                        }  else  {
                            _tmpPrice = null;
                        }
                        // The record is filled field by field in the same order as the list
                        // queries, then the nested objects are attached.
                        _result = new OrderRecord();
                        _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
                        _result.orderType = OrderType.toOrderType(_cursor.isNull(_cursorIndexOfOrderType) ? null : _cursor.getInt(_cursorIndexOfOrderType));
                        _result.message = _cursor.getString(_cursorIndexOfMessage);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
                        }
                        _result.time = DateTypeConverter.toDate(_tmp_1);
                        _result.amount = _cursor.getString(_cursorIndexOfAmount);
                        _result.currency = _cursor.getString(_cursorIndexOfCurrency);
                        _result.type = OrderRecordMessage.toMessage(_cursor.getString(_cursorIndexOfType));
                        _result.pickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                        _result.destinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                        _result.userName = _cursor.getString(_cursorIndexOfUserName);
                        _result.setRidePayment(_tmpRidePayment);
                        _result.setPrice(_tmpPrice);
                    } else {
                        // No row leaves the result null, which the check below turns into an
                        // error.
                        _result = null;
                    }
                    // Throwing here turns "not found" into an error on the `Single`, and the
                    // message includes the SQL text to help tell which query failed.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // Reached only when a row was found, so the emitted value is never null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same deferred release as in the other queries: the pooled statement is returned only
            // once this callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
