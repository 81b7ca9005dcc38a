/*
 * Callback contract with a single no-argument method that asks implementers to refresh their UI.
 */
package com.valmevik.cattaskcore.ui.task.view

interface OnTaskLoadCompleteListener {
    fun onRefreshUI()
}
