/*
 * Callback from answer rows, for picking an answer id and for submitting an answer.
 */
package com.valmevik.cattaskcore.ui.task.view

/**
 * 答题选项的选择与提交
 */
interface OnAnswerListener {
    fun onSelectAnswer(answerId: String)

    fun onSubmitAnswer(answer: String)
}
