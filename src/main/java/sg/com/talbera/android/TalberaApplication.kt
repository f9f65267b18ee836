package sg.com.talbera.android

import android.app.Application
import com.github.ajalt.reprint.core.Reprint
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import org.koin.android.ext.android.startKoin
import sg.com.talbera.android.di.AppModulesKt
import sg.com.talbera.android.di.DataModule
import sg.com.talbera.android.di.UseCaseModule
import sg.com.talbera.android.di.domainModule
import sg.com.talbera.android.di.presenterModule
import timber.log.Timber

/**
 * The app's start: the DI container with the app's modules and the Android context, the app font,
 * logging, and the fingerprint reader.
 */
class TalberaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin(this, listOf(DataModule.getModule(), UseCaseModule.getModule(), AppModulesKt.getModule(), domainModule, presenterModule))
        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Arimo-Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
            .build())
        Timber.plant(Timber.DebugTree())
        Reprint.initialize(this)
    }
}
