package cn.selrora.tracker;

/**
 * Ids of the data binding variables and bindable properties. The bindings name only these two;
 * the others appear in them as numeric literals (66 activity/fragment, 68 viewModel and so on).
 */
public class BR {
    /** Every property of an observable changed at once. */
    public static final int _all = 0;

    public static final int item = 28;
}
