package sg.com.talbera.android.feature.memberTierInfo;

import sg.com.talbera.android.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import sg.com.talbera.android.R;
import sg.com.talbera.android.model2.Stub;

public final class InsiderMemberFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_insider_member_tier, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((Button) requireView().findViewById(ViewIds.btnLogin)).setOnClickListener(view -> postLoginRequest(view));
    }

    private static void postLoginRequest(View view) {
        EventBus.getDefault().post(new Stub());
    }
}
