/*
 * Shows one review question with an answer field in a task's review-information list. The
 * constructor inflates the item layout and attaches a TextWatcher that copies every text change
 * into currentInputContent, which hasInputContent and isPhoneFormat check later. refreshUI binds a
 * CpaTaskReviewListItemBean: in view mode it shows the stored answer and disables editing, and
 * otherwise it sets the hint and keyboard by userInfoType. setCompleteUI locks the field once the
 * task is done.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.entity.CpaTaskReviewListItemBean
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.util.isPhoneFormat

class ScreenshotTaskReviewListItemLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes the
        // only child of this FrameLayout.
        val root = LayoutInflater.from(context)
                .inflate(R.layout.ctc_item_list_layout_review_information, this, false)
        addView(root)

        vReviewInformationQuestion = root.findViewById(R.id.vReviewInformationQuestion)
        vReviewInformationAnswer = root.findViewById(R.id.vReviewInformationAnswer)

        // setText calls in refreshUI also pass through this watcher, so a prefilled answer counts
        // as input without the user typing.
        vReviewInformationAnswer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { currentInputContent = s.toString() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, befor: Int, count: Int) {

            }
        })
    }

    var taskReviewDetailListItem: CpaTaskReviewListItemBean? = null
    /**
     * Non-null with no initializer, so this and the answer field must be assigned in the
     * constructor before any other method uses them.
     */
    private var vReviewInformationQuestion: TextView
    private var vReviewInformationAnswer: EditText
    var currentInputContent: String? = null
    var isCompletedTask = false

    fun refreshUI(
            taskReviewDetailListItem: CpaTaskReviewListItemBean,
            inViewMode: Boolean = false
    ) {
        this.taskReviewDetailListItem = taskReviewDetailListItem
        vReviewInformationQuestion.text = taskReviewDetailListItem.infoTitle
        if (inViewMode) {
            vReviewInformationAnswer.setText(taskReviewDetailListItem.userInputContent ?: "")
            vReviewInformationAnswer.isEnabled = false
        } else {
            when (taskReviewDetailListItem.userInfoType) {
                1 -> {
                    vReviewInformationAnswer.hint = "请输入手机号"
                    vReviewInformationAnswer.inputType = InputType.TYPE_CLASS_PHONE
                }

                // Type 2 prefills the session phone number when one is stored and otherwise only
                // shows the hint. Both phone types use the phone keyboard.
                2 -> {
                    val phoneNumber = AppSession.instance.getPhoneNumber()
                    if (TextUtils.isEmpty(phoneNumber)) {
                        vReviewInformationAnswer.hint = "请输入手机号"
                    } else {
                        vReviewInformationAnswer.setText(phoneNumber)
                    }
                    vReviewInformationAnswer.inputType = InputType.TYPE_CLASS_PHONE
                }

                else -> {
                    vReviewInformationAnswer.hint = "请输入"
                    vReviewInformationAnswer.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

        }
    }

    fun setCompleteUI() {
        isCompletedTask = true
        vReviewInformationAnswer.isEnabled = false
    }

    fun hasInputContent(): Boolean {
        // Returns false for both null (nothing typed yet) and an empty string.
        return !TextUtils.isEmpty(currentInputContent)
    }

    fun isPhoneFormat(): Boolean {
        // When nothing has been entered yet, this returns false without running the format check.
        return currentInputContent?.isPhoneFormat() ?: false
    }
}
