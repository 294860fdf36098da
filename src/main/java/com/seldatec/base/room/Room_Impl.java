/*
 * Defines the on-disk SQLite schema for seven Room entity tables and gives Room the hooks that
 * create, drop, validate and clear them. createOpenHelper wraps a RoomOpenHelper delegate in the
 * configured SupportSQLiteOpenHelper factory, so table creation, destructive migration, schema
 * checks and open-time setup all run through that delegate as the database file is created,
 * upgraded or opened. createInvalidationTracker names the same seven tables so that writes to them
 * can notify observers. clearAllTables empties every table in one transaction and then compacts
 * the file. getServerDao lazily builds a single DAO instance bound to this database.
 */
package com.seldatec.base.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Room_Impl extends Room {
  // Cached DAO. It is volatile so that the unlocked null check in getServerDao sees an instance
  // that another thread has fully published.
  private volatile ServerDao _serverDao;

  // Room calls this once while building the database. The returned helper opens the file named in
  // the configuration, and the delegate's callbacks run inside that open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 passed to the delegate is the schema version. Changing any table below without
    // raising it and adding a migration makes onValidateSchema or the identity hash check reject
    // existing installs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this set again on a database that already
        // has the tables leaves them and their rows alone. Each table is created first and its
        // index second, because the index refers to the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad` (`_id` INTEGER, `source` TEXT NOT NULL, `name` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `place` TEXT NOT NULL, `description` TEXT NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ad_type_place` ON `ad` (`type`, `place`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `server` (`_id` INTEGER, `type` INTEGER NOT NULL, `country` TEXT NOT NULL, `country_name` TEXT NOT NULL, `alisa_name` TEXT NOT NULL, `host` TEXT NOT NULL, `password` TEXT NOT NULL, `time_out` REAL NOT NULL, `enable` INTEGER NOT NULL, `username` TEXT NOT NULL, `psk` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_server_host_country` ON `server` (`host`, `country`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `servermodel` (`web_id` INTEGER, `app_node_id` INTEGER, `country_code` TEXT, `title` TEXT, `subtitle` TEXT, `favorite` INTEGER, `smart_type` INTEGER, `list_type` INTEGER, `groupname` TEXT, `groupShow` INTEGER, `type` INTEGER, `port` TEXT, `host` TEXT, `timeOut` INTEGER, PRIMARY KEY(`web_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_servermodel_web_id_favorite` ON `servermodel` (`web_id`, `favorite`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`goodsId` TEXT NOT NULL, `thirdPartyId` TEXT, `sort` TEXT, `name` TEXT, `costPrice` TEXT NOT NULL, `realMoney` TEXT, `remark` TEXT, `discount` TEXT, `check` INTEGER, `danwei` TEXT, `point` TEXT, `productTotalUnit` TEXT, `productDivisor` INTEGER, PRIMARY KEY(`goodsId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_goodsId` ON `product` (`goodsId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `serverprotocol` (`protocol_name` TEXT, `select_status` INTEGER NOT NULL, `protocol_id` INTEGER NOT NULL, PRIMARY KEY(`protocol_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_serverprotocol_protocol_id` ON `serverprotocol` (`protocol_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flowdata` (`cardId` INTEGER NOT NULL, `signflow` INTEGER NOT NULL, `sign` INTEGER, `flownum` TEXT NOT NULL, `initflow` INTEGER, `cardtime` TEXT, `state` INTEGER NOT NULL, PRIMARY KEY(`cardId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_flowdata_cardId` ON `flowdata` (`cardId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `navigationdata` (`id` INTEGER NOT NULL, `web_id` INTEGER NOT NULL, `title` TEXT, `web_title` TEXT, `icon` TEXT, `bundle_type` INTEGER, `bundle_address` TEXT, `bundle_web` TEXT, `bundle_app` TEXT, `detail` INTEGER, `game` INTEGER, `pay` INTEGER, `numColor` TEXT, `numIconColor` TEXT, `node` TEXT, `check` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_navigationdata_id` ON `navigationdata` (`id`)");
        // room_master_table holds one row with id 42. Its identity_hash must equal the first hash
        // string passed to RoomOpenHelper. On later opens RoomOpenHelper compares the stored value
        // with that string, and accepts the second string as a legacy match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5fc252767a4ea18cbfedbd47e963213')");
      }

      // Used by Room when it falls back to destructive migration. It drops the seven entity tables
      // but not room_master_table; createAllTables then rebuilds them and rewrites the hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ad`");
        _db.execSQL("DROP TABLE IF EXISTS `server`");
        _db.execSQL("DROP TABLE IF EXISTS `servermodel`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `serverprotocol`");
        _db.execSQL("DROP TABLE IF EXISTS `flowdata`");
        _db.execSQL("DROP TABLE IF EXISTS `navigationdata`");
        // mCallbacks can be null when no callbacks were registered on the builder. Each registered
        // callback is told about the data loss, with the same database handle, after the drops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand new file. It only forwards to the registered
      // callbacks, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters here. mDatabase is set first so that the base class and the invalidation
      // tracker have a handle. The tracker is then initialized before any user callback, so
      // queries run from a callback are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before any migration step runs, so that altering
      // tables is not blocked by triggers tied to their old shape.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo of each table and compares it with TableInfo.read from the
      // live database, returning at the first mismatch. For example, if a stored `server` table
      // lacks `psk`, the read info has 10 columns against 11 expected, equals fails, and the
      // result names the `server` table with both descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, 8 here. Each Column takes name, declared
        // type, not-null flag, primary-key position (1 for the sole key column, 0 otherwise),
        // default value (null, none declared) and how the column was created.
        final HashMap<String, TableInfo.Column> _columnsAd = new HashMap<String, TableInfo.Column>(8);
        // `_id` is INTEGER PRIMARY KEY without NOT NULL in the CREATE statement, so notNull is
        // false here. These flags must agree with the DDL exactly, or validation fails on every
        // open.
        _columnsAd.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsAd.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsAd.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAd.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsAd.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAd.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, 1));
        _columnsAd.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsAd.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        // No foreign keys are declared, so an empty set is expected. A table that gained a foreign
        // key outside this schema would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAd = new HashSet<TableInfo.Index>(1);
        // The second argument, false, marks the index as non-unique. The column order type, place
        // must match the CREATE INDEX order for the index to compare equal.
        _indicesAd.add(new TableInfo.Index("index_ad_type_place", false, Arrays.asList("type","place")));
        final TableInfo _infoAd = new TableInfo("ad", _columnsAd, _foreignKeysAd, _indicesAd);
        final TableInfo _existingAd = TableInfo.read(_db, "ad");
        // TableInfo equality covers the table name, columns, foreign keys and indices, so any
        // drift in one of them fails the check.
        if (! _infoAd.equals(_existingAd)) {
          // The message gives the table name and entity class, followed by the expected and found
          // descriptions, so that a failed check shows both sides.
          return new RoomOpenHelper.ValidationResult(false, "ad(com.seldatec.base.model.AdData).\n"
                  + " Expected:\n" + _infoAd + "\n"
                  + " Found:\n" + _existingAd);
        }
        // Same pattern as `ad`. `time_out` is the only REAL column in the schema, and every column
        // except `_id` is not-null.
        final HashMap<String, TableInfo.Column> _columnsServer = new HashMap<String, TableInfo.Column>(11);
        _columnsServer.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsServer.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsServer.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsServer.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, 1));
        _columnsServer.put("alisa_name", new TableInfo.Column("alisa_name", "TEXT", true, 0, null, 1));
        _columnsServer.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsServer.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsServer.put("time_out", new TableInfo.Column("time_out", "REAL", true, 0, null, 1));
        _columnsServer.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsServer.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsServer.put("psk", new TableInfo.Column("psk", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServer = new HashSet<TableInfo.Index>(1);
        _indicesServer.add(new TableInfo.Index("index_server_host_country", false, Arrays.asList("host","country")));
        final TableInfo _infoServer = new TableInfo("server", _columnsServer, _foreignKeysServer, _indicesServer);
        final TableInfo _existingServer = TableInfo.read(_db, "server");
        if (! _infoServer.equals(_existingServer)) {
          return new RoomOpenHelper.ValidationResult(false, "server(com.seldatec.base.model.Server).\n"
                  + " Expected:\n" + _infoServer + "\n"
                  + " Found:\n" + _existingServer);
        }
        // Every column in `servermodel` is nullable, including the primary key `web_id`, which
        // matches the DDL where none carries NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsServermodel = new HashMap<String, TableInfo.Column>(14);
        _columnsServermodel.put("web_id", new TableInfo.Column("web_id", "INTEGER", false, 1, null, 1));
        _columnsServermodel.put("app_node_id", new TableInfo.Column("app_node_id", "INTEGER", false, 0, null, 1));
        _columnsServermodel.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
        _columnsServermodel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsServermodel.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsServermodel.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, 1));
        _columnsServermodel.put("smart_type", new TableInfo.Column("smart_type", "INTEGER", false, 0, null, 1));
        _columnsServermodel.put("list_type", new TableInfo.Column("list_type", "INTEGER", false, 0, null, 1));
        _columnsServermodel.put("groupname", new TableInfo.Column("groupname", "TEXT", false, 0, null, 1));
        _columnsServermodel.put("groupShow", new TableInfo.Column("groupShow", "INTEGER", false, 0, null, 1));
        _columnsServermodel.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsServermodel.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, 1));
        _columnsServermodel.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
        _columnsServermodel.put("timeOut", new TableInfo.Column("timeOut", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServermodel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServermodel = new HashSet<TableInfo.Index>(1);
        _indicesServermodel.add(new TableInfo.Index("index_servermodel_web_id_favorite", false, Arrays.asList("web_id","favorite")));
        final TableInfo _infoServermodel = new TableInfo("servermodel", _columnsServermodel, _foreignKeysServermodel, _indicesServermodel);
        final TableInfo _existingServermodel = TableInfo.read(_db, "servermodel");
        if (! _infoServermodel.equals(_existingServermodel)) {
          return new RoomOpenHelper.ValidationResult(false, "servermodel(com.seldatec.base.model.VpnHawaServerNodeModel).\n"
                  + " Expected:\n" + _infoServermodel + "\n"
                  + " Found:\n" + _existingServermodel);
        }
        // `goodsId` is a TEXT primary key declared NOT NULL, so unlike the INTEGER keys elsewhere
        // it has notNull true and position 1.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(13);
        _columnsProduct.put("goodsId", new TableInfo.Column("goodsId", "TEXT", true, 1, null, 1));
        _columnsProduct.put("thirdPartyId", new TableInfo.Column("thirdPartyId", "TEXT", false, 0, null, 1));
        _columnsProduct.put("sort", new TableInfo.Column("sort", "TEXT", false, 0, null, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProduct.put("costPrice", new TableInfo.Column("costPrice", "TEXT", true, 0, null, 1));
        _columnsProduct.put("realMoney", new TableInfo.Column("realMoney", "TEXT", false, 0, null, 1));
        _columnsProduct.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsProduct.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, 1));
        _columnsProduct.put("check", new TableInfo.Column("check", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("danwei", new TableInfo.Column("danwei", "TEXT", false, 0, null, 1));
        _columnsProduct.put("point", new TableInfo.Column("point", "TEXT", false, 0, null, 1));
        _columnsProduct.put("productTotalUnit", new TableInfo.Column("productTotalUnit", "TEXT", false, 0, null, 1));
        _columnsProduct.put("productDivisor", new TableInfo.Column("productDivisor", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(1);
        _indicesProduct.add(new TableInfo.Index("index_product_goodsId", false, Arrays.asList("goodsId")));
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.seldatec.base.model.VpnGoogleHawaProductModel).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Here the primary key `protocol_id` is the last column in the DDL. Key position only
        // counts columns inside PRIMARY KEY(...), so it is still 1.
        final HashMap<String, TableInfo.Column> _columnsServerprotocol = new HashMap<String, TableInfo.Column>(3);
        _columnsServerprotocol.put("protocol_name", new TableInfo.Column("protocol_name", "TEXT", false, 0, null, 1));
        _columnsServerprotocol.put("select_status", new TableInfo.Column("select_status", "INTEGER", true, 0, null, 1));
        _columnsServerprotocol.put("protocol_id", new TableInfo.Column("protocol_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerprotocol = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerprotocol = new HashSet<TableInfo.Index>(1);
        _indicesServerprotocol.add(new TableInfo.Index("index_serverprotocol_protocol_id", false, Arrays.asList("protocol_id")));
        final TableInfo _infoServerprotocol = new TableInfo("serverprotocol", _columnsServerprotocol, _foreignKeysServerprotocol, _indicesServerprotocol);
        final TableInfo _existingServerprotocol = TableInfo.read(_db, "serverprotocol");
        if (! _infoServerprotocol.equals(_existingServerprotocol)) {
          return new RoomOpenHelper.ValidationResult(false, "serverprotocol(com.seldatec.base.model.ProtocolHawaNameModel).\n"
                  + " Expected:\n" + _infoServerprotocol + "\n"
                  + " Found:\n" + _existingServerprotocol);
        }
        // `cardId` is both a NOT NULL primary key and the sole column of a separate non-unique
        // index, and both must appear in the expected info.
        final HashMap<String, TableInfo.Column> _columnsFlowdata = new HashMap<String, TableInfo.Column>(7);
        _columnsFlowdata.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, 1));
        _columnsFlowdata.put("signflow", new TableInfo.Column("signflow", "INTEGER", true, 0, null, 1));
        _columnsFlowdata.put("sign", new TableInfo.Column("sign", "INTEGER", false, 0, null, 1));
        _columnsFlowdata.put("flownum", new TableInfo.Column("flownum", "TEXT", true, 0, null, 1));
        _columnsFlowdata.put("initflow", new TableInfo.Column("initflow", "INTEGER", false, 0, null, 1));
        _columnsFlowdata.put("cardtime", new TableInfo.Column("cardtime", "TEXT", false, 0, null, 1));
        _columnsFlowdata.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowdata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowdata = new HashSet<TableInfo.Index>(1);
        _indicesFlowdata.add(new TableInfo.Index("index_flowdata_cardId", false, Arrays.asList("cardId")));
        final TableInfo _infoFlowdata = new TableInfo("flowdata", _columnsFlowdata, _foreignKeysFlowdata, _indicesFlowdata);
        final TableInfo _existingFlowdata = TableInfo.read(_db, "flowdata");
        if (! _infoFlowdata.equals(_existingFlowdata)) {
          return new RoomOpenHelper.ValidationResult(false, "flowdata(com.seldatec.base.model.FlowHawaCardModel).\n"
                  + " Expected:\n" + _infoFlowdata + "\n"
                  + " Found:\n" + _existingFlowdata);
        }
        // `navigationdata` has 16 columns, and only `id`, `web_id` and `check` are not-null.
        // `check` is quoted in the DDL because it is an SQL keyword.
        final HashMap<String, TableInfo.Column> _columnsNavigationdata = new HashMap<String, TableInfo.Column>(16);
        _columnsNavigationdata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNavigationdata.put("web_id", new TableInfo.Column("web_id", "INTEGER", true, 0, null, 1));
        _columnsNavigationdata.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("web_title", new TableInfo.Column("web_title", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("bundle_type", new TableInfo.Column("bundle_type", "INTEGER", false, 0, null, 1));
        _columnsNavigationdata.put("bundle_address", new TableInfo.Column("bundle_address", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("bundle_web", new TableInfo.Column("bundle_web", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("bundle_app", new TableInfo.Column("bundle_app", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("detail", new TableInfo.Column("detail", "INTEGER", false, 0, null, 1));
        _columnsNavigationdata.put("game", new TableInfo.Column("game", "INTEGER", false, 0, null, 1));
        _columnsNavigationdata.put("pay", new TableInfo.Column("pay", "INTEGER", false, 0, null, 1));
        _columnsNavigationdata.put("numColor", new TableInfo.Column("numColor", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("numIconColor", new TableInfo.Column("numIconColor", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("node", new TableInfo.Column("node", "TEXT", false, 0, null, 1));
        _columnsNavigationdata.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationdata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNavigationdata = new HashSet<TableInfo.Index>(1);
        _indicesNavigationdata.add(new TableInfo.Index("index_navigationdata_id", false, Arrays.asList("id")));
        final TableInfo _infoNavigationdata = new TableInfo("navigationdata", _columnsNavigationdata, _foreignKeysNavigationdata, _indicesNavigationdata);
        final TableInfo _existingNavigationdata = TableInfo.read(_db, "navigationdata");
        if (! _infoNavigationdata.equals(_existingNavigationdata)) {
          return new RoomOpenHelper.ValidationResult(false, "navigationdata(com.seldatec.base.model.NavigationF1DataModel).\n"
                  + " Expected:\n" + _infoNavigationdata + "\n"
                  + " Found:\n" + _existingNavigationdata);
        }
        // Reached only when all seven tables matched, so the result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5fc252767a4ea18cbfedbd47e963213", "d98985ae9e17b8d585602a3dc6ec0ec6");
    // The helper configuration carries the context and the database name from Room's
    // configuration. The callback is the RoomOpenHelper built above, which routes create, upgrade
    // and open events to the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete SQLite implementation is chosen by
    // whoever built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The listed names must be exactly the entity tables. A table left out here would not notify
  // observers when its rows change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ad","server","servermodel","product","serverprotocol","flowdata","navigationdata");
  }

  // Deletes every row but keeps the tables, indices and the hash row, so the schema stays valid
  // for later opens.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together, so a failure partway leaves every table unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ad`");
      _db.execSQL("DELETE FROM `server`");
      _db.execSQL("DELETE FROM `servermodel`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `serverprotocol`");
      _db.execSQL("DELETE FROM `flowdata`");
      _db.execSQL("DELETE FROM `navigationdata`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so that the transaction is always closed, whether it
      // committed or rolled back.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main file before VACUUM, so
      // the vacuum can reclaim the space they freed. The cursor is closed right away because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had opened an outer transaction,
      // endTransaction above only ended the nested level, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking, so the DAO is created at most once, on first use, and shared by
  // every caller.
  @Override
  public ServerDao getServerDao() {
    // This fast path takes no lock once the volatile field is set.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        // The value is checked again under the lock, because another thread may have created the
        // DAO between the first check and acquiring the monitor.
        if(_serverDao == null) {
          _serverDao = new ServerDao_Impl(this);
        }
        return _serverDao;
      }
    }
  }
}
