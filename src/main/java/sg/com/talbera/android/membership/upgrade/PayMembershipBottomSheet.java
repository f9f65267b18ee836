/*
 * A Mosby MVI fragment delegate creates the presenter and forwards it the lifecycle, and three
 * PublishSubjects act as the intents the presenter reads. Each onStart sends a trigger to fetch
 * the saved card. The reply is rendered as ItemSelected, which shows the saved card, or as Back,
 * which shows an empty card form. A new card is first tokenised through Stripe and sent on
 * addCardSubject. The Start reply then sends the upgrade, and Done opens the success screen. Every
 * failure or message closes the sheet and shows a warning bar.
 */
package sg.com.talbera.android.membership.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.andrognito.flashbar.Flashbar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hannesdorfmann.mosby3.FragmentMviDelegate;
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl;
import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;

import app.domain.error.MessageException;
import app.forms.CreditCardForm;
import app.model.Card2;
import app.state.MembershipEvent;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.CardType;
import sg.com.talbera.android.feature.payMembershipSuccess.PayMembershipSuccessActivity;

/**
 * The upgrade sheet of the sign-up welcome screen (SignUpSuccessUpgradeActivity): pays the
 * Privilege membership of the card it is given, with the saved credit card or with a new card
 * tokenised through Stripe and saved first; a paid upgrade opens PayMembershipSuccessActivity.
 * Its states come from SignUpUpgradePresenter (CardUpgradeUseCase); it uses the pay-membership
 * layout.
 */
