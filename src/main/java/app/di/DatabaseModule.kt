package app.di

import androidx.room.Room
import com.telvenor.android.data.database.AppDatabase
import ja.a

val databaseModule: (ma.b_2) -> wa.a_2 = ya.b {
    // Database
    single<AppDatabase> {
        // A schema version change without a migration drops and recreates the database, losing
        // stored rows.
        Room.databaseBuilder(
            a(),
            AppDatabase::class.java, "patibandha_db"
        ).fallbackToDestructiveMigration().build()
    }

    // DAO
    single { get<AppDatabase>().dao }
}
