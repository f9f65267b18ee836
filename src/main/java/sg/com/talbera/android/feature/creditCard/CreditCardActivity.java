package sg.com.talbera.android.feature.creditCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;

import app.domain.error.MessageException;
import app.forms.CreditCardForm;
import app.model.Card2;
import app.state.Outcome;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.CardType;
import sg.com.talbera.android.base.BaseActivity;

/**
 * The account's saved credit card, opened from the account tab: shows the card on file and removes
 * it, or takes a new card, tokenised through Stripe, when there is none. It uses the credit card
 * sheet's layout.
 */
public final class CreditCardActivity extends BaseActivity<Outcome, CreditCardView, CreditCardPresenter>
        implements CreditCardView {

    public static final Starter starter = new Starter();

    public static final class Starter {
        private Starter() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, CreditCardActivity.class));
        }
    }

    private final PublishSubject<String> fetchCardSubject = PublishSubject.create();
    private final PublishSubject<CreditCardForm> addSubject = PublishSubject.create();
    private final PublishSubject<String> deleteSubject = PublishSubject.create();

    @Override
    public CreditCardPresenter createPresenter() {
        return ComponentCallbacksExtKt.getKoin(this).getInstanceRegistry().resolve(new InstanceRequest("",
                Reflection.getOrCreateKotlinClass(CreditCardPresenter.class), null, ParameterListKt.emptyParameterDefinition()));
    }

    @Override
    public Observable<String> fetchCardIntent() {
        return fetchCardSubject;
    }

    @Override
    public Observable<CreditCardForm> addIntent() {
        return addSubject;
    }

    @Override
    public Observable<String> deleteIntent() {
        return deleteSubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_credit_card);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CardMultilineWidget widget = findViewById(R.id.card_credit_card_widget);
        widget.setPostalCodeRequired(false);
        widget.setShouldShowPostalCode(false);
        findViewById(R.id.close_image_view).setOnClickListener(view -> finish());
        findViewById(R.id.button_widget_delete_favourite).setOnClickListener(view -> deleteSubject.onNext(""));
        findViewById(R.id.btnAdd).setOnClickListener(view -> addCard(widget));
        fetchCardSubject.onNext("");
    }

    @Override
    public void onConnected() {
    }

    @Override
    public String getPrimaryKey() {
        return "credit-card-screen";
    }

    @Override
    public String getSecondaryKey() {
        return CreditCardActivity.class.getSimpleName();
    }

    @Override
    public void render(Outcome state) {
        if (state instanceof Outcome.Retry) {
            findViewById(R.id.loading_view_frame).setVisibility(View.VISIBLE);
            ((LottieAnimationView) findViewById(R.id.scan_loading_anim_view)).playAnimation();
        } else if (state instanceof Outcome.Selected) {
            showCard(((Outcome.Selected) state).getItem());
        } else if (state instanceof Outcome.Refresh) {
            // 409: no card on file, so the form is offered.
            showForm();
        } else if (state instanceof Outcome.Close) {
            // A card was added or removed; reading it again shows the new state.
            fetchCardSubject.onNext("");
        } else if (state instanceof Outcome.Dismiss || state instanceof Outcome.Message) {
            // Message keeps no text; it only ends the request.
            hideLoading();
        } else if (state instanceof Outcome.Failure) {
            hideLoading();
            Throwable error = ((Outcome.Failure) state).getThrowable();
            if (error instanceof MessageException) {
                showErrorSnackbar(((MessageException) error).getErrorMessage());
            } else {
                error.printStackTrace();
                showErrorSnackbar("Oops something went wrong, please try again later.");
            }
        }
    }

    private void hideLoading() {
        findViewById(R.id.loading_view_frame).setVisibility(View.GONE);
    }

    private void showCard(Card2 card) {
        hideLoading();
        findViewById(R.id.card_credit_card_widget).setVisibility(View.GONE);
        findViewById(R.id.btnAdd).setVisibility(View.GONE);
        findViewById(R.id.card_parent).setVisibility(View.VISIBLE);
        findViewById(R.id.button_widget_delete_favourite).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.card_user_name_text_view)).setText(card.getCardHolderName());
        ((TextView) findViewById(R.id.card_number_text_view)).setText(card.getCardNumber());
        ((TextView) findViewById(R.id.card_expiry_text_view)).setText(card.getExpiry());
        String type = card.getCardType().toLowerCase(Locale.ROOT);
        int icon = type.equals(CardType.visaName) ? R.drawable.ic_card_visa
                : type.equals(CardType.mastercardName) ? R.drawable.ic_card_mastercard
                : type.equals(CardType.amexName) ? R.drawable.ic_card_amex : 0;
        if (icon != 0) {
            ((ImageView) findViewById(R.id.image_view_card_type)).setImageDrawable(ContextCompat.getDrawable(this, icon));
        }
    }

    private void showForm() {
        hideLoading();
        CardMultilineWidget widget = findViewById(R.id.card_credit_card_widget);
        widget.clear();
        widget.setVisibility(View.VISIBLE);
        findViewById(R.id.btnAdd).setVisibility(View.VISIBLE);
        findViewById(R.id.card_parent).setVisibility(View.INVISIBLE);
        findViewById(R.id.button_widget_delete_favourite).setVisibility(View.INVISIBLE);
    }

    /**
     * Only the Stripe token id, the last four digits, the expiry and the brand leave the widget.
     */
    private void addCard(CardMultilineWidget widget) {
        CardParams params = widget.getCardParams();
        if (params == null) {
            showErrorSnackbar(getString(R.string.invalid_card_information));
            return;
        }
        new Stripe(this, "YOUR_STRIPE_PUBLISHABLE_KEY").createCardToken(params, null, null, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token result) {
                if (result.getCard() != null) {
                    addSubject.onNext(new CreditCardForm(result.getId(), result.getCard().getLast4(),
                            result.getCard().getExpMonth(), result.getCard().getExpYear(), result.getCard().getBrand().getCode()));
                }
            }

            @Override
            public void onError(Exception e) {
                showErrorSnackbar(String.valueOf(e.getMessage()));
            }
        });
    }
}
