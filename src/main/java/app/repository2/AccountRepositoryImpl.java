/*
 * Handles two account operations for callers. It deletes the account through the network source
 * and then empties the local account cache. It also streams the cached account as a domain
 * Account. The delete call needs an access token, which is read from the UserApi collaborator, so
 * one must already be stored there.
 */
package app.repository2;

import io.reactivex.Observable;

import account.remote.AccountRepository2;

import app.mapper.AccountMapper;
import app.model.Account;
import app.profile.api.ProfileService;
import app.profile.api.UserApi;
import app.repository.AccountRepository;

import api.response.GenericResponse2;

/**
 * Default implementation of ProfileService for account endpoints
 */
public final class AccountRepositoryImpl implements ProfileService {

    /**
     * Remote source used only by the delete call.
     */
    private final AccountRepository2 networkUserDataSource;

    /**
     * Local account cache: it is cleared after a delete reply and observed by listAccounts.
     */
    private final AccountRepository cacheAccountDataSource;

    private final AccountMapper accountMapper;

    /**
     * Supplies the access token; despite the field name it is the UserApi implementation.
     */
    private final UserApi authenticationRepository;

    public AccountRepositoryImpl(AccountRepository2 networkUserDataSource,
                                 AccountRepository cacheAccountDataSource,
                                 AccountMapper accountMapper,
                                 UserApi authenticationRepository) {
        this.networkUserDataSource = networkUserDataSource;
        this.cacheAccountDataSource = cacheAccountDataSource;
        this.accountMapper = accountMapper;
        this.authenticationRepository = authenticationRepository;
    }

    @Override
    public Observable<GenericResponse2> deleteAccount(String password) {
        // The token is read when deleteAccount is called, because it is evaluated as an argument
        // before the stream is subscribed. The cache is cleared for each reply the network emits,
        // whatever error code that reply carries. A failed call leaves the cache untouched, and
        // its error is re-emitted unchanged.
        return networkUserDataSource
                .deleteAccount(authenticationRepository.getAccessToken(), password)
                .map(it -> {
                    cacheAccountDataSource.clear();
                    return new GenericResponse2(it.getErrorCode(), it.getMessage());
                }).onErrorResumeNext((Throwable error) -> Observable.error(error));
    }


    @Override
    public Observable<Account> listAccounts() {
        // Each cached entity emitted is converted by the mapper; nothing is fetched from the
        // network here.
        return cacheAccountDataSource.observeAccount().map(it -> accountMapper.toAccount(it));
    }

}
