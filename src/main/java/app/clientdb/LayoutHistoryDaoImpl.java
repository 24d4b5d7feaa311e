/*
 * Reads and writes the layout history tables through Room: header rows in layout_history and their
 * product rows in layout_history_products, linked by history_id. The two insertion adapters
 * flatten entities into positional SQL parameters, and the cursor readers rebuild them column by
 * column through one shared TypeConverters instance. getAll reads every header row, then loads the
 * products of all of them in one relation fetch before building LayoutHistoryCacheEntity objects.
 * Writes run inside a transaction each. deleteBefore removes headers older than a cutoff, and
 * observeCount emits the header count again whenever layout_history changes.
 */
package app.clientdb;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.TypeConverters;
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity;
import ua.lanlefen.domain.models.entity.LayoutHistoryEntity;
import ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity;
import ua.lanlefen.domain.models.network.RenroTixType;

public final class LayoutHistoryDaoImpl extends LayoutHistoryDao {
  /**
   * The single Room database used by every adapter, shared statement, query and transaction in
   * this class.
   */
  private final RoomDatabase database;

  /**
   * One converter instance serves both directions, so the stored format of dates, string lists and
   * types is decided in one place.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Writes one layout_history row. Its bind order must match the column list in its INSERT text.
   */
  private final EntityInsertionAdapter<LayoutHistoryEntity> layoutHistoryInsertAdapter;

  /**
   * Writes one layout_history_products row with 20 flattened columns.
   */
  private final EntityInsertionAdapter<LayoutHistoryProductEntity> layoutHistoryProductInsertAdapter;

  /**
   * Reusable DELETE by date cutoff. Callers must acquire it and then release it back after use.
   */
  private final SharedSQLiteStatement deleteOutdatedStatement;

