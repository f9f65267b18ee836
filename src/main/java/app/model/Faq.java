/*
 * Immutable question-and-answer pair of non-null strings with value equality, hashing and a
 * readable toString.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Faq {

    private final String question;
    private final String answer;

    public Faq(String question, String answer) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.question = question;
        this.answer = answer;
    }

    public final String getAnswer() {
        return answer;
    }

    public final String getQuestion() {
        return question;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Faq))
            return false;
        Faq faq = (Faq) o;
        // Two entries are equal only when both the question and the answer match exactly,
        // including case.
        if (!Intrinsics.areEqual(question, faq.question))
            return false;
        return (Intrinsics.areEqual(answer, faq.answer));
    }

    @Override
    public int hashCode() {
        // The result is question.hashCode() * 31 + answer.hashCode(), so swapping the question and
        // the answer generally gives a different hash.
        int result = question.hashCode();
        return result * 31 + answer.hashCode();
    }

    @Override
    public String toString() {
        return "Faq(question=" + question + ", answer=" + answer + ")";
    }

}
