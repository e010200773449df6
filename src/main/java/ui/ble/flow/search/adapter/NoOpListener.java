/*
 * A shared cell listener whose click callback ignores the clicked item; use INSTANCE instead of
 * creating new ones.
 */
package ui.ble.flow.search.adapter;

public final class NoOpListener implements io.techery.celladapter.Cell.Listener<Object> {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onCellClicked(Object o) {
    }
}
