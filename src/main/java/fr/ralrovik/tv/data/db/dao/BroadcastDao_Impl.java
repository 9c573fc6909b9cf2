/*
 * Maps BroadcastContent objects to and from rows of broadcast_table through Room's RoomDatabase.
 * Writes go through adapters and a pooled statement built once in the constructor; each pairs
 * fixed SQL with a bind method that fills placeholders from the object's getters, and each public
 * write method runs inside its own transaction on __db. Blocking reads bind their arguments into a
 * pooled RoomSQLiteQuery, walk the cursor, rebuild each object through the constructor and then
 * the two local-date setters, and close the cursor in a finally block. getNotified instead returns
 * LiveData whose query reruns when the table changes. Every conversion between stored values and
 * objects goes through the one shared __roomConverters instance.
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

import fr.ralrovik.tv.data.content.BroadcastContent;
import fr.ralrovik.tv.data.content.ChannelContent;
import fr.ralrovik.tv.data.content.ProgramContent;
import fr.ralrovik.tv.data.content.SportContent;
import fr.ralrovik.tv.data.converter.RoomConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes BroadcastContent rows of broadcast_table. Dates are stored as the Long from
 * RoomConverters.dateToLong. The category list and the channel, program and sport content are
 * stored as the Strings from the matching RoomConverters methods. Every read maps the same 15
 * columns back.
 */
public final class BroadcastDao_Impl implements BroadcastDao {
  /**
   * The database every method runs against. The adapters are created on it, each write opens and
   * ends its transaction on it, and each read runs its query on it through DBUtil.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insertAll. Its OR IGNORE conflict rule lets a batch skip objects that clash with
   * stored rows instead of failing the whole call.
   */
  public final EntityInsertionAdapter<BroadcastContent> __insertionAdapterOfBroadcastContent;

  /**
   * One converter instance serves every bind and every read in this class, so any state it holds
   * is shared by all of them. Each dateToLong or from... call on write is undone by the matching
   * longToDate or to... call on read. If a pair stops being inverse, stored rows no longer come
   * back as they were written.
   */
  public final RoomConverters __roomConverters = new RoomConverters();

  /**
   * Used only by insert. It writes the same 15 columns as the insertion adapter but with OR
   * REPLACE, so a new row that clashes with a stored one takes its place.
   */
  public final EntityInsertionAdapter<BroadcastContent> __replacementAdapterOfBroadcastContent;

  /**
   * Used by delete. It matches rows by id alone, so the other fields of the passed objects play no
   * part in which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<BroadcastContent> __deletionAdapterOfBroadcastContent;

  /**
   * Used by update. The row to change is found by the object's own id, which is bound into the
   * WHERE clause after the 15 SET values.
   */
  public final EntityDeletionOrUpdateAdapter<BroadcastContent> __updateAdapterOfBroadcastContent;

