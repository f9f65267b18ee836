package sg.com.talbera.android.feature.myVoucherDetail;

import g.g.a.h.b;

import i.b.e_2;

import app.state.SaveState;

public interface MyVoucherDetailView extends b {
    /**
     * Emits the string that is handed to getVoucherDetail.
     */
    e_2<String> voucherIntent();
    
    void render(SaveState state);
}
