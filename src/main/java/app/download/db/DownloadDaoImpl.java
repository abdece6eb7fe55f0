/*
 * Implements DownloadDao against a RoomDatabase, using prepared adapters for writes and
 * hand-written cursor mapping for reads. Each write method runs inside its own transaction. Both
 * reads bind their arguments into a pooled RoomSQLiteQuery and copy every row into a new
 * DownloadEntity. The SQL texts and column names come from StringLookup.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.List;

public final class DownloadDaoImpl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfDownloadEntity;

  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  public DownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the six columns in the order id, filePath, url, fileName, state, totalSize. Null
    // strings go in as SQL NULL because bindString does not accept null.
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return StringLookup.get("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.id);
        if (value.filePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filePath);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.fileName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileName);
        }
        stmt.bindLong(5, value.state);
        stmt.bindLong(6, value.totalSize);
      }
    };
    // Deletion matches on the primary key alone, so only id is bound.
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return StringLookup.get("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Binds the same six columns as the insert adapter, then binds id again as parameter 7 for the
    // statement's last placeholder, so the row is located by its key.
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return StringLookup.get("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.id);
        if (value.filePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filePath);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.fileName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileName);
        }
        stmt.bindLong(5, value.state);
        stmt.bindLong(6, value.totalSize);
        stmt.bindLong(7, value.id);
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if the adapter did not throw, in which case
   * endTransaction commits. A failure midway through a batch rolls back every entity in it.
   */
  @Override
  public void insert(DownloadEntity... entities) {
    // Throws if a suspending transaction is active, since this blocking call would not run inside
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadEntity> findByFileName(String fileName) {
    StringLookup.get("");
    final String _sql = StringLookup.get("");
    // Pooled statement with one bind slot. The finally block releases it so it returns to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL instead of being passed to bindString.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied before reading, and null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails here instead of yielding half-filled
      // entities.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      // Sized from the row count. No match yields an empty list rather than null, which is what
      // DownloadManager's size checks depend on.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        _item = new DownloadEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.totalSize = _cursor.getInt(_cursorIndexOfTotalSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including when a column lookup throws, so the cursor and the pooled
      // statement are never left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadEntity> getAll() {
    StringLookup.get("");
    final String _sql = StringLookup.get("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get(""));
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        _item = new DownloadEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.totalSize = _cursor.getInt(_cursorIndexOfTotalSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
