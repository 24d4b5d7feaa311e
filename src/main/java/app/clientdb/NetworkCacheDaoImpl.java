/*
 * Stores cached network responses in the network_cache table, addressed by a key together with a
 * NetworkCacheType. getByKeyAndType looks up one row and insert writes or overwrites one, each
 * converting the type to a string and the expiry Date to a Long through a shared TypeConverters
 * instance. A miss on lookup returns null instead of throwing.
 */
package app.clientdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.converters.TypeConverters;
import ua.lanlefen.domain.models.NetworkCacheType;
import ua.lanlefen.domain.models.entity.NetworkCacheEntity;

public final class NetworkCacheDaoImpl implements CachePolicy {
  /**
   * The Room database that all of this class's statements and queries run against.
   */
  private final RoomDatabase database;

  /**
   * Converts the cache type and expiry date in both directions, for binding parameters and for
   * reading cursors.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Writes a row using INSERT OR REPLACE, with parameters bound in the order key, type, response,
   * expires_in.
   */
  private final EntityInsertionAdapter<NetworkCacheEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<NetworkCacheEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<NetworkCacheEntity> updateAdapter;

  private final SharedSQLiteStatement deleteExpiredStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public NetworkCacheDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Binds parameters 1 to 4 in the same order as the column list in createQuery.
    this.insertAdapter = new EntityInsertionAdapter<NetworkCacheEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NetworkCacheEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        final String _tmp;
        // The type is stored as its converted string, which must match the string produced when
        // binding the lookup query so that rows can be found.
        _tmp = converters.networkCacheTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getResponse() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResponse());
        }
        final Long _tmp_1;
        // A null expiry binds NULL to expires_in.
        _tmp_1 = converters.dateToMillis(entity.getExpiresIn());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row clashing on a unique or primary key is deleted and
        // this one is written, so caching the same entry again overwrites the old response.
        return "INSERT OR REPLACE INTO `network_cache` (`key`,`type`,`response`,`expires_in`) VALUES (?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NetworkCacheEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NetworkCacheEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        final String _tmp;
        _tmp = converters.networkCacheTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `network_cache` WHERE `key` = ? AND `type` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<NetworkCacheEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NetworkCacheEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        final String _tmp;
        _tmp = converters.networkCacheTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getResponse() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResponse());
        }
        final Long _tmp_1;
        _tmp_1 = converters.dateToMillis(entity.getExpiresIn());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.getKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKey());
        }
        final String _tmp_2;
        _tmp_2 = converters.networkCacheTypeToString(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `network_cache` SET `key` = ?,`type` = ?,`response` = ?,`expires_in` = ? WHERE `key` = ? AND `type` = ?";
      }
    };
    this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_cache WHERE expires_in < ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_cache";
        return _query;
      }
    };
  }

  /**
   * Returns the first row matching both key and type, or null when none exists.
   */
  @Override
  public NetworkCacheEntity getByKeyAndType(final String key, final NetworkCacheType type) {
    final String _sql = "SELECT * from network_cache WHERE `key` = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null key binds NULL, and key = NULL never matches in SQL, so a null key always returns
    // null.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    final String _tmp;
    _tmp = converters.networkCacheTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    // Room's guard before a blocking query runs on the calling thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
      final NetworkCacheEntity _result;
      // Only the first matching row is read. Any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final NetworkCacheType _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Rebuilds the enum from its stored string. A NULL type column passes null to
        // parseNetworkCacheType.
        _tmpType = converters.parseNetworkCacheType(_tmp_1);
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final Date _tmpExpiresIn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresIn);
        }
        // Converts the stored expiry Long back into a Date. A NULL column passes null to
        // millisToDate.
        _tmpExpiresIn = converters.millisToDate(_tmp_2);
        _result = new NetworkCacheEntity(_tmpKey,_tmpType,_tmpResponse,_tmpExpiresIn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both the found and the not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces one entry inside a transaction and returns the rowid that SQLite reports.
   */
  @Override
  public long insert(final NetworkCacheEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If this throws, the transaction is never marked successful, so endTransaction rolls the
      // write back.
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns no extra type converter classes for Room to supply.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
