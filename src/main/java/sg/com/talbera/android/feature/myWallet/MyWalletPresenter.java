package sg.com.talbera.android.feature.myWallet;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.state.WalletState;
import app.usecase.VoucherCardUseCase;

public final class MyWalletPresenter extends c<MyWalletView, WalletState> {
    
    private final VoucherCardUseCase interactor;
    
    public MyWalletPresenter(VoucherCardUseCase interactor) {
        super();
        this.interactor = interactor;
    }
    
    private static final f_2 fetchList(MyWalletPresenter presenter, String it) {
        return presenter.interactor.getVoucherCard(it);
    }
    
    @Override
    protected void e() {
        MyWalletPresenter presenter = this;
        e_2 walletIntent =
                g(MyWalletView::walletIntent).n(it -> fetchList(presenter, it));
        i(e_2.x(walletIntent), MyWalletView::render);
    }
}
