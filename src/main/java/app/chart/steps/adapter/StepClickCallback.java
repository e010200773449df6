/*
 * Click listener for chart step cells that only writes a debug log entry on every click.
 */
package app.chart.steps.adapter;

public final class StepClickCallback implements io.techery.celladapter.Cell.Listener<Object> {
    public static final StepClickCallback INSTANCE = new StepClickCallback();

    @Override
    public final void onCellClicked(Object obj) {
        timber.log.Timber.d("click on step");
    }
}
