/*
 * Holds a list of question-and-answer pairs, each a QuestionBean. With no setters or constructors,
 * the fields are filled only reflectively; any field left unfilled reads as null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class HelpInfo {

    private List<HelpInfo.QuestionBean> question;

    public List<HelpInfo.QuestionBean> getQuestion() {
        return question;
    }

    public static class QuestionBean {

        private String answer;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }
    }
}
