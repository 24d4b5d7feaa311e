/*
 * Reads and writes UserClientEntity rows of the user_clients table through Room. One shared
 * TypeConverters turns each entity's client id into a String and its create date into a Long, and
 * turns them back when rows are read. Every write runs in its own transaction on the given
 * database: insert replaces a conflicting row, update matches by client_id and user_login,
 * deleteOlderThan filters on create_date, deleteAll clears the table, and upsert wraps the
 * superclass logic. Reads map every row column by column, then close the cursor and release the
 * query in a finally block, so a mapping failure still frees both.
 */
package app.clientdb;

import android.database.Cursor;

import app.converters.TypeConverters;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ua.lanlefen.domain.models.entity.ClientEntity;
import ua.lanlefen.domain.models.entity.UserClientEntity;

public final class UserClientDaoImpl extends UserClientDaoBase2 {
  /**
   * Every query, shared statement and transaction in this class goes through this one database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<UserClientEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<UserClientEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<UserClientEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteOlderThanStatement;

  /**
   * One instance serves all adapters and queries, so ids and dates are written and read back with
   * the same conversion; a null result from it is bound as SQL NULL.
   */
  private final TypeConverters converter = new TypeConverters();

  public UserClientDaoImpl(RoomDatabase database) {
    this.database = database;
    // With OR REPLACE, a new row that conflicts on a unique constraint removes the old row instead
    // of failing; bind must fill the four placeholders in the column order listed here.
    this.insertionAdapter = new EntityInsertionAdapter<UserClientEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_clients` (`client_id`,`user_login`,`is_favorites`,`create_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserClientEntity entity) {
        // Placeholder indexes start at 1, and a null converted id or login is bound as NULL rather
        // than as a string.
        final String _tmp = converter.clientIdToString(entity.getClientId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserLogin());
        }
        // The boolean is stored as 1 or 0; reads turn any non-zero value back into true.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // deleteOlderThan converts its cutoff with the same converter, so both sides compare in
        // one unit: a row stored as 1000 is removed by a cutoff of 2000, while a row stored as
        // 2000 is kept.
        final Long _tmp_2 = converter.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserClientEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_clients` WHERE `client_id` = ? AND `user_login` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserClientEntity entity) {
        final String _tmp = converter.clientIdToString(entity.getClientId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserLogin());
        }
      }
    };
    // Placeholders 1 to 4 carry the new values and 5 to 6 the WHERE key, both taken from the same
    // entity. The key columns are rewritten with their current values, and an entity whose key
    // matches no row changes nothing.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserClientEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_clients` SET `client_id` = ?,`user_login` = ?,`is_favorites` = ?,`create_date` = ? WHERE `client_id` = ? AND `user_login` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserClientEntity entity) {
        final String _tmp = converter.clientIdToString(entity.getClientId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserLogin());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final Long _tmp_2 = converter.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // The key is converted a second time because the WHERE clause needs its own copies in
        // slots 5 and 6.
        final String _tmp_3 = converter.clientIdToString(entity.getClientId());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserLogin());
        }
      }
    };
    // The compiled statement is reused between calls, so each acquire must be paired with a
    // release, done in the finally blocks below.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_clients";
        return _query;
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is strict, and SQL comparisons with NULL are never true, so rows with a
        // NULL create_date are never removed here.
        final String _query = "DELETE FROM user_clients WHERE create_date < ?";
        return _query;
      }
    };
  }

  @Override
  public List<UserClientEntity> getAll() {
    final String _sql = "SELECT * FROM user_clients";
    // The query takes no arguments and is released in the finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorites");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // An empty table gives an empty list, never null.
      final List<UserClientEntity> _result = new ArrayList<UserClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserClientEntity _item;
        final ClientEntity.Id _tmpClientId;
        final String _tmp;
        // Nullable columns are checked with isNull before reading, so a stored NULL reaches the
        // converter as null instead of as a string.
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfClientId);
        }
        _tmpClientId = converter.toClientId(_tmp);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        final Date _tmpCreateDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = converter.millisToDate(_tmp_2);
        _item = new UserClientEntity(_tmpClientId,_tmpUserLogin,_tmpIsFavorite,_tmpCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserClientEntity findByClientIdAndLogin(final ClientEntity.Id clientId,
      final String userLogin) {
    // If the id converts to null, `client_id = NULL` is never true in SQL, so no row is found and
    // the method returns null.
    final String _sql = "SELECT * FROM user_clients WHERE client_id = ? AND user_login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = converter.clientIdToString(clientId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    if (userLogin == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userLogin);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorites");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final UserClientEntity _result;
      // Only the first matching row is mapped; when there are no rows the result is null.
      if (_cursor.moveToFirst()) {
        final ClientEntity.Id _tmpClientId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfClientId);
        }
        _tmpClientId = converter.toClientId(_tmp_1);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        final Date _tmpCreateDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = converter.millisToDate(_tmp_3);
        _result = new UserClientEntity(_tmpClientId,_tmpUserLogin,_tmpIsFavorite,_tmpCreateDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends,
    // inside the finally block.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // setTransactionSuccessful is reached only if the delete does not throw; otherwise
      // endTransaction ends the transaction without committing it.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final Date date) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
    // A null cutoff is bound as NULL, so the `<` test matches no row and nothing is deleted.
    final Long _tmp = converter.dateToMillis(date);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOlderThanStatement.release(_stmt);
    }
  }

  @Override
  public void upsert(final UserClientEntity client) {
    database.beginTransaction();
    try {
      // database.setTransactionSuccessful() is reached only if super.upsert returns without throwing, while database.endTransaction()
      // runs either way.
      super.upsert(client);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final UserClientEntity userClientEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned value is the row id of the inserted row; under OR REPLACE, a conflicting old
      // row is deleted first and a new row takes its place.
      final long _result = insertionAdapter.insertAndReturnId(userClientEntity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final UserClientEntity userClientEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle gives the number of rows the UPDATE changed, so 0 means no row had this client_id
      // and user_login.
      int _total = 0;
      _total += updateAdapter.handle(userClientEntity);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns an empty list; this class creates its converter itself as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
