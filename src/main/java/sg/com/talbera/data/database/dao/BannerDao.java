/*
 * Bulk banner insert returning row ids, and a delete-all returning the row count.
 */
package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.BannerEntity;

public interface BannerDao {

    List<Long> insertAll(List<BannerEntity> banners);

    int deleteAll();
}
