package app.profile.api;

import api.response.CardInfoResponse2;
import api.response.CardListResponse2;
import api.response.HomeResponse2;
import i.b.e_2;

/**
 * Only getMetric takes a key in addition to the id.
 */
public interface TagApi {
	e_2<HomeResponse2> getRatings(String id);

	e_2<CardListResponse2> getLabel(String id);

	e_2<CardInfoResponse2> getMetric(String id, String key);
}
