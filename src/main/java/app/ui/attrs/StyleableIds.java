/*
 * Holds fixed groups of int attribute ids, one array per group, whose elements are read together.
 * The arrays are static and final, but their elements can still be written, and a write would
 * change the values every reader sees.
 */
package app.ui.attrs;

public final class StyleableIds {
    public static final int[] attrGroupA = {2130969549};
    public static final int[] attrGroupB = {2130969550};
    public static final int[] attrGroupC = {2130968983, 2130968984, 2130968985};
    public static final int[] attrGroupD = {2130968986, 2130968987};
    public static final int[] attrGroupE = {2130969458, 2130969459, 2130969468};
    public static final int[] attrGroupF = {2130969154, 2130969155, 2130969156};
    public static final int[] attrGroupG = {2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333};
    public static final int[] attrGroupH = {2130969327, 2130969334};
    public static final int[] attrGroupI = {2130969365, 2130969366};
}
