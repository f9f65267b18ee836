package sg.com.talbera.data.database.dao;

import java.util.List;

import sg.com.talbera.data.database.entity.AccountEntity;
import io.reactivex.Single;

/**
 * This interface is responsible for accessing data with [AccountEntity].
 */
public interface AccountDao {

    /**
     * Insert an item, replacing an existing one with the same key.
     */
    long insert(AccountEntity account);

    /**
     * Removes every stored account; the implementation runs DELETE FROM account with no filter.
     */
    void clear();

    /**
     * Get all items from [AccountEntity].
     *
     * @return the stored accounts.
     */
    Single<List<AccountEntity>> getAll();
}
