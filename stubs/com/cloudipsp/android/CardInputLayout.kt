/* Stand-in for the payment SDK's card form views (see Cloudipsp.kt): a layout holding the four card fields. */
package com.cloudipsp.android

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import android.webkit.WebView

class CardInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The card number, month, year and CVV fields found inside this layout. */
    val f: CardNumberEdit get() = find(CardNumberEdit::class.java)
    val g: CardExpMmEdit get() = find(CardExpMmEdit::class.java)
    val h: CardExpYyEdit get() = find(CardExpYyEdit::class.java)
    val i: CardCvvEdit get() = find(CardCvvEdit::class.java)

    private fun <T : View> find(type: Class<T>): T =
        findIn(this, type) ?: throw IllegalStateException("No ${type.simpleName} in the card layout")

    private fun <T : View> findIn(group: ViewGroup, type: Class<T>): T? {
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup) findIn(child, type)?.let { return it }
        }
        return null
    }
}

open class CardEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun getTextInternal(): CharSequence = text?.toString().orEmpty()
}

class CardNumberEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardEdit(context, attrs)
class CardExpMmEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardEdit(context, attrs)
class CardExpYyEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardEdit(context, attrs)
class CardCvvEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardEdit(context, attrs)

/** The page the service would show for a 3-D Secure check; it stays hidden here. */
class CloudipspWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
