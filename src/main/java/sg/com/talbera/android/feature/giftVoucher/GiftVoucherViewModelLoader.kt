/*
 * Resolves a GiftVoucherPresenter from the component's Koin container when invoked. As a function
 * type, it can be passed to lazy so the presenter is only looked up on first use.
 */
package sg.com.talbera.android.feature.giftVoucher

import android.content.ComponentCallbacks
import org.koin.core.instance.InstanceRequest as d
import org.koin.core.scope.Scope as b
import org.koin.core.parameter.ParameterList
import org.koin.android.ext.android.getKoin
class GiftVoucherViewModelLoader(
    private val callbacks: ComponentCallbacks,
    private val qualifier: String,
    private val parameters: b?,
    private val qualifierProvider: () -> ParameterList
) : () -> GiftVoucherPresenter {

    /**
     * Builds a request from the qualifier, the presenter class, parameters and qualifierProvider,
     * and asks the Koin registry to resolve it.
     */
    override operator fun invoke(): GiftVoucherPresenter {
        return callbacks.getKoin().instanceRegistry.resolve(d(qualifier,
                GiftVoucherPresenter::class,
                parameters,
                qualifierProvider))
    }
}
