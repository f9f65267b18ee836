/*
 * History is fetched per id, while listBalances yields Store records without arguments.
 */
package app.profile.api;

import java.util.List;

import app.model.Store;
import io.reactivex.Observable;

public interface BalanceApi {
	Observable<List<Object>> getHistory(String id);

	Observable<List<Store>> listBalances();
}
