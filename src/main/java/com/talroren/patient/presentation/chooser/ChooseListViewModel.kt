/*
 * Loads and filters the selectable items shown by a chooser screen, for cities, streets,
 * departments, post boxes or countries, and publishes them through the inherited viewState. load
 * builds a new ChooseListViewState with title and hint resources and publishes it empty. It then
 * fetches the full list through fetchChoices and publishes the same object again with the items,
 * between Loading and Idle message events. findData later changes that existing state: it cancels
 * any pending search, then either runs a type-specific search or, for an empty query, reloads the
 * full list. findData changes nothing until load has set a state.
 */
package com.talroren.patient.presentation.chooser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.progress.ProgressState
import app.chooser.ChooseListViewState
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChooseListViewModel(val orderUseCase: OrderUseCase, val accountUseCase: AccountUseCase) : CoreViewModel<ChooseListViewState>() {

    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Holds the latest search coroutine so that a newer findData call can cancel it before its
     * results overwrite the list.
     */
    private var searchJob: Job? = null

    /**
     * Street, department and post box lists are scoped by the remoteId of globalFilter, with an
     * empty string passed when there is no filter; DEPARTMENT_CARGO differs from DEPARTMENT only
     * by the true flag.
     */
    private suspend fun fetchChoices(dataType: ChooseDataType, globalFilter: ItemSelection?) = when (dataType) {
        ChooseDataType.CITY -> orderUseCase.fetchCities()
        ChooseDataType.STREET -> orderUseCase.fetchStreets(globalFilter?.remoteId ?: "")
        ChooseDataType.DEPARTMENT -> orderUseCase.fetchDepartments(globalFilter?.remoteId ?: "", false)
        ChooseDataType.DEPARTMENT_CARGO -> orderUseCase.fetchDepartments(globalFilter?.remoteId ?: "", true)
        ChooseDataType.POST_BOX -> orderUseCase.fetchPostBoxes(globalFilter?.remoteId ?: "")
        ChooseDataType.COUNTRY -> accountUseCase.fetchCountriesSelections()
    }

    fun findData(dataType: ChooseDataType, query: String, globalFilter: ItemSelection?) {
        // Cancelling first means that after quick successive queries only the last one's results
        // are applied.
        searchJob?.cancel()
        if (query.isNotEmpty()) {
            searchJob = viewModelScope.launch {
                val preState = viewState.value
                if (preState != null) {
                    preState.otherItem.toggle = false
                    val searchGlobalFilter = globalFilter?.remoteId
                    // Only COUNTRY reaches the else branch: it fetches all countries and filters
                    // them locally by a case-insensitive title match, so the query "ger" keeps a
                    // title "Germany".
                    val items = when (dataType) {
                        ChooseDataType.CITY -> orderUseCase.searchCity(query)
                        ChooseDataType.STREET -> orderUseCase.searchStreet(searchGlobalFilter
                            ?: "", query)
                        ChooseDataType.DEPARTMENT -> orderUseCase.searchDepartment(searchGlobalFilter
                            ?: "", query, false)
                        ChooseDataType.DEPARTMENT_CARGO -> orderUseCase.searchDepartment(searchGlobalFilter
                            ?: "", query, true)
                        ChooseDataType.POST_BOX -> orderUseCase.searchPostBox(searchGlobalFilter
                            ?: "", query)
                        else -> fetchChoices(dataType, globalFilter).filter { it.title.contains(query, true) }
                    }
                    // The current state object is changed in place, then assigned back to
                    // viewState.value to publish it again.
                    preState.items = items
                    viewState.value = preState
                }
            }
        } else {
            // Without a query the full list is loaded again
            searchJob = viewModelScope.launch {
                val preState = viewState.value
                if (preState != null) {
                    preState.otherItem.toggle = false
                    val items = fetchChoices(dataType, globalFilter)
                    preState.items = items
                    viewState.value = preState
                }
            }
        }
    }

    fun load(dataType: ChooseDataType, hasInputField: Boolean, hasSearchField: Boolean, globalFilter: ItemSelection?) {
        viewModelScope.launch {

            messageEvents.value = ProgressState.Loading

            val title = when (dataType) {
                ChooseDataType.CITY -> R.string.label_city
                ChooseDataType.STREET -> R.string.label_street
                // Both department variants share one title label.
                ChooseDataType.DEPARTMENT, ChooseDataType.DEPARTMENT_CARGO -> R.string.label_department
                ChooseDataType.POST_BOX -> R.string.label_post_box_number
                ChooseDataType.COUNTRY -> R.string.label_choose_country
            }

            val nameHint = when (dataType) {
                ChooseDataType.CITY -> R.string.enter_city_placeholder
                ChooseDataType.STREET, ChooseDataType.DEPARTMENT, ChooseDataType.DEPARTMENT_CARGO, ChooseDataType.POST_BOX -> R.string.enter_name_placeholder
                ChooseDataType.COUNTRY -> R.string.search_placeholder
            }

            // The state is published with an empty list first so the screen can show its title and
            // hint before the fetch finishes.
            val state = ChooseListViewState(title, nameHint, hasInputField, dataType, listOf(), hasSearchField = hasSearchField)
            viewState.value = state

            val items = fetchChoices(dataType, globalFilter)

            state.items = items

            viewState.value = state

            // Idle is set only after fetchChoices has returned.
            messageEvents.value = ProgressState.Idle
        }
    }

}
