package app.model;

import k.i0.d.r_2;

public final class Faq {

    private final String question;
    private final String answer;

    public Faq(String question, String answer) {
        r_2.e(question, "question");
        r_2.e(answer, "answer");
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
        if (!r_2.a(question, faq.question))
            return false;
        return (r_2.a(answer, faq.answer));
    }

    @Override
    public int hashCode() {
        // The question is hashed first and multiplied by 31, so swapping question and answer gives
        // a different hash.
        int result = question.hashCode();
        return result * 31 + answer.hashCode();
    }

    @Override
    public String toString() {
        return "Faq(question=" + question + ", answer=" + answer + ")";
    }

}
