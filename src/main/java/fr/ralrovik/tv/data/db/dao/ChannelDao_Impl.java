/*
 * Keeps ChannelContent rows in channel_table and serves them to the app through Room, using the
 * one RoomDatabase given to the constructor. Writes open a transaction and commit only when the
 * write returns. They go through a REPLACE or IGNORE insertion adapter, an update adapter keyed on
 * id, or a reusable UPDATE statement that sets only name and logo. Reads share one mapping from
 * the seven columns back to ChannelContent and sort by position, then bouquet_id. Some reads run
 * once on the caller's thread, while others return LiveData that Room re-queries whenever
 * channel_table changes. updateAll runs ChannelDao.DefaultImpls.updateAll with this DAO inside its
 * own transaction.
 */
package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.ralrovik.tv.data.content.ChannelContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ChannelContent rows of channel_table. Every adapter binds in the order of its SQL column
 * list: getId() id, getBouquetId() bouquet_id, getName() name, getPosition() position,
 * getLogoUrl() logo_url, isFavorite() is_favorite, isAdded() is_added.
 */
public final class ChannelDao_Impl implements ChannelDao {
  /**
   * Shared by every method and by each LiveData Callable; all transactions and queries in this
   * class go through it.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert and insertAll. A row that clashes with a stored one replaces it, so all seven
   * stored columns take the new values.
   */
  public final EntityInsertionAdapter<ChannelContent> __replacementAdapterOfChannelContent;

  /**
   * Used only by insertAndGetId. A clashing row is skipped and the stored row is left as it was.
   */
  public final EntityInsertionAdapter<ChannelContent> __insertionAdapterOfChannelContent;

  /**
   * Used by update. It matches the row on id and rewrites all seven columns.
   */
  public final EntityDeletionOrUpdateAdapter<ChannelContent> __updateAdapterOfChannelContent;

