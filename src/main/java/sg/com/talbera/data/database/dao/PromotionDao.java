package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.UserEntity;
import io.reactivex.Single;

/**
 * This interface is responsible for accessing data with [UserEntity].
 */
public interface PromotionDao {

    /**
     * Insert an item.
     */
    long insert(UserEntity user);

    int deleteAll();


    /**
     * Returns UserEntity rows, the same type insert takes, not a promotion type.
     */
    Single<List<UserEntity>> getAll();
}
