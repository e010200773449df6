package ui.ble.flow.search.adapter;

/**
 * Shared listener whose callback ignores its argument.
 */
public final class NoOpListener implements e.a.a.a_2.c_2 {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void b(Object o) {
    }
}
