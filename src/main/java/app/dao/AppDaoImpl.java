/*
 * Stores four kinds of records (languages, states, cities and ledger entries) in SQLite tables
 * through Room, and maps each item to a row and back. The constructor builds, for each table, one
 * insertion adapter that binds an item's getters to numbered placeholders and one reusable
 * statement that empties the table. Insert methods pass a whole list to the matching adapter
 * inside a transaction, and delete methods borrow, run and return the shared statement. Read
 * methods look up each column's index by name once, then walk the cursor, turning SQL NULL into
 * Java null and 0/1 integers into Boolean before calling the item's constructor. Apart from the
 * database handle and these reusable statements, no state is kept between calls.
 */
package app.dao;

import app.api.model.CityItem;
import app.api.model.GLedgerItem;
import app.api.model.LanguageItem;
import app.api.model.StateItem;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of ReferenceDao. Every write runs in its own transaction, and every read
 * builds a new list from a full table scan.
 */
public final class AppDaoImpl implements ReferenceDao {
  /**
   * Single database handle that every adapter, statement and query in this class runs against;
   * transactions begun on it wrap each insert and delete.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters, one per entity, are built once in the constructor and reused by every
   * insert call; each pairs an INSERT text with a bind routine whose placeholder order must match
   * that text's column list.
   */
  private final EntityInsertionAdapter<LanguageItem> __insertionAdapterOfLanguageItem;

  private final EntityInsertionAdapter<StateItem> __insertionAdapterOfStateItem;

  private final EntityInsertionAdapter<CityItem> __insertionAdapterOfCityItem;

  private final EntityInsertionAdapter<GLedgerItem> __insertionAdapterOfGLedgerItem;

