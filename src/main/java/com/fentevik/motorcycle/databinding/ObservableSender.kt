/*
 * Implements Observable by delegating callbacks to a lazily created PropertyChangeRegistry.
 * Notifications name a separately set sender as their source instead of this object.
 */
package com.fentevik.motorcycle.databinding

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

class ObservableSender(private var sender: Observable? = null) : Observable {
    /**
     * Created on the first add, remove or notify.
     */
    private val registry by lazy { PropertyChangeRegistry() }
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.add(callback)
    }

    fun notifyChange(propertyId: Int) {
        // Without a sender this throws IllegalArgumentException, whose message asks for the sender
        // to be set first.
        registry.notifyCallbacks(sender ?: throw IllegalArgumentException("请先设置sender"), propertyId, null)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.remove(callback)
    }

    fun setSender(sender: Observable?) {
        this.sender = sender
    }
}
