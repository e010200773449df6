/*
 * Forwards each invocation to the fragment's view model so it deletes the account.
 */
package com.talroren.patient.presentation.sign_up.delivery

class DeleteAccountAction(private val fragment: DeliveryFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.deleteAccount()
    }
}
