/*
 * Room's implementation of AppDatabase, built over the `items` and `musician` tables.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the tables, runs the
 * registered callbacks, and checks the schema after a migration. It then hands the callback to the
 * configured SQLite helper factory. createInvalidationTracker tells Room which tables to watch for
 * changes. getContentDataDAO lazily creates one shared DAO bound to this database, and
 * clearAllTables empties both tables in a single transaction.
 */
package best.hh.musicplayerapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO published under the lock in getContentDataDAO is seen fully built by
   * threads that read it without the lock.
   */
  private volatile ContentDataDAO _contentDataDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version. It is compared with the version stored
    // on disk to decide between create, migrate, or open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must match the TableInfo columns in
        // validateMigration, or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`pkId` INTEGER, `id` INTEGER, `videoId` TEXT, `titleOrigin` TEXT, `title` TEXT, `description` TEXT, `thumbnails` TEXT, `channelId` TEXT, `singer` TEXT, `videoName` TEXT, `tabnum` TEXT, `sameSingerSize` INTEGER, `sourceUrl` TEXT, `userName` TEXT, `viewCount` TEXT, `duration` INTEGER NOT NULL, `infoType` TEXT, `streamType` TEXT, `etc` TEXT, PRIMARY KEY(`pkId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `musician` (`pkId` INTEGER, `id` INTEGER, `videoId` TEXT, `titleOrigin` TEXT, `title` TEXT, `description` TEXT, `thumbnails` TEXT, `channelId` TEXT, `singer` TEXT, `videoName` TEXT, `tabnum` TEXT, `sourceUrl` TEXT, `sameSingerSize` INTEGER NOT NULL, PRIMARY KEY(`pkId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in room_master_table. RoomOpenHelper reads this
        // stored hash on open and compares it with the expected hash passed to the constructor
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d5f8676c65e5472b128dec21d8faf02')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when the schema must be rebuilt without a migration path, so both entity tables
        // are removed before createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        _db.execSQL("DROP TABLE IF EXISTS `musician`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no RoomDatabase.Callback was registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised, so the tracker and
        // later queries use this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any Room FTS content-sync triggers before migration SQL runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // After a migration, this builds the expected schema of each table and compares it with what
      // TableInfo.read finds on disk. The fourth Column argument is the primary-key position, so
      // only pkId has 1. The third argument marks a column NOT NULL, which is true only for fields
      // declared as primitive long.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(19);
        _columnsItems.put("pkId", new TableInfo.Column("pkId", "INTEGER", false, 1));
        _columnsItems.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsItems.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
        _columnsItems.put("titleOrigin", new TableInfo.Column("titleOrigin", "TEXT", false, 0));
        _columnsItems.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsItems.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsItems.put("thumbnails", new TableInfo.Column("thumbnails", "TEXT", false, 0));
        _columnsItems.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
        _columnsItems.put("singer", new TableInfo.Column("singer", "TEXT", false, 0));
        _columnsItems.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsItems.put("tabnum", new TableInfo.Column("tabnum", "TEXT", false, 0));
        _columnsItems.put("sameSingerSize", new TableInfo.Column("sameSingerSize", "INTEGER", false, 0));
        _columnsItems.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", false, 0));
        _columnsItems.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsItems.put("viewCount", new TableInfo.Column("viewCount", "TEXT", false, 0));
        // duration is a primitive long in ContentDataEntity, so it is the only NOT NULL column in
        // `items`.
        _columnsItems.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsItems.put("infoType", new TableInfo.Column("infoType", "TEXT", false, 0));
        _columnsItems.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0));
        _columnsItems.put("etc", new TableInfo.Column("etc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        // Any difference in columns, types, nullability, keys or indices throws here. The message
        // holds both schemas so the mismatch can be compared.
        if (! _infoItems.equals(_existingItems)) {
          throw new IllegalStateException("Migration didn't properly handle items(best.hh.musicplayerapp.db.ContentDataEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        final HashMap<String, TableInfo.Column> _columnsMusician = new HashMap<String, TableInfo.Column>(13);
        _columnsMusician.put("pkId", new TableInfo.Column("pkId", "INTEGER", false, 1));
        _columnsMusician.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsMusician.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
        _columnsMusician.put("titleOrigin", new TableInfo.Column("titleOrigin", "TEXT", false, 0));
        _columnsMusician.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMusician.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsMusician.put("thumbnails", new TableInfo.Column("thumbnails", "TEXT", false, 0));
        _columnsMusician.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
        _columnsMusician.put("singer", new TableInfo.Column("singer", "TEXT", false, 0));
        _columnsMusician.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsMusician.put("tabnum", new TableInfo.Column("tabnum", "TEXT", false, 0));
        _columnsMusician.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", false, 0));
        // Unlike in `items`, sameSingerSize here is NOT NULL, because ContentDataEntityMusician
        // declares it as a primitive long rather than a Long.
        _columnsMusician.put("sameSingerSize", new TableInfo.Column("sameSingerSize", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusician = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusician = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusician = new TableInfo("musician", _columnsMusician, _foreignKeysMusician, _indicesMusician);
        final TableInfo _existingMusician = TableInfo.read(_db, "musician");
        if (! _infoMusician.equals(_existingMusician)) {
          throw new IllegalStateException("Migration didn't properly handle musician(best.hh.musicplayerapp.db.ContentDataEntityMusician).\n"
                  + " Expected:\n" + _infoMusician + "\n"
                  + " Found:\n" + _existingMusician);
        }
      }
    }, "6d5f8676c65e5472b128dec21d8faf02", "82247dea70ca69a17eaeebb39eecd3d0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the SQLite implementation is
    // chosen by whoever builds the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and the tracker watches only the
    // two entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "items","musician");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `musician`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs in finally, even if a delete failed. VACUUM runs only outside a
      // transaction, since SQLite rejects VACUUM inside one, for example when the caller had
      // already opened a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContentDataDAO getContentDataDAO() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from each creating one.
    if (_contentDataDAO != null) {
      return _contentDataDAO;
    } else {
      synchronized(this) {
        if(_contentDataDAO == null) {
          _contentDataDAO = new ContentDataDAO_Impl(this);
        }
        return _contentDataDAO;
      }
    }
  }
}
