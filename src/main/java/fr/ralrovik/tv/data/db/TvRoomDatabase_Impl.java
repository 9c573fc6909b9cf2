/*
 * Builds and opens the SQLite storage behind TvRoomDatabase through Room. createOpenHelper wraps a
 * RoomOpenHelper delegate whose hooks create, drop, check and prepare the four tables, then passes
 * the result to the configured SQLite helper factory. When the file opens, onOpen stores the
 * handle and starts the invalidation tracker, which watches the tables listed in
 * createInvalidationTracker. Each DAO getter builds its implementation lazily once per database
 * instance and shares it afterwards, and clearAllTables empties every table in one transaction.
 */
package fr.ralrovik.tv.data.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import fr.ralrovik.tv.data.db.dao.BouquetDao;
import fr.ralrovik.tv.data.db.dao.BouquetDao_Impl;
import fr.ralrovik.tv.data.db.dao.BroadcastDao;
import fr.ralrovik.tv.data.db.dao.BroadcastDao_Impl;
import fr.ralrovik.tv.data.db.dao.ChannelDao;
import fr.ralrovik.tv.data.db.dao.ChannelDao_Impl;
import fr.ralrovik.tv.data.db.dao.SportDao;
import fr.ralrovik.tv.data.db.dao.SportDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Database with four tables (sport, bouquet, channel, broadcast), each with an INTEGER `id`
 * primary key. The schema exists in three places that must agree: the CREATE statements, the
 * column maps checked in onValidateSchema, and the table list in createInvalidationTracker().
 */
