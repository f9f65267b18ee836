/*
 * Produces a fresh DateFormatter with no dependencies, so one stateless shared INSTANCE serves as
 * the factory.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.format.DateFormatter;
import org.koin.core.parameter.ParameterList;

final class ClockFactory extends Lambda<DateFormatter> implements Function1<ParameterList, DateFormatter> {
    public static final ClockFactory INSTANCE = new ClockFactory();

    ClockFactory() {
        super(1);
    }

    @Override
    public final DateFormatter invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin registers this under Kind.Single, so this construction normally happens once per
        // Koin context.
        return new DateFormatter();
    }
}
