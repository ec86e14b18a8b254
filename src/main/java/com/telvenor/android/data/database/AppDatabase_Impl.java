/*
 * Implements the Room database by hand. RoomOpenHelper's delegate creates and drops the five
 * tables, the invalidation tracker watches the TABLES list, clearAllTables empties that list, and
 * getDao lazily builds one shared DAO. Tables are created from the CREATE statements, but they are
 * dropped, cleared and tracked from TABLES, so both must name the same tables.
 */
package com.telvenor.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.dao.AppDaoImpl;
import app.dao.ReferenceDao;

/**
 * The database Room's builder loads by name: the five entities' tables, and AppDaoImpl as its DAO.
 * Written by hand, as Room's annotation processor would write it, since no processor runs here.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
   * both the identity hash and the legacy hash it compares on open.
   */
  private static final String IDENTITY_HASH = "tpassdriver-schema-1";

  /**
   * A table missing from this list is never dropped, cleared or tracked, even though
   * createAllTables makes it.
   */
  private static final String[] TABLES = {"users", "states", "cities", "table_languages", "gledger"};

  /**
   * Volatile so the unlocked read in getDao sees a DAO that another thread has finished building.
   */
  private volatile ReferenceDao _referenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1: RoomOpenHelper calls createAllTables on a new file and checks the stored
    // hash on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `avatar` TEXT, `email` TEXT, `first_name` TEXT, `last_name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`state_id` INTEGER NOT NULL, `state_title` TEXT, `state_abbrv_title` TEXT, `state_total_count` TEXT, PRIMARY KEY(`state_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`city_id` INTEGER NOT NULL, `city_title` TEXT, `stateid` TEXT, `state` TEXT, PRIMARY KEY(`city_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_languages` (`name` TEXT NOT NULL, `mp3` TEXT, `mp3Local` TEXT, `isSelected` INTEGER, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gledger` (`code` TEXT NOT NULL, `date` TEXT, `description` TEXT, `ip` TEXT, `loginid` TEXT, `time` TEXT, `datetime` TEXT, `year` TEXT, `totalin` TEXT, `totalout` TEXT, `balanceMain` TEXT, `invoice_web` TEXT, `invoice_PDF` TEXT, `totalinMain` TEXT, `totaloutMain` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `isFirst` INTEGER, PRIMARY KEY(`code`))");
        // Room's bookkeeping table; the row with id 42 holds the identity hash that is read back
        // on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle for the base class and starts the invalidation tracker on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts whatever tables are found, without comparing their columns to the CREATE
        // statements.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No view or shadow-table maps are given, so the tracker watches exactly the TABLES names.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even when a delete failed, so that the write-ahead log is
      // folded back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ReferenceDao getDao() {
    if (_referenceDao != null) {
      return _referenceDao;
    }
    synchronized (this) {
      // Checked again under the lock, so two first callers still build only one AppDaoImpl.
      if (_referenceDao == null) {
        _referenceDao = new AppDaoImpl(this);
      }
      return _referenceDao;
    }
  }
}
