/*
 * Drives the profile tab: it connects the profile view model's state and message streams to
 * observers, sets up the menu list, photo button and touch listeners, and stores callbacks on the
 * view model that the menu handler later invokes. A new avatar comes from the camera or gallery
 * launchers, goes to onImagePicked, is cropped by UCrop, and returns through onActivityResult to
 * be uploaded by the view model. The launchers are registered in onCreate so they already exist
 * when the photo button is set up.
 */
package com.talroren.patient.presentation.home.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.talroren.patient.R
import app.ui.binding.ControlScrollBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.dialog.DialogType
import app.dialog.PatientDialog
import app.home.HomeHolderFragmentDirections
import app.device.state.ConnectionStateListener
import com.talroren.patient.presentation.sign_up.avatar.source_picker.PickImageSourceBottomSheet
import com.raldavo.core.onClick
import com.raldavo.core.openUrl
import com.raldavo.core.util.view.GradientDividerDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yalantis.ucrop.UCrop
import java.io.File
import timber.log.Timber
import app.profile.AvatarPickObserver
import app.profile.DismissClickListener
import app.profile.ProfileStateObserver
import app.profile.SaveResultObserver
import app.profile.ScrollLockTouchListener
import app.profile.ScrollUnlockTouchListener
import app.profile.SignOutClickListener
import app.profile.TopOrderHeightUpdater
import app.profile.UploadStateObserver
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment :
    BaseFragment<ControlScrollBinding, ProfileViewModel>(
        R.layout.fragment_profile
    ) {

    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val viewModel: ProfileViewModel by viewModel()

    /**
     * Assigned in onCreate, because the Activity Result API accepts registration only before the
     * fragment is started.
     */
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var pickImageLauncher: ActivityResultLauncher<String>

    var connectionStateListener: ConnectionStateListener? = null
    @JvmField var menuState: Parcelable? = null

    override fun createBinding(view: View): ControlScrollBinding {
        return ControlScrollBinding.bind(view)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * do not pile up when the view is recreated.
     */
    override fun bindViewModel(viewModel: ProfileViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, ProfileStateObserver(this, viewModel))
        viewModel.messageEvents.observe(viewLifecycleOwner, UploadStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray_gradient)?.let { divider ->
                val decoration = GradientDividerDecoration(divider)
                // Replace an already added divider so it is not drawn twice
                if (rvMenu.itemDecorationCount > 0) {
                    rvMenu.removeItemDecorationAt(0)
                }
                rvMenu.addItemDecoration(decoration)
            }

            // The bottom sheet gets both launchers, and their results arrive at the callbacks
            // registered in onCreate.
            btnAddPhoto.onClick {
                PickImageSourceBottomSheet(pickImageLauncher, takePictureLauncher)
                    .show(parentFragmentManager, "PickImageSourceBottomSheet")
            }

            viewTopOrder.setOnTouchListener(ScrollLockTouchListener(this@ProfileFragment))
            rvMenu.setOnTouchListener(ScrollUnlockTouchListener(this@ProfileFragment))

            ivDemoInfoAction.onClick {
                PatientDialog(DialogType.DIALOG_ENABLE_DEMO_MODE).show(requireContext())
            }

            tvName.onClick {
                viewModel.toggleUserId()
            }

            batteryLevel.onClick {
                viewModel.showBatteryLevel()
            }

            // These callbacks live on the view model but capture this fragment, and the menu
            // handler triggers them; this one opens the instruction page for the language in the
            // app_lang string.
            viewModel.completionCallback = {
                openUrl("https://rehab-portal.example/${getString(R.string.app_lang)}/instruction", R.color.darkGreen)
            }

            // Asks for confirmation first; only the positive button reaches SignOutClickListener.
            viewModel.retryCallback = {
                MaterialAlertDialogBuilder(requireContext(), R.style.CBMMaterialAlertDialog)
                    .setTitle(R.string.title_sign_out)
                    .setMessage(R.string.description_sign_out)
                    .setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.background_dialog_white_card,
                            requireActivity().theme
                        )
                    )
                    .setPositiveButton(R.string.label_sign_out, SignOutClickListener(this@ProfileFragment))
                    .setNegativeButton(R.string.label_cancel, DismissClickListener.INSTANCE)
                    .create()
                    .show()
            }

            // The account is deleted only after the user confirms the DELETE_ALL dialog.
            viewModel.dismissCallback = {
                PatientDialog(DialogType.DIALOG_DELETE_ALL).apply {
                    setOnPositiveClick {
                        viewModel.deleteAccount()
                    }
                }.show(requireContext())
            }

            // The DFU setup screen opens only from the pre-check dialog's positive button, after
            // the handler's device, Bluetooth and network checks have passed.
            viewModel.confirmCallback = {
                PatientDialog(DialogType.DIALOG_DFU_PRE_CHECK).apply {
                    setOnPositiveClick {
                        viewModel.emitWrapped(
                            HomeHolderFragmentDirections.actionHomeHolderFragmentToSetupDfuFragment()
                        )
                    }
                }.show(requireContext())
            }

            // Posted to the root view's queue so it runs after this setup returns, once the views
            // can be measured.
            root.post(TopOrderHeightUpdater(this@ProfileFragment))
        }
    }

    override val label get() = "Tab Profile"

    /**
     * A null Uri, as from a cancelled pick, is only logged and nothing is cropped.
     */
    fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            val cacheDirectory =
                File(requireContext().cacheDir, "user_avatar")

            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdir()
            }

            // Every crop writes to the same path, so a new avatar replaces the old one, and
            // createNewFile does nothing if the file already exists.
            val file = File(cacheDirectory, "user_image.png")
            file.createNewFile()

            // Starting with this fragment sends the result to onActivityResult with
            // UCrop.REQUEST_CROP, and the output is scaled to fit within 480 by 720.
            UCrop.of(uri, Uri.fromFile(file))
                .withMaxResultSize(480, 720)
                .start(requireContext(), this)
        } else {
            Timber.e("Uri for image is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The casts match what the contracts report: TakePicture gives a Boolean and GetContent
        // gives a nullable Uri.
        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture(), SaveResultObserver(this@ProfileFragment) as ActivityResultCallback<Boolean>)

        pickImageLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent(), AvatarPickObserver(this@ProfileFragment) as ActivityResultCallback<Uri?>)
    }

    /**
     * Each time the tab resumes, it reports a connected state to any listener, reloads the profile
     * and rechecks the notification menu entry.
     */
    override fun onResume() {
        super.onResume()

        connectionStateListener?.onStateChanged(true)

        viewModel.refreshProfile()

        viewModel.checkDeviceForNotificationMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The upload runs in lifecycleScope, so it is cancelled if the fragment is destroyed. A
        // null intent skips it, and any other request code clears the message instead.
        if (requestCode == UCrop.REQUEST_CROP) {
            lifecycleScope.launch {
                data?.let { intent ->
                    viewModel.upload(UCrop.getOutput(intent))
                }
            }
        } else {
            viewModel.clearMessage()
        }
    }

    companion object
}
