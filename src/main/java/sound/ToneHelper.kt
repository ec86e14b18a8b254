package sound

import android.content.Context

/** The fare screen's tone player; the screen plays its result sounds with MediaPlayer. */
class ToneHelper(private val context: Context?)
