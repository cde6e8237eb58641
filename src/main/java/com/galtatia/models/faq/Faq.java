/*
 * Holds one question-and-answer entry with its list of UI elements and lets it travel through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle question, answer and the
 * element list in exactly the same order, because a Parcel carries no field names.
 */
package com.galtatia.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Faq implements Parcelable {
    String question;

    String answer;

    List<UiElement> ui_elements;

    /**
     * Rebuilds an entry written by writeToParcel. The list field gets a new ArrayList before
     * readTypedList fills it, so each unparcelled entry has its own list, and UiElement.CREATOR
     * builds every element in it.
     */
    protected Faq(Parcel in) {
        question = in.readString();
        answer = in.readString();
        in.readTypedList(ui_elements = new ArrayList<UiElement>(), UiElement.CREATOR);
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public List<UiElement> getUi_elements() {
        return ui_elements;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUi_elements(List<UiElement> ui_elements) {
        this.ui_elements = ui_elements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeTypedList(ui_elements);
    }

    @SuppressWarnings("unused")
    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };
}
