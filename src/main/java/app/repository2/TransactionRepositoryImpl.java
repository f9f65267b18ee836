/*
 * Reads purchase and transaction history from a remote service, with every call authenticated by a
 * jwt. Purchase history is mapped item by item into a new list, while transaction history data is
 * handed to the mapper whole. In both cases the response's error code and message are copied
 * through unchanged. The paged variants forward the page number as given and otherwise match their
 * unpaged counterparts.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import account.remote.TransactionHistoryService;
import app.mapper.TransactionMapper;
import app.model.PurchaseHistory;
import api.response.PurchaseHistoryResponse2;
import api.response.TransactionHistoryResponse2;
import app.profile.api.ReservationApi;

import sg.com.talbera.data.model.response.PurchaseHistoryData;
import kotlin.collections.CollectionsKt;

/**
 * Implementation of the transaction repository.
 */
public final class TransactionRepositoryImpl implements ReservationApi {
    public TransactionRepositoryImpl(final TransactionHistoryService networkTransactionDataSource,
        final TransactionMapper transactionMapper) {
        Intrinsics.checkNotNullParameter(networkTransactionDataSource, "networkTransactionDataSource");
        Intrinsics.checkNotNullParameter(transactionMapper, "transactionMapper");
        this.networkTransactionDataSource = networkTransactionDataSource;
        this.transactionMapper = transactionMapper;
    }

    @Override public Observable<PurchaseHistoryResponse2> getSchedule(final String jwt) {
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        return networkTransactionDataSource.getPurchaseHistory(jwt)
            .map(it -> {
                // Items are mapped in response order into a list sized to the data, so the output
                // order matches the server's. If the data list is null, the mapping step fails and
                // the stream ends with that error.
                List<PurchaseHistoryData> data = it.getData();
                List<PurchaseHistory> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (PurchaseHistoryData entity : data) {
                    list.add(transactionMapper.mapPurchaseHistory(entity));
                }
                return new PurchaseHistoryResponse2(
                    it.getErrorCode(),
                    it.getMessage(),
                    list
                );
            })
            .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    /**
     * Same mapping as getSchedule. The page value is passed to the service without any range
     * check, so its meaning and limits are the service's.
     */
    @Override public Observable<PurchaseHistoryResponse2> listSchedules(final String jwt, final int page) {
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        return networkTransactionDataSource.getPurchaseHistoryPage(jwt, page)
            .map(it -> {
                // Identical per-item mapping to the unpaged call, so a change to one should be
                // made to both.
                List<PurchaseHistoryData> data = it.getData();
                List<PurchaseHistory> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (PurchaseHistoryData entity : data) {
                    list.add(transactionMapper.mapPurchaseHistory(entity));
                }
                return new PurchaseHistoryResponse2(
                    it.getErrorCode(),
                    it.getMessage(),
                    list
                );
            })
            .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    /**
     * Fetches the transactions for one card. The mapper receives the whole data payload, and only
     * the error code and message are taken directly from the response.
     */
    @Override public Observable<TransactionHistoryResponse2> getReservation(final String jwt, final String cardId) {
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return networkTransactionDataSource.getTransactions(jwt, cardId)
            .map(it -> new TransactionHistoryResponse2(
                it.getErrorCode(),
                it.getMessage(),
                transactionMapper.mapTransactionHistory(it.getData())
            )).onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    /**
     * Paged form of getReservation; the page is forwarded unchanged alongside jwt and cardId.
     */
    @Override public Observable<TransactionHistoryResponse2> updateReservation(
        final String jwt,
        final String cardId,
        final int page
    ) {
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return networkTransactionDataSource.getTransactionsPage(jwt, cardId, page)
            .map(it -> new TransactionHistoryResponse2(
                it.getErrorCode(),
                it.getMessage(),
                transactionMapper.mapTransactionHistory(it.getData())
            )).onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    private final TransactionHistoryService networkTransactionDataSource;

    private final TransactionMapper transactionMapper;
}
