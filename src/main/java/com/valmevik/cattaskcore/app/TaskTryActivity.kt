/*
 * Subclasses CTaskTryActivity with an empty body, giving this app package its own class with
 * identical behavior.
 */
package com.valmevik.cattaskcore.app

import com.valmevik.cattaskcore.ui.task.CTaskTryActivity

class TaskTryActivity : CTaskTryActivity()
