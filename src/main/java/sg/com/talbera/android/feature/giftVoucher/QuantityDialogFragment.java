/*
 * A dialog that lets the user pick a quantity for one gift voucher. The voucher arrives through
 * Factory.newInstance, which sets the field and also stores the voucher in the arguments for
 * recreation. Typing, the increment and decrement buttons, and the final read of the field all
 * write into that one voucher object. Add to cart rejects values above 100 with an alert;
 * otherwise it posts an ItemRequest on the default EventBus and closes the dialog.
 */
package sg.com.talbera.android.feature.giftVoucher;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.model.GiftVoucher;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.FormHelper;
import sg.com.talbera.android.model2.ItemRequest;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class QuantityDialogFragment extends DialogFragment {

    /**
     * Its constructor is private, so this instance's newInstance is the way to build the dialog
     * with its arguments.
     */
    public static final Factory factory = new Factory();

    /**
     * Set by Factory.newInstance, and read back from the arguments when the system makes the
     * dialog again (a rotation, a restored process).
     */
    private GiftVoucher item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate;
        // STYLE_NO_TITLE removes the window title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Talbera_BottomSheetDialogTheme);
        // requireArguments throws IllegalStateException if no arguments were set.
        if (item == null) {
            item = requireArguments().getParcelable("item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout container.
        return inflater.inflate(R.layout.dialog_gift_voucher_quantity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView goes through getView, which returns the root only after onCreateView has
        // returned, so setupViews runs here.
        setupViews();
    }

    // Looks up a child of the fragment's root view; null while the root view does not exist
    private View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    private void setupViews() {

        Context context = getContext();
        // getContext is null once the fragment is detached; in that case the image is skipped, but
        // the other views are still wired.
        if (context != null) {
            RequestBuilder glide = (RequestBuilder) Glide.with(context.getApplicationContext())
                    .load(item.getImage())
                    .fitCenter();

            glide.transition(DrawableTransitionOptions.withCrossFade());
            glide.into((ImageView) findView(R.id.image));
        }

        ((ImageView) findView(R.id.ivClose)).setOnClickListener(this::onCloseClicked);

        // Example: a voucher with qty 4 opens showing 4, and one with qty 0 shows 1. The text
        // watcher is added afterwards, so this setText does not change the voucher's quantity.
        if (item.getQty() > 0) {
            ((EditText) findView(R.id.etQty)).setText(String.valueOf(item.getQty()));
        } else {
            ((EditText) findView(R.id.etQty)).setText("1");
        }

        ((EditText) findView(R.id.etQty)).setSelection(
                ((EditText) findView(R.id.etQty)).getText().toString().length());

        ((EditText) findView(R.id.etQty)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty check keeps parseInt from receiving an empty string when the field is
                // cleared; the voucher then keeps its last quantity. Button presses rewrite the
                // text and also pass through here.
                if (s != null && s.length() != 0) {
                    ((EditText) findView(R.id.etQty)).setSelection(
                            ((EditText) findView(R.id.etQty)).getText().toString().length());
                    // Writes each typed value into the voucher, so the buttons continue from it.
                    // Example: typing 25 and then pressing increment gives 26.
                    item.setQty(Integer.parseInt(((EditText) findView(R.id.etQty)).getText().toString()));
                }
            }
        });

        ((ImageView) findView(R.id.ivDecrement)).setOnClickListener(this::onDecrementClicked);
        ((ImageView) findView(R.id.ivIncrement)).setOnClickListener(this::onIncrementClicked);

        ((Button) findView(R.id.btnAddToCart)).setOnClickListener(this::onAddToCartClicked);
    }

    private void onCloseClicked(View v) {
        // Hides the soft keyboard before dismissing so it does not stay open over the screen
        // below.
        FormHelper.INSTANCE.hideKeyboardFromView(requireActivity(), (EditText) findView(R.id.etQty));
        dismiss();
    }

    private void onAddToCartClicked(View v) {

        // Example: 150 shows the maximum-quantity alert and returns, so the dialog stays open; 100
        // passes.
        if (((EditText) findView(R.id.etQty)).getText().length() > 0
                && Integer.parseInt(((EditText) findView(R.id.etQty)).getText().toString()) > 100) {
            MaterialDialog dialog = new MaterialDialog(requireActivity(), ModalDialog.INSTANCE);
            dialog.message(R.string.dialog_msg_max_quantity, null, null);
            dialog.positiveButton(R.string.dialog_btn_ok, null, null);
            dialog.show();
            dialog.show();
            return;
        }

        FormHelper.INSTANCE.hideKeyboardFromView(requireActivity(), (EditText) findView(R.id.etQty));
        // An empty field is stored as quantity 0 instead of being parsed. The updated voucher
        // travels inside the ItemRequest to subscribers of the default EventBus.
        item.setQty(((EditText) findView(R.id.etQty)).getText().length() == 0
                ? 0
                : Integer.parseInt(((EditText) findView(R.id.etQty)).getText().toString()));
        EventBus.getDefault().post(new ItemRequest(item));
        dismiss();
    }

    private void onDecrementClicked(View v) {
        // The buttons keep the quantity within 0 to 100: decrement stops at 0 and increment stops
        // at 100. The field is rewritten either way.
        if (item.getQty() > 0) {
            item.setQty(item.getQty() - 1);
        }
        ((EditText) findView(R.id.etQty)).setText(String.valueOf(item.getQty()));
    }

    private void onIncrementClicked(View v) {
        if (item.getQty() < 100) {
            item.setQty(item.getQty() + 1);
        }
        ((EditText) findView(R.id.etQty)).setText(String.valueOf(item.getQty()));
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * The live instance uses the passed voucher directly; a recreated instance reads it back
         * from the Parcelable argument.
         */
        public final QuantityDialogFragment newInstance(GiftVoucher item) {
            QuantityDialogFragment retval = new QuantityDialogFragment();
            retval.item = item;
            Bundle args = new Bundle();
            args.putParcelable("item", item);
            retval.setArguments(args);
            return retval;
        }
    }
}
