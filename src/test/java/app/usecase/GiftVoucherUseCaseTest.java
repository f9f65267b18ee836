/*
 * Drives GiftVoucherUseCase through fake user and attachment APIs and checks three flows: the
 * order total, the selection limits and the voucher type listing. The attachment fake returns
 * whatever the types field holds and records the token it receives in tokenSeen, so a test can
 * change the listing between calls and then check the token. Both scheduler suppliers give
 * trampoline, so each stream runs on the calling thread and toList().blockingGet() collects every
 * emitted state in order.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.model.GiftVoucher;
import app.profile.api.AttachmentApi;
import app.profile.api.UserApi;
import app.state.SummaryState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The voucher list, the order total and the quantity limits of the gift voucher purchase (job 31b). */
public class GiftVoucherUseCaseTest {

    /**
     * Starts empty, so the first getVouchers call in a test sees no voucher types; the listing
     * test swaps in one voucher before calling again.
     */
    private List<GiftVoucher> types = Collections.emptyList();
    /**
     * Set only inside listAttachments, so it stays null until the listing actually reaches the
     * API.
     */
    private String tokenSeen;

    private final GiftVoucherUseCase useCase = new GiftVoucherUseCase(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return "jwt-1";
                }
            }),
            Fake.of(AttachmentApi.class, new Object() {
                Observable<List<GiftVoucher>> listAttachments(String jwt) {
                    tokenSeen = jwt;
                    return Observable.just(types);
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * The id and the name are built from the price string and the last argument is the selected
     * quantity; an empty price is allowed.
     */
    private static GiftVoucher voucher(String price, int qty) {
        return new GiftVoucher("id" + price, "Voucher " + price, "6 months", "31/12/2030", price, "", qty);
    }

    @Test
    public void totalIsPriceTimesQuantityWithEmptyPricesCountingZero() {
        // Worked total: 12.50 × 2 = 25 and 5 × 3 = 15, while the empty price counts as zero so its
        // quantity of 4 adds nothing, giving 40.
        List<SummaryState> states = useCase.calculateTotal(Arrays.asList(voucher("12.50", 2), voucher("5", 3), voucher("", 4)))
                .toList().blockingGet();
        // The expected sum is built with the same $%.2f pattern, so it reads $40.00 in the default
        // locale's number format.
        assertEquals(String.format("$%.2f", 40.0), ((SummaryState.Total) states.get(0)).getSum());
    }

    @Test
    public void selectionNeedsOneToHundredVouchersInAll() {
        // A lone voucher with quantity 0 counts as nothing selected; 60 + 41 = 101 is one over the
        // limit of 100.
        assertEquals("No voucher selected", ((SummaryState.Message) useCase.validateSelection(
                Collections.singletonList(voucher("10", 0))).blockingFirst()).getMessage());
        assertEquals("Maximum 100 E-Gift Vouchers per purchase", ((SummaryState.Message) useCase.validateSelection(
                Arrays.asList(voucher("10", 60), voucher("5", 41))).blockingFirst()).getMessage());

        // Exactly 60 + 40 = 100 is accepted: the same list instance comes back in ItemsLoaded,
        // followed by Loading.
        List<GiftVoucher> hundred = Arrays.asList(voucher("10", 60), voucher("5", 40));
        List<SummaryState> states = useCase.validateSelection(hundred).toList().blockingGet();
        assertSame(hundred, ((SummaryState.ItemsLoaded) states.get(0)).getItems());
        assertSame(SummaryState.Loading.INSTANCE, states.get(1));
    }

    @Test
    public void voucherTypesAreListedWithTheSessionTokenAndNoneGivesEmpty() {
        // The second state is Empty because types is still the empty list at this point.
        List<SummaryState> states = useCase.getVouchers().toList().blockingGet();
        assertEquals("jwt-1", tokenSeen);
        assertTrue(states.get(1) instanceof SummaryState.Empty);

        // With one voucher type listed, the second state becomes Items carrying an equal list.
        types = Collections.singletonList(voucher("10", 0));
        states = useCase.getVouchers().toList().blockingGet();
        assertEquals(types, ((SummaryState.Items) states.get(1)).getItems());
    }
}
