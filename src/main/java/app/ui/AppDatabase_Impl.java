/*
 * Implements AppDatabase for Room. createOpenHelper() wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the single download table, and createInvalidationTracker()
 * registers that table for change tracking. clearAllTables() empties it inside a transaction, and
 * getDao() lazily builds one DownloadDaoImpl shared by all callers. The SQL text and the table and
 * column names are all obtained from StringLookup.resolve.
 */
package app.ui;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;
import app.strings.StringLookup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so threads that read it without the lock in getDao() see a fully built DAO.
     */
    private volatile DownloadDao _downloadDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration myConfiguration) {
        // The delegate's version 1 must match the @Database version. The two strings after the
        // delegate are the identity hashes that RoomOpenHelper compares with the one stored in the
        // database file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(myConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringLookup.resolve(""));
                _db.execSQL(StringLookup.resolve(""));
                _db.execSQL(StringLookup.resolve(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This is used by destructive migration. After the drop, each registered
                // RoomDatabase.Callback is told through onDestructiveMigration.
                _db.execSQL(StringLookup.resolve(""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before the
                // callbacks run, so both already see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(6);
                // The expected schema has six columns. In each TableInfo.Column the boolean is NOT
                // NULL and the next number is the primary-key position. So the first column is the
                // sole primary key and non-null, the next three are nullable, and the last two are
                // non-null.
                _columnsDownloadEntity.put(StringLookup.resolve(""), new TableInfo.Column(StringLookup.resolve(""), StringLookup.resolve(""), true, 1, null, 1));
                _columnsDownloadEntity.put(StringLookup.resolve(""), new TableInfo.Column(StringLookup.resolve(""), StringLookup.resolve(""), false, 0, null, 1));
                _columnsDownloadEntity.put(StringLookup.resolve(""), new TableInfo.Column(StringLookup.resolve(""), StringLookup.resolve(""), false, 0, null, 1));
                _columnsDownloadEntity.put(StringLookup.resolve(""), new TableInfo.Column(StringLookup.resolve(""), StringLookup.resolve(""), false, 0, null, 1));
                _columnsDownloadEntity.put(StringLookup.resolve(""), new TableInfo.Column(StringLookup.resolve(""), StringLookup.resolve(""), true, 0, null, 1));
                _columnsDownloadEntity.put(StringLookup.resolve(""), new TableInfo.Column(StringLookup.resolve(""), StringLookup.resolve(""), true, 0, null, 1));
                // No foreign keys or indices are expected, so an index or foreign key found in the
                // file makes the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadEntity = new TableInfo(StringLookup.resolve(""), _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
                final TableInfo _existingDownloadEntity = TableInfo.read(_db, StringLookup.resolve(""));
                // TableInfo.read describes the table as it actually exists. Any difference gives
                // an invalid result whose message joins the expected and found descriptions.
                if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, StringLookup.resolve("")
                            + _infoDownloadEntity + StringLookup.resolve("") + _existingDownloadEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringLookup.resolve(""), StringLookup.resolve(""));
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(myConfiguration.context)
                .name(myConfiguration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = myConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so only the one named table is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringLookup.resolve(""));
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is marked successful only if the statement does not throw.
            // endTransaction in the finally block then commits or rolls back.
            super.beginTransaction();
            _db.execSQL(StringLookup.resolve(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query(StringLookup.resolve("")).close();
            // The last statement is skipped while an outer transaction is still open, as when
            // clearAllTables() runs inside another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL(StringLookup.resolve(""));
            }
        }
    }

    @Override
    public DownloadDao getDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock keeps two threads from each creating a DownloadDaoImpl.
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new DownloadDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }
    /**
     * warmUp() and prime() both go through relay(), which calls spin(), which calls rest(). The
     * chain has no cycle, so each call returns.
     */
    public void warmUp() {
        for (int i = 0; i < 5; i++) {
        }
        relay();
    }
    public void spin() {
        for (int i = 0; i < 44; i++) {
        }
        rest();
    }
    public void prime() {
        for (int i = 0; i < 54; i++) {
        }
        relay();
    }
    public void relay() {
        for (int i = 0; i < 40; i++) {
        }
        spin();
    }
    public void rest() {
        for (int i = 0; i < 35; i++) {
        }
    }
    public void settle() {
        for (int i = 0; i < 77; i++) {
        }
    }
}
