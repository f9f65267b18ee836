/*
 * Turns a fixed list of MemberCard into RecyclerView pages. The list and the Context are taken
 * once at construction, so the item count and order follow that list. Each bind fills a reused
 * holder from the card at its position: Glide loads the face image, and a new barcode bitmap is
 * drawn from the card id.
 */
package sg.com.talbera.android.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.MemberCard
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import sg.com.talbera.android.R

/**
 * The home carousel: one page per member card with its face image, its tier, the member's name,
 * the card number as text and as a CODE_128 barcode, and the expiry date.
 */
class MemberCardAdapter(private val memberCards: List<MemberCard>, private val context: Context) :
    RecyclerView.Adapter<MemberCardAdapter.CardHolder>() {

    /**
     * Looks up the page's views once, when the page is inflated, so that each later bind only sets
     * values on them.
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardFace: ImageView = view.findViewById(R.id.cardFaceImage)
        val tier: TextView = view.findViewById(R.id.cardTierText)
        val memberName: TextView = view.findViewById(R.id.memberNameText)
        val barcode: ImageView = view.findViewById(R.id.barcodeImage)
        val cardNumber: TextView = view.findViewById(R.id.cardNumberText)
        val expiry: TextView = view.findViewById(R.id.cardExpiryText)
    }

    /**
     * The inflate call passes false for attachToRoot because RecyclerView adds the page to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.adapter_member_card, parent, false))

    override fun getItemCount(): Int = memberCards.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = memberCards[position]
        Glide.with(context).load(card.cardFaceImageUrl).into(holder.cardFace)
        holder.tier.text = card.tier
        holder.memberName.text = card.memberName
        holder.cardNumber.text = card.id
        // The expires_date string resource takes the card's expiry date as its format argument.
        holder.expiry.text = context.getString(R.string.expires_date, card.expiredDate)
        // The same id shown as the card number text is encoded again on every bind, as a CODE_128
        // bitmap 800 by 200 pixels.
        holder.barcode.setImageBitmap(BarcodeEncoder().encodeBitmap(card.id, BarcodeFormat.CODE_128, 800, 200))
    }
}