  /**
   * Pooled statement for deleteById. It is acquired and released around each call, so no caller
   * holds it between calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only builds the adapter and statement objects, and no SQL runs here. Each adapter keeps the
   * __db it is given so that it can execute its statement later.
   */
  public BroadcastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insertAll call. For a list, each object is bound and
    // executed in turn with this one statement.
    this.__insertionAdapterOfBroadcastContent = new EntityInsertionAdapter<BroadcastContent>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled by position, so the slot numbers in bind() below must follow this
        // column order exactly. Adding, removing or moving a column means renumbering every bind
        // in all three write adapters. OR IGNORE keeps a conflicting stored row untouched and
        // drops the new one.
        return "INSERT OR IGNORE INTO `broadcast_table` (`dateLocalStart`,`dateLocalStop`,`id`,`title`,`title_channel`,`subtitle`,`utc_start`,`utc_stop`,`description`,`broadcast_type`,`notification_id`,`categories`,`channel_content`,`program_content`,`sport_content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 15 placeholders in column order. Each nullable value is tested first and bound
      // as NULL when absent, because bindLong and bindString need a real value. Converter results
      // are tested the same way, so a converter that returns null also yields a NULL column.
      @Override
      public void bind(SupportSQLiteStatement stmt, BroadcastContent value) {
        // Slot 1 is dateLocalStart, taken from getStartTime, and slot 2 is dateLocalStop, taken
        // from getStopTime. The read methods put these columns back with setStartTime and
        // setStopTime, so the pairing must match on both sides.
        final Long _tmp;
        _tmp = __roomConverters.dateToLong(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __roomConverters.dateToLong(value.getStopTime());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        // The Integer id is widened to long for binding. A null id is bound as NULL instead of
        // being unboxed, which would throw.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitleChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleChannel());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        // utc_start and utc_stop go through the same dateToLong as the two local dates, so all
        // four timestamp columns are stored in one unit.
        final Long _tmp_2;
        _tmp_2 = __roomConverters.dateToLong(value.getUtcStart());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __roomConverters.dateToLong(value.getUtcStop());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // broadcast_type and notification_id are Integer values stored as integers. A null stays
        // NULL, which getNotified's != 0 filter treats differently from a stored 0.
        if (value.getBroadcastType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBroadcastType());
        }
        if (value.getNotificationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getNotificationId());
        }
        // The category list is flattened into one text column by the converter. How an empty list
        // is encoded is up to fromStringList, and only a null result is stored as NULL.
        final String _tmp_4;
        _tmp_4 = __roomConverters.fromStringList(value.getCategories());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // The LIKE searches in getByChannel and getBySport read this stored text directly. Any
        // change to the text that fromChannelContent or fromSportContent produces changes which
        // rows those queries find.
        final String _tmp_5;
        _tmp_5 = __roomConverters.fromChannelContent(value.getChannelContent());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __roomConverters.fromProgramContent(value.getProgramContent());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __roomConverters.fromSportContent(value.getSportContent());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
      }
    };
    // Uses the same column list and binding as the insertion adapter, and only the conflict rule
    // differs. On a clash SQLite deletes the stored row and inserts this one, so no column of the
    // old row is kept.
    this.__replacementAdapterOfBroadcastContent = new EntityInsertionAdapter<BroadcastContent>(__db) {
      @Override
      public String createQuery() {
        // Apart from OR REPLACE this text equals the insertion adapter's query, and the column
        // list and placeholder count must stay identical to it.
        return "INSERT OR REPLACE INTO `broadcast_table` (`dateLocalStart`,`dateLocalStop`,`id`,`title`,`title_channel`,`subtitle`,`utc_start`,`utc_stop`,`description`,`broadcast_type`,`notification_id`,`categories`,`channel_content`,`program_content`,`sport_content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This bind repeats the insertion adapter's slot order exactly. Any edit to one of the three
      // 15-column binds has to be mirrored in the other two.
      @Override
      public void bind(SupportSQLiteStatement stmt, BroadcastContent value) {
        final Long _tmp;
        _tmp = __roomConverters.dateToLong(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __roomConverters.dateToLong(value.getStopTime());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitleChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleChannel());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        final Long _tmp_2;
        _tmp_2 = __roomConverters.dateToLong(value.getUtcStart());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __roomConverters.dateToLong(value.getUtcStop());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getBroadcastType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBroadcastType());
        }
        if (value.getNotificationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getNotificationId());
        }
        final String _tmp_4;
        _tmp_4 = __roomConverters.fromStringList(value.getCategories());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __roomConverters.fromChannelContent(value.getChannelContent());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __roomConverters.fromProgramContent(value.getProgramContent());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __roomConverters.fromSportContent(value.getSportContent());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
      }
    };
    // Binds only the id. A null id is bound as NULL, and id = NULL is never true in SQL, so such
    // an object deletes nothing.
    this.__deletionAdapterOfBroadcastContent = new EntityDeletionOrUpdateAdapter<BroadcastContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `broadcast_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BroadcastContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // SET assigns every column, id included, from the object. Slot 3 and slot 16 both come from
    // getId, so the id written is the id matched and this adapter cannot move a row to a new id.
    // With OR REPLACE, if the new values clash with a uniqueness rule held by a different row,
    // that other row is removed instead of the update failing.
    this.__updateAdapterOfBroadcastContent = new EntityDeletionOrUpdateAdapter<BroadcastContent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `broadcast_table` SET `dateLocalStart` = ?,`dateLocalStop` = ?,`id` = ?,`title` = ?,`title_channel` = ?,`subtitle` = ?,`utc_start` = ?,`utc_stop` = ?,`description` = ?,`broadcast_type` = ?,`notification_id` = ?,`categories` = ?,`channel_content` = ?,`program_content` = ?,`sport_content` = ? WHERE `id` = ?";
      }

      // Slots 1 to 15 follow the same order as the two insert adapters, and one extra slot follows
      // for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, BroadcastContent value) {
        final Long _tmp;
        _tmp = __roomConverters.dateToLong(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __roomConverters.dateToLong(value.getStopTime());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitleChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleChannel());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        final Long _tmp_2;
        _tmp_2 = __roomConverters.dateToLong(value.getUtcStart());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __roomConverters.dateToLong(value.getUtcStop());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getBroadcastType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBroadcastType());
        }
        if (value.getNotificationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getNotificationId());
        }
        final String _tmp_4;
        _tmp_4 = __roomConverters.fromStringList(value.getCategories());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __roomConverters.fromChannelContent(value.getChannelContent());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __roomConverters.fromProgramContent(value.getProgramContent());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __roomConverters.fromSportContent(value.getSportContent());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        // Slot 16 fills WHERE id = ?. For example, an object with id 42 rewrites only the row
        // whose id is 42, and no row if none has that id.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    // The delete-all statement is built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM broadcast_table";
        return _query;
      }
    };
    // Holds one placeholder, which is filled with the id at each deleteById call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM broadcast_table WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction. Either every non-clashing item lands, or, if any
   * bind or insert throws, none do. Items that clash with stored rows are skipped without error
   * under OR IGNORE. An empty list still opens and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<BroadcastContent> list) {
    // This is Room's guard that throws when this blocking call is made from inside a
    // coroutine-based transaction. Every method here except getNotified runs the same guard.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insert(list) binds and executes once per element, in list order. If two items in the same
      // list clash with each other, the first one is stored and the second is ignored.
      this.__insertionAdapterOfBroadcastContent.insert(list);
      // setTransactionSuccessful() is reached only when the adapter call above returned without
      // throwing, while endTransaction() in the finally block runs in both cases. insert, update
      // and delete follow the same shape.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Inserts one object with the replacement adapter, so unlike insertAll a clash overwrites the
   * stored row.
   */
  @Override
  public void insert(final BroadcastContent broadcastContent) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // If two inserts clash on a uniqueness rule, the later one is the row that stays stored.
      this.__replacementAdapterOfBroadcastContent.insert(broadcastContent);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows changed, and that number is dropped here. An object whose id
   * matches no row therefore makes no change and raises no error.
   */
  @Override
  public void update(final BroadcastContent broadcastContent) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfBroadcastContent.handle(broadcastContent);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes each object by its id inside one transaction. handleMultiple binds and executes the
   * delete once per element, so duplicates and ids with no stored row each run a statement but
   * change nothing more. A throw part way rolls back the deletes already run.
   */
  @Override
  public void delete(final List<BroadcastContent> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfBroadcastContent.handleMultiple(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes the row with this id, if there is one, and a missing id is not an error. Unlike
   * delete, the caller passes only the id and not a BroadcastContent.
   */
  @Override
  public void deleteById(int id) {
    this.__db.assertNotSuspendingTransaction();
    // The id is bound before beginTransaction() is reached. _stmt is passed back to __preparedStmtOfDeleteById in
    // the finally block whatever happens during execution.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // This runs after endTransaction(), both on success and when execution threw.
      this.__preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns the rows whose sport_content text matches sportId and whose dateLocalStart lies in the
   * range, earliest first. When nothing matches, the result is an empty list and not null.
   */
  @Override
  public List<BroadcastContent> getBySport(long dayStart, long dayEnd, int sportId) {
    // sportId goes into the first placeholder even though dayStart and dayEnd come after it. The
    // || operators turn the number into text, so sportId 5 gives the pattern %"id":5,%. The comma
    // ends the number, so "id":50 or "id":512 does not match.
    final String _sql = "SELECT * FROM broadcast_table WHERE sport_content LIKE '%\"id\":' || ?|| ',%'AND dateLocalStart BETWEEN ? AND ? ORDER BY dateLocalStart";
    // The count passed to acquire must equal the number of placeholders in _sql, here three.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    // dayStart and dayEnd are compared with the Long that dateToLong stored, so callers must
    // pass values in that same unit. BETWEEN includes both ends: 1000 and 2000 keep rows whose
    // dateLocalStart is 1000, 2000 or anything in between. A row with a NULL dateLocalStart is
    // never returned.
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEnd);
    this.__db.assertNotSuspendingTransaction();
    // The query executes here, before the try. The finally block below then closes this cursor
    // whatever happens while rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order SELECT * returns. getColumnIndexOrThrow throws if a column is
      // missing, so a table without one of these 15 columns fails before any row is read.
      final int _cursorIndexOfDateLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStart");
      final int _cursorIndexOfDateLocalStop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStop");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "title_channel");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUtcStart = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_start");
      final int _cursorIndexOfUtcStop = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_stop");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBroadcastType = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_type");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfChannelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_content");
      final int _cursorIndexOfProgramContent = CursorUtil.getColumnIndexOrThrow(_cursor, "program_content");
      final int _cursorIndexOfSportContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_content");
      // The list is sized from the row count, so it does not grow while rows are added.
      final List<BroadcastContent> _result = new ArrayList<BroadcastContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Integer columns are tested with isNull first because getInt cannot return null. This
        // keeps "no id" apart from id 0.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        // Text columns are read with getString directly and passed on as they come, with no isNull
        // test.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTitle_channel;
        _tmpTitle_channel = _cursor.getString(_cursorIndexOfTitleChannel);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final Date _tmpUtc_start;
        final Long _tmp_2;
        // Timestamps follow the same isNull-then-getLong pattern, so a NULL column reaches
        // longToDate as a null Long and not as 0.
        if (_cursor.isNull(_cursorIndexOfUtcStart)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUtcStart);
        }
        _tmpUtc_start = __roomConverters.longToDate(_tmp_2);
        final Date _tmpUtc_stop;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUtcStop)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUtcStop);
        }
        _tmpUtc_stop = __roomConverters.longToDate(_tmp_3);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        // A NULL broadcast_type or notification_id comes back as a null Integer, the same value
        // bind stored it from.
        final Integer _tmpBroadcastType;
        if (_cursor.isNull(_cursorIndexOfBroadcastType)) {
          _tmpBroadcastType = null;
        } else {
          _tmpBroadcastType = _cursor.getInt(_cursorIndexOfBroadcastType);
        }
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final List<String> _tmpCategories;
        final String _tmp_4;
        // The stored category text goes to toStringList whatever it holds, including a NULL
        // column. The converter decides what list, if any, comes back.
        _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __roomConverters.toStringList(_tmp_4);
        final ChannelContent _tmpChannelContent;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfChannelContent);
        _tmpChannelContent = __roomConverters.toChannelContent(_tmp_5);
        final ProgramContent _tmpProgramContent;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProgramContent);
        _tmpProgramContent = __roomConverters.toProgramContent(_tmp_6);
        final SportContent _tmpSportContent;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSportContent);
        _tmpSportContent = __roomConverters.toSportContent(_tmp_7);
        // The constructor takes 13 values and not the two local dates, so dateLocalStart and
        // dateLocalStop are applied with setters after the object is built. Arguments are matched
        // by position. The three adjacent Strings (title, title_channel, subtitle) and the two
        // adjacent Dates would swap silently if reordered.
        final BroadcastContent _item = new BroadcastContent(_tmpId,_tmpTitle,_tmpTitle_channel,_tmpSubtitle,_tmpUtc_start,_tmpUtc_stop,_tmpDescription,_tmpBroadcastType,_tmpNotificationId,_tmpCategories,_tmpChannelContent,_tmpProgramContent,_tmpSportContent);
        final Date _tmpDateLocalStart;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDateLocalStart)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfDateLocalStart);
        }
        _tmpDateLocalStart = __roomConverters.longToDate(_tmp_8);
        _item.setStartTime(_tmpDateLocalStart);
        final Date _tmpDateLocalStop;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateLocalStop)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDateLocalStop);
        }
        _tmpDateLocalStop = __roomConverters.longToDate(_tmp_9);
        _item.setStopTime(_tmpDateLocalStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's pool both on success and on
      // any exception thrown while mapping. After release the statement may be handed to another
      // query, so nothing here touches it again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row as a new list, ordered by id ascending, with all rows loaded into memory at
   * once. An empty table gives an empty list.
   */
  @Override
  public List<BroadcastContent> getAll() {
    final String _sql = "SELECT * FROM broadcast_table ORDER BY id ASC";
    // The query has no placeholders, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping below is the same column-by-column read as in getBySport, and only the names
      // of the temporaries differ. A change to the entity has to be applied to every copy of this
      // mapping.
      final int _cursorIndexOfDateLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStart");
      final int _cursorIndexOfDateLocalStop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStop");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "title_channel");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUtcStart = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_start");
      final int _cursorIndexOfUtcStop = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_stop");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBroadcastType = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_type");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfChannelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_content");
      final int _cursorIndexOfProgramContent = CursorUtil.getColumnIndexOrThrow(_cursor, "program_content");
      final int _cursorIndexOfSportContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_content");
      final List<BroadcastContent> _result = new ArrayList<BroadcastContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTitle_channel;
        _tmpTitle_channel = _cursor.getString(_cursorIndexOfTitleChannel);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final Date _tmpUtc_start;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUtcStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUtcStart);
        }
        _tmpUtc_start = __roomConverters.longToDate(_tmp);
        final Date _tmpUtc_stop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUtcStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUtcStop);
        }
        _tmpUtc_stop = __roomConverters.longToDate(_tmp_1);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpBroadcastType;
        if (_cursor.isNull(_cursorIndexOfBroadcastType)) {
          _tmpBroadcastType = null;
        } else {
          _tmpBroadcastType = _cursor.getInt(_cursorIndexOfBroadcastType);
        }
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final List<String> _tmpCategories;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __roomConverters.toStringList(_tmp_2);
        final ChannelContent _tmpChannelContent;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChannelContent);
        _tmpChannelContent = __roomConverters.toChannelContent(_tmp_3);
        final ProgramContent _tmpProgramContent;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfProgramContent);
        _tmpProgramContent = __roomConverters.toProgramContent(_tmp_4);
        final SportContent _tmpSportContent;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSportContent);
        _tmpSportContent = __roomConverters.toSportContent(_tmp_5);
        final BroadcastContent _item = new BroadcastContent(_tmpId,_tmpTitle,_tmpTitle_channel,_tmpSubtitle,_tmpUtc_start,_tmpUtc_stop,_tmpDescription,_tmpBroadcastType,_tmpNotificationId,_tmpCategories,_tmpChannelContent,_tmpProgramContent,_tmpSportContent);
        final Date _tmpDateLocalStart;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDateLocalStart)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfDateLocalStart);
        }
        _tmpDateLocalStart = __roomConverters.longToDate(_tmp_6);
        _item.setStartTime(_tmpDateLocalStart);
        final Date _tmpDateLocalStop;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDateLocalStop)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfDateLocalStop);
        }
        _tmpDateLocalStop = __roomConverters.longToDate(_tmp_7);
        _item.setStopTime(_tmpDateLocalStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this id, or null when none exists.
   */
  @Override
  public BroadcastContent getById(int id) {
    final String _sql = "SELECT * FROM broadcast_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStart");
      final int _cursorIndexOfDateLocalStop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStop");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "title_channel");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUtcStart = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_start");
      final int _cursorIndexOfUtcStop = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_stop");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBroadcastType = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_type");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfChannelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_content");
      final int _cursorIndexOfProgramContent = CursorUtil.getColumnIndexOrThrow(_cursor, "program_content");
      final int _cursorIndexOfSportContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_content");
      final BroadcastContent _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below. Only the
      // first row is mapped, and any further rows the cursor holds are not read.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTitle_channel;
        _tmpTitle_channel = _cursor.getString(_cursorIndexOfTitleChannel);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final Date _tmpUtc_start;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUtcStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUtcStart);
        }
        _tmpUtc_start = __roomConverters.longToDate(_tmp);
        final Date _tmpUtc_stop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUtcStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUtcStop);
        }
        _tmpUtc_stop = __roomConverters.longToDate(_tmp_1);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpBroadcastType;
        if (_cursor.isNull(_cursorIndexOfBroadcastType)) {
          _tmpBroadcastType = null;
        } else {
          _tmpBroadcastType = _cursor.getInt(_cursorIndexOfBroadcastType);
        }
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final List<String> _tmpCategories;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __roomConverters.toStringList(_tmp_2);
        final ChannelContent _tmpChannelContent;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChannelContent);
        _tmpChannelContent = __roomConverters.toChannelContent(_tmp_3);
        final ProgramContent _tmpProgramContent;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfProgramContent);
        _tmpProgramContent = __roomConverters.toProgramContent(_tmp_4);
        final SportContent _tmpSportContent;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSportContent);
        _tmpSportContent = __roomConverters.toSportContent(_tmp_5);
        // Here the built object is the result itself, and the two local-date setters are applied
        // to it before it is returned.
        _result = new BroadcastContent(_tmpId,_tmpTitle,_tmpTitle_channel,_tmpSubtitle,_tmpUtc_start,_tmpUtc_stop,_tmpDescription,_tmpBroadcastType,_tmpNotificationId,_tmpCategories,_tmpChannelContent,_tmpProgramContent,_tmpSportContent);
        final Date _tmpDateLocalStart;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDateLocalStart)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfDateLocalStart);
        }
        _tmpDateLocalStart = __roomConverters.longToDate(_tmp_6);
        _result.setStartTime(_tmpDateLocalStart);
        final Date _tmpDateLocalStop;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDateLocalStop)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfDateLocalStop);
        }
        _tmpDateLocalStop = __roomConverters.longToDate(_tmp_7);
        _result.setStopTime(_tmpDateLocalStop);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup as the list queries: the cursor is closed and the pooled statement released
      // on every exit path, including the null result.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose dateLocalStart lies in the inclusive range, earliest first. With
   * dayStart 2000 and dayEnd 1000 the BETWEEN test is false for every row, so reversed bounds give
   * an empty list and not an error.
   */
  @Override
  public List<BroadcastContent> getBetween(long dayStart, long dayEnd) {
    final String _sql = "SELECT * FROM broadcast_table WHERE dateLocalStart BETWEEN ? AND ? ORDER BY dateLocalStart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // dayStart fills the first placeholder and dayEnd the second, matching BETWEEN ? AND ? from
    // left to right.
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayEnd);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStart");
      final int _cursorIndexOfDateLocalStop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStop");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "title_channel");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUtcStart = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_start");
      final int _cursorIndexOfUtcStop = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_stop");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBroadcastType = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_type");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfChannelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_content");
      final int _cursorIndexOfProgramContent = CursorUtil.getColumnIndexOrThrow(_cursor, "program_content");
      final int _cursorIndexOfSportContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_content");
      // Rows are added in cursor order, so the list keeps the ORDER BY dateLocalStart order.
      final List<BroadcastContent> _result = new ArrayList<BroadcastContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTitle_channel;
        _tmpTitle_channel = _cursor.getString(_cursorIndexOfTitleChannel);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final Date _tmpUtc_start;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUtcStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUtcStart);
        }
        _tmpUtc_start = __roomConverters.longToDate(_tmp);
        final Date _tmpUtc_stop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUtcStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUtcStop);
        }
        _tmpUtc_stop = __roomConverters.longToDate(_tmp_1);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpBroadcastType;
        if (_cursor.isNull(_cursorIndexOfBroadcastType)) {
          _tmpBroadcastType = null;
        } else {
          _tmpBroadcastType = _cursor.getInt(_cursorIndexOfBroadcastType);
        }
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final List<String> _tmpCategories;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __roomConverters.toStringList(_tmp_2);
        final ChannelContent _tmpChannelContent;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfChannelContent);
        _tmpChannelContent = __roomConverters.toChannelContent(_tmp_3);
        final ProgramContent _tmpProgramContent;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfProgramContent);
        _tmpProgramContent = __roomConverters.toProgramContent(_tmp_4);
        final SportContent _tmpSportContent;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSportContent);
        _tmpSportContent = __roomConverters.toSportContent(_tmp_5);
        final BroadcastContent _item = new BroadcastContent(_tmpId,_tmpTitle,_tmpTitle_channel,_tmpSubtitle,_tmpUtc_start,_tmpUtc_stop,_tmpDescription,_tmpBroadcastType,_tmpNotificationId,_tmpCategories,_tmpChannelContent,_tmpProgramContent,_tmpSportContent);
        final Date _tmpDateLocalStart;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDateLocalStart)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfDateLocalStart);
        }
        _tmpDateLocalStart = __roomConverters.longToDate(_tmp_6);
        _item.setStartTime(_tmpDateLocalStart);
        final Date _tmpDateLocalStop;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDateLocalStop)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfDateLocalStop);
        }
        _tmpDateLocalStop = __roomConverters.longToDate(_tmp_7);
        _item.setStopTime(_tmpDateLocalStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData holding the rows with a non-zero notification_id, latest dateLocalStart
   * first. A NULL notification_id also fails the != 0 test, since a comparison with NULL yields
   * NULL in SQL, so only rows with a stored non-zero value appear. The query runs when the
   * LiveData is observed and again after changes to broadcast_table, not on the calling thread.
   */
  @Override
  public LiveData<List<BroadcastContent>> getNotified() {
    final String _sql = "SELECT * FROM broadcast_table WHERE notification_id != 0 ORDER BY dateLocalStart DESC";
    // This single pooled query has no arguments and is reused by every rerun of the callable
    // below, so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes trigger a rerun: any insert,
    // update or delete made through Room on broadcast_table, including the methods above. The
    // false argument marks the query as not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"broadcast_table"}, false, new Callable<List<BroadcastContent>>() {
      @Override
      public List<BroadcastContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStart");
          final int _cursorIndexOfDateLocalStop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStop");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "title_channel");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfUtcStart = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_start");
          final int _cursorIndexOfUtcStop = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_stop");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBroadcastType = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_type");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfChannelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_content");
          final int _cursorIndexOfProgramContent = CursorUtil.getColumnIndexOrThrow(_cursor, "program_content");
          final int _cursorIndexOfSportContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_content");
          final List<BroadcastContent> _result = new ArrayList<BroadcastContent>(_cursor.getCount());
          // Each run builds a new list with the same mapping as the blocking reads, so observers
          // receive a new list after every change.
          while(_cursor.moveToNext()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitle_channel;
            _tmpTitle_channel = _cursor.getString(_cursorIndexOfTitleChannel);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final Date _tmpUtc_start;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUtcStart);
            }
            _tmpUtc_start = __roomConverters.longToDate(_tmp);
            final Date _tmpUtc_stop;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUtcStop)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUtcStop);
            }
            _tmpUtc_stop = __roomConverters.longToDate(_tmp_1);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpBroadcastType;
            if (_cursor.isNull(_cursorIndexOfBroadcastType)) {
              _tmpBroadcastType = null;
            } else {
              _tmpBroadcastType = _cursor.getInt(_cursorIndexOfBroadcastType);
            }
            final Integer _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            }
            final List<String> _tmpCategories;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __roomConverters.toStringList(_tmp_2);
            final ChannelContent _tmpChannelContent;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfChannelContent);
            _tmpChannelContent = __roomConverters.toChannelContent(_tmp_3);
            final ProgramContent _tmpProgramContent;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgramContent);
            _tmpProgramContent = __roomConverters.toProgramContent(_tmp_4);
            final SportContent _tmpSportContent;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSportContent);
            _tmpSportContent = __roomConverters.toSportContent(_tmp_5);
            final BroadcastContent _item = new BroadcastContent(_tmpId,_tmpTitle,_tmpTitle_channel,_tmpSubtitle,_tmpUtc_start,_tmpUtc_stop,_tmpDescription,_tmpBroadcastType,_tmpNotificationId,_tmpCategories,_tmpChannelContent,_tmpProgramContent,_tmpSportContent);
            final Date _tmpDateLocalStart;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateLocalStart)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateLocalStart);
            }
            _tmpDateLocalStart = __roomConverters.longToDate(_tmp_6);
            _item.setStartTime(_tmpDateLocalStart);
            final Date _tmpDateLocalStop;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateLocalStop)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDateLocalStop);
            }
            _tmpDateLocalStop = __roomConverters.longToDate(_tmp_7);
            _item.setStopTime(_tmpDateLocalStop);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay available for the next
          // recomputation.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the garbage collector finalizes this callable, which
      // ends its reuse across runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows whose channel_content text matches channelId and whose dateLocalStart lies in
   * the inclusive range, earliest first. When nothing matches, the result is an empty list.
   */
  @Override
  public List<BroadcastContent> getByChannel(long dayStart, long dayEnd, int channelId) {
    // This is the same text match as getBySport, but on channel_content. channelId 3 gives
    // %"id":3,%, and channelId must stay the first bound value because its placeholder comes first
    // in the SQL.
    final String _sql = "SELECT * FROM broadcast_table WHERE channel_content LIKE '%\"id\":' || ? || ',%'AND dateLocalStart BETWEEN ? AND ? ORDER BY dateLocalStart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    // dayStart and dayEnd go into slots 2 and 3, after the channel id, and must use the same unit
    // as the stored dateLocalStart.
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEnd);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateLocalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStart");
      final int _cursorIndexOfDateLocalStop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLocalStop");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "title_channel");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUtcStart = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_start");
      final int _cursorIndexOfUtcStop = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_stop");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBroadcastType = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_type");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfChannelContent = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_content");
      final int _cursorIndexOfProgramContent = CursorUtil.getColumnIndexOrThrow(_cursor, "program_content");
      final int _cursorIndexOfSportContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_content");
      // The mapping matches the other list reads. Its temporaries are numbered from _tmp_2 as in
      // getBySport, and the numbering carries no meaning.
      final List<BroadcastContent> _result = new ArrayList<BroadcastContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTitle_channel;
        _tmpTitle_channel = _cursor.getString(_cursorIndexOfTitleChannel);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final Date _tmpUtc_start;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUtcStart)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUtcStart);
        }
        _tmpUtc_start = __roomConverters.longToDate(_tmp_2);
        final Date _tmpUtc_stop;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUtcStop)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUtcStop);
        }
        _tmpUtc_stop = __roomConverters.longToDate(_tmp_3);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpBroadcastType;
        if (_cursor.isNull(_cursorIndexOfBroadcastType)) {
          _tmpBroadcastType = null;
        } else {
          _tmpBroadcastType = _cursor.getInt(_cursorIndexOfBroadcastType);
        }
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final List<String> _tmpCategories;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __roomConverters.toStringList(_tmp_4);
        final ChannelContent _tmpChannelContent;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfChannelContent);
        _tmpChannelContent = __roomConverters.toChannelContent(_tmp_5);
        final ProgramContent _tmpProgramContent;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfProgramContent);
        _tmpProgramContent = __roomConverters.toProgramContent(_tmp_6);
        final SportContent _tmpSportContent;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSportContent);
        _tmpSportContent = __roomConverters.toSportContent(_tmp_7);
        final BroadcastContent _item = new BroadcastContent(_tmpId,_tmpTitle,_tmpTitle_channel,_tmpSubtitle,_tmpUtc_start,_tmpUtc_stop,_tmpDescription,_tmpBroadcastType,_tmpNotificationId,_tmpCategories,_tmpChannelContent,_tmpProgramContent,_tmpSportContent);
        final Date _tmpDateLocalStart;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDateLocalStart)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfDateLocalStart);
        }
        _tmpDateLocalStart = __roomConverters.longToDate(_tmp_8);
        _item.setStartTime(_tmpDateLocalStart);
        final Date _tmpDateLocalStop;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateLocalStop)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDateLocalStop);
        }
        _tmpDateLocalStop = __roomConverters.longToDate(_tmp_9);
        _item.setStopTime(_tmpDateLocalStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed on every exit path, as in the other blocking
      // reads.
      _cursor.close();
      _statement.release();
    }
  }
}
