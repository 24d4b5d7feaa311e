/*
 * Keeps a per-login search history in the `search_history` table through Room, mapping each row to
 * a SearchQueryEntity holding the query text, the user login and a date. Writes go through
 * adapters and a shared statement that the constructor builds once, and each write runs in its own
 * transaction. Reads bind a login and a date cutoff, turn the cutoff into epoch millis with the
 * shared TypeConverters, and return rows newest first. The observable read runs its query again
 * whenever `search_history` changes. replace wraps the base class's own logic in one transaction,
 * so its steps commit or roll back together.
 */
package app.clientdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ua.lanlefen.domain.models.entity.SearchQueryEntity;

@SuppressWarnings("unchecked")
public final class SearchQueryDao extends SearchQueryDaoBase {
  /**
   * Every statement runs against this database; the static database accessor below also exposes it
   * to package code.
   */
  private final RoomDatabase database;

  /**
   * All adapters and queries share this one converter instance, so dates are written and read back
   * with the same millisecond encoding.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Uses INSERT OR REPLACE, so a row that clashes with an existing key overwrites that row instead
   * of failing; null fields bind SQL NULL.
   */
  private final EntityInsertionAdapter<SearchQueryEntity> insertionAdapter;

  /**
   * Deletion matches on `query` alone, so deleting one entity removes the rows with that text for
   * any login.
   */
  private final EntityDeletionOrUpdateAdapter<SearchQueryEntity> deletionAdapter;

  /**
   * Binds the new values at positions 1 to 3 and the entity's `query` again at position 4 for the
   * WHERE clause; UPDATE OR ABORT stops the statement on a constraint clash.
   */
  private final EntityDeletionOrUpdateAdapter<SearchQueryEntity> updateAdapter;

  /**
   * This compiled statement is reused across calls, so each acquire must be paired with a release
   * before the statement can be handed out again.
   */
  private final SharedSQLiteStatement deleteByLoginStatement;

  /**
   * Builds all statements once; each bind method fills parameters by their 1-based position in its
   * SQL.
   */
  public SearchQueryDao(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_history` (`query`,`user_login`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchQueryEntity entity) {
        if (entity.getQuery() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQuery());
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserLogin());
        }
        // The converter turns the Date into epoch millis; a null result is stored as NULL.
        final Long _tmp = converters.dateToMillis(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_history` WHERE `query` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchQueryEntity entity) {
        if (entity.getQuery() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQuery());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `search_history` SET `query` = ?,`user_login` = ?,`date` = ? WHERE `query` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchQueryEntity entity) {
        if (entity.getQuery() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQuery());
        }
        if (entity.getUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserLogin());
        }
        final Long _tmp = converters.dateToMillis(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getQuery() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getQuery());
        }
      }
    };
    this.deleteByLoginStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history WHERE user_login = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes the whole list in one transaction, so either every row goes or none does; an empty
   * list commits with no change.
   */
  @Override
  public void delete(final List<? extends SearchQueryEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the login's queries dated strictly after dateLimit, newest first. For example, a
   * cutoff of 1000 ms keeps rows dated 5000 and 1001, in that order, and drops a row dated exactly
   * 1000. A NULL login or cutoff makes the SQL comparison unknown, so the list comes back empty.
   */
  @Override
  public List<SearchQueryEntity> getSearchQueries(final String userLogin, final Date dateLimit) {
    final String _sql = "SELECT * FROM search_history WHERE user_login = ? AND date > ? ORDER BY date DESC";
    // Takes a pooled query with two bind slots; the finally block releases it after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    final Long _tmp = converters.dateToMillis(dateLimit);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name once, so the row loop does not depend on the table's column
      // order.
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<SearchQueryEntity> _result = new ArrayList<SearchQueryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchQueryEntity _item;
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        final Date _tmpDate;
        _tmpDate = converters.millisToDate(_tmp_1);
        _item = new SearchQueryEntity(_tmpQuery,_tmpUserLogin,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every history row of one login in its own transaction; the finally block releases the
   * shared statement even if the delete throws.
   */
  @Override
  public void deleteByLogin(final String login) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByLoginStatement.acquire();
    int _argIndex = 1;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByLoginStatement.release(_stmt);
    }
  }

  /**
   * Runs the base class's replace in one transaction, so its steps commit together, or all roll
   * back if one throws.
   */
  @Override
  public void replace(SearchQueryEntity entity, int maxItems, Date historyThreshold) {
    database.beginTransaction();
    try {
      super.replace(entity, maxItems, historyThreshold);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Yields only the query strings that getSearchQueries would return, with the same strict cutoff
   * and newest-first order, and emits a fresh list after each change to `search_history`.
   */
  @Override
  public LiveData<List<String>> observeSearchQueries(final String userLogin, final Date dateLimit) {
    final String _sql = "SELECT `query` FROM search_history WHERE user_login = ?  AND date > ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    final Long _tmp = this.converters.dateToMillis(dateLimit);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The bound statement serves every later run, so it is released only when the callable is
    // finalized and not after each query.
    return database.getInvalidationTracker().createLiveData(new String[]{"search_history"}, false, new Callable<List<String>>() {
					    @Override
					    public List<String> call() throws Exception {
							final Cursor _cursor = DBUtil.query(database, _statement, false, null);
							try {
								final List<String> _result = new ArrayList<String>(_cursor.getCount());
								while(_cursor.moveToNext()) {
						            final String _item;
						            // Column 0 is the only selected column, `query`.
						            if (_cursor.isNull(0)) {
						              _item = null;
						            } else {
						              _item = _cursor.getString(0);
						            }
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
   * Inserts in its own transaction and returns the row id that the insert reports.
   */
  @Override
  public long insert(SearchQueryEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * These package-level accessors give code outside the instance the private converter and
   * database.
   */
  static TypeConverters converters(SearchQueryDao __esClass) {
    return __esClass.converters;
  }

  static RoomDatabase database(SearchQueryDao __esClass) {
    return __esClass.database;
  }

  /**
   * Reports an empty list of dependency classes.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
