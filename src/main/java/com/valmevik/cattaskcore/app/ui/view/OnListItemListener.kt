/*
 * Callback that passes a list item and its position to the code that owns the list.
 */
package com.valmevik.cattaskcore.app.ui.view

interface OnListItemListener<T> {
    fun onItem(position: Int, item: T)
}
