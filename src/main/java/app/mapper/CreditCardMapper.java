/*
 * Builds a Card2 model from a credit card response. Number, name, expiry and type each fall back
 * to "" when the data object or that field is null.
 */
package app.mapper;

import app.format.DateFormatter;
import app.model.Card2;

import sg.com.talbera.data.model.response.CreditCardDataResponse;
import sg.com.talbera.data.model.response.CreditCardResponse;

public final class CreditCardMapper {

    public CreditCardMapper(DateFormatter dateUtils) {
    }

    public final Card2 toCreditCard(CreditCardResponse response) {
        CreditCardDataResponse data = response.getData();
        String type = "";
        String number;
        // The assignment inside the condition only runs when data is non-null, so a null data
        // object or null number both leave number as "".
        if (data == null || (number = data.getNumber()) == null) {
            number = "";
        }

        data = response.getData();
        String name;
        if (data == null || (name = data.getName()) == null) {
            name = "";
        }

        data = response.getData();
        String expiry;
        if (data == null || (expiry = data.getExpiry()) == null) {
            expiry = "";
        }

        data = response.getData();
        if (data != null) {
            String value = data.getType();
            if (value != null) {
                type = value;
            }
        }

        // Card2 takes expiry before type and name last, which is not the order the fields are read
        // in above.
        return new Card2(number, expiry, type, name);
    }
}
