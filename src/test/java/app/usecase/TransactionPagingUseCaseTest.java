/*
 * Tests TransactionPagingUseCase, which loads purchase history page by page through two
 * ReservationApi calls: getSchedule for the first page and listSchedules with a page number for
 * later ones. The fake logs each page number in pagesAsked and answers with the current code and
 * page fields, so a test can end the paging by changing either. getFirstPage yields Loaded and
 * each getNextPage Updated until the server code 414 gives Finished.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import api.response.PurchaseHistoryResponse2;
import app.model.PurchaseHistory;
import app.profile.api.ReservationApi;
import app.profile.api.UserApi;
import app.state.FetchState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Paging through the purchase history until the server says there is no more (job 39). */
public class TransactionPagingUseCaseTest {

    private final List<Integer> pagesAsked = new ArrayList<>();
    /**
     * Response code for every page; 0 by default, and 414 stops the paging.
     */
    private int code;
    private List<PurchaseHistory> page = Collections.singletonList(new PurchaseHistory("t1", "01/01/2024", "$50.00", "E-Gift Voucher"));

    private final TransactionPagingUseCase useCase = new TransactionPagingUseCase(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return "jwt-4";
                }
            }),
            Fake.of(ReservationApi.class, new Object() {
                Observable<PurchaseHistoryResponse2> getSchedule(String jwt) {
                    // getSchedule takes no page number, so 1 is logged for it.
                    pagesAsked.add(1);
                    return Observable.just(new PurchaseHistoryResponse2(code, "", page));
                }

                Observable<PurchaseHistoryResponse2> listSchedules(String jwt, int pageNumber) {
                    pagesAsked.add(pageNumber);
                    return Observable.just(new PurchaseHistoryResponse2(code, "", page));
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    @Test
    public void laterPagesAreAppendedUntilCode414OrAnEmptyPage() {
        // Page 1 comes through getSchedule, page 2 is Updated, and page 3 answered with 414 gives
        // Finished, so pages 1, 2 and 3 are logged.
        assertSame(page, ((FetchState.Loaded) useCase.getFirstPage().toList().blockingGet().get(1)).getEntries());
        assertSame(page, ((FetchState.Updated) useCase.getNextPage().toList().blockingGet().get(1)).getEntries());
        code = 414;
        assertSame(FetchState.Finished.instance, useCase.getNextPage().toList().blockingGet().get(1));
        assertEquals(List.of(1, 2, 3), pagesAsked);

        code = 0;
        page = Collections.emptyList();
        // A first page that is empty with code 0 ends as Cancelled instead of Loaded.
        assertSame("an empty history ends at the first page", FetchState.Cancelled.instance,
                useCase.getFirstPage().toList().blockingGet().get(1));
    }
}
