/*
 * Implements the comparison queries by hand over a RoomDatabase. Every write goes through execute,
 * which binds arguments by type and runs one statement in its own transaction. Every observe
 * method wraps a cursor read in LiveData from the invalidation tracker on the comparisons table,
 * so writes to that table make the tracker re-run the queries of active observers. A row's
 * specifications are stored as JSON text through the TypeConverters instance.
 */
package app.clientdb;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.TypeConverters;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import ua.lanlefen.domain.models.entity.CategoryComparisonEntity;
import ua.lanlefen.domain.models.entity.ComparisonEntity;
import ua.lanlefen.domain.models.entity.ProductComparisonEntity;

public final class ComparisonDaoImpl extends ComparisonDao {
  /**
   * The one table every observer here watches; the invalidation tracker re-runs a query when this
   * table changes.
   */
  private static final String[] TABLES = {"comparisons"};

  private final RoomDatabase __db;

  private final TypeConverters __converters = new TypeConverters();

  public ComparisonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(ComparisonEntity comparison) {
    ProductComparisonEntity product = comparison.getProduct();
    // A null conversion is stored as "[]" so the column gets JSON array text instead of NULL;
    // readEntities turns a null parse back into an empty list.
    String specifications = __converters.specificationsToJson(product.getSpecifications());
    // INSERT OR REPLACE: a row that conflicts with a stored one on a unique key replaces it, so
    // adding a product again rewrites its whole row, category and specifications included.
    execute("INSERT OR REPLACE INTO `comparisons` (`id`,`user_login`,`category_id`,`category_name`,`product_id`,"
        + "`product_name`,`product_brand`,`product_image_url`,`product_price`,`product_specifications`) "
        + "VALUES (?,?,?,?,?,?,?,?,?,?)",
        comparison.getId(), comparison.getUserLogin(), comparison.getCategory().getId(), comparison.getCategory().getName(),
        product.getId(), product.getName(), product.getBrand(), product.getImageUrl(), product.getPrice(),
        specifications == null ? "[]" : specifications);
  }

  @Override
  public LiveData<List<ComparisonEntity>> observeAll(String userLogin) {
    return observe(() -> readEntities("SELECT * FROM `comparisons` WHERE `user_login` = ?", userLogin));
  }

  @Override
  public LiveData<List<ComparisonEntity>> observeCategory(String userLogin, String categoryId) {
    return observe(() -> readEntities(
        "SELECT * FROM `comparisons` WHERE `user_login` = ? AND `category_id` = ?", userLogin, categoryId));
  }

  @Override
  public LiveData<Integer> observeCount(String userLogin) {
    return observe(() -> {
      // COUNT(*) yields one row even when the login has no comparisons, so the 0 fallback only
      // covers an empty cursor.
      try (Cursor cursor = __db.query("SELECT COUNT(*) FROM `comparisons` WHERE `user_login` = ?", new Object[] {userLogin})) {
        return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      }
    });
  }

  @Override
  public LiveData<List<String>> observeCategoryIds(String userLogin) {
    return observe(() -> {
      try (Cursor cursor = __db.query(
          "SELECT DISTINCT `category_id` FROM `comparisons` WHERE `user_login` = ?", new Object[] {userLogin})) {
        // DISTINCT gives each category id once, however many products of that category the login
        // has compared.
        List<String> ids = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          ids.add(cursor.getString(0));
        }
        return ids;
      }
    });
  }

  @Override
  public LiveData<Boolean> observeContains(String userLogin, String productId) {
    return observe(() -> {
      try (Cursor cursor = __db.query(
          "SELECT COUNT(*) FROM `comparisons` WHERE `user_login` = ? AND `product_id` = ?", new Object[] {userLogin, productId})) {
        // True once at least one row of this login has the product id; no such row gives a count
        // of 0 and so false.
        return cursor.moveToFirst() && cursor.getInt(0) > 0;
      }
    });
  }

  @Override
  public void updateProduct(String userLogin, String productId, String name, String imageUrl, Float price) {
    // Touches only the display fields of every row with this login and product id, leaving
    // category and specifications as stored; when no row matches, nothing changes.
    execute("UPDATE `comparisons` SET `product_name` = ?, `product_image_url` = ?, `product_price` = ? "
        + "WHERE `user_login` = ? AND `product_id` = ?", name, imageUrl, price, userLogin, productId);
  }

  @Override
  public void deleteAll(String userLogin) {
    execute("DELETE FROM `comparisons` WHERE `user_login` = ?", userLogin);
  }

  @Override
  public void deleteCategory(String userLogin, String categoryId) {
    execute("DELETE FROM `comparisons` WHERE `user_login` = ? AND `category_id` = ?", userLogin, categoryId);
  }

  @Override
  public void deleteProduct(String userLogin, String productId) {
    execute("DELETE FROM `comparisons` WHERE `user_login` = ? AND `product_id` = ?", userLogin, productId);
  }

  private <T> LiveData<T> observe(Callable<T> query) {
    // false: the query doesn't run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(TABLES, false, query);
  }

  private void execute(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = __db.compileStatement(sql);
    // SQLite parameters are 1-based, so argument i binds to index i + 1; for deleteCategory the
    // login goes to 1 and the category id to 2.
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        statement.bindNull(i + 1);
      } else if (arg instanceof Float) {
        statement.bindDouble(i + 1, (Float) arg);
      } else {
        statement.bindString(i + 1, arg.toString());
      }
    }
    // Without setTransactionSuccessful, endTransaction in the finally rolls back, so an update
    // that throws leaves the table as it was.
    __db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is closed after the transaction ends, whether or not the update succeeded.
      try {
        statement.close();
      } catch (IOException ignored) {
        // Nothing further to release.
      }
    }
  }

  private List<ComparisonEntity> readEntities(String sql, Object... args) {
    try (Cursor cursor = __db.query(sql, args)) {
      List<ComparisonEntity> entities = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Column indexes are looked up for each row; getColumnIndexOrThrow fails at once if a
        // column is missing from the result.
        int price = cursor.getColumnIndexOrThrow("product_price");
        int imageUrl = cursor.getColumnIndexOrThrow("product_image_url");
        List<ua.lanlefen.domain.models.network.Specification> specifications =
            __converters.parseSpecifications(cursor.getString(cursor.getColumnIndexOrThrow("product_specifications")));
        // Image URL and price keep SQL NULL as null, and specifications fall back to an empty list
        // when parsing gives null.
        entities.add(new ComparisonEntity(
            cursor.getString(cursor.getColumnIndexOrThrow("id")),
            cursor.getString(cursor.getColumnIndexOrThrow("user_login")),
            new CategoryComparisonEntity(
                cursor.getString(cursor.getColumnIndexOrThrow("category_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("category_name"))),
            new ProductComparisonEntity(
                cursor.getString(cursor.getColumnIndexOrThrow("product_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("product_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("product_brand")),
                cursor.isNull(imageUrl) ? null : cursor.getString(imageUrl),
                cursor.isNull(price) ? null : cursor.getFloat(price),
                specifications == null ? Collections.emptyList() : specifications)));
      }
      return entities;
    }
  }
}