  public LayoutHistoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Binds parameters 1 to 6 in the same order as the columns named in createQuery.
    this.layoutHistoryInsertAdapter = new EntityInsertionAdapter<LayoutHistoryEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LayoutHistoryEntity entity) {
        // The id is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(1, entity.getId());
        final Long _tmp;
        // The Date is stored as a Long produced by the converter. A null result binds NULL, which
        // is how a missing date is stored.
        _tmp = converters.dateToMillis(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1;
        // The whole subcategory id list is serialized into the single subcategory_id column. The
        // read side turns it back with parseStringList.
        _tmp_1 = converters.stringListToJson(entity.getSubcategoryIds());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (entity.getShelfSpaceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShelfSpaceId());
        }
        final String _tmp_2;
        _tmp_2 = converters.stringListToJson(entity.getPromoShelfSpaceIds());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = converters.stringListToJson(entity.getScannedIds());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row clashing on a unique or primary key is deleted and
        // this one is written, so re-inserting an existing id overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `layout_history` (`id`,`date`,`subcategory_id`,`shelf_space_id`,`promo_shelf_space_ids`,`scanned_ids`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.layoutHistoryProductInsertAdapter =
        new EntityInsertionAdapter<LayoutHistoryProductEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LayoutHistoryProductEntity entity) {
        // A null id is bound as NULL instead of a number.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // history_id ties the product to its layout_history row. The relation fetch in getAll
        // groups products by this value.
        statement.bindLong(2, entity.getHistoryId());
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageUrl());
        }
        final String _tmp;
        // The RenroTixType is stored as the string the converter gives back, and it is read back
        // through parseRenroTixType.
        _tmp = converters.renroTixTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // Prices fills columns 7 to 12. A null Prices binds NULL to all six, but the read side
        // always builds a Price from those columns, so a null Prices does not come back as null.
        final LayoutHistoryProductEntity.Price _tmpPrices = entity.getPrices();
        if (_tmpPrices != null) {
          statement.bindDouble(7, _tmpPrices.getPrice());
          statement.bindDouble(8, _tmpPrices.getBonus());
          statement.bindDouble(9, _tmpPrices.getDiscount());
          statement.bindDouble(10, _tmpPrices.getDiscountPrice());
          statement.bindDouble(11, _tmpPrices.getPresent());
          final int _tmp_1;
          // The boolean is stored as 1 or 0. The read side treats any nonzero value as true.
          _tmp_1 = _tmpPrices.getRelative() ? 1 : 0;
          statement.bindLong(12, _tmp_1);
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Availability fills columns 13 to 15 and follows the same null rule as Prices: all three
        // become NULL, yet reading always builds an Availability.
        final LayoutHistoryProductEntity.Availability _tmpAvailability = entity.getAvailability();
        if (_tmpAvailability != null) {
          statement.bindLong(13, _tmpAvailability.getShop());
          statement.bindLong(14, _tmpAvailability.getOtherShops());
          statement.bindLong(15, _tmpAvailability.getDistributionCenter());
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // Marker fills columns 16 to 18, and its nested Rma fills 17 and 18. A null Marker or a
        // null Rma sets its columns to NULL.
        final LayoutHistoryProductEntity.Marker _tmpMarker = entity.getMarker();
        if (_tmpMarker != null) {
          if (_tmpMarker.getCreditMarkId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpMarker.getCreditMarkId());
          }
          final LayoutHistoryProductEntity.Marker.Rma _tmpRma = _tmpMarker.getRma();
          if (_tmpRma != null) {
            if (_tmpRma.getId() == null) {
              statement.bindNull(17);
            } else {
              statement.bindString(17, _tmpRma.getId());
            }
            if (_tmpRma.getName() == null) {
              statement.bindNull(18);
            } else {
              statement.bindString(18, _tmpRma.getName());
            }
          } else {
            statement.bindNull(17);
            statement.bindNull(18);
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // BrandZone fills columns 19 and 20. When reading, a BrandZone is rebuilt only if at least
        // one of them is non-NULL.
        final LayoutHistoryProductEntity.BrandZone _tmpBrandZone = entity.getBrandZone();
        if (_tmpBrandZone != null) {
          if (_tmpBrandZone.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpBrandZone.getId());
          }
          if (_tmpBrandZone.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpBrandZone.getName());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }

      @Override
      public String createQuery() {
        // This column order must stay in step with both the bind indices above and the fixed
        // cursor indices in the relation fetch.
        return "INSERT OR REPLACE INTO `layout_history_products` (`id`,`history_id`,`product_id`,`name`,`image_url`,`type`,`prices_price`,`prices_bonus`,`prices_discount`,`prices_discount_price`,`prices_present`,`prices_relative`,`availability_shop`,`availability_other_shops`,`availability_distribution_center`,`marker_credit_mark_id`,`marker_rma_id`,`marker_rma_name`,`brand_zone_id`,`brand_zone_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Kept as a SharedSQLiteStatement so the compiled DELETE is reused between calls instead of
    // being compiled each time.
    this.deleteOutdatedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM layout_history WHERE date < ?";
        return _query;
      }
    };
  }

  /**
   * Reads in two passes over one cursor. The first pass collects header ids, then their products
   * are loaded in bulk, and the second pass builds one cache entity per header row with its
   * product list attached.
   */
  @Override
  public List<LayoutHistoryCacheEntity> getAll() {
    final String _sql = "SELECT * FROM layout_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory_id");
      final int _cursorIndexOfShelfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "shelf_space_id");
      final int _cursorIndexOfPromoShelfSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_shelf_space_ids");
      final int _cursorIndexOfScannedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "scanned_ids");
      // Maps each header id to its own product list. The relation fetch fills these same list
      // objects in place.
      final LongSparseArray<ArrayList<LayoutHistoryProductEntity>> _collectionProducts = new LongSparseArray<ArrayList<LayoutHistoryProductEntity>>();
      // First pass: registers an empty list for every id, so a header with no products still ends
      // up with an empty list rather than none.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<LayoutHistoryProductEntity> _tmpProductsCollection = _collectionProducts.get(_tmpKey);
        if (_tmpProductsCollection == null) {
          _tmpProductsCollection = new ArrayList<LayoutHistoryProductEntity>();
          _collectionProducts.put(_tmpKey, _tmpProductsCollection);
        }
      }
      // Rewinds to before the first row so the second moveToNext loop starts again from row one.
      _cursor.moveToPosition(-1);
      // Must run before the second pass, because the entities built there take their product lists
      // from this map.
      __fetchRelationshiplayoutHistoryProductsAsLayoutHistoryProductEntity(_collectionProducts);
      // The result is sized to the row count, because each header row becomes exactly one entity.
      final List<LayoutHistoryCacheEntity> _result = new ArrayList<LayoutHistoryCacheEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LayoutHistoryCacheEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        final Date _tmpDate;
        // A NULL date column becomes a null Long here and is passed to millisToDate as null.
        _tmpDate = converters.millisToDate(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubcategoryId);
        }
        final List<String> _tmpSubcategoryIds;
        // Each JSON-style column is passed to parseStringList as raw text or as null. Its handling
        // of null is up to the converter.
        _tmpSubcategoryIds = converters.parseStringList(_tmp_1);
        final String _tmpShelfSpaceId;
        if (_cursor.isNull(_cursorIndexOfShelfSpaceId)) {
          _tmpShelfSpaceId = null;
        } else {
          _tmpShelfSpaceId = _cursor.getString(_cursorIndexOfShelfSpaceId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPromoShelfSpaceIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPromoShelfSpaceIds);
        }
        final List<String> _tmpPromoShelfSpaceIds;
        _tmpPromoShelfSpaceIds = converters.parseStringList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfScannedIds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfScannedIds);
        }
        final List<String> _tmpScannedIds;
        _tmpScannedIds = converters.parseStringList(_tmp_3);
        final ArrayList<LayoutHistoryProductEntity> _tmpProductsCollection_1;
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        // The id was registered in the first pass, so the lookup finds a list. The fallback to a
        // new empty list only guards against a missing key.
        _tmpProductsCollection_1 = _collectionProducts.get(_tmpKey_1);
        final ArrayList<LayoutHistoryProductEntity> _tmpProducts;
        if (_tmpProductsCollection_1 != null) {
          _tmpProducts = _tmpProductsCollection_1;
        } else {
          _tmpProducts = new ArrayList<LayoutHistoryProductEntity>();
        }
        _item = new LayoutHistoryCacheEntity(_tmpId,_tmpDate,_tmpSubcategoryIds,_tmpShelfSpaceId,_tmpPromoShelfSpaceIds,_tmpScannedIds,_tmpProducts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the layout_history row count, and emits it again after each change Room reports on that
   * table.
   */
  @Override
  public Observable<Integer> observeCount() {
    final String _sql = "SELECT COUNT(*) FROM layout_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the Callable whenever layout_history is invalidated. The acquired query
    // object stays alive for the lifetime of the observable.
    return RxRoom.createObservable(database, new String[] {"layout_history"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even on an empty table, so this gives 0 there. The null
          // branches only cover a result with no row or a NULL value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage-collected, because every
      // re-run of the query needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces one header inside its own transaction and returns the rowid that SQLite
   * reports for the written row.
   */
  @Override
  public long insert(final LayoutHistoryEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      final long _result = layoutHistoryInsertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the whole product list in one transaction, so a failure partway through leaves none of
   * the products stored.
   */
  @Override
  public void insertProducts(final List<LayoutHistoryProductEntity> products) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      layoutHistoryProductInsertAdapter.insert(products);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the superclass logic inside one transaction. An exception from it skips
   * setTransactionSuccessful, so endTransaction rolls back everything it wrote, header and
   * products together.
   */
  @Override
  public void insertWithProducts(final LayoutHistoryEntity entity,
      final List<LayoutHistoryProductEntity> products) {
    database.beginTransaction();
    try {
      super.insertWithProducts(entity, products);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes every header whose stored date is earlier than the given date.
   */
  @Override
  public void deleteBefore(final Date expiredDate) {
    database.assertNotSuspendingTransaction();
    // Takes the shared statement. It is handed back in the finally block after the transaction
    // ends.
    final SupportSQLiteStatement _stmt = deleteOutdatedStatement.acquire();
    final Long _tmp;
    _tmp = converters.dateToMillis(expiredDate);
    // A null cutoff binds NULL, and date < NULL is never true in SQL, so nothing is deleted.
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
      deleteOutdatedStatement.release(_stmt);
    }
  }

  /**
   * Fills the lists in the map with the product rows whose history_id matches the map's keys,
   * querying in chunks when the map is large.
   */
  private void __fetchRelationshiplayoutHistoryProductsAsLayoutHistoryProductEntity(
      final LongSparseArray<ArrayList<LayoutHistoryProductEntity>> _map) {
    // With no keys there is nothing to fetch, and an empty IN () list is avoided.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, with Room's limit of 999, a map of 2,100 keys is fetched as chunks of 999,
      // 999 and 102.
      LongSparseArray<ArrayList<LayoutHistoryProductEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<LayoutHistoryProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as the caller's map, so filling a chunk fills the
        // caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplayoutHistoryProductsAsLayoutHistoryProductEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LayoutHistoryProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk, which the in-loop check only triggers for full chunks.
      if (_tmpIndex > 0) {
        __fetchRelationshiplayoutHistoryProductsAsLayoutHistoryProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`history_id`,`product_id`,`name`,`image_url`,`type`,`prices_price`,`prices_bonus`,`prices_discount`,`prices_discount_price`,`prices_present`,`prices_relative`,`availability_shop`,`availability_other_shops`,`availability_distribution_center`,`marker_credit_mark_id`,`marker_rma_id`,`marker_rma_name`,`brand_zone_id`,`brand_zone_name` FROM `layout_history_products` WHERE `history_id` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, so the number of bound parameters equals the map size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key in map order, starting at parameter index 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // If the history_id column is absent there is no way to group rows, so the lists are left
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "history_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indices follow the order of the explicit SELECT column list above, so no lookup by
      // name is needed.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfHistoryId = 1;
      final int _cursorIndexOfProductId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfImageUrl = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfPrice = 6;
      final int _cursorIndexOfBonus = 7;
      final int _cursorIndexOfDiscount = 8;
      final int _cursorIndexOfDiscountPrice = 9;
      final int _cursorIndexOfPresent = 10;
      final int _cursorIndexOfRelative = 11;
      final int _cursorIndexOfShop = 12;
      final int _cursorIndexOfOtherShops = 13;
      final int _cursorIndexOfDistributionCenter = 14;
      final int _cursorIndexOfCreditMarkId = 15;
      final int _cursorIndexOfId_1 = 16;
      final int _cursorIndexOfName_1 = 17;
      final int _cursorIndexOfId_2 = 18;
      final int _cursorIndexOfName_2 = 19;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose history_id is a requested key are kept. Any other row is skipped.
        final ArrayList<LayoutHistoryProductEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LayoutHistoryProductEntity _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpHistoryId;
          _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
          final String _tmpProductId;
          if (_cursor.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
          }
          final RenroTixType _tmpType;
          _tmpType = converters.parseRenroTixType(_tmp_2);
          final LayoutHistoryProductEntity.Price _tmpPrices;
          final float _tmpPrice;
          // Price and Availability are always constructed from their columns, even when those
          // columns are NULL.
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
          final float _tmpBonus;
          _tmpBonus = _cursor.getFloat(_cursorIndexOfBonus);
          final float _tmpDiscount;
          _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
          final float _tmpDiscountPrice;
          _tmpDiscountPrice = _cursor.getFloat(_cursorIndexOfDiscountPrice);
          final float _tmpPresent;
          _tmpPresent = _cursor.getFloat(_cursorIndexOfPresent);
          final boolean _tmpRelative;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfRelative);
          _tmpRelative = _tmp_3 != 0;
          _tmpPrices = new LayoutHistoryProductEntity.Price(_tmpPrice,_tmpBonus,_tmpDiscount,_tmpDiscountPrice,_tmpPresent,_tmpRelative);
          final LayoutHistoryProductEntity.Availability _tmpAvailability;
          final int _tmpShop;
          _tmpShop = _cursor.getInt(_cursorIndexOfShop);
          final int _tmpOtherShops;
          _tmpOtherShops = _cursor.getInt(_cursorIndexOfOtherShops);
          final int _tmpDistributionCenter;
          _tmpDistributionCenter = _cursor.getInt(_cursorIndexOfDistributionCenter);
          _tmpAvailability = new LayoutHistoryProductEntity.Availability(_tmpShop,_tmpOtherShops,_tmpDistributionCenter);
          final LayoutHistoryProductEntity.Marker _tmpMarker;
          final Integer _tmpCreditMarkId;
          if (_cursor.isNull(_cursorIndexOfCreditMarkId)) {
            _tmpCreditMarkId = null;
          } else {
            _tmpCreditMarkId = _cursor.getInt(_cursorIndexOfCreditMarkId);
          }
          final LayoutHistoryProductEntity.Marker.Rma _tmpRma;
          // An Rma is created only if its id or its name is non-NULL. When both are NULL it stays
          // null.
          if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName_1)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            }
            _tmpRma = new LayoutHistoryProductEntity.Marker.Rma(_tmpId_1,_tmpName_1);
          } else {
            _tmpRma = null;
          }
          // A Marker is always created, even when its credit mark id and Rma are both null.
          _tmpMarker = new LayoutHistoryProductEntity.Marker(_tmpCreditMarkId,_tmpRma);
          final LayoutHistoryProductEntity.BrandZone _tmpBrandZone;
          if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2))) {
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
            }
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfName_2)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
            }
            _tmpBrandZone = new LayoutHistoryProductEntity.BrandZone(_tmpId_2,_tmpName_2);
          } else {
            _tmpBrandZone = null;
          }
          // The product is appended to its header's list in cursor order.
          _item_1 = new LayoutHistoryProductEntity(_tmpId,_tmpHistoryId,_tmpProductId,_tmpName,_tmpImageUrl,_tmpType,_tmpPrices,_tmpAvailability,_tmpMarker,_tmpBrandZone);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns no extra type converter classes for Room to supply.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
