package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.FilterEntity;

public interface FilterDao {

    List<Long> insertAll(List<FilterEntity> cartFilters);

    int update(List<FilterEntity> filterEntities);

    i.b.i_2<List<FilterEntity>> getAll();

    /**
     * Only rows whose isSelected is exactly 1 are returned; other non-zero values are left out.
     */
    i.b.i_2<List<FilterEntity>> getSelected();

    i.b.i_2<List<String>> getSelectedIds();
}