public final class TvRoomDatabase_Impl extends TvRoomDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile lets the getter's
   * unsynchronized first read see a DAO that another thread has fully built.
   */
  public volatile SportDao _sportDao;

  public volatile BouquetDao _bouquetDao;

  public volatile ChannelDao _channelDao;

  public volatile BroadcastDao _broadcastDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's argument is the schema version that Room compares with the version stored in
    // the file to choose between creating, migrating or rebuilding. The first string passed after
    // the delegate is the same value written into room_master_table, so the helper can tell
    // whether an existing file was made with this schema.
    final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        // The `id` column is declared only as INTEGER in a PRIMARY KEY clause, so SQLite treats it
        // as the rowid. is_favorite is the only NOT NULL column, which matches its notNull entry
        // of true in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_table` (`id` INTEGER, `name` TEXT, `icon` TEXT, `logo_url` TEXT, `banner` TEXT, `is_favorite` INTEGER NOT NULL, `nb_broadcasts` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bouquet_table` (`id` INTEGER, `name` TEXT, `logo_url` TEXT, `is_favorite` INTEGER NOT NULL, `is_broadcaster` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_table` (`id` INTEGER, `bouquet_id` INTEGER, `name` TEXT, `position` INTEGER, `logo_url` TEXT, `is_favorite` INTEGER NOT NULL, `is_added` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // No column here is NOT NULL. Channel, program and sport data sit in TEXT columns rather
        // than referencing the other tables, so there are no foreign keys or indices to check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `broadcast_table` (`dateLocalStart` INTEGER, `dateLocalStop` INTEGER, `id` INTEGER, `title` TEXT, `title_channel` TEXT, `subtitle` TEXT, `utc_start` INTEGER, `utc_stop` INTEGER, `description` TEXT, `broadcast_type` INTEGER, `notification_id` INTEGER, `categories` TEXT, `channel_content` TEXT, `program_content` TEXT, `sport_content` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because the row id is fixed, INSERT OR REPLACE overwrites the same single row each time
        // the tables are created, rather than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8026d967c8e8a4269f5c42506e694c6b')");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sport_table`");
        _db.execSQL("DROP TABLE IF EXISTS `bouquet_table`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_table`");
        _db.execSQL("DROP TABLE IF EXISTS `broadcast_table`");
        // Listeners hear about the destructive rebuild only after all four tables are gone.
        // mCallbacks is null when no listeners were registered, so the loop is skipped in that
        // case.
        if (TvRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TvRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TvRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs only for a newly created file, after createAllTables, so listeners can seed
        // rows into tables that already exist.
        if (TvRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TvRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TvRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker(_db) and the listeners run, so anything they call already
        // sees the open database.
        TvRoomDatabase_Impl.this.mDatabase = _db;
        TvRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Listeners run last, once tracking is in place for the open handle.
        if (TvRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TvRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TvRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop any leftover FTS content sync triggers
        final List<String> _triggers = new ArrayList<>();
        // Trigger names are collected into a list, and the cursor is closed in finally before any
        // DROP runs. This keeps the read apart from the schema changes and frees the cursor even
        // if reading fails.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped, and any other trigger in the file is left
          // in place. When the file has no triggers, the loop does nothing.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Each Column gives the name, declared type, not-null flag, primary-key
        // position (1 for id, 0 for the others) and default value.
        final HashMap<String, TableInfo.Column> _columnsSportTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSportTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSportTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsSportTable.put("nb_broadcasts", new TableInfo.Column("nb_broadcasts", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportTable = new TableInfo("sport_table", _columnsSportTable, _foreignKeysSportTable, _indicesSportTable);
        final TableInfo _existingSportTable = TableInfo.read(_db, "sport_table");
        // The first table that differs ends validation. For example, if an older file's
        // sport_table lacked nb_broadcasts, the result is false with a message printing both the
        // expected and the found description, and the other three tables are never read.
        if (! _infoSportTable.equals(_existingSportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_table(fr.ralrovik.tv.data.content.SportContent).\n"
                  + " Expected:\n" + _infoSportTable + "\n"
                  + " Found:\n" + _existingSportTable);
        }
        final HashMap<String, TableInfo.Column> _columnsBouquetTable = new HashMap<String, TableInfo.Column>(5);
        _columnsBouquetTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBouquetTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBouquetTable.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
        _columnsBouquetTable.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsBouquetTable.put("is_broadcaster", new TableInfo.Column("is_broadcaster", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBouquetTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBouquetTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBouquetTable = new TableInfo("bouquet_table", _columnsBouquetTable, _foreignKeysBouquetTable, _indicesBouquetTable);
        final TableInfo _existingBouquetTable = TableInfo.read(_db, "bouquet_table");
        if (! _infoBouquetTable.equals(_existingBouquetTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bouquet_table(fr.ralrovik.tv.data.content.BouquetContent).\n"
                  + " Expected:\n" + _infoBouquetTable + "\n"
                  + " Found:\n" + _existingBouquetTable);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelTable = new HashMap<String, TableInfo.Column>(7);
        _columnsChannelTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsChannelTable.put("bouquet_id", new TableInfo.Column("bouquet_id", "INTEGER", false, 0, null, 1));
        _columnsChannelTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChannelTable.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsChannelTable.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
        _columnsChannelTable.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsChannelTable.put("is_added", new TableInfo.Column("is_added", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelTable = new TableInfo("channel_table", _columnsChannelTable, _foreignKeysChannelTable, _indicesChannelTable);
        final TableInfo _existingChannelTable = TableInfo.read(_db, "channel_table");
        if (! _infoChannelTable.equals(_existingChannelTable)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_table(fr.ralrovik.tv.data.content.ChannelContent).\n"
                  + " Expected:\n" + _infoChannelTable + "\n"
                  + " Found:\n" + _existingChannelTable);
        }
        // Fifteen entries, one per column in the CREATE statement. A missing or extra column makes
        // equals fail, because the maps are compared as a whole.
        final HashMap<String, TableInfo.Column> _columnsBroadcastTable = new HashMap<String, TableInfo.Column>(15);
        _columnsBroadcastTable.put("dateLocalStart", new TableInfo.Column("dateLocalStart", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("dateLocalStop", new TableInfo.Column("dateLocalStop", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBroadcastTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("title_channel", new TableInfo.Column("title_channel", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("utc_start", new TableInfo.Column("utc_start", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("utc_stop", new TableInfo.Column("utc_stop", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("broadcast_type", new TableInfo.Column("broadcast_type", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("channel_content", new TableInfo.Column("channel_content", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("program_content", new TableInfo.Column("program_content", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("sport_content", new TableInfo.Column("sport_content", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBroadcastTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBroadcastTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBroadcastTable = new TableInfo("broadcast_table", _columnsBroadcastTable, _foreignKeysBroadcastTable, _indicesBroadcastTable);
        final TableInfo _existingBroadcastTable = TableInfo.read(_db, "broadcast_table");
        if (! _infoBroadcastTable.equals(_existingBroadcastTable)) {
          return new RoomOpenHelper.ValidationResult(false, "broadcast_table(fr.ralrovik.tv.data.content.BroadcastContent).\n"
                  + " Expected:\n" + _infoBroadcastTable + "\n"
                  + " Found:\n" + _existingBroadcastTable);
        }
        // Reached only when all four tables match; a null message goes with a successful result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8026d967c8e8a4269f5c42506e694c6b", "6c2047d47973408c9600f1cf32dceb0f");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context stops creation with IllegalArgumentException before any SQLite configuration
    // is built from it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // A null name from the configuration is passed through unchanged, and SupportSQLiteOpenHelper
    // treats it as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    // The factory from the configuration decides which concrete helper is returned. Passing the
    // RoomOpenHelper as its callback makes the delegate's hooks run when that helper opens the
    // file.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty. Only the table names
    // passed here are watched, so a table added to createAllTables must also be listed here, or
    // its observers are never notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sport_table","bouquet_table","channel_table","broadcast_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs commit together. If one of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sport_table`");
      _db.execSQL("DELETE FROM `bouquet_table`");
      _db.execSQL("DELETE FROM `channel_table`");
      _db.execSQL("DELETE FROM `broadcast_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it also runs after a failed delete. A full WAL checkpoint writes
      // logged pages back into the main file before compaction, and the returned cursor is closed
      // at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer
      // transaction, the file is therefore not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BouquetDao bouquetDao() {
    // The unsynchronized read handles the usual case once the DAO exists. The second check under
    // the lock stops two threads that both saw null from each building an instance.
    if (_bouquetDao != null) {
      return _bouquetDao;
    } else {
      synchronized(this) {
        if(_bouquetDao == null) {
          _bouquetDao = new BouquetDao_Impl(this);
        }
        return _bouquetDao;
      }
    }
  }

  @Override
  public BroadcastDao broadcastDao() {
    // Same lazy pattern; the DAO is bound to this database instance through its constructor.
    if (_broadcastDao != null) {
      return _broadcastDao;
    } else {
      synchronized(this) {
        if(_broadcastDao == null) {
          _broadcastDao = new BroadcastDao_Impl(this);
        }
        return _broadcastDao;
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Same lazy pattern; because the lock is on this instance, it also serializes first calls to
    // the other getters.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public SportDao sportDao() {
    // Same lazy pattern. After the first call, every later call returns the same SportDao_Impl
    // without taking the lock.
    if (_sportDao != null) {
      return _sportDao;
    } else {
      synchronized(this) {
        if(_sportDao == null) {
          _sportDao = new SportDao_Impl(this);
        }
        return _sportDao;
      }
    }
  }
}
