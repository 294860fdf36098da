/*
 * Stores and reads five kinds of records (server nodes, products, protocols, flow cards and
 * navigation entries) in five SQLite tables through a Room database handle. Writes go through
 * per-table insertion adapters, which bind each model field to a numbered placeholder, and through
 * shared DELETE statements. Each write runs inside its own transaction, which commits only when
 * every statement in it succeeds. Reads return LiveData whose callable re-runs its SELECT whenever
 * the database's invalidation tracker reports a write to the table it names, and rebuilds model
 * objects column by column from the cursor. Booleans are stored as 0/1 integers, nullable ones
 * keep NULL as a third state, and the navigation node object round-trips through a string via one
 * converter instance.
 */
package com.seldatec.base.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldatec.base.model.FlowHawaCardModel;
import com.seldatec.base.model.NavigationF1DataModel;
import com.seldatec.base.model.NavigationNodeConverter;
import com.seldatec.base.model.ProtocolHawaNameModel;
import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.model.VpnHawaServerNodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one insertion adapter or shared statement per write operation, all built once in the
 * constructor and reused for the life of the instance, so an instance is bound to the single
 * RoomDatabase passed in and is meant to be created once per database.
 */
public final class ServerDao_Impl implements ServerDao {
    /**
     * A single converter instance is used both when binding the navigation `node` column and when
     * reading it back, so the string form written by objectToString is the same form
     * stringToObject later receives.
     */
    private final NavigationNodeConverter __navigationNodeConverter = new NavigationNodeConverter();
    /**
     * Every adapter, statement, transaction and query in this class goes through this handle; the
     * invalidation tracker that drives the LiveData reads also belongs to it, so writes made
     * through this DAO are what wake those reads.
     */
    private final RoomDatabase __db;
    /**
     * The server-node adapter is shared by insert and insertNewServer, so both methods write
     * exactly the same fourteen columns with the same null and boolean handling.
     */
    private final EntityInsertionAdapter<VpnHawaServerNodeModel> __insertionAdapterOfVpnHawaServerNodeModel;
    private final EntityInsertionAdapter<VpnGoogleHawaProductModel> __insertionAdapterOfVpnGoogleHawaProductModel;
    private final EntityInsertionAdapter<ProtocolHawaNameModel> __insertionAdapterOfProtocolHawaNameModel;
    private final EntityInsertionAdapter<FlowHawaCardModel> __insertionAdapterOfFlowHawaCardModel;
    /**
     * The navigation adapter is the only one that needs the node converter; the other four
     * adapters bind plain strings, numbers and 0/1 flags.
     */
    private final EntityInsertionAdapter<NavigationF1DataModel> __insertionAdapterOfNavigationF1DataModel;
    /**
     * Each shared statement compiles its SQL once and hands the compiled statement out through
     * acquire and back through release, so repeated deletes avoid re-parsing; a caller that skips
     * release keeps the statement marked as in use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNode;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllProduct;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllProtocol;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFlow;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNavigationData;
    /**
     * Builds every adapter and delete statement up front; only their SQL text is defined here, and
     * no database work happens until one of the insert, delete or read methods runs.
     */
    public ServerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVpnHawaServerNodeModel = new EntityInsertionAdapter<VpnHawaServerNodeModel>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a row that breaks a table constraint, such as a duplicate
                // key, fail with an error instead of replacing the existing row. The fourteen
                // placeholders are filled by position, so the column order here must stay in step
                // with the bind indices below; a new column needs both a name here and a bind call
                // with the next index.
                return "INSERT OR ABORT INTO `servermodel` (`web_id`,`app_node_id`,`country_code`,`title`,`subtitle`,`favorite`,`smart_type`,`list_type`,`groupname`,`groupShow`,`type`,`port`,`host`,`timeOut`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per list element by the adapter's insert; it fills all fourteen
            // placeholders on the reused statement before each execution, so no value from the
            // previous row survives into the next one.
            @Override
            public void bind(SupportSQLiteStatement stmt, VpnHawaServerNodeModel value) {
                // Each nullable getter is tested before binding because the typed bind calls need
                // a real value; a null field is written as SQL NULL at the same index. Index 1 is
                // `web_id`, the first column named in the query above.
                if (value.getWebId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The Integer is unboxed and widened to long for bindLong; for example a web
                    // id of 42 is stored as the integer 42.
                    stmt.bindLong(1, value.getWebId());
                }
                if (value.getAppNodeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getAppNodeId());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(3);
                } else {
                    // Text columns use bindString, so a country code, title or subtitle is stored
                    // exactly as the model holds it, with no trimming or case change.
                    stmt.bindString(3, value.getCountryCode());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSubtitle());
                }
                // The Boolean favorite flag has three states: true becomes 1, false becomes 0, and
                // null stays NULL. Keeping NULL lets the read side hand back null instead of a
                // guessed false.
                final Integer _tmp;
                if (value.getFavorite() == null) {
                    _tmp = null;
                } else {
                    // Boolean to integer mapping: for example favorite = true binds 1 at index 6,
                    // and getFavoriteServers(true) later matches it with `Favorite=1`.
                    _tmp = value.getFavorite() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                if (value.getSmartType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getSmartType());
                }
                if (value.getListType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getListType());
                }
                if (value.getGroupname() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGroupname());
                }
                // groupShow follows the same three-state mapping as favorite, but lands at index
                // 10; the reader at the groupShow column turns any non-zero value back into true.
                final Integer _tmp_1;
                if (value.getGroupShow() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getGroupShow() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1);
                }
                // `type` is the column that getServers filters on, so a node inserted with a null
                // type is stored as NULL and is never returned by getServers for any argument,
                // since NULL = ? is never true in SQL.
                if (value.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getType());
                }
                // The port is held as text, not a number, so it is bound with bindString and read
                // back with getString.
                if (value.getPort() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPort());
                }
                if (value.getHost() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHost());
                }
                // timeOut is the fourteenth and last placeholder; the query's column list and this
                // index must both change if a column is added after it.
                if (value.getTimeOut() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getTimeOut());
                }
            }
        };
        // The product adapter writes thirteen columns, most of them text, including the price and
        // discount fields, which are stored as strings rather than numbers.
        this.__insertionAdapterOfVpnGoogleHawaProductModel = new EntityInsertionAdapter<VpnGoogleHawaProductModel>(__db) {
            @Override
            public String createQuery() {
                // Same conflict rule as the server insert: a product row that breaks a constraint
                // aborts, and the surrounding transaction in insertProduct then rolls back the
                // whole list.
                return "INSERT OR ABORT INTO `product` (`goodsId`,`thirdPartyId`,`sort`,`name`,`costPrice`,`realMoney`,`remark`,`discount`,`check`,`danwei`,`point`,`productTotalUnit`,`productDivisor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VpnGoogleHawaProductModel value) {
                // goodsId is the first placeholder; like the other nullable text fields it binds
                // NULL when the model holds null.
                if (value.getGoodsId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGoodsId());
                }
                if (value.getThirdPartyId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getThirdPartyId());
                }
                if (value.getSort() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSort());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getCostPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCostPrice());
                }
                if (value.getRealMoney() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRealMoney());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRemark());
                }
                if (value.getDiscount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDiscount());
                }
                // The Boolean `check` flag uses the three-state mapping: true to 1, false to 0,
                // null to NULL at index 9.
                final Integer _tmp;
                if (value.getCheck() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getCheck() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
                if (value.getDanwei() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDanwei());
                }
                if (value.getPoint() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPoint());
                }
                if (value.getProductTotalUnit() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProductTotalUnit());
                }
                // productDivisor is the only numeric field apart from the check flag in the
                // product row; it is bound with bindLong after the null test.
                if (value.getProductDivisor() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getProductDivisor());
                }
            }
        };
        // The protocol adapter writes three columns; only the name has a null branch.
        this.__insertionAdapterOfProtocolHawaNameModel = new EntityInsertionAdapter<ProtocolHawaNameModel>(__db) {
            @Override
            public String createQuery() {
                // Placeholders are filled in the order protocol_name, select_status, protocol_id,
                // which differs from the order the getters might suggest, so index 3 is the id.
                return "INSERT OR ABORT INTO `serverprotocol` (`protocol_name`,`select_status`,`protocol_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProtocolHawaNameModel value) {
                if (value.getProtocolName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProtocolName());
                }
                // select_status and protocol_id are bound without a null branch, so every row this
                // adapter writes carries a number in both columns; the reader in getServerProtocol
                // relies on that and calls getInt without an isNull check.
                stmt.bindLong(2, value.getSelectStatus());
                stmt.bindLong(3, value.getProtocolId());
            }
        };
        // The flow adapter writes seven columns; cardId, signflow and state are always bound as
        // numbers, while sign, flownum, initflow and cardtime may be NULL.
        this.__insertionAdapterOfFlowHawaCardModel = new EntityInsertionAdapter<FlowHawaCardModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `flowdata` (`cardId`,`signflow`,`sign`,`flownum`,`initflow`,`cardtime`,`state`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FlowHawaCardModel value) {
                // cardId and signflow are bound directly with no null test, matching the reader in
                // getFlowData, which takes both as plain ints.
                stmt.bindLong(1, value.getCardId());
                stmt.bindLong(2, value.getSignflow());
                if (value.getSign() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSign());
                }
                if (value.getFlownum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFlownum());
                }
                if (value.getInitflow() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getInitflow());
                }
                if (value.getCardtime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCardtime());
                }
                final int _tmp;
                // The state flag has no null branch, so it is always 1 or 0 here; for example
                // false binds 0 and reads back as false because 0 != 0 is false.
                _tmp = value.getState() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        // The navigation adapter writes sixteen columns, including the converted node string and a
        // two-state check flag.
        this.__insertionAdapterOfNavigationF1DataModel = new EntityInsertionAdapter<NavigationF1DataModel>(__db) {
            @Override
            public String createQuery() {
                // The sixteen placeholders must line up with the bind indices below, from `id` at
                // 1 to `check` at 16.
                return "INSERT OR ABORT INTO `navigationdata` (`id`,`web_id`,`title`,`web_title`,`icon`,`bundle_type`,`bundle_address`,`bundle_web`,`bundle_app`,`detail`,`game`,`pay`,`numColor`,`numIconColor`,`node`,`check`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NavigationF1DataModel value) {
                // id and web_id are bound without a null test, and getNavigationData reads them
                // back as plain ints through the setters.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWebId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getWebTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWebTitle());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcon());
                }
                // bundle_type, detail, game and pay are nullable numbers; each binds NULL when
                // absent, and the reader checks isNull before getInt to give back null rather than
                // a number.
                if (value.getBundleType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getBundleType());
                }
                if (value.getBundleAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBundleAddress());
                }
                if (value.getBundleWeb() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBundleWeb());
                }
                if (value.getBundleApp() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBundleApp());
                }
                if (value.getDetail() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getDetail());
                }
                if (value.getGame() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getGame());
                }
                if (value.getPay() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getPay());
                }
                if (value.getNumColor() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNumColor());
                }
                if (value.getNumIconColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNumIconColor());
                }
                final String _tmp;
                // The node object is turned into a string by the shared converter before binding;
                // if the converter returns null the column gets NULL, otherwise the returned text
                // is stored unchanged at index 15.
                _tmp = __navigationNodeConverter.objectToString(value.getNode());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                final int _tmp_1;
                // Unlike the server flags, `check` here has no null state: it is always 1 or 0,
                // and getNavigationData reads it back into a primitive boolean.
                _tmp_1 = value.getCheck() ? 1 : 0;
                stmt.bindLong(16, _tmp_1);
            }
        };
        // Clears every row of servermodel with no condition; it takes no parameters, so nothing
        // needs binding before it runs.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM servermodel";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by web_id, the first servermodel column, with the single placeholder
                // filled by deleteNode; a value that matches no row deletes nothing and raises no
                // error.
                final String _query = "DELETE  FROM servermodel WHERE web_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllProduct = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every product row; used by deleteAllProduct, typically before a fresh
                // product list is inserted.
                final String _query = "DELETE FROM product";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllProtocol = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every serverprotocol row in one statement.
                final String _query = "DELETE FROM serverprotocol";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFlow = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every flowdata row in one statement.
                final String _query = "DELETE FROM flowdata";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNavigationData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every navigationdata row in one statement.
                final String _query = "DELETE FROM navigationdata";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list in one transaction: if any row aborts, endTransaction runs without the
     * success mark and every row from this call is rolled back. An empty list still opens and
     * commits an empty transaction.
     */
    @Override
    public void insert(final List<VpnHawaServerNodeModel> serverModels) {
        // Checks that the calling thread is not inside a suspending Room transaction before
        // starting this blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes the same compiled statement once per element, in list
            // order.
            __insertionAdapterOfVpnHawaServerNodeModel.insert(serverModels);
            // Marking success is the last step inside try, so an exception from any row skips it
            // and endTransaction in finally rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction is always closed, whether the
            // inserts succeeded or threw; the exception then propagates to the caller.
            __db.endTransaction();
        }
    }

    /**
     * Writes product rows in one transaction; a failing row rolls back the whole list, the same
     * way as insert.
     */
    @Override
    public void insertProduct(final List<VpnGoogleHawaProductModel> serverModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is bound by the product adapter at indices 1 to 13 and executed in list
            // order.
            __insertionAdapterOfVpnGoogleHawaProductModel.insert(serverModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts protocol rows as one batch; rows already stored are not replaced, so calling
     * deleteAllProtocol first avoids conflicts if the table has a unique key.
     */
    @Override
    public void insertServerProtocol(final List<ProtocolHawaNameModel> serverModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProtocolHawaNameModel.insert(serverModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts flow card rows as one batch, committed only if every row succeeds.
     */
    @Override
    public void insertFlow(final List<FlowHawaCardModel> serverModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFlowHawaCardModel.insert(serverModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts navigation rows as one batch; each row's node object passes through the converter
     * during binding, inside the same transaction.
     */
    @Override
    public void insertNavigationData(final List<NavigationF1DataModel> navigationDataModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNavigationF1DataModel.insert(navigationDataModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the same server-node adapter and table as insert, so it has the same conflict and
     * rollback behaviour for its list.
     */
    @Override
    public void insertNewServer(final List<VpnHawaServerNodeModel> serverModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVpnHawaServerNodeModel.insert(serverModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears servermodel inside a transaction; writes to servermodel are what make the servermodel
     * LiveData readers re-run their queries.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, and released only after it
        // ends, so it stays reserved for this call for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Executes the DELETE; the number of removed rows it returns is not passed back to the
            // caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens in finally after endTransaction, so the shared statement is handed
            // back even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Removes the servermodel rows whose web_id equals id; the lookup uses web_id, while getServer
     * looks rows up by app_node_id.
     */
    @Override
    public void deleteNode(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNode.acquire();
        int _argIndex = 1;
        // Binds id to placeholder 1 of the reused statement before the transaction starts; for
        // example deleteNode(7) runs DELETE FROM servermodel WHERE web_id=7.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteNode.release(_stmt);
        }
    }

    /**
     * Clears the product table inside one transaction and hands the shared statement back in
     * finally.
     */
    @Override
    public void deleteAllProduct() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProduct.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllProduct.release(_stmt);
        }
    }

    /**
     * Clears the serverprotocol table with the same acquire, transaction, release sequence.
     */
    @Override
    public void deleteAllProtocol() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProtocol.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllProtocol.release(_stmt);
        }
    }

    /**
     * Clears the flowdata table with the same acquire, transaction, release sequence.
     */
    @Override
    public void deleteFlow() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFlow.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFlow.release(_stmt);
        }
    }

    /**
     * Clears the navigationdata table with the same acquire, transaction, release sequence.
     */
    @Override
    public void deleteNavigationData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNavigationData.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteNavigationData.release(_stmt);
        }
    }

    /**
     * Returns a LiveData of every servermodel row; nothing is queried until the LiveData is
     * observed, and the list is rebuilt after each write to servermodel.
     */
    @Override
    public LiveData<List<VpnHawaServerNodeModel>> loadFastServerList() {
        final String _sql = "SELECT * FROM servermodel";
        // The query object is taken from Room's pool with zero arguments and is kept by the
        // callable, so the same object is reused every time the LiveData re-runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the invalidation tracker which table's writes should trigger a
        // re-query; the false flag means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"servermodel"}, false, new Callable<List<VpnHawaServerNodeModel>>() {
            @Override
            public List<VpnHawaServerNodeModel> call() throws Exception {
                // Runs the pooled query on the background thread the LiveData uses; the cursor is
                // closed in finally after the list is built.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, not per row; a
                    // missing column makes getColumnIndexOrThrow throw, so a schema change shows
                    // up as an error instead of shifted data.
                    final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
                    final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfSmartType = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_type");
                    final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
                    final int _cursorIndexOfGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
                    final int _cursorIndexOfGroupShow = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShow");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut");
                    // The list is sized from the cursor's row count up front, so adding rows never
                    // has to grow it; an empty table yields an empty list, not null.
                    final List<VpnHawaServerNodeModel> _result = new ArrayList<VpnHawaServerNodeModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VpnHawaServerNodeModel _item;
                        final Integer _tmpWebId;
                        // isNull is checked before getInt because getInt alone cannot express a
                        // missing value; this keeps NULL as a null Integer in the model.
                        if (_cursor.isNull(_cursorIndexOfWebId)) {
                            _tmpWebId = null;
                        } else {
                            _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        }
                        final Integer _tmpAppNodeId;
                        if (_cursor.isNull(_cursorIndexOfAppNodeId)) {
                            _tmpAppNodeId = null;
                        } else {
                            _tmpAppNodeId = _cursor.getInt(_cursorIndexOfAppNodeId);
                        }
                        final String _tmpCountryCode;
                        // Text columns are read with getString and handed to the model as the
                        // cursor returns them, without an isNull check.
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSubtitle;
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        final Boolean _tmpFavorite;
                        final Integer _tmp;
                        // Favorite reading reverses the bind mapping: NULL gives null, 0 gives
                        // false, and any other number gives true, so a stored 2 would read as
                        // true.
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp != 0;
                        }
                        final Integer _tmpSmartType;
                        if (_cursor.isNull(_cursorIndexOfSmartType)) {
                            _tmpSmartType = null;
                        } else {
                            _tmpSmartType = _cursor.getInt(_cursorIndexOfSmartType);
                        }
                        final Integer _tmpListType;
                        if (_cursor.isNull(_cursorIndexOfListType)) {
                            _tmpListType = null;
                        } else {
                            _tmpListType = _cursor.getInt(_cursorIndexOfListType);
                        }
                        final String _tmpGroupname;
                        _tmpGroupname = _cursor.getString(_cursorIndexOfGroupname);
                        final Boolean _tmpGroupShow;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfGroupShow)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupShow);
                        }
                        if (_tmp_1 == null) {
                            _tmpGroupShow = null;
                        } else {
                            _tmpGroupShow = _tmp_1 != 0;
                        }
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final Integer _tmpTimeOut;
                        if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                            _tmpTimeOut = null;
                        } else {
                            _tmpTimeOut = _cursor.getInt(_cursorIndexOfTimeOut);
                        }
                        // Constructor arguments follow the table's column order, so reordering the
                        // constructor parameters means reordering this call too.
                        _item = new VpnHawaServerNodeModel(_tmpWebId,_tmpAppNodeId,_tmpCountryCode,_tmpTitle,_tmpSubtitle,_tmpFavorite,_tmpSmartType,_tmpListType,_tmpGroupname,_tmpGroupShow,_tmpType,_tmpPort,_tmpHost,_tmpTimeOut);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even if a column lookup or model
                    // constructor throws.
                    _cursor.close();
                }
            }

            // When the callable is garbage-collected, the pooled query object is returned to
            // Room's pool; until then it stays reserved for this LiveData.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of the servermodel rows whose type equals the argument, re-queried after
     * any write to servermodel, even writes that do not touch matching rows.
     */
    @Override
    public LiveData<List<VpnHawaServerNodeModel>> getServers(final int type) {
        final String _sql = "SELECT * FROM servermodel WHERE type=?";
        // One argument slot is reserved here because the SQL has a single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The type is bound once, when the LiveData is created; each re-query reuses that value,
        // so a new type needs a new call.
        _statement.bindLong(_argIndex, type);
        return __db.getInvalidationTracker().createLiveData(new String[]{"servermodel"}, false, new Callable<List<VpnHawaServerNodeModel>>() {
            @Override
            public List<VpnHawaServerNodeModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
                    final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfSmartType = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_type");
                    final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
                    final int _cursorIndexOfGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
                    final int _cursorIndexOfGroupShow = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShow");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut");
                    // As in loadFastServerList, an empty list rather than null is emitted when no
                    // row has the requested type.
                    final List<VpnHawaServerNodeModel> _result = new ArrayList<VpnHawaServerNodeModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VpnHawaServerNodeModel _item;
                        final Integer _tmpWebId;
                        if (_cursor.isNull(_cursorIndexOfWebId)) {
                            _tmpWebId = null;
                        } else {
                            _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        }
                        final Integer _tmpAppNodeId;
                        if (_cursor.isNull(_cursorIndexOfAppNodeId)) {
                            _tmpAppNodeId = null;
                        } else {
                            _tmpAppNodeId = _cursor.getInt(_cursorIndexOfAppNodeId);
                        }
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSubtitle;
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        final Boolean _tmpFavorite;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp != 0;
                        }
                        final Integer _tmpSmartType;
                        if (_cursor.isNull(_cursorIndexOfSmartType)) {
                            _tmpSmartType = null;
                        } else {
                            _tmpSmartType = _cursor.getInt(_cursorIndexOfSmartType);
                        }
                        final Integer _tmpListType;
                        if (_cursor.isNull(_cursorIndexOfListType)) {
                            _tmpListType = null;
                        } else {
                            _tmpListType = _cursor.getInt(_cursorIndexOfListType);
                        }
                        final String _tmpGroupname;
                        _tmpGroupname = _cursor.getString(_cursorIndexOfGroupname);
                        final Boolean _tmpGroupShow;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfGroupShow)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupShow);
                        }
                        if (_tmp_1 == null) {
                            _tmpGroupShow = null;
                        } else {
                            _tmpGroupShow = _tmp_1 != 0;
                        }
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final Integer _tmpTimeOut;
                        if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                            _tmpTimeOut = null;
                        } else {
                            _tmpTimeOut = _cursor.getInt(_cursorIndexOfTimeOut);
                        }
                        // Rows are turned into models with the same fourteen-argument constructor
                        // as every other servermodel read here.
                        _item = new VpnHawaServerNodeModel(_tmpWebId,_tmpAppNodeId,_tmpCountryCode,_tmpTitle,_tmpSubtitle,_tmpFavorite,_tmpSmartType,_tmpListType,_tmpGroupname,_tmpGroupShow,_tmpType,_tmpPort,_tmpHost,_tmpTimeOut);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every serverprotocol row, re-queried after writes to serverprotocol.
     */
    @Override
    public LiveData<List<ProtocolHawaNameModel>> getServerProtocol() {
        final String _sql = "SELECT * FROM serverprotocol";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"serverprotocol"}, false, new Callable<List<ProtocolHawaNameModel>>() {
            @Override
            public List<ProtocolHawaNameModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfProtocolName = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_name");
                    final int _cursorIndexOfSelectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "select_status");
                    final int _cursorIndexOfProtocolId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_id");
                    // Only three columns are looked up here, one for each field the protocol model
                    // receives.
                    final List<ProtocolHawaNameModel> _result = new ArrayList<ProtocolHawaNameModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ProtocolHawaNameModel _item;
                        // The protocol model is filled through its setters after a no-argument
                        // constructor, unlike the server and flow models, which are built through
                        // their constructors.
                        _item = new ProtocolHawaNameModel();
                        _item.setProtocolName(_cursor.getString(_cursorIndexOfProtocolName));
                        // select_status and protocol_id are read as plain ints with no isNull
                        // check, matching the protocol adapter, which always binds a number for
                        // both.
                        _item.setSelectStatus(_cursor.getInt(_cursorIndexOfSelectStatus));
                        _item.setProtocolId(_cursor.getInt(_cursorIndexOfProtocolId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every flowdata row, rebuilt after writes to flowdata.
     */
    @Override
    public LiveData<List<FlowHawaCardModel>> getFlowData() {
        final String _sql = "SELECT * FROM flowdata";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"flowdata"}, false, new Callable<List<FlowHawaCardModel>>() {
            @Override
            public List<FlowHawaCardModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                    final int _cursorIndexOfSignflow = CursorUtil.getColumnIndexOrThrow(_cursor, "signflow");
                    final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
                    final int _cursorIndexOfFlownum = CursorUtil.getColumnIndexOrThrow(_cursor, "flownum");
                    final int _cursorIndexOfInitflow = CursorUtil.getColumnIndexOrThrow(_cursor, "initflow");
                    final int _cursorIndexOfCardtime = CursorUtil.getColumnIndexOrThrow(_cursor, "cardtime");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final List<FlowHawaCardModel> _result = new ArrayList<FlowHawaCardModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FlowHawaCardModel _item;
                        final int _tmpCardId;
                        // cardId and signflow are read as plain ints, mirroring the adapter, which
                        // always binds them.
                        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                        final int _tmpSignflow;
                        _tmpSignflow = _cursor.getInt(_cursorIndexOfSignflow);
                        final Integer _tmpSign;
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _tmpSign = null;
                        } else {
                            _tmpSign = _cursor.getInt(_cursorIndexOfSign);
                        }
                        final String _tmpFlownum;
                        // Unlike the other readers, the flow reader also checks isNull before
                        // reading its text columns, so a NULL flownum or cardtime becomes null
                        // explicitly.
                        if (_cursor.isNull(_cursorIndexOfFlownum)) {
                            _tmpFlownum = null;
                        } else {
                            _tmpFlownum = _cursor.getString(_cursorIndexOfFlownum);
                        }
                        final Integer _tmpInitflow;
                        if (_cursor.isNull(_cursorIndexOfInitflow)) {
                            _tmpInitflow = null;
                        } else {
                            _tmpInitflow = _cursor.getInt(_cursorIndexOfInitflow);
                        }
                        final String _tmpCardtime;
                        if (_cursor.isNull(_cursorIndexOfCardtime)) {
                            _tmpCardtime = null;
                        } else {
                            _tmpCardtime = _cursor.getString(_cursorIndexOfCardtime);
                        }
                        final boolean _tmpState;
                        final int _tmp;
                        // state is read as an int and turned into a primitive boolean with != 0;
                        // the adapter only ever stores 1 or 0 for it.
                        _tmp = _cursor.getInt(_cursorIndexOfState);
                        _tmpState = _tmp != 0;
                        // The seven constructor arguments follow the flowdata column order from
                        // cardId to state.
                        _item = new FlowHawaCardModel(_tmpCardId,_tmpSignflow,_tmpSign,_tmpFlownum,_tmpInitflow,_tmpCardtime,_tmpState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every product row, rebuilt after writes to the product table.
     */
    @Override
    public LiveData<List<VpnGoogleHawaProductModel>> faseProductList() {
        final String _sql = "SELECT * FROM product";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"product"}, false, new Callable<List<VpnGoogleHawaProductModel>>() {
            @Override
            public List<VpnGoogleHawaProductModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column names here, including goodsId and productDivisor, must match the
                    // names used in the product insert query, or the lookup throws when the
                    // callable runs.
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
                    final int _cursorIndexOfThirdPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyId");
                    final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCostPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "costPrice");
                    final int _cursorIndexOfRealMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "realMoney");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
                    final int _cursorIndexOfDanwei = CursorUtil.getColumnIndexOrThrow(_cursor, "danwei");
                    final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
                    final int _cursorIndexOfProductTotalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productTotalUnit");
                    final int _cursorIndexOfProductDivisor = CursorUtil.getColumnIndexOrThrow(_cursor, "productDivisor");
                    final List<VpnGoogleHawaProductModel> _result = new ArrayList<VpnGoogleHawaProductModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VpnGoogleHawaProductModel _item;
                        final String _tmpGoodsId;
                        // Product text fields such as the prices are returned as the stored
                        // strings; no number parsing happens here.
                        _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
                        final String _tmpThirdPartyId;
                        _tmpThirdPartyId = _cursor.getString(_cursorIndexOfThirdPartyId);
                        final String _tmpSort;
                        _tmpSort = _cursor.getString(_cursorIndexOfSort);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpCostPrice;
                        _tmpCostPrice = _cursor.getString(_cursorIndexOfCostPrice);
                        final String _tmpRealMoney;
                        _tmpRealMoney = _cursor.getString(_cursorIndexOfRealMoney);
                        final String _tmpRemark;
                        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        final String _tmpDiscount;
                        _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
                        final Boolean _tmpCheck;
                        final Integer _tmp;
                        // The check flag is read back in three states: NULL gives null, 0 gives
                        // false and any other number gives true.
                        if (_cursor.isNull(_cursorIndexOfCheck)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        }
                        if (_tmp == null) {
                            _tmpCheck = null;
                        } else {
                            _tmpCheck = _tmp != 0;
                        }
                        final String _tmpDanwei;
                        _tmpDanwei = _cursor.getString(_cursorIndexOfDanwei);
                        final String _tmpPoint;
                        _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
                        final String _tmpProductTotalUnit;
                        _tmpProductTotalUnit = _cursor.getString(_cursorIndexOfProductTotalUnit);
                        final Integer _tmpProductDivisor;
                        if (_cursor.isNull(_cursorIndexOfProductDivisor)) {
                            _tmpProductDivisor = null;
                        } else {
                            _tmpProductDivisor = _cursor.getInt(_cursorIndexOfProductDivisor);
                        }
                        // The thirteen constructor arguments follow the product column order, from
                        // goodsId to productDivisor.
                        _item = new VpnGoogleHawaProductModel(_tmpGoodsId,_tmpThirdPartyId,_tmpSort,_tmpName,_tmpCostPrice,_tmpRealMoney,_tmpRemark,_tmpDiscount,_tmpCheck,_tmpDanwei,_tmpPoint,_tmpProductTotalUnit,_tmpProductDivisor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every navigationdata row, rebuilt after writes to navigationdata.
     */
    @Override
    public LiveData<List<NavigationF1DataModel>> getNavigationData() {
        final String _sql = "SELECT * FROM navigationdata";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"navigationdata"}, false, new Callable<List<NavigationF1DataModel>>() {
            @Override
            public List<NavigationF1DataModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "web_title");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfBundleType = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_type");
                    final int _cursorIndexOfBundleAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_address");
                    final int _cursorIndexOfBundleWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_web");
                    final int _cursorIndexOfBundleApp = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_app");
                    final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
                    final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                    final int _cursorIndexOfPay = CursorUtil.getColumnIndexOrThrow(_cursor, "pay");
                    final int _cursorIndexOfNumColor = CursorUtil.getColumnIndexOrThrow(_cursor, "numColor");
                    final int _cursorIndexOfNumIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "numIconColor");
                    final int _cursorIndexOfNode = CursorUtil.getColumnIndexOrThrow(_cursor, "node");
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
                    final List<NavigationF1DataModel> _result = new ArrayList<NavigationF1DataModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NavigationF1DataModel _item;
                        // Navigation models are built empty and filled through setters, one column
                        // at a time, in the table's column order.
                        _item = new NavigationF1DataModel();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpWebId;
                        // web_id is read as a plain int here, in line with the navigation adapter,
                        // which always binds it.
                        _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        _item.setWebId(_tmpWebId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpWebTitle;
                        _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
                        _item.setWebTitle(_tmpWebTitle);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        _item.setIcon(_tmpIcon);
                        final Integer _tmpBundleType;
                        // bundle_type, detail, game and pay keep NULL as null, reversing the null
                        // branches in the navigation adapter.
                        if (_cursor.isNull(_cursorIndexOfBundleType)) {
                            _tmpBundleType = null;
                        } else {
                            _tmpBundleType = _cursor.getInt(_cursorIndexOfBundleType);
                        }
                        _item.setBundleType(_tmpBundleType);
                        final String _tmpBundleAddress;
                        _tmpBundleAddress = _cursor.getString(_cursorIndexOfBundleAddress);
                        _item.setBundleAddress(_tmpBundleAddress);
                        final String _tmpBundleWeb;
                        _tmpBundleWeb = _cursor.getString(_cursorIndexOfBundleWeb);
                        _item.setBundleWeb(_tmpBundleWeb);
                        final String _tmpBundleApp;
                        _tmpBundleApp = _cursor.getString(_cursorIndexOfBundleApp);
                        _item.setBundleApp(_tmpBundleApp);
                        final Integer _tmpDetail;
                        if (_cursor.isNull(_cursorIndexOfDetail)) {
                            _tmpDetail = null;
                        } else {
                            _tmpDetail = _cursor.getInt(_cursorIndexOfDetail);
                        }
                        _item.setDetail(_tmpDetail);
                        final Integer _tmpGame;
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _tmpGame = null;
                        } else {
                            _tmpGame = _cursor.getInt(_cursorIndexOfGame);
                        }
                        _item.setGame(_tmpGame);
                        final Integer _tmpPay;
                        if (_cursor.isNull(_cursorIndexOfPay)) {
                            _tmpPay = null;
                        } else {
                            _tmpPay = _cursor.getInt(_cursorIndexOfPay);
                        }
                        _item.setPay(_tmpPay);
                        final String _tmpNumColor;
                        _tmpNumColor = _cursor.getString(_cursorIndexOfNumColor);
                        _item.setNumColor(_tmpNumColor);
                        final String _tmpNumIconColor;
                        _tmpNumIconColor = _cursor.getString(_cursorIndexOfNumIconColor);
                        _item.setNumIconColor(_tmpNumIconColor);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfNode);
                        // The stored node string, which may be null, goes straight to the shared
                        // converter, which rebuilds the node object from the form objectToString
                        // wrote.
                        _item.setNode(__navigationNodeConverter.stringToObject(_tmp));
                        final boolean _tmpCheck;
                        final int _tmp_1;
                        // check is read into a primitive boolean; since the adapter writes only 1
                        // or 0, a stored 1 reads as true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCheck);
                        _tmpCheck = _tmp_1 != 0;
                        _item.setCheck(_tmpCheck);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of a single server model matched by app_node_id; it emits null when no
     * row matches.
     */
    @Override
    public LiveData<VpnHawaServerNodeModel> getServer(final int id) {
        // The lookup uses app_node_id, not web_id, and the query has no ORDER BY, so if several
        // rows share the id, which row comes first is up to SQLite.
        final String _sql = "SELECT * FROM servermodel WHERE  app_node_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once at creation; for example getServer(5) keeps returning the row with
        // app_node_id 5 each time servermodel changes.
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"servermodel"}, false, new Callable<VpnHawaServerNodeModel>() {
            @Override
            public VpnHawaServerNodeModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
                    final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfSmartType = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_type");
                    final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
                    final int _cursorIndexOfGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
                    final int _cursorIndexOfGroupShow = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShow");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut");
                    final VpnHawaServerNodeModel _result;
                    // Only the first row is read; any further matching rows are ignored, and the
                    // cursor is still closed in finally.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmpWebId;
                        if (_cursor.isNull(_cursorIndexOfWebId)) {
                            _tmpWebId = null;
                        } else {
                            _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        }
                        final Integer _tmpAppNodeId;
                        if (_cursor.isNull(_cursorIndexOfAppNodeId)) {
                            _tmpAppNodeId = null;
                        } else {
                            _tmpAppNodeId = _cursor.getInt(_cursorIndexOfAppNodeId);
                        }
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSubtitle;
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        final Boolean _tmpFavorite;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp != 0;
                        }
                        final Integer _tmpSmartType;
                        if (_cursor.isNull(_cursorIndexOfSmartType)) {
                            _tmpSmartType = null;
                        } else {
                            _tmpSmartType = _cursor.getInt(_cursorIndexOfSmartType);
                        }
                        final Integer _tmpListType;
                        if (_cursor.isNull(_cursorIndexOfListType)) {
                            _tmpListType = null;
                        } else {
                            _tmpListType = _cursor.getInt(_cursorIndexOfListType);
                        }
                        final String _tmpGroupname;
                        _tmpGroupname = _cursor.getString(_cursorIndexOfGroupname);
                        final Boolean _tmpGroupShow;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfGroupShow)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupShow);
                        }
                        if (_tmp_1 == null) {
                            _tmpGroupShow = null;
                        } else {
                            _tmpGroupShow = _tmp_1 != 0;
                        }
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final Integer _tmpTimeOut;
                        if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                            _tmpTimeOut = null;
                        } else {
                            _tmpTimeOut = _cursor.getInt(_cursorIndexOfTimeOut);
                        }
                        _result = new VpnHawaServerNodeModel(_tmpWebId,_tmpAppNodeId,_tmpCountryCode,_tmpTitle,_tmpSubtitle,_tmpFavorite,_tmpSmartType,_tmpListType,_tmpGroupname,_tmpGroupShow,_tmpType,_tmpPort,_tmpHost,_tmpTimeOut);
                    } else {
                        // No matching row leaves the result null, so observers must handle a null
                        // value, for example after deleteAll empties the table.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the same unfiltered servermodel query as loadFastServerList and returns a separate
     * LiveData with its own pooled query object.
     */
    @Override
    public LiveData<List<VpnHawaServerNodeModel>> getServersCountryList() {
        final String _sql = "SELECT * FROM servermodel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"servermodel"}, false, new Callable<List<VpnHawaServerNodeModel>>() {
            @Override
            public List<VpnHawaServerNodeModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
                    final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfSmartType = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_type");
                    final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
                    final int _cursorIndexOfGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
                    final int _cursorIndexOfGroupShow = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShow");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut");
                    // Every servermodel row is returned with no filtering or grouping by country,
                    // so any grouping has to be done by the observer.
                    final List<VpnHawaServerNodeModel> _result = new ArrayList<VpnHawaServerNodeModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VpnHawaServerNodeModel _item;
                        final Integer _tmpWebId;
                        if (_cursor.isNull(_cursorIndexOfWebId)) {
                            _tmpWebId = null;
                        } else {
                            _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        }
                        final Integer _tmpAppNodeId;
                        if (_cursor.isNull(_cursorIndexOfAppNodeId)) {
                            _tmpAppNodeId = null;
                        } else {
                            _tmpAppNodeId = _cursor.getInt(_cursorIndexOfAppNodeId);
                        }
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSubtitle;
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        final Boolean _tmpFavorite;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp != 0;
                        }
                        final Integer _tmpSmartType;
                        if (_cursor.isNull(_cursorIndexOfSmartType)) {
                            _tmpSmartType = null;
                        } else {
                            _tmpSmartType = _cursor.getInt(_cursorIndexOfSmartType);
                        }
                        final Integer _tmpListType;
                        if (_cursor.isNull(_cursorIndexOfListType)) {
                            _tmpListType = null;
                        } else {
                            _tmpListType = _cursor.getInt(_cursorIndexOfListType);
                        }
                        final String _tmpGroupname;
                        _tmpGroupname = _cursor.getString(_cursorIndexOfGroupname);
                        final Boolean _tmpGroupShow;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfGroupShow)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupShow);
                        }
                        if (_tmp_1 == null) {
                            _tmpGroupShow = null;
                        } else {
                            _tmpGroupShow = _tmp_1 != 0;
                        }
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final Integer _tmpTimeOut;
                        if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                            _tmpTimeOut = null;
                        } else {
                            _tmpTimeOut = _cursor.getInt(_cursorIndexOfTimeOut);
                        }
                        // Each row becomes one model with all fourteen fields, in the same order
                        // as the other servermodel readers.
                        _item = new VpnHawaServerNodeModel(_tmpWebId,_tmpAppNodeId,_tmpCountryCode,_tmpTitle,_tmpSubtitle,_tmpFavorite,_tmpSmartType,_tmpListType,_tmpGroupname,_tmpGroupShow,_tmpType,_tmpPort,_tmpHost,_tmpTimeOut);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of the servermodel rows whose favorite flag matches the argument,
     * re-queried after each write to servermodel.
     */
    @Override
    public LiveData<List<VpnHawaServerNodeModel>> getFavoriteServers(final boolean favorite) {
        // SQLite compares column names without regard to case, so `Favorite` here matches the
        // `favorite` column; rows whose favorite is NULL match neither true nor false.
        final String _sql = "SELECT * FROM servermodel WHERE Favorite=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The boolean argument uses the same 0/1 mapping as the adapter: true binds 1 and false
        // binds 0, so getFavoriteServers(false) returns rows stored with 0.
        final int _tmp = favorite ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return __db.getInvalidationTracker().createLiveData(new String[]{"servermodel"}, false, new Callable<List<VpnHawaServerNodeModel>>() {
            @Override
            public List<VpnHawaServerNodeModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
                    final int _cursorIndexOfAppNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_node_id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfSmartType = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_type");
                    final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
                    final int _cursorIndexOfGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
                    final int _cursorIndexOfGroupShow = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShow");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut");
                    final List<VpnHawaServerNodeModel> _result = new ArrayList<VpnHawaServerNodeModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VpnHawaServerNodeModel _item;
                        final Integer _tmpWebId;
                        if (_cursor.isNull(_cursorIndexOfWebId)) {
                            _tmpWebId = null;
                        } else {
                            _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        }
                        final Integer _tmpAppNodeId;
                        if (_cursor.isNull(_cursorIndexOfAppNodeId)) {
                            _tmpAppNodeId = null;
                        } else {
                            _tmpAppNodeId = _cursor.getInt(_cursorIndexOfAppNodeId);
                        }
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSubtitle;
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        final Boolean _tmpFavorite;
                        // The favorite column is still read with the three-state mapping, although
                        // every row returned here matched a non-NULL 0 or 1.
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFavorite)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                        }
                        if (_tmp_1 == null) {
                            _tmpFavorite = null;
                        } else {
                            _tmpFavorite = _tmp_1 != 0;
                        }
                        final Integer _tmpSmartType;
                        if (_cursor.isNull(_cursorIndexOfSmartType)) {
                            _tmpSmartType = null;
                        } else {
                            _tmpSmartType = _cursor.getInt(_cursorIndexOfSmartType);
                        }
                        final Integer _tmpListType;
                        if (_cursor.isNull(_cursorIndexOfListType)) {
                            _tmpListType = null;
                        } else {
                            _tmpListType = _cursor.getInt(_cursorIndexOfListType);
                        }
                        final String _tmpGroupname;
                        _tmpGroupname = _cursor.getString(_cursorIndexOfGroupname);
                        final Boolean _tmpGroupShow;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfGroupShow)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfGroupShow);
                        }
                        if (_tmp_2 == null) {
                            _tmpGroupShow = null;
                        } else {
                            _tmpGroupShow = _tmp_2 != 0;
                        }
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpPort;
                        _tmpPort = _cursor.getString(_cursorIndexOfPort);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final Integer _tmpTimeOut;
                        if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                            _tmpTimeOut = null;
                        } else {
                            _tmpTimeOut = _cursor.getInt(_cursorIndexOfTimeOut);
                        }
                        // Matching rows become full models with all fourteen fields, so observers
                        // see the same data as from the unfiltered readers.
                        _item = new VpnHawaServerNodeModel(_tmpWebId,_tmpAppNodeId,_tmpCountryCode,_tmpTitle,_tmpSubtitle,_tmpFavorite,_tmpSmartType,_tmpListType,_tmpGroupname,_tmpGroupShow,_tmpType,_tmpPort,_tmpHost,_tmpTimeOut);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
