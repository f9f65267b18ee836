/*
 * Shows the promotions screen: a featured promotion banner, a list or grid of promotions with
 * pull-to-refresh and load-more, and a count of selected filters. User actions are pushed into
 * PublishSubjects that the injected presenter reads through the PromotionsView intent methods, and
 * the presenter answers with CatalogState values that render() sends to one private view method
 * per state. onStart either posts a Filler event or asks for a reload, and then wires the click
 * and load-more listeners in setupViews. The promotions list is shared by every adapter the
 * fragment builds, and currentImageUrl remembers the last banner image so the next one can be
 * compared with it. Most view methods use view!!, so they need the fragment's view to exist when a
 * state arrives.
 */
package sg.com.talbera.android.promotions

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy as j_2
import com.bumptech.glide.load.engine.GlideException as q_2
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import com.bumptech.glide.Glide as c
import com.bumptech.glide.request.RequestListener as e_2
import com.bumptech.glide.request.target.Target as i_2
import io.reactivex.subjects.PublishSubject as b
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.model.Filter
import app.model.Promotion
import app.state.CatalogState
import app.state.CatalogState.Dismissed
import app.state.CatalogState.Empty
import app.state.CatalogState.Failure
import app.state.CatalogState.Featured
import app.state.CatalogState.Idle
import app.state.CatalogState.Loading
import app.state.CatalogState.Products
import app.state.CatalogState.Retry
import app.state.CatalogState.Sections

import org.koin.android.ext.android.inject

