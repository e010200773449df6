package app.chart.steps.adapter;

/**
 * Shared stateless callback that only logs step clicks.
 */
public final class StepClickCallback implements e.a.a.a_2.c_2 {
    public static final StepClickCallback INSTANCE = new StepClickCallback();

    @Override
    public final void b(Object obj) {
        k.a.a_2.a("click on step");
    }
}
