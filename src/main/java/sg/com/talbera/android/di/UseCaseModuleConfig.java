/*
 * Fills the repository module: configure creates one factory per repository, each holding the
 * module, and adds a Kind.Single bean definition keyed by the repository type. Each factory
 * resolves its inputs only when invoked. Those inputs come from the DatabaseHolder and UserState
 * definitions in the data module, not from this one, so this module works only alongside it.
 * invoke adapts the untyped Function1 call from Koin's module builder to configure and returns
 * Unit.
 */
package sg.com.talbera.android.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.repository.AccountRepository;
import app.repository.ContactUsRepository;
import app.repository.EntityRepository;
import app.repository.FilterRepository;
import app.repository.SessionRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;
import org.koin.dsl.context.ModuleDefinition;
import org.koin.dsl.definition.BeanDefinition;
import org.koin.dsl.definition.Kind;

/**
 * Stateless, so one shared INSTANCE is handed to ModuleKt.module in UseCaseModule.
 */
final class UseCaseModuleConfig extends Lambda implements Function1 {
    public static final UseCaseModuleConfig INSTANCE = new UseCaseModuleConfig();

    UseCaseModuleConfig() {
        super(1);
    }

    // Registers every repository below as a single-instance definition.
    public final void configure(ModuleDefinition module) {
        // The label is the Kotlin receiver name; a null module throws before any definition is
        // added.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SessionUseCaseFactory session = new SessionUseCaseFactory(module);
        // Seven definitions are added, all with an empty name, Kind.Single and both boolean flags
        // false; only the type key and the factory differ.
        BeanDefinition sessionDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null, Kind.Single, false, false, null, session);
        module.getDefinitions().add(sessionDefinition);

        // Factory names do not follow their keys: CartUseCaseFactory builds UserRepository, and
        // the key below is UserRepository, the type its invoke returns.
        CartUseCaseFactory cart = new CartUseCaseFactory(module);
        BeanDefinition cartDefinition = new BeanDefinition<>(
                "",
                Reflection.getOrCreateKotlinClass(UserRepository.class),
                null,
                null,
                Kind.Single,
                false,
                false,
                null,
                cart
        );
        module.getDefinitions().add(cartDefinition);

        // SettingsRepository is the one repository here with two dependencies, DatabaseHolder and
        // UserState, both resolved on first request.
        CheckoutUseCaseFactory checkout = new CheckoutUseCaseFactory(module);
        BeanDefinition checkoutDefinition = new BeanDefinition(
                "",
                Reflection.getOrCreateKotlinClass(SettingsRepository.class),
                null,
                null,
                Kind.Single,
                false,
                false,
                null,
                checkout
        );
        module.getDefinitions().add(checkoutDefinition);

        // OrderUseCaseFactory supplies EntityRepository. Below it, ProductUseCaseFactory supplies
        // AccountRepository, StockUseCaseFactory supplies ContactUsRepository and
        // PaymentUseCaseFactory supplies FilterRepository, each from the shared DatabaseHolder.
        OrderUseCaseFactory order = new OrderUseCaseFactory(module);
        BeanDefinition orderDefinition = new BeanDefinition(
                "",
                Reflection.getOrCreateKotlinClass(EntityRepository.class),
                null,
                null,
                Kind.Single,
                false,
                false,
                null,
                order
        );
        module.getDefinitions().add(orderDefinition);

        ProductUseCaseFactory product = new ProductUseCaseFactory(module);
        BeanDefinition productDefinition = new BeanDefinition(
                "",
                Reflection.getOrCreateKotlinClass(AccountRepository.class),
                null,
                null,
                Kind.Single,
                false,
                false,
                null,
                product
        );
        module.getDefinitions().add(productDefinition);

        StockUseCaseFactory stock = new StockUseCaseFactory(module);
        BeanDefinition stockDefinition = new BeanDefinition(
                "",
                Reflection.getOrCreateKotlinClass(ContactUsRepository.class),
                null,
                null,
                Kind.Single,
                false,
                false,
                null,
                stock
        );
        module.getDefinitions().add(stockDefinition);

        PaymentUseCaseFactory payment = new PaymentUseCaseFactory(module);
        BeanDefinition paymentDefinition = new BeanDefinition(
                "",
                Reflection.getOrCreateKotlinClass(FilterRepository.class),
                null,
                null,
                Kind.Single,
                false,
                false,
                null,
                payment
        );
        module.getDefinitions().add(paymentDefinition);
    }

    /**
     * The cast assumes Koin passes the ModuleDefinition being built; returning Unit satisfies the
     * Kotlin function type.
     */
    @Override
    public Object invoke(Object value) {
        configure((ModuleDefinition) value);
        return Unit.INSTANCE;
    }
}
