/*
 * Tests PromotionFilterUseCase, which reads the stored filters from the permission API, splits
 * them into a promotion group and a store group for the filter screen, and saves a chosen list
 * back. The fake returns whatever stored holds and records the list passed to validateSessions in
 * saved. loadFilterOptions emits exactly two states, the second being Content with both groups.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.model.Filter;
import app.profile.api.PermissionApi;
import app.state.HomeState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The promotion filter screen's two groups and their "All" entries (job 43). */
public class PromotionFilterUseCaseTest {

    private List<Filter> stored;
    private List<Filter> saved;

    private final PromotionFilterUseCase useCase = new PromotionFilterUseCase(
            Fake.of(PermissionApi.class, new Object() {
                Observable<List<Filter>> listSessions() {
                    return Observable.just(stored);
                }

                Observable<Boolean> validateSessions(List<Filter> filters) {
                    saved = filters;
                    return Observable.just(true);
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * Asserts the two-state shape once so each test can work on the Content alone.
     */
    private HomeState.Content options() {
        List<HomeState> states = useCase.loadFilterOptions().toList().blockingGet();
        assertEquals(2, states.size());
        return (HomeState.Content) states.get(1);
    }

    @Test
    public void filtersAreGroupedAndAGroupOfTwoOrMoreGetsAnAllEntrySelectedOnlyWhenAllAre() {
        // Two promotion filters with one unselected, two selected store filters, and one brand
        // filter that belongs to neither group.
        stored = Arrays.asList(
                new Filter("p1", "Dining", "promotion", true),
                new Filter("s1", "Orchard", "store", true),
                new Filter("p2", "Fashion", "promotion", false),
                new Filter("x1", "Other", "brand", true),
                new Filter("s2", "Tampines", "store", true));
        HomeState.Content content = options();

        // allPromotions goes in front and stays unselected because p2 is unselected; allStores is
        // selected because s1 and s2 both are; the brand filter appears in neither group.
        assertEquals(Arrays.asList("allPromotions", "p1", "p2"), ids(content.getPromotions()));
        assertFalse(content.getPromotions().get(0).isSelected());
        assertEquals(Arrays.asList("allStores", "s1", "s2"), ids(content.getStores()));
        assertTrue(content.getStores().get(0).isSelected());
    }

    @Test
    public void aSingleFilterGetsNoAllEntryAndSavingFinishesTheScreen() {
        // A single promotion gets no All entry, and with no store filters the store group is
        // empty.
        stored = Arrays.asList(new Filter("p1", "Dining", "promotion", false));
        HomeState.Content content = options();
        assertEquals(Arrays.asList("p1"), ids(content.getPromotions()));
        assertTrue(content.getStores().isEmpty());

        // Saving hands the same list to validateSessions and the second state is Empty.
        List<HomeState> states = useCase.searchPromotions(stored).toList().blockingGet();
        assertEquals(stored, saved);
        assertTrue(states.get(1) instanceof HomeState.Empty);
    }

    /**
     * Reduces a group to its ids so the order and the added All entries can be compared as
     * strings.
     */
    private static List<String> ids(List<Filter> filters) {
        return filters.stream().map(Filter::getId).collect(java.util.stream.Collectors.toList());
    }
}
