package app.profile.api;

import java.util.List;

import app.model.Store;
import i.b.e_2;

/**
 * getHistory returns list elements typed Object, so callers must check element types before use.
 */
public interface BalanceApi {
	e_2<List<Object>> getHistory(String id);

	e_2<List<Store>> listBalances();
}
