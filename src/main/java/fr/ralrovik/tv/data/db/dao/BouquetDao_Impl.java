/*
 * Stores and reads BouquetContent rows in bouquet_table through Room, using the one RoomDatabase
 * passed to the constructor. Each write opens a transaction, hands the entity or list to one of
 * two insertion adapters built in the constructor, and commits only when the adapter returns. The
 * REPLACE adapter overwrites a stored row that clashes with the new one, while the IGNORE adapter
 * keeps the stored row. Reads map each cursor row back to a BouquetContent from the same five
 * columns. They run either once on the calling thread or through a LiveData that Room re-queries
 * whenever bouquet_table changes.
 */
package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.ralrovik.tv.data.content.BouquetContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BouquetDao_Impl implements BouquetDao {
  /**
   * Every statement and transaction in this class runs against this database, and
   * SingleBouquetCallable reads it through this public field as well.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert and replaceBouquets. Under OR REPLACE, a row that breaks a uniqueness
   * constraint, such as a repeated key, deletes the stored row first. Writing the same key twice
   * therefore leaves only the second version.
   */
  public final EntityInsertionAdapter<BouquetContent> __replacementAdapterOfBouquetContent;

  /**
   * Used by insertAll. Under OR IGNORE, a clashing row is skipped without error and the stored row
   * keeps its old values.
   */
  public final EntityInsertionAdapter<BouquetContent> __insertionAdapterOfBouquetContent;

  public BouquetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__replacementAdapterOfBouquetContent = new EntityInsertionAdapter<BouquetContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bouquet_table` (`id`,`name`,`logo_url`,`is_favorite`,`is_broadcaster`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BouquetContent value) {
        // Bind positions follow the column list in the SQL, so getId() goes to
        // id, getName() to name and getLogoUrl() to logo_url. A null is bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogoUrl());
        }
        // Booleans are stored as integers, with true as 1 and false as 0. The readers below turn
        // any non-zero value back into true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBroadcaster() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfBouquetContent = new EntityInsertionAdapter<BouquetContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `bouquet_table` (`id`,`name`,`logo_url`,`is_favorite`,`is_broadcaster`) VALUES (?,?,?,?,?)";
      }

      // Binds exactly like the REPLACE adapter above; only the conflict clause in the SQL differs,
      // so both bind methods must change together with the column list.
      @Override
      public void bind(SupportSQLiteStatement stmt, BouquetContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogoUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBroadcaster() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bouquet_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BouquetContent bouquet) {
    // beginTransaction() runs before the try. setTransactionSuccessful() is reached only when the
    // write returns normally, and endTransaction() always runs. A throw from the adapter therefore
    // skips setTransactionSuccessful().
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity is written here, while replaceBouquets passes a whole list to the same
      // adapter.
      __replacementAdapterOfBouquetContent.insert(bouquet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceBouquets(final List<BouquetContent> bouquets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the statement once per element, all inside this one
      // transaction. A failure partway through therefore rolls back the earlier elements too, and
      // an empty list writes nothing.
      __replacementAdapterOfBouquetContent.insert(bouquets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BouquetContent> bouquets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Bouquets already stored are kept as they are, and only rows with no clash are added.
      __insertionAdapterOfBouquetContent.insert(bouquets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BouquetContent> getBouquets() {
    // Rows come back in ascending id order. The method runs synchronously on the calling thread.
    final String _sql = "SELECT * FROM bouquet_table ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Room checks the thread before querying, and by default a query on the main thread throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once per query, so the table's column order does not
      // matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsBroadcaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcaster");
      // getCount sizes the list up front, so an empty table yields an empty list rather than null.
      final List<BouquetContent> _result = new ArrayList<BouquetContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BouquetContent _item;
        final Integer _tmpId;
        // The NULL test keeps a missing id as a null Integer; getInt alone would turn it into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any non-zero value reads as true, so a stored 2 gives true. A NULL reads as 0 and gives
        // false.
        _tmpIsFavorite = _tmp != 0;
        final boolean _tmpIsBroadcaster;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBroadcaster);
        _tmpIsBroadcaster = _tmp_1 != 0;
        _item = new BouquetContent(_tmpId,_tmpName,_tmpLogoUrl,_tmpIsFavorite,_tmpIsBroadcaster);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed here even if mapping throws, because
      // this one-shot query will not run again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BouquetContent>> observeBouquets() {
    final String _sql = "SELECT * FROM bouquet_table ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the Callable when the LiveData becomes active and again whenever bouquet_table is
    // invalidated while it is observed. The false argument means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bouquet_table"}, false, new Callable<List<BouquetContent>>() {
      @Override
      public List<BouquetContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsBroadcaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcaster");
          final List<BouquetContent> _result = new ArrayList<BouquetContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BouquetContent _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsBroadcaster;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBroadcaster);
            _tmpIsBroadcaster = _tmp_1 != 0;
            _item = new BouquetContent(_tmpId,_tmpName,_tmpLogoUrl,_tmpIsFavorite,_tmpIsBroadcaster);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the same statement is needed again
          // on the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement goes back only when the Callable itself is garbage collected, after
        // the LiveData that holds it is gone.
        _statement.release();
      }
    });
  }
}
