package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.common.util.color.ColorParser;

import e.a.a.b.a;

import f.w.b_2;
import f.w.c;
import f.w.i_2;
import f.w.k_2;
import f.w.n_2;
import f.y.a.f_2;

import fr.ralrovik.tv.data.content.ChannelContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ChannelContent rows of channel_table. Every adapter binds in the order of its SQL column
 * list: b() id, a() bouquet_id, d() name, e() position, c() logo_url, g() is_favorite, f()
 * is_added.
 */
public final class ChannelDao_Impl implements ChannelDao {
  public final i_2 __db;

  public final c<ChannelContent> __insertionAdapterOfChannelContent;

  public final c<ChannelContent> __insertionAdapterOfChannelContent_1;

  public final b_2<ChannelContent> __updateAdapterOfChannelContent;

  public final n_2 __preparedStmtOfUpdateNameAndLogo;

  public ChannelDao_Impl(i_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes a stored row that clashes on a unique key before writing. Every
    // column, flags included, then takes the incoming value.
    this.__insertionAdapterOfChannelContent = new c<ChannelContent>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `channel_table` (`id`,`bouquet_id`,`name`,`position`,`logo_url`,`is_favorite`,`is_added`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, ChannelContent value) {
        // id, bouquet_id, name, position and logo_url may each be null, and are then bound as SQL
        // NULL.
        if (value.b() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.b());
        }
        if (value.a() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.a());
        }
        if (value.d() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.d());
        }
        if (value.e() == null) {
          stmt.c(4);
        } else {
          stmt.a(4, value.e());
        }
        if (value.c() == null) {
          stmt.c(5);
        } else {
          stmt.a(5, value.c());
        }
        final int _tmp;
        _tmp = value.g() ? 1 : 0;
        stmt.a(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.f() ? 1 : 0;
        stmt.a(7, _tmp_1);
      }
    };
    // INSERT OR IGNORE keeps a clashing row as stored and drops the new one.
    this.__insertionAdapterOfChannelContent_1 = new c<ChannelContent>(__db) {
      @Override
      public String d() {
        return "INSERT OR IGNORE INTO `channel_table` (`id`,`bouquet_id`,`name`,`position`,`logo_url`,`is_favorite`,`is_added`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, ChannelContent value) {
        if (value.b() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.b());
        }
        if (value.a() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.a());
        }
        if (value.d() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.d());
        }
        if (value.e() == null) {
          stmt.c(4);
        } else {
          stmt.a(4, value.e());
        }
        if (value.c() == null) {
          stmt.c(5);
        } else {
          stmt.a(5, value.c());
        }
        final int _tmp;
        _tmp = value.g() ? 1 : 0;
        stmt.a(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.f() ? 1 : 0;
        stmt.a(7, _tmp_1);
      }
    };
    new b_2<ChannelContent>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `channel_table` WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, ChannelContent value) {
        if (value.b() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.b());
        }
      }
    };
    // The id is bound twice: as the new value at 1 and as the WHERE key at 8, so the row keeps its
    // id. A null id binds WHERE id = NULL, which matches no row.
    this.__updateAdapterOfChannelContent = new b_2<ChannelContent>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, if the new values clash with another row's unique key, that other row
        // is deleted so the update can proceed.
        return "UPDATE OR REPLACE `channel_table` SET `id` = ?,`bouquet_id` = ?,`name` = ?,`position` = ?,`logo_url` = ?,`is_favorite` = ?,`is_added` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, ChannelContent value) {
        if (value.b() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.b());
        }
        if (value.a() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.a());
        }
        if (value.d() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.d());
        }
        if (value.e() == null) {
          stmt.c(4);
        } else {
          stmt.a(4, value.e());
        }
        if (value.c() == null) {
          stmt.c(5);
        } else {
          stmt.a(5, value.c());
        }
        final int _tmp;
        _tmp = value.g() ? 1 : 0;
        stmt.a(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.f() ? 1 : 0;
        stmt.a(7, _tmp_1);
        // This must use the same getter as position 1. A different key here would rewrite the id
        // or miss the row.
        if (value.b() == null) {
          stmt.c(8);
        } else {
          stmt.a(8, value.b());
        }
      }
    };
    new n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM channel_table";
        return _query;
      }
    };
    new n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM channel_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameAndLogo = new n_2(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE channel_table SET name = ?, logo_url = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChannelContent channel) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfChannelContent.a(channel);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void update(final ChannelContent channel) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfChannelContent.a(channel);
      __db.m();
    } finally {
      __db.e();
    }
  }

  /**
   * Uses the IGNORE adapter. The value is returned only after m() is reached, and a throw skips
   * both.
   */
  @Override
  public long insertAndGetId(final ChannelContent channel) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfChannelContent_1.b(channel);
      __db.m();
      return _result;
    } finally {
      __db.e();
    }
  }

  @Override
  public LiveData<List<ChannelContent>> observeChannelNames() {
    // Despite the method name, this filters on is_added. SQLite treats any nonzero value as true
    // and NULL as false. ASC applies to bouquet_id only; position also sorts ascending by default,
    // with NULL positions first.
    final String _sql = "SELECT * FROM channel_table WHERE is_added ORDER BY position, bouquet_id ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    // call() reruns against the same _statement, which is released only in finalize.
    return __db.g().a(new String[]{"channel_table"}, false, new Callable<List<ChannelContent>>() {
      @Override
      public List<ChannelContent> call() throws Exception {
        final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.a(_cursor, "id");
          final int _cursorIndexOfBouquetId = a.a(_cursor, "bouquet_id");
          final int _cursorIndexOfName = a.a(_cursor, "name");
          final int _cursorIndexOfPosition = a.a(_cursor, "position");
          final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
          final int _cursorIndexOfIsAdded = a.a(_cursor, "is_added");
          final List<ChannelContent> _result = new ArrayList<ChannelContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelContent _item;
            final Integer _tmpId;
            // id, bouquet_id and position are read as Integer, so a NULL stays null instead of
            // becoming 0.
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
        _statement.b();
      }
    });
  }

  @Override
  public List<ChannelContent> get(final int bouquetId) {
    // Within one bouquet the second sort key is constant, so rows come back ordered by position
    // alone.
    final String _sql = "SELECT * FROM channel_table WHERE bouquet_id = ? ORDER BY position, bouquet_id ASC";
    final k_2 _statement = k_2.a(_sql, 1);
    int _argIndex = 1;
    // The single ? is bound at index 1. The count passed to k_2.a tracks the number of ? in each
    // query: 1 here, 0 in the queries without arguments.
    _statement.a(_argIndex, bouquetId);
    __db.b();
    final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.a(_cursor, "id");
      final int _cursorIndexOfBouquetId = a.a(_cursor, "bouquet_id");
      final int _cursorIndexOfName = a.a(_cursor, "name");
      final int _cursorIndexOfPosition = a.a(_cursor, "position");
      final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
      final int _cursorIndexOfIsAdded = a.a(_cursor, "is_added");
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
      _statement.b();
    }
  }

  @Override
  public void insertAll(final List<ChannelContent> channels) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfChannelContent.a(channels);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void updateAll(final List<ChannelContent> channels) {
    // The body of ColorParser.updateAll runs inside the c()/e() bracket. If it throws, m() is
    // skipped.
    __db.c();
    try {
      ColorParser.updateAll(this, channels);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public LiveData<List<ChannelContent>> observeChannelsByPosition() {
    // Despite the method name, this filters on is_favorite. It uses the same ordering as the other
    // channel queries, with NULL positions first.
    final String _sql = "SELECT * FROM channel_table WHERE is_favorite ORDER BY position, bouquet_id ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    return __db.g().a(new String[]{"channel_table"}, false, new Callable<List<ChannelContent>>() {
      @Override
      public List<ChannelContent> call() throws Exception {
        final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.a(_cursor, "id");
          final int _cursorIndexOfBouquetId = a.a(_cursor, "bouquet_id");
          final int _cursorIndexOfName = a.a(_cursor, "name");
          final int _cursorIndexOfPosition = a.a(_cursor, "position");
          final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
          final int _cursorIndexOfIsAdded = a.a(_cursor, "is_added");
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
        _statement.b();
      }
    });
  }

  @Override
  public List<ChannelContent> getChannels() {
    final String _sql = "SELECT * FROM channel_table ORDER BY position, bouquet_id ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    __db.b();
    final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.a(_cursor, "id");
      final int _cursorIndexOfBouquetId = a.a(_cursor, "bouquet_id");
      final int _cursorIndexOfName = a.a(_cursor, "name");
      final int _cursorIndexOfPosition = a.a(_cursor, "position");
      final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
      final int _cursorIndexOfIsAdded = a.a(_cursor, "is_added");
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
      _statement.b();
    }
  }

  @Override
  public void updateChannelInfo(final int id, final String name, final String logo) {
    __db.b();
    // The statement taken here must be handed back, which the finally does after e() even when
    // execution throws. Code added between this line and the try would bypass that hand-back if it
    // threw.
    final f_2 _stmt = __preparedStmtOfUpdateNameAndLogo.a();
    int _argIndex = 1;
    // Arguments are bound before c(). Their indices follow the ? order in the SQL: name, then
    // logo_url, then id. A null name or logo is bound as SQL NULL.
    if (name == null) {
      _stmt.c(_argIndex);
    } else {
      _stmt.a(_argIndex, name);
    }
    _argIndex = 2;
    if (logo == null) {
      _stmt.c(_argIndex);
    } else {
      _stmt.a(_argIndex, logo);
    }
    _argIndex = 3;
    _stmt.a(_argIndex, id);
    __db.c();
    final f.y.a.g.f_2 _frameworkStmt = (f.y.a.g.f_2) _stmt;
    try {
      _frameworkStmt.b();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfUpdateNameAndLogo.a(_stmt);
    }
  }

  @Override
  public LiveData<List<ChannelContent>> observeChannels() {
    final String _sql = "SELECT * FROM channel_table ORDER BY position, bouquet_id ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    // The table list should match the tables named in _sql. The statement is released in finalize
    // because call() may run repeatedly.
    return __db.g().a(new String[]{"channel_table"}, false, new Callable<List<ChannelContent>>() {
      @Override
      public List<ChannelContent> call() throws Exception {
        final Cursor _cursor = f.w.q.b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.a(_cursor, "id");
          final int _cursorIndexOfBouquetId = a.a(_cursor, "bouquet_id");
          final int _cursorIndexOfName = a.a(_cursor, "name");
          final int _cursorIndexOfPosition = a.a(_cursor, "position");
          final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
          final int _cursorIndexOfIsAdded = a.a(_cursor, "is_added");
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
        _statement.b();
      }
    });
  }
}
