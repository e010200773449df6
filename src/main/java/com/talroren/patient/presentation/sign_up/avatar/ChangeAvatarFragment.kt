package com.talroren.patient.presentation.sign_up.avatar

import app.signup.state.Refreshable
import com.talroren.patient.presentation.sign_up.BasePageFragment

/**
 * The constructor is protected, so nothing outside this class or a subclass can construct it.
 */
class ChangeAvatarFragment protected constructor() : BasePageFragment(0, 0), Refreshable {

    companion object {

        const val requestCode = 0
    }

}
