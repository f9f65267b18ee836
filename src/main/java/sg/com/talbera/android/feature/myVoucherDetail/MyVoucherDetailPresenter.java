package sg.com.talbera.android.feature.myVoucherDetail;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.state.SaveState;
import app.usecase.VoucherDetailUseCase;

public final class MyVoucherDetailPresenter extends c<MyVoucherDetailView, SaveState> {
    
    private final VoucherDetailUseCase interactor;
    
    public MyVoucherDetailPresenter(VoucherDetailUseCase interactor) {
        super();
        this.interactor = interactor;
    }
    
    private static final f_2 fetchVoucherDetail(MyVoucherDetailPresenter presenter, String it) {
        return presenter.interactor.getVoucherDetail(it);
    }
    
    @Override
    protected void e() {
        MyVoucherDetailPresenter presenter = this;
        e_2 voucherDetailIntent =
                g(MyVoucherDetailView::voucherIntent)
                        .n(it -> fetchVoucherDetail(presenter, it));
        i(e_2.x(voucherDetailIntent), MyVoucherDetailView::render);
    }
}
