/*
 * Walks a FormBody's fields in order as decoded name-value pairs, so form bodies can be used as
 * sequences.
 */
package com.fentevik.motorcycle.data.api

import okhttp3.FormBody

internal class FormBodyIterator(private val formBody: FormBody) : Iterator<Pair<String, String>> {
  private var i = 0

  override fun hasNext() = i < formBody.size()

  override fun next(): Pair<String, String> {
    return (formBody.name(i) to formBody.value(i)).also { i++ }
  }
}
