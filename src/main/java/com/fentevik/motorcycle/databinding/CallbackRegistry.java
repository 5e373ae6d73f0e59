/*
 * Forwards changes from Observable values, ObservableLists and ObservableMaps to property-change
 * notifications on one owning BaseObservable, so a property computed from several sources is
 * refreshed when any of them changes. Each add call maps a property id to one or more sources.
 * addId creates and registers one holder per source object, and each holder keeps the set of ids
 * to fire. When a source reports a change, its holder calls owner.notifyPropertyChanged for each
 * of its ids.
 */
package com.fentevik.motorcycle.databinding;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableMap;

import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CallbackRegistry {

    /**
     * The observable whose notifyPropertyChanged receives every forwarded id.
     */
    private BaseObservable owner;
    /**
     * Keyed by identity, not equals, so two distinct lists with equal contents get separate
     * holders. A list whose contents change keeps its holder even though its hashCode would
     * change.
     */
    private Map<Object, ObserverHolder> holders = new IdentityHashMap<>();

    public CallbackRegistry(BaseObservable owner) {
        this.owner = owner;
    }

    /**
     * Keeps one holder per observable, found by identity, so each observable gets
     * its callback registered once however many ids point at it. Ids go into a LinkedHashSet: a
     * repeated id is dropped and notifications follow the order ids were first added.
     */
    private void addId(int id, Object observables, ObserverFactory factory) {
        ObserverHolder holder = holders.get(observables);
        if (holder == null) {
            holder = factory.create(owner, observables);
            holder.register();
            holders.put(observables, holder);
        }
        holder.getIds().add(id);
    }

    /**
     * Returns a field holding the same list object, and calls the field's notifyChange from the
     * list's onChanged callback, so a binding that only watches fields still sees list edits. The
     * callback stays on the list and keeps the field reachable from it.
     */
    public static <T> ObservableField<List<T>> wrapObservableList(ObservableList<T> list) {
        ObservableField<List<T>> observableField = new ObservableField<>(list);
        list.addOnListChangedCallback(new ObservableListCallbackBase<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                observableField.notifyChange();
            }
        });
        return observableField;
    }

    /**
     * Example: addField(3, f).addField(4, f) registers one callback on f, and a later change in f
     * notifies 3 and then 4.
     */
    public CallbackRegistry addField(int id, Observable observable) {
        addId(id, observable, fieldFactory);
        return this;
    }

    /**
     * Each source is checked and registered before the next is examined. If a later non-null
     * source is not an Observable, ObservableList or ObservableMap, the IllegalArgumentException
     * leaves the earlier ones already registered under id.
     */
    public CallbackRegistry addObservables(int id, Object... observables) {
        for (Object observable : observables) {
            ObserverFactory factory;
            if (observable instanceof Observable)
                factory = fieldFactory;
            else if (observable instanceof ObservableList)
                factory = listFactory;
            else if (observable instanceof ObservableMap)
                factory = mapFactory;
            else
                throw new IllegalArgumentException(observable.toString() + "必须是ObservableXxx.");
            addId(id, observable, factory);
        }
        return this;
    }

    private static ObserverFactory fieldFactory = CallbackRegistry::createFieldHolder;

    private static ObserverFactory listFactory = CallbackRegistry::createListHolder;

    private static ObserverFactory mapFactory = CallbackRegistry::createMapHolder;

    private static ObserverHolder createFieldHolder(BaseObservable owner, Object observables) {
        return new FieldObserverHolder(owner, (Observable) observables);
    }

    /**
     * Wraps an ObservableList in MapObserverHolder, the holder class that listens with
     * OnListChangedCallback.
     */
    private static ObserverHolder createListHolder(BaseObservable owner, Object observables) {
        return new MapObserverHolder(owner, (ObservableList) observables);
    }

    /**
     * Wraps an ObservableMap in ListObserverHolder, the holder class that listens with
     * OnMapChangedCallback.
     */
    private static ObserverHolder createMapHolder(BaseObservable owner, Object observables) {
        return new ListObserverHolder(owner, (ObservableMap) observables);
    }

    private interface ObserverFactory {
        ObserverHolder create(BaseObservable owner, Object observables);
    }

    private static class FieldObserverHolder extends ObserverHolder<Observable, Observable.OnPropertyChangedCallback> {

        public FieldObserverHolder(BaseObservable owner, Observable target) {
            super(owner, target);
        }

        @Override
        public void register() {
            target.addOnPropertyChangedCallback(callback);
        }

        @Override
        protected Observable.OnPropertyChangedCallback createCallback() {
            return new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChanged();
                }
            };
        }
    }

    private static class MapObserverHolder extends ObserverHolder<ObservableList, ObservableList.OnListChangedCallback> {

        public MapObserverHolder(BaseObservable owner, ObservableList target) {
            super(owner, target);
        }

        @Override
        public void register() {
            target.addOnListChangedCallback(callback);
        }

        @Override
        protected ObservableList.OnListChangedCallback createCallback() {
            return new ObservableListCallbackBase() {
                @Override
                public void onChanged(ObservableList sender) {
                    notifyChanged();
                }
            };
        }
    }

    private static class ListObserverHolder extends ObserverHolder<ObservableMap, ObservableMap.OnMapChangedCallback> {

        public ListObserverHolder(BaseObservable owner, ObservableMap target) {
            super(owner, target);
        }

        @Override
        public void register() {
            target.addOnMapChangedCallback(callback);
        }

        @Override
        protected ObservableMap.OnMapChangedCallback createCallback() {
            return new ObservableMap.OnMapChangedCallback() {
                @Override
                public void onMapChanged(ObservableMap sender, Object key) {
                    notifyChanged();
                }
            };
        }
    }

    /**
     * Holds one source, the callback built for it and the ids to notify. createCallback runs
     * inside this constructor before subclass fields are set, so implementations may reach only
     * inherited members such as notifyChanged.
     */
    private static abstract class ObserverHolder<OB, CALLBACK> implements Registrable {
        private BaseObservable owner;
        protected OB target;
        protected CALLBACK callback;
        private Set<Integer> ids;

        public ObserverHolder(BaseObservable owner, OB target) {
            this.owner = owner;
            this.target = target;
            callback = createCallback();
            // Empty until addId adds the first id, right after register.
            ids = new LinkedHashSet<>();
        }

        public Set<Integer> getIds() {
            return ids;
        }

        protected abstract CALLBACK createCallback();

        protected void notifyChanged() {
            for (Integer id : ids) {
                owner.notifyPropertyChanged(id);
            }
        }
    }

    /**
     * register attaches the holder's callback to its source; addId calls it once for each new
     * holder.
     */
    interface Registrable {
        void register();
    }
}
