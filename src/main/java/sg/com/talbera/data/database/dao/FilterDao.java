/*
 * Reads and writes filters, including selection-based queries that return either whole filters or
 * just the ids of selected ones.
 */
package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.FilterEntity;
import io.reactivex.Single;

public interface FilterDao {

    List<Long> insertAll(List<FilterEntity> cartFilters);

    int update(List<FilterEntity> filterEntities);

    Single<List<FilterEntity>> getAll();

    Single<List<FilterEntity>> getSelected();

    Single<List<String>> getSelectedIds();
}
