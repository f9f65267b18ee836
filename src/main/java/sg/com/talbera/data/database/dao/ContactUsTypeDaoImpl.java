/*
 * Stores and reads contact-us type rows, each an id string and a name, in the SQLite
 * `contactUsType` table. insertAll writes a whole list in one transaction and replaces any row
 * whose key clashes. getAll returns a Single that reads the whole table each time it is
 * subscribed, mapping each row back using the same id and name columns that the insert writes.
 */
package sg.com.talbera.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sg.com.talbera.data.database.entity.ContactUsTypeEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactUsTypeDaoImpl implements ContactUsTypeDao {
  private final RoomDatabase __database;

  private final EntityInsertionAdapter<ContactUsTypeEntity> __insertionAdapterOfContactUsType;

  public ContactUsTypeDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfContactUsType = new EntityInsertionAdapter<ContactUsTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a type whose key already exists overwrite that row instead of failing.
        // Loading the same list twice therefore leaves a single row per key.
        return "INSERT OR REPLACE INTO `contactUsType` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsTypeEntity value) {
        // Null strings are bound as SQL NULL, and non-null strings as text.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<ContactUsTypeEntity> contactUsTypes) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Row ids come back in list order. If any insert throws, the transaction is never marked
      // successful, and every row from this call is rolled back.
      List<Long> _result = __insertionAdapterOfContactUsType.insertAndReturnIdsList(contactUsTypes);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public Single<List<ContactUsTypeEntity>> getAll() {
    final String _sql = "SELECT * FROM contactUsType";
    // No arguments to bind. The pooled query is released only in finalize below, so it stays
    // usable across subscriptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ContactUsTypeEntity>>() {
      @Override
      public List<ContactUsTypeEntity> call() {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // An empty table gives an empty list, not null.
          final List<ContactUsTypeEntity> _result = new ArrayList<ContactUsTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactUsTypeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new ContactUsTypeEntity(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