  /**
   * Pooled UPDATE used by updateChannelInfo. It changes only name and logo_url and leaves
   * bouquet_id, position and both flags as stored.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateChannelInfo;

  /**
   * Builds every adapter and the pooled UPDATE once, and every later write reuses them.
   */
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__replacementAdapterOfChannelContent = new EntityInsertionAdapter<ChannelContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channel_table` (`id`,`bouquet_id`,`name`,`position`,`logo_url`,`is_favorite`,`is_added`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBouquetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBouquetId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // position is nullable, so a channel without one is stored as NULL. SQLite sorts NULL
        // before all numbers in the ascending ORDER BY position queries below.
        if (value.getPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPosition());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoUrl());
        }
        // Flags are stored as 1 for true and 0 for false, which matches the readers that treat any
        // non-zero value as true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAdded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    // Binds exactly like the REPLACE adapter; only the conflict clause differs, so both bind
    // methods must change together.
    this.__insertionAdapterOfChannelContent = new EntityInsertionAdapter<ChannelContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `channel_table` (`id`,`bouquet_id`,`name`,`position`,`logo_url`,`is_favorite`,`is_added`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBouquetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBouquetId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPosition());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAdded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    new EntityDeletionOrUpdateAdapter<ChannelContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Under UPDATE OR REPLACE, if the new values break a uniqueness constraint held by another
    // row, that other row is deleted so the update can go through. Otherwise it acts as a plain
    // UPDATE.
    this.__updateAdapterOfChannelContent = new EntityDeletionOrUpdateAdapter<ChannelContent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `channel_table` SET `id` = ?,`bouquet_id` = ?,`name` = ?,`position` = ?,`logo_url` = ?,`is_favorite` = ?,`is_added` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBouquetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBouquetId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPosition());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAdded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Parameter 8 is the WHERE id, taken from the same getId(), so a channel updates its own
        // row. A null id binds NULL, and because id = NULL is never true in SQL, no row is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_table";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChannelInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE channel_table SET name = ?, logo_url = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChannelContent channel) {
    // Room's guard against running this blocking call inside a suspending transaction; in that
    // case it throws before any transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With the REPLACE adapter, inserting a channel that clashes with a stored one overwrites it
      // instead of failing.
      __replacementAdapterOfChannelContent.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChannelContent channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds and runs the UPDATE for this one entity and returns the count of changed
      // rows, which is dropped here. A channel whose id matches no row is therefore a silent
      // no-op.
      __updateAdapterOfChannelContent.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the IGNORE adapter. The value is returned only after setTransactionSuccessful() is
   * reached, and a throw skips both.
   */
  @Override
  public long insertAndGetId(final ChannelContent channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new row id, or -1 when OR IGNORE skipped the row because of a
      // clash, so callers can tell the two cases apart.
      long _result = __insertionAdapterOfChannelContent.insertAndReturnId(channel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChannelContent>> observeChannelNames() {
    // WHERE is_added keeps rows whose flag is non-zero, since SQLite treats 0 and NULL as false.
    // Sorting is by position ascending, then bouquet_id ascending. For example, (position 2,
    // bouquet 5), (1, 7) and (1, 3) come out as (1, 3), (1, 7), (2, 5).
    final String _sql = "SELECT * FROM channel_table WHERE is_added ORDER BY position, bouquet_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this Callable whenever channel_table is invalidated while the LiveData is
    // observed, and each run builds a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"channel_table"}, false, new Callable<List<ChannelContent>>() {
      @Override
      public List<ChannelContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBouquetId = CursorUtil.getColumnIndexOrThrow(_cursor, "bouquet_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_added");
          // getCount sizes the list up front, so a query with no matches gives an empty list,
          // never null.
          final List<ChannelContent> _result = new ArrayList<ChannelContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelContent _item;
            final Integer _tmpId;
            // id, bouquet_id and position are nullable Integers, so each one is tested for NULL
            // first; getInt would turn a NULL into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBouquetId;
            if (_cursor.isNull(_cursorIndexOfBouquetId)) {
              _tmpBouquetId = null;
            } else {
              _tmpBouquetId = _cursor.getInt(_cursorIndexOfBouquetId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final boolean _tmpIsFavorite;
            final int _tmp;
            // Any non-zero value reads as true, and a NULL reads as 0 and so gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsAdded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp_1 != 0;
            _item = new ChannelContent(_tmpId,_tmpBouquetId,_tmpName,_tmpPosition,_tmpLogoUrl,_tmpIsFavorite,_tmpIsAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is kept because this Callable
          // can run again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is handed back when the Callable is garbage collected, after its
        // LiveData is gone.
        _statement.release();
      }
    });
  }

  @Override
  public List<ChannelContent> get(final int bouquetId) {
    // Rows are filtered by bouquet_id only, without the is_added or is_favorite flags used by the
    // observe queries. Because every returned row shares one bouquet_id, position alone sets the
    // order here.
    final String _sql = "SELECT * FROM channel_table WHERE bouquet_id = ? ORDER BY position, bouquet_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single ? is bound at index 1. The count passed to acquire tracks the number of ? in each
    // query: 1 here, 0 in the queries without arguments.
    _statement.bindLong(_argIndex, bouquetId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, and a bouquetId with no channels returns an empty
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBouquetId = CursorUtil.getColumnIndexOrThrow(_cursor, "bouquet_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_added");
      final List<ChannelContent> _result = new ArrayList<ChannelContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelContent _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpBouquetId;
        if (_cursor.isNull(_cursorIndexOfBouquetId)) {
          _tmpBouquetId = null;
        } else {
          _tmpBouquetId = _cursor.getInt(_cursorIndexOfBouquetId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final boolean _tmpIsAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp_1 != 0;
        _item = new ChannelContent(_tmpId,_tmpBouquetId,_tmpName,_tmpPosition,_tmpLogoUrl,_tmpIsFavorite,_tmpIsAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the statement are freed here because this one-shot query will not run
      // again.
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<ChannelContent> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, unlike BouquetDao_Impl.insertAll which uses IGNORE, so channels
      // already stored are overwritten by the list's values. The whole list commits or rolls back
      // together.
      __replacementAdapterOfChannelContent.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ChannelContent> channels) {
    // The body of ChannelDao.updateAll runs inside the begin/end bracket. If it throws, setTransactionSuccessful() is
    // skipped.
    __db.beginTransaction();
    try {
      // this is passed as the receiver, so any DAO calls the default body makes go through this
      // class and fall inside the open transaction. If such a nested transaction ends without
      // success, the outer one rolls back as well.
      ChannelDao.DefaultImpls.updateAll(this, channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChannelContent>> observeChannelsByPosition() {
    // Same ordering as the other channel queries, but only rows whose is_favorite is non-zero are
    // kept, whatever their is_added value.
    final String _sql = "SELECT * FROM channel_table WHERE is_favorite ORDER BY position, bouquet_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"channel_table"}, false, new Callable<List<ChannelContent>>() {
      @Override
      public List<ChannelContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBouquetId = CursorUtil.getColumnIndexOrThrow(_cursor, "bouquet_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_added");
          final List<ChannelContent> _result = new ArrayList<ChannelContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelContent _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBouquetId;
            if (_cursor.isNull(_cursorIndexOfBouquetId)) {
              _tmpBouquetId = null;
            } else {
              _tmpBouquetId = _cursor.getInt(_cursorIndexOfBouquetId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsAdded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp_1 != 0;
            _item = new ChannelContent(_tmpId,_tmpBouquetId,_tmpName,_tmpPosition,_tmpLogoUrl,_tmpIsFavorite,_tmpIsAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ChannelContent> getChannels() {
    // Returns every channel, added or not and favorite or not, ordered by position then
    // bouquet_id. An empty table gives an empty list.
    final String _sql = "SELECT * FROM channel_table ORDER BY position, bouquet_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room checks the thread before querying, and by default a query on the main thread throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBouquetId = CursorUtil.getColumnIndexOrThrow(_cursor, "bouquet_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_added");
      final List<ChannelContent> _result = new ArrayList<ChannelContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelContent _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpBouquetId;
        if (_cursor.isNull(_cursorIndexOfBouquetId)) {
          _tmpBouquetId = null;
        } else {
          _tmpBouquetId = _cursor.getInt(_cursorIndexOfBouquetId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final boolean _tmpIsAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp_1 != 0;
        _item = new ChannelContent(_tmpId,_tmpBouquetId,_tmpName,_tmpPosition,_tmpLogoUrl,_tmpIsFavorite,_tmpIsAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateChannelInfo(final int id, final String name, final String logoUrl) {
    __db.assertNotSuspendingTransaction();
    // The statement taken here must be handed back, which the finally does after endTransaction() even when
    // execution throws. Code added between this line and the try would bypass that hand-back if it
    // threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChannelInfo.acquire();
    int _argIndex = 1;
    // Arguments are bound before beginTransaction(). Their indices follow the ? order in the SQL: name, then
    // logo_url, then id. A null name or logo is bound as SQL NULL.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (logoUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logoUrl);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which is ignored here. An id that
      // matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChannelInfo.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChannelContent>> observeChannels() {
    // Same query and order as getChannels, but delivered as LiveData that is re-queried on every
    // change to channel_table, so observers see all channels, including ones not added.
    final String _sql = "SELECT * FROM channel_table ORDER BY position, bouquet_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"channel_table"}, false, new Callable<List<ChannelContent>>() {
      @Override
      public List<ChannelContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBouquetId = CursorUtil.getColumnIndexOrThrow(_cursor, "bouquet_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_added");
          final List<ChannelContent> _result = new ArrayList<ChannelContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelContent _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBouquetId;
            if (_cursor.isNull(_cursorIndexOfBouquetId)) {
              _tmpBouquetId = null;
            } else {
              _tmpBouquetId = _cursor.getInt(_cursorIndexOfBouquetId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsAdded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp_1 != 0;
            _item = new ChannelContent(_tmpId,_tmpBouquetId,_tmpName,_tmpPosition,_tmpLogoUrl,_tmpIsFavorite,_tmpIsAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, and the statement stays for later
          // invalidations.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released once this Callable is garbage collected.
        _statement.release();
      }
    });
  }
}
