/*
 * Room access to the Configuration table: insert returns the new row id, update returns the number
 * of rows changed, both abort on constraint conflicts, and getFirst reads one row.
 */
package com.zenteno.inventario.Database.Persistencia;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenteno.inventario.Model.Dominio.Configuration;

@Dao
public interface ConfigurationDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public long insert(Configuration configuracion);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public int update(Configuration configuracion);

    @Query("SELECT * FROM Configuration LIMIT 1")
    public Configuration getFirst();
}
