/*
 * Calls fetchFaq on the remote source and turns each response into a list of Faq models through
 * FaqMapper, passing any error on unchanged.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.List;

import app.mapper.FaqMapper;
import account.remote.FaqRemoteSource;
import app.model.Faq;
import app.profile.api.ProfileListApi;

public final class FaqRepositoryImpl implements ProfileListApi {
    private final FaqRemoteSource networkFaqDataSource;
    private final FaqMapper faqMapper;

    public FaqRepositoryImpl(FaqRemoteSource networkFaqDataSource, FaqMapper faqMapper) {
        this.networkFaqDataSource = networkFaqDataSource;
        this.faqMapper = faqMapper;
    }

    @Override
    public Observable<List<Faq>> listProfiles() {
        // Each emitted response becomes one list; the mapper alone decides its contents and order.
        return networkFaqDataSource.fetchFaq()
                .map(it -> faqMapper.toFaqList(it))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }
}
