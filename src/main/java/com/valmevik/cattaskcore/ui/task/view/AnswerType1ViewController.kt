/*
 * Shows one selectable answer row. refreshUI fills in the letter, the answer id and its text and
 * stores the id. Tapping the row reports that id through onAnswerListener.onSelectAnswer.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valmevik.cattaskcore.R

class AnswerType1ViewController(taskContext: Context, var onAnswerListener: OnAnswerListener) :
    AnswerViewController(taskContext, onAnswerListener) {
    private val lLAnswerItem by lazy { findViewById<View>(R.id.lLAnswerItem) }
    private val tvAnswer by lazy { findViewById<TextView>(R.id.tvAnswer) }
    private val tvItemAnswerChoiceId by lazy { findViewById<TextView>(R.id.tvItemAnswerChoiceId) }
    private val tvItemAnswerChoice by lazy { findViewById<TextView>(R.id.tvItemAnswerChoice) }

    /**
     * Until refreshUI runs, a tap reports this initial value.
     */
    var checkAnswerId: String = ""

    init {
        if (taskContext is Activity) {
            setActivity(taskContext)
        }
        // The views are looked up lazily, so this layout must be attached, filling the parent in
        // both directions, before initListener first touches lLAnswerItem.
        val view = LayoutInflater.from(context).inflate(R.layout.ctc_item_question_answer, null)
        addView(view, ViewGroup.LayoutParams(-1, -1))
        initListener()
        initView()
    }

    private fun initListener() {
        lLAnswerItem.setOnClickListener {
            onAnswerListener.onSelectAnswer(checkAnswerId)
        }
    }

    fun refreshUI(index: Int, answerId: String, answerText: String) {
        // index is treated as a character code; for example, 65 shows "A".
        tvAnswer.text = index.toChar().toString()
        checkAnswerId = answerId
        tvItemAnswerChoiceId.text = answerId
        tvItemAnswerChoice.text = answerText
    }

    private fun initView() {

    }
}
