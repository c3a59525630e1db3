/*
 * Implements ConfigurationDAO on a RoomDatabase with two adapters built once in the constructor,
 * one for INSERT and one for an UPDATE keyed on id. insert and update each run their adapter in a
 * transaction that commits only if the statement completes. getFirst reads one row through a
 * pooled query and fills a new Configuration column by column. It returns null when the table is
 * empty.
 */
package com.zenteno.inventario.Database.Persistencia;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenteno.inventario.Model.Dominio.Configuration;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationDAO_Impl implements ConfigurationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  private final EntityDeletionOrUpdateAdapter<Configuration> __updateAdapterOfConfiguration;

  public ConfigurationDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguration = new EntityInsertionAdapter<Configuration>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif and any other id as given. OR ABORT makes a
        // constraint clash fail the statement.
        return "INSERT OR ABORT INTO `Configuration` (`id`,`ip_maquina`,`codcomprobante`,`codsucursal`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Configuration value) {
        stmt.bindLong(1, value.id);
        if (value.ip_maquina == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip_maquina);
        }
        if (value.codcomprobante == null) {
          stmt.bindNull(3);
        } else {
          // The two code fields are nullable and bound with bindDouble, so they are stored as
          // floating-point values; a null field binds SQL NULL.
          stmt.bindDouble(3, value.codcomprobante);
        }
        if (value.codsucursal == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.codsucursal);
        }
      }
    };
    this.__updateAdapterOfConfiguration = new EntityDeletionOrUpdateAdapter<Configuration>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is set from the entity, and the row is chosen by that same
        // id. For example, id 3 is bound to parameters 1 and 5, so only row 3 can change.
        return "UPDATE OR ABORT `Configuration` SET `id` = ?,`ip_maquina` = ?,`codcomprobante` = ?,`codsucursal` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Configuration value) {
        stmt.bindLong(1, value.id);
        if (value.ip_maquina == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip_maquina);
        }
        if (value.codcomprobante == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.codcomprobante);
        }
        if (value.codsucursal == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.codsucursal);
        }
        // Parameter 5 is the WHERE key, so nothing changes unless the entity's id matches a stored
        // row.
        stmt.bindLong(5, value.id);
      }
    };
  }

  @Override
  public long insert(final Configuration configuracion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. An exception skips setTransactionSuccessful, so endTransaction
      // rolls back.
      final long _result = __insertionAdapterOfConfiguration.insertAndReturnId(configuracion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Configuration configuracion) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed: 1 when a row has this id and 0 when none
      // does. A 0 is returned as is, not thrown.
      _total +=__updateAdapterOfConfiguration.handle(configuracion);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Configuration getFirst() {
    final String _sql = "SELECT * FROM Configuration LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIpMaquina = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_maquina");
      final int _cursorIndexOfCodcomprobante = CursorUtil.getColumnIndexOrThrow(_cursor, "codcomprobante");
      final int _cursorIndexOfCodsucursal = CursorUtil.getColumnIndexOrThrow(_cursor, "codsucursal");
      final Configuration _result;
      if(_cursor.moveToFirst()) {
        // Built empty and filled field by field; getInt narrows the stored id to int.
        _result = new Configuration();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIpMaquina)) {
          _result.ip_maquina = null;
        } else {
          _result.ip_maquina = _cursor.getString(_cursorIndexOfIpMaquina);
        }
        if (_cursor.isNull(_cursorIndexOfCodcomprobante)) {
          _result.codcomprobante = null;
        } else {
          // getDouble reads the code columns back as doubles, the same way they were bound.
          _result.codcomprobante = _cursor.getDouble(_cursorIndexOfCodcomprobante);
        }
        if (_cursor.isNull(_cursorIndexOfCodsucursal)) {
          _result.codsucursal = null;
        } else {
          _result.codsucursal = _cursor.getDouble(_cursorIndexOfCodsucursal);
        }
      } else {
        // An empty table gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
