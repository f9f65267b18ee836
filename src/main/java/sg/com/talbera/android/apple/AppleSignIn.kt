/*
 * Runs a web-based Apple sign-in inside a dialog by loading an authorize URL in a WebView and
 * watching its navigations for the configured redirect address. A navigation is accepted only when
 * it matches that address and carries this instance's random state. Its query parameters then
 * become a LoginResult, which is passed to the caller's callback. The dialog closes once a
 * non-blank code arrives. Separately, extractAppleId reads the sub claim by decoding the middle
 * segment of an ID token.
 */
package sg.com.talbera.android.apple

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * clientId and redirectUrl go into the authorize URL unencoded; redirectUrl is also parsed to
 * match incoming navigations.
 */
class AppleSignIn(private val clientId: String,
                  private val redirectUrl: String) {

    /**
     * Every field but clientId is nullable because each comes from an optional query parameter.
     */
    data class LoginResult(val clientId: String,
                           val code: String?,
                           val clientSecret: String?,
                           val firstName: String?,
                           val lastName: String?,
                           val email: String?)

    data class AppleUserInformationResponse(@SerializedName("iss") val iss : String,
                                            @SerializedName("aud") val aud  : String,
                                            @SerializedName("exp") val exp: Long,
                                            @SerializedName("iat") val iat: Long,
                                            @SerializedName("sub") val appleId: String,
                                            @SerializedName("at_hash") val atHash: String,
                                            @SerializedName("email") val email: String,
                                            @SerializedName("email_verified") val emailVerified: Boolean,
                                            @SerializedName("auth_time") val authTime: Long,
                                            @SerializedName("nonce_supported") val nonceSupported: Boolean)

    /**
     * Created once per instance, so every dialog shown by one object sends and expects the same
     * state value.
     */
    private val nonce = UUID.randomUUID().toString()
    /**
     * Built at construction, so clientId, nonce and redirectUrl are fixed for this object's
     * lifetime.
     */
    private val authUrl = "https://appleid.apple.com/auth/authorize?response_type=code&v=1.1.6&response_mode=form_post&client_id=${clientId}&scope=name%20email&state=${nonce}&redirect_uri=${redirectUrl}"
    private var dialog: Dialog? = null
    private var loginResult: LoginResult? = null

    /**
     * URL_SAFE decoding accepts the - and _ characters of token segments; the bytes are read as
     * UTF-8.
     */
    private fun decodeBase64(value: String): String {
        val decodedValue = Base64.decode(value, Base64.URL_SAFE)
        return String(decodedValue, StandardCharsets.UTF_8)
    }

    private fun parseIdToken(idToken: String): AppleUserInformationResponse? {
        return try {
            // Splitting on a literal dot yields header, payload and signature, so "a.b.c" gives b
            // at index 1.
            val split = idToken.split("\\.".toRegex()).toTypedArray()
            // Parse appleId
            val idHashString = split[1].let {
                decodeBase64(it)
            }
            Gson().fromJson(idHashString, AppleUserInformationResponse::class.java)
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }

    private fun extractLoginResult(uri: Uri): LoginResult {
        // Build the login result from the redirect's query parameters
        val code = uri.getQueryParameter("code")
        val secret = uri.getQueryParameter("client_secret")
        val firstName = uri.getQueryParameter("firstname")
        val lastName = uri.getQueryParameter("lastname")
        val email = uri.getQueryParameter("email")
        return LoginResult(clientId, code, secret, firstName, lastName, email)
    }

    /**
     * Scheme and host compare case-insensitively, port exactly (-1 when absent), and path without
     * trailing slashes, so /cb/ matches /cb; query and fragment are ignored.
     */
    private fun isRedirectUri(uri: Uri): Boolean {
        val expected = Uri.parse(redirectUrl)
        return uri.scheme.equals(expected.scheme, ignoreCase = true) &&
                uri.host.equals(expected.host, ignoreCase = true) &&
                uri.port == expected.port &&
                (uri.path ?: "").trimEnd('/') == (expected.path ?: "").trimEnd('/')
    }

    fun extractAppleId(idToken: String): String? {
        return parseIdToken(idToken)?.appleId
    }

    fun showSignInDialog(
        activity: Activity,
        onLoadToken: (LoginResult) -> Unit) {
        // Overwrites any earlier dialog reference without dismissing it.
        dialog = Dialog(activity)
        // Create web view so that user to apple authentication page
        val webView = WebView(activity)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val visibleDisplay = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(visibleDisplay)
                // Limit the height to 90% of the visible display frame
                view?.layoutParams = view?.layoutParams?.apply {
                    // For example, a 2000-pixel visible frame gives an 1800-pixel WebView; this
                    // reruns after every page load.
                    height = (visibleDisplay.height() * 0.9f).toInt()
                }
            }
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?): Boolean {
                request?.url?.let { uri ->
                    if (isRedirectUri(uri) && uri.getQueryParameter("state") == nonce) {
                        // The callback fires even without a code, and loginResult keeps the latest
                        // result.
                        uri.let(::extractLoginResult).also { result ->
                            onLoadToken(result)
                            loginResult = result
                        }
                        // Cleanup
                        if (!loginResult!!.code.isNullOrBlank()) {
                            dialog?.dismiss()
                            dialog = null
                        }
                    }
                }
                // Any redirect-address navigation is blocked, even with a mismatched state; other
                // URLs load normally.
                return request?.url?.let(::isRedirectUri) ?: false
            }

        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // Both settings are applied before the authorize page loads.
        webView.settings.domStorageEnabled = true;
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(authUrl)
        // Loading begins before the dialog is shown; redirects are handled by the client set
        // above.
        dialog?.setContentView(webView)
        dialog?.show()
    }
}
