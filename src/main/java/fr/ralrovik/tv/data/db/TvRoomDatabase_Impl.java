package fr.ralrovik.tv.data.db;

import android.content.Context;
import android.database.Cursor;

import f.w.g_2;
import f.w.j_2;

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
 * column maps checked in g, and the table list in d().
 */
public final class TvRoomDatabase_Impl extends TvRoomDatabase {
  /**
   * The DAO fields are volatile so the unlocked first check in each getter sees a fully built
   * instance published by another thread.
   */
  public volatile SportDao _sportDao;

  public volatile BouquetDao _bouquetDao;

  public volatile ChannelDao _channelDao;

  public volatile BroadcastDao _broadcastDao;

  @Override
  public f.y.a.c a(f.w.a configuration) {
    final j_2 _openHelper = new j_2(configuration, new j_2.a(15) {
      @Override
      public void a(f.y.a.b_2 _db) {
        // The handle is cast to reach its underlying database and run raw SQL. Any other
        // implementation of the interface would fail here with a ClassCastException.
        final f.y.a.g.a _frameworkDb = (f.y.a.g.a) _db;
        // IF NOT EXISTS lets this run against a file where some tables are already present without
        // failing.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `sport_table` (`id` INTEGER, `name` TEXT, `icon` TEXT, `logo_url` TEXT, `banner` TEXT, `is_favorite` INTEGER NOT NULL, `nb_broadcasts` INTEGER, PRIMARY KEY(`id`))");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `bouquet_table` (`id` INTEGER, `name` TEXT, `logo_url` TEXT, `is_favorite` INTEGER NOT NULL, `is_broadcaster` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `channel_table` (`id` INTEGER, `bouquet_id` INTEGER, `name` TEXT, `position` INTEGER, `logo_url` TEXT, `is_favorite` INTEGER NOT NULL, `is_added` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `broadcast_table` (`dateLocalStart` INTEGER, `dateLocalStop` INTEGER, `id` INTEGER, `title` TEXT, `title_channel` TEXT, `subtitle` TEXT, `utc_start` INTEGER, `utc_stop` INTEGER, `description` TEXT, `broadcast_type` INTEGER, `notification_id` INTEGER, `categories` TEXT, `channel_content` TEXT, `program_content` TEXT, `sport_content` TEXT, PRIMARY KEY(`id`))");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running this again
        // overwrites the hash instead of adding rows. The hash is the same literal passed as the
        // first string to the helper constructor below.
        _frameworkDb.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8026d967c8e8a4269f5c42506e694c6b')");
      }

      @Override
      public void b(f.y.a.b_2 _db) {
        final f.y.a.g.a _frameworkDb = (f.y.a.g.a) _db;
        // Only the four data tables are dropped; room_master_table is left in place. IF EXISTS
        // keeps this from failing when a table was never created.
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `sport_table`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `bouquet_table`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `channel_table`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `broadcast_table`");
        // The listener list may be null, in which case no one is notified. Each loop reads the
        // size once, so entries added during the loop are not visited.
        if (TvRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TvRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TvRoomDatabase_Impl.this.h.get(_i).b();
          }
        }
      }

      @Override
      public void c(f.y.a.b_2 _db) {
        if (TvRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TvRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TvRoomDatabase_Impl.this.h.get(_i).a();
          }
        }
      }

      @Override
      public void d(f.y.a.b_2 _db) {
        // The handle is stored before a(_db) and the listeners run, so anything they call already
        // sees the open database.
        TvRoomDatabase_Impl.this.a_4 = _db;
        TvRoomDatabase_Impl.this.a(_db);
        if (TvRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TvRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TvRoomDatabase_Impl.this.h.get(_i).c();
          }
        }
      }

      @Override
      public void e(f.y.a.b_2 _db) {
      }

