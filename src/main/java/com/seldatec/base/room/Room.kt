/*
 * Opens one database file per process, lazily, on the first access to db. It takes the Application
 * from SupportApplication, so db must not be touched before that Application's onCreate has run.
 */
package com.seldatec.base.room

import androidx.room.RoomDatabase
import com.android.support.SupportApplication

/**
 * The app's local database (schema in the generated Room_Impl). The UI writes from LiveData
 * observers on the main thread, so main-thread queries are allowed.
 */
abstract class Room : RoomDatabase() {

    /**
     * Room supplies the implementation; each call returns the DAO bound to this database.
     */
    abstract val serverDao: ServerDao

    companion object {
        val db: Room by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            androidx.room.Room.databaseBuilder(SupportApplication.getApplication(), Room::class.java, "hawa_room.db")
                .allowMainThreadQueries()
                .build()
        }
    }
}
