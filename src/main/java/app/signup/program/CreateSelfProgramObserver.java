/*
 * Reacts to a pair of a load array and a stage type. A stable-pressure pair sets the view model's
 * stable load from the array's last element. An increment-pressure pair edits the first increment
 * stage in the current view state, sets the target pressure, then re-posts that state. Null pairs
 * and other stage types change nothing.
 */
package app.signup.program;

import androidx.lifecycle.Observer;

import com.talroren.networking.domain.model.StageType;
import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramViewModel;
import kotlin.collections.ArraysKt;

import app.signup.program.model.StageViewStruct;

import java.util.Iterator;

import kotlin.Pair;

public final class CreateSelfProgramObserver implements Observer<Object> {
    public final CreateSelfProgramViewModel viewModel;

    public CreateSelfProgramObserver(CreateSelfProgramViewModel createSelfProgramViewModel) {
        this.viewModel = createSelfProgramViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        CreateSelfProgramViewModel createSelfProgramViewModel = this.viewModel;
        Pair pair = (Pair) value;
        if (pair != null && pair.getSecond() == StageType.STABLE_PRESSURE) {
            // Kotlin's last throws on an empty array, so the array must hold at least one element.
            createSelfProgramViewModel.setStableLoad(ArraysKt.last((int[]) pair.getFirst()));
        }
        if (pair != null && pair.getSecond() == StageType.INCREMENT_PRESSURE) {
            // Example with {30, 60} and a first increment stage in the current week: stable load
            // 30, start 30, end 60 and target 60. If that stage is not in the current week, only
            // its end pressure (60) and the target change.
            int[] stageLoad = (int[]) pair.getFirst();
            CreateSelfProgramViewState state = createSelfProgramViewModel.viewState.getValue();
            if (state != null) {
                // first stage with increasing pressure
                Iterator<StageViewStruct> it = state.stages.iterator();
                StageViewStruct next;
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    if (next.stage.getType() == StageType.INCREMENT_PRESSURE) {
                        break;
                    }
                }
                StageViewStruct stageViewStruct = next;
                // With no increment stage nothing is edited, but the state is still re-posted
                // below.
                if (stageViewStruct != null) {
                    if (stageViewStruct.isCurrentWeek()) {
                        createSelfProgramViewModel.setStableLoad(ArraysKt.first(stageLoad));
                        stageViewStruct.stage.setStartPressure(ArraysKt.first(stageLoad));
                        stageViewStruct.stage.setEndPressure(ArraysKt.last(stageLoad));
                    } else {
                        stageViewStruct.stage.setEndPressure(ArraysKt.last(stageLoad));
                    }
                    createSelfProgramViewModel.setTargetPressure(ArraysKt.last(stageLoad));
                }
                // The same state object is set again after its stage was mutated in place, so its
                // observers are notified of the change.
                createSelfProgramViewModel.viewState.setValue(state);
            }
        }
    }
}
