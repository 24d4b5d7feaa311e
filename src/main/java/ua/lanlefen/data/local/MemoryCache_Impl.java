/*
 * Defines a SQLite schema of ten tables and hands out one data-access object per kind. The tables
 * hold cached responses keyed by key and type, baskets with their items, services, related
 * services, bundles, shares and inspection reports, and clients with per-login links. Each DAO is
 * built lazily, once, and bound to this database. On first open the helper creates the tables and
 * a master row holding the schema hash. On every open it enables foreign keys, prepares change
 * tracking and runs registered callbacks. RoomOpenHelper checks the live tables against the
 * expected layout, clearAllTables empties all ten tables in one transaction, and the invalidation
 * tracker watches the same ten names.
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

import app.repository2.BasketItemDao;
import app.repository2.BasketItemDaoImpl;
import app.repository2.BasketWrapperCache;
import app.repository2.BasketWrapperCacheImpl;
import app.clientdb.CachePolicy;
import app.clientdb.ClientDao;
import app.clientdb.ClientDaoImpl;
import app.clientdb.UserClientDao;
import app.clientdb.UserClientDaoBase;
import app.clientdb.NetworkCacheDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends MemoryCache with the DAO accessors, schema, change tracking and converter requirements
 * that the base database type asks for. Every DAO it creates receives this instance, so their
 * statements share one open helper and one transaction state.
 */
@SuppressWarnings("unchecked")
public final class MemoryCache_Impl extends MemoryCache {
  /**
   * Each DAO field is volatile so the double-checked creation in its accessor publishes a fully
   * built object. A thread that reads a non-null value without taking the lock sees the finished
   * instance, never a half-constructed one. The fields start null and are assigned at most once,
   * inside synchronized(this).
   */
  private volatile CachePolicy networkCacheDao;

  private volatile BasketWrapperCache basketDao;

  private volatile BasketItemDao basketItemDao;

  private volatile ClientDao clientDao;

  /**
   * Declared with the base type UserClientDaoBase, while its accessor stores a UserClientDao in
   * it.
   */
  private volatile UserClientDaoBase userClientDao;

  /**
   * Returns the single BasketWrapperCache for this database, creating a BasketWrapperCacheImpl on
   * first use.
   */
  @Override
  public BasketWrapperCache basketDao() {
    // Fast path: once the instance exists, callers get it with one volatile read and no locking.
    if (basketDao != null) {
      return basketDao;
    } else {
      // Two threads can both see null above. Locking and checking again lets only the first one
      // build the object, and the second returns that same instance. Without the inner check each
      // racing thread would create its own DAO and one would overwrite the other.
      synchronized(this) {
        if(basketDao == null) {
          // The DAO is given this database so its queries and transactions run on the same
          // connection pool and invalidation tracker.
          basketDao = new BasketWrapperCacheImpl(this);
        }
        // Returning inside the lock yields either the object just stored or the one a racing
        // thread stored first.
        return basketDao;
      }
    }
  }

  /**
   * Returns the single BasketItemDao, creating a BasketItemDaoImpl on first use.
   */
  @Override
  public BasketItemDao basketItemDao() {
    if (basketItemDao != null) {
      return basketItemDao;
    } else {
      // All five accessors lock the same monitor, this. Creating one DAO therefore briefly blocks
      // a caller that is creating another, but once a field is set its fast path never touches the
      // lock.
      synchronized(this) {
        if(basketItemDao == null) {
          basketItemDao = new BasketItemDaoImpl(this);
        }
        return basketItemDao;
      }
    }
  }

  /**
   * Returns the single CachePolicy instance, built on first call.
   */
  @Override
  public CachePolicy networkCacheDao() {
    // Same lazy single-instance pattern. The field type is CachePolicy and the
    // instance is a NetworkCacheDaoImpl.
    if (networkCacheDao != null) {
      return networkCacheDao;
    } else {
      synchronized(this) {
        if(networkCacheDao == null) {
          networkCacheDao = new NetworkCacheDaoImpl(this);
        }
        return networkCacheDao;
      }
    }
  }

  /**
   * Returns the single ClientDao, built on first call.
   */
  @Override
  public ClientDao clientDao() {
    // Same lazy single-instance pattern. The instance for ClientDao is a
    // ClientDaoImpl.
    if (clientDao != null) {
      return clientDao;
    } else {
      synchronized(this) {
        if(clientDao == null) {
          clientDao = new ClientDaoImpl(this);
        }
        return clientDao;
      }
    }
  }

  /**
   * Returns the single user-client DAO through its base type.
   */
  @Override
  public UserClientDaoBase userClientDao() {
    if (userClientDao != null) {
      return userClientDao;
    } else {
      synchronized(this) {
        if(userClientDao == null) {
          // The stored object is a UserClientDao. Like the others, it is built once and bound to
          // this database.
          userClientDao = new UserClientDao(this);
        }
        return userClientDao;
      }
    }
  }

