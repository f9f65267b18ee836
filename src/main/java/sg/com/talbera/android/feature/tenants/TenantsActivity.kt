/*
 * Shows the tenant list for the id passed in the launching intent, turning presenter states into a
 * loading overlay, an error snackbar or a list. onCreate reads the id. Each onStart either hides
 * the connection bar or, when a session is connected, pushes that id into idSubject, which is
 * exposed as fetchTenants. render maps every LoadState2 to one of three screens. The list
 * adapter's callback dials the chosen tenant, behind the CALL_PHONE permission check.
 */
package sg.com.talbera.android.feature.tenants

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_tenants.*
import app.domain.error.MessageException
import app.model.Tenant2 as Tenant
import app.state.LoadState2
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import timber.log.Timber

class TenantsActivity : BaseActivity<LoadState2, TenantsView, TenantsPresenter>(), TenantsView {

    companion object Launcher {

        /**
         * The "id" key must match the one onCreate reads back, or the screen keeps an empty
         * tenantId.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, TenantsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private val presenter: TenantsPresenter by inject()

    override fun createPresenter(): TenantsPresenter
        = presenter

    override fun getPrimaryKey(): String
        = ""

    override fun getSecondaryKey(): String
        = TenantsActivity::class.java.simpleName

    /**
     * As a PublishSubject it stores no value, so an id emitted before anything subscribes is not
     * replayed later.
     */
    private val idSubject: b<String> = b.create()

    /**
     * Stays empty when the intent has no extras or no "id" entry, and onConnected still emits that
     * empty value.
     */
    private var tenantId = ""

    /**
     * The list handed to the adapter; showList clears and refills it, so it only ever holds the
     * latest Loaded items.
     */
    private val items = arrayListOf<Any>()

    private val callPermissions = arrayOf(Manifest.permission.CALL_PHONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tenants)
        intent.extras?.let {
            try {
                // The default makes getString return "" for a missing key, and the elvis covers
                // the nullable return type.
                tenantId = it.getString("id", "") ?: ""
            } catch (ex: Exception) {
                Timber.d(ex)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Offline, only the connection bar is handled and nothing is fetched. The toolbar is set
        // up on both paths.
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        } else {
            onConnected()
        }
        setupToolbar()
    }

    override fun render(viewState: LoadState2) {
        // Empty is shown as loading, because no result has arrived yet.
        when(viewState) {
            is LoadState2.Empty -> showLoading()
            is LoadState2.Failure -> showError(viewState)
            is LoadState2.Loaded -> showList(viewState)
        }
    }

    private fun showLoading() {
        clLoading.visibility = View.VISIBLE
        with(lottieLoading) {
            playAnimation()
        }
    }

    private fun hideLoading() {
        clLoading.visibility = View.GONE
    }

    private fun showList(state: LoadState2.Loaded) {
        hideLoading()
        items.clear()
        items.addAll(state.items)
        if (recTenants.layoutManager == null) {
            recTenants.layoutManager = LinearLayoutManager(this)
        }
        // The lambda receives the tenant the adapter reports and forwards it to dialPhone.
        recTenants.adapter = TenantsAdapter(items, this) { dialPhone(it) }
    }

    private fun showError(viewState: LoadState2.Failure) {
        hideLoading()
        viewState.error.let {
            if (it is MessageException) {
                Timber.w(it)
                showErrorSnackbar(it.errorMessage)
            } else {
                // Errors other than MessageException are printed and shown with a general
                // message.
                it.printStackTrace()
                showErrorSnackbar("Oops something went wrong, please try again later.")
            }
        }
    }

    private fun setupToolbar() {
        btnBack.visibility = View.GONE
        btnClose.visibility = View.VISIBLE
        btnClose.setOnClickListener { finish() }
        txtTitle.text = getString(R.string.title_tenant_listing)
    }

    // Calls the tenant directly, asking for the phone permission first if it is missing
    private fun dialPhone(tenant: Tenant) {
        if (EasyPermissions.hasPermissions(this, *callPermissions)) {
            // ACTION_CALL places the call at once, without a dialer screen, which is why
            // CALL_PHONE must already be held.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${tenant.phone}")))
        } else {
            // This branch only asks for the permission and starts no call. The value 100 is the
            // request code passed to EasyPermissions.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone), 100, Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * Typed as Observable, so callers can observe ids but cannot emit them.
     */
    override fun fetchTenants(): e_2<String> = idSubject

    override fun onConnected() {
        // Emits the same stored id every time, so each connected onStart asks for the same tenant
        // again.
        idSubject.onNext(tenantId)
    }
}
