package app.clientdb;

import android.database.Cursor;

import app.converters.TypeConverters;
import c1.g0_2;
import c1.j_2;
import c1.k_2;
import c1.w_2;
import c1.z_2;
import db.util.a_2;
import db.util.b_2;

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
 * Maps ClientEntity to the clients table. Name, Card and Identification are flattened into
 * prefixed columns, and each group is written as all NULL when the group itself is null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDaoImpl extends ClientDao {
  private final w_2 __db;

  private final k_2<ClientEntity> __insertionAdapterOfClientEntity;

  private final j_2<ClientEntity> __deletionAdapterOfClientEntity;

  private final j_2<ClientEntity> __updateAdapterOfClientEntity;

  // Field initializers run before the constructor body, so converters is already set when the
  // adapters below are created and later call it.
  private final TypeConverters converters = new TypeConverters();

  private final g0_2 __preparedStmtOfDeleteAll;

  private final g0_2 __preparedStmtOfDeleteOlderThan;

  public ClientDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientEntity = new k_2<ClientEntity>(__db) {
      @Override
      public String e() {
        // Placeholder order must match the column list. Binding positions are 1-based and follow
        // this order, so card_number is position 9 and identification_validationType is 14. On a
        // uniqueness conflict, such as a repeated id if that column is keyed, SQLite deletes the
        // old row and inserts this one rather than failing.
        return "INSERT OR REPLACE INTO `clients` (`id`,`phone_number`,`create_date`,`birth_date`,`email`,`name_first`,`name_last`,`name_middle`,`card_number`,`card_total_balance`,`card_available_balance`,`card_reserved_balance`,`identification_number`,`identification_validationType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final g1.m statement, final ClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getId());
        if (_tmp == null) {
          statement.i0(1);
        } else {
          statement.o(1, _tmp);
        }
        final String _tmp_1 = converters.phoneNumberToString(entity.getPhoneNumber());
        if (_tmp_1 == null) {
          statement.i0(2);
        } else {
          statement.o(2, _tmp_1);
        }
        final Long _tmp_2 = converters.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.i0(3);
        } else {
          statement.F(3, _tmp_2);
        }
        final Long _tmp_3 = converters.dateToMillis(entity.getBirthDate());
        if (_tmp_3 == null) {
          statement.i0(4);
        } else {
          statement.F(4, _tmp_3);
        }
        final String _tmp_4 = converters.emailToString(entity.getEmail());
        if (_tmp_4 == null) {
          statement.i0(5);
        } else {
          statement.o(5, _tmp_4);
        }
        // A null Name writes NULL to all three name columns. On read, all three NULL gives back a
        // null Name, so a Name whose fields are all null does not round-trip and reads back as
        // null.
        final ClientEntity.Name _tmpName = entity.getName();
        if (_tmpName != null) {
          if (_tmpName.getFirst() == null) {
            statement.i0(6);
          } else {
            statement.o(6, _tmpName.getFirst());
          }
          if (_tmpName.getLast() == null) {
            statement.i0(7);
          } else {
            statement.o(7, _tmpName.getLast());
          }
          if (_tmpName.getMiddle() == null) {
            statement.i0(8);
          } else {
            statement.o(8, _tmpName.getMiddle());
          }
        } else {
          statement.i0(6);
          statement.i0(7);
          statement.i0(8);
        }
        // Same rule for Card across positions 9 to 12. A Card with only a balance set, for example
        // (null, 5.0, null, null), reads back as a Card with a null number, not as null.
        final ClientEntity.Card _tmpCard = entity.getCard();
        if (_tmpCard != null) {
          final String _tmp_5 = converters.ean13ToString(_tmpCard.getNumber());
          if (_tmp_5 == null) {
            statement.i0(9);
          } else {
            statement.o(9, _tmp_5);
          }
          // Balances are Float and are read back with getFloat, so they hold about 7 significant
          // digits. For example, 16,777,217 comes back as 16,777,216, the nearest float.
          if (_tmpCard.getTotalBalance() == null) {
            statement.i0(10);
          } else {
            statement.u(10, _tmpCard.getTotalBalance());
          }
          if (_tmpCard.getAvailableBalance() == null) {
            statement.i0(11);
          } else {
            statement.u(11, _tmpCard.getAvailableBalance());
          }
          if (_tmpCard.getReservedBalance() == null) {
            statement.i0(12);
          } else {
            statement.u(12, _tmpCard.getReservedBalance());
          }
        } else {
          statement.i0(9);
          statement.i0(10);
          statement.i0(11);
          statement.i0(12);
        }
        final ClientEntity.Identification _tmpIdentification = entity.getIdentification();
        if (_tmpIdentification != null) {
          if (_tmpIdentification.getNumber() == null) {
            statement.i0(13);
          } else {
            statement.o(13, _tmpIdentification.getNumber());
          }
          final String _tmp_6 = converters.identificationNumberValidationTypeToString(_tmpIdentification.getValidationType());
          if (_tmp_6 == null) {
            statement.i0(14);
          } else {
            statement.o(14, _tmp_6);
          }
        } else {
          statement.i0(13);
          statement.i0(14);
        }
      }
    };
    this.__deletionAdapterOfClientEntity = new j_2<ClientEntity>(__db) {
      @Override
      public String e() {
        // If the id converts to null, "id = NULL" is never true in SQL, so no row is deleted.
        return "DELETE FROM `clients` WHERE `id` = ?";
      }

      @Override
      public void i(final g1.m statement, final ClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getId());
        if (_tmp == null) {
          statement.i0(1);
        } else {
          statement.o(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfClientEntity = new j_2<ClientEntity>(__db) {
      @Override
      public String e() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, instead
        // of replacing a row as insert does.
        return "UPDATE OR ABORT `clients` SET `id` = ?,`phone_number` = ?,`create_date` = ?,`birth_date` = ?,`email` = ?,`name_first` = ?,`name_last` = ?,`name_middle` = ?,`card_number` = ?,`card_total_balance` = ?,`card_available_balance` = ?,`card_reserved_balance` = ?,`identification_number` = ?,`identification_validationType` = ? WHERE `id` = ?";
      }

      @Override
      public void i(final g1.m statement, final ClientEntity entity) {
        final String _tmp = converters.clientIdToString(entity.getId());
        if (_tmp == null) {
          statement.i0(1);
        } else {
          statement.o(1, _tmp);
        }
        final String _tmp_1 = converters.phoneNumberToString(entity.getPhoneNumber());
        if (_tmp_1 == null) {
          statement.i0(2);
        } else {
          statement.o(2, _tmp_1);
        }
        final Long _tmp_2 = converters.dateToMillis(entity.getCreateDate());
        if (_tmp_2 == null) {
          statement.i0(3);
        } else {
          statement.F(3, _tmp_2);
        }
        final Long _tmp_3 = converters.dateToMillis(entity.getBirthDate());
        if (_tmp_3 == null) {
          statement.i0(4);
        } else {
          statement.F(4, _tmp_3);
        }
        final String _tmp_4 = converters.emailToString(entity.getEmail());
        if (_tmp_4 == null) {
          statement.i0(5);
        } else {
          statement.o(5, _tmp_4);
        }
        final ClientEntity.Name _tmpName = entity.getName();
        if (_tmpName != null) {
          if (_tmpName.getFirst() == null) {
            statement.i0(6);
          } else {
            statement.o(6, _tmpName.getFirst());
          }
          if (_tmpName.getLast() == null) {
            statement.i0(7);
          } else {
            statement.o(7, _tmpName.getLast());
          }
          if (_tmpName.getMiddle() == null) {
            statement.i0(8);
          } else {
            statement.o(8, _tmpName.getMiddle());
          }
        } else {
          statement.i0(6);
          statement.i0(7);
          statement.i0(8);
        }
        final ClientEntity.Card _tmpCard = entity.getCard();
        if (_tmpCard != null) {
          final String _tmp_5 = converters.ean13ToString(_tmpCard.getNumber());
          if (_tmp_5 == null) {
            statement.i0(9);
          } else {
            statement.o(9, _tmp_5);
          }
          if (_tmpCard.getTotalBalance() == null) {
            statement.i0(10);
          } else {
            statement.u(10, _tmpCard.getTotalBalance());
          }
          if (_tmpCard.getAvailableBalance() == null) {
            statement.i0(11);
          } else {
            statement.u(11, _tmpCard.getAvailableBalance());
          }
          if (_tmpCard.getReservedBalance() == null) {
            statement.i0(12);
          } else {
            statement.u(12, _tmpCard.getReservedBalance());
          }
        } else {
          statement.i0(9);
          statement.i0(10);
          statement.i0(11);
          statement.i0(12);
        }
        final ClientEntity.Identification _tmpIdentification = entity.getIdentification();
        if (_tmpIdentification != null) {
          if (_tmpIdentification.getNumber() == null) {
            statement.i0(13);
          } else {
            statement.o(13, _tmpIdentification.getNumber());
          }
          final String _tmp_6 = converters.identificationNumberValidationTypeToString(_tmpIdentification.getValidationType());
          if (_tmp_6 == null) {
            statement.i0(14);
          } else {
            statement.o(14, _tmp_6);
          }
        } else {
          statement.i0(13);
          statement.i0(14);
        }
        // The WHERE value at position 15 comes from the same getId() as position 1. The matched
        // row keeps its id, so this path cannot change a client's id. A null id matches no row.
        final String _tmp_7 = converters.clientIdToString(entity.getId());
        if (_tmp_7 == null) {
          statement.i0(15);
        } else {
          statement.o(15, _tmp_7);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new g0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM clients";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new g0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM clients WHERE create_date < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ClientEntity client) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfClientEntity.l(client);
      // B is reached only when l returns without throwing, and i runs on every path. Keep the
      // return after B.
      __db.B();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public int update(final ClientEntity client) {
    int _total = 0;
    __db.d();
    __db.e();
    try {
      _total +=__updateAdapterOfClientEntity.j(client);
      // Same ordering as in insert: B only after j succeeds, i always.
      __db.B();
      return _total;
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteOlderThan(final Date date) {
    __db.d();
    final g1.m _stmt = __preparedStmtOfDeleteOlderThan.b();
    // A null date binds NULL, and "create_date < NULL" is never true, so nothing is deleted. Rows
    // whose create_date is NULL are never removed by this method either. Both sides of the
    // comparison come from dateToMillis, so they share one unit.
    final Long _tmp = converters.dateToMillis(date);
    if (_tmp == null) {
      _stmt.i0(1);
    } else {
      _stmt.F(1, _tmp);
    }
    __db.e();
    try {
      _stmt.r();
      __db.B();
    } finally {
      __db.i();
      // h receives the same statement on every path, including when r throws.
      __preparedStmtOfDeleteOlderThan.h(_stmt);
    }
  }

  @Override
  public List<ClientEntity> getAll() {
    final String _sql = "SELECT * FROM clients";
    final z_2 _statement = z_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phone_number");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "create_date");
      final int _cursorIndexOfBirthDate = a_2.e(_cursor, "birth_date");
      final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
      final int _cursorIndexOfNameFirst = a_2.e(_cursor, "name_first");
      final int _cursorIndexOfNameLast = a_2.e(_cursor, "name_last");
      final int _cursorIndexOfNameMiddle = a_2.e(_cursor, "name_middle");
      final int _cursorIndexOfCardNumber = a_2.e(_cursor, "card_number");
      final int _cursorIndexOfCardTotalBalance = a_2.e(_cursor, "card_total_balance");
      final int _cursorIndexOfCardAvailableBalance = a_2.e(_cursor, "card_available_balance");
      final int _cursorIndexOfCardReservedBalance = a_2.e(_cursor, "card_reserved_balance");
      final int _cursorIndexOfIdentificationNumber = a_2.e(_cursor, "identification_number");
      final int _cursorIndexOfIdentificationValidationType = a_2.e(_cursor, "identification_validationType");
      // An empty table yields an empty list, never null.
      final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      // There is no ORDER BY, so SQL does not define the row order and callers should not rely on
      // it.
      while (_cursor.moveToNext()) {
        final ClientEntity _item;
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
        // A group is built only when at least one of its columns is non-NULL, mirroring how insert
        // and update write a null group as all NULLs.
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
        // All four card columns must be NULL to give a null Card. A single non-NULL balance is
        // enough to build one.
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
        // Identification needs both its columns NULL to come back as null.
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
        _item = new ClientEntity(_tmpId,_tmpPhoneNumber,_tmpCreateDate,_tmpBirthDate,_tmpEmail,_tmpName,_tmpCard,_tmpIdentification);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a converter throws part way
      // through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClientEntity getById(final ClientEntity.Id clientId) {
    final String _sql = "SELECT * FROM clients WHERE id = ?";
    final z_2 _statement = z_2.d(_sql, 1);
    // A null clientId binds NULL. "id = NULL" matches nothing, so the method then returns null.
    final String _tmp = converters.clientIdToString(clientId);
    if (_tmp == null) {
      _statement.i0(1);
    } else {
      _statement.o(1, _tmp);
    }
    __db.d();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phone_number");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "create_date");
      final int _cursorIndexOfBirthDate = a_2.e(_cursor, "birth_date");
      final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
      final int _cursorIndexOfNameFirst = a_2.e(_cursor, "name_first");
      final int _cursorIndexOfNameLast = a_2.e(_cursor, "name_last");
      final int _cursorIndexOfNameMiddle = a_2.e(_cursor, "name_middle");
      final int _cursorIndexOfCardNumber = a_2.e(_cursor, "card_number");
      final int _cursorIndexOfCardTotalBalance = a_2.e(_cursor, "card_total_balance");
      final int _cursorIndexOfCardAvailableBalance = a_2.e(_cursor, "card_available_balance");
      final int _cursorIndexOfCardReservedBalance = a_2.e(_cursor, "card_reserved_balance");
      final int _cursorIndexOfIdentificationNumber = a_2.e(_cursor, "identification_number");
      final int _cursorIndexOfIdentificationValidationType = a_2.e(_cursor, "identification_validationType");
      final ClientEntity _result;
      // Only the first row is read. Any further rows with the same id are ignored, and no row
      // gives a null result.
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
    __db.e();
    try {
      super.upsert(client);
      __db.B();
    } finally {
      __db.i();
    }
  }

  public static List<Class<?>> getEmptyClassList() {
    // The list is empty and immutable. Adding to it throws UnsupportedOperationException.
    return Collections.emptyList();
  }
}
