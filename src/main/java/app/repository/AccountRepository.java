/*
 * Reads, stores and clears account rows through the account DAO of the shared database holder, and
 * exposes the stored account as an RxJava Observable.
 */
package app.repository;

import io.reactivex.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import sg.com.talbera.data.database.entity.AccountEntity;
import sg.com.talbera.data.database.entity.DatabaseHolder;

public final class AccountRepository {
  /**
   * Kotlin's first throws NoSuchElementException on an empty list, so observeAccount emits an
   * error rather than a value when no account row exists.
   */
  private final AccountEntity firstAccount(List<AccountEntity> accounts) {
    return (AccountEntity) CollectionsKt.first(accounts);
  }

  private final DatabaseHolder dbHelper;

  public final void clear() {
    dbHelper.getAccountDao().clear();
  }

  public final Observable<AccountEntity> observeAccount() {
    return dbHelper.getAccountDao()
        .getAll()
        .map(this::firstAccount)
        .toObservable();
  }

  /**
   * Reports success only when the value returned by the DAO insert is above zero.
   */
  public final boolean saveAccount(AccountEntity entity) {
    return dbHelper.getAccountDao()
        .insert(entity) > 0;
  }

  public AccountRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
