/*
 * Each call looks up by id, and getMetric also takes a key. Each returns its own response type
 * through an Observable.
 */
package app.profile.api;

import api.response.CardInfoResponse2;
import api.response.CardListResponse2;
import api.response.HomeResponse2;
import io.reactivex.Observable;

public interface TagApi {
	Observable<HomeResponse2> getRatings(String id);

	Observable<CardListResponse2> getLabel(String id);

	Observable<CardInfoResponse2> getMetric(String id, String key);
}
