package app.screen;

/**
 * Attribute ids of a styleable, in resource order.
 */
public final class ThemeAttributes {

    /**
     * The order must match the styleable index constants that read from this array; reordering
     * breaks attribute lookup.
     */
    public static final int[] attributes = {2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969316};
}
