/*
 * Reads getHome, getCardInfo and getCardList replies from the remote source and maps them to
 * models, saving some of the results locally. getRatings builds a Home from the reply's account
 * and user, writes each non-null one to its cache repository, then emits the result. getLabel maps
 * the card list, hands it to UserState, then emits it; getMetric only maps one card's info. Each
 * local write runs inside flatMap before emission, so a failing write becomes the stream's error.
 * Remote errors pass through unchanged.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.mapper.AccountMapper;
import app.mapper.CardMapper;
import app.mapper.UserMapper;
import app.repository.AccountRepository;
import app.repository.UserRepository;
import account.remote.HomeRemoteSource;
import app.model.Account;
import app.model.Home;
import app.model.MemberCard;
import app.model.User;
import api.response.CardInfoResponse2;
import api.response.CardListResponse2;
import api.response.HomeResponse2;
import app.profile.api.TagApi;
import model.UserState;

import sg.com.talbera.data.model.response.CardDataResponse;

public final class HomeRepositoryImpl implements TagApi {
    private final HomeRemoteSource networkHomeDataSource;
    private final AccountRepository cacheAccountDataSource;
    private final UserRepository cacheUserDataSource;
    private final AccountMapper accountMapper;
    private final CardMapper memberCardMapper;
    private final UserMapper userMapper;
    private final UserState preferenceStorageManager;

    public HomeRepositoryImpl(HomeRemoteSource networkHomeDataSource, AccountRepository cacheAccountDataSource,
            UserRepository cacheUserDataSource, AccountMapper accountMapper, CardMapper memberCardMapper,
            UserMapper userMapper, UserState preferenceStorageManager) {
        this.networkHomeDataSource = networkHomeDataSource;
        this.cacheAccountDataSource = cacheAccountDataSource;
        this.cacheUserDataSource = cacheUserDataSource;
        this.accountMapper = accountMapper;
        this.memberCardMapper = memberCardMapper;
        this.userMapper = userMapper;
        this.preferenceStorageManager = preferenceStorageManager;
    }

    @Override
    public Observable<HomeResponse2> getRatings(String jwt) {
        return networkHomeDataSource.getHome(jwt)
                .flatMap(homeResponse -> {
                    // The first two Home fields are always empty strings here; only the account
                    // and user come from the reply.
                    Home home = new Home(
                            "",
                            "",
                            accountMapper.fromHomeResponse(homeResponse),
                            userMapper.fromHomeResponse(homeResponse));

                    HomeResponse2 result = new HomeResponse2(
                            homeResponse.getErrorCode(), homeResponse.getMessage(), home);

                    // cache the account and user returned with the home data
                    Account account = home.getAccount();
                    // The null checks let a reply without an account or user still be emitted; the
                    // missing part is simply not cached.
                    if (account != null) {
                        cacheAccountDataSource.saveAccount(accountMapper.toAccountEntity(account));
                    }

                    User user = home.getUser();
                    if (user != null) {
                        cacheUserDataSource.saveUser(userMapper.toUserEntity(user));
                    }

                    return Observable.just(result);
                })
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<CardInfoResponse2> getMetric(String jwt, String id) {
        // flatMap with Observable.just emits exactly one CardInfoResponse2 per reply, the same as
        // a map would; the card data goes through mapCardInfo.
        return networkHomeDataSource.getCardInfo(jwt, id)
                .flatMap(result -> Observable.just(new CardInfoResponse2(
                        result.getErrorCode(),
                        result.getMessage(),
                        memberCardMapper.mapCardInfo(result.getData()))))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<CardListResponse2> getLabel(String jwt) {
        return networkHomeDataSource.getCardList(jwt)
                .flatMap(result -> {
                    // A reply with null data or a null card list throws here, and the exception
                    // reaches the subscriber as an error.
                    List<CardDataResponse> cardList = result.getData().getCardList();
                    ArrayList<MemberCard> list = new ArrayList<>(cardList.size());
                    for (CardDataResponse cardDataResponse : cardList) {
                        list.add(memberCardMapper.mapCard(cardDataResponse));
                    }

                    // The same list object is handed to setItems and then placed in the response,
                    // so both hold the cards in the reply's order.
                    preferenceStorageManager.setItems(list);

                    return Observable.just(new CardListResponse2(result.getErrorCode(), result.getMessage(), list));
                })
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }
}
