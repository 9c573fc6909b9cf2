/*
 * Stores and reads SportContent rows in sport_table on top of Room's RoomDatabase. Writes go
 * through two insertion adapters that differ only in conflict handling, one update adapter and two
 * shared prepared statements, each run inside its own database transaction. Reads return LiveData
 * built by the invalidation tracker: it reruns a Callable query whenever sport_table is written
 * and maps each cursor row back into a SportContent. The constructor builds every adapter and
 * statement, and all methods read these final fields.
 */
package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.ralrovik.tv.data.content.SportContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write calls beginTransaction() before its try block, setTransactionSuccessful() only as the
 * last step inside it, and endTransaction() in finally. If a statement throws, the success mark is
 * skipped but endTransaction() still runs.
 */
public final class SportDao_Impl implements SportDao {
  /**
   * The single database that every adapter and statement is bound to; it also supplies the
   * transactions and the invalidation tracker that drives the LiveData queries.
   */
  public final RoomDatabase __db;

  /**
   * Both adapters bind rows the same way. This one's OR IGNORE keeps an existing conflicting row
   * unchanged, including its is_favorite, while the replacement adapter's OR REPLACE overwrites it
   * with the incoming values.
   */
  public final EntityInsertionAdapter<SportContent> __insertionAdapterOfSportContent;

  /**
   * insert and insertAndGetId use this adapter, while insertAll uses the OR IGNORE one, so a
   * single insert can overwrite a stored favorite flag that a bulk insert would keep.
   */
  public final EntityInsertionAdapter<SportContent> __replacementAdapterOfSportContent;

  public final EntityDeletionOrUpdateAdapter<SportContent> __updateAdapterOfSportContent;

