package sg.com.talbera.android.di

import app.mapper.AccountMapper
import app.mapper.AuthMapper
import app.mapper.CardMapper
import app.mapper.ConfigMapper
import app.mapper.ContactTypeMapper
import app.mapper.CreditCardMapper
import app.mapper.FaqMapper
import app.mapper.GiftVoucherMapper
import app.mapper.NationalityMapper
import app.mapper.NotificationMapper
import app.mapper.PromotionMapper
import app.mapper.StoreTenantMapper
import app.mapper.TransactionMapper
import app.mapper.UserMapper
import app.mapper.WalletMapper
import app.profile.api.AttachmentApi
import app.profile.api.BalanceApi
import app.profile.api.CountryApi
import app.profile.api.Marker
import app.profile.api.OrderApi
import app.profile.api.PayloadApi
import app.profile.api.PermissionApi
import app.profile.api.ProfileListApi
import app.profile.api.ProfileService
import app.profile.api.RecipientApi
import app.profile.api.ReservationApi
import app.profile.api.SettingsApi
import app.profile.api.TagApi
import app.profile.api.TeamApi
import app.profile.api.TicketApi
import app.profile.api.UserApi
import app.repository2.AccountRepositoryImpl
import app.repository2.AuthenticationRepositoryImpl
import app.repository2.ContactUsTypeRepositoryImpl
import app.repository2.CreditCardRepositoryImpl
import app.repository2.FaqRepositoryImpl
import app.repository2.FeedbackRepositoryImpl
import app.repository2.GiftVoucherRepositoryImpl
import app.repository2.HomeRepositoryImpl
import app.repository2.NationalityRepositoryImpl
import app.repository2.NotificationRepositoryImpl
import app.repository2.PromotionRepositoryImpl
import app.repository2.SettingsRepositoryImpl
import app.repository2.StoreRepositoryImpl
import app.repository2.TransactionRepositoryImpl
import app.repository2.UserRepositoryImpl
import app.repository2.VoucherRepositoryImpl
import app.usecase.AccountInteractor
import app.usecase.AccountUseCase
import app.usecase.AddMemberUseCase
import app.usecase.CardUpgradeUseCase
import app.usecase.CardUseCase
import app.usecase.ChangeEmailUseCase
import app.usecase.ChangePasswordInteractor
import app.usecase.CreditCardUseCase
import app.usecase.CreditCardUseCase2
import app.usecase.EditProfileUseCase
import app.usecase.FaqUseCase
import app.usecase.FeedbackInteractor
import app.usecase.ForgotPasswordUseCase
import app.usecase.GiftVoucherPresenter
import app.usecase.GiftVoucherUseCase
import app.usecase.HomePresenter
import app.usecase.IpcVerifyUseCase
import app.usecase.LoginUseCase
import app.usecase.LoginUseCase2
import app.usecase.LoginUseCase3
import app.usecase.MainViewUseCase
import app.usecase.MemberCardUseCase
import app.usecase.MigrateUserUseCase
import app.usecase.NotificationUseCase
import app.usecase.OnBoardEmailUseCase
import app.usecase.PaymentUpgradeUseCase
import app.usecase.PromotionDetailUseCase
import app.usecase.PromotionFilterUseCase
import app.usecase.PromotionListUseCase
import app.usecase.PromotionUseCase
import app.usecase.ProviderLinkInteractor
import app.usecase.QrLoginUseCase
import app.usecase.ReplaceEmailUseCase
import app.usecase.SetPasswordUseCase
import app.usecase.SignInPresenter
import app.usecase.SignUpViewModel
import app.usecase.SocialLoginInteractor
import app.usecase.SplashPresenter
import app.usecase.StorePresenter
import app.usecase.StoreUseCase
import app.usecase.ToggleSettingUseCase
import app.usecase.TransactionPagingUseCase
import app.usecase.UpdateProfileUseCase
import app.usecase.UserInfoUseCase
import app.usecase.VoucherCardUseCase
import app.usecase.VoucherDetailUseCase
import org.koin.dsl.module.module

/**
 * What the first commit's modules leave out: the mappers, the repositories (app.repository2 under
 * their app.profile.api interfaces) and the use cases, in Koin's DSL.
 */
