/*
 * Declares a Room database, schema version 1 with no exported schema file, over the Person,
 * StateItem, CityItem, LanguageItem and GLedgerItem entities.
 */
package com.telvenor.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.dao.GsonHolder
import app.dao.ReferenceDao
import app.api.model.CityItem
import app.api.model.GLedgerItem
import app.api.model.LanguageItem
import app.api.model.Person
import app.api.model.StateItem

@Database(
    entities = [Person::class, StateItem::class, CityItem::class, LanguageItem::class, GLedgerItem::class],
    version = 1, exportSchema = false
)
/**
 * GsonHolder's converters let Room store field types it cannot map itself.
 */
@TypeConverters(GsonHolder::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): ReferenceDao
}
