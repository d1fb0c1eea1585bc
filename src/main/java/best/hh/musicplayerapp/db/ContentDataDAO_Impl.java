/*
 * Moves ContentDataEntity rows of items and ContentDataEntityMusician rows of musician between
 * objects and SQLite. The constructor builds one adapter or shared statement per kind of write,
 * each holding its SQL and the positional binds that fill it. The write methods wrap those
 * adapters and statements in a transaction. The read methods run a query, find each column's index
 * by name once, and copy every row into a new entity. Every call blocks the calling thread and
 * uses the one RoomDatabase passed in. The two deleteAndInsert methods add only a transaction
 * around the interface's default bodies.
 */
package best.hh.musicplayerapp.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ContentDataDAO for the items and musician tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDataDAO_Impl implements ContentDataDAO {
  // Transactions are begun on this database; one begun while another is open on the same thread
  // nests inside it, and the outer one commits only if every inner one was marked successful.
  private final RoomDatabase __db;

  // Writes whole items rows, replacing on conflict; used by insert.
  private final EntityInsertionAdapter<ContentDataEntity> __insertionAdapterOfContentDataEntity;

  // The same for musician rows; used by insertMusician.
  private final EntityInsertionAdapter<ContentDataEntityMusician> __insertionAdapterOfContentDataEntityMusician;

  // Deletes the one items row chosen by pkId; used by delete.
  private final EntityDeletionOrUpdateAdapter<ContentDataEntity> __deletionAdapterOfContentDataEntity;

  // Rewrites every column of the items row chosen by pkId; used by update.
  private final EntityDeletionOrUpdateAdapter<ContentDataEntity> __updateAdapterOfContentDataEntity;

  // Empties items; compiled once and reused through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMusics;

  // Empties musician in the same way.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMusician;

  // Only builds the adapters and statements; no SQL runs until a method is called.
  public ContentDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentDataEntity = new EntityInsertionAdapter<ContentDataEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that clashes with an existing one on a uniqueness constraint
        // replaces it instead of failing. The 19 placeholders follow the column list in order, and
        // bind must fill them in exactly that order.
        return "INSERT OR REPLACE INTO `items` (`pkId`,`id`,`videoId`,`titleOrigin`,`title`,`description`,`thumbnails`,`channelId`,`singer`,`videoName`,`tabnum`,`sameSingerSize`,`sourceUrl`,`userName`,`viewCount`,`duration`,`infoType`,`streamType`,`etc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every placeholder is set on every call, NULL included, because the same compiled statement
      // is reused for each entity of a list and a skipped position would keep the previous
      // entity's value. For example, an item with pkId 5 and a null description binds 5 at
      // position 1 and NULL at position 6.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntity value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.titleOrigin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titleOrigin);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.thumbnails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnails);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        if (value.singer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.singer);
        }
        if (value.videoName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoName);
        }
        if (value.tabnum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tabnum);
        }
        if (value.sameSingerSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.sameSingerSize);
        }
        if (value.sourceUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sourceUrl);
        }
        if (value.userName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userName);
        }
        if (value.viewCount == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.viewCount);
        }
        // Position 16 has no NULL branch: duration is always written as a number.
        stmt.bindLong(16, value.duration);
        if (value.infoType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.infoType);
        }
        if (value.streamType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.streamType);
        }
        if (value.etc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.etc);
        }
      }
    };
    this.__insertionAdapterOfContentDataEntityMusician = new EntityInsertionAdapter<ContentDataEntityMusician>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns; here sourceUrl comes before sameSingerSize, the reverse of the items
        // list, so positions 12 and 13 hold different fields than in the items adapter.
        return "INSERT OR REPLACE INTO `musician` (`pkId`,`id`,`videoId`,`titleOrigin`,`title`,`description`,`thumbnails`,`channelId`,`singer`,`videoName`,`tabnum`,`sourceUrl`,`sameSingerSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same scheme as the items bind, over the musician column list; a musician row has no
      // userName, viewCount, duration, infoType, streamType or etc.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntityMusician value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.titleOrigin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titleOrigin);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.thumbnails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnails);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        if (value.singer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.singer);
        }
        if (value.videoName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoName);
        }
        if (value.tabnum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tabnum);
        }
        if (value.sourceUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sourceUrl);
        }
        // Unlike in items, sameSingerSize has no NULL branch, so a musician row always gets a
        // number in that column.
        stmt.bindLong(13, value.sameSingerSize);
      }
    };
    this.__deletionAdapterOfContentDataEntity = new EntityDeletionOrUpdateAdapter<ContentDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Only pkId is bound, so the entity's other fields are ignored and an entity with outdated
        // data but the right pkId still deletes the row. A null pkId binds NULL, which `pkId = ?`
        // never matches, so nothing is deleted.
        return "DELETE FROM `items` WHERE `pkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntity value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
      }
    };
    this.__updateAdapterOfContentDataEntity = new EntityDeletionOrUpdateAdapter<ContentDataEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, the statement throws. That skips
        // setTransactionSuccessful in update and rolls back the whole batch. Positions 1 to 19 are
        // the new values, pkId included, and position 20 is the WHERE key.
        return "UPDATE OR ABORT `items` SET `pkId` = ?,`id` = ?,`videoId` = ?,`titleOrigin` = ?,`title` = ?,`description` = ?,`thumbnails` = ?,`channelId` = ?,`singer` = ?,`videoName` = ?,`tabnum` = ?,`sameSingerSize` = ?,`sourceUrl` = ?,`userName` = ?,`viewCount` = ?,`duration` = ?,`infoType` = ?,`streamType` = ?,`etc` = ? WHERE `pkId` = ?";
      }

      // Every column is overwritten, not only the changed ones. For example, an entity with pkId 7
      // and a null title sets title to NULL in the row whose pkId is 7.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataEntity value) {
        if (value.pkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.pkId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.titleOrigin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.titleOrigin);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.thumbnails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnails);
        }
        if (value.channelId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.channelId);
        }
        if (value.singer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.singer);
        }
        if (value.videoName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoName);
        }
        if (value.tabnum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tabnum);
        }
        if (value.sameSingerSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.sameSingerSize);
        }
        if (value.sourceUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sourceUrl);
        }
        if (value.userName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userName);
        }
        if (value.viewCount == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.viewCount);
        }
        stmt.bindLong(16, value.duration);
        if (value.infoType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.infoType);
        }
        if (value.streamType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.streamType);
        }
        if (value.etc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.etc);
        }
        // The WHERE key repeats the entity's own pkId, so an update never moves a row to another
        // pkId. A null pkId matches no row, so the update changes nothing.
        if (value.pkId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.pkId);
        }
      }
    };
    this.__preparedStmtOfDeleteMusics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of items goes.
        final String _query = "DELETE FROM items";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMusician = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Likewise every row of musician.
        final String _query = "DELETE FROM musician";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row; for example, a failure on the third of five
  // items leaves none of them stored. An empty list commits an empty transaction.
  @Override
  public void insert(final List<ContentDataEntity> items) {
    // Room throws IllegalStateException here if this blocking call runs on a coroutine context
    // inherited from a suspending transaction but outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentDataEntity.insert(items);
      // Reached only when the insert did not throw, so endTransaction commits only then.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing transaction as insert, over musician rows.
  @Override
  public void insertMusician(final List<ContentDataEntityMusician> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentDataEntityMusician.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes at most the one row whose pkId matches; if no row matches, that is not an error and
  // the call still commits.
  @Override
  public void delete(final ContentDataEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContentDataEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies every entity in one transaction. Entities whose pkId matches no row change nothing,
  // while a constraint failure on any of them rolls back all of them. Called with no arguments, it
  // opens and commits an empty transaction.
  @Override
  public void update(final ContentDataEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContentDataEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The interface's default body runs inside one transaction, so its writes commit together or, if
  // it throws, not at all. The caller gets the returned list only after endTransaction has
  // committed.
  @Override
  public List<ContentDataEntity> deleteAndInsertMusic(final List<? extends ContentDataEntity> items) {
    __db.beginTransaction();
    try {
      // This DAO is passed in, so any calls the default body makes through it open transactions
      // that nest inside the one begun above.
      List<ContentDataEntity> _result = ContentDataDAO.DefaultImpls.deleteAndInsertMusic(ContentDataDAO_Impl.this, items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as deleteAndInsertMusic, for the musician default body, with nothing returned.
  @Override
  public void deleteAndInsertMusician(final List<? extends ContentDataEntityMusician> items) {
    __db.beginTransaction();
    try {
      ContentDataDAO.DefaultImpls.deleteAndInsertMusician(ContentDataDAO_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes the shared compiled DELETE, runs it in its own transaction, and releases it in finally
  // after endTransaction. The statement thus goes back for reuse even when the delete throws; if
  // it stayed taken, each later call would compile a new statement instead.
  @Override
  public void deleteMusics() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusics.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusics.release(_stmt);
    }
  }

  // Same pattern as deleteMusics, for musician.
  @Override
  public void deleteMusician() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusician.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusician.release(_stmt);
    }
  }

  // Reads every musician row into a new list, in no guaranteed order since the query has no ORDER
  // BY; an empty table gives an empty list, never null.
  @Override
  public List<ContentDataEntityMusician> getMusicians() {
    final String _sql = "SELECT * FROM musician";
    // A pooled query object sized for zero arguments; release in finally returns it to the pool,
    // so it must not be used after this method ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; Room rejects it on the main thread unless the database was built
    // to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are found by name once, before the loop, so the reads do not depend on
      // the column order of SELECT *. A missing column throws IllegalArgumentException before any
      // row is read.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      // Sized by the row count so the list does not grow while it fills.
      final List<ContentDataEntityMusician> _result = new ArrayList<ContentDataEntityMusician>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataEntityMusician _item;
        _item = new ContentDataEntityMusician();
        // pkId and id may be NULL, so isNull is checked first and a NULL column stays null instead
        // of being read as a number.
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _item.pkId = null;
        } else {
          _item.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        // Read with no isNull check, matching the musician bind, which never writes NULL here.
        _item.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a read throws, so the cursor is closed and the query
      // returned to the pool in every case.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every items row into a new list of ContentDataEntity, in no guaranteed order; an empty
  // table gives an empty list.
  @Override
  public List<ContentDataEntity> getItems() {
    final String _sql = "SELECT * FROM items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final List<ContentDataEntity> _result = new ArrayList<ContentDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataEntity _item;
        _item = new ContentDataEntity();
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _item.pkId = null;
        } else {
          _item.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        // In items, sameSingerSize can be NULL, matching the NULL branch in its binds, so it is
        // checked here, unlike in musician.
        if (_cursor.isNull(_cursorIndexOfSameSingerSize)) {
          _item.sameSingerSize = null;
        } else {
          _item.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        }
        _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.viewCount = _cursor.getString(_cursorIndexOfViewCount);
        // Read without a null check, matching bind position 16, which always writes a number.
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.infoType = _cursor.getString(_cursorIndexOfInfoType);
        _item.streamType = _cursor.getString(_cursorIndexOfStreamType);
        _item.etc = _cursor.getString(_cursorIndexOfEtc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one items row, or null when the table is empty. With LIMIT 1 and no ORDER BY, SQL does
  // not say which row comes back, so this answers whether any item exists but does not pick a
  // particular one.
  @Override
  public ContentDataEntity getAnyItem() {
    final String _sql = "SELECT * FROM items LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final ContentDataEntity _result;
      // false only for an empty result, the one path that returns null.
      if(_cursor.moveToFirst()) {
        _result = new ContentDataEntity();
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _result.pkId = null;
        } else {
          _result.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _result.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.singer = _cursor.getString(_cursorIndexOfSinger);
        _result.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        if (_cursor.isNull(_cursorIndexOfSameSingerSize)) {
          _result.sameSingerSize = null;
        } else {
          _result.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        }
        _result.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.viewCount = _cursor.getString(_cursorIndexOfViewCount);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.infoType = _cursor.getString(_cursorIndexOfInfoType);
        _result.streamType = _cursor.getString(_cursorIndexOfStreamType);
        _result.etc = _cursor.getString(_cursorIndexOfEtc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every items row whose singer equals the argument exactly, in no guaranteed order; a
  // singer with no rows gives an empty list.
  @Override
  public List<ContentDataEntity> getItemsBySinger(final String singer) {
    final String _sql = "SELECT * FROM items WHERE singer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null singer binds NULL, and `singer = NULL` is never true in SQL, so rows with a NULL
    // singer are not found this way and the list comes back empty.
    if (singer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, singer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitleOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "titleOrigin");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnails = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfTabnum = CursorUtil.getColumnIndexOrThrow(_cursor, "tabnum");
      final int _cursorIndexOfSameSingerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sameSingerSize");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final List<ContentDataEntity> _result = new ArrayList<ContentDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataEntity _item;
        _item = new ContentDataEntity();
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _item.pkId = null;
        } else {
          _item.pkId = _cursor.getLong(_cursorIndexOfPkId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.titleOrigin = _cursor.getString(_cursorIndexOfTitleOrigin);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.thumbnails = _cursor.getString(_cursorIndexOfThumbnails);
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.tabnum = _cursor.getString(_cursorIndexOfTabnum);
        // Same NULL handling for sameSingerSize as in getItems, since this reads the same items
        // table.
        if (_cursor.isNull(_cursorIndexOfSameSingerSize)) {
          _item.sameSingerSize = null;
        } else {
          _item.sameSingerSize = _cursor.getLong(_cursorIndexOfSameSingerSize);
        }
        _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.viewCount = _cursor.getString(_cursorIndexOfViewCount);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.infoType = _cursor.getString(_cursorIndexOfInfoType);
        _item.streamType = _cursor.getString(_cursorIndexOfStreamType);
        _item.etc = _cursor.getString(_cursorIndexOfEtc);
        _result.add(_item);
      }
      // A new list on every call, so changing it does not touch the table or other callers'
      // results.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
