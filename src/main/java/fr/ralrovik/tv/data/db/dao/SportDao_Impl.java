package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import f.w.b_2;
import f.w.c;
import f.w.i_2;
import f.w.k_2;
import f.w.n_2;
import f.y.a.f_2;

import fr.ralrovik.tv.data.content.SportContent;

import app.common.support.utils.ColorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write calls __db.c() before its try block, __db.m() only as the last step inside it, and
 * __db.e() in finally. If a statement throws, m() is skipped but e() still runs.
 */
public final class SportDao_Impl implements SportDao {
  public final i_2 __db;

  /**
   * Both adapters bind rows the same way. This one's OR IGNORE keeps an existing conflicting row
   * unchanged, including its is_favorite, while the _1 adapter's OR REPLACE overwrites it with the
   * incoming values.
   */
  public final c<SportContent> __insertionAdapterOfSportContent;

  public final c<SportContent> __insertionAdapterOfSportContent_1;

  public final b_2<SportContent> __updateAdapterOfSportContent;

  public final n_2 __preparedStmtOfUpdateSportInfo;

  public final n_2 __preparedStmtOfDeleteAll;

  public SportDao_Impl(i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportContent = new c<SportContent>(__db) {
      @Override
      public String d() {
        // Bind positions follow this column list: 1 id from c(), 2 name from e(), 3 icon from b(),
        // 4 logo_url from d(), 5 banner from a(), 6 is_favorite from g(), 7 nb_broadcasts from
        // f(). Reordering the columns means reordering the binds.
        return "INSERT OR IGNORE INTO `sport_table` (`id`,`name`,`icon`,`logo_url`,`banner`,`is_favorite`,`nb_broadcasts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, SportContent value) {
        if (value.c() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.c());
        }
        if (value.e() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.e());
        }
        if (value.b() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.b());
        }
        if (value.d() == null) {
          stmt.c(4);
        } else {
          stmt.a(4, value.d());
        }
        if (value.a() == null) {
          stmt.c(5);
        } else {
          stmt.a(5, value.a());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. Reads treat any nonzero value as true.
        _tmp = value.g() ? 1 : 0;
        stmt.a(6, _tmp);
        if (value.f() == null) {
          stmt.c(7);
        } else {
          stmt.a(7, value.f());
        }
      }
    };
    this.__insertionAdapterOfSportContent_1 = new c<SportContent>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `sport_table` (`id`,`name`,`icon`,`logo_url`,`banner`,`is_favorite`,`nb_broadcasts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, SportContent value) {
        if (value.c() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.c());
        }
        if (value.e() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.e());
        }
        if (value.b() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.b());
        }
        if (value.d() == null) {
          stmt.c(4);
        } else {
          stmt.a(4, value.d());
        }
        if (value.a() == null) {
          stmt.c(5);
        } else {
          stmt.a(5, value.a());
        }
        final int _tmp;
        _tmp = value.g() ? 1 : 0;
        stmt.a(6, _tmp);
        if (value.f() == null) {
          stmt.c(7);
        } else {
          stmt.a(7, value.f());
        }
      }
    };
    this.__updateAdapterOfSportContent = new b_2<SportContent>(__db) {
      @Override
      public String d() {
        // Position 8 feeds the WHERE clause and takes the same value c() as position 1, so each
        // row is matched by its own id. A null id binds NULL there, and "id = NULL" is never true,
        // so no row changes.
        return "UPDATE OR REPLACE `sport_table` SET `id` = ?,`name` = ?,`icon` = ?,`logo_url` = ?,`banner` = ?,`is_favorite` = ?,`nb_broadcasts` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, SportContent value) {
        if (value.c() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.c());
        }
        if (value.e() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.e());
        }
        if (value.b() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.b());
        }
        if (value.d() == null) {
          stmt.c(4);
        } else {
          stmt.a(4, value.d());
        }
        if (value.a() == null) {
          stmt.c(5);
        } else {
          stmt.a(5, value.a());
        }
        final int _tmp;
        _tmp = value.g() ? 1 : 0;
        stmt.a(6, _tmp);
        if (value.f() == null) {
          stmt.c(7);
        } else {
          stmt.a(7, value.f());
        }
        if (value.c() == null) {
          stmt.c(8);
        } else {
          stmt.a(8, value.c());
        }
      }
    };
    this.__preparedStmtOfUpdateSportInfo = new n_2(__db) {
      @Override
      public String d() {
        // Position 4 is the id. Only name, icon and logo_url are written, so banner, is_favorite
        // and nb_broadcasts keep their stored values.
        final String _query = "UPDATE sport_table SET name = ?, icon = ?, logo_url = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new n_2(__db) {
      @Override
      public String d() {
        // There is no WHERE clause, so every row of sport_table is removed.
        final String _query = "DELETE FROM sport_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SportContent> sports) {
    __db.b();
    __db.c();
    try {
      // The whole list goes through between one c() and one m(). If any item throws, m() is not
      // reached for any of them.
      __insertionAdapterOfSportContent_1.a(sports);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public long insertAndGetId(final SportContent broadcast) {
    __db.b();
    __db.c();
    try {
      // The value from b() is returned only after m() has run.
      final long _result = __insertionAdapterOfSportContent.b(broadcast);
      __db.m();
      return _result;
    } finally {
      __db.e();
    }
  }

  @Override
  public LiveData<List<SportContent>> observeSortedSports() {
    // Only rows whose is_favorite is nonzero pass this filter, and a NULL is_favorite is excluded.
    // Rows come back ordered by name ascending.
    final String _sql = "SELECT * FROM sport_table WHERE is_favorite ORDER BY name ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    return __db.g().a(new String[]{"sport_table"}, false, new Callable<List<SportContent>>() {
      @Override
      public List<SportContent> call() throws Exception {
        final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = e.a.a.b.a.a(_cursor, "id");
          final int _cursorIndexOfName = e.a.a.b.a.a(_cursor, "name");
          final int _cursorIndexOfIcon = e.a.a.b.a.a(_cursor, "icon");
          final int _cursorIndexOfLogoUrl = e.a.a.b.a.a(_cursor, "logo_url");
          final int _cursorIndexOfBanner = e.a.a.b.a.a(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = e.a.a.b.a.a(_cursor, "is_favorite");
          final int _cursorIndexOfNbBroadcasts = e.a.a.b.a.a(_cursor, "nb_broadcasts");
          // The list is presized to the row count, so an empty table yields an empty list, never
          // null.
          final List<SportContent> _result = new ArrayList<SportContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportContent _item;
            final Integer _tmpId;
            // id and nb_broadcasts are nullable Integers. getInt alone cannot tell a NULL column
            // from a stored number, so isNull is checked first.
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
          // The cursor is closed even if building an item throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public void insert(final SportContent sportContent) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfSportContent.a(sportContent);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void updateAll(final List<SportContent> sports) {
    __db.c();
    try {
      ColorParser.updateAll(this, sports);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The statement is obtained before c() and is handed back through a(_stmt) in finally, after
    // e(), so it is returned on every path once obtained.
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    final f.y.a.g.f_2 _frameworkStmt = (f.y.a.g.f_2) _stmt;
    try {
      _frameworkStmt.b();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  public void updateSportInfo(final int id, final String name, final String icon,
      final String logoUrl) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfUpdateSportInfo.a();
    if (name == null) {
      _stmt.c(1);
    } else {
      _stmt.a(1, name);
    }
    if (icon == null) {
      _stmt.c(2);
    } else {
      _stmt.a(2, icon);
    }
    if (logoUrl == null) {
      _stmt.c(3);
    } else {
      _stmt.a(3, logoUrl);
    }
    // The id is an int, so unlike the three strings it has no null branch.
    _stmt.a(4, id);
    __db.c();
    final f.y.a.g.f_2 _frameworkStmt = (f.y.a.g.f_2) _stmt;
    try {
      _frameworkStmt.b();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfUpdateSportInfo.a(_stmt);
    }
  }

  @Override
  public LiveData<List<SportContent>> observeSports() {
    // Unlike observeSortedSports, this returns every row, with no favorite filter.
    final String _sql = "SELECT * FROM sport_table ORDER BY name ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    return __db.g().a(new String[]{"sport_table"}, false, new Callable<List<SportContent>>() {
      @Override
      public List<SportContent> call() throws Exception {
        final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = e.a.a.b.a.a(_cursor, "id");
          final int _cursorIndexOfName = e.a.a.b.a.a(_cursor, "name");
          final int _cursorIndexOfIcon = e.a.a.b.a.a(_cursor, "icon");
          final int _cursorIndexOfLogoUrl = e.a.a.b.a.a(_cursor, "logo_url");
          final int _cursorIndexOfBanner = e.a.a.b.a.a(_cursor, "banner");
          final int _cursorIndexOfIsFavorite = e.a.a.b.a.a(_cursor, "is_favorite");
          final int _cursorIndexOfNbBroadcasts = e.a.a.b.a.a(_cursor, "nb_broadcasts");
          final List<SportContent> _result = new ArrayList<SportContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportContent _item;
            final Integer _tmpId;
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }
}
