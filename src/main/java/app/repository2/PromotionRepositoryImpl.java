package app.repository2;

import i.b.e_2;

import java.util.ArrayList;
import java.util.List;

import k.i0.d.r_2;
import k.p_2;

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
     * All three collaborators are stored once here and never replaced, because the fields are
     * final.
     */
    public PromotionRepositoryImpl(final PromotionService networkPromotionDataSource,
        final FilterRepository cachedPromotionDataSource,
        final PromotionMapper promotionMapper
    ) {
        r_2.e(networkPromotionDataSource, "networkPromotionDataSource");
        r_2.e(cachedPromotionDataSource, "cachedPromotionDataSource");
        r_2.e(promotionMapper, "promotionMapper");
        this.networkPromotionDataSource = networkPromotionDataSource;
        this.cachedPromotionDataSource = cachedPromotionDataSource;
        this.promotionMapper = promotionMapper;
    }

    /**
     * Only the mapped entities reach the cache. The result is whatever saveFilters reports, and
     * nothing is read back.
     */
    @Override public e_2<Boolean> validateSessions(final List<Filter> list) {
        r_2.e(list, "list");
        return cachedPromotionDataSource.saveFilters(promotionMapper.toFilterEntities(list));
    }

    @Override public e_2<List<Filter>> listSessions() {
        // Reads every stored filter, while listActiveSessions reads only the selected ones. Both
        // map through toSavedFilters.
        return cachedPromotionDataSource.getAllFilters().v(it -> promotionMapper.toSavedFilters(it));
    }

    @Override public e_2<List<Filter>> listActiveSessions() {
        return cachedPromotionDataSource.getSelectedFilters().v(it -> promotionMapper.toSavedFilters(it));
    }

    @Override public e_2<Boolean> isAllowed() {
        // Waits for both the remote filter list and the locally stored names before marking
        // anything.
        return e_2.R(
            networkPromotionDataSource.getFilters(),
            cachedPromotionDataSource.getFilterNames(),
            (filterResponse, filterNames) -> new p_2<>(filterResponse, filterNames)
        ).n(it -> {
            PromotionFilterResponse filterResponse = it.c();
            List<String> filterNames = it.d();
            List<FilterEntity> entities = promotionMapper.mapFilters(filterResponse);

            // Mark the fetched filters that are already stored locally as selected
            for (String name : filterNames) {
                // Every stored name is checked against every fetched entity. Any entity that
                // matches a name gets selected set to 1. Unmatched entities keep the value
                // mapFilters gave them.
                for (FilterEntity entity : entities) {
                    if (r_2.a(entity.getId(), name)) {
                        entity.setSelected(1);
                    }
                }
            }

            // The marking loop must finish before this call, so that the entities passed here
            // carry the selected flag.
            return cachedPromotionDataSource.containsFilters(entities);
        });
    }

    @Override public e_2<Promotion> getDefaultPermission() {
        return networkPromotionDataSource.getFeatured().v(it -> promotionMapper.mapFeaturedPromotion(it));
    }

    @Override public e_2<Promotion> getPermission(final String id) {
        r_2.e(id, "id");
        return networkPromotionDataSource.getPromotionDetail(id).v(it -> promotionMapper.mapPromotionDetail(it));
    }

    @Override public e_2<List<Promotion>> listPermissions(final PageForm form) {
        r_2.e(form, "form");

        return cachedPromotionDataSource.getFilterGroups().n(it -> {
            // Without stored filters the unfiltered list is fetched
            if (it.isEmpty()) {
                // The page index and size from form are passed on unchanged, both here and in the
                // filtered call below.
                return networkPromotionDataSource.getPromotions(form.getIndex(), form.getSize()).v(it2 -> promotionMapper.mapPromotions(it2));
            }

            // Store ids are gathered before promotion-type ids. An entity that passes neither type
            // check adds nothing to the request.
            List<String> stores = new ArrayList<>();
            List<String> promotionTypes = new ArrayList<>();

            List<FilterEntity> entities = new ArrayList<>();
            for (FilterEntity entity : it) {
                if (r_2.a(entity.getType(), "store")) {
                    entities.add(entity);
                }
            }

            for (FilterEntity entity : entities) {
                stores.add(entity.getId());
            }

            entities = new ArrayList<>();
            for (FilterEntity entity : it) {
                if (r_2.a(entity.getType(), "promotion")) {
                    entities.add(entity);
                }
            }

            for (FilterEntity entity : entities) {
                promotionTypes.add(entity.getId());
            }

            // If filter groups exist but none pass either check, the filtered request is still
            // sent, with two empty lists, instead of the unfiltered one.
            PromotionFilterRequest request = new PromotionFilterRequest(stores, promotionTypes);

            return networkPromotionDataSource.getFilteredPromotions(form.getIndex(), form.getSize(), request)
                .v(it2 -> promotionMapper.mapPromotions(it2));
        });
    }

    @Override public e_2<List<Newsletter>> listRoles(final PageForm form) {
        r_2.e(form, "form");
        return networkPromotionDataSource.getNewsletter(form.getIndex(), form.getSize())
            .v(it -> promotionMapper.mapNewsletters(it))
            .A(it -> e_2.l(it));
    }

    private final PromotionService networkPromotionDataSource;

    private final FilterRepository cachedPromotionDataSource;

    private final PromotionMapper promotionMapper;
}
