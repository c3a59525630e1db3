/*
 * Declares Room access to the AjerureSerial table: an insert that aborts on a constraint conflict
 * and returns the row id, a read of every row, and a read of one row.
 */
package com.zenteno.inventario.Database.Persistencia;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenteno.inventario.Model.Dominio.AjerureSerial;

import java.util.List;

@Dao
public interface AjerureSerialDAO {


    @Insert(onConflict = OnConflictStrategy.ABORT)
    public long insert(AjerureSerial tuObjeto);

    @Query("SELECT * FROM AjerureSerial")
    public List<AjerureSerial> getAll();

    @Query("SELECT * FROM AjerureSerial LIMIT 1")
    public AjerureSerial getFirst();

}
