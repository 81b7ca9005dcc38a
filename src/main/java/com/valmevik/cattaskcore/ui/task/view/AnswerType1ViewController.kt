package com.valmevik.cattaskcore.ui.task.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valmevik.cattaskcore.R
import kotlinx.android.synthetic.main.ctc_item_question_answer.view.*

class AnswerType1ViewController(taskContext: Context, var onAnswerListener: OnAnswerListener) :
    AnswerViewController(taskContext, onAnswerListener) {

    var checkAnswerId: String = ""

    init {
        if (taskContext is Activity) {
            setActivity(taskContext)
        }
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
        tvAnswer.text = index.toChar().toString()
        checkAnswerId = answerId
        tvItemAnswerChoiceId.text = answerId
        tvItemAnswerChoice.text = answerText
    }

    private fun initView() {

    }
}