      @Override
      public void f(f.y.a.b_2 _db) {
        // Drop any leftover FTS content sync triggers
        final List<String> _triggers = new ArrayList<>();
        final f.y.a.g.a _frameworkDb = (f.y.a.g.a) _db;
        // All names are collected and the cursor is closed before any DROP runs, so sqlite_master
        // is never changed while it is being read.
        final Cursor _cursor = _frameworkDb.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; any other trigger in the file is kept.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _frameworkDb.a.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public j_2.b_2 g(f.y.a.b_2 _db) {
        // For each table, an expected description is built and compared with what the open file
        // reports. The first table that differs is returned as a failure showing both
        // descriptions, and later tables are not checked.
        final HashMap<String, f.w.q.c.a> _columnsSportTable = new HashMap<String, f.w.q.c.a>(7);
        // The third argument is true exactly for the NOT NULL columns. The fourth is nonzero only
        // for `id`, matching PRIMARY KEY(`id`).
        _columnsSportTable.put("id", new f.w.q.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsSportTable.put("name", new f.w.q.c.a("name", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("icon", new f.w.q.c.a("icon", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("logo_url", new f.w.q.c.a("logo_url", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("banner", new f.w.q.c.a("banner", "TEXT", false, 0, null, 1));
        _columnsSportTable.put("is_favorite", new f.w.q.c.a("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsSportTable.put("nb_broadcasts", new f.w.q.c.a("nb_broadcasts", "INTEGER", false, 0, null, 1));
        // All tables are declared with no foreign keys and no indices, so an index or key added
        // only in SQL would make this check fail.
        final HashSet<f.w.q.c.b_2> _foreignKeysSportTable = new HashSet<f.w.q.c.b_2>(0);
        final HashSet<f.w.q.c.d_2> _indicesSportTable = new HashSet<f.w.q.c.d_2>(0);
        final f.w.q.c _infoSportTable = new f.w.q.c("sport_table", _columnsSportTable, _foreignKeysSportTable, _indicesSportTable);
        final f.w.q.c _existingSportTable = f.w.q.c.a(_db, "sport_table");
        if (! _infoSportTable.equals(_existingSportTable)) {
          return new j_2.b_2(false, "sport_table(fr.ralrovik.tv.data.content.SportContent).\n"
                  + " Expected:\n" + _infoSportTable + "\n"
                  + " Found:\n" + _existingSportTable);
        }
        final HashMap<String, f.w.q.c.a> _columnsBouquetTable = new HashMap<String, f.w.q.c.a>(5);
        _columnsBouquetTable.put("id", new f.w.q.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsBouquetTable.put("name", new f.w.q.c.a("name", "TEXT", false, 0, null, 1));
        _columnsBouquetTable.put("logo_url", new f.w.q.c.a("logo_url", "TEXT", false, 0, null, 1));
        _columnsBouquetTable.put("is_favorite", new f.w.q.c.a("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsBouquetTable.put("is_broadcaster", new f.w.q.c.a("is_broadcaster", "INTEGER", true, 0, null, 1));
        final HashSet<f.w.q.c.b_2> _foreignKeysBouquetTable = new HashSet<f.w.q.c.b_2>(0);
        final HashSet<f.w.q.c.d_2> _indicesBouquetTable = new HashSet<f.w.q.c.d_2>(0);
        final f.w.q.c _infoBouquetTable = new f.w.q.c("bouquet_table", _columnsBouquetTable, _foreignKeysBouquetTable, _indicesBouquetTable);
        final f.w.q.c _existingBouquetTable = f.w.q.c.a(_db, "bouquet_table");
        if (! _infoBouquetTable.equals(_existingBouquetTable)) {
          return new j_2.b_2(false, "bouquet_table(fr.ralrovik.tv.data.content.BouquetContent).\n"
                  + " Expected:\n" + _infoBouquetTable + "\n"
                  + " Found:\n" + _existingBouquetTable);
        }
        final HashMap<String, f.w.q.c.a> _columnsChannelTable = new HashMap<String, f.w.q.c.a>(7);
        _columnsChannelTable.put("id", new f.w.q.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsChannelTable.put("bouquet_id", new f.w.q.c.a("bouquet_id", "INTEGER", false, 0, null, 1));
        _columnsChannelTable.put("name", new f.w.q.c.a("name", "TEXT", false, 0, null, 1));
        _columnsChannelTable.put("position", new f.w.q.c.a("position", "INTEGER", false, 0, null, 1));
        _columnsChannelTable.put("logo_url", new f.w.q.c.a("logo_url", "TEXT", false, 0, null, 1));
        _columnsChannelTable.put("is_favorite", new f.w.q.c.a("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsChannelTable.put("is_added", new f.w.q.c.a("is_added", "INTEGER", true, 0, null, 1));
        final HashSet<f.w.q.c.b_2> _foreignKeysChannelTable = new HashSet<f.w.q.c.b_2>(0);
        final HashSet<f.w.q.c.d_2> _indicesChannelTable = new HashSet<f.w.q.c.d_2>(0);
        final f.w.q.c _infoChannelTable = new f.w.q.c("channel_table", _columnsChannelTable, _foreignKeysChannelTable, _indicesChannelTable);
        final f.w.q.c _existingChannelTable = f.w.q.c.a(_db, "channel_table");
        if (! _infoChannelTable.equals(_existingChannelTable)) {
          return new j_2.b_2(false, "channel_table(fr.ralrovik.tv.data.content.ChannelContent).\n"
                  + " Expected:\n" + _infoChannelTable + "\n"
                  + " Found:\n" + _existingChannelTable);
        }
        // The 15 broadcast columns must match the CREATE statement one for one. A column added
        // there but not here, or the reverse, fails the check.
        final HashMap<String, f.w.q.c.a> _columnsBroadcastTable = new HashMap<String, f.w.q.c.a>(15);
        _columnsBroadcastTable.put("dateLocalStart", new f.w.q.c.a("dateLocalStart", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("dateLocalStop", new f.w.q.c.a("dateLocalStop", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("id", new f.w.q.c.a("id", "INTEGER", false, 1, null, 1));
        _columnsBroadcastTable.put("title", new f.w.q.c.a("title", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("title_channel", new f.w.q.c.a("title_channel", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("subtitle", new f.w.q.c.a("subtitle", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("utc_start", new f.w.q.c.a("utc_start", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("utc_stop", new f.w.q.c.a("utc_stop", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("description", new f.w.q.c.a("description", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("broadcast_type", new f.w.q.c.a("broadcast_type", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("notification_id", new f.w.q.c.a("notification_id", "INTEGER", false, 0, null, 1));
        _columnsBroadcastTable.put("categories", new f.w.q.c.a("categories", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("channel_content", new f.w.q.c.a("channel_content", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("program_content", new f.w.q.c.a("program_content", "TEXT", false, 0, null, 1));
        _columnsBroadcastTable.put("sport_content", new f.w.q.c.a("sport_content", "TEXT", false, 0, null, 1));
        final HashSet<f.w.q.c.b_2> _foreignKeysBroadcastTable = new HashSet<f.w.q.c.b_2>(0);
        final HashSet<f.w.q.c.d_2> _indicesBroadcastTable = new HashSet<f.w.q.c.d_2>(0);
        final f.w.q.c _infoBroadcastTable = new f.w.q.c("broadcast_table", _columnsBroadcastTable, _foreignKeysBroadcastTable, _indicesBroadcastTable);
        final f.w.q.c _existingBroadcastTable = f.w.q.c.a(_db, "broadcast_table");
        if (! _infoBroadcastTable.equals(_existingBroadcastTable)) {
          return new j_2.b_2(false, "broadcast_table(fr.ralrovik.tv.data.content.BroadcastContent).\n"
                  + " Expected:\n" + _infoBroadcastTable + "\n"
                  + " Found:\n" + _existingBroadcastTable);
        }
        // Success is returned only after all four tables match.
        return new j_2.b_2(true, null);
      }
    }, "8026d967c8e8a4269f5c42506e694c6b", "6c2047d47973408c9600f1cf32dceb0f");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException. At this point the helper has
    // already been built but is never used.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final f.y.a.c.b_2 _sqliteConfig = new f.y.a.c.b_2(_context, _name, _openHelper);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public g_2 d() {
    // No shadow tables and no views are declared. The listed names are the same four tables the
    // helper creates.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "sport_table","bouquet_table","channel_table","broadcast_table");
  }

  @Override
  public BouquetDao bouquetDao() {
    // Double-checked lazy creation: at most one BouquetDao_Impl per database object. Once it is
    // set, callers skip the lock entirely.
    if (_bouquetDao != null) {
      return _bouquetDao;
    } else {
      // All four getters lock on this database object, so creating one DAO briefly blocks the
      // first call to any other.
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
