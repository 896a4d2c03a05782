package net.aldeto.predicard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * Scratch card view: the card bitmap is drawn fitted and centred, and a black cover bitmap of the
 * view's size is drawn over it and erased along the finger's path.
 */
class ScratchImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * CLEAR erases pixels of the cover bitmap, so each stroke lets the card show through. The
     * 120px round stroke gives a wide, smooth trail.
     */
    private val scratchPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 120f
        strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val scratchPath = Path()
    private var lastTouchX = -1f
    private var lastTouchY = -1f
    /**
     * Minimum movement, in pixels on either axis, before a MOVE event draws anything. Smaller
     * moves are ignored, so lastTouch only advances once a move reaches this distance.
     */
    private val VIBRATE_THRESHOLD = 10
    private var delayStartTime : Long = 0
    private lateinit var topCanvas: Canvas
    private lateinit var topBitmap: Bitmap
    private lateinit var bottomBitmap: Bitmap
    private lateinit var srcRect: Rect
    private lateinit var destRect: Rect
    private var isVibrationDone : Boolean = false // État de terminer ou non la vibration
    private var isDelayEnabled : Boolean = false

    /**
     * A hardware layer keeps the cleared pixels transparent when the cover bitmap is drawn over
     * the card.
     */
    init { setLayerType(LAYER_TYPE_HARDWARE, null) }

    fun setScratchBitmap(cardResId: Int) {
        // Recycle the previous card before replacing it, so repeated calls do not hold several
        // full-size bitmaps.
        if (::bottomBitmap.isInitialized && !bottomBitmap.isRecycled) bottomBitmap.recycle()
        val decoded = BitmapFactory.decodeResource(resources, cardResId)
        // A mutable ARGB_8888 copy is kept, and the decoded original is recycled straight after.
        bottomBitmap = decoded.copy(Bitmap.Config.ARGB_8888, true)
        decoded.recycle()
        // Before the first layout the size is still zero, so onSizeChanged builds the bitmaps
        // later instead.
        if (width > 0 && height > 0) setupBitmaps()
        // RÉCUPÉRATION DE L'ÉTAT DE LA CASE "DÉLAI"
        val sharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
        // The delay setting is read again for each new card, so a change made in the settings
        // screen applies from the next card.
        isDelayEnabled = sharedPreferences.getBoolean(Constants.PREF_DELAY, false) // false par défaut si la clé n'existe pas
        invalidate()
    }

    fun reset() {
        if (::topBitmap.isInitialized) {
            // The cover is repainted black to hide the card again, and the vibration may fire once
            // more.
            topBitmap.eraseColor(Color.TRANSPARENT); topCanvas.drawColor(Color.BLACK)
            isVibrationDone = false // relancer une vibration en plus car on réinitialise
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) setupBitmaps()
    }

    private fun setupBitmaps() {
        // Does nothing until both a card and a non-zero size exist. It runs from onSizeChanged and
        // from setScratchBitmap, whichever comes last.
        if (!::bottomBitmap.isInitialized || width == 0 || height == 0) return
        // Rebuilding discards any scratching already done, because the new cover starts fully
        // black.
        if (::topBitmap.isInitialized && !topBitmap.isRecycled) topBitmap.recycle()
        topBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        topCanvas = Canvas(topBitmap)
        topCanvas.drawColor(Color.BLACK)
        srcRect = Rect(0, 0, bottomBitmap.width, bottomBitmap.height)
        val viewWidth = width.toFloat(); val viewHeight = height.toFloat()
        val bmpWidth = bottomBitmap.width.toFloat(); val bmpHeight = bottomBitmap.height.toFloat()
        // Fit the card without distortion. For a 1080x1920 view and a 540x720 card, scale = min(2,
        // 2.67) = 2, which gives 1080x1440 with left 0 and top 240.
        val scale = minOf(viewWidth / bmpWidth, viewHeight / bmpHeight)
        val scaledWidth = (bmpWidth * scale).toInt(); val scaledHeight = (bmpHeight * scale).toInt()
        val left = ((viewWidth - scaledWidth) / 2).toInt(); val top = ((viewHeight - scaledHeight) / 2).toInt()
        destRect = Rect(left, top, left + scaledWidth, top + scaledHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (::bottomBitmap.isInitialized && ::topBitmap.isInitialized && ::destRect.isInitialized) {
            canvas.drawBitmap(bottomBitmap, srcRect, destRect, null)
            canvas.drawBitmap(topBitmap, 0f, 0f, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x; val touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each touch starts a new path, so strokes from earlier touches are never redrawn.
                lastTouchX = touchX; lastTouchY = touchY; scratchPath.reset(); scratchPath.moveTo(touchX, touchY)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(touchX - lastTouchX) >= VIBRATE_THRESHOLD || abs(touchY - lastTouchY) >= VIBRATE_THRESHOLD) {
                    // The curve ends at the midpoint between the last point and the new one, which
                    // smooths the stroke.
                    scratchPath.quadTo(lastTouchX, lastTouchY, (touchX + lastTouchX) / 2, (touchY + lastTouchY) / 2)
                   // True only when lastTouchX is -1f, the value set by ACTION_UP and the initial
                   // value. In that case this move starts the delay clock and asks for a vibration
                   // instead of scratching.
                   if(lastTouchX == -1f)
                   {
                       delayStartTime = System.currentTimeMillis()
                       vibrate()
                       return true // on quitte dès le premier appel
                   }
                    // --- DÉBUT DE LA GESTION DU DÉLAI ---
                    val currentTime = System.currentTimeMillis()
                    val delayDuration = 15000 // Le délai de 15 secondes
                    // Si le temps écoulé depuis le début est inférieur à 15s ET que l'option est activée,
                    // on ne fait rien d'autre (on n'autorise pas le grattage).
                    if (currentTime - delayStartTime < delayDuration && isDelayEnabled){
                        // Si le temps de 15s n'est pas écoulé, on ne fait RIEN.
                        // Le même code sera exécuté à chaque mouvement jusqu'à ce que le temps soit écoulé.
                        return true // On quitte la fonction onTouchEvent immédiatement
                    }
                    topCanvas.drawPath(scratchPath, scratchPaint)
                    // lastTouch is updated only after drawing, so blocked moves keep the previous
                    // anchor point.
                    lastTouchX = touchX; lastTouchY = touchY; invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // -1f marks that no stroke is in progress.
                lastTouchX = -1f
                lastTouchY = -1f
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The view owns both bitmaps, so it frees them when it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::topBitmap.isInitialized && !topBitmap.isRecycled) topBitmap.recycle()
        if (::bottomBitmap.isInitialized && !bottomBitmap.isRecycled) bottomBitmap.recycle()
    }

    // LA FONCTION VIBRATE UNIFIÉE
    private fun vibrate() {
        //Vérification si la vibration est activée
        val sharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
        val isVibrate = sharedPreferences.getBoolean(Constants.PREF_VIBRATE, true)
        if (!isVibrate) return


        // On ne vibre qu'une seule fois jusqu'au prochain reset()
        if (isVibrationDone) return
        // Set before the platform check, so even a device with no vibrator counts as done until
        // reset().
        isVibrationDone = true // On dit "C'est fait, on a déjà vibré"
        Log.w("VIBRATION","Start")

        // Vérification de la version d'Android
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // <-- CODE POUR ANDROID 12 (SDK 31) ET PLUS
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            val vibrator = vibratorManager?.defaultVibrator
            if (vibrator != null) {
                val effect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(effect)
            }
        } else {
            // <-- CODE POUR L'ANCIENNE API (ANDROID 11 ET PLUS BAS)
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // hasVibrator() is checked so that devices without a motor skip the call.
            if (vibrator?.hasVibrator() == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val effect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
                    vibrator.vibrate(effect)
                } else {
                    // Ancienne méthode pour les très vieux Android
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(20)
                }
            }
        }
    }
}
