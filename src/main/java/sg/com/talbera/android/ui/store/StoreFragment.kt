/*
 * Shows stores in an expandable list and turns taps on a store into a phone call, a map view or a
 * tenants screen. On each resume, the fragment posts a Filler event on the default EventBus when
 * SessionManager reports no connection. Otherwise it pushes a signal into the PublishSubject
 * returned by fetchStores. showStores takes a ListState2 and maps it to the loading overlay, a
 * warning or the list. The stores list is the one the adapter reads, so new data is copied into it
 * in place.
 */
package sg.com.talbera.android.ui.store

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import app.domain.error.MessageException
import app.model.Store
import app.state.ListState2
import com.airbnb.lottie.LottieAnimationView
import com.afollestad.materialdialogs.MaterialDialog as d
import io.reactivex.Observable as e
import io.reactivex.subjects.PublishSubject as b
import pub.devrel.easypermissions.EasyPermissions as c
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.SnackbarFragment
import sg.com.talbera.android.feature.tenants.TenantsActivity
import sg.com.talbera.android.model2.Filler
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import timber.log.Timber

class StoreFragment : SnackbarFragment<ListState2, StoreView, StoreListPresenter>(), StoreView {

    // presenter is resolved lazily from the dependency container
    private val viewModelLazy = lazy {
        // Resolved from Koin's instance registry on first access; lazy keeps that one instance, so
        // every createPresenter call returns the same presenter.
        getKoin().instanceRegistry.resolve<StoreListPresenter>(InstanceRequest("", StoreListPresenter::class, null, emptyParameterDefinition())) as StoreListPresenter
    }
    /**
     * Each onNext is only a reload request, and the fragment always emits the same fixed string. A
     * PublishSubject delivers only to subscribers present at that moment, so a signal sent before
     * fetchStores is subscribed is not replayed.
     */
    private val eventSubject = b.create<String>()
    /**
     * Handed by reference to StoreListAdapter. showStoreList must therefore clear and refill this
     * same list, not replace it, for notifyDataSetChanged to show new data.
     */
    private val stores = arrayListOf<Store>()
    /**
     * EasyPermissions must report these as granted before callStorePhone dials directly.
     */
    private val permissions = arrayOf(Manifest.permission.CALL_PHONE)

    fun refreshStores(){
        eventSubject.onNext("")
    }

    override fun fetchStores(): e<String> {
        return eventSubject
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the same request code that callStorePhone passes when asking for the call
        // permission.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            showNotice("Call has ended")
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            if (!SessionManager.isConnected(it)) {
                EventBus.getDefault().post(Filler())
            } else {
                // Runs on every resume with a connection, including a return from the dialer or
                // the map app, so the list is refetched each time.
                refreshStores()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    override fun onStart() {
        super.onStart()
        showTitleBar()
    }

    override fun showStores(viewState: ListState2) {
        // Idle shows the overlay and starts the animation; Error and Receipts both hide it before
        // showing their result.
        when(viewState){
            is ListState2.Idle -> showLoading()
            is ListState2.Error -> showError(viewState)
            is ListState2.Receipts -> showStoreList(viewState)
        }
    }

//region views & actions
    private fun showTitleBar(){
        // Called from onStart, after onCreateView has returned the inflated layout, so requireView
        // has a view to return here.
        requireView().findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.title_find_a_store)
    }

    private fun showLoading(){
        requireView().findViewById<View>(R.id.vLoading).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).playAnimation()
    }

    private fun showError(error: ListState2.Error){
        // The loading overlay is hidden for any error. A MessageException shows its warning to the
        // user; any other error prints its stack trace and shows a general warning.
        hideProgress()
        when(error.throwable){
            is MessageException -> {
                Timber.w(error.throwable)
                showWarning((error.throwable as MessageException).errorMessage)
            }
            else-> {
                error.throwable.printStackTrace()
                showWarning("Oops something went wrong, please try again later.")
            }
        }
    }

    private fun showStoreList(receipts: ListState2.Receipts){
        hideProgress()
        stores.clear()
        stores.addAll(receipts.receipts)
        // When the fragment has no activity, the stores list is still refilled, but no adapter is
        // created or notified.
        activity?.let { activity ->
            if(requireView().findViewById<ExpandableListView>(R.id.lvGroup).adapter == null){
                requireView().findViewById<ExpandableListView>(R.id.lvGroup).setAdapter(StoreListAdapter(stores, activity,
                        callClickListener = { store ->
                            val dialog = d(activity)
                            dialog.message(null, store.phone)
                            dialog.positiveButton(R.string.dialog_btn_call, null) {
                                // Runs only when the user confirms the dialog that shows the
                                // store's phone number.
                                callStorePhone(activity, store)
                            }
                            dialog.negativeButton(R.string.dialog_btn_cancel)
                            dialog.show()
                        },
                        locationClickListener = {
                            openStoreMap(activity, it)
                        },
                        tenantClickListener = {
                            TenantsActivity.start(activity, it.id)
                        }))
            } else {
                (requireView().findViewById<ExpandableListView>(R.id.lvGroup).expandableListAdapter as StoreListAdapter).notifyDataSetChanged()
            }
        }
    }
//endregion

//region helpers
    private fun hideProgress(){
        requireView().findViewById<View>(R.id.vLoading).visibility = View.GONE
    }

    private fun callStorePhone(activity: Activity, store: Store){
        // With the permission granted, ACTION_CALL dials at once. Without it, EasyPermissions
        // shows the rationale string and asks under request code 100.
        if(c.hasPermissions(activity, *permissions)){
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + store.phone))
            startActivity(intent)
        } else {
            c.requestPermissions(activity, getString(R.string.rationale_phone), 100, *permissions)
        }
    }

    private fun openStoreMap(activity: Activity, store: Store){
        // Example: if lat and lng format as 1.3 and 103.8 and the name is Shop A, the URI is
        // geo:0,0?q=1.3,103.8(Shop A). Here the q query places the point, and the bracketed name
        // labels it.
        var uriString = String.format("geo:0,0?q=%s,%s(%s)", store.lat, store.lng, store.name)
        val gmmIntentUri = Uri.parse(uriString)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // Setting the package to Google Maps makes resolveActivity return null when that app is
        // missing. In that case the same query is sent to the web maps URL instead.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            startActivity(mapIntent)
        } else {
            uriString = String.format("http://maps.google.com/maps?q=%s,%s(%s)", store.lat, store.lng, store.name)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
            startActivity(intent)
        }
    }
//endregion

//region overrides
    override fun getCacheKey(): String {
        return ""
    }

    override fun getCacheValue(): String {
        return StoreFragment::class.java.simpleName
    }

    override fun createPresenter(): StoreListPresenter {
        return viewModelLazy.value
    }
//endregion
}
