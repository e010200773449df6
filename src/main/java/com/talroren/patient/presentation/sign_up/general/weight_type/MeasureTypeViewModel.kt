/*
 * Empty view model that gives the measure sheet its default state type.
 */
package com.talroren.patient.presentation.sign_up.general.weight_type

import acquaintance.item.AcquaintanceDefaultState
import com.raldavo.core.CoreViewModel

internal class MeasureTypeViewModel : CoreViewModel<AcquaintanceDefaultState>()
