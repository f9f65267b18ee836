/*
 * Writes nationality rows, each a numeric id and a name, into the SQLite `nationality` table.
 * insertAll stores the whole list in a single transaction using OR REPLACE, so reloading a
 * nationality whose key already exists overwrites it. The row ids come back in list order.
 */
package sg.com.talbera.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import sg.com.talbera.data.database.entity.NationalityEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NationalityDaoImpl implements NationalityDao {
  private final RoomDatabase __database;

  private final EntityInsertionAdapter<NationalityEntity> __insertionAdapterOfNationalityEntity;

  public NationalityDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfNationalityEntity = new EntityInsertionAdapter<NationalityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `nationality` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NationalityEntity value) {
        // The id is bound exactly as given, with no nullif, so an id of 0 is stored as 0 instead
        // of letting SQLite choose a key.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<NationalityEntity> nationalities) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfNationalityEntity.insertAndReturnIdsList(nationalities);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }
}
