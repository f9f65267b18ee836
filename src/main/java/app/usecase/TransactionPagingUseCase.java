/*
 * Loads a paged purchase history as FetchState streams for the current access token. getFirstPage
 * calls a request that takes no page and resets pageNumber, while getNextPage advances pageNumber
 * and then asks for that page. Each response goes through a mapper that picks a data state or an
 * end state from its error code and list size. Both streams emit Started first, run on the
 * background scheduler and deliver on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import api.response.PurchaseHistoryResponse2;
import app.profile.api.ReservationApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.FetchState;

public final class TransactionPagingUseCase {
   private final UserApi authenticationRepository;
   private final ReservationApi transactionRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;
   /**
    * getNextPage moves this counter on; it starts at 1 and getFirstPage sets it back to 1.
    */
   private int pageNumber;

   public TransactionPagingUseCase(UserApi authenticationRepository, ReservationApi transactionRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.transactionRepository = transactionRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
      this.pageNumber = 1;
   }

   private static final FetchState getFirstPage$lambda$3(TransactionPagingUseCase this$0, PurchaseHistoryResponse2 response) {
      return this$0.toFirstPageState(response);
   }

   private static final FetchState getFirstPage$lambda$4(Throwable it) {
      return new FetchState.Failure(it);
   }

   private static final FetchState getNextPage$lambda$6(TransactionPagingUseCase this$0, PurchaseHistoryResponse2 it) {
      return this$0.toNextPageState(it);
   }

   private static final FetchState getNextPage$lambda$7(Throwable it) {
      return new FetchState.Failure(it);
   }

   // error code 414 or an empty page yields the end state
   private final FetchState toFirstPageState(PurchaseHistoryResponse2 response) {
      // Example: a response whose code is not 414 and that holds three entries gives Loaded with
      // them; code 414 gives Cancelled even when entries are present.
      return response.getErrorCode() != 414 && !response.getData().isEmpty() ? new FetchState.Loaded(response.getData()) : (FetchState)FetchState.Cancelled.instance;
   }

   private final FetchState toNextPageState(PurchaseHistoryResponse2 response) {
      // Same test as toFirstPageState, but a usable page becomes Updated and the end state is
      // Finished, giving appended pages states of their own.
      return response.getErrorCode() != 414 && !response.getData().isEmpty() ? new FetchState.Updated(response.getData()) : (FetchState)FetchState.Finished.instance;
   }

   /**
    * The token is read when called. getSchedule takes no page number; the next page after it is
    * page 2.
    */
   public final Observable<FetchState> getFirstPage() {
      String accessToken = this.authenticationRepository.getAccessToken();
      this.pageNumber = 1;
      Observable<FetchState> result = this.transactionRepository.getSchedule(accessToken).map(it -> getFirstPage$lambda$3(this, it)).cast(FetchState.class).onErrorReturn(TransactionPagingUseCase::getFirstPage$lambda$4).startWith(FetchState.Started.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<FetchState> getNextPage() {
      String accessToken = this.authenticationRepository.getAccessToken();
      // Incremented before the request and rolled back if it fails. The first call asks for
      // page 2, the next for page 3.
      ++this.pageNumber;
      // The captured page makes the rollback conditional: pageNumber is decremented only if it
      // still equals this call's page, so a reset by getFirstPage or a later getNextPage in the
      // meantime is kept.
      final int page = this.pageNumber;
      // Errors from listSchedules pass through doOnError before onErrorReturn turns them into
      // Failure; a response with code 414 is not an error, so it maps to Finished and the counter
      // is not rolled back.
      Observable<FetchState> result = this.transactionRepository.listSchedules(accessToken, page).map(it -> getNextPage$lambda$6(this, it)).cast(FetchState.class).doOnError(e -> { if (this.pageNumber == page) { this.pageNumber = page - 1; } }).onErrorReturn(TransactionPagingUseCase::getNextPage$lambda$7).startWith(FetchState.Started.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
