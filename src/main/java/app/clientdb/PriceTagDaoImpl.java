/*
 * Backs the price tag repository with hand-written SQL on price_tags, returning RxJava types, so
 * the database is touched only on subscription. Each write is a Completable from inTransaction,
 * which runs the work in one transaction that rolls back on an exception; execute compiles, binds
 * and runs a single statement that way. The two Flowables come from RxRoom and query again
 * whenever price_tags changes, while each Single queries once per subscription. read maps a row to
 * an entity, making price and bonuses null groups when their first column is NULL.
 */
package app.clientdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TypeConverters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ua.lanlefen.domain.models.entity.PriceTagEntity;

/**
 * The queries of app.repository2.PriceTagRepository over price_tags, in the shape of the other DAOs.
 */
public final class PriceTagDaoImpl extends PriceTagDao {
  /**
   * Table the Flowables watch; a change to it makes them query again.
   */
  private static final String[] TABLES = {"price_tags"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PriceTagEntity> __insertionAdapterOfPriceTagEntity;

  private final EntityDeletionOrUpdateAdapter<PriceTagEntity> __deletionAdapterOfPriceTagEntity;

  private final TypeConverters __converters = new TypeConverters();

  public PriceTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a tag that conflicts with a stored row on a unique key overwrites it, so
    // savePriceTag also serves as an update.
    this.__insertionAdapterOfPriceTagEntity = new EntityInsertionAdapter<PriceTagEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `price_tags` (`id`,`product_id`,`name`,`remain_in_shop`,`image_url`,`date_added`,`date_printed`,`price_ordinary`,`price_discount`,`bonuses_bonus`,`bonuses_gift`,`bonuses_discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTagEntity value) {
        final PriceTagEntity.Price _price = value.getPrice();
        final PriceTagEntity.Bonuses _bonuses = value.getBonuses();
        // Dates bind as milliseconds from the converter; a null price or bonuses group binds NULL
        // into every column of that group, which read turns back into a null group.
        SimpleSQLiteQuery.bind(stmt, new Object[] {value.getId(), value.getProductId(), value.getName(),
            value.getRemainInShop(), value.getImageUrl(), __converters.dateToMillis(value.getDateAdded()),
            __converters.dateToMillis(value.getDatePrinted()),
            _price == null ? null : _price.getOrdinary(), _price == null ? null : _price.getDiscount(),
            _bonuses == null ? null : _bonuses.getBonus(), _bonuses == null ? null : _bonuses.getGift(),
            _bonuses == null ? null : _bonuses.getDiscount()});
      }
    };
    // Deletes by id alone; the entity's other fields play no part.
    this.__deletionAdapterOfPriceTagEntity = new EntityDeletionOrUpdateAdapter<PriceTagEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `price_tags` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTagEntity value) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {value.getId()});
      }
    };
  }

  @Override
  public Completable savePriceTag(final PriceTagEntity entity) {
    // A single tag goes through the same batch insert and its transaction.
    return insertAll(Collections.singletonList(entity));
  }

  @Override
  public Completable insertAll(final List<PriceTagEntity> entities) {
    // All entities insert in one transaction, so a failure midway keeps none of them.
    return inTransaction(() -> __insertionAdapterOfPriceTagEntity.insert(entities));
  }

  @Override
  public Flowable<List<PriceTagEntity>> observePriceTags() {
    return RxRoom.createFlowable(__db, TABLES, () -> {
      // Ordered by id descending, so the highest id is emitted first.
      try (Cursor _cursor = __db.query(new SimpleSQLiteQuery("SELECT * FROM price_tags ORDER BY id DESC"))) {
        final List<PriceTagEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(read(_cursor));
        }
        return _result;
      }
    });
  }

  @Override
  public Single<Boolean> exists(final String id) {
    // EXISTS yields one row holding 1 or 0, which queryBoolean reads as true or false.
    return Single.fromCallable(() -> queryBoolean("SELECT EXISTS(SELECT * FROM price_tags WHERE id = ?)", id));
  }

  @Override
  public Completable clearPriceTags() {
    return execute("DELETE FROM price_tags");
  }

  @Override
  public Completable deletePriceTag(final PriceTagEntity entity) {
    // handle binds the id and runs the delete; an id with no row deletes nothing and is no error.
    return inTransaction(() -> __deletionAdapterOfPriceTagEntity.handle(entity));
  }

  @Override
  public Completable deleteByIds(final List<String> ids) {
    // One placeholder per id, so three ids give "IN (?,?,?)", and the ids bind to them in list
    // order.
    return execute("DELETE FROM price_tags WHERE id IN (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")",
        ids.toArray());
  }

  @Override
  public Completable deleteById(final String id) {
    return execute("DELETE FROM price_tags WHERE id = ?", id);
  }

  @Override
  public Completable invalidate(final Date startOfDay) {
    // Compared in epoch milliseconds as stored, so passing a start of day keeps only tags added
    // from that moment on.
    return execute("DELETE FROM price_tags WHERE date_added < ?", __converters.dateToMillis(startOfDay));
  }

  @Override
  public Completable deletePriceTagByProduct(final String productId) {
    return execute("DELETE FROM price_tags WHERE product_id = ?", productId);
  }

  @Override
  public Single<Boolean> isPriceTagSaved(final String productId) {
    // The same EXISTS check as exists, matched on product id, so any tag of the product makes it
    // true.
    return Single.fromCallable(() -> queryBoolean("SELECT EXISTS(SELECT * FROM price_tags WHERE product_id = ?)", productId));
  }

  @Override
  public Flowable<Boolean> observeIsEmpty() {
    // NOT EXISTS gives 1 for an empty table, and the Flowable emits again after each change to
    // price_tags.
    return RxRoom.createFlowable(__db, TABLES, () -> queryBoolean("SELECT NOT EXISTS(SELECT * FROM price_tags)"));
  }

  private Completable execute(final String sql, final Object... args) {
    return inTransaction(() -> {
      // A new statement is compiled per call and closed in finally, even when the update throws.
      final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
      try {
        // SimpleSQLiteQuery.bind picks the bind type from each argument (number, string or null)
        // at 1-based positions.
        SimpleSQLiteQuery.bind(_stmt, args);
        _stmt.executeUpdateDelete();
      } finally {
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
      }
    });
  }

  private Completable inTransaction(final Runnable work) {
    return Completable.fromAction(() -> {
      // Work that throws skips setTransactionSuccessful, so endTransaction rolls it back and the
      // Completable ends with that error.
      __db.beginTransaction();
      try {
        work.run();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    });
  }

  private boolean queryBoolean(final String sql, final Object... args) {
    try (Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql, args))) {
      // An empty cursor reads as false; any non-zero first column reads as true.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    }
  }

  private PriceTagEntity read(final Cursor c) {
    // Price and bonuses exist only when their first column, price_ordinary or bonuses_bonus, is
    // non-null; the remaining columns of each group are then read without their own null check.
    final int _price = c.getColumnIndexOrThrow("price_ordinary");
    final int _bonus = c.getColumnIndexOrThrow("bonuses_bonus");
    final int _printed = c.getColumnIndexOrThrow("date_printed");
    // date_added is read as non-null milliseconds, while date_printed becomes null when its column
    // is NULL.
    return new PriceTagEntity(c.getLong(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("product_id")), c.getString(c.getColumnIndexOrThrow("name")),
        c.getInt(c.getColumnIndexOrThrow("remain_in_shop")), c.getString(c.getColumnIndexOrThrow("image_url")),
        new Date(c.getLong(c.getColumnIndexOrThrow("date_added"))), c.isNull(_printed) ? null : new Date(c.getLong(_printed)),
        c.isNull(_price) ? null : new PriceTagEntity.Price(c.getFloat(_price), c.getFloat(c.getColumnIndexOrThrow("price_discount"))),
        c.isNull(_bonus) ? null : new PriceTagEntity.Bonuses(c.getFloat(_bonus), c.getFloat(c.getColumnIndexOrThrow("bonuses_gift")),
            c.getFloat(c.getColumnIndexOrThrow("bonuses_discount"))));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
