// Stand-in for the program-finished screen (issue 11), so the Home tab can open its destination:
// an empty fragment. Delete it when presentation/program_finish comes in.
package com.talroren.patient.presentation.program_finish

import androidx.fragment.app.Fragment

class ProgramFinishFragment : Fragment()
