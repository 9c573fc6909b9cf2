/*
 * Reads at most one BouquetContent with whatever query it is given, against the database of the
 * BouquetDao_Impl held in owner. Both public fields must be set before call(). The query is
 * released only when this object is finalized, so the same Callable can run it more than once.
 */
package fr.ralrovik.tv.data.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import fr.ralrovik.tv.data.content.BouquetContent;

import java.util.concurrent.Callable;

public class SingleBouquetCallable implements Callable<BouquetContent> {
  public BouquetDao_Impl owner;

  public RoomSQLiteQuery query;

  @Override
  public void finalize() {
    query.release();
  }


  @Override
  public BouquetContent call() throws Exception {
    // The query's result must include all five bouquet columns, or getColumnIndexOrThrow throws
    // IllegalArgumentException.
    final Cursor _cursor = DBUtil.query(owner.__db, query, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsBroadcaster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcaster");
      final BouquetContent _result;
      // Only the first row is mapped and any further rows are ignored. An empty result returns
      // null rather than throwing.
      if(_cursor.moveToFirst()) {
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
        _result = new BouquetContent(_tmpId,_tmpName,_tmpLogoUrl,_tmpIsFavorite,_tmpIsBroadcaster);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
