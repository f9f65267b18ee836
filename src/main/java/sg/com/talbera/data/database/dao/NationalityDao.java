package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.NationalityEntity;

/**
 * This interface is responsible for accessing data with [NationalityEntity].
 */
public interface NationalityDao {

    /**
     * Written with INSERT OR REPLACE, so an item whose key is stored overwrites it.
     */
    List<Long> insertAll(List<NationalityEntity> nationalities);

}
