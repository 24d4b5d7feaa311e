/*
 * Stores and reads client records in a SQLite table named clients through Room. Each ClientEntity
 * is flattened into fourteen columns: id, phone, two dates, email, three name parts, four card
 * fields and two identification fields. Reads rebuild the nested Name, Card and Identification
 * objects from those columns. Every column value passes through the one TypeConverters instance
 * shared by the insert, update, delete and query paths, so a change to a conversion changes writes
 * and reads together. Writes run inside a transaction on the RoomDatabase. Reads borrow a pooled
 * query and close the cursor and release the query in a finally block.
 */
package app.clientdb;

import android.database.Cursor;

import app.converters.TypeConverters;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ua.lanlefen.domain.models.Ean13;
import ua.lanlefen.domain.models.Email;
import ua.lanlefen.domain.models.PhoneNumber;
import ua.lanlefen.domain.models.entity.ClientEntity;
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest;

/**
 * Concrete ClientDao backed by one RoomDatabase. The constructor builds every adapter and shared
 * statement against that database, so each method runs on the database passed in at construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDaoImpl extends ClientDao {
  // Owning database; every transaction, query and compiled statement in this class goes through
  // it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose id already has a row replaces that row
  // instead of failing on the key.
  private final EntityInsertionAdapter<ClientEntity> __insertionAdapterOfClientEntity;

  // Matches rows by id only; every other field of the entity passed in is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __deletionAdapterOfClientEntity;

  // Uses UPDATE OR ABORT, so a constraint violation aborts the statement and the surrounding
  // transaction rolls back.
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __updateAdapterOfClientEntity;

  // Single converter instance shared by all bind and read code below, so stored and parsed forms
  // stay consistent.
  private final TypeConverters converters = new TypeConverters();

  // Compiled once and reused through acquire and release rather than recompiled on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared like the statement above; its single placeholder is bound per call in deleteOlderThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public ClientDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientEntity = new EntityInsertionAdapter<ClientEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow this column list in order, and bind below fills indexes 1 to 14 in
        // the same order. Adding or moving a column means changing this list, both bind methods
        // and both read paths together.
        return "INSERT OR REPLACE INTO `clients` (`id`,`phone_number`,`create_date`,`birth_date`,`email`,`name_first`,`name_last`,`name_middle`,`card_number`,`card_total_balance`,`card_available_balance`,`card_reserved_balance`,`identification_number`,`identification_validationType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ClientEntity entity) {
        // Every nullable value follows one pattern: convert it, then bind SQL NULL when the result
        // is null and the typed value otherwise, because the bind calls take non-null values.
        final String _tmp = converters.clientIdToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = converters.phoneNumberToString(entity.getPhoneNumber());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // Dates are converted to a Long and stored with bindLong as an integer column; the read
        // paths turn them back with millisToDate.
        final Long _tmp_2 = converters.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        final Long _tmp_3 = converters.dateToMillis(entity.getBirthDate());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_3);
        }
        final String _tmp_4 = converters.emailToString(entity.getEmail());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
        // A null Name writes NULL to all three name columns. On read, three NULL columns give back
        // a null Name, so a Name whose three fields are all null also comes back as null rather
        // than as an empty Name.
        final ClientEntity.Name _tmpName = entity.getName();
        if (_tmpName != null) {
          if (_tmpName.getFirst() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpName.getFirst());
          }
          if (_tmpName.getLast() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpName.getLast());
          }
          if (_tmpName.getMiddle() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpName.getMiddle());
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // Card balances are Float values widened to double for bindDouble. A null Card writes NULL
        // to all four card columns, indexes 9 to 12.
        final ClientEntity.Card _tmpCard = entity.getCard();
        if (_tmpCard != null) {
          final String _tmp_5 = converters.ean13ToString(_tmpCard.getNumber());
          if (_tmp_5 == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmp_5);
          }
          if (_tmpCard.getTotalBalance() == null) {
            statement.bindNull(10);
          } else {
            statement.bindDouble(10, _tmpCard.getTotalBalance());
          }
          if (_tmpCard.getAvailableBalance() == null) {
            statement.bindNull(11);
          } else {
            statement.bindDouble(11, _tmpCard.getAvailableBalance());
          }
          if (_tmpCard.getReservedBalance() == null) {
            statement.bindNull(12);
          } else {
            statement.bindDouble(12, _tmpCard.getReservedBalance());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Identification fills indexes 13 and 14. The validation type goes through the converter,
        // while the number is bound as a plain string.
        final ClientEntity.Identification _tmpIdentification = entity.getIdentification();
        if (_tmpIdentification != null) {
          if (_tmpIdentification.getNumber() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpIdentification.getNumber());
          }
          final String _tmp_6 = converters.identificationNumberValidationTypeToString(_tmpIdentification.getValidationType());
          if (_tmp_6 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_6);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is bound from the entity's id through the same converter used at insert, so the
        // text matches the stored id.
        return "DELETE FROM `clients` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the first fourteen mirror the insert columns and the fifteenth is
        // the WHERE key. Indexes 1 and 15 are both bound from entity.getId(), so this path never
        // changes a row's id.
        return "UPDATE OR ABORT `clients` SET `id` = ?,`phone_number` = ?,`create_date` = ?,`birth_date` = ?,`email` = ?,`name_first` = ?,`name_last` = ?,`name_middle` = ?,`card_number` = ?,`card_total_balance` = ?,`card_available_balance` = ?,`card_reserved_balance` = ?,`identification_number` = ?,`identification_validationType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = converters.phoneNumberToString(entity.getPhoneNumber());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final Long _tmp_2 = converters.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        final Long _tmp_3 = converters.dateToMillis(entity.getBirthDate());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_3);
        }
        final String _tmp_4 = converters.emailToString(entity.getEmail());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
        final ClientEntity.Name _tmpName = entity.getName();
        if (_tmpName != null) {
          if (_tmpName.getFirst() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpName.getFirst());
          }
          if (_tmpName.getLast() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpName.getLast());
          }
          if (_tmpName.getMiddle() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpName.getMiddle());
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
        final ClientEntity.Card _tmpCard = entity.getCard();
        if (_tmpCard != null) {
          final String _tmp_5 = converters.ean13ToString(_tmpCard.getNumber());
          if (_tmp_5 == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmp_5);
          }
          if (_tmpCard.getTotalBalance() == null) {
            statement.bindNull(10);
          } else {
            statement.bindDouble(10, _tmpCard.getTotalBalance());
          }
          if (_tmpCard.getAvailableBalance() == null) {
            statement.bindNull(11);
          } else {
            statement.bindDouble(11, _tmpCard.getAvailableBalance());
          }
          if (_tmpCard.getReservedBalance() == null) {
            statement.bindNull(12);
          } else {
            statement.bindDouble(12, _tmpCard.getReservedBalance());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        final ClientEntity.Identification _tmpIdentification = entity.getIdentification();
        if (_tmpIdentification != null) {
          if (_tmpIdentification.getNumber() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpIdentification.getNumber());
          }
          final String _tmp_6 = converters.identificationNumberValidationTypeToString(_tmpIdentification.getValidationType());
          if (_tmp_6 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_6);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // The WHERE key is bound last, at index 15. If no row has this id, the UPDATE changes
        // nothing and update returns zero.
        final String _tmp_7 = converters.clientIdToString(entity.getId());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_7);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table and takes no arguments.
        final String _query = "DELETE FROM clients";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose create_date equals the cutoff is kept. Rows with NULL
        // create_date never match, because a comparison with NULL is not true in SQL. If the
        // cutoff converts to null, it is bound as NULL and nothing is deleted.
        final String _query = "DELETE FROM clients WHERE create_date < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ClientEntity client) {
    // Room's guard against running this blocking call on a thread that holds a suspending
    // transaction; it runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. With REPLACE, the old row is deleted and a
      // new one inserted, so the returned id is the new row's.
      final long _result = __insertionAdapterOfClientEntity.insertAndReturnId(client);
      // Marks success before returning. endTransaction in finally then commits; if
      // insertAndReturnId throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ClientEntity client) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is zero when no row has the
      // entity's id; the total starts at 0 and gets that one count.
      _total +=__updateAdapterOfClientEntity.handle(client);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final Date date) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must go back through release in the finally block.
    // Without the release, the cached statement stays marked in use and later calls fall back to
    // compiling a fresh one each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    final Long _tmp = converters.dateToMillis(date);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    // Binding happens before the transaction opens, so the transaction wraps only the execution.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and in finally, so the statement is returned even when the
      // delete throws.
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public List<ClientEntity> getAll() {
    // Full table scan with no ORDER BY, so the list follows whatever row order SQLite yields.
    final String _sql = "SELECT * FROM clients";
    // Pooled query with zero arguments, returned to the pool in the finally block together with
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first, so it stays tied to the database until it is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // the table lacks a column, for example after a schema change that missed this mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfNameFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "name_first");
      final int _cursorIndexOfNameLast = CursorUtil.getColumnIndexOrThrow(_cursor, "name_last");
      final int _cursorIndexOfNameMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "name_middle");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
      final int _cursorIndexOfCardTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "card_total_balance");
      final int _cursorIndexOfCardAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "card_available_balance");
      final int _cursorIndexOfCardReservedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "card_reserved_balance");
      final int _cursorIndexOfIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "identification_number");
      final int _cursorIndexOfIdentificationValidationType = CursorUtil.getColumnIndexOrThrow(_cursor, "identification_validationType");
      // Capacity is presized to the cursor's row count, so the list does not grow while filling.
      final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClientEntity _item;
        final ClientEntity.Id _tmpId;
        final String _tmp;
        // Each nullable column is tested with isNull before reading, so SQL NULL reaches the
        // converter as Java null rather than as an empty string or 0.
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
        // millisToDate reverses the dateToMillis conversion used when binding index 3 in both
        // write adapters.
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
        // A Name is built unless all three name columns are NULL. For example, a row with only
        // name_last set yields Name(null, last, null), while a row with none set yields a null
        // Name.
        if (_cursor.isNull(_cursorIndexOfNameFirst) && _cursor.isNull(_cursorIndexOfNameLast) && _cursor.isNull(_cursorIndexOfNameMiddle)) {
          _tmpName = null;
        } else {
          final String _tmpFirst;
          if (_cursor.isNull(_cursorIndexOfNameFirst)) {
            _tmpFirst = null;
          } else {
            _tmpFirst = _cursor.getString(_cursorIndexOfNameFirst);
          }
          final String _tmpLast;
          if (_cursor.isNull(_cursorIndexOfNameLast)) {
            _tmpLast = null;
          } else {
            _tmpLast = _cursor.getString(_cursorIndexOfNameLast);
          }
          final String _tmpMiddle;
          if (_cursor.isNull(_cursorIndexOfNameMiddle)) {
            _tmpMiddle = null;
          } else {
            _tmpMiddle = _cursor.getString(_cursorIndexOfNameMiddle);
          }
          _tmpName = new ClientEntity.Name(_tmpFirst,_tmpLast,_tmpMiddle);
        }
        final ClientEntity.Card _tmpCard;
        // Same rule for Card across its four columns. A row with card_number NULL but
        // card_total_balance 10.0 still builds a Card, with the number built from toEan13(null)
        // and the two other balances null.
        if (_cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTotalBalance) && _cursor.isNull(_cursorIndexOfCardAvailableBalance) && _cursor.isNull(_cursorIndexOfCardReservedBalance)) {
          _tmpCard = null;
        } else {
          final Ean13 _tmpNumber;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCardNumber);
          }
          _tmpNumber = converters.toEan13(_tmp_5);
          // Balances are read with getFloat. A Float written by this class was widened exactly to
          // double at bind time, so narrowing it back returns the same float.
          final Float _tmpTotalBalance;
          if (_cursor.isNull(_cursorIndexOfCardTotalBalance)) {
            _tmpTotalBalance = null;
          } else {
            _tmpTotalBalance = _cursor.getFloat(_cursorIndexOfCardTotalBalance);
          }
          final Float _tmpAvailableBalance;
          if (_cursor.isNull(_cursorIndexOfCardAvailableBalance)) {
            _tmpAvailableBalance = null;
          } else {
            _tmpAvailableBalance = _cursor.getFloat(_cursorIndexOfCardAvailableBalance);
          }
          final Float _tmpReservedBalance;
          if (_cursor.isNull(_cursorIndexOfCardReservedBalance)) {
            _tmpReservedBalance = null;
          } else {
            _tmpReservedBalance = _cursor.getFloat(_cursorIndexOfCardReservedBalance);
          }
          _tmpCard = new ClientEntity.Card(_tmpNumber,_tmpTotalBalance,_tmpAvailableBalance,_tmpReservedBalance);
        }
        final ClientEntity.Identification _tmpIdentification;
        // Identification is null only when both of its columns are NULL; otherwise a missing part
        // becomes null inside it.
        if (_cursor.isNull(_cursorIndexOfIdentificationNumber) && _cursor.isNull(_cursorIndexOfIdentificationValidationType)) {
          _tmpIdentification = null;
        } else {
          final String _tmpNumber_1;
          if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
            _tmpNumber_1 = null;
          } else {
            _tmpNumber_1 = _cursor.getString(_cursorIndexOfIdentificationNumber);
          }
          final ClientUpdateInfoRequest.IdentificationNumberValidationType _tmpValidationType;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfIdentificationValidationType)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfIdentificationValidationType);
          }
          _tmpValidationType = converters.parseIdentificationNumberValidationType(_tmp_6);
          _tmpIdentification = new ClientEntity.Identification(_tmpNumber_1,_tmpValidationType);
        }
        // The constructor takes fields in id, phone, create date, birth date, email, name, card,
        // identification order, which must match the local values built above.
        _item = new ClientEntity(_tmpId,_tmpPhoneNumber,_tmpCreateDate,_tmpBirthDate,_tmpEmail,_tmpName,_tmpCard,_tmpIdentification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClientEntity getById(final ClientEntity.Id clientId) {
    // Same columns as getAll, filtered by id. The row mapping that follows mirrors getAll line for
    // line, so a schema change must be made in both methods.
    final String _sql = "SELECT * FROM clients WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The key goes through clientIdToString, the same conversion used when inserting, so the bound
    // text equals the stored id text.
    final String _tmp = converters.clientIdToString(clientId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfNameFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "name_first");
      final int _cursorIndexOfNameLast = CursorUtil.getColumnIndexOrThrow(_cursor, "name_last");
      final int _cursorIndexOfNameMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "name_middle");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
      final int _cursorIndexOfCardTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "card_total_balance");
      final int _cursorIndexOfCardAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "card_available_balance");
      final int _cursorIndexOfCardReservedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "card_reserved_balance");
      final int _cursorIndexOfIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "identification_number");
      final int _cursorIndexOfIdentificationValidationType = CursorUtil.getColumnIndexOrThrow(_cursor, "identification_validationType");
      final ClientEntity _result;
      // Only the first row is mapped; any further rows matching the id are ignored.
      if (_cursor.moveToFirst()) {
        final ClientEntity.Id _tmpId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfId);
        }
        _tmpId = converters.toClientId(_tmp_1);
        final PhoneNumber _tmpPhoneNumber;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _tmpPhoneNumber = converters.parsePhoneNumber(_tmp_2);
        final Date _tmpCreateDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = converters.millisToDate(_tmp_3);
        final Date _tmpBirthDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        _tmpBirthDate = converters.millisToDate(_tmp_4);
        final Email _tmpEmail;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEmail);
        }
        _tmpEmail = converters.toEmail(_tmp_5);
        final ClientEntity.Name _tmpName;
        // Same all-NULL rule as getAll for Name: one non-null name column is enough to build a
        // Name.
        if (_cursor.isNull(_cursorIndexOfNameFirst) && _cursor.isNull(_cursorIndexOfNameLast) && _cursor.isNull(_cursorIndexOfNameMiddle)) {
          _tmpName = null;
        } else {
          final String _tmpFirst;
          if (_cursor.isNull(_cursorIndexOfNameFirst)) {
            _tmpFirst = null;
          } else {
            _tmpFirst = _cursor.getString(_cursorIndexOfNameFirst);
          }
          final String _tmpLast;
          if (_cursor.isNull(_cursorIndexOfNameLast)) {
            _tmpLast = null;
          } else {
            _tmpLast = _cursor.getString(_cursorIndexOfNameLast);
          }
          final String _tmpMiddle;
          if (_cursor.isNull(_cursorIndexOfNameMiddle)) {
            _tmpMiddle = null;
          } else {
            _tmpMiddle = _cursor.getString(_cursorIndexOfNameMiddle);
          }
          _tmpName = new ClientEntity.Name(_tmpFirst,_tmpLast,_tmpMiddle);
        }
        final ClientEntity.Card _tmpCard;
        // Same all-NULL rule as getAll for Card, across the four card columns.
        if (_cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTotalBalance) && _cursor.isNull(_cursorIndexOfCardAvailableBalance) && _cursor.isNull(_cursorIndexOfCardReservedBalance)) {
          _tmpCard = null;
        } else {
          final Ean13 _tmpNumber;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCardNumber);
          }
          _tmpNumber = converters.toEan13(_tmp_6);
          final Float _tmpTotalBalance;
          if (_cursor.isNull(_cursorIndexOfCardTotalBalance)) {
            _tmpTotalBalance = null;
          } else {
            // Read back as float, matching the Float values that the write adapters widened for
            // bindDouble.
            _tmpTotalBalance = _cursor.getFloat(_cursorIndexOfCardTotalBalance);
          }
          final Float _tmpAvailableBalance;
          if (_cursor.isNull(_cursorIndexOfCardAvailableBalance)) {
            _tmpAvailableBalance = null;
          } else {
            _tmpAvailableBalance = _cursor.getFloat(_cursorIndexOfCardAvailableBalance);
          }
          final Float _tmpReservedBalance;
          if (_cursor.isNull(_cursorIndexOfCardReservedBalance)) {
            _tmpReservedBalance = null;
          } else {
            _tmpReservedBalance = _cursor.getFloat(_cursorIndexOfCardReservedBalance);
          }
          _tmpCard = new ClientEntity.Card(_tmpNumber,_tmpTotalBalance,_tmpAvailableBalance,_tmpReservedBalance);
        }
        final ClientEntity.Identification _tmpIdentification;
        // Same two-column all-NULL rule as getAll for Identification.
        if (_cursor.isNull(_cursorIndexOfIdentificationNumber) && _cursor.isNull(_cursorIndexOfIdentificationValidationType)) {
          _tmpIdentification = null;
        } else {
          final String _tmpNumber_1;
          if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
            _tmpNumber_1 = null;
          } else {
            _tmpNumber_1 = _cursor.getString(_cursorIndexOfIdentificationNumber);
          }
          final ClientUpdateInfoRequest.IdentificationNumberValidationType _tmpValidationType;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIdentificationValidationType)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfIdentificationValidationType);
          }
          _tmpValidationType = converters.parseIdentificationNumberValidationType(_tmp_7);
          _tmpIdentification = new ClientEntity.Identification(_tmpNumber_1,_tmpValidationType);
        }
        _result = new ClientEntity(_tmpId,_tmpPhoneNumber,_tmpCreateDate,_tmpBirthDate,_tmpEmail,_tmpName,_tmpCard,_tmpIdentification);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the base class implementation inside a single transaction.
  @Override
  public void upsert(final ClientEntity client) {
    // The transaction opens before the base method runs, so writes it makes through this database
    // join this outer transaction. They all commit together only when the base method returns
    // normally and the success mark is set; an exception skips that mark and the whole transaction
    // rolls back.
    __db.beginTransaction();
    try {
      super.upsert(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the shared immutable empty list from Collections, so callers cannot add to it.
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
