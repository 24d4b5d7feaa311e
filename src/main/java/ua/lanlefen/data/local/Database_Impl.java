/*
 * Defines the concrete SQLite store behind the abstract Database, using Room's open-helper
 * machinery over nine tables. createOpenHelper hands RoomOpenHelper a delegate that creates,
 * drops, validates and opens the schema at version 18, while createInvalidationTracker registers
 * the same nine tables so that observers learn of writes. Eight DAO accessors each build their
 * implementation lazily, once per database instance, passing this database to it. clearAllTables
 * empties every table in one transaction and then compacts the file. The remaining overrides
 * report no auto-migrations and, for each DAO interface, the type-converter classes its
 * implementation asks for.
 */
package ua.lanlefen.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.clientdb.ClientDao;
import app.clientdb.ClientDaoImpl;
import app.clientdb.ComparisonDao;
import app.clientdb.ComparisonDaoImpl;
import app.clientdb.RaldaRiaHistoryDao;
import app.clientdb.RaldaRiaHistoryDaoImpl;
import app.clientdb.LayoutHistoryDao;
import app.clientdb.LayoutHistoryDaoImpl;
import app.clientdb.NotificationDao;
import app.clientdb.NotificationDaoImpl;
import app.clientdb.PriceTagDao;
import app.clientdb.PriceTagDaoImpl;
import app.clientdb.SearchQueryDao;
import app.clientdb.SearchQueryDaoBase;
import app.clientdb.UserClientDaoBase2;
import app.clientdb.UserClientDaoImpl;

/**
 * Holds one cached DAO per interface and supplies Room with schema creation, validation and
 * invalidation data; the table list appears in four places here (clearAllTables, the invalidation
 * tracker, createAllTables/dropAllTables and onValidateSchema), and all four must stay in step
 * when a table is added or renamed.
 */
public final class Database_Impl extends Database {
  /**
   * The DAO caches are volatile so that a thread reading a non-null reference outside the lock
   * also sees a fully constructed object; each stays null until its accessor is first called. This
   * one is declared as SearchQueryDaoBase but is filled with a SearchQueryDao.
   */
  private volatile SearchQueryDaoBase searchQueryDao;

  private volatile ComparisonDao comparisonDao;

  private volatile ClientDao clientDao;

  private volatile UserClientDaoBase2 userClientDao;

  private volatile NotificationDao notificationDao;

  private volatile PriceTagDao priceTagDao;

  private volatile LayoutHistoryDao layoutHistoryDao;

  /**
   * Serves the table named internet_order_history, not a table named after the field; see the last
   * block of onValidateSchema.
   */
  private volatile RaldaRiaHistoryDao raldaRiaHistoryDao;

  @Override
  public ClientDao clientDao() {
    // Fast path: after the first call, the volatile read returns the cached instance without
    // taking the lock.
    if (clientDao != null) {
      return clientDao;
    } else {
      // Locks on the database itself, so all eight accessors share one monitor and a first call to
      // any of them briefly blocks first calls to the others.
      synchronized(this) {
        // Re-checks under the lock, because two threads can both see null above; without this
        // second test each would build its own DAO and one caller would keep a copy that is later
        // overwritten.
        if(clientDao == null) {
          // The DAO receives this database and so runs its queries through the same open helper
          // and invalidation tracker.
          clientDao = new ClientDaoImpl(this);
        }
        return clientDao;
      }
    }
  }

  @Override
  public ComparisonDao comparisonDao() {
    if (comparisonDao != null) {
      return comparisonDao;
    } else {
      synchronized(this) {
        if(comparisonDao == null) {
          comparisonDao = new ComparisonDaoImpl(this);
        }
        return comparisonDao;
      }
    }
  }

  @Override
  public RaldaRiaHistoryDao raldaRiaHistoryDao() {
    if (raldaRiaHistoryDao != null) {
      return raldaRiaHistoryDao;
    } else {
      synchronized(this) {
        if(raldaRiaHistoryDao == null) {
          raldaRiaHistoryDao = new RaldaRiaHistoryDaoImpl(this);
        }
        return raldaRiaHistoryDao;
      }
    }
  }

