package sg.com.talbera.android.di

import sg.com.talbera.android.account.AccountPresenter
import sg.com.talbera.android.addcard.AddCardPresenter
import sg.com.talbera.android.creditcard.ui.GiftCreditCardPresenter
import sg.com.talbera.android.feature.accountHistory.AccountHistoryPresenter
import sg.com.talbera.android.feature.accoutDelete.AccountDeletePresenter
import sg.com.talbera.android.feature.appSettings.AppSettingsPresenter
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherInteractor
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherPresenter
import sg.com.talbera.android.feature.changePassword.ChangePasswordPresenter
import sg.com.talbera.android.feature.contactUs.ContactUsPresenter
import sg.com.talbera.android.feature.creditCard.CreditCardPresenter
import sg.com.talbera.android.feature.editProfile.EditProfilePresenter
import sg.com.talbera.android.feature.exchangeEr.ExchangeErPresenter
import sg.com.talbera.android.feature.faq.FaqPresenter
import sg.com.talbera.android.feature.fingerprintSetup.FingerprintSetupPresenter
import sg.com.talbera.android.feature.forgotPassword.ForgotPasswordPresenter
import sg.com.talbera.android.feature.giftVoucherPurchasePreview.GiftVoucherPreviewPresenter
import sg.com.talbera.android.feature.login.LoginPresenter
import sg.com.talbera.android.feature.loginPassword.LoginPasswordPresenter
import sg.com.talbera.android.feature.main.MainPresenter
import sg.com.talbera.android.feature.myVoucherDetail.MyVoucherDetailPresenter
import sg.com.talbera.android.feature.myWallet.MyWalletPresenter
import sg.com.talbera.android.feature.newsletter.NewsletterPresenter
import sg.com.talbera.android.feature.notification.NotificationPresenter
import sg.com.talbera.android.feature.onBoardEmailChange.EmailChangeViewModel
import sg.com.talbera.android.feature.onBoardEmailFound.EmailFoundViewModel
import sg.com.talbera.android.feature.onBoardEmailNotFound.EmailNotFoundViewModel
import sg.com.talbera.android.feature.onBoardEmailReplace.EmailReplaceViewModel
import sg.com.talbera.android.feature.onBoardIpc.OnBoardIpcPresenter
import sg.com.talbera.android.feature.onBoardIpcVerify.OnBoardIpcVerifyPresenter
import sg.com.talbera.android.feature.onBoardLinkSocialAccount.LinkSocialAccountPresenter
import sg.com.talbera.android.feature.onBoardMigrateUser.MigrateUserPresenter
import sg.com.talbera.android.feature.promotionsDetail.PromotionsDetailPresenter
import sg.com.talbera.android.feature.promotionsFilter.PromotionsFilterPresenter
import sg.com.talbera.android.feature.qrLogin.QrLoginPresenter
import sg.com.talbera.android.feature.setPassword.SetPasswordPresenter
import sg.com.talbera.android.feature.signUp.SignUpPresenter
import sg.com.talbera.android.feature.socialNotFoundLink.SocialNotFoundPresenter
import sg.com.talbera.android.feature.tenants.TenantsPresenter
import sg.com.talbera.android.feature.transactionHistory.TransactionHistoryPresenter
import sg.com.talbera.android.membership.upgrade.SignUpUpgradePresenter
import sg.com.talbera.android.more.MorePresenter
import sg.com.talbera.android.promotions.PromotionsPresenter
import sg.com.talbera.android.ui.store.StoreListPresenter
import sg.com.talbera.android.upgrade.payment.UpgradePaymentPresenter
import org.koin.dsl.module.module

/** The screens' presenters (each on its use case), which the screens resolve from the container. */
val presenterModule = module {
    factory { BuyGiftVoucherInteractor(get(), get(), get()) }
    factory { AccountDeletePresenter(get()) }
    factory { AccountHistoryPresenter(get()) }
    factory { AccountPresenter(get()) }
    factory { AddCardPresenter(get()) }
    factory { AppSettingsPresenter(get()) }
    factory { BuyGiftVoucherPresenter(get()) }
    factory { ChangePasswordPresenter(get()) }
    factory { ContactUsPresenter(get()) }
    factory { CreditCardPresenter(get()) }
    factory { EditProfilePresenter(get()) }
    factory { EmailChangeViewModel(get()) }
    factory { EmailFoundViewModel(get()) }
    factory { EmailNotFoundViewModel(get()) }
    factory { EmailReplaceViewModel(get()) }
    factory { ExchangeErPresenter(get()) }
    factory { FaqPresenter(get()) }
    factory { FingerprintSetupPresenter(get()) }
    factory { ForgotPasswordPresenter(get()) }
    factory { GiftCreditCardPresenter(get()) }
    factory { sg.com.talbera.android.feature.giftVoucher.GiftVoucherPresenter(get()) }
    factory { GiftVoucherPreviewPresenter(get()) }
    factory { sg.com.talbera.android.home.HomePresenter(get()) }
    factory { LinkSocialAccountPresenter(get()) }
    factory { LoginPasswordPresenter(get()) }
    factory { LoginPresenter(get()) }
    factory { MainPresenter(get()) }
    factory { MigrateUserPresenter(get()) }
    factory { MorePresenter(get()) }
    factory { MyVoucherDetailPresenter(get()) }
    factory { MyWalletPresenter(get()) }
    factory { NewsletterPresenter(get()) }
    factory { NotificationPresenter(get()) }
    factory { OnBoardIpcPresenter(get()) }
    factory { OnBoardIpcVerifyPresenter(get()) }
    factory { PromotionsDetailPresenter(get()) }
    factory { PromotionsFilterPresenter(get()) }
    factory { PromotionsPresenter(get()) }
    factory { QrLoginPresenter(get()) }
    factory { SetPasswordPresenter(get()) }
    factory { SignUpPresenter(get()) }
    factory { SignUpUpgradePresenter(get()) }
    factory { SocialNotFoundPresenter(get()) }
    factory { sg.com.talbera.android.feature.splash.SplashPresenter(get()) }
    factory { StoreListPresenter(get()) }
    factory { TenantsPresenter(get()) }
    factory { TransactionHistoryPresenter(get()) }
    factory { UpgradePaymentPresenter(get()) }
}
