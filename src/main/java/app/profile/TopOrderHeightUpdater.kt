/*
 * Runnable that sets the profile's top view height from the positions of two other views.
 */
package app.profile

import app.screen.statusBarHeight
import com.talroren.patient.presentation.home.profile.ProfileFragment

class TopOrderHeightUpdater(private val profileFragment: ProfileFragment) : Runnable {

    override fun run() {
        binding.viewTopOrder.layoutParams = binding.viewTopOrder.layoutParams.apply {
            // E.g. image y 400, frame y 100 and status bar 60 give height 240; y values are
            // meaningful only after layout.
            height = binding.rightImageView.y.toInt() - binding.frameLayout.y.toInt() - profileFragment.requireActivity().statusBarHeight
        }
    }

    private val binding get() = profileFragment.binding
}
