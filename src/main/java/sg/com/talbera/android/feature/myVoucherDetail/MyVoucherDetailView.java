/*
 * Contract between the voucher detail screen and its presenter: it emits lookup strings and
 * renders the save states returned for them.
 */
package sg.com.talbera.android.feature.myVoucherDetail;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.SaveState;

public interface MyVoucherDetailView extends MvpView {
    Observable<String> voucherIntent();
    
    void render(SaveState state);
}
