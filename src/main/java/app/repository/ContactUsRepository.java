package app.repository;

import io.reactivex.Observable;

import java.util.List;

import sg.com.talbera.data.database.entity.ContactUsType;
import sg.com.talbera.data.database.entity.DatabaseHolder;

public final class ContactUsRepository {
  private final DatabaseHolder dbHelper;

  /**
   * Unlike hasContactUsTypes, this returns the query result unwrapped by any check.
   */
  public final Observable<List<ContactUsType>> getContactUsTypes() {
    return dbHelper.getContactUsTypeDao()
        .getAll()
        .e();
  }

  /**
   * True when any given type is already stored; an empty findExisting result gives false.
   */
  public final boolean hasContactUsTypes(List<ContactUsType> entities) {
    return !dbHelper.getContactUsTypeDao()
        .findExisting(entities)
        .isEmpty();
  }

  public ContactUsRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
