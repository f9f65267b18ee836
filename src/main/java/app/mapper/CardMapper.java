/*
 * Converts card-related response objects into app model objects, copying each field straight
 * across. mapCardInfo builds its voucher list by calling mapVoucherSummary once per entry, so both
 * produce the same VoucherSummary shape. The class keeps no state, so calls may happen in any
 * order.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.format.DateFormatter;
import app.model.CardInfo;
import app.model.MemberCard;
import app.model.VoucherSummary;

import sg.com.talbera.data.model.response.CardDataResponse;
import sg.com.talbera.data.model.response.CardInfoData;
import sg.com.talbera.data.model.response.VoucherSummaryData;
import kotlin.collections.CollectionsKt;

public final class CardMapper {
    /**
     * Throws when the formatter is null, even though the shown methods never use it.
     */
    public CardMapper(DateFormatter dateUtils) {
        Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
    }

    public final CardInfo mapCardInfo(CardInfoData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        float point = response.getPoints();
        String expiryDate = response.getPointExpiryDate();
        List<VoucherSummaryData> voucherSummaries = response.getVoucherSummaries();
        // The capacity comes from Kotlin's collectionSizeOrDefault, which gives the list's size
        // for a collection and 10 otherwise. The summaries list must be non-null because the loop
        // walks it directly, and the output keeps the input order.
        ArrayList<VoucherSummary> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(voucherSummaries, 10));
        for (VoucherSummaryData o : voucherSummaries) {
            list.add(mapVoucherSummary(o));
        }
        return new CardInfo(point, expiryDate, list);
    }

    public final MemberCard mapCard(CardDataResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new MemberCard(response.getId(),
                response.getMemberName(),
                response.getClubId(),
                response.getTier(),
                response.getStatus(),
                response.getBlockReason(),
                response.getExpiredDate(),
                response.getCardFaceImageUrl(),
                response.getBackgroundImageUrl(),
                response.getFontColor(),
                response.getMembershipExpiring(),
                response.isMainCard());
    }

    public final VoucherSummary mapVoucherSummary(VoucherSummaryData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new VoucherSummary(response.getDescription(), response.getQuantity(), response.getRemainingAmount(), response.getType());
    }
}
