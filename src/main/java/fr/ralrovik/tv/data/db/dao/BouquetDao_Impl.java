package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import e.a.a.b.a;

import f.w.c;
import f.w.i_2;
import f.w.k_2;
import f.w.n_2;
import f.w.q.b_2;
import f.y.a.f_2;

import fr.ralrovik.tv.data.content.BouquetContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps BouquetContent rows of bouquet_table. Both insertion adapters bind the same five columns.
 * They differ only in how a clash with a stored row is handled.
 */
public final class BouquetDao_Impl implements BouquetDao {
  public final i_2 __db;

  public final c<BouquetContent> __insertionAdapterOfBouquetContent;

  public final c<BouquetContent> __insertionAdapterOfBouquetContent_1;

  public BouquetDao_Impl(i_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes a stored row that clashes on a unique key and writes the new one
    // in full. So is_favorite and is_broadcaster are overwritten with the incoming values.
    this.__insertionAdapterOfBouquetContent = new c<BouquetContent>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `bouquet_table` (`id`,`name`,`logo_url`,`is_favorite`,`is_broadcaster`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, BouquetContent value) {
        // Bind positions follow the column list in the SQL, not the getter letters: a() goes to
        // id, c() to name and b() to logo_url. A null is bound as SQL NULL.
        if (value.a() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.a());
        }
        if (value.c() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.c());
        }
        if (value.b() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.b());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below treat any nonzero value as true.
        _tmp = value.e() ? 1 : 0;
        stmt.a(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.d() ? 1 : 0;
        stmt.a(5, _tmp_1);
      }
    };
    // INSERT OR IGNORE leaves a clashing stored row untouched, so its name, logo and flags
    // survive.
    this.__insertionAdapterOfBouquetContent_1 = new c<BouquetContent>(__db) {
      @Override
      public String d() {
        return "INSERT OR IGNORE INTO `bouquet_table` (`id`,`name`,`logo_url`,`is_favorite`,`is_broadcaster`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, BouquetContent value) {
        if (value.a() == null) {
          stmt.c(1);
        } else {
          stmt.a(1, value.a());
        }
        if (value.c() == null) {
          stmt.c(2);
        } else {
          stmt.a(2, value.c());
        }
        if (value.b() == null) {
          stmt.c(3);
        } else {
          stmt.a(3, value.b());
        }
        final int _tmp;
        _tmp = value.e() ? 1 : 0;
        stmt.a(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.d() ? 1 : 0;
        stmt.a(5, _tmp_1);
      }
    };
    new n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM bouquet_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BouquetContent bouquet) {
    // c() runs before the try. m() is reached only when the write returns normally, and e() always
    // runs. A throw from the adapter therefore skips m().
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfBouquetContent.a(bouquet);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void replaceBouquets(final List<BouquetContent> bouquets) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfBouquetContent.a(bouquets);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void insertAll(final List<BouquetContent> bouquets) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfBouquetContent_1.a(bouquets);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public List<BouquetContent> getBouquets() {
    final String _sql = "SELECT * FROM bouquet_table ORDER BY id ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    __db.b();
    final Cursor _cursor = b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.a(_cursor, "id");
      final int _cursorIndexOfName = a.a(_cursor, "name");
      final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
      final int _cursorIndexOfIsBroadcaster = a.a(_cursor, "is_broadcaster");
      // The list is sized from the row count, so it doesn't grow during the loop.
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
        // A NULL name or logo_url comes back as null. A NULL flag read with getInt comes back as
        // 0, and so as false.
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
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public LiveData<List<BouquetContent>> observeBouquets() {
    final String _sql = "SELECT * FROM bouquet_table ORDER BY id ASC";
    final k_2 _statement = k_2.a(_sql, 0);
    // This list should name every table the SQL reads, which here is only bouquet_table.
    return __db.g().a(new String[]{"bouquet_table"}, false, new Callable<List<BouquetContent>>() {
      @Override
      public List<BouquetContent> call() throws Exception {
        final Cursor _cursor = b_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.a(_cursor, "id");
          final int _cursorIndexOfName = a.a(_cursor, "name");
          final int _cursorIndexOfLogoUrl = a.a(_cursor, "logo_url");
          final int _cursorIndexOfIsFavorite = a.a(_cursor, "is_favorite");
          final int _cursorIndexOfIsBroadcaster = a.a(_cursor, "is_broadcaster");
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
