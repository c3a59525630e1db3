/*
 * Implements AjerureSerialDAO on a RoomDatabase. The constructor builds one insertion adapter that
 * holds the INSERT text and the way each AjerureSerial field is bound to it, and insert runs that
 * adapter inside a transaction. getAll and getFirst each take a pooled query, run it through
 * DBUtil and map cursor rows to AjerureSerial objects by column name. Both close the cursor and
 * release the query in a finally block.
 */
package com.zenteno.inventario.Database.Persistencia;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenteno.inventario.Model.Dominio.AjerureSerial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AjerureSerialDAO_Impl implements AjerureSerialDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AjerureSerial> __insertionAdapterOfAjerureSerial;

  public AjerureSerialDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by every insert; it prepares its statement from createQuery and fills
    // it through bind.
    this.__insertionAdapterOfAjerureSerial = new EntityInsertionAdapter<AjerureSerial>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL and any other id as given, so id 0 reaches the id
        // column as NULL and id 7 as 7. OR ABORT makes a constraint clash fail the statement.
        return "INSERT OR ABORT INTO `AjerureSerial` (`id`,`numserial`,`serial`,`fecha_activacion`,`url_api_inventario`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final AjerureSerial value) {
        // Positions 1 to 5 follow the column order in the INSERT text. Each String field binds
        // NULL when it is null, because bindString does not accept null.
        stmt.bindLong(1, value.id);
        if (value.numserial == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.numserial);
        }
        if (value.serial == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serial);
        }
        if (value.fecha_activacion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fecha_activacion);
        }
        if (value.url_api_inventario == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url_api_inventario);
        }
      }
    };
  }

  @Override
  public long insert(final AjerureSerial tuObjeto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. If the insert throws, setTransactionSuccessful is skipped, so
      // endTransaction rolls back and the exception reaches the caller.
      final long _result = __insertionAdapterOfAjerureSerial.insertAndReturnId(tuObjeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AjerureSerial> getAll() {
    final String _sql = "SELECT * FROM AjerureSerial";
    // Takes a query with zero bind arguments from Room's shared pool; release in the finally block
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws instead of
      // reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumserial = CursorUtil.getColumnIndexOrThrow(_cursor, "numserial");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfFechaActivacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_activacion");
      final int _cursorIndexOfUrlApiInventario = CursorUtil.getColumnIndexOrThrow(_cursor, "url_api_inventario");
      // Sized to the row count. An empty table gives an empty list, not null.
      final List<AjerureSerial> _result = new ArrayList<AjerureSerial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AjerureSerial _item;
        final String _tmpNumserial;
        if (_cursor.isNull(_cursorIndexOfNumserial)) {
          _tmpNumserial = null;
        } else {
          _tmpNumserial = _cursor.getString(_cursorIndexOfNumserial);
        }
        final String _tmpSerial;
        if (_cursor.isNull(_cursorIndexOfSerial)) {
          _tmpSerial = null;
        } else {
          _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
        }
        final String _tmpFecha_activacion;
        if (_cursor.isNull(_cursorIndexOfFechaActivacion)) {
          _tmpFecha_activacion = null;
        } else {
          _tmpFecha_activacion = _cursor.getString(_cursorIndexOfFechaActivacion);
        }
        final String _tmpUrl_api_inventario;
        if (_cursor.isNull(_cursorIndexOfUrlApiInventario)) {
          _tmpUrl_api_inventario = null;
        } else {
          _tmpUrl_api_inventario = _cursor.getString(_cursorIndexOfUrlApiInventario);
        }
        _item = new AjerureSerial(_tmpNumserial,_tmpSerial,_tmpFecha_activacion,_tmpUrl_api_inventario);
        // The id is not a constructor argument, so it is set afterwards on the field; getInt
        // narrows the stored integer to int.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AjerureSerial getFirst() {
    // With no ORDER BY, SQLite picks which row comes back when the table has several.
    final String _sql = "SELECT * FROM AjerureSerial LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumserial = CursorUtil.getColumnIndexOrThrow(_cursor, "numserial");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfFechaActivacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_activacion");
      final int _cursorIndexOfUrlApiInventario = CursorUtil.getColumnIndexOrThrow(_cursor, "url_api_inventario");
      final AjerureSerial _result;
      // moveToFirst is false on an empty result, so the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpNumserial;
        if (_cursor.isNull(_cursorIndexOfNumserial)) {
          _tmpNumserial = null;
        } else {
          _tmpNumserial = _cursor.getString(_cursorIndexOfNumserial);
        }
        final String _tmpSerial;
        if (_cursor.isNull(_cursorIndexOfSerial)) {
          _tmpSerial = null;
        } else {
          _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
        }
        final String _tmpFecha_activacion;
        if (_cursor.isNull(_cursorIndexOfFechaActivacion)) {
          _tmpFecha_activacion = null;
        } else {
          _tmpFecha_activacion = _cursor.getString(_cursorIndexOfFechaActivacion);
        }
        final String _tmpUrl_api_inventario;
        if (_cursor.isNull(_cursorIndexOfUrlApiInventario)) {
          _tmpUrl_api_inventario = null;
        } else {
          _tmpUrl_api_inventario = _cursor.getString(_cursorIndexOfUrlApiInventario);
        }
        _result = new AjerureSerial(_tmpNumserial,_tmpSerial,_tmpFecha_activacion,_tmpUrl_api_inventario);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column maps straight to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
