package app.repository;

import io.reactivex.Observable;

import java.util.List;

import sg.com.talbera.data.database.entity.ContactUsTypeEntity;
import sg.com.talbera.data.database.entity.DatabaseHolder;

public final class ContactUsRepository {
  private final DatabaseHolder dbHelper;

  /**
   * Unlike hasContactUsTypes, this returns the query result unwrapped by any check.
   */
  public final Observable<List<ContactUsTypeEntity>> getContactUsTypes() {
    return dbHelper.getContactUsTypeDao()
        .getAll()
        .toObservable();
  }

  /**
   * Stores the given types; true when the insert wrote any row, false for an empty result.
   */
  public final boolean hasContactUsTypes(List<ContactUsTypeEntity> entities) {
    return !dbHelper.getContactUsTypeDao()
        .insertAll(entities)
        .isEmpty();
  }

  public ContactUsRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
