/*
 * Builds Android Path curves from screen points and draws anchored markers, bitmaps and text on a
 * Canvas. An arc through three points goes from addArcThroughPoints to calcArcInfo, which finds
 * the circle with circleBoundsFromThreePoints and the angles with getAngle, getQuadrant and
 * distance. Smoothing goes from toSmoothedPath to smoothPoints and then toQuadPath, which joins
 * the points with quadratic segments. Angles are in degrees, clockwise from the positive x axis
 * with y growing downward, which is how Path.addArc reads them. The text helpers set textAlign on
 * the Paint they are given, and it stays set after they return.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import app.viewtrack.BezierPath
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sqrt

object BezierPaths {
    private var rectCache: Rect? = null
    private var rectFCache: RectF? = null
    /**
     * Lazily creates one shared Rect and returns that same instance on every later call, so any
     * two users share its contents.
     */
    private fun getTempRect(): Rect? {
        if (rectCache == null) {
            rectCache = Rect()
        }
        return rectCache
    }

    /**
     * Same lazy single-instance scheme as getTempRect, for a RectF.
     */
    private fun getTempRectF(): RectF? {
        if (rectFCache == null) {
            rectFCache = RectF()
        }
        return rectFCache
    }

    data class ArcInfo(
        val rect: RectF,
        val startAngle: Double,
        val endAngle: Double,
        val centerAngle: Double
    ) {
        override fun toString(): String {
            return rect.toString() + "" + startAngle + "" + endAngle + "" + centerAngle + ""
        }
    }

    // --------- 核心平滑逻辑 ---------
    fun calcControlPoint(
        start: PointF,
        end: PointF,
        center: PointF
    ): PointF {
        return PointF(
            center.x,
            (center.y * 4 - (start.y + end.y)) * 0.5f
        )
    }

    // --------- 圆弧拟合 ---------
    fun addArcThroughPoints(
        startPoint: PointF,
        centerPoint: PointF,
        endPoint: PointF,
        androidPath: Path = Path()
    ): Path {
        androidPath.moveTo(startPoint.x, startPoint.y)
        // three points on one line lie on no circle: the way through them is the straight line
        if ((centerPoint.x - startPoint.x) * (endPoint.y - startPoint.y) == (centerPoint.y - startPoint.y) * (endPoint.x - startPoint.x)) {
            androidPath.lineTo(endPoint.x, endPoint.y)
            return androidPath
        }

        // 计算圆心
        val arcInfo = calcArcInfo(startPoint, centerPoint, endPoint)
        // clockwise when the middle point lies on the clockwise way from start to end, else counter-clockwise
        val cw = (arcInfo.centerAngle - arcInfo.startAngle + 360) % 360 <= (arcInfo.endAngle - arcInfo.startAngle + 360) % 360

        // When the start angle is larger than the end angle, the clockwise span wraps past 0, so
        // 360 is added before a counter-clockwise sweep subtracts it again.
        if (arcInfo.startAngle > arcInfo.endAngle) {
            androidPath.addArc(
                arcInfo.rect,
                arcInfo.startAngle.toFloat(),
                (360 - arcInfo.startAngle + arcInfo.endAngle - (if (cw) 0 else 360)).toFloat()
            )
        } else {
            androidPath.addArc(
                arcInfo.rect,
                arcInfo.startAngle.toFloat(),
                (arcInfo.endAngle - arcInfo.startAngle - (if (cw) 0 else 360)).toFloat()
            )
        }


        return androidPath
    }

    /**
     * Finds the circle center by solving the two perpendicular-bisector equations with Cramer's
     * rule. For (0,0), (2,2) and (4,0) the determinant a*e - d*b is -32, cx is 2, cy is 0 and r is
     * 2, giving the bounds (0,-2,4,2). Collinear points make the determinant zero.
     */
    fun circleBoundsFromThreePoints(
        p1: PointF,
        p2: PointF,
        p3: PointF
    ): RectF {

        val x1 = p1.x.toDouble()
        val y1 = p1.y.toDouble()
        val x2 = p2.x.toDouble()
        val y2 = p2.y.toDouble()
        val x3 = p3.x.toDouble()
        val y3 = p3.y.toDouble()

        val a = 2 * (x2 - x1)
        val b = 2 * (y2 - y1)
        val c = x2 * x2 - x1 * x1 + y2 * y2 - y1 * y1

        val d = 2 * (x3 - x2)
        val e = 2 * (y3 - y2)
        val f = x3 * x3 - x2 * x2 + y3 * y3 - y2 * y2

        val cx = (c * e - f * b) / (a * e - d * b)
        val cy = (a * f - d * c) / (a * e - d * b)

        // 半径
        val r = sqrt((cx - x1) * (cx - x1) + (cy - y1) * (cy - y1))

        val left = cx - r
        val top = cy - r
        val right = cx + r
        val bottom = cy + r

        return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * y is negated so that quadrant 1 is up-right on screen. Points on the axes fall in 1 when x
     * >= 0 and y >= 0, in 3 when x <= 0 and y <= 0 (the center itself counts as 1), and in 4
     * otherwise.
     */
    fun getQuadrant(center: PointF, point: PointF): Int {
        val xRelToCenter = (point.x - center.x).toDouble()
        val yRelToCenter = (-(point.y - center.y)).toDouble()

        return if ((xRelToCenter >= 0) && (yRelToCenter >= 0)) 1
        else if (xRelToCenter < 0 && yRelToCenter > 0) 2
        else if ((xRelToCenter <= 0) && (yRelToCenter <= 0)) 3
        else 4
    }


    /**
     * asin gives the acute angle from the horizontal line through the center. Each quadrant maps
     * it to a clockwise screen angle: up-right becomes 360 - a, up-left 180 + a, down-left 180 -
     * a, and down-right keeps a.
     */
    fun getAngle(center: PointF, pointAtCircular: PointF): Double {
        var angle =
            asin(abs(pointAtCircular.y - center.y) / distance(center, pointAtCircular)) * 180 / PI
        val quadrant = getQuadrant(center, pointAtCircular)

        when (quadrant) {
            1 -> angle = 360 - angle
            2 -> angle += 180
            3 -> angle = 180 - angle
        }
        return angle
    }

    fun calcArcInfo(
        startPoint: PointF,
        centerPoint: PointF,
        endPoint: PointF
    ): ArcInfo {

        val rect = circleBoundsFromThreePoints(startPoint, centerPoint, endPoint)
        val circleCenter = PointF(
            rect.centerX(),
            rect.centerY()
        )

        return ArcInfo(
            rect,
            getAngle(circleCenter, startPoint),
            getAngle(circleCenter, endPoint),
            getAngle(circleCenter, centerPoint)
        )
    }

    // --------- Path 输出 ---------
    fun getLineGraph(androidPath: Path?, points: List<PointF?>?): Path {
        val bezierPath = BezierPath()
        val path = androidPath ?: Path()
        bezierPath.buildCurve(points)
        bezierPath.appendToPath(path)
        return path
    }

    /**
     * Interior points become control points first, so the quadratic path built from them passes
     * near the original points instead of cutting their corners.
     */
    fun toSmoothedPath(
        androidPath: Path?,
        originalPoints: List<PointF?>?
    ): Path {
        val points = smoothPoints(originalPoints)
        return toQuadPath(androidPath, points)
    }

    /**
     * For A(0,0), B(10,10), C(20,0) this emits moveTo(0,0), quadTo(0,0, 5,5), quadTo(10,10, 15,5)
     * and lineTo(20,0). Each previous point is a control point and each midpoint an end point. A
     * single point yields only a moveTo, and a null element throws. Empty or null input returns
     * the path without reset.
     */
    fun toQuadPath(androidPath: Path?, points: List<PointF?>?): Path {
        val path = androidPath ?: Path()
        if (points.isNullOrEmpty()) return path

        path.reset()
        val n = points.size
        val prevPoint = PointF(0.0f, 0.0f)
        val currPoint = PointF(0.0f, 0.0f)
        val aroundPoint = PointF(0.0f, 0.0f)

        for (i in 0..<n) {
            currPoint.set(points.get(i)!!)
            if (i == 0) {
                path.moveTo(currPoint.x, currPoint.y)
            } else {
                aroundPoint.set((currPoint.x + prevPoint.x) / 2, (currPoint.y + prevPoint.y) / 2)
                path.quadTo(prevPoint.x, prevPoint.y, aroundPoint.x, aroundPoint.y)
                if (i == n - 1) {
                    path.lineTo(currPoint.x, currPoint.y)
                }
            }
            prevPoint.set(currPoint)
        }

        return path
    }

    /**
     * Like toQuadPath, but the control y is 2*prev.y - (previous midpoint y + new midpoint y)/2,
     * the calcControlPoint rule, so each segment's y passes through prev.y at t = 0.5. The control
     * x is prev.x.
     */
    fun toOffsetQuadPath(androidPath: Path?, points: List<PointF?>?): Path {
        val path = androidPath ?: Path()
        if (points.isNullOrEmpty()) return path

        path.reset()
        val n = points.size
        val prevPoint = PointF(0.0f, 0.0f)
        val currPoint = PointF(0.0f, 0.0f)
        val aroundPoint = PointF(0.0f, 0.0f)

        for (i in 0..<n) {
            currPoint.set(points.get(i)!!)
            if (i == 0) {
                path.moveTo(currPoint.x, currPoint.y)
            } else {
                // Holds the midpoint y from the previous segment, or 0 on the first segment
                // because aroundPoint starts at the origin.
                val tempY = aroundPoint.y
                aroundPoint.set(
                    (currPoint.x + prevPoint.x) / 2, (currPoint.y + prevPoint.y) / 2
                )
                path.quadTo(
                    prevPoint.x,
                    (prevPoint.y - (tempY * 0.25f + aroundPoint.y * 0.25f)) * 2,
                    aroundPoint.x,
                    aroundPoint.y
                )
                if (i == n - 1) {
                    path.lineTo(currPoint.x, currPoint.y)
                }
            }
            prevPoint.set(currPoint)
        }

        return path
    }

    /**
     * Euclidean distance in double, used by getAngle as the radius.
     */
    fun distance(p1: PointF, p2: PointF): Double {
        return sqrt(
            (p1.x - p2.x).toDouble().pow(2).toFloat().toDouble() +
                    (p1.y - p2.y).toDouble().pow(2).toFloat()
        )
    }

    /**
     * The first and last points are copied as they are, even when null, while a null interior
     * point or neighbor throws. Each interior point is replaced by calcControlPoint over its
     * midpoints with both neighbors, so prev.y = 0, curr.y = 10 and next.y = 0 give midpoints 5
     * and 5 and a control y of 15.
     */
    fun smoothPoints(points: List<PointF?>?): MutableList<PointF?> {
        var out = mutableListOf<PointF?>()
        if (points.isNullOrEmpty()) return out
        val n = points.size
        var i = 0
        for (currPoint in points) {
            if (i == 0 || i == n - 1) {
                out.add(currPoint)
            } else {
                val prev1 = points.get(i - 1)!!
                val next1 = points.get(i + 1)!!
                val p0 = PointF(
                    (prev1.x + currPoint!!.x) * 0.5f,
                    (prev1.y + currPoint.y) * 0.5f
                )
                val p2 = PointF(
                    (next1.x + currPoint.x) * 0.5f,
                    (next1.y + currPoint.y) * 0.5f
                )
                val controlPoint = calcControlPoint(p0, p2, currPoint)
                out.add(controlPoint)
            }
            i++
        }

        return out
    }

    // --------- 绘制网格点 ---------
    fun drawCrosshair(canvas: Canvas, x: Float, y: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1f
            color = Color.RED
            style = Paint.Style.STROKE
        }

        canvas.drawCircle(x, y, 10f, paint)
        canvas.drawLine(x - 10, y, x + 10, y, paint)
        canvas.drawLine(x, y - 10, x, y + 10, paint)
    }

    /**
     * The bitmap's center is placed on (x, y).
     */
    fun drawBitmapCenter(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(
            bitmap,
            x - bitmap.width / 2f,
            y - bitmap.height / 2f,
            paint,
        )
    }

    /**
     * The bitmap's right edge is placed at x, vertically centered on y.
     */
    fun drawBitmapRightCenter(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(
            bitmap,
            x - bitmap.width,
            y - bitmap.height / 2f,
            paint
        )
    }

    /**
     * The top edge sits at y, horizontally centered on x.
     */
    fun drawBitmapBelowCenter(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(
            bitmap,
            x - bitmap.width / 2f,
            y,
            paint
        )
    }

    /**
     * The bottom-left corner is placed at (x, y).
     */
    fun drawBitmapAbove(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(
            bitmap,
            x,
            y - bitmap.height,
            paint
        )
    }

    /**
     * Draws one line per consecutive pair, so fewer than two points draw nothing. A null element
     * throws, and the same list is returned.
     */
    fun drawPolyline(canvas: Canvas, fPoints: List<PointF?>, paint: Paint): List<PointF?> {
        val n = fPoints.size
        for (i in 1..<n) {
            val prev = fPoints.get(i - 1)!!
            val curr = fPoints.get(i)!!
            canvas.drawLine(prev.x, prev.y, curr.x, curr.y, paint)
        }
        return fPoints
    }

    // --------- 绘制文字 ---------
    fun drawTextCenter(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val fm = paint.getFontMetrics()

        paint.textAlign = Paint.Align.CENTER

        canvas.drawText(text, x, y - (fm.bottom + fm.ascent) / 2, paint)
    }

    fun drawTextCenterBaseline(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.CENTER

        canvas.drawText(text, x, y, paint)
    }

    fun drawTextLeft(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val fm = paint.getFontMetrics()
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x, y - (fm.bottom + fm.ascent) / 2, paint)
    }

    fun drawTextRight(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val fm = paint.getFontMetrics()
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(text, x, y - (fm.bottom + fm.ascent) / 2, paint)
    }

    /**
     * Shifts the baseline by the full -(bottom + ascent), so with ascent -30 and bottom 8 the
     * baseline lands at y + 22.
     */
    fun drawTextCenterTop(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val fm = paint.getFontMetrics()
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x, y - (fm.bottom + fm.ascent), paint)
    }

    /**
     * y is used directly as the baseline, with no font-metric offset.
     */
    fun drawTextLeftAt(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x, y, paint)
    }

    fun drawTextRightAt(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(text, x, y, paint)
    }


    fun warmUpA() {
        for (i in 0..36) {
        }
        warmUpE()
    }


    fun warmUpB() {
        warmUpE()
        for (i in 0..47) {
        }
    }

    /**
     * Runs its loop and then calls warmUpB, which calls warmUpE.
     */
    fun warmUpC() {
        for (i in 0..80) {
        }
        warmUpB()
    }


    fun warmUpD() {
        for (i in 0..68) {
        }

    }


    fun warmUpE() {
        for (i in 0..53) {
        }

    }

}