import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.TalberaPromotionDiffUtil as PromotionDiffUtil
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.SnackbarFragment
import sg.com.talbera.android.feature.login.LoginActivity
import sg.com.talbera.android.feature.newsletter.NewsletterActivity
import sg.com.talbera.android.feature.promotionsDetail.PromotionsDetailActivity
import sg.com.talbera.android.feature.promotionsFilter.PromotionsFilterActivity
import sg.com.talbera.android.model2.Filler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PromotionsFragment : SnackbarFragment<CatalogState, PromotionsView,
    PromotionsPresenter>(), PromotionsView {

  /**
   * Injected by Koin on first access; createPresenter returns this same instance rather than
   * building a new one.
   */
  private val presenter: PromotionsPresenter by inject()

  override fun createPresenter(): PromotionsPresenter {
    return presenter
  }

  /**
   * Subject behind filterDataIntent; it carries only an empty string, so each emission works as a
   * signal rather than a value.
   */
  private val refreshSubject: b<String> = b.create()

  override fun filterDataIntent(): Observable<String> {
    return refreshSubject
  }

  private val loginSubject: b<String> = b.create()

  override fun getLocalFilterIntent(): Observable<String> {
    return loginSubject
  }

  /**
   * Subject behind fetchPromotionsIntent; requestReload always emits on it right after
   * refreshSubject.
   */
  private val reloadSubject: b<String> = b.create()

  override fun fetchPromotionsIntent(): Observable<String> {
    return reloadSubject
  }

  /**
   * Emits on the filter-data subject first and the fetch subject second, so subscribers see the
   * two signals in that order.
   */
  fun requestReload() {
    refreshSubject.onNext("")
    reloadSubject.onNext("")
  }

  /**
   * Subject behind loadMoreIntent; the refresh layout's load-more listener set in setupViews feeds
   * it.
   */
  private val messageSubject: b<String> = b.create()

  override fun loadMoreIntent(): Observable<String> {
    return messageSubject
  }

  /**
   * Subject behind updateFiltersIntent, carrying Filter values.
   */
  private val promotionClickSubject: b<Filter> = b.create()

  override fun updateFiltersIntent(): Observable<Filter> {
    return promotionClickSubject
  }

  init {
    // An empty promotion is built here; the instance is not kept.
    Promotion("", "", "", "", "", "", null, "", "", "", "")
  }

  override fun getCacheKey(): String {
    return ""
  }

  /**
   * Returns the fragment's simple class name, so every instance gives the same value.
   */
  override fun getCacheValue(): String {
    return PromotionsFragment::class.java.simpleName
  }

  /**
   * Only request code 7 leads to a new signal on the local-filter subject; every other result is
   * left to the superclass.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 7) {
      loginSubject.onNext("")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_promotion, container, false)
  }

  /**
   * With no context, neither the event nor the reload happens, but setupViews still runs;
   * setOnClickListener replaces old listeners, so repeated starts don't stack click handlers.
   */
  override fun onStart() {
    super.onStart()
    context?.let {
      if (!SessionManager.isLoggedIn(it)) {
        EventBus.getDefault().post(Filler())
      } else {
        requestReload()
      }
    }
    setupViews()
  }

  /**
   * Full URL of the banner image last loaded, query string included; bindFeatured compares against
   * it and hideFeatured clears it.
   */
  private var currentImageUrl = ""

  /**
   * Each state goes to exactly one view method; Empty sends no UI change itself but asks the
   * presenter for local filters, and any state not listed is ignored.
   */
  override fun render(state: CatalogState) {
    when (state) {
      is Idle -> hideFeatured()
      is Sections -> appendPromotions(sections = state)
      is Products -> showPromotions(promotions = state)
      is Empty -> loginSubject.onNext("")
      is Retry -> showErrorState()
      is Failure -> showFailure(exception = state)
      is Dismissed -> finishRefreshing()
      is CatalogState.Promotions -> updateFeaturedCount(featuredList = state)
      is Loading -> showLoading()
      is Featured -> bindFeatured(featured = state.featured)
      else -> {}
    }
  }

  /**
   * Switches the screen to the no-products message: load-more is turned off, refreshing ends with
   * no more data, the shared list is emptied, and the app bar is locked against dragging.
   */
  private fun showErrorState() {
    hideLoading()
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).setEnableLoadMore(false)
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).finishRefreshWithNoMoreData()
    promotions.clear()
    view!!.findViewById<RelativeLayout>(ViewIds.promotionListContainer).visibility = View.GONE
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).visibility = View.GONE
    view!!.findViewById<TextView>(ViewIds.sorryNoProductsTextView).visibility = View.VISIBLE

    val toolBarParams = view!!.findViewById<AppBarLayout>(ViewIds.promotionAppBarLayout).layoutParams
    // The casts throw if the app bar's layout params aren't CoordinatorLayout params or its
    // behavior isn't an AppBarLayout.Behavior.
    val behavior = (toolBarParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
      override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
      }
    })
  }

  /**
   * Loads the banner image and binds title, description and click handlers; only the part of the
   * URL before the first "?" decides whether the image counts as new.
   */
  private fun bindFeatured(featured: Promotion) {
    hideLoading()
    val currentImageList = featured.image.split("?")
    val previousImageList = currentImageUrl.split("?")

    // Compares the bases case-insensitively: the remembered "A.png?v=1" and the new "a.png?v=2"
    // both give the base "a.png", so they count as the same image and the else branch runs.
    if (!previousImageList[0].equals(currentImageList[0], ignoreCase = true)) {
      currentImageUrl = featured.image

      context?.let {
        // New image: it is loaded with a cross-fade and kept out of the disk cache, and
        // currentImageUrl now holds the full new URL.
        c.with(it.applicationContext).load(currentImageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(j_2.NONE)
            .listener(object : e_2<Drawable> {
              override fun onLoadFailed(
                  e: q_2?, model_: Any?, target: i_2<Drawable>?,
                  isFirstResource: Boolean
              ): Boolean {
                // Returning false lets Glide go on with its usual failure handling.
                return false
              }

              override fun onResourceReady(
                  resource_: Drawable?, model_: Any?, target: i_2<Drawable>?,
                  dataSource: DataSource?,
                  isFirstResource: Boolean
              ): Boolean {
                // The image view is made visible only from this callback, so it keeps its previous
                // visibility until this callback runs; once the tab's view is gone, nothing is shown.
                view?.findViewById<ImageView>(ViewIds.promotionFeaturedImageView)?.visibility = View.VISIBLE
                // Returning false lets Glide still set the drawable on the target.
                return false
              }
            })
            .into(view!!.findViewById<ImageView>(ViewIds.promotionFeaturedImageView))
      }
    } else {
      context?.let {
        // Same base: the remembered URL is loaded again past the memory cache, and if that fails
        // Glide falls back to loading featured.image; currentImageUrl keeps its older query
        // string.
        c.with(it.applicationContext).load(currentImageUrl).skipMemoryCache(true)
            .error(c.with(view!!.findViewById<ImageView>(ViewIds.promotionFeaturedImageView).context).load(featured.image))
            .listener(object : e_2<Drawable> {
              override fun onLoadFailed(
                  e: q_2?, model_: Any?, target: i_2<Drawable>?,
                  isFirstResource: Boolean
              ): Boolean {
                return false
              }

              override fun onResourceReady(
                  resource_: Drawable?, model_: Any?, target: i_2<Drawable>?,
                  dataSource: DataSource?,
                  isFirstResource: Boolean
              ): Boolean {
                view?.findViewById<ImageView>(ViewIds.promotionFeaturedImageView)?.visibility = View.VISIBLE
                return false
              }
            })
            .into(view!!.findViewById<ImageView>(ViewIds.promotionFeaturedImageView))
      }
    }

    view!!.findViewById<TextView>(ViewIds.promotionName).text = featured.title

    // An empty description hides the text view instead of showing a blank line.
    if (featured.description.isEmpty()) {
      view!!.findViewById<TextView>(ViewIds.promotionDescription).visibility = View.GONE
    } else {
      view!!.findViewById<TextView>(ViewIds.promotionDescription).visibility = View.VISIBLE
      view!!.findViewById<TextView>(ViewIds.promotionDescription).text = featured.description
    }

    // The image and the surrounding layout both open the detail screen for this promotion.
    view!!.findViewById<ImageView>(ViewIds.promotionFeaturedImageView).setOnClickListener { onFeaturedImageClick(featured, it) }
    view!!.findViewById<LinearLayout>(ViewIds.promotionFeaturedLayout).setOnClickListener { onFeaturedLayoutClick(featured, it) }

    // Hides the missing-banner placeholder that hideFeatured shows.
    view!!.findViewById<RelativeLayout>(ViewIds.featuredMissingLayout).visibility = View.GONE
  }

  private fun onFeaturedImageClick(featured: Promotion, view: View) {
    activity?.let {
      PromotionsDetailActivity.Companion.start(it, featured)
    }
  }

  private fun onFeaturedLayoutClick(featured: Promotion, view: View) {
    activity?.let {
      PromotionsDetailActivity.Companion.start(it, featured)
    }
  }

  /**
   * Copy of the filters from the last Promotions state; its size is the number shown on the filter
   * badge.
   */
  private val featuredPromotions = ArrayList<Filter>()

  private fun updateFeaturedCount(featuredList: CatalogState.Promotions) {
    featuredPromotions.clear()
    featuredPromotions.addAll(featuredList.promotions)

    // With three filters the badge reads "3" and the plain filter button is hidden; with none, the
    // button comes back and the badge is hidden.
    if (featuredPromotions.isNotEmpty()) {
      view!!.findViewById<LinearLayout>(ViewIds.promotionFiltersSelectedLayout).visibility = View.VISIBLE
      view!!.findViewById<TextView>(ViewIds.promotionFiltersTextView).visibility = View.GONE
      view!!.findViewById<TextView>(ViewIds.promotionFeaturedCountTextView).text = featuredPromotions.size.toString()
    } else {
      view!!.findViewById<LinearLayout>(ViewIds.promotionFiltersSelectedLayout).visibility = View.GONE
      view!!.findViewById<TextView>(ViewIds.promotionFiltersTextView).visibility = View.VISIBLE
    }
  }

  /**
   * Ends the load-more footer and marks that there is no more data.
   */
  private fun finishRefreshing() {
    hideLoading()
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).finishLoadMoreWithNoMoreData()
  }

  /**
   * Promotions shown by whichever list or grid adapter is attached; showPromotions replaces it,
   * appendPromotions extends it, and showErrorState empties it.
   */
  private val promotions = ArrayList<Promotion>()

  /**
   * Shows the list area, picks the layout from which format toggle is visible, builds a new
   * adapter, and replaces the data only when it differs.
   */
  private fun showPromotions(promotions: Products) {
    hideLoading()
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).setEnableLoadMore(true)
    view!!.findViewById<RelativeLayout>(ViewIds.promotionListContainer).visibility = View.VISIBLE
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).visibility = View.VISIBLE
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).finishRefresh()
    view!!.findViewById<TextView>(ViewIds.sorryNoProductsTextView).visibility = View.GONE

    activity?.let {
      // listFormatTextView is visible while in list mode, because showGridList hides it and
      // showListView shows it.
      if (view!!.findViewById<TextView>(ViewIds.listFormatTextView).visibility == View.VISIBLE) {
        view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).layoutManager = LinearLayoutManager(it)
        view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter = PromotionListAdapter(
            this@PromotionsFragment.promotions,
            it,
            { product -> run { PromotionsDetailActivity.Companion.start(it, product) } })
      } else {
        view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).layoutManager = GridLayoutManager(it, 2)
        view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter = PromotionGridAdapter(
            this@PromotionsFragment.promotions,
            it,
            { product -> run { PromotionsDetailActivity.Companion.start(it, product) } })
      }
    }

    // On the first page the data is added directly; after that, PromotionDiffUtil decides, so an
    // identical page of ten promotions leaves the list and adapter untouched.
    if (this.promotions.isEmpty()) {
      this.promotions.addAll(promotions.products)
      view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter?.notifyDataSetChanged()
    } else {
      val isChanged = PromotionDiffUtil(this.promotions, promotions.products).hasChanges()

      if (isChanged) {
        this.promotions.clear()
        this.promotions.addAll(promotions.products)
        view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter?.notifyDataSetChanged()
      }
    }
  }

  /**
   * Loading is only a visibility switch on one overlay view; every other render path hides it
   * again.
   */
  private fun showLoading() {
    view!!.findViewById<View>(ViewIds.clearFilterLoadingView).visibility = View.VISIBLE
  }

  private fun hideLoading() {
    view!!.findViewById<View>(ViewIds.clearFilterLoadingView).visibility = View.GONE
  }

  /**
   * Swaps the banner for the missing-banner layout and clears the remembered URL, so the next
   * banner is not compared with the old one.
   */
  private fun hideFeatured() {
    hideLoading()
    currentImageUrl = ""
    view!!.findViewById<LinearLayout>(ViewIds.promotionFeaturedLayout).visibility = View.GONE
    view!!.findViewById<RelativeLayout>(ViewIds.featuredMissingLayout).visibility = View.VISIBLE
  }

  /**
   * Adds the next page to the end of the shared list; a Sections state is a load-more page, not a
   * replacement.
   */
  private fun appendPromotions(sections: Sections) {
    hideLoading()
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).finishLoadMore()
    promotions.addAll(sections.sections)
    view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter?.notifyDataSetChanged()
  }

  private fun showFailure(exception: Failure) {
    hideLoading()

    // Token expiry sends the user to login and finishes the hosting activity. MessageException
    // shows its errorMessage. Any other error is printed and shows a general message.
    when (exception.throwable) {
      is MessageException -> {
        Timber.w(exception.throwable)
        val exceptionMessage = exception.throwable as MessageException
        showWarning(exceptionMessage.errorMessage)
      }
      is TokenExpiredException -> {
        activity?.let {
          LoginActivity.start(it)
          it.finish()
        }
      }
      else -> {
        exception.throwable.printStackTrace()
        showWarning("Oops something went wrong, please try again later.")
      }
    }
  }

  private fun setupViews() {
    view!!.findViewById<ImageView>(ViewIds.titleTutorialImageView).visibility = View.GONE
    view!!.findViewById<TextView>(ViewIds.toolbarTextView).text = getString(R.string.title_promotions)

    // Tapping the list-mode toggle switches to grid, and tapping the grid-mode toggle switches
    // back to list.
    view!!.findViewById<TextView>(ViewIds.listFormatTextView).setOnClickListener {
      showGridList(it)
    }
    view!!.findViewById<TextView>(ViewIds.gridFormatTextView).setOnClickListener {
      showListView(it)
    }

    view!!.findViewById<TextView>(ViewIds.promotionFiltersTextView).setOnClickListener {
      onFilterButtonClick(it)
    }
    view!!.findViewById<LinearLayout>(ViewIds.promotionFiltersSelectedLayout).setOnClickListener {
      onFilterLayoutClick(it)
    }

    view!!.findViewById<TextView>(ViewIds.newsletterTextView).setOnClickListener {
      openNewsletter(it)
    }

    // Each load-more gesture sends one signal to the presenter's load-more intent.
    view!!.findViewById<SmartRefreshLayout>(ViewIds.promotionRefreshLayout).setOnLoadMoreListener {
      messageSubject.onNext("")
    }
  }

  private fun openNewsletter(view: View) {
    activity?.let {
      NewsletterActivity.Companion.launch(it)
    }
  }

  /**
   * Hides the list toggle and shows the grid toggle, then attaches a two-column grid adapter over
   * the same promotions list.
   */
  private fun showGridList(view: View) {
    this.view!!.findViewById<TextView>(ViewIds.listFormatTextView).visibility = View.GONE
    this.view!!.findViewById<TextView>(ViewIds.gridFormatTextView).visibility = View.VISIBLE

    activity?.let {
      this.view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).layoutManager = GridLayoutManager(it, 2)
      this.view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter = PromotionGridAdapter(
          promotions,
          it,
          { product -> run { PromotionsDetailActivity.Companion.start(it, product) } })
    }
  }

  /**
   * Reverses showGridList and attaches a single-column list adapter over the same promotions list.
   */
  private fun showListView(view: View) {
    this.view!!.findViewById<TextView>(ViewIds.listFormatTextView).visibility = View.VISIBLE
    this.view!!.findViewById<TextView>(ViewIds.gridFormatTextView).visibility = View.GONE

    activity?.let {
      this.view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).layoutManager = LinearLayoutManager(it)
      this.view!!.findViewById<RecyclerView>(ViewIds.listRecyclerView).adapter = PromotionListAdapter(
          promotions,
          it,
          { product -> run { PromotionsDetailActivity.Companion.start(it, product) } })
    }
  }

  /**
   * Opens the filter screen for a result with request code 6; nothing happens while the fragment
   * has no activity.
   */
  private fun onFilterButtonClick(view: View) {
    if (activity != null) {
      startActivityForResult(Intent(context, PromotionsFilterActivity::class.java), 6)
    }
  }

  /**
   * Does the same as onFilterButtonClick, for taps on the selected-filters badge.
   */
  private fun onFilterLayoutClick(view: View) {
    if (activity != null) {
      startActivityForResult(Intent(context, PromotionsFilterActivity::class.java), 6)
    }
  }
}
