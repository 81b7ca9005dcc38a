/*
 * Declares a single callback, onResult, which receives a task status as an Int.
 */
package com.valmevik.cattaskcore.h5game

    interface OnChangeXWTaskStatusListener {
        fun onResult(state: Int);
    }
