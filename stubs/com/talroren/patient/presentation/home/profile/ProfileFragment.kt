// Stand-in for the Profile tab (issue 12), so HomeHolderFragment can build its tab: an empty
// fragment with the one member the holder sets. Delete it when presentation/home/profile comes in.
package com.talroren.patient.presentation.home.profile

import androidx.fragment.app.Fragment
import app.device.state.ConnectionStateListener

class ProfileFragment : Fragment() {
    var connectionStateListener: ConnectionStateListener? = null
}
