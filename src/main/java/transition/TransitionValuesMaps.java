package transition;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables from views to their captured values, and from ids, item ids and names to views.
 */
class TransitionValuesMaps {

    final androidx.collection.a_2<View, TransitionValues> viewValues = new androidx.collection.a_2<>();
    final SparseArray<View> idValues = new SparseArray<>();
    final androidx.collection.d_2<View> itemIdValues = new androidx.collection.d_2<>();
    final androidx.collection.a_2<String, View> nameValues = new androidx.collection.a_2<>();

    TransitionValuesMaps() {
    }
}
