/*
 * Checks that a ScopedName is a descendant of every ancestor along its parent chain but not of its
 * own child. The name prints the chain joined by dots, and a name under ScopedName.empty() prints
 * without a leading dot.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScopedNameTest {

    @Test
    fun descendsAlongTheGivenNamesParentsAndPrintsWithDots() {
        val a = ScopedName("a")
        val b = ScopedName("b", a)
        val c = ScopedName("c", b)
        assertTrue(b.isDescendantOf(a))
        assertTrue(c.isDescendantOf(a))
        assertFalse(a.isDescendantOf(b))
        assertEquals("a.b.c", c.toString())
        assertEquals("b", ScopedName("b", ScopedName.empty()).toString())
    }
}
