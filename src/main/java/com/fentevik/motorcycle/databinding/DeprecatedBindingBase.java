/*
 * Deprecated abstract subtype of Observable.OnPropertyChangedCallback that adds no members of its
 * own.
 */
package com.fentevik.motorcycle.databinding;

import androidx.databinding.Observable;

@Deprecated
public abstract class DeprecatedBindingBase extends Observable.OnPropertyChangedCallback {
}
