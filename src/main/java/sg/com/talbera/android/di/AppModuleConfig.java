/*
 * Registers the app's remote services with a Koin module. Applying this function to a
 * ModuleDefinition appends one bean definition per service, and each definition holds a
 * ServiceFactory lambda that keeps the same module. Koin calls those lambdas later, when a service
 * is resolved, so no service is built during registration. Every factory takes a UserState and the
 * Android Context from that module, so both must be available by the time a service is first
 * requested. PromotionService is defined twice: once through ServiceFactoryBravo and once through
 * ServiceFactoryDelta.
 */
package sg.com.talbera.android.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import account.remote.AccountRepository;
import account.remote.AccountRepository2;
import account.remote.AppConfigService;
import account.remote.CardRepository;
import account.remote.FaqRemoteSource;
import account.remote.FeedbackRemoteSource;
import account.remote.HomeRemoteSource;
import account.remote.NotificationRemoteSource;
import account.remote.PromotionService;
import account.remote.StoreTenantService;
import account.remote.TransactionHistoryService;
import account.remote.VoucherRemoteSource;
import account.remote.VoucherWalletRepository;
import org.koin.dsl.context.ModuleDefinition;
import org.koin.dsl.definition.BeanDefinition;
import org.koin.dsl.definition.Kind;

/**
 * A Function1 over the ModuleDefinition being filled; AppModulesKt passes it to the Koin module
 * builder as the module's body.
 */
final class AppModuleConfig extends Lambda implements Function1 {
   /**
    * One stateless instance serves every module it is applied to, because each call writes only
    * into the module it is given.
    */
   public static final AppModuleConfig instance = new AppModuleConfig();

   AppModuleConfig() {
      // An arity of 1 tells the Kotlin runtime that this lambda takes one argument, which matches
      // Function1.
      super(1);
   }

   // Every service is registered as a single instance of the module.
   public final void registerDefinitions(ModuleDefinition module) {
      // The factory is stored here and not run; it keeps the module so it can reach the Koin
      // context when the bean is resolved.
      ServiceFactoryFoxtrot accountRepositoryFactory = new ServiceFactoryFoxtrot(module);
      // All fourteen definitions below share this one Kind, so changing it here changes the
      // lifetime of every service at once.
      Kind kind = Kind.Single;
      // The empty name and the service's KClass identify the definition; the remaining arguments,
      // apart from the kind and the factory, are left null or false.
      BeanDefinition accountRepositoryDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null, kind, false, false, null, accountRepositoryFactory);
      // Appending to the module's definition list keeps the definitions in the order written here.
      module.getDefinitions().add(accountRepositoryDefinition);
      ServiceFactoryGolf appConfigServiceFactory = new ServiceFactoryGolf(module);
      BeanDefinition appConfigServiceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AppConfigService.class), null, null, kind, false, false, null, appConfigServiceFactory);
      module.getDefinitions().add(appConfigServiceDefinition);
      ServiceFactoryHotel homeRemoteSourceFactory = new ServiceFactoryHotel(module);
      BeanDefinition homeRemoteSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(HomeRemoteSource.class), null, null, kind, false, false, null, homeRemoteSourceFactory);
      module.getDefinitions().add(homeRemoteSourceDefinition);
      ServiceFactoryIndia accountRepository2Factory = new ServiceFactoryIndia(module);
      BeanDefinition accountRepository2Definition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AccountRepository2.class), null, null, kind, false, false, null, accountRepository2Factory);
      module.getDefinitions().add(accountRepository2Definition);
      ServiceFactoryJuliett voucherWalletRepositoryFactory = new ServiceFactoryJuliett(module);
      BeanDefinition voucherWalletRepositoryDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(VoucherWalletRepository.class), null, null, kind, false, false, null, voucherWalletRepositoryFactory);
      module.getDefinitions().add(voucherWalletRepositoryDefinition);
      ServiceFactoryKilo cardRepositoryFactory = new ServiceFactoryKilo(module);
      BeanDefinition cardRepositoryDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(CardRepository.class), null, null, kind, false, false, null, cardRepositoryFactory);
      module.getDefinitions().add(cardRepositoryDefinition);
      ServiceFactoryLima transactionHistoryServiceFactory = new ServiceFactoryLima(module);
      BeanDefinition transactionHistoryServiceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(TransactionHistoryService.class), null, null, kind, false, false, null, transactionHistoryServiceFactory);
      module.getDefinitions().add(transactionHistoryServiceDefinition);
      ServiceFactoryMike storeTenantServiceFactory = new ServiceFactoryMike(module);
      BeanDefinition storeTenantServiceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(StoreTenantService.class), null, null, kind, false, false, null, storeTenantServiceFactory);
      module.getDefinitions().add(storeTenantServiceDefinition);
      ServiceFactoryNovember feedbackRemoteSourceFactory = new ServiceFactoryNovember(module);
      BeanDefinition feedbackRemoteSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(FeedbackRemoteSource.class), null, null, kind, false, false, null, feedbackRemoteSourceFactory);
      module.getDefinitions().add(feedbackRemoteSourceDefinition);
      ServiceFactoryAlpha notificationRemoteSourceFactory = new ServiceFactoryAlpha(module);
      BeanDefinition notificationRemoteSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(NotificationRemoteSource.class), null, null, kind, false, false, null, notificationRemoteSourceFactory);
      module.getDefinitions().add(notificationRemoteSourceDefinition);
      ServiceFactoryBravo promotionServiceFactory = new ServiceFactoryBravo(module);
      BeanDefinition promotionServiceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(PromotionService.class), null, null, kind, false, false, null, promotionServiceFactory);
      module.getDefinitions().add(promotionServiceDefinition);
      ServiceFactoryCharlie faqRemoteSourceFactory = new ServiceFactoryCharlie(module);
      BeanDefinition faqRemoteSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(FaqRemoteSource.class), null, null, kind, false, false, null, faqRemoteSourceFactory);
      module.getDefinitions().add(faqRemoteSourceDefinition);
      ServiceFactoryDelta secondPromotionServiceFactory = new ServiceFactoryDelta(module);
      // This is a second PromotionService definition under the same empty name and class; its
      // factory builds the service the same way ServiceFactoryBravo does.
      BeanDefinition secondPromotionServiceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(PromotionService.class), null, null, kind, false, false, null, secondPromotionServiceFactory);
      module.getDefinitions().add(secondPromotionServiceDefinition);
      ServiceFactoryEcho voucherRemoteSourceFactory = new ServiceFactoryEcho(module);
      BeanDefinition voucherRemoteSourceDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(VoucherRemoteSource.class), null, null, kind, false, false, null, voucherRemoteSourceFactory);
      module.getDefinitions().add(voucherRemoteSourceDefinition);
   }

   /**
    * Koin calls this entry point. The cast means any argument that is not a ModuleDefinition fails
    * with ClassCastException, and it returns Unit because the block has no value.
    */
   @Override
   public Object invoke(Object module) {
      this.registerDefinitions((ModuleDefinition) module);
      return Unit.INSTANCE;
   }
}
