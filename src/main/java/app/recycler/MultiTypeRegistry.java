/*
 * Maps each model's exact runtime class to a view type and each view type to its ItemType, so
 * getItemType finds the type from the model and the other lookups read layout id, binding variable
 * and extra data back from that ItemType. Classes are added through register, registerInfo or the
 * LayoutId annotation, each returning the registry for chaining.
 */
package app.recycler;

import android.util.SparseArray;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeRegistry<T> implements ItemTypeProvider<T> {
    private Map<Class<? extends T>, Integer> layoutIdByClass;
    private SparseArray<ItemType> infoByType;

    /**
     * RUNTIME retention is what lets getAnnotation in registerAnnotated see the value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface LayoutId {
        int value();
    }

    public MultiTypeRegistry(){
        layoutIdByClass = new HashMap<>(1);
        infoByType = new SparseArray<>(1);
    }

    @Override
    public int getItemType(List<T> models, int position) {
        // The lookup uses getClass(), so a subclass of a registered class is not found and raises
        // IllegalStateException.
        Integer layoutId = layoutIdByClass.get(models.get(position).getClass());
        if(layoutId == null) {
            throw new IllegalStateException("没有找到对应的type, item: " + models.get(position));
        }
        return layoutId;
    }

    @Override
    public SparseArray<Object> getExtraData(int viewType) {
        // An unregistered view type gives null from the SparseArray, so this and the two lookups
        // below throw NullPointerException.
        return infoByType.get(viewType).extraData;
    }

    @Override
    public int getVariableId(int viewType) {
        return infoByType.get(viewType).variableId;
    }

    @Override
    public int getLayoutId(int viewType) {
        return infoByType.get(viewType).layoutId;
    }

    public MultiTypeRegistry<T> registerAnnotated(Class<? extends T> c) {
        LayoutId layoutId = c.getAnnotation(LayoutId.class);
        if (layoutId == null) {
            throw new IllegalArgumentException(c + "需要在类上指定LayoutId");
        }
        register(c, layoutId.value());
        return this;
    }

    public MultiTypeRegistry<T> register(Class<? extends T> c, int layoutId) {
        return registerInfo(c, new ItemType(layoutId));
    }

    public MultiTypeRegistry<T> registerInfo(Class<? extends T> modelClass, ItemType info) {
        // A second class registered with the same viewType replaces the stored ItemType for both
        // classes.
        layoutIdByClass.put(modelClass, info.viewType);
        infoByType.put(info.viewType, info);
        return this;
    }
}
