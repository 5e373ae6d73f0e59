/*
 * Stateless provider sharing one static instance; every get call builds a new AlarmManager, with
 * no caching.
 */
package com.fentevik.motorcycle.data;

import javax.inject.Provider;

public final class AlarmManager_Factory implements Provider<AlarmManager> {

    private static final AlarmManager_Factory INSTANCE = new AlarmManager_Factory();

    public static AlarmManager_Factory getInstance() {
        return INSTANCE;
    }

    @Override
    public AlarmManager get() {
        return newInstance();
    }

    public static AlarmManager newInstance() {
        return new AlarmManager();
    }
}
