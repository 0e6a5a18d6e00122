package viewmodel

import androidx.lifecycle.ViewModel

/** The crop screen's own state (ImageImportFragment); the crop view itself holds the crop. */
class CropViewModel : ViewModel()
