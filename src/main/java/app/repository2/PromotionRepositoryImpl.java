/*
 * Bridges a remote promotion service and a local filter store, converting between network, entity
 * and model types through one mapper. Saved filters are written to and read from the local store.
 * The remote filter list is merged with the locally stored filter names before being handed back
 * to that store. Promotion lists are fetched filtered or unfiltered depending on whether any
 * filters are stored, while featured items, details and newsletters come straight from the remote
 * service.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import app.repository.FilterRepository;
import account.remote.PromotionService;
import app.mapper.PromotionMapper;
import app.model.Filter;
import app.model.Newsletter;
import app.model.Promotion;
import app.forms.PageForm;
import app.profile.api.PermissionApi;

import sg.com.talbera.data.database.entity.FilterEntity;
import sg.com.talbera.data.model.request.PromotionFilterRequest;
import sg.com.talbera.data.model.response.PromotionFilterResponse;

/**
 * Implementation of the promotions repository.
 */
public final class PromotionRepositoryImpl implements PermissionApi {
    /**
     * Each dependency is null-checked before it is stored, so a missing one fails at construction
     * rather than at first use.
     */
    public PromotionRepositoryImpl(final PromotionService networkPromotionDataSource,
        final FilterRepository cachedPromotionDataSource,
        final PromotionMapper promotionMapper
    ) {
        Intrinsics.checkNotNullParameter(networkPromotionDataSource, "networkPromotionDataSource");
        Intrinsics.checkNotNullParameter(cachedPromotionDataSource, "cachedPromotionDataSource");
        Intrinsics.checkNotNullParameter(promotionMapper, "promotionMapper");
        this.networkPromotionDataSource = networkPromotionDataSource;
        this.cachedPromotionDataSource = cachedPromotionDataSource;
        this.promotionMapper = promotionMapper;
    }

    /**
     * Converts the models to entities and lets the local store save them; the emitted boolean is
     * whatever the store reports.
     */
    @Override public Observable<Boolean> validateSessions(final List<Filter> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return cachedPromotionDataSource.saveFilters(promotionMapper.toFilterEntities(list));
    }

    /**
     * Reads every stored filter, while listActiveSessions below reads only those the store returns
     * from getSelectedFilters; both map entities back to models the same way.
     */
    @Override public Observable<List<Filter>> listSessions() {
        return cachedPromotionDataSource.getAllFilters().map(it -> promotionMapper.toSavedFilters(it));
    }

    @Override public Observable<List<Filter>> listActiveSessions() {
        return cachedPromotionDataSource.getSelectedFilters().map(it -> promotionMapper.toSavedFilters(it));
    }

    @Override public Observable<Boolean> isAllowed() {
        // zip pairs the n-th remote response with the n-th list of stored names, so nothing is
        // emitted until both sources have produced a value, and it stops at the shorter source.
        return Observable.zip(
            networkPromotionDataSource.getFilters(),
            cachedPromotionDataSource.getFilterNames(),
            (filterResponse, filterNames) -> new Pair<>(filterResponse, filterNames)
        ).flatMap(it -> {
            PromotionFilterResponse filterResponse = it.getFirst();
            List<String> filterNames = it.getSecond();
            List<FilterEntity> entities = promotionMapper.mapFilters(filterResponse);

            // Mark the fetched filters that are already stored locally as selected
            for (String name : filterNames) {
                for (FilterEntity entity : entities) {
                    if (Intrinsics.areEqual(entity.getId(), name)) {
                        entity.setSelected(1);
                    }
                }
            }

            // The updated entities go to the store, and its boolean result becomes this method's
            // emission.
            return cachedPromotionDataSource.containsFilters(entities);
        });
    }

    @Override public Observable<Promotion> getDefaultPermission() {
        return networkPromotionDataSource.getFeatured().map(it -> promotionMapper.mapFeaturedPromotion(it));
    }

    /**
     * Fetches one promotion by id and maps the detail response into a model.
     */
    @Override public Observable<Promotion> getPermission(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return networkPromotionDataSource.getPromotionDetail(id).map(it -> promotionMapper.mapPromotionDetail(it));
    }

    @Override public Observable<List<Promotion>> listPermissions(final PageForm form) {
        Intrinsics.checkNotNullParameter(form, "form");

        // Each emission of stored filters starts a new network request, and flatMap merges the
        // results of overlapping requests instead of dropping earlier ones.
        return cachedPromotionDataSource.getFilterGroups().flatMap(it -> {
            // Without stored filters the unfiltered list is fetched
            if (it.isEmpty()) {
                return networkPromotionDataSource.getPromotions(form.getIndex(), form.getSize()).map(it2 -> promotionMapper.mapPromotions(it2));
            }

            List<String> stores = new ArrayList<>();
            List<String> promotionTypes = new ArrayList<>();

            // Entities are split by type: only "store" ids go to stores and only "promotion" ids
            // go to promotionTypes, and any other type is dropped. Example: (s1, store), (p1,
            // promotion) and (x, brand) give stores [s1] and types [p1].
            List<FilterEntity> entities = new ArrayList<>();
            for (FilterEntity entity : it) {
                if (Intrinsics.areEqual(entity.getType(), "store")) {
                    entities.add(entity);
                }
            }

            for (FilterEntity entity : entities) {
                stores.add(entity.getId());
            }

            entities = new ArrayList<>();
            for (FilterEntity entity : it) {
                if (Intrinsics.areEqual(entity.getType(), "promotion")) {
                    entities.add(entity);
                }
            }

            for (FilterEntity entity : entities) {
                promotionTypes.add(entity.getId());
            }

            // If every stored filter has some other type, both lists are empty, yet the filtered
            // endpoint is still called because the empty check above looks at the whole list.
            PromotionFilterRequest request = new PromotionFilterRequest(stores, promotionTypes);

            return networkPromotionDataSource.getFilteredPromotions(form.getIndex(), form.getSize(), request)
                .map(it2 -> promotionMapper.mapPromotions(it2));
        });
    }

    /**
     * Pages newsletters using the form's index and size. The error handler re-emits the same
     * error, so failures reach the subscriber unchanged.
     */
    @Override public Observable<List<Newsletter>> listRoles(final PageForm form) {
        Intrinsics.checkNotNullParameter(form, "form");
        return networkPromotionDataSource.getNewsletter(form.getIndex(), form.getSize())
            .map(it -> promotionMapper.mapNewsletters(it))
            .onErrorResumeNext((Throwable it) -> Observable.error(it));
    }

    private final PromotionService networkPromotionDataSource;

    private final FilterRepository cachedPromotionDataSource;

    private final PromotionMapper promotionMapper;
}
