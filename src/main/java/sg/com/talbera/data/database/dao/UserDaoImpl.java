/*
 * Reads and writes rows of the Room-managed `user` table for the PromotionDao interface. The
 * constructor compiles two reusable statements against one shared database. The first is an INSERT
 * OR REPLACE adapter that maps each UserEntity field onto 18 positional parameters; the second
 * deletes every row. insert and deleteAll run these synchronously, each inside its own
 * transaction, and refuse to run from a suspending transaction. getAll returns a deferred RxJava
 * Single that queries the table and rebuilds UserEntity objects column by column. The column order
 * in the insert and the column names in the read must both match the user table and the UserEntity
 * constructor.
 */
package sg.com.talbera.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sg.com.talbera.data.database.entity.UserEntity;
import io.reactivex.Single;

/**
 * Room data-access implementation bound to one RoomDatabase; all three public methods share that
 * database and its transaction state.
 */
public final class UserDaoImpl implements PromotionDao {
    /**
     * Database that every statement is compiled against and on which every transaction begins and
     * ends.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Built once per DAO and reused by every insert call; it turns a UserEntity into the
     * parameters of the INSERT OR REPLACE statement.
     */
    private final androidx.room.EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    /**
     * Reusable DELETE statement; deleteAll must acquire it before use and release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new androidx.room.EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that conflicts on a primary or unique key replaces
                // the existing row instead of failing with a constraint error. bind fills the 18
                // placeholders in the column order listed here.
                return "INSERT OR REPLACE INTO `user` (`ipc`,`email`,`name`,`mobile`,`dob`,`gender`,`nationality`,`address`,`unitNo`,`buildingName`,`postalCode`,`phoneCall`,`sendSMS`,`sendEmail`,`sendMail`,`facebookId`,`googleId`,`appleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final UserEntity value) {
                // A null getter result is bound as SQL NULL, because bindString rejects null.
                if (value.getIpc() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIpc());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMobile());
                }
                if (value.getDob() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDob());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGender());
                }
                // nationality is a primitive int, so it is bound directly with no null branch.
                stmt.bindLong(7, value.getNationality());
                if (value.getAddress() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAddress());
                }
                if (value.getUnitNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnitNo());
                }
                if (value.getBuildingName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBuildingName());
                }
                if (value.getPostalCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPostalCode());
                }
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as INTEGER 1 or 0. getAll
                // reverses this by treating any non-zero value as true.
                _tmp = value.isPhoneCall() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSendSms() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isSendEmail() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isSendMail() ? 1 : 0;
                stmt.bindLong(15, _tmp_3);
                if (value.getFacebookId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFacebookId());
                }
                if (value.getGoogleId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGoogleId());
                }
                if (value.getAppleId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAppleId());
                }
            }
        };
        // Wraps one DELETE so that deleteAll can reuse the compiled statement between calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of user is removed.
                final String _query = "DELETE FROM user";
                return _query;
            }
        };
    }

    @Override
    public long insert(final UserEntity entity) {
        // Fails fast when the calling thread is inside a Room suspending transaction, where this
        // blocking write is not allowed.
        __db.assertNotSuspendingTransaction();
        // Wrapping the insert in a transaction means an exception from insertAndReturnId skips
        // setTransactionSuccessful, so the finally block rolls the write back.
        __db.beginTransaction();
        try {
            // Returns the row ID of the row that was written, including when it replaced an
            // existing row.
            final long _result = __insertionAdapterOfUserEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // work is rolled back.
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only in the finally
        // block, so it is returned even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when the table is already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction hands the shared statement back for the next
            // deleteAll call, whether or not the delete succeeded.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<List<UserEntity>> getAll() {
        // The query has no placeholders, which is why it is acquired with an argument count of 0.
        final String _sql = "SELECT * FROM user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createSingle defers the query until subscription and runs call again for each
        // subscriber; an exception thrown inside call reaches the subscriber as an error.
        return RxRoom.createSingle(new Callable<List<UserEntity>>() {
            @Override
            public List<UserEntity> call() {
                // The false argument tells DBUtil not to copy the cursor into memory, and no
                // cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before the loop.
                    // getColumnIndexOrThrow throws if any of the 18 names is missing, which makes
                    // the Single fail.
                    final int _cursorIndexOfIpc = CursorUtil.getColumnIndexOrThrow(_cursor, "ipc");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfUnitNo = CursorUtil.getColumnIndexOrThrow(_cursor, "unitNo");
                    final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
                    final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
                    final int _cursorIndexOfPhoneCall = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCall");
                    final int _cursorIndexOfSendSms = CursorUtil.getColumnIndexOrThrow(_cursor, "sendSMS");
                    final int _cursorIndexOfSendEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendEmail");
                    final int _cursorIndexOfSendMail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMail");
                    final int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookId");
                    final int _cursorIndexOfGoogleId = CursorUtil.getColumnIndexOrThrow(_cursor, "googleId");
                    final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "appleId");
                    // The list is sized to the row count up front; an empty table yields an empty
                    // list, not an error.
                    final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserEntity _item;
                        final String _tmpIpc;
                        // getString returns null for a NULL column. That null reaches the
                        // UserEntity constructor, whose null checks throw, so the Single fails.
                        _tmpIpc = _cursor.getString(_cursorIndexOfIpc);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpMobile;
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        final String _tmpDob;
                        _tmpDob = _cursor.getString(_cursorIndexOfDob);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final int _tmpNationality;
                        _tmpNationality = _cursor.getInt(_cursorIndexOfNationality);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final String _tmpUnitNo;
                        _tmpUnitNo = _cursor.getString(_cursorIndexOfUnitNo);
                        final String _tmpBuildingName;
                        _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                        final String _tmpPostalCode;
                        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        final boolean _tmpPhoneCall;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfPhoneCall);
                        // Any non-zero integer maps to true, which matches the 1 or 0 that bind
                        // writes.
                        _tmpPhoneCall = _tmp != 0;
                        final boolean _tmpSendSms;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSendSms);
                        _tmpSendSms = _tmp_1 != 0;
                        final boolean _tmpSendEmail;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSendEmail);
                        _tmpSendEmail = _tmp_2 != 0;
                        final boolean _tmpSendMail;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSendMail);
                        _tmpSendMail = _tmp_3 != 0;
                        final String _tmpFacebookId;
                        _tmpFacebookId = _cursor.getString(_cursorIndexOfFbId);
                        final String _tmpGoogleId;
                        _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
                        final String _tmpAppleId;
                        _tmpAppleId = _cursor.getString(_cursorIndexOfAppleId);
                        // The argument order must match the UserEntity constructor's parameter
                        // order, which is also the column order the insert uses.
                        _item = new UserEntity(_tmpIpc, _tmpEmail, _tmpName, _tmpMobile, _tmpDob, _tmpGender, _tmpNationality, _tmpAddress, _tmpUnitNo, _tmpBuildingName, _tmpPostalCode, _tmpPhoneCall, _tmpSendSms, _tmpSendEmail, _tmpSendMail, _tmpFacebookId, _tmpGoogleId, _tmpAppleId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading a row or building an
                    // entity throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is returned to Room's pool only when this Callable is garbage
                // collected, not after each call, so repeated subscriptions can all use it.
                _statement.release();
            }
        });
    }
}
