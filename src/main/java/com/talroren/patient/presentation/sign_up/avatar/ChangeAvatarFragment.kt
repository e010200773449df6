/*
 * A sign-up pager page where the user picks, crops and previews a profile photo. Tapping the
 * change text opens a source sheet that holds both launchers. A camera shot or gallery pick goes
 * to crop, which starts UCrop with a file in the cache dir. The crop result comes back through
 * onActivityResult and is stored as imagePath in the view model state. The state observer then
 * loads that path into the avatar view with a circle crop. refresh hands off to the view model's
 * upload.
 */
package com.talroren.patient.presentation.sign_up.avatar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.main.ui.attrs.result.SaveResult
import app.signup.state.AcquaintanceEvent
import app.signup.state.Refreshable
import app.ui.binding.FragmentChangeAvatarBinding
import coil.load
import coil.transform.CircleCropTransformation
import com.raldavo.core.onClick
import com.raldavo.core.update
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import com.talroren.patient.presentation.sign_up.avatar.source_picker.PickImageSourceBottomSheet
import com.yalantis.ucrop.UCrop
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File

/**
 * The constructor is public, so the system can re-create the fragment.
 */
class ChangeAvatarFragment : BasePageFragment<FragmentChangeAvatarBinding, ChangeAvatarViewModel>(R.layout.fragment_change_avatar, 0), Refreshable {

    override val viewModel: ChangeAvatarViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label: String get() = "Change Avatar"

    /**
     * Returns a string resource id rather than a number; maximum below does the same.
     */
    override val minimum: Int get() = R.string.title_change_avatar_page

    override val maximum: Int get() = R.string.next

    /**
     * Both launchers are set in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var pickImageLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera writes to SaveResult.photoUri; the gallery hands its uri back. Both go to the crop.
        takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved -> if (saved == true) crop(SaveResult.photoUri) }
        // Registration happens in onCreate because launchers must be registered before the
        // fragment is started. GetContent gives null on cancel, and crop ignores null.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ::crop)
    }

    override fun createBinding(view: View): FragmentChangeAvatarBinding = FragmentChangeAvatarBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // A new sheet is made on each tap and gets both launchers, so it can start the gallery or
        // the camera.
        binding.tvChangeAvatar.onClick {
            PickImageSourceBottomSheet(pickImageLauncher, takePictureLauncher)
                .show(parentFragmentManager, "PickImageSourceBottomSheet")
        }
    }

    override fun bindViewModel(viewModel: ChangeAvatarViewModel) {
        observeViewModel(viewModel)
        // An empty imagePath is passed to the loader as null data, not as an empty string.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.ivAvatar.load(state?.imagePath?.ifEmpty { null }) {
                placeholder(R.drawable.drawable_avatar_placeholder)
                transformations(CircleCropTransformation())
            }
        }
    }

    /** The photo is optional: the next button is always on. */
    override fun onPageVisible() {
        dispatchState(AcquaintanceEvent.AcquaintanceEventRefresh)
    }

    override fun refresh() {
        // The lambda passed to upload only writes a debug log.
        viewModel.upload { Timber.d("No avatar picked") }
    }

    private fun crop(uri: Uri?) {
        // A cancelled pick or a null uri stops here, so no crop starts.
        uri ?: return
        // The output path is the same every time, so each crop overwrites the last one. mkdirs
        // creates the folder if it is missing.
        val file = File(File(requireContext().cacheDir, "user_avatar").apply { mkdirs() }, "user_image.png")
        // The result is capped at 480 by 720 and comes back to this fragment under
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(file)).withMaxResultSize(480, 720).start(requireContext(), this)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, null data or a null crop output leave the state unchanged.
        val output = data?.takeIf { requestCode == UCrop.REQUEST_CROP }?.let(UCrop::getOutput) ?: return
        // Storing the uri string triggers the observer in bindViewModel to reload the avatar.
        viewModel.viewState.update { imagePath = output.toString() }
    }

    companion object {

        const val requestCode = 0

        /** Pages are made through here. */
        fun newInstance() = ChangeAvatarFragment()
    }

}