val domainModule = module {
    single { AccountMapper(get()) }
    single { AuthMapper(get()) }
    single { CardMapper(get()) }
    single { ConfigMapper(get()) }
    single { ContactTypeMapper(get()) }
    single { CreditCardMapper(get()) }
    single { FaqMapper(get()) }
    single { GiftVoucherMapper() }
    single { NationalityMapper() }
    single { NotificationMapper(get()) }
    single { PromotionMapper(get()) }
    single { StoreTenantMapper() }
    single { TransactionMapper(get()) }
    single { UserMapper(get()) }
    single { WalletMapper() }

    single<ProfileService> { AccountRepositoryImpl(get(), get(), get(), get()) }
    single<UserApi> { AuthenticationRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<CountryApi> { ContactUsTypeRepositoryImpl(get(), get()) }
    single<OrderApi> { CreditCardRepositoryImpl(get(), get()) }
    single<ProfileListApi> { FaqRepositoryImpl(get(), get()) }
    single<PayloadApi> { FeedbackRepositoryImpl(get()) }
    single<AttachmentApi> { GiftVoucherRepositoryImpl(get(), get()) }
    single<TagApi> { HomeRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<Marker> { NationalityRepositoryImpl(get(), get()) }
    single<RecipientApi> { NotificationRepositoryImpl(get(), get()) }
    single<PermissionApi> { PromotionRepositoryImpl(get(), get(), get()) }
    single<SettingsApi> { SettingsRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    single<BalanceApi> { StoreRepositoryImpl(get(), get()) }
    single<ReservationApi> { TransactionRepositoryImpl(get(), get()) }
    single<TeamApi> { UserRepositoryImpl(get(), get(), get(), get(), get()) }
    single<TicketApi> { VoucherRepositoryImpl(get(), get()) }

    factory { AccountInteractor(get(), get(), get(), get(), get()) }
    factory { AccountUseCase(get(), get(), get(), get()) }
    factory { AddMemberUseCase(get(), get(), get(), get()) }
    factory { CardUpgradeUseCase(get(), get(), get(), get(), get()) }
    factory { CardUseCase(get(), get(), get(), get(), get()) }
    factory { ChangeEmailUseCase(get(), get(), get()) }
    factory { ChangePasswordInteractor(get(), get(), get(), get()) }
    factory { CreditCardUseCase(get(), get(), get(), get()) }
    factory { CreditCardUseCase2(get(), get(), get(), get()) }
    factory { EditProfileUseCase(get(), get(), get(), get(), get(), get()) }
    factory { FaqUseCase(get(), get(), get()) }
    factory { FeedbackInteractor(get(), get(), get(), get()) }
    factory { ForgotPasswordUseCase(get(), get(), get()) }
    factory { GiftVoucherPresenter(get(), get(), get(), get(), get(), get(), get()) }
    factory { GiftVoucherUseCase(get(), get(), get(), get()) }
    factory { HomePresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { IpcVerifyUseCase(get(), get(), get()) }
    factory { LoginUseCase(get(), get(), get(), get(), get()) }
    factory { LoginUseCase2(get(), get(), get()) }
    factory { LoginUseCase3(get(), get(), get(), get(), get()) }
    factory { MainViewUseCase(get(), get(), get(), get(), get()) }
    factory { MemberCardUseCase(get(), get(), get(), get(), get(), get()) }
    factory { MigrateUserUseCase(get(), get(), get()) }
    factory { NotificationUseCase(get(), get(), get(), get()) }
    factory { OnBoardEmailUseCase(get(), get(), get()) }
    factory { PaymentUpgradeUseCase(get(), get(), get(), get(), get()) }
    factory { PromotionDetailUseCase(get(), get(), get()) }
    factory { PromotionFilterUseCase(get(), get(), get()) }
    factory { PromotionListUseCase(get(), get(), get()) }
    factory { PromotionUseCase(get(), get(), get()) }
    factory { ProviderLinkInteractor(get(), get(), get()) }
    factory { QrLoginUseCase(get(), get(), get()) }
    factory { ReplaceEmailUseCase(get(), get(), get()) }
    factory { SetPasswordUseCase(get(), get(), get()) }
    factory { SignInPresenter(get(), get(), get()) }
    factory { SignUpViewModel(get(), get(), get(), get(), get()) }
    factory { SocialLoginInteractor(get(), get(), get(), get()) }
    factory { SplashPresenter(get(), get(), get(), get()) }
    factory { StorePresenter(get(), get(), get()) }
    factory { StoreUseCase(get(), get(), get()) }
    factory { ToggleSettingUseCase(get(), get(), get(), get()) }
    factory { TransactionPagingUseCase(get(), get(), get(), get()) }
    factory { UpdateProfileUseCase(get(), get(), get()) }
    factory { UserInfoUseCase(get(), get(), get(), get(), get(), get()) }
    factory { VoucherCardUseCase(get(), get(), get(), get()) }
    factory { VoucherDetailUseCase(get(), get(), get(), get(), get()) }
}
