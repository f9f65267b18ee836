package app.repository;

import i.b.e_2;

import java.util.List;

import k.d0.r_2;

import sg.com.talbera.data.database.entity.AccountEntity;
import sg.com.talbera.data.database.entity.DatabaseHolder;

public final class AccountRepository {
  /**
   * Feeds observeAccount; the cast narrows the helper's result to one account.
   */
  private final AccountEntity firstAccount(List<AccountEntity> accounts) {
    return (AccountEntity) r_2.N(accounts);
  }

  private final DatabaseHolder dbHelper;

  public final void clear() {
    dbHelper.getAccountDao().clear();
  }

  public final e_2<AccountEntity> observeAccount() {
    return dbHelper.getAccountDao()
        .getAll()
        .c(this::firstAccount)
        .e();
  }

  /**
   * True only when the DAO insert returns a value above zero; zero or negative gives false.
   */
  public final boolean saveAccount(AccountEntity entity) {
    return dbHelper.getAccountDao()
        .insert(entity) > 0;
  }

  public AccountRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
