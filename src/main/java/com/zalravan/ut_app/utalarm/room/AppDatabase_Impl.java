/*
 * Concrete Room database behind AppDatabase. createOpenHelper wires a RoomOpenHelper whose
 * delegate builds seven tables on a new file and drops them for a destructive migration. On
 * opening an existing or migrated file, the delegate checks each table's columns and indices
 * against the expected ones. onOpen stores the connection and starts the invalidation tracker over
 * the same seven table names, so observed queries can rerun after writes. Each DAO accessor
 * creates its implementation on first use and returns that instance afterwards, and clearAllTables
 * empties every table in one transaction.
 */
package com.zalravan.ut_app.utalarm.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalravan.ut_app.utalarm.room.dao.AlarmDetailDao;
import com.zalravan.ut_app.utalarm.room.dao.AlarmDetailDao_Impl;
import com.zalravan.ut_app.utalarm.room.dao.LaunchLogDao;
import com.zalravan.ut_app.utalarm.room.dao.LaunchLogDao_Impl;
import com.zalravan.ut_app.utalarm.room.dao.NormalAlarmDao;
import com.zalravan.ut_app.utalarm.room.dao.NormalAlarmDao_Impl;
import com.zalravan.ut_app.utalarm.room.dao.RegistrationDao;
import com.zalravan.ut_app.utalarm.room.dao.RegistrationDao_Impl;
import com.zalravan.ut_app.utalarm.room.dao.SoundDao;
import com.zalravan.ut_app.utalarm.room.dao.SoundDao_Impl;
import com.zalravan.ut_app.utalarm.room.dao.TermEventDao;
import com.zalravan.ut_app.utalarm.room.dao.TermEventDao_Impl;
import com.zalravan.ut_app.utalarm.room.dao.UserFeedbackLogDao;
import com.zalravan.ut_app.utalarm.room.dao.UserFeedbackLogDao_Impl;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder() instantiates this class by reflection. The schema (version 3) is the
 * snake_case one that the migrations and RoomConstants name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so a thread that reads it without the lock in its accessor sees a
  // fully built instance. It stays null until first requested.
  private volatile LaunchLogDao _launchLogDao;

  private volatile TermEventDao _termEventDao;

  private volatile RegistrationDao _registrationDao;

  private volatile UserFeedbackLogDao _userFeedbackLogDao;

  private volatile NormalAlarmDao _normalAlarmDao;

  private volatile SoundDao _soundDao;

  private volatile AlarmDetailDao _alarmDetailDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 3 is the schema version. A file at a lower version goes through the migrations given to the
    // builder, since no auto migrations are declared here. The hash passed at the end of this call
    // is the one written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
      // Runs for a new database file, and again after dropAllTables. AUTOINCREMENT means ids are
      // never reused, even after rows are deleted.
      db.execSQL("CREATE TABLE IF NOT EXISTS `launch_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `build_number` INTEGER NOT NULL, `launch_count` INTEGER NOT NULL, `first_launched_at` INTEGER NOT NULL, `last_launched_at` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `term_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `version` INTEGER NOT NULL, `action` INTEGER NOT NULL, `actioned_at` INTEGER NOT NULL)");
      // No index ties registrations to alarms, so the schema allows several registrations for the
      // same alarm_id.
      db.execSQL("CREATE TABLE IF NOT EXISTS `registrations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_id` INTEGER NOT NULL, `alarm_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `unix_time` INTEGER NOT NULL, `snooze_count` INTEGER NOT NULL)");
      // user_feedback_id is the only nullable column in the schema; every other column is NOT
      // NULL.
      db.execSQL("CREATE TABLE IF NOT EXISTS `user_feedback_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_feedback_id` TEXT, `category` INTEGER NOT NULL, `sent_at` INTEGER NOT NULL)");
      // SQLite has no boolean type, so flags such as enabled are stored as INTEGER.
      db.execSQL("CREATE TABLE IF NOT EXISTS `normal_alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `hour_of_day` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `weekday_flags` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
      // content is unique both through the table constraint and through the named index below, so
      // inserting a second sound with the same content violates the constraint.
      db.execSQL("CREATE TABLE IF NOT EXISTS `sounds` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` INTEGER NOT NULL, UNIQUE(`content`))");
      // The validation below expects an index of exactly this name.
      db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sounds_content` ON `sounds` (`content`)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_type` INTEGER NOT NULL, `alarm_id` INTEGER NOT NULL, `sound_id` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `snooze_seconds` INTEGER NOT NULL, `auto_stop_seconds` INTEGER NOT NULL, `gradually_increase_volume_seconds` INTEGER NOT NULL, `earphone_not_connected_behaviour` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `name` TEXT NOT NULL, UNIQUE(`alarm_type`, `alarm_id`))");
      // At most one alarm_details row per pair. For example, alarm_type 1 with alarm_id 5 may
      // appear once, while alarm_type 2 with alarm_id 5 is a separate row.
      db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alarm_details_alarm_type_alarm_id` ON `alarm_details` (`alarm_type`, `alarm_id`)");
        // Room's bookkeeping table holds the schema hash. The open helper compares the stored hash
        // with the one passed to it, so a changed schema still marked version 3 is refused at
        // open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this fixed id, so recreating the tables
        // overwrites the hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cef8778c0e630945f47f94310f2f2d56')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
      // Used for a destructive migration. Every stored row is lost, and the tables are then
      // created again, empty.
      db.execSQL("DROP TABLE IF EXISTS `launch_logs`");
      db.execSQL("DROP TABLE IF EXISTS `term_events`");
      db.execSQL("DROP TABLE IF EXISTS `registrations`");
      db.execSQL("DROP TABLE IF EXISTS `user_feedback_logs`");
      db.execSQL("DROP TABLE IF EXISTS `normal_alarms`");
      db.execSQL("DROP TABLE IF EXISTS `sounds`");
      db.execSQL("DROP TABLE IF EXISTS `alarm_details`");
        // mCallbacks holds the callbacks added on the builder and may be null, so each loop is
        // guarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so builder callbacks find the tables already in
      // place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised, because the tracker sets up
        // its change tracking on this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any triggers Room keeps for FTS tables before a migration; none of these seven
        // tables is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring afterwards, as no FTS sync triggers exist here.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each block builds the expected TableInfo and compares it with what TableInfo.read finds
        // in the file. The first table that differs ends the check with a message showing both
        // sides, and Room then refuses to open the database.
        final HashMap<String, TableInfo.Column> _columnsLaunchLogs = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, type affinity, not-null, position in the primary key (1
        // for id, 0 outside it), default value and origin. A null default means the expected
        // column has no DEFAULT clause.
        _columnsLaunchLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchLogs.put("build_number", new TableInfo.Column("build_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchLogs.put("launch_count", new TableInfo.Column("launch_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchLogs.put("first_launched_at", new TableInfo.Column("first_launched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchLogs.put("last_launched_at", new TableInfo.Column("last_launched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares a foreign key, so every expected foreign key set is empty. launch_logs
        // also expects no index.
        final HashSet<TableInfo.Index> _indicesLaunchLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLaunchLogs = new TableInfo("launch_logs", _columnsLaunchLogs, new HashSet<TableInfo.ForeignKey>(0), _indicesLaunchLogs);
        final TableInfo _existingLaunchLogs = TableInfo.read(db, "launch_logs");
        if (!_infoLaunchLogs.equals(_existingLaunchLogs)) {
          // The message names the table and its entity package, and the Expected and Found parts
          // let a failing migration be compared column by column.
          return new RoomOpenHelper.ValidationResult(false, "launch_logs(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoLaunchLogs + "\n"
              + " Found:\n" + _existingLaunchLogs);
        }
        // term_events, like launch_logs, expects only its primary key and no index.
        final HashMap<String, TableInfo.Column> _columnsTermEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsTermEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermEvents.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermEvents.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermEvents.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermEvents.put("actioned_at", new TableInfo.Column("actioned_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesTermEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTermEvents = new TableInfo("term_events", _columnsTermEvents, new HashSet<TableInfo.ForeignKey>(0), _indicesTermEvents);
        final TableInfo _existingTermEvents = TableInfo.read(db, "term_events");
        if (!_infoTermEvents.equals(_existingTermEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "term_events(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoTermEvents + "\n"
              + " Found:\n" + _existingTermEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsRegistrations = new HashMap<String, TableInfo.Column>(6);
        _columnsRegistrations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrations.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrations.put("alarm_type", new TableInfo.Column("alarm_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrations.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrations.put("unix_time", new TableInfo.Column("unix_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrations.put("snooze_count", new TableInfo.Column("snooze_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesRegistrations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegistrations = new TableInfo("registrations", _columnsRegistrations, new HashSet<TableInfo.ForeignKey>(0), _indicesRegistrations);
        final TableInfo _existingRegistrations = TableInfo.read(db, "registrations");
        if (!_infoRegistrations.equals(_existingRegistrations)) {
          return new RoomOpenHelper.ValidationResult(false, "registrations(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoRegistrations + "\n"
              + " Found:\n" + _existingRegistrations);
        }
        final HashMap<String, TableInfo.Column> _columnsUserFeedbackLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsUserFeedbackLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // This false not-null flag must match the nullable column in the CREATE statement, or
        // validation fails.
        _columnsUserFeedbackLogs.put("user_feedback_id", new TableInfo.Column("user_feedback_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedbackLogs.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedbackLogs.put("sent_at", new TableInfo.Column("sent_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesUserFeedbackLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFeedbackLogs = new TableInfo("user_feedback_logs", _columnsUserFeedbackLogs, new HashSet<TableInfo.ForeignKey>(0), _indicesUserFeedbackLogs);
        final TableInfo _existingUserFeedbackLogs = TableInfo.read(db, "user_feedback_logs");
        if (!_infoUserFeedbackLogs.equals(_existingUserFeedbackLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "user_feedback_logs(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoUserFeedbackLogs + "\n"
              + " Found:\n" + _existingUserFeedbackLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsNormalAlarms = new HashMap<String, TableInfo.Column>(7);
        _columnsNormalAlarms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalAlarms.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalAlarms.put("hour_of_day", new TableInfo.Column("hour_of_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalAlarms.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalAlarms.put("weekday_flags", new TableInfo.Column("weekday_flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalAlarms.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNormalAlarms.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesNormalAlarms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNormalAlarms = new TableInfo("normal_alarms", _columnsNormalAlarms, new HashSet<TableInfo.ForeignKey>(0), _indicesNormalAlarms);
        final TableInfo _existingNormalAlarms = TableInfo.read(db, "normal_alarms");
        if (!_infoNormalAlarms.equals(_existingNormalAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "normal_alarms(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoNormalAlarms + "\n"
              + " Found:\n" + _existingNormalAlarms);
        }
        final HashMap<String, TableInfo.Column> _columnsSounds = new HashMap<String, TableInfo.Column>(5);
        _columnsSounds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected index must match in name, uniqueness, columns and ASC order, so a migration
        // that creates it under another name fails validation.
        final HashSet<TableInfo.Index> _indicesSounds = new HashSet<TableInfo.Index>(1);
        _indicesSounds.add(new TableInfo.Index("index_sounds_content", true, Arrays.asList("content"), Arrays.asList("ASC")));
        final TableInfo _infoSounds = new TableInfo("sounds", _columnsSounds, new HashSet<TableInfo.ForeignKey>(0), _indicesSounds);
        final TableInfo _existingSounds = TableInfo.read(db, "sounds");
        if (!_infoSounds.equals(_existingSounds)) {
          return new RoomOpenHelper.ValidationResult(false, "sounds(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoSounds + "\n"
              + " Found:\n" + _existingSounds);
        }
        final HashMap<String, TableInfo.Column> _columnsAlarmDetails = new HashMap<String, TableInfo.Column>(11);
        _columnsAlarmDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("alarm_type", new TableInfo.Column("alarm_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("sound_id", new TableInfo.Column("sound_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("snooze_seconds", new TableInfo.Column("snooze_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("auto_stop_seconds", new TableInfo.Column("auto_stop_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("gradually_increase_volume_seconds", new TableInfo.Column("gradually_increase_volume_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("earphone_not_connected_behaviour", new TableInfo.Column("earphone_not_connected_behaviour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmDetails.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesAlarmDetails = new HashSet<TableInfo.Index>(1);
        // Column order counts: an index on (alarm_id, alarm_type) would not match this one.
        _indicesAlarmDetails.add(new TableInfo.Index("index_alarm_details_alarm_type_alarm_id", true, Arrays.asList("alarm_type", "alarm_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAlarmDetails = new TableInfo("alarm_details", _columnsAlarmDetails, new HashSet<TableInfo.ForeignKey>(0), _indicesAlarmDetails);
        final TableInfo _existingAlarmDetails = TableInfo.read(db, "alarm_details");
        if (!_infoAlarmDetails.equals(_existingAlarmDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm_details(com.zalravan.ut_app.utalarm.room.entity).\n"
              + " Expected:\n" + _infoAlarmDetails + "\n"
              + " Found:\n" + _existingAlarmDetails);
        }
        // Reached only when all seven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cef8778c0e630945f47f94310f2f2d56", "cef8778c0e630945f47f94310f2f2d56");
    // A null config.name gives an in-memory database; otherwise the named file is opened through
    // the factory chosen on the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The seven names that
    // follow must list every table, or observers would not hear about writes to a missing one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "launch_logs", "term_events", "registrations", "user_feedback_logs", "normal_alarms", "sounds", "alarm_details");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The seven deletes commit together or not at all, and without foreign keys their order does
      // not matter. DELETE keeps the AUTOINCREMENT counters, so new rows continue after the
      // highest id ever used.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `launch_logs`");
      _db.execSQL("DELETE FROM `term_events`");
      _db.execSQL("DELETE FROM `registrations`");
      _db.execSQL("DELETE FROM `user_feedback_logs`");
      _db.execSQL("DELETE FROM `normal_alarms`");
      _db.execSQL("DELETE FROM `sounds`");
      _db.execSQL("DELETE FROM `alarm_details`");
      // Success is marked only after every delete has run. An exception skips this line, and
      // endTransaction then rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes failed. The full checkpoint moves the write-ahead log into the
      // main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation needs, so that Room can check them
    // against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LaunchLogDao.class, LaunchLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TermEventDao.class, TermEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegistrationDao.class, RegistrationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserFeedbackLogDao.class, UserFeedbackLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NormalAlarmDao.class, NormalAlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoundDao.class, SoundDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmDetailDao.class, AlarmDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no auto migration specs and no auto migrations, only the migrations passed to the
    // builder move the schema between versions.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public LaunchLogDao launchLogDao() {
    // The unlocked read returns an existing DAO without taking the lock. The second check under
    // the lock keeps two threads from building two instances.
    if (_launchLogDao != null) {
      return _launchLogDao;
    }
    // The lock is the database object itself, which all seven accessors share.
    synchronized (this) {
      if (_launchLogDao == null) {
        _launchLogDao = new LaunchLogDao_Impl(this);
      }
      return _launchLogDao;
    }
  }

  @Override
  public TermEventDao termEventDao() {
    if (_termEventDao != null) {
      return _termEventDao;
    }
    synchronized (this) {
      if (_termEventDao == null) {
        _termEventDao = new TermEventDao_Impl(this);
      }
      return _termEventDao;
    }
  }

  @Override
  public RegistrationDao registrationDao() {
    // Same creation as the other accessors: after the first call, this database object always
    // returns the same RegistrationDao.
    if (_registrationDao != null) {
      return _registrationDao;
    }
    synchronized (this) {
      if (_registrationDao == null) {
        _registrationDao = new RegistrationDao_Impl(this);
      }
      return _registrationDao;
    }
  }

  @Override
  public UserFeedbackLogDao userFeedbackLogDao() {
    if (_userFeedbackLogDao != null) {
      return _userFeedbackLogDao;
    }
    synchronized (this) {
      if (_userFeedbackLogDao == null) {
        _userFeedbackLogDao = new UserFeedbackLogDao_Impl(this);
      }
      return _userFeedbackLogDao;
    }
  }

  @Override
  public NormalAlarmDao normalAlarmDao() {
    if (_normalAlarmDao != null) {
      return _normalAlarmDao;
    }
    synchronized (this) {
      if (_normalAlarmDao == null) {
        _normalAlarmDao = new NormalAlarmDao_Impl(this);
      }
      return _normalAlarmDao;
    }
  }

  @Override
  public SoundDao soundDao() {
    if (_soundDao != null) {
      return _soundDao;
    }
    synchronized (this) {
      if (_soundDao == null) {
        _soundDao = new SoundDao_Impl(this);
      }
      return _soundDao;
    }
  }

  @Override
  public AlarmDetailDao alarmDetailDao() {
    if (_alarmDetailDao != null) {
      return _alarmDetailDao;
    }
    synchronized (this) {
      if (_alarmDetailDao == null) {
        _alarmDetailDao = new AlarmDetailDao_Impl(this);
      }
      return _alarmDetailDao;
    }
  }
}
