/*
 * Supplies the SQLite plumbing behind AjerureDB. createOpenHelper installs a delegate that
 * creates, drops and validates the AjerureSerial and Configuration tables.
 * createInvalidationTracker names the tables watched for change notifications, and the two DAO
 * accessors hand out lazily created singletons. Room calls these hooks itself when the database is
 * built and opened. The version 6 and identity hash here must agree with the stored file,
 * otherwise the open path validates or destroys it.
 */
package com.zenteno.inventario.Database;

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

import com.zenteno.inventario.Database.Persistencia.AjerureSerialDAO;
import com.zenteno.inventario.Database.Persistencia.AjerureSerialDAO_Impl;
import com.zenteno.inventario.Database.Persistencia.ConfigurationDAO;
import com.zenteno.inventario.Database.Persistencia.ConfigurationDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AjerureDB_Impl extends AjerureDB {
  // Volatile, so the unlocked first read in ajerureSerialDAO sees a fully constructed DAO
  // published by another thread.
  private volatile AjerureSerialDAO _ajerureSerialDAO;

  private volatile ConfigurationDAO _configurationDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version 6 must equal the @Database version, since RoomOpenHelper compares it with the
    // file's version to choose between create, migrate and plain open. The two trailing hash
    // strings are checked against room_master_table to decide whether schema validation must run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AjerureSerial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `numserial` TEXT, `serial` TEXT, `fecha_activacion` TEXT, `url_api_inventario` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip_maquina` TEXT, `codcomprobante` REAL, `codsucursal` REAL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity under the fixed row id 42, which the open path reads back. A
        // differing stored hash makes Room validate the tables before use.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '257dd5f88112fede6570dbed21939434')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AjerureSerial`");
        db.execSQL("DROP TABLE IF EXISTS `Configuration`");
        // Runs during the destructive fallback. User callbacks are told only after both tables are
        // gone, so they can react to the data loss.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Must be set before the invalidation tracker is initialised and before user onOpen
        // callbacks run, because either may query through the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS synchronization triggers before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape of AjerureSerial: id is NOT NULL with primary-key position 1. Every other
        // column is nullable, has position 0 (not part of the key) and has no default. Capacity 5
        // matches the five columns.
        final HashMap<String, TableInfo.Column> _columnsAjerureSerial = new HashMap<String, TableInfo.Column>(5);
        _columnsAjerureSerial.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAjerureSerial.put("numserial", new TableInfo.Column("numserial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAjerureSerial.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAjerureSerial.put("fecha_activacion", new TableInfo.Column("fecha_activacion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAjerureSerial.put("url_api_inventario", new TableInfo.Column("url_api_inventario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAjerureSerial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAjerureSerial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAjerureSerial = new TableInfo("AjerureSerial", _columnsAjerureSerial, _foreignKeysAjerureSerial, _indicesAjerureSerial);
        // Reads the live table's columns, foreign keys and indices. Equality fails on any
        // difference, for example a missing url_api_inventario column or a changed type.
        final TableInfo _existingAjerureSerial = TableInfo.read(db, "AjerureSerial");
        if (!_infoAjerureSerial.equals(_existingAjerureSerial)) {
          // Returning false makes the open fail, with this Expected/Found text as the explanation.
          return new RoomOpenHelper.ValidationResult(false, "AjerureSerial(com.zenteno.inventario.Model.Dominio.AjerureSerial).\n"
                  + " Expected:\n" + _infoAjerureSerial + "\n"
                  + " Found:\n" + _existingAjerureSerial);
        }
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(4);
        _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("ip_maquina", new TableInfo.Column("ip_maquina", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both codes are declared REAL, so a live table declaring them INTEGER would fail the
        // comparison below.
        _columnsConfiguration.put("codcomprobante", new TableInfo.Column("codcomprobante", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("codsucursal", new TableInfo.Column("codsucursal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(db, "Configuration");
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "Configuration(com.zenteno.inventario.Model.Dominio.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "257dd5f88112fede6570dbed21939434", "c63a1c947568fb01b1a669351a34a059");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the builder configuration creates the actual helper, and the
    // RoomOpenHelper callback drives create, upgrade and open through the delegate above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty because the schema has no FTS tables or views. Only
    // these two table names produce change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AjerureSerial","Configuration");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed main-thread queries, which AjerureDB's
    // builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletes from both tables in one transaction, so observers see a single change and a failed
      // delete leaves both tables intact.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AjerureSerial`");
      _db.execSQL("DELETE FROM `Configuration`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even after a failed delete. The full checkpoint moves the
      // WAL into the main file. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks that every converter class listed for a DAO was supplied, and each DAO
    // implementation reports its own list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AjerureSerialDAO.class, AjerureSerialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationDAO.class, ConfigurationDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, and AjerureDB's builder adds no manual
    // migrations, so version changes rely on the destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AjerureSerialDAO ajerureSerialDAO() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two racing threads from both constructing one.
    if (_ajerureSerialDAO != null) {
      return _ajerureSerialDAO;
    } else {
      synchronized(this) {
        if(_ajerureSerialDAO == null) {
          _ajerureSerialDAO = new AjerureSerialDAO_Impl(this);
        }
        return _ajerureSerialDAO;
      }
    }
  }

  @Override
  public ConfigurationDAO configuracionDAO() {
    // Same lazy pattern as ajerureSerialDAO, guarded by the same database monitor.
    if (_configurationDAO != null) {
      return _configurationDAO;
    } else {
      synchronized(this) {
        if(_configurationDAO == null) {
          _configurationDAO = new ConfigurationDAO_Impl(this);
        }
        return _configurationDAO;
      }
    }
  }
}
