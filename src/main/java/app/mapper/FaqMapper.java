/*
 * Turns the FAQ response into a list of question and answer pairs, in response order. A null data
 * list gives an empty list.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.format.DateFormatter;
import app.model.Faq;

import sg.com.talbera.data.model.response.FaqDataResponse;
import sg.com.talbera.data.model.response.FaqResponse;

public final class FaqMapper {

    public FaqMapper(DateFormatter dateUtils) {
    }

    public final List<Faq> toFaqList(FaqResponse response) {
        ArrayList<Faq> list = new ArrayList<>();
        Iterable<FaqDataResponse> data = response.getData();
        if (data != null) {
            for (FaqDataResponse faq : data) {
                // Question and answer are passed as they come, so either may be null if the
                // response holds null.
                list.add(new Faq(faq.getQuestion(), faq.getAnswer()));
            }
        }
        return list;
    }
}
