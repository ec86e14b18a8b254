/*
 * A view model holding a fixed private list of 31 code strings and a private Bitmap LiveData.
 */
package app.ui.images

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class ImageCodeCache : BaseViewModel() {

    private val codes: List<String> = arrayListOf(
        "RAA", "RBB", "RCC",
        "RDD", "REE", "RFF",
        "RGG", "RHH", "RJJ",
        "RKK", "RLL", "RMM",
        "RNN", "ROO", "RPP",
        "RQQ", "RRR", "RSS",
        "RTT", "RUU", "RVV",
        "RWW", "RXX", "RYY",
        "RZZ", "RAB", "RAC",
        "RAD", "RAE", "RAF",
        "RAG"
    )
    /**
     * MutableLiveData created without an initial value holds null until a value is set or posted.
     */
    private val bitmapCache: MutableLiveData<Bitmap> = MutableLiveData()
}
