/*
 * Checks that the application Robolectric starts from the manifest is TalberaApplication and that
 * its Koin container resolves the app's types. The first test resolves the context, some interface
 * bindings and the database holder. The second scans the compiled use-case package on the
 * classpath and resolves each top-level class with a public constructor.
 */
package sg.com.talbera.android;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.remote.PromotionService;
import app.data.preferences.AppPreferences;
import app.domain.ResultCallback;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.repository.ContactUsRepository;
import app.repository.FilterRepository;
import app.repository.SessionRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;
import model.UserState;
import sg.com.talbera.data.database.entity.DatabaseHolder;

import static account.remote.BackendSessionTest.request;

/** The manifest's Application starts the app's own container with the Android context and its modules. */
@RunWith(RobolectricTestRunner.class)
public class TalberaApplicationTest {

    @Test
    public void theApplicationStartsTheContainerWithTheAppsModules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TalberaApplication);
        InstanceRegistry registry = ComponentCallbacksExtKt.getKoin(RuntimeEnvironment.getApplication()).getInstanceRegistry();

        // The Context binding must be the very application object, not a wrapper around it.
        assertSame(RuntimeEnvironment.getApplication(), registry.resolve(request(Context.class)));
        // Asking for UserState must yield the AppPreferences implementation.
        assertTrue(registry.resolve(request(UserState.class)) instanceof AppPreferences);
        // Two lookups returning the same object show DatabaseHolder is kept as one instance rather
        // than built per request.
        assertSame(registry.resolve(request(DatabaseHolder.class)), registry.resolve(request(DatabaseHolder.class)));
        for (Class<?> type : new Class<?>[]{AppPreferences.class, MainScheduler.class, BackgroundScheduler.class, ResultCallback.class,
                SessionRepository.class, SettingsRepository.class, UserRepository.class, ContactUsRepository.class,
                FilterRepository.class, PromotionService.class}) {
            // The class name is the assertion message, so a failure names the type that did not
            // resolve.
            assertTrue(type.getName(), type.isInstance(registry.resolve(request(type))));
        }
    }

    @Test
    public void theContainerHandsOutEveryUseCaseWithItsRepositories() throws Exception {
        InstanceRegistry registry = ComponentCallbacksExtKt.getKoin(RuntimeEnvironment.getApplication()).getInstanceRegistry();
        // The package directory is found from FaqUseCase's class file, so this works only when
        // classes are plain files in a directory, not inside a jar.
        File useCases = new File(getClass().getClassLoader().getResource("app/usecase/FaqUseCase.class").toURI()).getParentFile();
        // Names containing '$' are nested or anonymous classes, which are left out.
        File[] compiled = useCases.listFiles((dir, name) -> name.endsWith(".class") && !name.contains("$"));
        // Stops the loop from passing trivially if the directory comes back nearly empty.
        assertTrue(compiled.length > 40);
        for (File file : compiled) {
            Class<?> type = Class.forName("app.usecase." + file.getName().replace(".class", ""));
            // getConstructors lists only public constructors, so classes without one are not
            // resolved.
            if (type.getConstructors().length > 0) {
                assertTrue(type.getName(), type.isInstance(registry.resolve(request(type))));
            }
        }
    }
}
