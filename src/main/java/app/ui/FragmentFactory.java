/*
 * Dagger factory held as one shared instance; get() and createFragment() build a new MainHandler
 * on every call and cache nothing.
 */
package app.ui;

public final class FragmentFactory implements dagger.internal.Factory<MainHandler> {
    private static final FragmentFactory instance = new FragmentFactory();

    public static FragmentFactory getInstance() {
        return instance;
    }

    public static MainHandler createFragment() {
        return new MainHandler();
    }

    @Override
    public MainHandler get() {
        return createFragment();
    }
}
