/*
 * Supplies the MainScheduler binding: invoke returns a new MainThreadScheduler and resolves
 * nothing, so one static INSTANCE is shared as the factory.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.domain.scheduler.MainScheduler;
import sg.com.talbera.android.scheduler.MainThreadScheduler;
import org.koin.core.parameter.ParameterList;

final class SimpleStoreFactory extends Lambda<MainScheduler> implements Function1<ParameterList, MainScheduler> {
    /**
     * DataModuleConfig uses this instance directly and never constructs its own.
     */
    public static final SimpleStoreFactory INSTANCE = new SimpleStoreFactory();

    SimpleStoreFactory() {
        super(1);
    }

    @Override
    public final MainScheduler invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new MainThreadScheduler();
    }
}
