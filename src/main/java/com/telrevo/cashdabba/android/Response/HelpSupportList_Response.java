/*
 * Models one question-and-answer entry, read by Gson from the short keys "Q" and "A", and is
 * Serializable so it can be passed in a Bundle or Intent extra.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpSupportList_Response implements Serializable {

    @SerializedName("Q")
    private String question;

    @SerializedName("A")
    private String answer;

    /**
     * A primitive, so it is false when the JSON omits the key; setExpanded toggles it after
     * parsing.
     */
    @SerializedName("isExpanded")
    private boolean isExpanded;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
