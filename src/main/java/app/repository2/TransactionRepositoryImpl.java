package app.repository2;

import i.b.e_2;

import java.util.ArrayList;
import java.util.List;

import k.i0.d.r_2;

import account.remote.TransactionHistoryService;
import app.mapper.TransactionMapper;
import app.model.PurchaseHistory;
import app.model.PurchaseHistoryResponse2;
import app.model.TransactionHistoryResponse2;
import app.profile.api.ReservationApi;

import sg.com.talbera.data.model.response.PurchaseHistoryData;

/**
 * Implementation of the transaction repository.
 */
public final class TransactionRepositoryImpl implements ReservationApi {
    public TransactionRepositoryImpl(final TransactionHistoryService networkTransactionDataSource,
        final TransactionMapper transactionMapper) {
        r_2.e(networkTransactionDataSource, "networkTransactionDataSource");
        r_2.e(transactionMapper, "transactionMapper");
        this.networkTransactionDataSource = networkTransactionDataSource;
        this.transactionMapper = transactionMapper;
    }

    /**
     * The paged and unpaged purchase histories build the response the same way; only the service
     * call differs.
     */
    @Override public e_2<PurchaseHistoryResponse2> getSchedule(final String jwt) {
        r_2.e(jwt, "jwt");
        return networkTransactionDataSource.getPurchaseHistory(jwt)
            .v(it -> {
                List<PurchaseHistoryData> data = it.getData();
                // Entries are mapped one for one, in response order, and the server's error code
                // and message are kept. A null data list makes this callback throw.
                List<PurchaseHistory> list = new ArrayList<>(k.d0.r_2.q(data, 10));
                for (PurchaseHistoryData entity : data) {
                    list.add(transactionMapper.mapPurchaseHistory(entity));
                }
                return new PurchaseHistoryResponse2(
                    it.getErrorCode(),
                    it.getMessage(),
                    list
                );
            })
            .A(error -> e_2.l(error));
    }

    @Override public e_2<PurchaseHistoryResponse2> listSchedules(final String jwt, final int page) {
        r_2.e(jwt, "jwt");
        // page goes to the service unchanged; no range check is done here.
        return networkTransactionDataSource.getPurchaseHistoryPage(jwt, page)
            .v(it -> {
                List<PurchaseHistoryData> data = it.getData();
                List<PurchaseHistory> list = new ArrayList<>(k.d0.r_2.q(data, 10));
                for (PurchaseHistoryData entity : data) {
                    list.add(transactionMapper.mapPurchaseHistory(entity));
                }
                return new PurchaseHistoryResponse2(
                    it.getErrorCode(),
                    it.getMessage(),
                    list
                );
            })
            .A(error -> e_2.l(error));
    }

    @Override public e_2<TransactionHistoryResponse2> getReservation(final String jwt, final String cardId) {
        r_2.e(jwt, "jwt");
        r_2.e(cardId, "cardId");
        // Unlike purchase history, the whole data value goes to mapTransactionHistory in one call
        // rather than entry by entry.
        return networkTransactionDataSource.getTransactions(jwt, cardId)
            .v(it -> new TransactionHistoryResponse2(
                it.getErrorCode(),
                it.getMessage(),
                transactionMapper.mapTransactionHistory(it.getData())
            )).A(error -> e_2.l(error));
    }

    @Override public e_2<TransactionHistoryResponse2> updateReservation(
        final String jwt,
        final String cardId,
        final int page
    ) {
        r_2.e(jwt, "jwt");
        r_2.e(cardId, "cardId");
        // cardId and page are forwarded unchanged. The response is built the same way as in
        // getReservation.
        return networkTransactionDataSource.getTransactionsPage(jwt, cardId, page)
            .v(it -> new TransactionHistoryResponse2(
                it.getErrorCode(),
                it.getMessage(),
                transactionMapper.mapTransactionHistory(it.getData())
            )).A(error -> e_2.l(error));
    }

    private final TransactionHistoryService networkTransactionDataSource;

    private final TransactionMapper transactionMapper;
}
