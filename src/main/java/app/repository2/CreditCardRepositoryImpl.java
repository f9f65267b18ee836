/*
 * Adapts a card data source to the OrderApi contract, one remote call per method, turning each
 * reply into a GenericResponse2 or CreditCardResponse2 that carries its error code and message.
 * Card details in getBadge go through CreditCardMapper. sortOrders first formats the form's expiry
 * and wraps it, with token, number and type, in an AddCardRequest for addCreditCard. Errors pass
 * through unchanged, since each onErrorResumeNext re-emits the same throwable.
 */
package app.repository2;

import io.reactivex.Observable;

import kotlin.text.StringsKt;

import app.mapper.CreditCardMapper;
import account.remote.CardRepository;
import app.forms.CreditCardForm;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import app.profile.api.OrderApi;

import sg.com.talbera.data.model.request.AddCardRequest;

public final class CreditCardRepositoryImpl implements OrderApi {
    private final CardRepository networkCreditCardDataSource;
    private final CreditCardMapper creditCardMapper;

    public CreditCardRepositoryImpl(CardRepository networkCreditCardDataSource, CreditCardMapper creditCardMapper) {
        this.networkCreditCardDataSource = networkCreditCardDataSource;
        this.creditCardMapper = creditCardMapper;
    }

    @Override
    public Observable<GenericResponse2> findOrder(String jwt) {
        return networkCreditCardDataSource.deleteCard(jwt)
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<GenericResponse2> updateOrder(String jwt, String cardId) {
        return networkCreditCardDataSource.upgradeMembership(jwt, cardId)
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<CreditCardResponse2> getBadge(String jwt) {
        return networkCreditCardDataSource.getCreditCard(jwt)
                .map(it -> new CreditCardResponse2(it.getErrorCode(), it.getMessage(), creditCardMapper.toCreditCard(it)))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<GenericResponse2> sortOrders(String jwt, CreditCardForm form) {
        // expiry sent as "MM/YY"-style text: two-digit month and two characters of the year
        String expiry = String.format("%02d/%2s",
                form.getExpiryMonth(), StringsKt.takeLast(String.valueOf(form.getExpiryYear()), 2));

        // defer postpones building the AddCardRequest and calling addCreditCard until
        // subscription, and repeats both for every subscriber. The expiry text above is still
        // computed once, when sortOrders runs.
        return Observable.defer(() -> networkCreditCardDataSource.addCreditCard(
                        jwt,
                        new AddCardRequest(form.getToken(), form.getCardNumber(), expiry, form.getCardType())))
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }
}
