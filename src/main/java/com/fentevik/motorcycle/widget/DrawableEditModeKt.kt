/*
 * Lets any drawable read the edit-mode flag recorded by the most recently constructed
 * DrawableView; it stays false until one is built.
 */
package com.fentevik.motorcycle.widget

import android.graphics.drawable.Drawable

inline val Drawable.isEditMode: Boolean
	get() = DrawableView.run { editMode }
