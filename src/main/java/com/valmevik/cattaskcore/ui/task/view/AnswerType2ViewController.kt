/*
 * Shows a free-text answer box with an optional example image. Typing toggles the submit view so
 * it is enabled only while the box holds text. Tapping submit passes the trimmed input to
 * onAnswerListener.onSubmitAnswer. refreshUI shows the example area when an image URL is given and
 * hides it otherwise.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.util.DensityUtils

class AnswerType2ViewController(taskContext: Context, var onAnswerListener: OnAnswerListener) :
    AnswerViewController(taskContext, onAnswerListener) {
    private val vInputAnswer by lazy { findViewById<EditText>(R.id.vInputAnswer) }
    private val vSubmitAnswer by lazy { findViewById<View>(R.id.vSubmitAnswer) }
    private val vExampleContainer by lazy { findViewById<View>(R.id.vExampleContainer) }
    private val vExampleImage by lazy { findViewById<ImageView>(R.id.vExampleImage) }

    init {
        if (taskContext is Activity) {
            setActivity(taskContext)
        }
        // The layout is inflated and added before initListener and initView, because the lazy
        // lookups above only find their views once it is attached.
        val view = LayoutInflater.from(context).inflate(R.layout.ctc_item_question_answer_type_2, null)
        addView(view, ViewGroup.LayoutParams(-1, -1))
        initListener()
        initView()
    }

    private fun initListener() {
        vInputAnswer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This check uses the untrimmed text, so input of only spaces enables the button,
                // while the value sent on click is trimmed to nothing.
                vSubmitAnswer.isEnabled = !TextUtils.isEmpty(vInputAnswer.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun initView() {
        vSubmitAnswer.setOnClickListener {
            // The text is trimmed here, so leading and trailing whitespace never reaches the
            // listener.
            onAnswerListener.onSubmitAnswer(vInputAnswer.text.toString().trim())
        }
    }

    fun refreshUI(imgUrl: String?) {
        if (TextUtils.isEmpty(imgUrl)) {
            vExampleContainer.visibility = View.GONE
        } else {
            vExampleContainer.visibility = View.VISIBLE
            // orEmpty only satisfies the nullable type, since null and empty URLs already took the
            // GONE branch; 8dp is converted to pixels before it is passed on.
            GlideHelper.loadImage(vExampleImage, imgUrl.orEmpty(), DensityUtils.dp2px(8f))
        }
    }
}
