/*
 * Contract for a labelled numeric slice: getLabel names it and getValue gives its size.
 */
package com.fentevik.motorcycle.data.api.model;

@SuppressWarnings("unused")
public interface PieData {
    String getLabel();

    float getValue();
}
