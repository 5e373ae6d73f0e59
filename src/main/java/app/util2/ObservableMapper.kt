/*
 * Derives a read-only ObservableField from a property of an inner observable that is held in a
 * property of an outer one. bindField wires two callbacks. InitialListener turns changes of the
 * inner property into notifyChange on the mapped field. SourceListener moves that listener to the
 * new inner object when the outer property changes. The mapped field stores nothing; get reads
 * through the outer receiver on each call.
 */
package app.util2

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import kotlin.jvm.internal.Ref

object ObservableMapper {

    /**
     * Exposes a field of a nested observable as an [ObservableField], re-subscribing
     * whenever the nested observable itself is replaced.
     */
    fun <OB: Observable, COB: Observable, R> OB.bindField(
                getObservable: OB.() -> COB,
                fieldId: Int,
                getField: COB.() -> R,
                mappedFieldId: Int
            ): ObservableField<R> {
        // The Ref is shared with SourceListener so it can swap the inner object that the listener
        // is attached to.
        val source = Ref.ObjectRef<COB?>().apply { element = getObservable() }
        val mapped = MappedObservable(getObservable, this, getField)
        val initialListener = InitialListener(mappedFieldId, mapped)
        source.element?.addOnPropertyChangedCallback(initialListener)
        addOnPropertyChangedCallback(SourceListener(fieldId, source, initialListener, getObservable, this, mappedFieldId))
        return mapped
    }

    private class MappedObservable<OB: Observable, COB: Observable, R>(
        private val getObservable: OB.() -> COB,
        private val source: OB,
        private val getField: COB.() -> R
    ): ObservableField<R>() {
        override fun get(): R? {
            return source.getObservable()?.getField()
        }
    }

    private class InitialListener(
            private val fieldId: Int,
            private val mapped: ObservableField<*>
        ): Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (propertyId != fieldId)
                return
            mapped.notifyChange()
        }
    }

    private class SourceListener<OB: Observable, COB: Observable>(
            private val fieldId: Int,
            private val source: Ref.ObjectRef<COB?>,
            private val initialListener: InitialListener,
            private val getObservable: OB.() -> COB,
            private val receiver: OB,
            private val mappedFieldId: Int
        ): Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if (propertyId != fieldId)
                return
            // Detach before swapping; otherwise the old inner object would keep notifying the
            // mapped field.
            source.element?.removeOnPropertyChangedCallback(initialListener)
            source.element = receiver.getObservable()
            source.element?.addOnPropertyChangedCallback(initialListener)
            // Replays the change with mappedFieldId so the mapped field notifies even though the
            // new inner object fired nothing.
            initialListener.onPropertyChanged(sender, mappedFieldId)
        }
    }

}
