/*
 * Wraps the credit card API: adding, reading and deleting the saved card and upgrading membership
 * with a card id, all sent with the caller's jwt. Three calls use ResponseMapper.map, and the card
 * read uses envelope.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.CreditCardApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.AddCardRequest;
import sg.com.talbera.data.model.response.CreditCardResponse;
import sg.com.talbera.data.model.response.GenericResponse;

/**
 * The saved credit card and membership upgrade endpoints. The card info reply comes with its error
 * code (409: no card saved), which the use cases read.
 */
public final class CardRepository {
    private final CreditCardApi service;

    /**
     * The UserState is only handed to RetrofitProvider; no call in this class sends a region.
     */
    public CardRepository(UserState internalStorageManager, Context context) {
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(CreditCardApi.class);
    }

    public final Observable<GenericResponse> addCreditCard(String jwt, AddCardRequest request) {
        return ResponseMapper.map(service.addCreditCard(jwt, request));
    }

    public final Observable<GenericResponse> deleteCard(String jwt) {
        return ResponseMapper.map(service.deleteCreditCard(jwt));
    }

    public final Observable<CreditCardResponse> getCreditCard(String jwt) {
        // With envelope, a successful reply carrying a nonzero error code is still emitted as a
        // CreditCardResponse, so subscribers check its code before reading the card; non-2xx
        // statuses still fail as in map.
        return ResponseMapper.envelope(service.getCreditCardInfo(jwt));
    }

    public final Observable<GenericResponse> upgradeMembership(String jwt, String cardId) {
        // The card id is passed to the API unchanged; a refusal arrives as a MessageException
        // carrying the server's message.
        return ResponseMapper.map(service.upgradeMembership(jwt, cardId));
    }
}