  /**
   * Delete statements, one per table, are shared: acquire hands out a compiled statement and
   * release must return it, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLanguages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCities;

  /**
   * Everything here is wired to the given database up front, so the object is usable as soon as it
   * is constructed; no SQL is compiled at this point, only the query texts are supplied.
   */
  public AppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageItem = new EntityInsertionAdapter<LanguageItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that clashes with a key or unique column already in the
        // table replaces that row instead of failing the whole batch, so re-inserting the same
        // list is tolerated.
        return "INSERT OR REPLACE INTO `table_languages` (`name`,`mp3`,`mp3Local`,`isSelected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageItem value) {
        // Each nullable String is bound as SQL NULL when absent, because binding a null through
        // bindString is not allowed; the same pattern repeats for every text column below.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMp3() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMp3());
        }
        if (value.getMp3Local() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMp3Local());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL, so all three states survive the round trip through getLanguages.
        final Integer _tmp;
        if (value.getIsSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfStateItem = new EntityInsertionAdapter<StateItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow this column order, so state_id takes the id and
        // state_total_count takes the count text.
        return "INSERT OR REPLACE INTO `states` (`state_id`,`state_title`,`state_abbrv_title`,`state_total_count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StateItem value) {
        // The id is bound with no null branch, so every state written here carries a numeric id.
        stmt.bindLong(1, value.getStateId());
        if (value.getStateTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStateTitle());
        }
        if (value.getStateAbbrvTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateAbbrvTitle());
        }
        if (value.getStateTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          // The total count is held and stored as text, not as a number.
          stmt.bindString(4, value.getStateTotalCount());
        }
      }
    };
    this.__insertionAdapterOfCityItem = new EntityInsertionAdapter<CityItem>(__db) {
      @Override
      public String createQuery() {
        // Column stateid receives getStateId and column state receives getState, both as text,
        // while city_id is numeric.
        return "INSERT OR REPLACE INTO `cities` (`city_id`,`city_title`,`stateid`,`state`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityItem value) {
        // The city id is bound directly as a long with no null branch.
        stmt.bindLong(1, value.getCityId());
        if (value.getCityTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityTitle());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateId());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
      }
    };
    this.__insertionAdapterOfGLedgerItem = new EntityInsertionAdapter<GLedgerItem>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders follow the column list in order; adding or moving a column means
        // changing this text, the bind indexes below and the reads in getLedgers together.
        return "INSERT OR REPLACE INTO `gledger` (`code`,`date`,`description`,`ip`,`loginid`,`time`,`datetime`,`year`,`totalin`,`totalout`,`balanceMain`,`invoice_web`,`invoice_PDF`,`totalinMain`,`totaloutMain`,`extra1`,`extra2`,`extra3`,`extra4`,`isFirst`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GLedgerItem value) {
        // Column names differ from getter names in places: getTransactionCode fills code, and
        // getBalance further down fills balanceMain.
        if (value.getTransactionCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransactionCode());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp());
        }
        if (value.getLoginId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoginId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateTime());
        }
        if (value.getYear() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getYear());
        }
        if (value.getTotalIn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTotalIn());
        }
        if (value.getTotalOut() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTotalOut());
        }
        // Placeholder 11 is the balanceMain column.
        if (value.getBalance() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBalance());
        }
        if (value.getInvoiceWeb() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInvoiceWeb());
        }
        if (value.getInvoicePdf() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInvoicePdf());
        }
        if (value.getTotalInMain() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTotalInMain());
        }
        if (value.getTotalOutMain() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTotalOutMain());
        }
        if (value.getExtra1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtra4());
        }
        // isFirst uses the same three-state Boolean encoding as isSelected: 1, 0 or NULL.
        final Integer _tmp;
        if (value.getIsFirst() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsFirst() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
      }
    };
    // Each delete statement has no WHERE clause, so running it removes every row of its table.
    this.__preparedStmtOfDeleteLanguages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_languages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM states";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gledger";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cities";
        return _query;
      }
    };
  }

  @Override
  public void insertLanguages(final List<LanguageItem> list) {
    // Room checks that this blocking call is not being made from inside a suspending transaction,
    // and fails fast if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element of the list, so one failing row aborts the
      // batch and the rollback undoes the rows before it.
      __insertionAdapterOfLanguageItem.insert(list);
      // Without this mark, endTransaction rolls back, so it must come after the insert succeeds
      // and before the finally block.
      __db.setTransactionSuccessful();
    } finally {
      // Running in finally ends the transaction even when insert throws, committing only if it was
      // marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as insertLanguages for states: all rows commit together or none do, and key
   * clashes replace existing rows.
   */
  @Override
  public void insertStates(final List<StateItem> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStateItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern for cities.
   */
  @Override
  public void insertCities(final List<CityItem> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern for ledger entries; a large list is still written in a single transaction.
   */
  @Override
  public void insertLedgers(final List<GLedgerItem> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGLedgerItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties table_languages inside its own transaction; the number of rows removed is not
   * returned.
   */
  @Override
  public void deleteLanguages() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is not handed to another caller while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLanguages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even if the delete throws.
      __preparedStmtOfDeleteLanguages.release(_stmt);
    }
  }

  /**
   * Empties states with the same acquire, run and release order.
   */
  @Override
  public void deleteStates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStates.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStates.release(_stmt);
    }
  }

  /**
   * Empties gledger with the same pattern.
   */
  @Override
  public void deleteLedger() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLedger.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLedger.release(_stmt);
    }
  }

  /**
   * Empties cities with the same pattern.
   */
  @Override
  public void deleteCities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCities.release(_stmt);
    }
  }

  /**
   * Returns every language row as a new list; an empty table gives an empty list, not null, and
   * row order is whatever SQLite returns since the query has no ORDER BY.
   */
  @Override
  public List<LanguageItem> getLanguages() {
    final String _sql = "SELECT * FROM table_languages";
    // The query object comes from a shared pool and has zero bind arguments; it must be released
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is, without copying it first, and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name once, before the loop; if the table lacks one of these
      // columns this throws, so the column names here must match the table.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3");
      final int _cursorIndexOfMp3Local = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Local");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Sizing the list from the row count avoids regrowth while filling it.
      final List<LanguageItem> _result = new ArrayList<LanguageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanguageItem _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMp3;
        if (_cursor.isNull(_cursorIndexOfMp3)) {
          _tmpMp3 = null;
        } else {
          _tmpMp3 = _cursor.getString(_cursorIndexOfMp3);
        }
        final String _tmpMp3Local;
        if (_cursor.isNull(_cursorIndexOfMp3Local)) {
          _tmpMp3Local = null;
        } else {
          _tmpMp3Local = _cursor.getString(_cursorIndexOfMp3Local);
        }
        final Boolean _tmpIsSelected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        // Any nonzero integer reads back as true, so a stored 2 also gives true; only NULL gives
        // null.
        _tmpIsSelected = _tmp == null ? null : _tmp != 0;
        _item = new LanguageItem(_tmpName,_tmpMp3,_tmpMp3Local,_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every state row the same way as getLanguages.
   */
  @Override
  public List<StateItem> getStates() {
    final String _sql = "SELECT * FROM states";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "state_id");
      final int _cursorIndexOfStateTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "state_title");
      final int _cursorIndexOfStateAbbrvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "state_abbrv_title");
      final int _cursorIndexOfStateTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "state_total_count");
      final List<StateItem> _result = new ArrayList<StateItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StateItem _item;
        final int _tmpStateId;
        // state_id is read with getInt and no null check, matching how insertStates always binds a
        // number there.
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final String _tmpStateTitle;
        if (_cursor.isNull(_cursorIndexOfStateTitle)) {
          _tmpStateTitle = null;
        } else {
          _tmpStateTitle = _cursor.getString(_cursorIndexOfStateTitle);
        }
        final String _tmpStateAbbrvTitle;
        if (_cursor.isNull(_cursorIndexOfStateAbbrvTitle)) {
          _tmpStateAbbrvTitle = null;
        } else {
          _tmpStateAbbrvTitle = _cursor.getString(_cursorIndexOfStateAbbrvTitle);
        }
        final String _tmpStateTotalCount;
        if (_cursor.isNull(_cursorIndexOfStateTotalCount)) {
          _tmpStateTotalCount = null;
        } else {
          _tmpStateTotalCount = _cursor.getString(_cursorIndexOfStateTotalCount);
        }
        _item = new StateItem(_tmpStateId,_tmpStateTitle,_tmpStateAbbrvTitle,_tmpStateTotalCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every city row with the same steps.
   */
  @Override
  public List<CityItem> getCities() {
    final String _sql = "SELECT * FROM cities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
      // stateid is read back as text, the same type insertCities wrote.
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateid");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CityItem _item;
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpCityTitle;
        if (_cursor.isNull(_cursorIndexOfCityTitle)) {
          _tmpCityTitle = null;
        } else {
          _tmpCityTitle = _cursor.getString(_cursorIndexOfCityTitle);
        }
        final String _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getString(_cursorIndexOfStateId);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item = new CityItem(_tmpCityId,_tmpCityTitle,_tmpStateId,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every ledger row; twenty column indexes are resolved before the loop and passed to the
   * constructor in the same order as the insert's placeholders.
   */
  @Override
  public List<GLedgerItem> getLedgers() {
    final String _sql = "SELECT * FROM gledger";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The code column feeds the transaction code field, mirroring the bind in insertLedgers.
      final int _cursorIndexOfTransactionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfTotalIn = CursorUtil.getColumnIndexOrThrow(_cursor, "totalin");
      final int _cursorIndexOfTotalOut = CursorUtil.getColumnIndexOrThrow(_cursor, "totalout");
      // balanceMain feeds the balance argument, the eleventh constructor parameter.
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceMain");
      final int _cursorIndexOfInvoiceWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_web");
      final int _cursorIndexOfInvoicePdf = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_PDF");
      final int _cursorIndexOfTotalInMain = CursorUtil.getColumnIndexOrThrow(_cursor, "totalinMain");
      final int _cursorIndexOfTotalOutMain = CursorUtil.getColumnIndexOrThrow(_cursor, "totaloutMain");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirst");
      final List<GLedgerItem> _result = new ArrayList<GLedgerItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GLedgerItem _item;
        final String _tmpTransactionCode;
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransactionCode = null;
        } else {
          _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final String _tmpLoginId;
        if (_cursor.isNull(_cursorIndexOfLoginId)) {
          _tmpLoginId = null;
        } else {
          _tmpLoginId = _cursor.getString(_cursorIndexOfLoginId);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpTotalIn;
        if (_cursor.isNull(_cursorIndexOfTotalIn)) {
          _tmpTotalIn = null;
        } else {
          _tmpTotalIn = _cursor.getString(_cursorIndexOfTotalIn);
        }
        final String _tmpTotalOut;
        if (_cursor.isNull(_cursorIndexOfTotalOut)) {
          _tmpTotalOut = null;
        } else {
          _tmpTotalOut = _cursor.getString(_cursorIndexOfTotalOut);
        }
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final String _tmpInvoiceWeb;
        if (_cursor.isNull(_cursorIndexOfInvoiceWeb)) {
          _tmpInvoiceWeb = null;
        } else {
          _tmpInvoiceWeb = _cursor.getString(_cursorIndexOfInvoiceWeb);
        }
        final String _tmpInvoicePdf;
        if (_cursor.isNull(_cursorIndexOfInvoicePdf)) {
          _tmpInvoicePdf = null;
        } else {
          _tmpInvoicePdf = _cursor.getString(_cursorIndexOfInvoicePdf);
        }
        final String _tmpTotalInMain;
        if (_cursor.isNull(_cursorIndexOfTotalInMain)) {
          _tmpTotalInMain = null;
        } else {
          _tmpTotalInMain = _cursor.getString(_cursorIndexOfTotalInMain);
        }
        final String _tmpTotalOutMain;
        if (_cursor.isNull(_cursorIndexOfTotalOutMain)) {
          _tmpTotalOutMain = null;
        } else {
          _tmpTotalOutMain = _cursor.getString(_cursorIndexOfTotalOutMain);
        }
        final String _tmpExtra1;
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _tmpExtra1 = null;
        } else {
          _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        final String _tmpExtra2;
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _tmpExtra2 = null;
        } else {
          _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        final String _tmpExtra3;
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _tmpExtra3 = null;
        } else {
          _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        final String _tmpExtra4;
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _tmpExtra4 = null;
        } else {
          _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        final Boolean _tmpIsFirst;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFirst)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
        }
        // Same decoding as isSelected: NULL gives null, 0 gives false, anything else gives true.
        _tmpIsFirst = _tmp == null ? null : _tmp != 0;
        _item = new GLedgerItem(_tmpTransactionCode,_tmpDate,_tmpDescription,_tmpIp,_tmpLoginId,_tmpTime,_tmpDateTime,_tmpYear,_tmpTotalIn,_tmpTotalOut,_tmpBalance,_tmpInvoiceWeb,_tmpInvoicePdf,_tmpTotalInMain,_tmpTotalOutMain,_tmpExtra1,_tmpExtra2,_tmpExtra3,_tmpExtra4,_tmpIsFirst);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every value here is bound and read with plain String, integer or
   * inline Boolean conversion, so no converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
