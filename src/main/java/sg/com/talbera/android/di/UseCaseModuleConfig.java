package sg.com.talbera.android.di;

import k.a0;
import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.repository.AccountRepository;
import app.repository.ContactUsRepository;
import app.repository.EntityRepository;
import app.repository.FilterRepository;
import app.repository.SessionRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;

/**
 * Holds no state. The factories it creates look up DatabaseHolder and UserState, which this module
 * does not register; DataModuleConfig registers them.
 */
final class UseCaseModuleConfig extends s_2 implements l_2 {
    public static final UseCaseModuleConfig INSTANCE = new UseCaseModuleConfig();

    UseCaseModuleConfig() {
        super(1);
    }

    // Registers every repository below as a single-instance definition.
    public final void configure(p.b.c.a.a module) {
        r_2.e(module, "$this$module");
        // Each factory keeps the module and defers its lookups to invoke, so building them here
        // resolves nothing and their order carries no dependency.
        SessionUseCaseFactory session = new SessionUseCaseFactory(module);
        // All seven definitions pass the same kind and trailing arguments. They differ only in the
        // registered class and the factory.
        p.b.c.b.a sessionDefinition = new p.b.c.b.a<>("", g0.b(SessionRepository.class), null, null, p.b.c.b.b.Single, false, false, null, session, 140, null);
        module.b().add(sessionDefinition);

        // The registered type follows each factory's return type, not its name. Cart supplies
        // UserRepository, Checkout SettingsRepository, Order EntityRepository, Product
        // AccountRepository, Stock ContactUsRepository and Payment FilterRepository.
        CartUseCaseFactory cart = new CartUseCaseFactory(module);
        p.b.c.b.a cartDefinition = new p.b.c.b.a<>(
                "",
                g0.b(UserRepository.class),
                null,
                null,
                p.b.c.b.b.Single,
                false,
                false,
                null,
                cart,
                140,
                null
        );
        module.b().add(cartDefinition);

        CheckoutUseCaseFactory checkout = new CheckoutUseCaseFactory(module);
        p.b.c.b.a checkoutDefinition = new p.b.c.b.a(
                "",
                g0.b(SettingsRepository.class),
                null,
                null,
                p.b.c.b.b.Single,
                false,
                false,
                null,
                checkout,
                140,
                null
        );
        module.b().add(checkoutDefinition);

        OrderUseCaseFactory order = new OrderUseCaseFactory(module);
        p.b.c.b.a orderDefinition = new p.b.c.b.a(
                "",
                g0.b(EntityRepository.class),
                null,
                null,
                p.b.c.b.b.Single,
                false,
                false,
                null,
                order,
                140,
                null
        );
        module.b().add(orderDefinition);

        ProductUseCaseFactory product = new ProductUseCaseFactory(module);
        p.b.c.b.a productDefinition = new p.b.c.b.a(
                "",
                g0.b(AccountRepository.class),
                null,
                null,
                p.b.c.b.b.Single,
                false,
                false,
                null,
                product,
                140,
                null
        );
        module.b().add(productDefinition);

        StockUseCaseFactory stock = new StockUseCaseFactory(module);
        p.b.c.b.a stockDefinition = new p.b.c.b.a(
                "",
                g0.b(ContactUsRepository.class),
                null,
                null,
                p.b.c.b.b.Single,
                false,
                false,
                null,
                stock,
                140,
                null
        );
        module.b().add(stockDefinition);

        PaymentUseCaseFactory payment = new PaymentUseCaseFactory(module);
        p.b.c.b.a paymentDefinition = new p.b.c.b.a(
                "",
                g0.b(FilterRepository.class),
                null,
                null,
                p.b.c.b.b.Single,
                false,
                false,
                null,
                payment,
                140,
                null
        );
        module.b().add(paymentDefinition);
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a p.b.c.a.a fails this cast with ClassCastException before any
        // definition is added.
        configure((p.b.c.a.a) value);
        return a0.a;
    }
}
