/*
 * Holds one process-wide Room database over the serial and configuration tables and exposes one
 * DAO for each. getInstance builds it lazily under the class lock, so concurrent callers share a
 * single instance.
 */
package com.zenteno.inventario.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenteno.inventario.Database.Persistencia.AjerureSerialDAO;
import com.zenteno.inventario.Database.Persistencia.ConfigurationDAO;
import com.zenteno.inventario.Model.Dominio.AjerureSerial;
import com.zenteno.inventario.Model.Dominio.Configuration;

@Database(entities = {
        AjerureSerial.class,
        Configuration.class
}, version = 6)
public abstract class AjerureDB extends RoomDatabase {

    public abstract AjerureSerialDAO ajerureSerialDAO();
    public abstract ConfigurationDAO configuracionDAO();

    private static AjerureDB instance;

    public static synchronized AjerureDB getInstance(Context context){
        try{
            if(instance == null){
                // The application context keeps the static field from pinning an activity. When
                // the stored version differs from 6 and no migration exists, the tables are
                // dropped and recreated.
                instance = Room.databaseBuilder(context.getApplicationContext(),
                        AjerureDB.class,
                        "AjerureInventario")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }catch (Exception ex){
            // Any exception while building leaves instance null, so the next call tries again.
            return null;
        }
    }



}
