/*
 * Shows a program invitation and lets the user accept or reject it, passing both actions to
 * InviteProgramViewModel. View state and message events from that view model are rendered by two
 * observers tied to the view lifecycle. The accept button calls applyProgram directly, while
 * reject first asks for confirmation in a dialog. MainViewModel is obtained through Koin's
 * sharedViewModel, so it is the instance held by the host activity rather than one owned by this
 * fragment.
 */
package com.talroren.patient.presentation.invite

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talroren.patient.R
import app.ui.binding.ProgressScreenBinding
import app.invite.listeners.InviteProgramDataObserver
import app.invite.listeners.InviteProgramLoadingObserver
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteProgramFragment : BaseFragment<ProgressScreenBinding, InviteProgramViewModel>(R.layout.fragment_invite_program, true) {

    override val viewModel: InviteProgramViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): ProgressScreenBinding = ProgressScreenBinding.bind(view)

    override fun bindViewModel(viewModel: InviteProgramViewModel) {
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed,
        // so observers never touch a binding that no longer exists.
        viewModel.viewState.observe(viewLifecycleOwner, InviteProgramDataObserver(this))
        viewModel.messageEvents.observe(viewLifecycleOwner, InviteProgramLoadingObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.button.onClick {
            viewModel.applyProgram()
        }

        binding.btnReject.onClick {
            // Only the positive button calls rejectProgram; both buttons dismiss the dialog, so
            // cancelling leaves the invitation untouched.
            MaterialAlertDialogBuilder(requireContext(), R.style.CBMMaterialAlertDialog).run {
                setTitle(R.string.label_reject_program)
                setMessage(R.string.description_program_will_delete)
                background = resources.getDrawable(R.drawable.background_dialog_white_card, requireActivity().theme)

                setPositiveButton(R.string.label_yes_sure) { dialog, _ ->
                    viewModel.rejectProgram()
                    dialog.dismiss()
                }

                setNegativeButton(R.string.label_not_sure) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()

                // Makes Unit the result of the run block, so the click lambda yields no value.
                Unit
            }
        }
    }

    override val label get() = "Propose program invitation"

    companion object {
        const val defaultValue = 0
    }
}