  /**
   * The SQL is fixed when the statement is built; updateSportInfo rebinds all four positions on
   * every call, between acquire() and release().
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSportInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportContent = new EntityInsertionAdapter<SportContent>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list: 1 id from getId(), 2 name from getName(), 3 icon
        // from getIcon(), 4 logo_url from getLogoUrl(), 5 banner from getBannerUrl(), 6 is_favorite
        // from isFavorite(), 7 nb_broadcasts from getNbBroadcasts(). Reordering the columns means reordering the binds.
        return "INSERT OR IGNORE INTO `sport_table` (`id`,`name`,`icon`,`logo_url`,`banner`,`is_favorite`,`nb_broadcasts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportContent value) {
        // getId() returns a boxed value and bindLong takes a primitive, so without this check a
        // null id would throw NullPointerException on unboxing. The same pattern guards every
        // nullable field below.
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read paths turn it back
        // with "!= 0".
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getNbBroadcasts() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNbBroadcasts());
        }
      }
    };
    // Binds exactly like the adapter above; only the conflict clause in its SQL differs.
    this.__replacementAdapterOfSportContent = new EntityInsertionAdapter<SportContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sport_table` (`id`,`name`,`icon`,`logo_url`,`banner`,`is_favorite`,`nb_broadcasts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportContent value) {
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getNbBroadcasts() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNbBroadcasts());
        }
      }
    };
    this.__updateAdapterOfSportContent = new EntityDeletionOrUpdateAdapter<SportContent>(__db) {
      @Override
      public String createQuery() {
        // Position 8 feeds the WHERE clause and takes the same value getId() as position 1, so each
        // row is matched by its own id. A null id binds NULL there, and "id = NULL" is never true,
        // so no row changes.
        return "UPDATE OR REPLACE `sport_table` SET `id` = ?,`name` = ?,`icon` = ?,`logo_url` = ?,`banner` = ?,`is_favorite` = ?,`nb_broadcasts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportContent value) {
        // The id is bound twice: here as the new value of the id column and again at position 8
        // for the WHERE match.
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getNbBroadcasts() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNbBroadcasts());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateSportInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 4 is the id. Only name, icon and banner are written, so logo_url, is_favorite
        // and nb_broadcasts keep their stored values.
        final String _query = "UPDATE sport_table SET name = ?, icon = ?, banner = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only sports that are not favorites are removed; favorites stay.
        final String _query = "DELETE FROM sport_table WHERE is_favorite = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SportContent> sports) {
    // Room check that keeps this blocking call out of a suspending, coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through in one transaction. If any item throws, the transaction is not
      // marked successful for any of them.
      __insertionAdapterOfSportContent.insert(sports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SportContent sport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is returned only after the transaction is marked successful.
      final long _result = __replacementAdapterOfSportContent.insertAndReturnId(sport);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SportContent>> observeSortedSports() {
    // A bare "WHERE is_favorite" keeps only rows whose flag is nonzero, so despite the method's
    // name only favorites are returned, sorted by name.
    final String _sql = "SELECT * FROM sport_table WHERE is_favorite ORDER BY name ASC";
    // No arguments are bound. The query is not released after each run because the LiveData may
    // rerun it; it is released in finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names sport_table, so any write here, for example deleteAll or insert,
    // invalidates the LiveData and reruns call(). The false argument means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sport_table"}, false, new Callable<List<SportContent>>() {
      @Override
      public List<SportContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before the loop; a missing column
          // throws here rather than producing half-filled items.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfNbBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_broadcasts");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<SportContent> _result = new ArrayList<SportContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportContent _item;
            final Integer _tmpId;
            // getInt cannot represent NULL, so isNull is checked first to keep a null id as null
            // rather than turning it into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            // getString already returns null for a NULL column, so the string fields need no
            // isNull check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
            _tmpIsFavorite = _tmp != 0;
            final Integer _tmpNbBroadcasts;
            if (_cursor.isNull(_cursorIndexOfNbBroadcasts)) {
              _tmpNbBroadcasts = null;
            } else {
              _tmpNbBroadcasts = _cursor.getInt(_cursorIndexOfNbBroadcasts);
            }
            _item = new SportContent(_tmpId,_tmpName,_tmpIcon,_tmpLogoUrl,_tmpBanner,_tmpIsFavorite,_tmpNbBroadcasts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the Callable is garbage-collected, handing the query object back to Room's
        // pool.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final SportContent sportContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the OR REPLACE adapter: when the row conflicts with a stored one, the
      // incoming values replace it, including is_favorite.
      __replacementAdapterOfSportContent.insert(sportContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<SportContent> sports) {
    __db.beginTransaction();
    try {
      // The interface's default body does the actual work. Running it between begin and end here
      // means all of its writes on this database commit together or not at all.
      SportDao.DefaultImpls.updateAll(this, sports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is obtained before beginTransaction() and is handed back through release(_stmt) in
    // finally, after endTransaction(), so it is returned on every path once obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned row count is ignored; when every sport is a favorite, nothing is deleted and
      // no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateSportInfo(final int id, final String name, final String icon,
      final String banner) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSportInfo.acquire();
    // A null name binds NULL and clears the stored name rather than keeping the old value; icon
    // and banner behave the same way.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    if (icon == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, icon);
    }
    if (banner == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, banner);
    }
    // The int id is widened to long. An id with no matching row changes nothing and does not
    // throw.
    _stmt.bindLong(4, id);
    // All binds are finished before the transaction begins, so the transaction only covers the
    // execute.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSportInfo.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SportContent>> observeSports() {
    // Unlike observeSortedSports, this returns every row, with no favorite filter; favorites come first.
    final String _sql = "SELECT * FROM sport_table ORDER BY is_favorite DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation setup as observeSortedSports: any write to sport_table reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sport_table"}, false, new Callable<List<SportContent>>() {
      @Override
      public List<SportContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfNbBroadcasts = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_broadcasts");
          // An empty table gives an empty list, which the LiveData delivers as-is.
          final List<SportContent> _result = new ArrayList<SportContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportContent _item;
            final Integer _tmpId;
            // Same NULL handling as the favorites query: only id and nb_broadcasts can come back
            // null, and the strings arrive as whatever getString returns.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Integer _tmpNbBroadcasts;
            if (_cursor.isNull(_cursorIndexOfNbBroadcasts)) {
              _tmpNbBroadcasts = null;
            } else {
              _tmpNbBroadcasts = _cursor.getInt(_cursorIndexOfNbBroadcasts);
            }
            _item = new SportContent(_tmpId,_tmpName,_tmpIcon,_tmpLogoUrl,_tmpBanner,_tmpIsFavorite,_tmpNbBroadcasts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a failed column lookup.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the query only when the LiveData's Callable is collected, since every rerun
        // reuses it.
        _statement.release();
      }
    });
  }
}
