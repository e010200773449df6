// Stand-in for the My card tab (issue 11), so HomeHolderFragment can build its tab: an empty
// fragment with the one member the holder sets. Delete it when presentation/home/card comes in.
package com.talroren.patient.presentation.home.card

import androidx.fragment.app.Fragment
import app.device.state.ConnectionStateListener

class PatientCardFragment : Fragment() {
    var onVisibilityListener: ConnectionStateListener? = null
}
