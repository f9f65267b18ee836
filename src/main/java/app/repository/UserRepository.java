/*
 * Reads, stores and clears user rows through the user DAO of the shared database holder, and
 * exposes the stored user as an RxJava Observable.
 */
package app.repository;

import io.reactivex.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import sg.com.talbera.data.database.entity.DatabaseHolder;
import sg.com.talbera.data.database.entity.UserEntity;

public final class UserRepository {
  /**
   * Kotlin's first throws on an empty list, so observeUser signals an error when the user table
   * holds no row.
   */
  private final UserEntity firstUser(List<UserEntity> users) {
    return (UserEntity) CollectionsKt.first(users);
  }

  private final DatabaseHolder dbHelper;

  public final void clear() {
    dbHelper.getUserDao().deleteAll();
  }

  public final Observable<UserEntity> observeUser() {
    return dbHelper.getUserDao()
        .getAll()
        .map(this::firstUser)
        .toObservable();
  }

  public final boolean saveUser(UserEntity user) {
    return dbHelper.getUserDao()
        .insert(user) > 0;
  }

  public UserRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
