package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.ContactUsTypeEntity;
import io.reactivex.Single;

/**
 * This interface is responsible for accessing data with [ContactUsType].
 */
public interface ContactUsTypeDao {

    /**
     * Written with INSERT OR REPLACE, so an item whose key is already stored overwrites that row.
     */
    List<Long> insertAll(List<ContactUsTypeEntity> contactUsTypes);

    /**
     * Gets all contact us types.
     *
     * @return the contact us types
     */
    Single<List<ContactUsTypeEntity>> getAll();
}
