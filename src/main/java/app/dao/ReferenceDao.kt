/*
 * Room data access for four reference tables: gledger, cities, table_languages and states. Each
 * table has a select-all, a bulk insert and a delete-all. The methods are not suspend functions,
 * so callers must run them off the main thread unless the database allows main-thread queries.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.api.model.CityItem
import app.api.model.GLedgerItem
import app.api.model.LanguageItem
import app.api.model.StateItem

@Dao
interface ReferenceDao {

    @Query("SELECT * FROM gledger")
    fun getLedgers(): List<GLedgerItem>

    /**
     * REPLACE overwrites a stored row whose primary key matches an incoming item instead of
     * failing. Stored rows missing from the list are kept, so replacing the whole table needs
     * deleteLedger first. The other three inserts behave the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLedgers(ledgers: List<GLedgerItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCities(cities: List<CityItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLanguages(languages: List<LanguageItem>)

    @Query("DELETE FROM table_languages")
    fun deleteLanguages()

    @Query("DELETE FROM states")
    fun deleteStates()

    @Query("DELETE FROM gledger")
    fun deleteLedger()

    @Query("DELETE FROM cities")
    fun deleteCities()

    @Query("SELECT * FROM table_languages")
    fun getLanguages(): List<LanguageItem>

    @Query("SELECT * FROM states")
    fun getStates(): List<StateItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStates(states: List<StateItem>)

    @Query("SELECT * FROM cities")
    fun getCities(): List<CityItem>

}
