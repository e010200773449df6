/*
 * Ties the patient card's controls to the progress state. While loading, the swipe spinner runs
 * and the create, edit-load and week arrow buttons are disabled. Once loading ends, each week
 * arrow is enabled only where the view model reports another week in that direction.
 */
package app.home.card.listeners;

import androidx.lifecycle.Observer;

import com.raldavo.core.CoreExtensionsKt;

import com.talroren.patient.presentation.home.card.PatientCardFragment;
import com.talroren.patient.presentation.home.card.PatientCardViewModel;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.core.CoreFragment;

import app.ui.binding.HomeDashboardBinding;

import app.base.progress.ProgressState;

import java.util.Objects;

public final class PatientCardLoadingObserver implements Observer<Object> {
    public final PatientCardFragment fragment;
    public final PatientCardViewModel viewModel;

    @Override
    public final void onChanged(Object value) {
        ProgressState state = (ProgressState) value;
        // Objects.equals treats a null state as not loading instead of throwing.
        boolean isRefresh = Objects.equals(state, ProgressState.Loading.INSTANCE);
        ((HomeDashboardBinding) fragment.getBinding()).swipeRefresh.setRefreshing(isRefresh);
        PDMaterialButton btnCreateNewProgram = ((HomeDashboardBinding) fragment.getBinding()).btnCreateNewProgram;
        boolean isEnabled = !isRefresh;
        // Buttons are only usable while no refresh is running
        CoreExtensionsKt.setEnabledWithAlpha(btnCreateNewProgram, isEnabled);
        ((HomeDashboardBinding) fragment.getBinding()).btnEditPatientLoad.setEnabled(isEnabled);
        PDSquareImageView ivWeekNext = ((HomeDashboardBinding) fragment.getBinding()).ivWeekNext;
        CoreExtensionsKt.setEnabledWithAlpha(ivWeekNext, !isRefresh && viewModel.hasNextWeek());
        PDSquareImageView ivWeekPrevious = ((HomeDashboardBinding) fragment.getBinding()).ivWeekPrevious;
        // Example: when not refreshing, week index 0 leaves the previous arrow disabled and index
        // 2 enables it; the next arrow depends on hasNextWeek alone.
        CoreExtensionsKt.setEnabledWithAlpha(ivWeekPrevious, !isRefresh && viewModel.getCurrentWeekIndex() > 0);
    }

    public PatientCardLoadingObserver(PatientCardFragment fragment, PatientCardViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
