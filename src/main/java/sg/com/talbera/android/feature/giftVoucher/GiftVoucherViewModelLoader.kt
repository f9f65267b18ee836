package sg.com.talbera.android.feature.giftVoucher

import android.content.ComponentCallbacks
import org.koin.core.instance.InstanceRequest as d
import org.koin.core.scope.Scope as b
import org.koin.core.parameter.ParameterList
class GiftVoucherViewModelLoader(
    private val callbacks: ComponentCallbacks,
    private val qualifier: String,
    private val parameters: b?,
    private val qualifierProvider: () -> ParameterList
) : () -> GiftVoucherPresenter {

    /**
     * Used as the lazy initializer, so the presenter is resolved on first access to viewModel, not
     * when the activity is built.
     */
    override operator fun invoke(): GiftVoucherPresenter {
        return p.b.a.a.a.a.a(callbacks).a().n(d(qualifier,
                GiftVoucherPresenter::class,
                parameters,
                qualifierProvider))
    }
}
