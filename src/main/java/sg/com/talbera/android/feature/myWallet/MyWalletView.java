/*
 * Wallet screen contract: it emits query strings and renders the wallet states returned for them.
 */
package sg.com.talbera.android.feature.myWallet;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.WalletState;

public interface MyWalletView extends MvpView {
    
    Observable<String> walletIntent();
    
    void render(WalletState state);
}
