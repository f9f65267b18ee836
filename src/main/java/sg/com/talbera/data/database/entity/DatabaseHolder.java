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

/**
 * Each instance builds its own Room database object, so creating several holders gives several
 * database objects over the same file.
 */
public final class DatabaseHolder {
    private final PromotionDao userDao;
    private final NationalityDao cardDao;
    private final BannerDao filterDao;
    private final AccountDao bannerDao;
    private final ContactUsTypeDao nationalityDao;
    private final FilterDao accountDao;
    private final Context context;
    public DatabaseHolder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // "isetandb" is the on-disk database name. Changing it opens a different file and leaves
        // existing data unread.
        final RoomDatabase.Builder builder  = Room.databaseBuilder(context, RxDatabase.class, "isetandb");
        builder.fallbackToDestructiveMigration();
        final RoomDatabase roomDatabase = builder.build();
        Intrinsics.checkNotNullExpressionValue(roomDatabase, "databaseBuilder(context,\u2026on()\n            .build()");
        final RxDatabase database = (RxDatabase) roomDatabase;
        // Each field holds whatever the accessor on its right returns, regardless of the field's
        // name; each getter is named after the DAO it returns (getCardDao returns the NationalityDao).
        PromotionDao promotionDao  = database.userDao();
        this.userDao = promotionDao;
        NationalityDao nationalityDao  = database.nationalityDao();
        this.cardDao = nationalityDao;
        BannerDao bannerDao = database.bannerDao();
        this.filterDao = bannerDao;
        AccountDao accountDao  = database.accountDao();
        this.bannerDao = accountDao;
        ContactUsTypeDao contactUsTypeDao  = database.contactUsTypeDao();
        this.nationalityDao = contactUsTypeDao;
        FilterDao filterDao  = database.filterDao();
        this.accountDao = filterDao;
    }

    public final AccountDao getAccountDao() {
        return this.bannerDao;
    }

    public final BannerDao getBannerDao() {
        return this.filterDao;
    }

    public final ContactUsTypeDao getContactUsTypeDao() {
        return this.nationalityDao;
    }

    public final FilterDao getFilterDao() {
        return this.accountDao;
    }

    public final NationalityDao getCardDao() {
        return this.cardDao;
    }

    public final PromotionDao getUserDao() {
        return this.userDao;
    }
}
