/*
 * Provides the Room database, stored as patibandha_db, and the DAO taken from that database.
 */
package app.di

import app.config.create
import app.definition.ConfigBuilder
import app.scope.ConfigScope

import androidx.room.Room
import com.telvenor.android.data.database.AppDatabase

val databaseModule: (ConfigScope) -> ConfigBuilder = create {
    // Database
    single<AppDatabase> {
        // With fallbackToDestructiveMigration, a schema version change that has no migration
        // recreates the tables and drops the stored rows.
        Room.databaseBuilder(
            androidContext(),
            AppDatabase::class.java, "patibandha_db"
        ).fallbackToDestructiveMigration().build()
    }

    // DAO
    single { get<AppDatabase>().getDao() }
}
