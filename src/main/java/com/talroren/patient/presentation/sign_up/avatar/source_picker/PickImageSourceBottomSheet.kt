/*
 * Bottom sheet whose two texts start the camera and gallery launchers supplied by its creator,
 * dismissing itself after either. The camera path writes into a temp JPEG, records its `file:` URI
 * in SaveResult.photoUri and hands the camera a FileProvider content URI for the same file.
 */
package com.talroren.patient.presentation.sign_up.avatar.source_picker

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.main.ui.attrs.result.SaveResult
import app.ui.binding.TwoTextBinding2
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.onSuspendClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File

class PickImageSourceBottomSheet(
    private val galleryLauncher: ActivityResultLauncher<String>?,
    private val cameraLauncher: ActivityResultLauncher<Uri>?,
) : BaseBottomSheet<TwoTextBinding2, PickImageSourceViewModel>(
    R.layout.dialog_chooice_source_pick_image,
    false,
) {
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.titleText.onSuspendClick {
            try {
                // With no camera launcher nothing is launched, and the sheet just dismisses.
                cameraLauncher?.let {
                    // getExternalFilesDir returns null when external storage is unavailable, so
                    // the app's internal files folder is used instead.
                    val cameraTemp = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        ?: File(requireContext().filesDir, "cbm_photos")
                    if (!cameraTemp.exists()) cameraTemp.mkdir()

                    // createTempFile adds a unique part between prefix and suffix, so repeated
                    // taps never reuse a file.
                    val photo = File.createTempFile("user_photo", ".jpg", cameraTemp)
                    val uri = photo.toUri()
                    // Set before launching so code outside this sheet can find the file the camera
                    // writes to.
                    SaveResult.photoUri = uri
                    // getUriForFile throws if no provider path covers this file. The catch below
                    // logs that, and the sheet still dismisses.
                    val photoURI: Uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", photo)

                    it.launch(photoURI)

                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            dismiss()
        }
        binding.subtitleText.onSuspendClick {
            galleryLauncher?.launch("image/*")
            dismiss()
        }
    }

    override fun createBinding(view: View): TwoTextBinding2 {
        return TwoTextBinding2.bind(view)
    }

    override fun bindViewModel(viewModel: PickImageSourceViewModel) {

    }

    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val viewModel: PickImageSourceViewModel by viewModel()

    companion object
}
