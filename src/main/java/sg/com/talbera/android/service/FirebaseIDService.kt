/*
 * Handles Firebase Cloud Messaging callbacks. It saves each new registration token into the
 * injected UserState, and turns data messages that carry a title into a system notification.
 * onMessageReceived passes the data map to handleDataPayload, which reads the text, redirect and
 * image fields with defaults. showNotification then builds a notification whose tap opens
 * MainActivity with the redirect type and URL as extras. When is_image is "1" and an image URL is
 * present, the image is downloaded on the spot and shown as the big picture and large icon. The
 * notification is posted only when the stored region is set.
 */
package sg.com.talbera.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.net.HttpURLConnection
import java.net.URL

import model.UserState

import org.koin.android.ext.android.inject

import timber.log.Timber

import sg.com.talbera.android.R
import sg.com.talbera.android.feature.main.MainActivity

class FirebaseIDService : FirebaseMessagingService() {

    /**
     * Koin resolves this lazily on first access; it holds both the token and the region that
     * decides whether notifications are posted.
     */
    private val repository: UserState by inject()
    private val TAG = FirebaseMessagingService::class.java.simpleName

    /**
     * FCM calls this whenever the registration token is issued or rotated; the token is stored in
     * repository before the superclass call.
     */
    override fun onNewToken(token: String) {
        Timber.e("FirebaseToken: $token")
        with(repository) {
            this.token = token
        }
        repository.token = token
        Timber.d(TAG, repository.token)
        super.onNewToken(token)
    }

    /**
     * Every incoming message arrives here, but one with an empty data map shows nothing because
     * handleDataPayload needs a title key.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.data?.let { data ->
            Timber.d("RemoteMessage: $data")
            handleDataPayload(data, this)
        }
    }

    private fun handleDataPayload(data: Map<String, String>, context: Context) {
        // Messages without a title key are dropped, while a title key with an empty value still
        // produces a notification.
        if (data.containsKey("title")) {
            val message = data["body"] ?: ""
            val title = data["title"] ?: ""
            val type = data["redirectid"] ?: ""
            val redirectUrl = data["redirecturl"] ?: ""
            val image = data["image"] ?: ""
            // Defaults to "0", so the image branch runs only when the sender sets is_image to
            // exactly "1".
            val is_image = data["is_image"] ?: "0"

            showNotification(title, message, type, redirectUrl, context, image, is_image)
        }
    }

    private fun showNotification(title: String, body: String, type: String, redirectUrl: String, context: Context, image: String, is_image: String) {
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Tapping opens MainActivity, which reads the redirect type and URL from the extras keyed
        // type and redirectUrl.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("redirectUrl", redirectUrl)
        intent.action = Intent.ACTION_MAIN
        // With both flags, a MainActivity already on top of the task receives this intent through
        // onNewIntent instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The notification's id is its PendingIntent's request code, so each keeps its own type
        // and redirectUrl.
        val notificationId = System.currentTimeMillis().toInt()
        // Android 12 and later require every PendingIntent to state its mutability;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)

        // This blocks the calling thread for the whole download; any failure, including a
        // malformed URL, is logged and yields null.
        fun downloadBitmap(url: String?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    conn.doInput = true
                    conn.connect()
                    val stream = conn.inputStream
                    bitmap = stream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    // This runs after decoding or after a read error, so the connection is
                    // released before any exception reaches the outer catch.
                    conn.disconnect()
                }
            } catch (e: Exception) {
                Log.e("awesome", "Error in getting notification image: " + e.localizedMessage)
            }
            return bitmap
        }
        // For example, is_image "1" with an empty image skips this branch, so the launcher icon
        // stays as the large icon.
        if (is_image == "1" && image.isNotEmpty()) {
            val bitmap = downloadBitmap(image)
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(bitmap)
            notificationBuilder.setStyle(style)
            notificationBuilder.setLargeIcon(bitmap)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the importance the user set, so
            // repeating this for each message leaves their settings intact.
            val channel = NotificationChannel(channelId,
                    "Notification",
                    NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        val check = repository.region
        // The notification and its channel are still built when region is null or empty; only the
        // notify call is skipped.
        if (!check.isNullOrEmpty()) {
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }
}