public final class PayMembershipBottomSheet extends BottomSheetDialogFragment
        implements SignUpUpgradeMembershipView, MviDelegateCallback<SignUpUpgradeMembershipView, SignUpUpgradePresenter> {

    /**
     * Factory's private constructor makes this shared instance the only one.
     */
    public static final Factory factory = new Factory();

    /**
     * Each lifecycle override below calls the matching delegate method after its super call. This
     * is how the presenter from createPresenter is created, attached and detached.
     */
    private final FragmentMviDelegate<SignUpUpgradeMembershipView, SignUpUpgradePresenter> delegate =
            new FragmentMviDelegateImpl<>(this, this);
    /**
     * PublishSubject delivers only to observers that are subscribed when a value is emitted, so a
     * value sent before the presenter binds to these intents is lost.
     */
    private final PublishSubject<String> cardSubject = PublishSubject.create();
    private final PublishSubject<CreditCardForm> addCardSubject = PublishSubject.create();
    private final PublishSubject<String> upgradeSubject = PublishSubject.create();

    public static final class Factory {
        private Factory() {
        }

        /**
         * The card number goes into the fragment arguments, so it is still there when the system
         * re-creates the fragment.
         */
        public final PayMembershipBottomSheet getInstance(String cardNumber) {
            PayMembershipBottomSheet sheet = new PayMembershipBottomSheet();
            Bundle arguments = new Bundle();
            arguments.putString("cardNumber", cardNumber);
            sheet.setArguments(arguments);
            return sheet;
        }
    }

    private String cardNumber() {
        // An absent argument gives the empty string, not null.
        return requireArguments().getString("cardNumber", "");
    }

    @Override
    public SignUpUpgradePresenter createPresenter() {
        // Resolves SignUpUpgradePresenter from Koin by its Kotlin class, with an empty parameter
        // definition.
        return ComponentCallbacksExtKt.getKoin(this).getInstanceRegistry().resolve(new InstanceRequest("",
                Reflection.getOrCreateKotlinClass(SignUpUpgradePresenter.class), null, ParameterListKt.emptyParameterDefinition()));
    }

    @Override
    public SignUpUpgradeMembershipView getMvpView() {
        return this;
    }

    /**
     * Left empty, so replayed states are rendered the same way as new ones.
     */
    @Override
    public void setRestoringViewState(boolean restoringViewState) {
    }

    @Override
    public Observable<String> getCardIntent() {
        return cardSubject;
    }

    @Override
    public Observable<CreditCardForm> addCardIntent() {
        return addCardSubject;
    }

    @Override
    public Observable<String> upgradeIntent() {
        return upgradeSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        delegate.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_pay_membership, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The delegate attaches the presenter here. The cardSubject emission at the end of onStart
        // therefore comes after the intents are bound.
        delegate.onStart();
        CardMultilineWidget widget = find(R.id.acw_card);
        // With the postal code hidden and not required, getCardParams can succeed without one.
        widget.setPostalCodeRequired(false);
        widget.setShouldShowPostalCode(false);
        // The listeners are set again on every start, and each new one replaces the one set
        // before.
        find(R.id.iv_close).setOnClickListener(view -> dismiss());
        // Paying needs the terms accepted.
        ((CheckBox) find(R.id.terms_checkbox)).setOnCheckedChangeListener((box, checked) -> {
            // Both pay buttons follow the checkbox. Until it is first changed, their enabled state
            // is whatever the layout sets.
            find(R.id.btn_pay).setEnabled(checked);
            find(R.id.btn_upgrade_membership).setEnabled(checked);
        });
        find(R.id.btn_pay).setOnClickListener(view -> payWithNewCard(widget));
        // Saved-card path: the upgrade is asked for directly, with the card number from the
        // arguments.
        find(R.id.btn_upgrade_membership).setOnClickListener(view -> upgradeSubject.onNext(cardNumber()));
        // The empty string only triggers the fetch. Because it is sent on every start, the saved
        // card is fetched again each time the sheet comes back to the foreground.
        cardSubject.onNext("");
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void render(MembershipEvent event) {
        // Refresh shows the processing overlay. showCardEntry, showSavedCard and the
        // generic-failure branch hide it, and the other branches dismiss the whole sheet.
        if (event instanceof MembershipEvent.Refresh) {
            find(R.id.processing_indicator).setVisibility(View.VISIBLE);
            ((LottieAnimationView) find(R.id.lav_processing)).playAnimation();
        } else if (event instanceof MembershipEvent.Back) {
            // 409: no card saved, so one is entered.
            showCardEntry();
        } else if (event instanceof MembershipEvent.ItemSelected) {
            // ItemSelected carries the saved Card2.
            showSavedCard(((MembershipEvent.ItemSelected) event).getItem());
        } else if (event instanceof MembershipEvent.Start) {
            // The new card is saved: the membership is paid with it.
            upgradeSubject.onNext(cardNumber());
        } else if (event instanceof MembershipEvent.Done) {
            // The success screen is started from the host activity before the sheet is dismissed.
            PayMembershipSuccessActivity.Companion.start(requireActivity());
            dismiss();
        } else if (event instanceof MembershipEvent.Failed) {
            // A MessageException shows the server's own text. Any other error is printed and
            // replaced by a generic text. Both paths close the sheet through showWarning.
            Throwable error = ((MembershipEvent.Failed) event).getThrowable();
            if (error instanceof MessageException) {
                showWarning(((MessageException) error).getErrorMessage());
            } else {
                hideProcessing();
                error.printStackTrace();
                showWarning("Oops something went wrong, please try again later.");
            }
        } else if (event instanceof MembershipEvent.Message) {
            showWarning(((MembershipEvent.Message) event).getMessage());
        }
    }

    /**
     * The generic return type lets callers assign the view without a cast, and a wrong type fails
     * at that assignment. requireView throws when the fragment has no view.
     */
    private <V extends View> V find(int id) {
        return requireView().findViewById(id);
    }

    private void hideProcessing() {
        find(R.id.processing_indicator).setVisibility(View.GONE);
    }

    /**
     * Clears the widget so an earlier entry is not sent again. The form and the pay button are
     * shown, and the saved-card block and its upgrade button are hidden.
     */
    private void showCardEntry() {
        hideProcessing();
        ((CardMultilineWidget) find(R.id.acw_card)).clear();
        find(R.id.layout_add_card_form).setVisibility(View.VISIBLE);
        find(R.id.btn_pay).setVisibility(View.VISIBLE);
        find(R.id.layout_saved_card).setVisibility(View.GONE);
        find(R.id.btn_upgrade_membership).setVisibility(View.GONE);
    }

    private void showSavedCard(Card2 card) {
        hideProcessing();
        find(R.id.layout_add_card_form).setVisibility(View.GONE);
        find(R.id.btn_pay).setVisibility(View.GONE);
        find(R.id.layout_saved_card).setVisibility(View.VISIBLE);
        find(R.id.btn_upgrade_membership).setVisibility(View.VISIBLE);
        ((TextView) find(R.id.tv_card_type)).setText(card.getCardType());
        ((TextView) find(R.id.tv_card_no)).setText(card.getCardNumber());
        ((TextView) find(R.id.tv_expiry_date)).setText(card.getExpiry());
        // Lowercased with Locale.ROOT, so the comparison does not depend on the device language.
        String type = card.getCardType().toLowerCase(Locale.ROOT);
        int icon = type.equals(CardType.visaName) ? R.drawable.ic_card_visa
                : type.equals(CardType.mastercardName) ? R.drawable.ic_card_mastercard
                : type.equals(CardType.amexName) ? R.drawable.ic_card_amex : 0;
        // 0 means no brand matched. The image view then keeps whatever it showed before.
        if (icon != 0) {
            ((ImageView) find(R.id.iv_card_type)).setImageDrawable(ContextCompat.getDrawable(requireContext(), icon));
        }
    }

    /** Only the Stripe token id, the last four digits, the expiry and the brand leave the widget. */
    private void payWithNewCard(CardMultilineWidget widget) {
        // Stripe's widget returns null when its input is incomplete or invalid. In that case the
        // warning closes the sheet and nothing is sent.
        CardParams params = widget.getCardParams();
        if (params == null) {
            showWarning(getString(R.string.invalid_card_information));
            return;
        }
        // The overlay is shown before the asynchronous token request, whose result arrives in the
        // callback below.
        find(R.id.processing_indicator).setVisibility(View.VISIBLE);
        new Stripe(requireContext(), "YOUR_STRIPE_PUBLISHABLE_KEY").createCardToken(params, null, null, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token result) {
                if (result.getCard() != null) {
                    // Only the token id, last four digits, expiry month and year and brand code go
                    // to the presenter. It answers Start once the card is saved.
                    addCardSubject.onNext(new CreditCardForm(result.getId(), result.getCard().getLast4(),
                            result.getCard().getExpMonth(), result.getCard().getExpYear(), result.getCard().getBrand().getCode()));
                }
            }

            @Override
            public void onError(Exception e) {
                // String.valueOf turns a null message into the text "null", not an exception.
                showWarning(String.valueOf(e.getMessage()));
            }
        });
    }

    /** Closes the sheet and shows the message in a warning bar over the screen. */
    private void showWarning(String message) {
        // The activity is taken before dismiss, because requireActivity throws once the fragment
        // is no longer attached.
        Activity activity = requireActivity();
        dismiss();
        // The bar shows at the top of the activity and closes when the user taps outside it.
        new Flashbar.Builder(activity)
                .gravity(Flashbar.Gravity.TOP)
                .message(message)
                .backgroundColorRes(R.color.red_translucent_01)
                .icon(R.drawable.ic_snackbar_warning)
                .showIcon()
                .dismissOnTapOutside()
                .build()
                .show();
    }
}
