/*
 * Reads and writes internet_order_history through Room's adapters. insert and delete each run in
 * their own transaction, getAll reads once, and flowAll emits the table in no set order again
 * after each change to it. Both reads share read, which maps the value and type columns and turns
 * the stored type text back through the converter.
 */
package app.clientdb;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity;

/**
 * Rows of internet_order_history, keyed by value. Written in the shape of the other DAOs.
 */
public final class RaldaRiaHistoryDaoImpl extends RaldaRiaHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RaldaRiaHistoryEntity> __insertionAdapterOfRaldaRiaHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<RaldaRiaHistoryEntity> __deletionAdapterOfRaldaRiaHistoryEntity;

  private final TypeConverters __converters = new TypeConverters();

  public RaldaRiaHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRaldaRiaHistoryEntity = new EntityInsertionAdapter<RaldaRiaHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflicting value the new row replaces the stored one, so the type comes from the
        // latest entry.
        return "INSERT OR REPLACE INTO `internet_order_history` (`value`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaldaRiaHistoryEntity value) {
        // The value is bound without a null check and must be non-null; the type may convert to
        // null and is then stored as NULL.
        stmt.bindString(1, value.getValue());
        final String _tmp = __converters.raldaRiaTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRaldaRiaHistoryEntity = new EntityDeletionOrUpdateAdapter<RaldaRiaHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the value identifies a row; the type plays no part in deleting.
        return "DELETE FROM `internet_order_history` WHERE `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaldaRiaHistoryEntity value) {
        stmt.bindString(1, value.getValue());
      }
    };
  }

  @Override
  public void insert(final RaldaRiaHistoryEntity entity) {
    // Room's check against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRaldaRiaHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RaldaRiaHistoryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are deleted in one transaction; a value with no row deletes nothing and
      // raises no error.
      __deletionAdapterOfRaldaRiaHistoryEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The newest entry first (a value searched again is stored anew), so that the history's trim
   * drops the oldest ones.
   */
  @Override
  public List<RaldaRiaHistoryEntity> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM internet_order_history ORDER BY rowid DESC", 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both released in finally, even when read throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return read(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<RaldaRiaHistoryEntity>> flowAll() {
    // Acquired once per flow and returned to the pool only in finalize, because each emission runs
    // the same query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM internet_order_history", 0);
    // false keeps each read outside a transaction; the flow emits anew whenever the table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"internet_order_history"}, new Callable<List<RaldaRiaHistoryEntity>>() {
      @Override
      public List<RaldaRiaHistoryEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return read(_cursor);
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

  private List<RaldaRiaHistoryEntity> read(Cursor _cursor) {
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final List<RaldaRiaHistoryEntity> _result = new ArrayList<RaldaRiaHistoryEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // A NULL type column is passed to the converter as null.
      final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
      _result.add(new RaldaRiaHistoryEntity(_cursor.getString(_cursorIndexOfValue), __converters.parseRaldaRiaType(_tmpType)));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