  /**
   * Deletes every row of all ten tables in one transaction and leaves the schema and the master
   * hash row alone. AUTOINCREMENT counters are not reset: if items last received id 57, the next
   * item inserted after clearing gets 58.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because deleting every row is blocking disk work.
    super.assertNotMainThread();
    // Getting the writable database opens it if needed. Opening runs onOpen below, so foreign keys
    // are on and the tracker is ready before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction. Either every table ends empty, or a throwing
      // statement skips setTransactionSuccessful and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `network_cache`");
      // Deleting baskets also fires ON DELETE CASCADE into items, bundles, basket_shares and
      // inspection_report, and from items on through services to related_services. The cascade
      // runs even with checks deferred, so the explicit deletes that follow may find those tables
      // already empty.
      _db.execSQL("DELETE FROM `baskets`");
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `services`");
      _db.execSQL("DELETE FROM `related_services`");
      _db.execSQL("DELETE FROM `bundles`");
      _db.execSQL("DELETE FROM `basket_shares`");
      // Deleting clients cascades into user_clients. The explicit delete of user_clients still
      // runs, so that table ends empty whatever the cascade removed.
      _db.execSQL("DELETE FROM `clients`");
      _db.execSQL("DELETE FROM `user_clients`");
      _db.execSQL("DELETE FROM `inspection_report`");
      // Reached only when every delete succeeded; it marks the transaction for commit.
      super.setTransactionSuccessful();
    } finally {
      // Commits when marked successful and otherwise rolls back. Ending the transaction through
      // the base class also lets the invalidation tracker refresh, so observers of the cleared
      // tables are notified.
      super.endTransaction();
    }
  }

  /**
   * Builds the tracker that records which of the ten tables were written, so that observers
   * registered by table name can be told about changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // None of these tables is an FTS table with hidden shadow tables, so the shadow map is empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The schema defines no views, so no view needs mapping to the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created below. Observers are notified only for names
    // listed here, and the tracker rejects an observer that asks for a table it does not know.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "network_cache","baskets","items","services","related_services","bundles","basket_shares","clients","user_clients","inspection_report");
  }

  /**
   * Connects the schema delegate to a SupportSQLiteOpenHelper. The base class calls this while
   * initialising the database and keeps the returned helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets the schema version to 1. RoomOpenHelper compares it with the version stored
    // in the file to decide whether to create, migrate or just open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed by the pair (key, type), so one key can hold a separate response for each
        // type. Inserting a pair that already exists collides with the primary key, and expires_in
        // is required on every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `network_cache` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `response` TEXT NOT NULL, `expires_in` INTEGER NOT NULL, PRIMARY KEY(`key`, `type`))");
        // One wide row per basket, keyed by its text id. Credit, delivery, installation, sale and
        // optimization details are flattened into prefixed columns, most of them nullable.
        // client_id is optional and refers to clients with NO ACTION, so while foreign keys are
        // on, deleting a client still named by a basket fails. SQLite accepts this reference
        // although clients is created later, because targets are checked only when rows are
        // written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `baskets` (`id` TEXT NOT NULL, `username` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `payment_type` TEXT NOT NULL, `price` REAL NOT NULL, `discount_price` REAL NOT NULL, `items_limitation` INTEGER, `in_veldarel` INTEGER NOT NULL, `write_off_bonuses` REAL, `client_id` TEXT, `recommendation_text` TEXT, `required_equipment_task` INTEGER, `abatement_bonus_amount` INTEGER NOT NULL, `abatement_discount_amount` INTEGER NOT NULL, `abatement_total_benefit` INTEGER NOT NULL, `abatement_marked_bonus_amount` REAL NOT NULL, `credit_first_payment` REAL, `credit_months` INTEGER, `credit_pan_end` TEXT, `credit_bank_id` TEXT, `credit_bank_name` TEXT, `credit_product_id` TEXT, `credit_product_name` TEXT, `credit_product_type` INTEGER, `credit_product_isTerminal` INTEGER, `credit_grace_period_repayment_amount` REAL, `credit_grace_period_duration` INTEGER, `credit_grace_period_payment_amount_without_repayment_period` REAL, `credit_grace_period_payment_amount_with_repayment_period` REAL, `credit_repayment_period_payment_amount` REAL, `credit_repayment_period_overpayment_per_day_amount` REAL, `credit_repayment_period_repayment_amount` REAL, `credit_repayment_period_duration` INTEGER, `credit_total_duration` INTEGER, `credit_total_basket_amount` REAL, `credit_total_credit_amount` REAL, `credit_total_insurance_amount` REAL, `credit_total_first_payment_amount` REAL, `credit_total_increased_amount` REAL, `credit_client_id` TEXT, `credit_client_phone` TEXT, `credit_client_name_first` TEXT, `credit_client_name_last` TEXT, `credit_client_name_middle` TEXT, `delivery_issue_on_date_date` INTEGER, `delivery_issue_on_date_recipient_phone` TEXT, `delivery_issue_on_date_recipient_name_first` TEXT, `delivery_issue_on_date_recipient_name_last` TEXT, `delivery_issue_on_date_recipient_name_middle` TEXT, `delivery_shipping_price` REAL, `delivery_shipping_comment` TEXT, `delivery_shipping_is_preliminary_call` INTEGER, `delivery_shipping_recipient_phone` TEXT, `delivery_shipping_recipient_secondaryPhone` TEXT, `delivery_shipping_recipient_name_first` TEXT, `delivery_shipping_recipient_name_last` TEXT, `delivery_shipping_recipient_name_middle` TEXT, `delivery_shipping_day_date` INTEGER, `delivery_shipping_day_interval_id` TEXT, `delivery_shipping_day_interval_name` TEXT, `delivery_shipping_day_interval_carrierId` TEXT, `delivery_shipping_service_id` TEXT, `delivery_shipping_address_state_id` TEXT, `delivery_shipping_address_state_name` TEXT, `delivery_shipping_address_city_id` INTEGER, `delivery_shipping_address_city_name` TEXT, `delivery_shipping_address_street_id` INTEGER, `delivery_shipping_address_street_name` TEXT, `delivery_shipping_address_house_number` TEXT, `delivery_shipping_address_house_apartment` TEXT, `delivery_shipping_address_house_floor` INTEGER, `delivery_shipping_address_house_is_lift` INTEGER, `delivery_shipping_address_house_housing` TEXT, `delivery_shipping_address_house_doorCode` TEXT, `delivery_shipping_address_department_id` TEXT, `delivery_shipping_address_department_name` TEXT, `installation_is_preliminary_call` INTEGER, `installation_address_state_id` TEXT, `installation_address_state_name` TEXT, `installation_address_city_id` INTEGER, `installation_address_city_name` TEXT, `installation_address_street_id` INTEGER, `installation_address_street_name` TEXT, `installation_address_house_number` TEXT, `installation_address_house_apartment` TEXT, `installation_address_house_floor` INTEGER, `installation_address_house_lift` INTEGER, `installation_address_house_housing` TEXT, `installation_address_house_doorCode` TEXT, `installation_recipient_phone` TEXT, `installation_recipient_secondary_phone` TEXT, `installation_recipient_name_first` TEXT, `installation_recipient_name_last` TEXT, `installation_recipient_name_middle` TEXT, `sale_id` TEXT, `sale_internet_id` TEXT, `sale_invoice_date` INTEGER, `sale_invoice_number` TEXT, `assist_optimization_id` TEXT, `assist_optimization_name` TEXT, `assist_optimization_discountPrice` REAL, `gift_cards_write_off` REAL, `gift_cards_list` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`client_id`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each item belongs to one basket and is removed with it through ON DELETE CASCADE. The id
        // is AUTOINCREMENT, so SQLite assigns increasing ids and never reuses one freed by a
        // delete; services refer to this id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `basket_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `qty` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `price` REAL NOT NULL, `discount_price` REAL NOT NULL, `optimizing_amount` REAL NOT NULL, `bundle_id` TEXT, `bundle_part_id` INTEGER, `abatements` TEXT NOT NULL, `is_immutable` INTEGER NOT NULL, `delivery_classification` TEXT, `available_discount_levels` TEXT, `discount_level` TEXT, `delivery_service_group_id` TEXT NOT NULL, `delivery_service_group_name` TEXT NOT NULL, `delivery_service_group_nearest_delivery_date` TEXT, `delivery_shipping_warehouse_id` TEXT NOT NULL, `delivery_shipping_warehouse_name` TEXT NOT NULL, `delivery_shipping_warehouse_is_vendor` INTEGER NOT NULL, `source_seller` TEXT, `source_promoter` TEXT, `availability_shop` INTEGER, `availability_other_shops` INTEGER, `availability_distribution_center` INTEGER, `reserve_shop` INTEGER, `message_type` TEXT, `message_text` TEXT, FOREIGN KEY(`basket_id`) REFERENCES `baskets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // services.item_id is an integer that refers to items.id, the row id, not to the text
        // column items.item_id. Deleting an item cascades here, and each deleted service cascades
        // on to related_services.
        db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_id` INTEGER NOT NULL, `service_id` TEXT NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `discountPrice` REAL NOT NULL, `isNew` INTEGER NOT NULL, `withDelivery` INTEGER, `requiredAdditionalData` INTEGER, `installationDate` INTEGER, `abatements` TEXT NOT NULL, `available_discount_levels` TEXT, `discount_level` TEXT, `requiredInsurance` INTEGER NOT NULL, `source_seller` TEXT, `source_promoter` TEXT, FOREIGN KEY(`item_id`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This is the last level of the cascade chain. A single DELETE of basket b1 removes its
        // items, then their services, then these related rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `related_services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `service_id` INTEGER NOT NULL, `related_service_id` TEXT NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, FOREIGN KEY(`service_id`) REFERENCES `services`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Bundle rows belong to a basket and vanish with it. Items carry their own text bundle_id
        // column with no foreign key, so deleting a bundle row leaves items unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bundles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `basket_id` TEXT NOT NULL, `bundle_id` TEXT NOT NULL, `price` REAL NOT NULL, FOREIGN KEY(`basket_id`) REFERENCES `baskets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is (id, basket_id), so the same share id can appear once in each basket. Rows go
        // with their basket through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `basket_shares` (`id` TEXT NOT NULL, `basket_id` TEXT NOT NULL, `name` TEXT NOT NULL, `worked` INTEGER NOT NULL, PRIMARY KEY(`id`, `basket_id`), FOREIGN KEY(`basket_id`) REFERENCES `baskets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // clients has no foreign keys of its own. It is the parent referenced by baskets.client_id
        // and user_clients.client_id, and its card and identification fields are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `create_date` INTEGER NOT NULL, `birth_date` INTEGER, `email` TEXT, `name_first` TEXT, `name_last` TEXT, `name_middle` TEXT, `card_number` TEXT, `card_total_balance` REAL, `card_available_balance` REAL, `card_reserved_balance` REAL, `identification_number` TEXT, `identification_validationType` TEXT, PRIMARY KEY(`id`))");
        // Links a client to a user login, with one row per pair. Both actions cascade: deleting a
        // client drops its links, and changing a clients.id rewrites client_id here instead of
        // being refused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_clients` (`client_id` TEXT NOT NULL, `user_login` TEXT NOT NULL, `is_favorites` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `user_login`), FOREIGN KEY(`client_id`) REFERENCES `clients`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Holds a comment and a state for an item of a basket and is removed with the basket.
        // item_id is text with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspection_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `basket_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `comment` TEXT NOT NULL, `state` TEXT NOT NULL, FOREIGN KEY(`basket_id`) REFERENCES `baskets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table keeps the schema identity hash in a single row with a fixed id.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row even if creation runs again. The
        // stored text equals the first hash passed to RoomOpenHelper below, and on later opens a
        // stored value matching neither expected hash makes the helper refuse the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd315922ce655068da2e926063aa6fd58')");
      }

      // Used when the helper discards data instead of migrating. Every table is dropped so
      // createAllTables can rebuild the schema from scratch.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `network_cache`");
        db.execSQL("DROP TABLE IF EXISTS `baskets`");
        db.execSQL("DROP TABLE IF EXISTS `items`");
        db.execSQL("DROP TABLE IF EXISTS `services`");
        db.execSQL("DROP TABLE IF EXISTS `related_services`");
        db.execSQL("DROP TABLE IF EXISTS `bundles`");
        db.execSQL("DROP TABLE IF EXISTS `basket_shares`");
        db.execSQL("DROP TABLE IF EXISTS `clients`");
        db.execSQL("DROP TABLE IF EXISTS `user_clients`");
        db.execSQL("DROP TABLE IF EXISTS `inspection_report`");
        // mCallbacks is null when no callbacks were added on the builder, hence the check. Each
        // registered callback is told in list order that the data was destroyed.
        if (mCallbacks != null) {
          // The size is read once before looping, so a callback appended during the loop is not
          // invoked in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the helper has created the tables, so callbacks can seed a brand-new database.
      // As above, null means no callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores this connection in the base class first, so base-class methods called afterwards,
        // including by callbacks, work on it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No preparation is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After migrations, drops any triggers that DBUtil identifies as FTS sync triggers. This
        // schema itself creates none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the tables one at a time, in creation order. For each, it builds the expected
      // TableInfo from literals and compares it with TableInfo.read of the live table. The first
      // mismatch returns a failed result and later tables go unchecked, and only when all ten
      // match is a valid result returned. RoomOpenHelper refuses a database that fails this check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // not part of it), default value and origin. Here key is at position 1 and type at
        // position 2, mirroring PRIMARY KEY(key, type).
        final HashMap<String, TableInfo.Column> _columnsNetworkCache = new HashMap<String, TableInfo.Column>(4);
        _columnsNetworkCache.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsNetworkCache.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsNetworkCache.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        _columnsNetworkCache.put("expires_in", new TableInfo.Column("expires_in", "INTEGER", true, 0, null, 1));
        // network_cache expects no foreign keys and no indices. Foreign keys take part in the
        // comparison, so a live table carrying one would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkCache = new TableInfo("network_cache", _columnsNetworkCache, _foreignKeysNetworkCache, _indicesNetworkCache);
        // TableInfo.read asks SQLite for the live table's columns, foreign keys and indices. For a
        // table that does not exist it returns a description with no columns, which cannot equal
        // the expected one.
        final TableInfo _existingNetworkCache = TableInfo.read(db, "network_cache");
        // Equality compares the table name, the columns (type affinity, nullability and
        // primary-key position) and the foreign keys.
        if (!_infoNetworkCache.equals(_existingNetworkCache)) {
          // This text is what a maintainer sees when validation fails: table, entity class, then
          // the expected and found layouts one after the other.
          return new RoomOpenHelper.ValidationResult(false, "network_cache(ua.lanlefen.domain.models.entity.NetworkCacheEntity).\n"
                  + " Expected:\n" + _infoNetworkCache + "\n"
                  + " Found:\n" + _existingNetworkCache);
        }
        // Sized for the 103 baskets columns put below, and only id belongs to the primary key.
        final HashMap<String, TableInfo.Column> _columnsBaskets = new HashMap<String, TableInfo.Column>(103);
        // id is the sole primary-key column and is not null, matching the text id declared NOT
        // NULL.
        _columnsBaskets.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBaskets.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsBaskets.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 0, null, 1));
        _columnsBaskets.put("payment_type", new TableInfo.Column("payment_type", "TEXT", true, 0, null, 1));
        _columnsBaskets.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsBaskets.put("discount_price", new TableInfo.Column("discount_price", "REAL", true, 0, null, 1));
        // Columns declared without NOT NULL are expected with the flag false. Changing nullability
        // in either the CREATE statement or this map without the other makes validation fail even
        // on a freshly created database.
        _columnsBaskets.put("items_limitation", new TableInfo.Column("items_limitation", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("in_veldarel", new TableInfo.Column("in_veldarel", "INTEGER", true, 0, null, 1));
        _columnsBaskets.put("write_off_bonuses", new TableInfo.Column("write_off_bonuses", "REAL", false, 0, null, 1));
        _columnsBaskets.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("recommendation_text", new TableInfo.Column("recommendation_text", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("required_equipment_task", new TableInfo.Column("required_equipment_task", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("abatement_bonus_amount", new TableInfo.Column("abatement_bonus_amount", "INTEGER", true, 0, null, 1));
        _columnsBaskets.put("abatement_discount_amount", new TableInfo.Column("abatement_discount_amount", "INTEGER", true, 0, null, 1));
        _columnsBaskets.put("abatement_total_benefit", new TableInfo.Column("abatement_total_benefit", "INTEGER", true, 0, null, 1));
        _columnsBaskets.put("abatement_marked_bonus_amount", new TableInfo.Column("abatement_marked_bonus_amount", "REAL", true, 0, null, 1));
        _columnsBaskets.put("credit_first_payment", new TableInfo.Column("credit_first_payment", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_months", new TableInfo.Column("credit_months", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("credit_pan_end", new TableInfo.Column("credit_pan_end", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_bank_id", new TableInfo.Column("credit_bank_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_bank_name", new TableInfo.Column("credit_bank_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_product_id", new TableInfo.Column("credit_product_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_product_name", new TableInfo.Column("credit_product_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_product_type", new TableInfo.Column("credit_product_type", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("credit_product_isTerminal", new TableInfo.Column("credit_product_isTerminal", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("credit_grace_period_repayment_amount", new TableInfo.Column("credit_grace_period_repayment_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_grace_period_duration", new TableInfo.Column("credit_grace_period_duration", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("credit_grace_period_payment_amount_without_repayment_period", new TableInfo.Column("credit_grace_period_payment_amount_without_repayment_period", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_grace_period_payment_amount_with_repayment_period", new TableInfo.Column("credit_grace_period_payment_amount_with_repayment_period", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_repayment_period_payment_amount", new TableInfo.Column("credit_repayment_period_payment_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_repayment_period_overpayment_per_day_amount", new TableInfo.Column("credit_repayment_period_overpayment_per_day_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_repayment_period_repayment_amount", new TableInfo.Column("credit_repayment_period_repayment_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_repayment_period_duration", new TableInfo.Column("credit_repayment_period_duration", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("credit_total_duration", new TableInfo.Column("credit_total_duration", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("credit_total_basket_amount", new TableInfo.Column("credit_total_basket_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_total_credit_amount", new TableInfo.Column("credit_total_credit_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_total_insurance_amount", new TableInfo.Column("credit_total_insurance_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_total_first_payment_amount", new TableInfo.Column("credit_total_first_payment_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_total_increased_amount", new TableInfo.Column("credit_total_increased_amount", "REAL", false, 0, null, 1));
        _columnsBaskets.put("credit_client_id", new TableInfo.Column("credit_client_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_client_phone", new TableInfo.Column("credit_client_phone", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_client_name_first", new TableInfo.Column("credit_client_name_first", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_client_name_last", new TableInfo.Column("credit_client_name_last", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("credit_client_name_middle", new TableInfo.Column("credit_client_name_middle", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_issue_on_date_date", new TableInfo.Column("delivery_issue_on_date_date", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_issue_on_date_recipient_phone", new TableInfo.Column("delivery_issue_on_date_recipient_phone", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_issue_on_date_recipient_name_first", new TableInfo.Column("delivery_issue_on_date_recipient_name_first", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_issue_on_date_recipient_name_last", new TableInfo.Column("delivery_issue_on_date_recipient_name_last", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_issue_on_date_recipient_name_middle", new TableInfo.Column("delivery_issue_on_date_recipient_name_middle", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_price", new TableInfo.Column("delivery_shipping_price", "REAL", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_comment", new TableInfo.Column("delivery_shipping_comment", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_is_preliminary_call", new TableInfo.Column("delivery_shipping_is_preliminary_call", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_recipient_phone", new TableInfo.Column("delivery_shipping_recipient_phone", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_recipient_secondaryPhone", new TableInfo.Column("delivery_shipping_recipient_secondaryPhone", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_recipient_name_first", new TableInfo.Column("delivery_shipping_recipient_name_first", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_recipient_name_last", new TableInfo.Column("delivery_shipping_recipient_name_last", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_recipient_name_middle", new TableInfo.Column("delivery_shipping_recipient_name_middle", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_day_date", new TableInfo.Column("delivery_shipping_day_date", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_day_interval_id", new TableInfo.Column("delivery_shipping_day_interval_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_day_interval_name", new TableInfo.Column("delivery_shipping_day_interval_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_day_interval_carrierId", new TableInfo.Column("delivery_shipping_day_interval_carrierId", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_service_id", new TableInfo.Column("delivery_shipping_service_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_state_id", new TableInfo.Column("delivery_shipping_address_state_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_state_name", new TableInfo.Column("delivery_shipping_address_state_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_city_id", new TableInfo.Column("delivery_shipping_address_city_id", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_city_name", new TableInfo.Column("delivery_shipping_address_city_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_street_id", new TableInfo.Column("delivery_shipping_address_street_id", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_street_name", new TableInfo.Column("delivery_shipping_address_street_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_house_number", new TableInfo.Column("delivery_shipping_address_house_number", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_house_apartment", new TableInfo.Column("delivery_shipping_address_house_apartment", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_house_floor", new TableInfo.Column("delivery_shipping_address_house_floor", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_house_is_lift", new TableInfo.Column("delivery_shipping_address_house_is_lift", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_house_housing", new TableInfo.Column("delivery_shipping_address_house_housing", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_house_doorCode", new TableInfo.Column("delivery_shipping_address_house_doorCode", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_department_id", new TableInfo.Column("delivery_shipping_address_department_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("delivery_shipping_address_department_name", new TableInfo.Column("delivery_shipping_address_department_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_is_preliminary_call", new TableInfo.Column("installation_is_preliminary_call", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("installation_address_state_id", new TableInfo.Column("installation_address_state_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_state_name", new TableInfo.Column("installation_address_state_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_city_id", new TableInfo.Column("installation_address_city_id", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("installation_address_city_name", new TableInfo.Column("installation_address_city_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_street_id", new TableInfo.Column("installation_address_street_id", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("installation_address_street_name", new TableInfo.Column("installation_address_street_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_house_number", new TableInfo.Column("installation_address_house_number", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_house_apartment", new TableInfo.Column("installation_address_house_apartment", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_house_floor", new TableInfo.Column("installation_address_house_floor", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("installation_address_house_lift", new TableInfo.Column("installation_address_house_lift", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("installation_address_house_housing", new TableInfo.Column("installation_address_house_housing", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_address_house_doorCode", new TableInfo.Column("installation_address_house_doorCode", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_recipient_phone", new TableInfo.Column("installation_recipient_phone", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_recipient_secondary_phone", new TableInfo.Column("installation_recipient_secondary_phone", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_recipient_name_first", new TableInfo.Column("installation_recipient_name_first", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_recipient_name_last", new TableInfo.Column("installation_recipient_name_last", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("installation_recipient_name_middle", new TableInfo.Column("installation_recipient_name_middle", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("sale_id", new TableInfo.Column("sale_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("sale_internet_id", new TableInfo.Column("sale_internet_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("sale_invoice_date", new TableInfo.Column("sale_invoice_date", "INTEGER", false, 0, null, 1));
        _columnsBaskets.put("sale_invoice_number", new TableInfo.Column("sale_invoice_number", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("assist_optimization_id", new TableInfo.Column("assist_optimization_id", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("assist_optimization_name", new TableInfo.Column("assist_optimization_name", "TEXT", false, 0, null, 1));
        _columnsBaskets.put("assist_optimization_discountPrice", new TableInfo.Column("assist_optimization_discountPrice", "REAL", false, 0, null, 1));
        _columnsBaskets.put("gift_cards_write_off", new TableInfo.Column("gift_cards_write_off", "REAL", false, 0, null, 1));
        _columnsBaskets.put("gift_cards_list", new TableInfo.Column("gift_cards_list", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaskets = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, delete action, update action, local columns and
        // referenced columns. Here client_id maps to clients.id with NO ACTION both ways, as in
        // the DDL.
        _foreignKeysBaskets.add(new TableInfo.ForeignKey("clients", "NO ACTION", "NO ACTION", Arrays.asList("client_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBaskets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaskets = new TableInfo("baskets", _columnsBaskets, _foreignKeysBaskets, _indicesBaskets);
        final TableInfo _existingBaskets = TableInfo.read(db, "baskets");
        if (!_infoBaskets.equals(_existingBaskets)) {
          return new RoomOpenHelper.ValidationResult(false, "baskets(ua.lanlefen.domain.models.entity.BasketEntity).\n"
                  + " Expected:\n" + _infoBaskets + "\n"
                  + " Found:\n" + _existingBaskets);
        }
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(30);
        // The AUTOINCREMENT id is declared without NOT NULL, and SQLite reports such a column as
        // nullable. The expected flag is therefore false even though every row gets an id, unlike
        // baskets.id, which is TEXT NOT NULL.
        _columnsItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsItems.put("basket_id", new TableInfo.Column("basket_id", "TEXT", true, 0, null, 1));
        _columnsItems.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, 1));
        _columnsItems.put("qty", new TableInfo.Column("qty", "INTEGER", true, 0, null, 1));
        _columnsItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsItems.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsItems.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsItems.put("discount_price", new TableInfo.Column("discount_price", "REAL", true, 0, null, 1));
        _columnsItems.put("optimizing_amount", new TableInfo.Column("optimizing_amount", "REAL", true, 0, null, 1));
        _columnsItems.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, 1));
        _columnsItems.put("bundle_part_id", new TableInfo.Column("bundle_part_id", "INTEGER", false, 0, null, 1));
        _columnsItems.put("abatements", new TableInfo.Column("abatements", "TEXT", true, 0, null, 1));
        _columnsItems.put("is_immutable", new TableInfo.Column("is_immutable", "INTEGER", true, 0, null, 1));
        _columnsItems.put("delivery_classification", new TableInfo.Column("delivery_classification", "TEXT", false, 0, null, 1));
        _columnsItems.put("available_discount_levels", new TableInfo.Column("available_discount_levels", "TEXT", false, 0, null, 1));
        _columnsItems.put("discount_level", new TableInfo.Column("discount_level", "TEXT", false, 0, null, 1));
        _columnsItems.put("delivery_service_group_id", new TableInfo.Column("delivery_service_group_id", "TEXT", true, 0, null, 1));
        _columnsItems.put("delivery_service_group_name", new TableInfo.Column("delivery_service_group_name", "TEXT", true, 0, null, 1));
        _columnsItems.put("delivery_service_group_nearest_delivery_date", new TableInfo.Column("delivery_service_group_nearest_delivery_date", "TEXT", false, 0, null, 1));
        _columnsItems.put("delivery_shipping_warehouse_id", new TableInfo.Column("delivery_shipping_warehouse_id", "TEXT", true, 0, null, 1));
        _columnsItems.put("delivery_shipping_warehouse_name", new TableInfo.Column("delivery_shipping_warehouse_name", "TEXT", true, 0, null, 1));
        _columnsItems.put("delivery_shipping_warehouse_is_vendor", new TableInfo.Column("delivery_shipping_warehouse_is_vendor", "INTEGER", true, 0, null, 1));
        _columnsItems.put("source_seller", new TableInfo.Column("source_seller", "TEXT", false, 0, null, 1));
        _columnsItems.put("source_promoter", new TableInfo.Column("source_promoter", "TEXT", false, 0, null, 1));
        _columnsItems.put("availability_shop", new TableInfo.Column("availability_shop", "INTEGER", false, 0, null, 1));
        _columnsItems.put("availability_other_shops", new TableInfo.Column("availability_other_shops", "INTEGER", false, 0, null, 1));
        _columnsItems.put("availability_distribution_center", new TableInfo.Column("availability_distribution_center", "INTEGER", false, 0, null, 1));
        _columnsItems.put("reserve_shop", new TableInfo.Column("reserve_shop", "INTEGER", false, 0, null, 1));
        _columnsItems.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
        _columnsItems.put("message_text", new TableInfo.Column("message_text", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(1);
        // Delete action CASCADE and update action NO ACTION, matching the items DDL. A live table
        // without the cascade would fail here.
        _foreignKeysItems.add(new TableInfo.ForeignKey("baskets", "CASCADE", "NO ACTION", Arrays.asList("basket_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(db, "items");
        if (!_infoItems.equals(_existingItems)) {
          return new RoomOpenHelper.ValidationResult(false, "items(ua.lanlefen.domain.models.entity.BasketItemWithBundleEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        final HashMap<String, TableInfo.Column> _columnsServices = new HashMap<String, TableInfo.Column>(16);
        _columnsServices.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // Expected as INTEGER because it holds the row id of an items row, not the text item code.
        _columnsServices.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        _columnsServices.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, 1));
        _columnsServices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsServices.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsServices.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", true, 0, null, 1));
        _columnsServices.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        _columnsServices.put("withDelivery", new TableInfo.Column("withDelivery", "INTEGER", false, 0, null, 1));
        _columnsServices.put("requiredAdditionalData", new TableInfo.Column("requiredAdditionalData", "INTEGER", false, 0, null, 1));
        _columnsServices.put("installationDate", new TableInfo.Column("installationDate", "INTEGER", false, 0, null, 1));
        _columnsServices.put("abatements", new TableInfo.Column("abatements", "TEXT", true, 0, null, 1));
        _columnsServices.put("available_discount_levels", new TableInfo.Column("available_discount_levels", "TEXT", false, 0, null, 1));
        _columnsServices.put("discount_level", new TableInfo.Column("discount_level", "TEXT", false, 0, null, 1));
        _columnsServices.put("requiredInsurance", new TableInfo.Column("requiredInsurance", "INTEGER", true, 0, null, 1));
        _columnsServices.put("source_seller", new TableInfo.Column("source_seller", "TEXT", false, 0, null, 1));
        _columnsServices.put("source_promoter", new TableInfo.Column("source_promoter", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServices = new HashSet<TableInfo.ForeignKey>(1);
        // The referenced column is items.id, so services attach to item rows, and deleting an item
        // row takes its services with it.
        _foreignKeysServices.add(new TableInfo.ForeignKey("items", "CASCADE", "NO ACTION", Arrays.asList("item_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServices = new TableInfo("services", _columnsServices, _foreignKeysServices, _indicesServices);
        final TableInfo _existingServices = TableInfo.read(db, "services");
        if (!_infoServices.equals(_existingServices)) {
          return new RoomOpenHelper.ValidationResult(false, "services(ua.lanlefen.domain.models.entity.BasketServiceEntity).\n"
                  + " Expected:\n" + _infoServices + "\n"
                  + " Found:\n" + _existingServices);
        }
        final HashMap<String, TableInfo.Column> _columnsRelatedServices = new HashMap<String, TableInfo.Column>(5);
        _columnsRelatedServices.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // Integer link to services.id, continuing the cascade chain from basket down to related
        // service.
        _columnsRelatedServices.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0, null, 1));
        _columnsRelatedServices.put("related_service_id", new TableInfo.Column("related_service_id", "TEXT", true, 0, null, 1));
        _columnsRelatedServices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRelatedServices.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelatedServices = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE on delete from services is what lets one basket delete clear related_services
        // too.
        _foreignKeysRelatedServices.add(new TableInfo.ForeignKey("services", "CASCADE", "NO ACTION", Arrays.asList("service_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRelatedServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelatedServices = new TableInfo("related_services", _columnsRelatedServices, _foreignKeysRelatedServices, _indicesRelatedServices);
        final TableInfo _existingRelatedServices = TableInfo.read(db, "related_services");
        if (!_infoRelatedServices.equals(_existingRelatedServices)) {
          return new RoomOpenHelper.ValidationResult(false, "related_services(ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity).\n"
                  + " Expected:\n" + _infoRelatedServices + "\n"
                  + " Found:\n" + _existingRelatedServices);
        }
        final HashMap<String, TableInfo.Column> _columnsBundles = new HashMap<String, TableInfo.Column>(4);
        _columnsBundles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBundles.put("basket_id", new TableInfo.Column("basket_id", "TEXT", true, 0, null, 1));
        _columnsBundles.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 0, null, 1));
        _columnsBundles.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBundles = new HashSet<TableInfo.ForeignKey>(1);
        // Bundles follow baskets with CASCADE on delete and NO ACTION on update.
        _foreignKeysBundles.add(new TableInfo.ForeignKey("baskets", "CASCADE", "NO ACTION", Arrays.asList("basket_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBundles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBundles = new TableInfo("bundles", _columnsBundles, _foreignKeysBundles, _indicesBundles);
        final TableInfo _existingBundles = TableInfo.read(db, "bundles");
        if (!_infoBundles.equals(_existingBundles)) {
          return new RoomOpenHelper.ValidationResult(false, "bundles(ua.lanlefen.domain.models.entity.BasketBundleEntity).\n"
                  + " Expected:\n" + _infoBundles + "\n"
                  + " Found:\n" + _existingBundles);
        }
        final HashMap<String, TableInfo.Column> _columnsBasketShares = new HashMap<String, TableInfo.Column>(4);
        // id takes primary-key position 1 and basket_id position 2, mirroring PRIMARY KEY(id,
        // basket_id). Positions are compared, so swapping them on either side would fail
        // validation.
        _columnsBasketShares.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBasketShares.put("basket_id", new TableInfo.Column("basket_id", "TEXT", true, 2, null, 1));
        _columnsBasketShares.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBasketShares.put("worked", new TableInfo.Column("worked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasketShares = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBasketShares.add(new TableInfo.ForeignKey("baskets", "CASCADE", "NO ACTION", Arrays.asList("basket_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBasketShares = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasketShares = new TableInfo("basket_shares", _columnsBasketShares, _foreignKeysBasketShares, _indicesBasketShares);
        final TableInfo _existingBasketShares = TableInfo.read(db, "basket_shares");
        if (!_infoBasketShares.equals(_existingBasketShares)) {
          return new RoomOpenHelper.ValidationResult(false, "basket_shares(ua.lanlefen.domain.models.entity.BasketShareEntity).\n"
                  + " Expected:\n" + _infoBasketShares + "\n"
                  + " Found:\n" + _existingBasketShares);
        }
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(14);
        _columnsClients.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsClients.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsClients.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsClients.put("birth_date", new TableInfo.Column("birth_date", "INTEGER", false, 0, null, 1));
        _columnsClients.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsClients.put("name_first", new TableInfo.Column("name_first", "TEXT", false, 0, null, 1));
        _columnsClients.put("name_last", new TableInfo.Column("name_last", "TEXT", false, 0, null, 1));
        _columnsClients.put("name_middle", new TableInfo.Column("name_middle", "TEXT", false, 0, null, 1));
        _columnsClients.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0, null, 1));
        _columnsClients.put("card_total_balance", new TableInfo.Column("card_total_balance", "REAL", false, 0, null, 1));
        _columnsClients.put("card_available_balance", new TableInfo.Column("card_available_balance", "REAL", false, 0, null, 1));
        _columnsClients.put("card_reserved_balance", new TableInfo.Column("card_reserved_balance", "REAL", false, 0, null, 1));
        _columnsClients.put("identification_number", new TableInfo.Column("identification_number", "TEXT", false, 0, null, 1));
        _columnsClients.put("identification_validationType", new TableInfo.Column("identification_validationType", "TEXT", false, 0, null, 1));
        // clients has no outgoing foreign keys; references pointing at it are checked on the child
        // tables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        final TableInfo _existingClients = TableInfo.read(db, "clients");
        if (!_infoClients.equals(_existingClients)) {
          return new RoomOpenHelper.ValidationResult(false, "clients(ua.lanlefen.domain.models.entity.ClientEntity).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        final HashMap<String, TableInfo.Column> _columnsUserClients = new HashMap<String, TableInfo.Column>(4);
        // client_id at position 1 and user_login at position 2 form the composite key in the
        // declared order.
        _columnsUserClients.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, 1));
        _columnsUserClients.put("user_login", new TableInfo.Column("user_login", "TEXT", true, 2, null, 1));
        _columnsUserClients.put("is_favorites", new TableInfo.Column("is_favorites", "INTEGER", true, 0, null, 1));
        _columnsUserClients.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserClients = new HashSet<TableInfo.ForeignKey>(1);
        // The only foreign key here whose update action is CASCADE as well as its delete action;
        // every other table uses NO ACTION on update.
        _foreignKeysUserClients.add(new TableInfo.ForeignKey("clients", "CASCADE", "CASCADE", Arrays.asList("client_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserClients = new TableInfo("user_clients", _columnsUserClients, _foreignKeysUserClients, _indicesUserClients);
        final TableInfo _existingUserClients = TableInfo.read(db, "user_clients");
        if (!_infoUserClients.equals(_existingUserClients)) {
          return new RoomOpenHelper.ValidationResult(false, "user_clients(ua.lanlefen.domain.models.entity.UserClientEntity).\n"
                  + " Expected:\n" + _infoUserClients + "\n"
                  + " Found:\n" + _existingUserClients);
        }
        final HashMap<String, TableInfo.Column> _columnsInspectionReport = new HashMap<String, TableInfo.Column>(5);
        // Like the other AUTOINCREMENT ids, this one is reported nullable, so the flag is false.
        _columnsInspectionReport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsInspectionReport.put("basket_id", new TableInfo.Column("basket_id", "TEXT", true, 0, null, 1));
        _columnsInspectionReport.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, 1));
        _columnsInspectionReport.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsInspectionReport.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionReport = new HashSet<TableInfo.ForeignKey>(1);
        // Inspection rows follow their basket with CASCADE on delete.
        _foreignKeysInspectionReport.add(new TableInfo.ForeignKey("baskets", "CASCADE", "NO ACTION", Arrays.asList("basket_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInspectionReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspectionReport = new TableInfo("inspection_report", _columnsInspectionReport, _foreignKeysInspectionReport, _indicesInspectionReport);
        final TableInfo _existingInspectionReport = TableInfo.read(db, "inspection_report");
        if (!_infoInspectionReport.equals(_existingInspectionReport)) {
          return new RoomOpenHelper.ValidationResult(false, "inspection_report(ua.lanlefen.domain.models.entity.BasketInspectionReportEntity).\n"
                  + " Expected:\n" + _infoInspectionReport + "\n"
                  + " Found:\n" + _existingInspectionReport);
        }
        // Reached only when all ten tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d315922ce655068da2e926063aa6fd58", "446959526b116252a4b35ef63ae56f75");
    // The helper is built with the caller's context and database name, with RoomOpenHelper as its
    // callback, so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the builder decides which SQLite helper
    // implementation backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so an empty list is returned and the spec map is ignored. Any
    // version change must be covered by migrations given to the builder or by destructive
    // fallback, which ends in dropAllTables.
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. The
    // base database uses this to match converters supplied on the builder with the DAOs that need
    // them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the DAO type CachePolicy, and the converters come from
    // NetworkCacheDaoImpl.
    _typeConvertersMap.put(CachePolicy.class, NetworkCacheDaoImpl.getDependencies());
    // BasketWrapperCacheImpl and BasketItemDaoImpl each report their own list, stored under their
    // interface type.
    _typeConvertersMap.put(BasketWrapperCache.class, BasketWrapperCacheImpl.getRequiredConverters());
    _typeConvertersMap.put(BasketItemDao.class, BasketItemDaoImpl.getRequiredConverters());
    // The key is ClientDao, and the converters come from ClientDaoImpl.
    _typeConvertersMap.put(ClientDao.class, ClientDaoImpl.getEmptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
