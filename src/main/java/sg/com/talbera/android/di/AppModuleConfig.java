package sg.com.talbera.android.di;

import k.a0;
import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.s_2;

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

/**
 * Registration callback handed to the module builder. It holds no state, so the single shared
 * instance can serve every call.
 */
final class AppModuleConfig extends s_2 implements l_2 {
   public static final AppModuleConfig instance = new AppModuleConfig();

   AppModuleConfig() {
      super(1);
   }

   // Every service is registered as a single instance of the module.
   public final void registerDefinitions(p.b.c.a.a module) {
      // Each factory captures this module, so the services it builds later look up UserState in
      // the same module they are registered in.
      ServiceFactoryFoxtrot accountRepositoryFactory = new ServiceFactoryFoxtrot(module);
      // One kind value is reused for every definition below, so changing it here changes all of
      // them.
      p.b.c.b.b kind = p.b.c.b.b.Single;
      // Every definition differs only in its service class and its factory. The remaining
      // arguments, including 140, are the same throughout.
      p.b.c.b.a accountRepositoryDefinition = new p.b.c.b.a<>("", g0.b(AccountRepository.class), null, null, kind, false, false, null, accountRepositoryFactory, 140, null);
      // Appended to module.b() in call order, so the list keeps the order of these statements.
      module.b().add(accountRepositoryDefinition);
      ServiceFactoryGolf appConfigServiceFactory = new ServiceFactoryGolf(module);
      p.b.c.b.a appConfigServiceDefinition = new p.b.c.b.a<>("", g0.b(AppConfigService.class), null, null, kind, false, false, null, appConfigServiceFactory, 140, null);
      module.b().add(appConfigServiceDefinition);
      ServiceFactoryHotel homeRemoteSourceFactory = new ServiceFactoryHotel(module);
      p.b.c.b.a homeRemoteSourceDefinition = new p.b.c.b.a<>("", g0.b(HomeRemoteSource.class), null, null, kind, false, false, null, homeRemoteSourceFactory, 140, null);
      module.b().add(homeRemoteSourceDefinition);
      ServiceFactoryIndia accountRepository2Factory = new ServiceFactoryIndia(module);
      p.b.c.b.a accountRepository2Definition = new p.b.c.b.a<>("", g0.b(AccountRepository2.class), null, null, kind, false, false, null, accountRepository2Factory, 140, null);
      module.b().add(accountRepository2Definition);
      ServiceFactoryJuliett voucherWalletRepositoryFactory = new ServiceFactoryJuliett(module);
      p.b.c.b.a voucherWalletRepositoryDefinition = new p.b.c.b.a<>("", g0.b(VoucherWalletRepository.class), null, null, kind, false, false, null, voucherWalletRepositoryFactory, 140, null);
      module.b().add(voucherWalletRepositoryDefinition);
      ServiceFactoryKilo cardRepositoryFactory = new ServiceFactoryKilo(module);
      p.b.c.b.a cardRepositoryDefinition = new p.b.c.b.a<>("", g0.b(CardRepository.class), null, null, kind, false, false, null, cardRepositoryFactory, 140, null);
      module.b().add(cardRepositoryDefinition);
      ServiceFactoryLima transactionHistoryServiceFactory = new ServiceFactoryLima(module);
      p.b.c.b.a transactionHistoryServiceDefinition = new p.b.c.b.a<>("", g0.b(TransactionHistoryService.class), null, null, kind, false, false, null, transactionHistoryServiceFactory, 140, null);
      module.b().add(transactionHistoryServiceDefinition);
      ServiceFactoryMike storeTenantServiceFactory = new ServiceFactoryMike(module);
      p.b.c.b.a storeTenantServiceDefinition = new p.b.c.b.a<>("", g0.b(StoreTenantService.class), null, null, kind, false, false, null, storeTenantServiceFactory, 140, null);
      module.b().add(storeTenantServiceDefinition);
      ServiceFactoryNovember feedbackRemoteSourceFactory = new ServiceFactoryNovember(module);
      p.b.c.b.a feedbackRemoteSourceDefinition = new p.b.c.b.a<>("", g0.b(FeedbackRemoteSource.class), null, null, kind, false, false, null, feedbackRemoteSourceFactory, 140, null);
      module.b().add(feedbackRemoteSourceDefinition);
      ServiceFactoryAlpha notificationRemoteSourceFactory = new ServiceFactoryAlpha(module);
      p.b.c.b.a notificationRemoteSourceDefinition = new p.b.c.b.a<>("", g0.b(NotificationRemoteSource.class), null, null, kind, false, false, null, notificationRemoteSourceFactory, 140, null);
      module.b().add(notificationRemoteSourceDefinition);
      ServiceFactoryBravo promotionServiceFactory = new ServiceFactoryBravo(module);
      p.b.c.b.a promotionServiceDefinition = new p.b.c.b.a<>("", g0.b(PromotionService.class), null, null, kind, false, false, null, promotionServiceFactory, 140, null);
      module.b().add(promotionServiceDefinition);
      ServiceFactoryCharlie faqRemoteSourceFactory = new ServiceFactoryCharlie(module);
      p.b.c.b.a faqRemoteSourceDefinition = new p.b.c.b.a<>("", g0.b(FaqRemoteSource.class), null, null, kind, false, false, null, faqRemoteSourceFactory, 140, null);
      module.b().add(faqRemoteSourceDefinition);
      ServiceFactoryDelta secondPromotionServiceFactory = new ServiceFactoryDelta(module);
      p.b.c.b.a secondPromotionServiceDefinition = new p.b.c.b.a<>("", g0.b(PromotionService.class), null, null, kind, false, false, null, secondPromotionServiceFactory, 140, null);
      module.b().add(secondPromotionServiceDefinition);
      ServiceFactoryEcho voucherRemoteSourceFactory = new ServiceFactoryEcho(module);
      p.b.c.b.a voucherRemoteSourceDefinition = new p.b.c.b.a<>("", g0.b(VoucherRemoteSource.class), null, null, kind, false, false, null, voucherRemoteSourceFactory, 140, null);
      module.b().add(voucherRemoteSourceDefinition);
   }

   @Override
   public Object invoke(Object module) {
      // The argument is cast without a check, so passing anything other than a p.b.c.a.a throws
      // ClassCastException.
      this.registerDefinitions((p.b.c.a.a) module);
      // The return value carries no result. Registration works only through the changes made to
      // the module.
      return a0.a;
   }
}
