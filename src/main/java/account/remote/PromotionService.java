/*
 * Reads promotions and newsletters for the region held by UserState: the featured set, plain and
 * filtered paged lists, the filter options, one promotion's detail and the newsletter pages. No
 * call sends a jwt, and each reads the region when it is invoked. Replies go through
 * ResponseMapper.map, so only error code 0 is emitted and other codes end the stream with a
 * MessageException.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.PromotionApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.PromotionFilterRequest;
import sg.com.talbera.data.model.response.NewsletterResponse;
import sg.com.talbera.data.model.response.PromotionDetailResponse;
import sg.com.talbera.data.model.response.PromotionFeaturedResponse;
import sg.com.talbera.data.model.response.PromotionFilterResponse;
import sg.com.talbera.data.model.response.PromotionResponse;

/**
 * The promotion and newsletter endpoints.
 */
public final class PromotionService {
    private final UserState internalStorageManager;
    private final PromotionApi service;

    public PromotionService(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(PromotionApi.class);
    }

    public final Observable<PromotionFeaturedResponse> getFeatured() {
        return ResponseMapper.map(service.getFeaturedPromo(internalStorageManager.getRegion()));
    }

    public final Observable<PromotionResponse> getFilteredPromotions(int pageIndex, int pageSize, PromotionFilterRequest request) {
        // The parameter order differs from the API call, which takes the filter request before the
        // page index and size.
        return ResponseMapper.map(service.getPromoListByFilter(internalStorageManager.getRegion(), request, pageIndex, pageSize));
    }

    public final Observable<PromotionFilterResponse> getFilters() {
        // The filter options are read from the store-list endpoint getFilterStoreList.
        return ResponseMapper.map(service.getFilterStoreList(internalStorageManager.getRegion()));
    }

    public final Observable<NewsletterResponse> getNewsletter(int pageIndex, int pageSize) {
        // Paging values pass through unchanged; nothing in this class sets a first page number or
        // a default size.
        return ResponseMapper.map(service.getNewsletterList(internalStorageManager.getRegion(), pageIndex, pageSize));
    }

    public final Observable<PromotionDetailResponse> getPromotionDetail(String id) {
        // The id is sent with the region; a reply with a nonzero error code fails following map's
        // rules.
        return ResponseMapper.map(service.getPromoDetail(internalStorageManager.getRegion(), id));
    }

    public final Observable<PromotionResponse> getPromotions(int pageIndex, int pageSize) {
        return ResponseMapper.map(service.getPromoList(internalStorageManager.getRegion(), pageIndex, pageSize));
    }
}
