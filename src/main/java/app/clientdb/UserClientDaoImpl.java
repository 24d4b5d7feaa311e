package app.clientdb;

import android.database.Cursor;

import app.converters.Converters;

import c1.g0_2;
import c1.j_2;
import c1.k_2;
import c1.w_2;
import c1.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ua.lanlefen.domain.models.entity.ClientEntity;
import ua.lanlefen.domain.models.entity.UserClientEntity;

/**
 * Reads and writes rows of the user_clients table. Every lookup, delete and update finds its row
 * by client_id together with user_login.
 */
public final class UserClientDaoImpl extends UserClientDao {
  private final w_2 database;

  private final k_2<UserClientEntity> insertionAdapter;

  private final j_2<UserClientEntity> deletionAdapter;

  private final j_2<UserClientEntity> updateAdapter;

  private final g0_2 deleteAllStatement;

  private final g0_2 deleteOlderThanStatement;

  /**
   * One converter instance serves every adapter and query below. It turns client ids and dates to
   * and from their stored text and millisecond forms.
   */
  private final Converters converter = new Converters();

  public UserClientDaoImpl(w_2 database) {
    this.database = database;
    this.insertionAdapter = new k_2<UserClientEntity>(database) {
      @Override
      public String e() {
        // Placeholders follow the column list: client_id, user_login, is_favorites, create_date.
        // On a uniqueness conflict, SQLite's OR REPLACE removes the old row and inserts this one.
        return "INSERT OR REPLACE INTO `user_clients` (`client_id`,`user_login`,`is_favorites`,`create_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(final g1.m statement, final UserClientEntity entity) {
        final String _tmp = converter.clientIdToString(entity.getClientId());
        if (_tmp == null) {
          statement.i0(1);
        } else {
          statement.o(1, _tmp);
        }
        if (entity.getUserLogin() == null) {
          statement.i0(2);
        } else {
          statement.o(2, entity.getUserLogin());
        }
        // The flag is stored as 1 or 0, and reads treat any nonzero value as true.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.F(3, _tmp_1);
        final Long _tmp_2 = converter.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.i0(4);
        } else {
          statement.F(4, _tmp_2);
        }
      }
    };
    this.deletionAdapter = new j_2<UserClientEntity>(database) {
      @Override
      public String e() {
        // Only the two key columns are bound, so the favorite flag and date do not affect which
        // row is deleted.
        return "DELETE FROM `user_clients` WHERE `client_id` = ? AND `user_login` = ?";
      }

      @Override
      public void i(final g1.m statement, final UserClientEntity entity) {
        final String _tmp = converter.clientIdToString(entity.getClientId());
        if (_tmp == null) {
          statement.i0(1);
        } else {
          statement.o(1, _tmp);
        }
        if (entity.getUserLogin() == null) {
          statement.i0(2);
        } else {
          statement.o(2, entity.getUserLogin());
        }
      }
    };
    this.updateAdapter = new j_2<UserClientEntity>(database) {
      @Override
      public String e() {
        // Placeholders 5 and 6 repeat the entity's own key. Changing client_id or user_login on
        // the entity therefore targets a different row rather than renaming the old one. OR ABORT
        // undoes this statement on a constraint conflict.
        return "UPDATE OR ABORT `user_clients` SET `client_id` = ?,`user_login` = ?,`is_favorites` = ?,`create_date` = ? WHERE `client_id` = ? AND `user_login` = ?";
      }

      @Override
      public void i(final g1.m statement, final UserClientEntity entity) {
        final String _tmp = converter.clientIdToString(entity.getClientId());
        if (_tmp == null) {
          statement.i0(1);
        } else {
          statement.o(1, _tmp);
        }
        if (entity.getUserLogin() == null) {
          statement.i0(2);
        } else {
          statement.o(2, entity.getUserLogin());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.F(3, _tmp_1);
        final Long _tmp_2 = converter.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.i0(4);
        } else {
          statement.F(4, _tmp_2);
        }
        final String _tmp_3 = converter.clientIdToString(entity.getClientId());
        if (_tmp_3 == null) {
          statement.i0(5);
        } else {
          statement.o(5, _tmp_3);
        }
        if (entity.getUserLogin() == null) {
          statement.i0(6);
        } else {
          statement.o(6, entity.getUserLogin());
        }
      }
    };
    this.deleteAllStatement = new g0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM user_clients";
        return _query;
      }
    };
    this.deleteOlderThanStatement = new g0_2(database) {
      @Override
      public String e() {
        // The comparison is strict: a row stamped exactly at the cutoff stays. A row with a NULL
        // create_date is never removed.
        final String _query = "DELETE FROM user_clients WHERE create_date < ?";
        return _query;
      }
    };
  }

  @Override
  public List<UserClientEntity> getAll() {
    final String _sql = "SELECT * FROM user_clients";
    final z_2 _statement = z_2.d(_sql, 0);
    database.d();
    final Cursor _cursor = e1.b_2.c(database, _statement, false, null);
    try {
      // Columns are found by name, so the column order that SELECT * returns does not matter.
      final int _cursorIndexOfClientId = e1.a_2.e(_cursor, "client_id");
      final int _cursorIndexOfUserLogin = e1.a_2.e(_cursor, "user_login");
      final int _cursorIndexOfIsFavorite = e1.a_2.e(_cursor, "is_favorites");
      final int _cursorIndexOfCreateDate = e1.a_2.e(_cursor, "create_date");
      // Sized to the row count up front. An empty table gives an empty list, not null.
      final List<UserClientEntity> _result = new ArrayList<UserClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserClientEntity _item;
        final ClientEntity.Id _tmpClientId;
        final String _tmp;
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
    // A NULL key column never equals a bound value, so rows stored with a null client id or login
    // cannot be found here.
    final String _sql = "SELECT * FROM user_clients WHERE client_id = ? AND user_login = ?";
    final z_2 _statement = z_2.d(_sql, 2);
    final String _tmp = converter.clientIdToString(clientId);
    if (_tmp == null) {
      _statement.i0(1);
    } else {
      _statement.o(1, _tmp);
    }
    if (userLogin == null) {
      _statement.i0(2);
    } else {
      _statement.o(2, userLogin);
    }
    database.d();
    final Cursor _cursor = e1.b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = e1.a_2.e(_cursor, "client_id");
      final int _cursorIndexOfUserLogin = e1.a_2.e(_cursor, "user_login");
      final int _cursorIndexOfIsFavorite = e1.a_2.e(_cursor, "is_favorites");
      final int _cursorIndexOfCreateDate = e1.a_2.e(_cursor, "create_date");
      final UserClientEntity _result;
      // Only the first row is read, and no match returns null.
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
    database.d();
    final g1.m _stmt = deleteAllStatement.b();
    database.e();
    try {
      _stmt.r();
      database.B();
    } finally {
      database.i();
      deleteAllStatement.h(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final Date date) {
    database.d();
    final g1.m _stmt = deleteOlderThanStatement.b();
    final Long _tmp = converter.dateToMillis(date);
    // When the date converts to null, create_date < NULL is never true, so nothing is deleted.
    if (_tmp == null) {
      _stmt.i0(1);
    } else {
      _stmt.F(1, _tmp);
    }
    database.e();
    try {
      _stmt.r();
      database.B();
    } finally {
      database.i();
      deleteOlderThanStatement.h(_stmt);
    }
  }

  @Override
  public void upsert(final UserClientEntity client) {
    database.e();
    try {
      // database.B() is reached only if super.upsert returns without throwing, while database.i()
      // runs either way.
      super.upsert(client);
      database.B();
    } finally {
      database.i();
    }
  }

  @Override
  public long insert(final UserClientEntity userClientEntity) {
    database.d();
    database.e();
    try {
      final long _result = insertionAdapter.l(userClientEntity);
      database.B();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public int update(final UserClientEntity userClientEntity) {
    database.d();
    database.e();
    try {
      int _total = 0;
      _total += updateAdapter.j(userClientEntity);
      database.B();
      return _total;
    } finally {
      database.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an immutable empty list. The Converters this DAO uses is built in its own field.
    return Collections.emptyList();
  }
}
