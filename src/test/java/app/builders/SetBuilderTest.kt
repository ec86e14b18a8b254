/*
 * Checks that SetBuilder keeps values in first-added order and returns false for a repeated add.
 * After build it refuses add, removeAll and removal through its iterator with
 * UnsupportedOperationException, while the built set keeps its two elements.
 */
package app.builders

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class SetBuilderTest {

    @Test
    fun iteratesWhatWasAddedAndRejectsChangesOnceBuilt() {
        val builder = SetBuilder<String>()
        builder.add("b")
        builder.add("a")
        assertFalse(builder.add("b"))
        val set = builder.build()
        assertEquals(listOf("b", "a"), set.toList())
        assertThrows(UnsupportedOperationException::class.java) { builder.add("c") }
        assertThrows(UnsupportedOperationException::class.java) { builder.removeAll(emptyList()) }
        assertThrows(UnsupportedOperationException::class.java) {
            builder.iterator().apply { next() }.remove()
        }
        assertEquals(2, set.size)
    }
}
