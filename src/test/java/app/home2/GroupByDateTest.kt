/*
 * Checks that groupByDate orders ledger rows newest first and sets isFirst only on the first row
 * of each calendar date.
 */
package app.home2

import app.api.model.GLedgerItem
import app.session.DateParser
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.AppTest

class GroupByDateTest : AppTest() {

    /**
     * dateTime is set to the parsed date and time as epoch millis in decimal text, which is the
     * form groupByDate receives here.
     */
    private fun row(code: String, date: String, time: String) = GLedgerItem(code, date, time = time).apply {
        dateTime = DateParser.parse("$date $time", "dd.MM.yyyy HH:mm").millis.toString()
    }

    @Test
    fun groupsNewestDateFirstAndMarksTheFirstRowOfEachDate() {
        // 1999 has 12-digit millis, the other dates 13; 02.11 and 30.10 lie in different months.
        val rows = listOf(
            row("a", "09.09.1999", "10:00"), row("b", "30.10.2024", "08:00"),
            row("c", "02.11.2024", "07:30"), row("d", "30.10.2024", "18:45"), row("e", "02.11.2024", "21:00")
        )
        val grouped = get<HomeViewModel>().groupByDate(rows)
        // Traced: e (02.11 21:00) comes before c (07:30), then d (30.10 18:45) before b (08:00),
        // then a from 1999. Comparing the millis as text would rank the 1999 value first, so this
        // order needs a numeric comparison.
        assertEquals(listOf("e", "c", "d", "b", "a"), grouped.map { it.code })
        // true marks e, d and a, the first rows of 02.11.2024, 30.10.2024 and 09.09.1999.
        assertEquals(listOf(true, false, true, false, true), grouped.map { it.isFirst })
    }
}
