/*
 * Holds one nullable bitmap in LiveData, so the crop screen can post a result that another screen
 * observes.
 */
package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Import state shared through the host activity: the crop screen puts the cropped image here. */
class ImportViewModel : ViewModel() {
    val croppedImage = MutableLiveData<Bitmap?>()
}
