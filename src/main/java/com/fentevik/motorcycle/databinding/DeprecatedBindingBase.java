package com.fentevik.motorcycle.databinding;

/**
 * Abstract and empty: it adds only the deprecation mark to its superclass.
 */
@Deprecated
public abstract class DeprecatedBindingBase extends androidx.databinding.j_2.a_2 {
}