  @Override
  public LayoutHistoryDao layoutHistoryDao() {
    if (layoutHistoryDao != null) {
      return layoutHistoryDao;
    } else {
      synchronized(this) {
        if(layoutHistoryDao == null) {
          layoutHistoryDao = new LayoutHistoryDaoImpl(this);
        }
        return layoutHistoryDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public PriceTagDao priceTagDao() {
    if (priceTagDao != null) {
      return priceTagDao;
    } else {
      synchronized(this) {
        if(priceTagDao == null) {
          priceTagDao = new PriceTagDaoImpl(this);
        }
        return priceTagDao;
      }
    }
  }

  @Override
  public SearchQueryDaoBase searchQueryDao() {
    if (searchQueryDao != null) {
      return searchQueryDao;
    } else {
      synchronized(this) {
        if(searchQueryDao == null) {
          // The interface type returned here is SearchQueryDaoBase, while the object built is
          // SearchQueryDao; getRequiredTypeConverters keys its entry by the same base type.
          searchQueryDao = new SearchQueryDao(this);
        }
        return searchQueryDao;
      }
    }
  }

  @Override
  public UserClientDaoBase2 userClientDao() {
    if (userClientDao != null) {
      return userClientDao;
    } else {
      synchronized(this) {
        if(userClientDao == null) {
          userClientDao = new UserClientDaoImpl(this);
        }
        return userClientDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, the checkpoint and the VACUUM
    // below all block on disk I/O.
    super.assertNotMainThread();
    // Taken before the transaction starts, so the finally block can still run the checkpoint and
    // VACUUM on the same connection after endTransaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so either every table is emptied or, on any
      // failure, none is, since setTransactionSuccessful is then skipped and endTransaction rolls
      // back.
      super.beginTransaction();
      // Postpones foreign-key checks until commit, so the delete order does not matter: for
      // example clients is emptied before user_clients and layout_history before
      // layout_history_products, and by commit time no child row is left to point at a missing
      // parent.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting clients already cascades to user_clients through that table's ON DELETE CASCADE
      // key; the explicit DELETE that follows removes anything else left there.
      _db.execSQL("DELETE FROM `clients`");
      _db.execSQL("DELETE FROM `user_clients`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `comparisons`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `price_tags`");
      _db.execSQL("DELETE FROM `layout_history`");
      _db.execSQL("DELETE FROM `layout_history_products`");
      _db.execSQL("DELETE FROM `internet_order_history`");
      // Only reached when every DELETE succeeded; an exception skips it and propagates after the
      // finally block.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran; the lines after
      // it run in both cases.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file
      // before it is compacted; the returned cursor is closed at once because only the side effect
      // is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the connection is still
      // within an outer transaction opened by the caller.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is the shadow table of a full-text table, and no views are
    // declared, so every observed name below is a plain table.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The nine table names that queries and observers may track; a write to any of them marks that
    // table changed. A table missing from this list would never notify observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "clients","user_clients","search_history","comparisons","notifications","price_tags","layout_history","layout_history_products","internet_order_history");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 18 is the schema version. The two strings passed after the delegate are the
    // identity hash, which createAllTables writes to room_master_table and RoomOpenHelper compares
    // on open, and a second legacy hash; they must change together with any schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Client rows are keyed by their text id; only phone_number and create_date are required,
        // and the card balances are REAL values that may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `create_date` INTEGER NOT NULL, `birth_date` INTEGER, `email` TEXT, `name_first` TEXT, `name_last` TEXT, `name_middle` TEXT, `card_number` TEXT, `card_total_balance` REAL, `card_available_balance` REAL, `card_reserved_balance` REAL, `identification_number` TEXT, `identification_validationType` TEXT, PRIMARY KEY(`id`))");
        // One row per (client_id, user_login) pair. Updating or deleting a clients.id cascades to
        // its rows here, which only takes effect because onOpen turns foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_clients` (`client_id` TEXT NOT NULL, `user_login` TEXT NOT NULL, `is_favorites` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `user_login`), FOREIGN KEY(`client_id`) REFERENCES `clients`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The primary key is the query text alone, so one query string has a single row here
        // whatever the user_login value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `user_login` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `comparisons` (`id` TEXT NOT NULL, `user_login` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `product_id` TEXT NOT NULL, `product_name` TEXT NOT NULL, `product_brand` TEXT NOT NULL, `product_image_url` TEXT, `product_price` REAL, `product_specifications` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are never reused after
        // deletes; because the column lacks NOT NULL, validation expects notNull false for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `image_url` TEXT, `date_received` INTEGER NOT NULL, `is_new` INTEGER NOT NULL)");
        // A bare INTEGER primary key without NOT NULL: a NULL id on insert receives a new rowid
        // from SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `price_tags` (`id` INTEGER, `product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `remain_in_shop` INTEGER NOT NULL, `image_url` TEXT, `date_added` INTEGER NOT NULL, `date_printed` INTEGER, `price_ordinary` REAL, `price_discount` REAL, `bonuses_bonus` REAL, `bonuses_gift` REAL, `bonuses_discount` REAL, PRIMARY KEY(`id`))");
        // Unlike the notifications and products tables, this id is NOT NULL without AUTOINCREMENT,
        // so each row needs an id from the caller.
        db.execSQL("CREATE TABLE IF NOT EXISTS `layout_history` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `subcategory_id` TEXT, `shelf_space_id` TEXT, `promo_shelf_space_ids` TEXT, `scanned_ids` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Each product row belongs to one layout_history row: deleting the history row deletes its
        // products, while the NO ACTION update rule means a history id that products still
        // reference cannot be changed out from under them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `layout_history_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `history_id` INTEGER NOT NULL, `product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `prices_price` REAL NOT NULL, `prices_bonus` REAL NOT NULL, `prices_discount` REAL NOT NULL, `prices_discount_price` REAL NOT NULL, `prices_present` REAL NOT NULL, `prices_relative` INTEGER NOT NULL, `availability_shop` INTEGER NOT NULL, `availability_other_shops` INTEGER NOT NULL, `availability_distribution_center` INTEGER NOT NULL, `marker_credit_mark_id` INTEGER, `marker_rma_id` TEXT, `marker_rma_name` TEXT, `brand_zone_id` TEXT, `brand_zone_name` TEXT, FOREIGN KEY(`history_id`) REFERENCES `layout_history`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `internet_order_history` (`value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`value`))");
        // Room's bookkeeping table stores the identity hash that later opens compare against the
        // expected one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps exactly one identity row, even if this runs
        // against an existing table.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bb3a7dbd494b4c0204e47859b99b868')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used on destructive migration: every table is dropped so createAllTables can rebuild
        // them empty.
        db.execSQL("DROP TABLE IF EXISTS `clients`");
        db.execSQL("DROP TABLE IF EXISTS `user_clients`");
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `comparisons`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `price_tags`");
        db.execSQL("DROP TABLE IF EXISTS `layout_history`");
        db.execSQL("DROP TABLE IF EXISTS `layout_history_products`");
        db.execSQL("DROP TABLE IF EXISTS `internet_order_history`");
        // Registered callbacks are told of the destructive migration only after all tables are
        // gone; a null callback list simply skips the loop.
        if (Database_Impl.this.mCallbacks != null) {
          final int _size = Database_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Database_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs once, when the database file is first created; callbacks are invoked in list order.
        if (Database_Impl.this.mCallbacks != null) {
          final int _size = Database_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Database_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection before anything else, so the tracker setup and the callbacks
        // below, and later DAO calls, all work on the same handle.
        Database_Impl.this.mDatabase = db;
        // SQLite keeps foreign keys off per connection by default; without this, the CASCADE rules
        // on user_clients and layout_history_products would not fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Installs the change tracking for the nine tables listed in createInvalidationTracker; it
        // must happen on open, because triggers and temporary tables belong to each connection.
        Database_Impl.this.internalInitInvalidationTracker(db);
        if (Database_Impl.this.mCallbacks != null) {
          final int _size = Database_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Database_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs preparing before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes triggers left over for full-text sync; this schema declares no full-text tables,
        // so none are needed after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked the same way: build the expected columns, foreign keys and
        // indices, read the actual layout from the file, and stop at the first mismatch. The map
        // capacity, 14 here, equals the column count.
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value and origin. Here id is the sole key column, so its
        // position is 1.
        _columnsClients.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("birth_date", new TableInfo.Column("birth_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("name_first", new TableInfo.Column("name_first", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("name_last", new TableInfo.Column("name_last", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("name_middle", new TableInfo.Column("name_middle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("card_total_balance", new TableInfo.Column("card_total_balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("card_available_balance", new TableInfo.Column("card_available_balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("card_reserved_balance", new TableInfo.Column("card_reserved_balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("identification_number", new TableInfo.Column("identification_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("identification_validationType", new TableInfo.Column("identification_validationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices; an index added to
        // the actual table would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(0);
        // The name passed here must match the actual table name, because it also selects what
        // TableInfo.read inspects below.
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        // Reads the actual column, foreign-key and index layout for the table from the open
        // database.
        final TableInfo _existingClients = TableInfo.read(db, "clients");
        // Any difference in a column's type, nullability or key position fails the check; the
        // message names the table and entity class and prints both layouts to aid diagnosis.
        if (!_infoClients.equals(_existingClients)) {
          return new RoomOpenHelper.ValidationResult(false, "clients(ua.lanlefen.domain.models.entity.ClientEntity).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        final HashMap<String, TableInfo.Column> _columnsUserClients = new HashMap<String, TableInfo.Column>(4);
        // Composite key: client_id has position 1 and user_login position 2, mirroring PRIMARY
        // KEY(`client_id`, `user_login`) in createAllTables.
        _columnsUserClients.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserClients.put("user_login", new TableInfo.Column("user_login", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserClients.put("is_favorites", new TableInfo.Column("is_favorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserClients.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserClients = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns; both actions are CASCADE here.
        _foreignKeysUserClients.add(new TableInfo.ForeignKey("clients", "CASCADE", "CASCADE", Arrays.asList("client_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserClients = new TableInfo("user_clients", _columnsUserClients, _foreignKeysUserClients, _indicesUserClients);
        final TableInfo _existingUserClients = TableInfo.read(db, "user_clients");
        if (!_infoUserClients.equals(_existingUserClients)) {
          return new RoomOpenHelper.ValidationResult(false, "user_clients(ua.lanlefen.domain.models.entity.UserClientEntity).\n"
                  + " Expected:\n" + _infoUserClients + "\n"
                  + " Found:\n" + _existingUserClients);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("user_login", new TableInfo.Column("user_login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(ua.lanlefen.domain.models.entity.SearchQueryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsComparisons = new HashMap<String, TableInfo.Column>(10);
        _columnsComparisons.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("user_login", new TableInfo.Column("user_login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("product_brand", new TableInfo.Column("product_brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("product_image_url", new TableInfo.Column("product_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("product_price", new TableInfo.Column("product_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparisons.put("product_specifications", new TableInfo.Column("product_specifications", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComparisons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComparisons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComparisons = new TableInfo("comparisons", _columnsComparisons, _foreignKeysComparisons, _indicesComparisons);
        final TableInfo _existingComparisons = TableInfo.read(db, "comparisons");
        if (!_infoComparisons.equals(_existingComparisons)) {
          return new RoomOpenHelper.ValidationResult(false, "comparisons(ua.lanlefen.domain.models.entity.ComparisonEntity).\n"
                  + " Expected:\n" + _infoComparisons + "\n"
                  + " Found:\n" + _existingComparisons);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(6);
        // notNull is false for this key because the CREATE statement declares it INTEGER PRIMARY
        // KEY AUTOINCREMENT without NOT NULL; adding NOT NULL to only one of the two places would
        // fail validation.
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("date_received", new TableInfo.Column("date_received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(ua.lanlefen.domain.models.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsPriceTags = new HashMap<String, TableInfo.Column>(12);
        _columnsPriceTags.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("remain_in_shop", new TableInfo.Column("remain_in_shop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("date_printed", new TableInfo.Column("date_printed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("price_ordinary", new TableInfo.Column("price_ordinary", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("price_discount", new TableInfo.Column("price_discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("bonuses_bonus", new TableInfo.Column("bonuses_bonus", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("bonuses_gift", new TableInfo.Column("bonuses_gift", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTags.put("bonuses_discount", new TableInfo.Column("bonuses_discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceTags = new TableInfo("price_tags", _columnsPriceTags, _foreignKeysPriceTags, _indicesPriceTags);
        final TableInfo _existingPriceTags = TableInfo.read(db, "price_tags");
        if (!_infoPriceTags.equals(_existingPriceTags)) {
          return new RoomOpenHelper.ValidationResult(false, "price_tags(ua.lanlefen.domain.models.entity.PriceTagEntity).\n"
                  + " Expected:\n" + _infoPriceTags + "\n"
                  + " Found:\n" + _existingPriceTags);
        }
        final HashMap<String, TableInfo.Column> _columnsLayoutHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsLayoutHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistory.put("subcategory_id", new TableInfo.Column("subcategory_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistory.put("shelf_space_id", new TableInfo.Column("shelf_space_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistory.put("promo_shelf_space_ids", new TableInfo.Column("promo_shelf_space_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistory.put("scanned_ids", new TableInfo.Column("scanned_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayoutHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayoutHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayoutHistory = new TableInfo("layout_history", _columnsLayoutHistory, _foreignKeysLayoutHistory, _indicesLayoutHistory);
        final TableInfo _existingLayoutHistory = TableInfo.read(db, "layout_history");
        if (!_infoLayoutHistory.equals(_existingLayoutHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "layout_history(ua.lanlefen.domain.models.entity.LayoutHistoryEntity).\n"
                  + " Expected:\n" + _infoLayoutHistory + "\n"
                  + " Found:\n" + _existingLayoutHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsLayoutHistoryProducts = new HashMap<String, TableInfo.Column>(20);
        _columnsLayoutHistoryProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("history_id", new TableInfo.Column("history_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("prices_price", new TableInfo.Column("prices_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("prices_bonus", new TableInfo.Column("prices_bonus", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("prices_discount", new TableInfo.Column("prices_discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("prices_discount_price", new TableInfo.Column("prices_discount_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("prices_present", new TableInfo.Column("prices_present", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("prices_relative", new TableInfo.Column("prices_relative", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("availability_shop", new TableInfo.Column("availability_shop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("availability_other_shops", new TableInfo.Column("availability_other_shops", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("availability_distribution_center", new TableInfo.Column("availability_distribution_center", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("marker_credit_mark_id", new TableInfo.Column("marker_credit_mark_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("marker_rma_id", new TableInfo.Column("marker_rma_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("marker_rma_name", new TableInfo.Column("marker_rma_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("brand_zone_id", new TableInfo.Column("brand_zone_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutHistoryProducts.put("brand_zone_name", new TableInfo.Column("brand_zone_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayoutHistoryProducts = new HashSet<TableInfo.ForeignKey>(1);
        // ON DELETE comes first, so this reads delete CASCADE, update NO ACTION, which is the
        // reverse of the clause order in the CREATE statement yet describes the same key.
        _foreignKeysLayoutHistoryProducts.add(new TableInfo.ForeignKey("layout_history", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLayoutHistoryProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayoutHistoryProducts = new TableInfo("layout_history_products", _columnsLayoutHistoryProducts, _foreignKeysLayoutHistoryProducts, _indicesLayoutHistoryProducts);
        final TableInfo _existingLayoutHistoryProducts = TableInfo.read(db, "layout_history_products");
        if (!_infoLayoutHistoryProducts.equals(_existingLayoutHistoryProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "layout_history_products(ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity).\n"
                  + " Expected:\n" + _infoLayoutHistoryProducts + "\n"
                  + " Found:\n" + _existingLayoutHistoryProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsRaldaRiaHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsRaldaRiaHistory.put("value", new TableInfo.Column("value", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRaldaRiaHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRaldaRiaHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRaldaRiaHistory = new HashSet<TableInfo.Index>(0);
        // The expected layout is for internet_order_history; the value column is its only key, so
        // each value string appears at most once.
        final TableInfo _infoRaldaRiaHistory = new TableInfo("internet_order_history", _columnsRaldaRiaHistory, _foreignKeysRaldaRiaHistory, _indicesRaldaRiaHistory);
        final TableInfo _existingRaldaRiaHistory = TableInfo.read(db, "internet_order_history");
        if (!_infoRaldaRiaHistory.equals(_existingRaldaRiaHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "internet_order_history(ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity).\n"
                  + " Expected:\n" + _infoRaldaRiaHistory + "\n"
                  + " Found:\n" + _existingRaldaRiaHistory);
        }
        // Reached only when all nine tables matched; one mismatch returns earlier, so later tables
        // go unchecked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1bb3a7dbd494b4c0204e47859b99b868", "7832d4b545033c279e8571cca9944c30");
    // The helper opens the file under the configured database name and routes create, upgrade and
    // open events through the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so version changes rely on migrations given in the
    // configuration or on the destructive path.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration exists that would need a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports; these are
    // matched against the converters supplied in the configuration when the database is
    // initialised.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface type, SearchQueryDaoBase, matching the return type of
    // searchQueryDao rather than the concrete class.
    _typeConvertersMap.put(SearchQueryDaoBase.class, SearchQueryDao.getDependencies());
    _typeConvertersMap.put(ComparisonDao.class, ComparisonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClientDao.class, ClientDaoImpl.getEmptyClassList());
    _typeConvertersMap.put(UserClientDaoBase2.class, UserClientDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PriceTagDao.class, PriceTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LayoutHistoryDao.class, LayoutHistoryDaoImpl.getDependencies());
    _typeConvertersMap.put(RaldaRiaHistoryDao.class, RaldaRiaHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
