package app.repository2;

import i.b.e_2;

import k.p0.k_2;

import app.mapper.CreditCardMapper;
import account.remote.CardRepository;
import app.forms.CreditCardForm;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import app.profile.api.OrderApi;

import sg.com.talbera.data.model.request.AddCardRequest;

/**
 * Each OrderApi method here calls a card endpoint on networkCreditCardDataSource and wraps
 * errorCode and message in a response object.
 */
public final class CreditCardRepositoryImpl implements OrderApi {
    private final CardRepository networkCreditCardDataSource;
    private final CreditCardMapper creditCardMapper;

    public CreditCardRepositoryImpl(CardRepository networkCreditCardDataSource, CreditCardMapper creditCardMapper) {
        this.networkCreditCardDataSource = networkCreditCardDataSource;
        this.creditCardMapper = creditCardMapper;
    }

    /**
     * Sends deleteCard with the token alone; no card id is passed.
     */
    @Override
    public e_2<GenericResponse2> findOrder(String jwt) {
        return networkCreditCardDataSource.deleteCard(jwt)
                .v(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .A(error -> e_2.l(error));
    }

    /**
     * cardId goes to upgradeMembership along with the token.
     */
    @Override
    public e_2<GenericResponse2> updateOrder(String jwt, String cardId) {
        return networkCreditCardDataSource.upgradeMembership(jwt, cardId)
                .v(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .A(error -> e_2.l(error));
    }

    @Override
    public e_2<CreditCardResponse2> getBadge(String jwt) {
        return networkCreditCardDataSource.getCreditCard(jwt)
                .v(it -> new CreditCardResponse2(it.getErrorCode(), it.getMessage(), creditCardMapper.toCreditCard(it)))
                .A(error -> e_2.l(error));
    }

    /**
     * %02d needs an integral month, so 3 becomes "03". %2s pads a one-character year on the left
     * with a space and never cuts a longer one.
     */
    @Override
    public e_2<GenericResponse2> sortOrders(String jwt, CreditCardForm form) {
        // expiry sent as "MM/YY"-style text: two-digit month and two characters of the year
        String expiry = String.format("%02d/%2s",
                form.getExpMonth(), k_2.y0(String.valueOf(form.getExpYear()), 2));

        // Unlike the other methods, this data-source call sits inside a lambda passed to e_2.j.
        // The expiry string above is still built when sortOrders runs.
        return e_2.j(() -> networkCreditCardDataSource.addCreditCard(
                        jwt,
                        new AddCardRequest(form.getToken(), form.getCardNumber(), expiry, form.getCardType())))
                .v(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .A(error -> e_2.l(error));
    }
}
