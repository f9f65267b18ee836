package sg.com.talbera.android.feature.myWallet;

import g.g.a.h.b;

import i.b.e_2;

import app.state.WalletState;

public interface MyWalletView extends b {
    
    /**
     * Emits the string that is handed to getVoucherCard.
     */
    e_2<String> walletIntent();
    
    void render(WalletState state);
}
