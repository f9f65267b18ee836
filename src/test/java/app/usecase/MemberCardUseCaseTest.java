/*
 * Tests MemberCardUseCase's points conversion and card info lookup against fakes that append each
 * call to a shared StringBuilder, so the order and tokens of the API calls can be asserted as one
 * string. updateUserAndFetch sends a ConvertForm through updateTeamPreferences and then calls
 * findTier with the same token, emitting Processing, a Notice with the server message and
 * Cancelled. fetchMemberCard calls getMetric with the card id and wraps the CardInfo in a
 * different state depending on the card tier.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import api.response.CardInfoResponse2;
import api.response.GenericResponse2;
import app.forms.ConvertForm;
import app.model.CardInfo;
import app.model.MemberCard;
import app.model.User;
import app.profile.api.TagApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.PaymentState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Exchanging points for e-Rebates and the card info behind it (job 29). */
public class MemberCardUseCaseTest {

    /**
     * One shared instance, so identity checks show the fetched CardInfo reaches the state without
     * being rebuilt.
     */
    private final CardInfo cardInfo = new CardInfo(1250f, "31/12/2025", Collections.emptyList());
    /**
     * Log of API calls in order; each test gets a new instance, so it starts empty.
     */
    private final StringBuilder calls = new StringBuilder();
    private ConvertForm converted;
    /**
     * The message the conversion fake returns; the second half of the conversion test sets it to
     * null.
     */
    private String serverMessage = "250 points exchanged";

    private final MemberCardUseCase useCase = new MemberCardUseCase(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return "jwt-5";
                }
            }),
            Fake.of(TagApi.class, new Object() {
                Observable<CardInfoResponse2> getMetric(String jwt, String id) {
                    calls.append("card ").append(id).append(' ');
                    return Observable.just(new CardInfoResponse2(0, null, cardInfo));
                }
            }),
            Fake.of(TeamApi.class, new Object() {
                Observable<GenericResponse2> updateTeamPreferences(String jwt, ConvertForm form) {
                    calls.append("convert ").append(jwt).append(' ');
                    converted = form;
                    return Observable.just(new GenericResponse2(0, serverMessage));
                }

                Observable<User> findTier(String jwt) {
                    calls.append("profile ").append(jwt);
                    return Observable.just(new User("8001", "a@b.sg", "A", "91234567", "01/01/1990", "F", 1, "", "", "", "",
                            false, false, false, false, "", "", ""));
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline, null);

    /**
     * The card is the same each time apart from the tier, so any difference in state comes from
     * the tier string.
     */
    private static MemberCard card(String tier) {
        return new MemberCard("c1", "A", "club", tier, 1, "", "31/12/2025", "", "", "#000000", false, true);
    }

    @Test
    public void theConversionFormIsSentAndTheProfileFetchedAgain() {
        ConvertForm form = new ConvertForm("c1", 250, 5);
        List<PaymentState> states = useCase.updateUserAndFetch(form).toList().blockingGet();

        assertSame(form, converted);
        // Conversion comes first and the profile fetch after it, both with the access token from
        // the user API.
        assertEquals("convert jwt-5 profile jwt-5", calls.toString());
        assertSame(PaymentState.Processing.INSTANCE, states.get(0));
        assertEquals("250 points exchanged", ((PaymentState.Notice) states.get(1)).getMessage());
        assertTrue(states.get(2) instanceof PaymentState.Cancelled);

        serverMessage = null;
        // A null server message turns into an empty string in the Notice.
        assertEquals("", ((PaymentState.Notice) useCase.updateUserAndFetch(form).toList().blockingGet().get(1)).getMessage());
    }

    @Test
    public void insiderCardsAreToldApartFromHigherTiers() {
        // INSIDER gives Loaded carrying the card info as getAccount, while PRIVILEGE gives
        // Success; each fetches card c1 once, as the call log shows.
        PaymentState insider = useCase.fetchMemberCard(card("INSIDER")).toList().blockingGet().get(1);
        assertSame(cardInfo, ((PaymentState.Loaded) insider).getAccount());
        PaymentState privilege = useCase.fetchMemberCard(card("PRIVILEGE")).toList().blockingGet().get(1);
        assertSame(cardInfo, ((PaymentState.Success) privilege).getCardInfo());
        assertEquals("card c1 card c1 ", calls.toString());
    }
}
