/*
 * Links user logins to clients in `user_clients` and reads those links together with the full
 * client rows from `clients`. Writes use adapters and a shared delete statement that the
 * constructor builds once, and each write runs in its own transaction. Every read takes two
 * passes: it scans the link rows and collects their client ids into a map of empty lists, then
 * loadClients fills those lists from `clients` in batches of at most 999 ids. Only after that are
 * the rows turned into UserWithClientView objects. The observable reads watch both tables, and
 * replace and replaceAll wrap base class logic in one transaction.
 */
package app.clientdb;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import ua.lanlefen.domain.models.Ean13;
import ua.lanlefen.domain.models.Email;
import ua.lanlefen.domain.models.PhoneNumber;
import ua.lanlefen.domain.models.entity.ClientEntity;
import ua.lanlefen.domain.models.entity.UserClientEntity;
import ua.lanlefen.domain.models.entity.UserWithClientView;
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserClientDao extends UserClientDaoBase {
  // Every statement runs against this database; the static accessor below also exposes it to
  // package code.
  private final RoomDatabase database;

  // Client ids, phone numbers, emails, card numbers, dates and validation types all go through
  // this one instance, so writes and reads encode them the same way.
  private final TypeConverters converters = new TypeConverters();

  // INSERT OR REPLACE overwrites a row that clashes on an existing key instead of failing.
  private final EntityInsertionAdapter<UserClientEntity> insertionAdapter;

  // Rows are identified by the pair of client id and login, so a delete removes only that user's
  // link and leaves the client row in `clients`.
  private final EntityDeletionOrUpdateAdapter<UserClientEntity> deletionAdapter;

  // Binds the four new values at positions 1 to 4, then the entity's client id and login again at
  // 5 and 6 for the WHERE clause; because both pairs come from the same entity, the key columns
  // are rewritten to their own values.
  private final EntityDeletionOrUpdateAdapter<UserClientEntity> updateAdapter;

  // Clears the link table for every login; each acquire must be paired with a release before the
  // statement can be reused.
  private final SharedSQLiteStatement deleteAllStatement;

  // Builds every statement once; each bind method fills parameters by their 1-based position in
  // its SQL.
  public UserClientDao(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<UserClientEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_clients` (`client_id`,`user_login`,`is_favorites`,`create_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserClientEntity entity) {
        // The converter turns the client id into the stored string; a null result is stored as
        // NULL.
        final String _tmp = converters.clientIdToString(entity.getClientId());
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
        // The flag is stored as 1 or 0 because SQLite has no boolean type.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final Long _tmp_2 = converters.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserClientEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_clients` WHERE `client_id` = ? AND `user_login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getClientId());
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
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserClientEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_clients` SET `client_id` = ?,`user_login` = ?,`is_favorites` = ?,`create_date` = ? WHERE `client_id` = ? AND `user_login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getClientId());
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
        final Long _tmp_2 = converters.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        final String _tmp_3 = converters.clientIdToString(entity.getClientId());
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
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_clients";
        return _query;
      }
    };
  }

  // Inserts the list in one transaction, all or nothing; each element follows the OR REPLACE rule.
  @Override
  public void insert(final List<? extends UserClientEntity> userClients) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(userClients);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns the link between one client id and one login, together with its client rows, or null
  // when no link row matches. The link query and the client query run in one transaction, so both
  // read the same state of the database.
  @Override
  public UserWithClientView getUserWithClient(final ClientEntity.Id id, final String login) {
    final String _sql = "SELECT * FROM user_clients WHERE client_id = ? AND user_login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = converters.clientIdToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement , true, null);
      try {
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
        final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
        final int _cursorIndexOfIsFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorites");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
        // Maps each distinct client_id to an empty list; loadClients later appends the matching
        // clients into these same list objects.
        final ArrayMap<String, ArrayList<ClientEntity>> _collectionClients = new ArrayMap<String, ArrayList<ClientEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // The raw column string is the key, so a NULL id becomes a null key; SQL `IN` never
          // matches NULL, so that key's list stays empty.
          _tmpKey = _cursor.getString(_cursorIndexOfClientId);
          if (_collectionClients.get(_tmpKey) == null) {
            _collectionClients.put(_tmpKey, new ArrayList<ClientEntity>());
          }
        }
        // Rewinds to before the first row, so the cursor can be read again after the key pass.
        _cursor.moveToPosition(-1);
        loadClients(_collectionClients);
        final UserWithClientView _result;
        // Only the first row is mapped; any further rows are ignored.
        if (_cursor.moveToFirst()) {
          final UserClientEntity _tmpUserClient;
          final ClientEntity.Id _tmpClientId;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfClientId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfClientId);
          }
          _tmpClientId = converters.toClientId(_tmp_1);
          final String _tmpUserLogin;
          if (_cursor.isNull(_cursorIndexOfUserLogin)) {
            _tmpUserLogin = null;
          } else {
            _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
          }
          final boolean _tmpIsFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorites);
          // Any non-zero value reads as favourite, which matches the 1 or 0 the adapters write.
          _tmpIsFavorite = _tmp_2 != 0;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          final Date _tmpCreateDate;
          _tmpCreateDate = converters.millisToDate(_tmp_3);
          _tmpUserClient = new UserClientEntity(_tmpClientId,_tmpUserLogin,_tmpIsFavorite,_tmpCreateDate);
          final ArrayList<ClientEntity> _tmpClientsCollection;
          final String _tmpKey_1;
          // The key is read the same way as in the key pass, so it finds the list that loadClients
          // filled; for example, a link with client_id "7" gets the list holding the `clients` row
          // with id "7", or an empty list if there is none.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfClientId);
          _tmpClientsCollection = _collectionClients.get(_tmpKey_1);
          ArrayList<ClientEntity> _tmpClients_1 = _tmpClientsCollection;
          // This fallback keeps the view's client list non-null even when the key was never
          // collected.
          if (_tmpClientsCollection == null) {
            _tmpClients_1 = new ArrayList<ClientEntity>();
          }
          _result = new UserWithClientView(_tmpUserClient,_tmpClients_1);
        } else {
          _result = null;
        }
        // The transaction is marked successful only after mapping; if an exception is thrown it
        // rolls back, and the cursor and statement are still freed.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  // Deletes every link row in one transaction; the `clients` table is left as it is.
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  // Runs the base class's replace in one transaction, so its steps commit together, or all roll
  // back if one throws.
  @Override
  public void replace(UserClientEntity entity) {
    database.beginTransaction();
    try {
      super.replace(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Streams every link of one login created at or after clientsFrom, each with its clients; the
  // `>=` makes a link created exactly at clientsFrom part of the result. A NULL login or date
  // matches no row, so the list is empty.
  @Override
  public LiveData<List<UserWithClientView>> observeUserClients(final String login,
                                                               final Date clientsFrom) {
    final String _sql = "SELECT * FROM user_clients WHERE user_login = ? AND create_date >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    final Long _tmp = this.converters.dateToMillis(clientsFrom);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Because both tables are watched, a change to a client's own row in `clients` runs the query
    // again, as well as any change to the links.
    return database.getInvalidationTracker().createLiveData(new String[]{"clients", "user_clients"}, true, new Callable<List<UserWithClientView>>() {
					    @Override
					    public List<UserWithClientView> call() throws Exception {
							// The explicit transaction keeps the link query and the client query
							// in one consistent read, and it is committed only after every row is
							// mapped.
							database.beginTransaction();
							try {
								final Cursor _cursor = DBUtil.query(database, _statement, true, null);
								try {
									final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
									final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
									final int _cursorIndexOfIsFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorites");
									final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
									final ArrayMap<String, ArrayList<ClientEntity>> _collectionClients = new ArrayMap<String, ArrayList<ClientEntity>>();
									while (_cursor.moveToNext()) {
							            final String _tmpKey;
							            _tmpKey = _cursor.getString(_cursorIndexOfClientId);
							            if (_collectionClients.get(_tmpKey) == null) {
							              _collectionClients.put(_tmpKey, new ArrayList<ClientEntity>());
							            }
									}
									_cursor.moveToPosition(-1);
									loadClients(_collectionClients);
									// The list is sized to the row count, and each link row
									// becomes exactly one view.
									final List<UserWithClientView> _result = new ArrayList<UserWithClientView>(_cursor.getCount());
									while(_cursor.moveToNext()) {
							            final UserWithClientView _item;
							            final UserClientEntity _tmpUserClient;
							            final ClientEntity.Id _tmpClientId;
							            final String _tmp_1;
							            if (_cursor.isNull(_cursorIndexOfClientId)) {
							              _tmp_1 = null;
							            } else {
							              _tmp_1 = _cursor.getString(_cursorIndexOfClientId);
							            }
							            _tmpClientId = converters.toClientId(_tmp_1);
							            final String _tmpUserLogin;
							            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
							              _tmpUserLogin = null;
							            } else {
							              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
							            }
							            final boolean _tmpIsFavorite;
							            final int _tmp_2;
							            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorites);
							            _tmpIsFavorite = _tmp_2 != 0;
							            final Long _tmp_3;
							            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
							              _tmp_3 = null;
							            } else {
							              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
							            }
							            final Date _tmpCreateDate;
							            _tmpCreateDate = converters.millisToDate(_tmp_3);
							            _tmpUserClient = new UserClientEntity(_tmpClientId,_tmpUserLogin,_tmpIsFavorite,_tmpCreateDate);
							            final ArrayList<ClientEntity> _tmpClientsCollection;
							            final String _tmpKey_1;
							            _tmpKey_1 = _cursor.getString(_cursorIndexOfClientId);
							            // Rows that share a client_id get the same list object, so
							            // their views share one list of clients.
							            _tmpClientsCollection = _collectionClients.get(_tmpKey_1);
							            ArrayList<ClientEntity> _tmpClients_1 = _tmpClientsCollection;
							            if (_tmpClientsCollection == null) {
							              _tmpClients_1 = new ArrayList<ClientEntity>();
							            }
							            _item = new UserWithClientView(_tmpUserClient,_tmpClients_1);
							            _result.add(_item);
									}
									database.setTransactionSuccessful();
									return _result;
								} finally {
									_cursor.close();
								}
							} finally {
								database.endTransaction();
							}
					    }

						// Every later run reuses the bound arguments, so the statement is released
						// only when the callable is finalized.
						@Override
						protected void finalize() {
							_statement.release();
						}
    	});
  }

  // This observable form of getUserWithClient emits null while no link matches, and otherwise the
  // first matching link with its clients, again after each change to either table.
  @Override
  public LiveData<UserWithClientView> observeUserWithClient(final ClientEntity.Id id,
                                                            final String login) {
    final String _sql = "SELECT * FROM user_clients WHERE client_id = ? AND user_login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = this.converters.clientIdToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"clients", "user_clients"}, true, new Callable<UserWithClientView>() {
					    @Override
					    public UserWithClientView call() throws Exception {
							database.beginTransaction();
							try {
								final Cursor _cursor = DBUtil.query(database, _statement, true, null);
								try {
									final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
									final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
									final int _cursorIndexOfIsFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorites");
									final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
									final ArrayMap<String, ArrayList<ClientEntity>> _collectionClients = new ArrayMap<String, ArrayList<ClientEntity>>();
									while (_cursor.moveToNext()) {
							            final String _tmpKey;
							            _tmpKey = _cursor.getString(_cursorIndexOfClientId);
							            if (_collectionClients.get(_tmpKey) == null) {
							              _collectionClients.put(_tmpKey, new ArrayList<ClientEntity>());
							            }
									}
									_cursor.moveToPosition(-1);
									loadClients(_collectionClients);
									final UserWithClientView _result;
									if (_cursor.moveToFirst()) {
							            final UserClientEntity _tmpUserClient;
							            final ClientEntity.Id _tmpClientId;
							            final String _tmp_1;
							            if (_cursor.isNull(_cursorIndexOfClientId)) {
							              _tmp_1 = null;
							            } else {
							              _tmp_1 = _cursor.getString(_cursorIndexOfClientId);
							            }
							            _tmpClientId = converters.toClientId(_tmp_1);
							            final String _tmpUserLogin;
							            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
							              _tmpUserLogin = null;
							            } else {
							              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
							            }
							            final boolean _tmpIsFavorite;
							            final int _tmp_2;
							            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorites);
							            _tmpIsFavorite = _tmp_2 != 0;
							            final Long _tmp_3;
							            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
							              _tmp_3 = null;
							            } else {
							              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
							            }
							            final Date _tmpCreateDate;
							            _tmpCreateDate = converters.millisToDate(_tmp_3);
							            _tmpUserClient = new UserClientEntity(_tmpClientId,_tmpUserLogin,_tmpIsFavorite,_tmpCreateDate);
							            final ArrayList<ClientEntity> _tmpClientsCollection;
							            final String _tmpKey_1;
							            _tmpKey_1 = _cursor.getString(_cursorIndexOfClientId);
							            _tmpClientsCollection = _collectionClients.get(_tmpKey_1);
							            ArrayList<ClientEntity> _tmpClients_1 = _tmpClientsCollection;
							            if (_tmpClientsCollection == null) {
							              _tmpClients_1 = new ArrayList<ClientEntity>();
							            }
							            _result = new UserWithClientView(_tmpUserClient,_tmpClients_1);
									} else {
							            _result = null;
									}
									database.setTransactionSuccessful();
									return _result;
								} finally {
									_cursor.close();
								}
							} finally {
								database.endTransaction();
							}
					    }

						@Override
						protected void finalize() {
							_statement.release();
						}
    	});
  }

  // Fills the lists in _map with the `clients` rows whose id equals each key, changing the lists
  // in place so callers read the results from the same map. An empty map returns at once and
  // issues no query.
  private void loadClients(final ArrayMap<String, ArrayList<ClientEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    final int __mapKeySetSize = __mapKeySet.size();
    // Large key sets are loaded in batches of 999 bind arguments
    if (__mapKeySetSize > 999) {
      // This stays within SQLite's long-standing default limit of 999 bind parameters. For
      // example, 2,500 keys go out in calls of 999, 999 and 502; each inner map holds the same
      // list objects as _map, so the recursive calls fill the caller's lists.
      ArrayMap<String, ArrayList<ClientEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ClientEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < _map.size()) {
        final String _tmpKey = _map.keyAt(_mapIndex);
        _tmpInnerMap.put(_tmpKey, _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadClients(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ClientEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; with exactly 1,998 keys the loop has already sent both full
      // batches and nothing is left.
      if (_tmpIndex > 0) {
        loadClients(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`phone_number`,`create_date`,`birth_date`,`email`,`name_first`,`name_last`,`name_middle`,`card_number`,`card_total_balance`,`card_available_balance`,`card_reserved_balance`,`identification_number`,`identification_validationType` FROM `clients` WHERE `id` IN (");
    final int _inputSize = __mapKeySetSize;
    // Adds one `?` per key, so three keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in the key set's iteration order; the placeholders are positional and `IN` ignores
    // order, so any order gives the same rows.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // The id column ties each result row back to its list; without that column no row could be
      // matched, so the method returns and the lists stay empty.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfClientId == -1) {
        return;
      }
      // Column positions follow the order of the SELECT list above
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPhoneNumber = 1;
      final int _cursorIndexOfCreateDate = 2;
      final int _cursorIndexOfBirthDate = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfClientIdFirst = 5;
      final int _cursorIndexOfClientIdSecond = 6;
      final int _cursorIndexOfClientIdMiddle = 7;
      final int _cursorIndexOfClientIdNumber = 8;
      final int _cursorIndexOfClientIdTotalAmount = 9;
      final int _cursorIndexOfClientIdBalanceAmount = 10;
      final int _cursorIndexOfClientIdCashbackAmount = 11;
      final int _cursorIndexOfIdentificationNumber = 12;
      final int _cursorIndexOfValidationType = 13;
      while(_cursor.moveToNext()) {
        // A row whose id is not a key is skipped; any other row is appended to the list for its
        // id.
        final ArrayList<ClientEntity> _tmpRelation = _map.get(_cursor.getString(_cursorIndexOfClientId));
        if (_tmpRelation != null) {
          final ClientEntity.Id _tmpId;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = converters.toClientId(_tmp);
          final PhoneNumber _tmpPhoneNumber;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          _tmpPhoneNumber = converters.parsePhoneNumber(_tmp_1);
          final Date _tmpCreateDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _tmpCreateDate = converters.millisToDate(_tmp_2);
          final Date _tmpBirthDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfBirthDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfBirthDate);
          }
          _tmpBirthDate = converters.millisToDate(_tmp_3);
          final Email _tmpEmail;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpEmail = converters.toEmail(_tmp_4);
          final ClientEntity.Name _tmpName;
          // Name is null only when all three name columns are NULL; if even one is set, a Name is
          // built with the missing parts null.
          if (_cursor.isNull(_cursorIndexOfClientIdFirst)
              && _cursor.isNull(_cursorIndexOfClientIdSecond)
              && _cursor.isNull(_cursorIndexOfClientIdMiddle)) {
            _tmpName = null;
          } else {
            final String _tmpNameFirst;
            if (_cursor.isNull(_cursorIndexOfClientIdFirst)) {
              _tmpNameFirst = null;
            } else {
              _tmpNameFirst = _cursor.getString(_cursorIndexOfClientIdFirst);
            }
            final String _tmpNameLast;
            if (_cursor.isNull(_cursorIndexOfClientIdSecond)) {
              _tmpNameLast = null;
            } else {
              _tmpNameLast = _cursor.getString(_cursorIndexOfClientIdSecond);
            }
            final String _tmpNameMiddle;
            if (_cursor.isNull(_cursorIndexOfClientIdMiddle)) {
              _tmpNameMiddle = null;
            } else {
              _tmpNameMiddle = _cursor.getString(_cursorIndexOfClientIdMiddle);
            }
            _tmpName = new ClientEntity.Name(_tmpNameFirst,_tmpNameLast,_tmpNameMiddle);
          }
          final ClientEntity.Card _tmpCard;
          // Card is null only when the number and all three amounts are NULL; each amount that is
          // present is read as a float.
          if (_cursor.isNull(_cursorIndexOfClientIdNumber)
              && _cursor.isNull(_cursorIndexOfClientIdTotalAmount)
              && _cursor.isNull(_cursorIndexOfClientIdBalanceAmount)
              && _cursor.isNull(_cursorIndexOfClientIdCashbackAmount)) {
            _tmpCard = null;
          } else {
            final Ean13 _tmpNumber;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfClientIdNumber)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfClientIdNumber);
            }
            _tmpNumber = converters.toEan13(_tmp_5);
            final Float _tmpTotalAmount;
            if (_cursor.isNull(_cursorIndexOfClientIdTotalAmount)) {
              _tmpTotalAmount = null;
            } else {
              _tmpTotalAmount = _cursor.getFloat(_cursorIndexOfClientIdTotalAmount);
            }
            final Float _tmpBalanceAmount;
            if (_cursor.isNull(_cursorIndexOfClientIdBalanceAmount)) {
              _tmpBalanceAmount = null;
            } else {
              _tmpBalanceAmount = _cursor.getFloat(_cursorIndexOfClientIdBalanceAmount);
            }
            final Float _tmpCashbackAmount;
            if (_cursor.isNull(_cursorIndexOfClientIdCashbackAmount)) {
              _tmpCashbackAmount = null;
            } else {
              _tmpCashbackAmount = _cursor.getFloat(_cursorIndexOfClientIdCashbackAmount);
            }
            _tmpCard = new ClientEntity.Card(_tmpNumber,_tmpTotalAmount,_tmpBalanceAmount,_tmpCashbackAmount);
          }
          final ClientEntity.Identification _tmpIdentification;
          // Identification is null only when both of its columns are NULL.
          if (_cursor.isNull(_cursorIndexOfIdentificationNumber)
              && _cursor.isNull(_cursorIndexOfValidationType)) {
            _tmpIdentification = null;
          } else {
            final String _tmpIdentificationNumber;
            if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
              _tmpIdentificationNumber = null;
            } else {
              _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
            }
            final ClientUpdateInfoRequest.IdentificationNumberValidationType _tmpValidationType;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationType);
            }
            _tmpValidationType = converters.parseIdentificationNumberValidationType(_tmp_6);
            _tmpIdentification = new ClientEntity.Identification(_tmpIdentificationNumber,_tmpValidationType);
          }
          // Appending keeps any clients already in the list for that key.
          _tmpRelation.add(new ClientEntity(_tmpId,_tmpPhoneNumber,_tmpCreateDate,_tmpBirthDate,_tmpEmail,_tmpName,_tmpCard,_tmpIdentification));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Runs the base class's replaceAll in one transaction, so the whole list commits together or
  // none of it does.
  @Override
  public void replaceAll(List<UserClientEntity> userClientEntities) {
    database.beginTransaction();
    try {
      super.replaceAll(userClientEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Inserts in its own transaction and returns the row id that the insert reports.
  @Override
  public long insert(UserClientEntity userClient) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertionAdapter.insertAndReturnId(userClient);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Returns the count of rows changed as the adapter reports it, which is 0 when no link matches
  // the entity's client id and login.
  @Override
  public int update(UserClientEntity userClient) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      _total += updateAdapter.handle(userClient);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  // These package-level accessors give code outside the instance the private converter and
  // database.
  static TypeConverters converters(UserClientDao __esClass) {
    return __esClass.converters;
  }

  static RoomDatabase database(UserClientDao __esClass) {
    return __esClass.database;
  }

  // Lets package code run the batched client load on a map of its own, whose lists are filled in
  // place.
  static void callLoadClients(UserClientDao __esClass, ArrayMap _clientsMap) {
    __esClass.loadClients(_clientsMap);
  }

  // Reports an empty list of dependency classes.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
