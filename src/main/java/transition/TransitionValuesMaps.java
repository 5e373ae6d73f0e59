/*
 * Holds four lookup tables for transitions: captured TransitionValues keyed by View, and Views
 * keyed by int id, long item id and String name.
 */
package transition;

import android.util.SparseArray;
import android.view.View;

class TransitionValuesMaps {

    final androidx.collection.ArrayMap<View, TransitionValues> viewValues = new androidx.collection.ArrayMap<>();
    final SparseArray<View> idValues = new SparseArray<>();
    final androidx.collection.LongSparseArray<View> itemIdValues = new androidx.collection.LongSparseArray<>();
    final androidx.collection.ArrayMap<String, View> nameValues = new androidx.collection.ArrayMap<>();

    TransitionValuesMaps() {
    }
}
