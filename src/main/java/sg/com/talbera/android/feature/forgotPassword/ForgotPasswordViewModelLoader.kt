/*
 * Resolves a ForgotPasswordPresenter from the component's Koin container when invoked. Because it
 * is a function type, it can be handed to lazy so that resolution waits until first use.
 */
package sg.com.talbera.android.feature.forgotPassword

import android.content.ComponentCallbacks
import org.koin.core.instance.InstanceRequest as d
import org.koin.core.scope.Scope as b
import org.koin.core.parameter.ParameterList
import org.koin.android.ext.android.getKoin
class ForgotPasswordViewModelLoader(
        private val callbacks: ComponentCallbacks,
        private val qualifier: String,
        private val parameters: b?,
        private val qualifierProvider: () -> ParameterList
) : () -> ForgotPasswordPresenter {

    /**
     * Each call builds a request from the qualifier, the presenter class, parameters and
     * qualifierProvider, and resolves it through the Koin instance registry.
     */
    override operator fun invoke(): ForgotPasswordPresenter {
        return callbacks.getKoin().instanceRegistry.resolve(d(qualifier,
                ForgotPasswordPresenter::class,
                parameters,
                qualifierProvider))
    }
}
