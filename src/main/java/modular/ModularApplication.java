package modular;

import android.app.Application;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An Application made of modules: the subclass names its modules in collectModules, which runs
 * at the start of onCreate; each module is then created, and told of configuration changes.
 */
public abstract class ModularApplication extends Application {

    private final List<ModuleComponent> modules = new ArrayList<>();

    protected abstract void collectModules(List<ModuleComponent> list);

    public List<ModuleComponent> getModules() {
        return Collections.unmodifiableList(modules);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        collectModules(modules);
        for (ModuleComponent module : modules) {
            module.onCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ModuleComponent module : modules) {
            module.onConfigurationChanged(newConfig);
        }
    }
}
