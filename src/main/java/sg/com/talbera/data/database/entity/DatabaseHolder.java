/*
 * Opens the Room database file isetandb and takes one DAO of each of six kinds from it in the
 * constructor. Each getter returns the same DAO object for the holder's whole lifetime. Each new
 * holder builds its own database object.
 */
package sg.com.talbera.data.database.entity;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import sg.com.talbera.data.database.RxDatabase;
import sg.com.talbera.data.database.dao.AccountDao;
import sg.com.talbera.data.database.dao.BannerDao;
import sg.com.talbera.data.database.dao.ContactUsTypeDao;
import sg.com.talbera.data.database.dao.FilterDao;
import sg.com.talbera.data.database.dao.NationalityDao;
import sg.com.talbera.data.database.dao.PromotionDao;

public final class DatabaseHolder {
    private final PromotionDao userDao;
    private final NationalityDao nationalityDao;
    private final BannerDao bannerDao;
    private final AccountDao accountDao;
    private final ContactUsTypeDao contactUsTypeDao;
    private final FilterDao filterDao;
    /**
     * Kept as a field, but in the code shown it is used only to build the database.
     */
    private final Context context;
    public DatabaseHolder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The builder targets the RxDatabase class; the name isetandb sets the database file on
        // the device.
        final RoomDatabase.Builder builder  = Room.databaseBuilder(context, RxDatabase.class, "isetandb");
        // If the schema version changes and no migration is supplied, Room drops and recreates the
        // tables, losing stored rows, instead of failing to open.
        builder.fallbackToDestructiveMigration();
        final RoomDatabase roomDatabase = builder.build();
        // Checks that build returned a non-null object before it is cast.
        Intrinsics.checkNotNullExpressionValue(roomDatabase, "databaseBuilder(context,\u2026on()\n            .build()");
        // The builder is held as a raw RoomDatabase.Builder, so build returns RoomDatabase and
        // must be cast to reach the DAO accessors.
        final RxDatabase database = (RxDatabase) roomDatabase;
        this.userDao = database.userDao();
        this.nationalityDao = database.nationalityDao();
        this.bannerDao = database.bannerDao();
        this.accountDao = database.accountDao();
        this.contactUsTypeDao = database.contactUsTypeDao();
        this.filterDao = database.filterDao();
    }

    public final AccountDao getAccountDao() {
        return this.accountDao;
    }

    public final BannerDao getBannerDao() {
        return this.bannerDao;
    }

    public final ContactUsTypeDao getContactUsTypeDao() {
        return this.contactUsTypeDao;
    }

    public final FilterDao getFilterDao() {
        return this.filterDao;
    }

    public final NationalityDao getNationalityDao() {
        return this.nationalityDao;
    }

    public final PromotionDao getUserDao() {
        return this.userDao;
    }
}
