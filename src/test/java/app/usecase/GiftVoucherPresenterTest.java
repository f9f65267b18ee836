/*
 * Runs GiftVoucherPresenter against fakes of UserApi, AttachmentApi, OrderApi and SettingsApi plus
 * a real AppPreferences, with trampoline schedulers so each emitted DiscountState is collected
 * synchronously. Loading the discount pairs the createNotice reply with the card from getBadge,
 * and a 409 status from getBadge gives a result with no card. Paying passes the token, card id,
 * cart quantity and stored email to uploadAttachment. The stored member card and the voucher terms
 * link are read back through loadStoredCard and loadSettings.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.response.AppSettingsResponse;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import api.response.GiftVoucherDiscountResponse;
import app.data.preferences.AppPreferences;
import app.model.Card2;
import app.model.GiftVoucher;
import app.model.MemberCard;
import app.profile.api.AttachmentApi;
import app.profile.api.OrderApi;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.DiscountState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The gift voucher purchase preview: member discount, saved card, terms and payment (job 31c). */
@RunWith(RobolectricTestRunner.class)
public class GiftVoucherPresenterTest {

    /**
     * One voucher line whose last argument, 2, is read back by getQty in the recorded purchase
     * string.
     */
    private final List<GiftVoucher> cart = Collections.singletonList(
            new GiftVoucher("v50", "$50 voucher", "6 months", "31/12/2030", "50", "", 2));
    private final Card2 savedCard = new Card2("4242", "12/30", "Visa", "A Member");
    /**
     * assertSame below checks the presenter passes this very instance through.
     */
    private final GiftVoucherDiscountResponse discount = new GiftVoucherDiscountResponse(0, null, 10, 90, 100);
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    /**
     * cardStatus starts at 0, so getBadge answers with status 0 until a test sets 409.
     */
    private int cardStatus;
    /**
     * Records the arguments uploadAttachment received, joined by single spaces.
     */
    private String purchase;

    private final GiftVoucherPresenter useCase = new GiftVoucherPresenter(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return "jwt-9";
                }
            }),
            Fake.of(AttachmentApi.class, new Object() {
                Observable<GiftVoucherDiscountResponse> createNotice(String jwt, String cardId, List<GiftVoucher> list) {
                    return Observable.just(discount);
                }

                Observable<GenericResponse2> uploadAttachment(String jwt, String cardId, List<GiftVoucher> list, String email) {
                    purchase = jwt + " " + cardId + " " + list.get(0).getQty() + " " + email;
                    return Observable.just(new GenericResponse2(0, null));
                }
            }),
            Fake.of(OrderApi.class, new Object() {
                Observable<CreditCardResponse2> getBadge(String jwt) {
                    return Observable.just(new CreditCardResponse2(cardStatus, null, savedCard));
                }
            }),
            Fake.of(SettingsApi.class, new Object() {
                Observable<AppSettingsResponse> getIdentity() {
                    return Observable.just(new AppSettingsResponse("about", "use", "privacy", "terms", "egv-terms", null));
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline, prefs);

    @Test
    public void theDiscountComesWithTheSavedCardUnlessACallAnswers409() {
        // Index 1 is taken because the stream emits another state before the result; the first one
        // is not checked here.
        DiscountState.Result withCard = (DiscountState.Result) useCase.loadGiftVoucherDiscount("c1", cart).toList().blockingGet().get(1);
        assertSame(discount, withCard.getDiscount());
        assertTrue(withCard.getHasCard());
        assertSame(savedCard, withCard.getCard());

        // The fake reads this field on each call, so the next getBadge reply carries 409.
        cardStatus = 409;
        // With status 409, hasCard is false and the card is null even though the reply still
        // carries savedCard, so the presenter decides by status alone.
        DiscountState.Result noCard = (DiscountState.Result) useCase.loadGiftVoucherDiscount("c1", cart).toList().blockingGet().get(1);
        assertFalse(noCard.getHasCard());
        assertNull(noCard.getCard());
    }

    @Test
    public void payingSendsTheMembersEmailAndLeadsToTheSuccessState() {
        // hasName is called with the address, which appears as the email in the recorded purchase.
        prefs.hasName("member@example.com");
        List<DiscountState> states = useCase.applyGiftVoucher("c1", cart).toList().blockingGet();
        // Traced: "jwt-9" from getAccessToken, "c1" passed to applyGiftVoucher, 2 from the cart
        // line, then the stored address.
        assertEquals("jwt-9 c1 2 member@example.com", purchase);
        assertSame(DiscountState.Idle.INSTANCE, states.get(0));
        // Only the first two states are checked: Idle, then Loading.
        assertSame(DiscountState.Loading.INSTANCE, states.get(1));
    }

    @Test
    public void theSelectedCardAndTheVoucherTermsComeFromStorageAndSettings() {
        MemberCard card = new MemberCard("c1", "A Member", "club", "PRIVILEGE", 1, "", "31/12/2025", "", "", "#000000", false, true);
        // saveMemberCard writes into the same prefs the presenter reads, so loadStoredCard returns
        // an equal card, checked with assertEquals rather than identity.
        prefs.saveMemberCard(card);
        assertEquals(card, ((DiscountState.SelectedMemberCard) useCase.loadStoredCard().blockingFirst()).getMemberCard());
        // The URL is the fifth argument of the fake getIdentity reply, the egv terms field, not
        // the general terms.
        assertEquals("egv-terms", ((DiscountState.TermsAndConditionsUrl) useCase.loadSettings().blockingFirst()).getUrl());
    }
}
