/*
 * Checks that Gson reads BaseResponse's message from either the msg or the Message key, and reads
 * its status as false when the status is absent or null.
 */
package app.api.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseResponseTest {

    @Test
    fun readsMessageUnderEitherKeyAndMissingStatusAsFalse() {
        val gson = Gson()
        val withMsg = gson.fromJson("""{"msg":"Wrong PIN"}""", BaseResponse::class.java)
        assertEquals("Wrong PIN", withMsg.message)
        assertFalse(withMsg.isStatus)
        val withMessage = gson.fromJson("""{"Status":true,"Message":"ok"}""", BaseResponse::class.java)
        assertEquals("ok", withMessage.message)
        assertTrue(withMessage.isStatus)
        // A JSON null status must still read as false rather than fail.
        assertFalse(gson.fromJson("""{"Status":null}""", BaseResponse::class.java).isStatus)
    }
}
