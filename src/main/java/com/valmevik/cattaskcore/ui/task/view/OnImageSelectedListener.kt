/*
 * Callback contract for image selection, carrying one Boolean flag to the implementer.
 */
package com.valmevik.cattaskcore.ui.task.view

interface OnImageSelectedListener {
    fun onImageSelected(isJustUpload: Boolean)
}
