/*
 * Stores and reads account rows in the SQLite `account` table, using the RoomDatabase passed to
 * the constructor. insert and clear run synchronously on the caller's thread. Each runs inside its
 * own transaction, which is committed only after its statement succeeds and is ended in a finally
 * block, so a failure leaves the table as it was. getAll does no work when called. The Single it
 * returns runs the SELECT on each subscription and maps every row back to an AccountEntity, using
 * the same sixteen columns that the insert writes.
 */
package sg.com.talbera.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sg.com.talbera.data.database.entity.AccountEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
  // Database that all three statements below are compiled against, and on which every transaction
  // here begins and ends.
  private final RoomDatabase __database;

  // Binds one AccountEntity to the sixteen placeholders of the INSERT. The compiled statement is
  // reused from call to call.
  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  // Holds the compiled DELETE, which has no placeholders. clear must release it after each use so
  // that later calls can take it again.
  private final SharedSQLiteStatement __deleteAdapterOfAccountEntity;

  public AccountDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key of the table is removed and this row is
        // written in its place. Inserting the same account twice therefore leaves one row and
        // raises no error.
        return "INSERT OR REPLACE INTO `account` (`ipc`,`tier`,`iPoints`,`erBalance`,`epcBalance`,`egvValue`,`ipcMembershipExpiryDate`,`pointsExpiryDate`,`isMembershipExpired`,`isMembershipExpiring`,`isPointsExpiring`,`isErExpiring`,`cardImage`,`backgroundImage`,`barcodeImage`,`theme`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list above, starting at 1. Reordering one side
      // without the other would write values into the wrong columns. A null string field is bound
      // as SQL NULL, and the numeric fields are bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        if (value.getIpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIpc());
        }
        stmt.bindLong(2, value.getTier());
        stmt.bindLong(3, value.getIpcPoints());
        stmt.bindLong(4, value.getErBalance());
        stmt.bindLong(5, value.getEpcBalance());
        stmt.bindLong(6, value.getEgvValue());
        if (value.getMembershipExpiryDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMembershipExpiryDate());
        }
        if (value.getPointsExpiryDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPointsExpiryDate());
        }
        // The four flags are stored as integers: true becomes 1 and false becomes 0. getAll turns
        // them back into booleans with a nonzero test.
        final int _tmp;
        _tmp = value.isMembershipExpired() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMembershipExpiring() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPointsExpiring() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isErExpiring() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getCardImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardImage());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBackgroundImage());
        }
        if (value.getBarcodeImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBarcodeImage());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTheme());
        }
      }
    };
    // The DELETE has no WHERE clause, so it empties the whole table.
    this.__deleteAdapterOfAccountEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM account";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Fails fast if this is called while a suspending transaction is active on this database.
    __database.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and handed back in the finally block,
    // after endTransaction. It therefore returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAdapterOfAccountEntity.acquire();
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only marking the transaction successful commits it. If executeUpdateDelete throws, this
      // line is skipped and endTransaction rolls the delete back.
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __deleteAdapterOfAccountEntity.release(_stmt);
    }
  }

  @Override
  public long insert(final AccountEntity account) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Returns the SQLite row id of the row just written, also when it replaced an older row. If
      // the insert throws, the transaction is never marked successful and nothing is kept.
      long _result = __insertionAdapterOfAccountEntity.insertAndReturnId(account);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  // The query is built now but run lazily. Nothing reads the database until the Single is
  // subscribed, and each subscription reads the table afresh.
  @Override
  public Single<List<AccountEntity>> getAll() {
    final String _sql = "SELECT * FROM account";
    // Zero arguments, because the SQL has no placeholders. The query object comes from a pool and
    // is handed back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<AccountEntity>>() {
      @Override
      public List<AccountEntity> call() {
        // The cursor is closed in the finally block, so it is freed even if a column lookup or a
        // row read throws.
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // here instead of letting the loop read the wrong field.
          final int _cursorIndexOfIpc = CursorUtil.getColumnIndexOrThrow(_cursor, "ipc");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfIPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "iPoints");
          final int _cursorIndexOfErBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "erBalance");
          final int _cursorIndexOfEpcBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "epcBalance");
          final int _cursorIndexOfEgvValue = CursorUtil.getColumnIndexOrThrow(_cursor, "egvValue");
          final int _cursorIndexOfMembershipExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ipcMembershipExpiryDate");
          final int _cursorIndexOfPointsExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsExpiryDate");
          final int _cursorIndexOfIsMembershipExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isMembershipExpired");
          final int _cursorIndexOfIsMembershipExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isMembershipExpiring");
          final int _cursorIndexOfIsPointsExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isPointsExpiring");
          final int _cursorIndexOfIsErExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isErExpiring");
          final int _cursorIndexOfCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cardImage");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfBarcodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeImage");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          // The list is sized to the row count so it never has to grow. An empty table gives an
          // empty list, never null.
          final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountEntity _item;
            final String _tmpIpc;
            _tmpIpc = _cursor.getString(_cursorIndexOfIpc);
            final int _tmpTier;
            _tmpTier = _cursor.getInt(_cursorIndexOfTier);
            final int _tmpIPoints;
            _tmpIPoints = _cursor.getInt(_cursorIndexOfIPoints);
            final int _tmpErBalance;
            _tmpErBalance = _cursor.getInt(_cursorIndexOfErBalance);
            final int _tmpEpcBalance;
            _tmpEpcBalance = _cursor.getInt(_cursorIndexOfEpcBalance);
            final int _tmpEgvValue;
            _tmpEgvValue = _cursor.getInt(_cursorIndexOfEgvValue);
            final String _tmpMembershipExpiryDate;
            _tmpMembershipExpiryDate = _cursor.getString(_cursorIndexOfMembershipExpiryDate);
            final String _tmpPointsExpiryDate;
            _tmpPointsExpiryDate = _cursor.getString(_cursorIndexOfPointsExpiryDate);
            final boolean _tmpIsMembershipExpired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMembershipExpired);
            // Any nonzero stored value reads as true: 1 and 2 both give true, and only 0 gives
            // false.
            _tmpIsMembershipExpired = _tmp != 0;
            final boolean _tmpIsMembershipExpiring;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMembershipExpiring);
            _tmpIsMembershipExpiring = _tmp_1 != 0;
            final boolean _tmpIsPointsExpiring;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPointsExpiring);
            _tmpIsPointsExpiring = _tmp_2 != 0;
            final boolean _tmpIsErExpiring;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsErExpiring);
            _tmpIsErExpiring = _tmp_3 != 0;
            final String _tmpCardImage;
            _tmpCardImage = _cursor.getString(_cursorIndexOfCardImage);
            final String _tmpBackgroundImage;
            _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            final String _tmpBarcodeImage;
            _tmpBarcodeImage = _cursor.getString(_cursorIndexOfBarcodeImage);
            final String _tmpTheme;
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            // Arguments must stay in the order of AccountEntity's constructor parameters. A string
            // argument is null wherever its column held NULL.
            _item = new AccountEntity(_tmpIpc,_tmpTier,_tmpIPoints,_tmpErBalance,_tmpEpcBalance,_tmpEgvValue,_tmpMembershipExpiryDate,_tmpPointsExpiryDate,_tmpIsMembershipExpired,_tmpIsMembershipExpiring,_tmpIsPointsExpiring,_tmpIsErExpiring,_tmpCardImage,_tmpBackgroundImage,_tmpBarcodeImage,_tmpTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the pooled query here ties its release to garbage collection of the callable.
      // The same statement therefore stays usable for every subscription to the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
