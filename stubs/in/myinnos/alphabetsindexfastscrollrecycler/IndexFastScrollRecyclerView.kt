// Stand-in for the in.myinnos AlphabetIndex-Fast-Scroll-RecyclerView library (served only by
// JitPack, not Maven Central): a RecyclerView with an index bar along its right edge. The bar lists
// the sections of an adapter that is a SectionIndexer; touching or dragging on a letter scrolls the
// list to the first item of that section, with the letter shown large in the middle meanwhile.
package `in`.myinnos.alphabetsindexfastscrollrecycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class IndexFastScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    private val scaledDensity = resources.displayMetrics.scaledDensity

    private var barVisible = true
    private var highLightTextVisible = false
    private var textColor = Color.WHITE
    private var barColor = Color.BLACK
    private var highLightTextColor = Color.WHITE
    private var barMargin = 5 * density
    private var textSize = 12 * scaledDensity
    private var transparentValue = 0.6f
    private var cornerRadius = 5 * density
    private var previewPadding = 5 * density

    /** The section under the finger, -1 when the bar is not touched. */
    private var touchedSection = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setIndexBarVisibility(shown: Boolean) { barVisible = shown; invalidate() }
    fun setIndexBarHighLightTextVisibility(shown: Boolean) { highLightTextVisible = shown; invalidate() }
    fun setIndexBarTextColor(@ColorRes color: Int) { textColor = ContextCompat.getColor(context, color); invalidate() }
    fun setIndexBarColor(@ColorRes color: Int) { barColor = ContextCompat.getColor(context, color); invalidate() }
    fun setIndexbarHighLightTextColor(@ColorRes color: Int) { highLightTextColor = ContextCompat.getColor(context, color); invalidate() }
    /** Gap in dp between the bar and the list's edges. */
    fun setIndexbarMargin(margin: Float) { barMargin = margin * density; invalidate() }
    /** Letter size in sp. */
    fun setIndexTextSize(size: Int) { textSize = size * scaledDensity; invalidate() }
    /** Opacity of the bar background, 0 to 1. */
    fun setIndexBarTransparentValue(value: Float) { transparentValue = value; invalidate() }
    /** Corner radius in dp of the bar and the preview. */
    fun setIndexBarCornerRadius(radius: Int) { cornerRadius = radius * density; invalidate() }
    /** Padding in dp around the preview letter. */
    fun setPreviewPadding(padding: Int) { previewPadding = padding * density; invalidate() }

    private fun sections(): Array<Any?> =
        (adapter as? SectionIndexer)?.sections?.let { arrayOf<Any?>(*it) } ?: emptyArray()

    private fun barRect(): RectF {
        val barWidth = textSize + 2 * previewPadding.coerceAtLeast(4 * density)
        return RectF(width - barMargin - barWidth, barMargin, width - barMargin, height - barMargin)
    }

    private fun sectionAt(y: Float, rect: RectF, count: Int): Int =
        ((y - rect.top) / (rect.height() / count)).toInt().coerceIn(0, count - 1)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val sections = sections()
        if (!barVisible || sections.isEmpty()) return
        val rect = barRect()
        paint.color = barColor
        paint.alpha = (transparentValue * 255).toInt().coerceIn(0, 255)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.textSize = textSize
        val step = rect.height() / sections.size
        sections.forEachIndexed { i, section ->
            paint.color = if (highLightTextVisible && i == touchedSection) highLightTextColor else textColor
            canvas.drawText(section.toString(), rect.centerX(), rect.top + step * i + (step + textSize) / 2, paint)
        }
        if (touchedSection >= 0) {
            // The touched letter, large, in a box in the middle of the list.
            val letter = sections[touchedSection].toString()
            paint.textSize = textSize * 3
            val size = paint.textSize + 2 * previewPadding
            val box = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
            paint.color = barColor
            paint.alpha = (transparentValue * 255).toInt().coerceIn(0, 255)
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)
            paint.color = textColor
            canvas.drawText(letter, box.centerX(), box.centerY() + paint.textSize / 3, paint)
        }
    }

    private fun isOnBar(event: MotionEvent): Boolean =
        barVisible && sections().isNotEmpty() && barRect().contains(event.x, event.y)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        (e.actionMasked == MotionEvent.ACTION_DOWN && isOnBar(e)) || super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (isOnBar(e)) {
                scrollToSectionAt(e.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> if (touchedSection >= 0) {
                scrollToSectionAt(e.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchedSection >= 0) {
                touchedSection = -1
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(e)
    }

    private fun scrollToSectionAt(y: Float) {
        val indexer = adapter as? SectionIndexer ?: return
        // sections() first: an indexer may work out its section positions while listing them.
        val count = sections().size
        if (count == 0) return
        touchedSection = sectionAt(y, barRect(), count)
        val position = indexer.getPositionForSection(touchedSection)
        val manager = layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else scrollToPosition(position)
        invalidate()
    }
}
