/*
 * MediatorLiveData whose value reads as a fixed default while nothing, or null, is stored.
 */
package app.util2

import androidx.lifecycle.MediatorLiveData

class DefaultValueLiveData<T : Any>(private val defaultValue:T) : MediatorLiveData<T>()
{
	override fun getValue(): T = super.getValue() ?: defaultValue
	override fun setValue(value: T)
	{
		super.setValue(value)
	}
}
