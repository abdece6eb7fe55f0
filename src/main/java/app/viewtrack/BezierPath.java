/*
 * Builds a smooth open curve through a list of points by turning each consecutive pair into one
 * cubic Bezier segment, with both control points derived from the neighbouring points. Segments
 * come from an object pool and are kept in a list. buildCurve first returns every existing segment
 * to the pool, so each call replaces the previous curve. appendToPath replays the stored segments
 * onto an Android Path, so it draws nothing until buildCurve has run with at least two points.
 */
package app.viewtrack;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.pool.ObjectPool;

/**
 * 表示描绘贝塞尔曲线的路径的类。不是封闭曲线。 <p/>
 * 还可以用一组点来构建曲线。
 * 通过将控制点分配到每一点，并制作一个例子
 * 使用产生的贝塞尔曲线段描述的路径。 <p/>
 * 可以将此路径附加到Path对象。
 */
public class BezierPath
{
    /// 控制贝塞尔曲线和点的精确
    /// 描述曲线从段到段的流动。
    /// 每个片段定义控制点并为这些点的起点。
    /// 控制点确定曲线的形状。
    public static class CurveSegment
    {
        public PointF getControl1() { return control1; }
        public PointF getControl2() { return control2; }

        public void setControl1(PointF point){ control1 = point; }
        public void setControl2(PointF point){ control2 = point; }

        /**
         * These static accessors return the segment's own PointF objects, not copies; buildCurve
         * writes into them with set, so a pooled segment is refilled in place.
         */
        public static PointF control1Of(CurveSegment segment){ return segment.control1; }

        public static PointF control2Of(CurveSegment segment){ return segment.control2; }

        public static PointF anchorOf(CurveSegment segment){ return segment.anchor; }

        public static PointF endOf(CurveSegment segment){ return segment.end; }

        /// 此段的第一个控制点。
        private PointF control1;

        /// 此段的第二个控制点。
        private PointF control2;

        /// 此段的锚点，或开头。
        private PointF anchor;

        /// 此段的结束。
        private PointF end;

        /// 初始化此段的新实例。
        public CurveSegment()
        {
            // All four points are created once per segment, so later updates only change their
            // coordinates and allocate nothing.
            control1 = new PointF();
            control2 = new PointF();
            anchor = new PointF();
            end = new PointF();
        }
    }

    /**
     * The anonymous subclass supplies create, which returns a new segment whose points all start
     * at zero.
     */
    private ObjectPool<Object,CurveSegment> pool = new ObjectPool<Object,CurveSegment>() {
        @Override
        public CurveSegment create(Object... args) {
            return new CurveSegment();
        }
    };
    private List<CurveSegment> segments = new ArrayList<>();

    /**
     * release所有CurveSegment
     * */
    public void releaseAll(){
        // Walking from the tail means each ArrayList remove drops the last element, so nothing
        // shifts and the index stays valid until the list is empty.
        for(int i = segments.size() - 1;i >= 0;--i){
            CurveSegment segment = segments.remove(i);
            pool.release(segment);
        }
    }
    /// 通过一系列点构建一条曲线。
    /// 控制点在每个点自动计算
    /// 并构成产生的曲线的一部分。 <p/>
    /// 这允许曲线通过给定的点
    /// 而不需要任何应用程序指定的控制点。
    /// <param name="points">一系列描述曲线所经过的点的“PointF”值。</param>
    public void buildCurve(List<PointF> points)
    {
        // Old segments go back to the pool first, so the list holds only the curve built from this
        // call.
        releaseAll();
        int size = points.size();
        // The loop makes one segment per consecutive pair, size - 1 in all; an empty or
        // single-point list runs zero times and leaves the list empty.
        for (int i = 0, c = size - 1; i < c; i++) {
            float control1x;
            float control1y;
            float control2x;
            float control2y;
            // First segment: control points from the start point and the next two points (the end point alone when it is also the last).
            if (i == 0) {
                // The i == 0 test comes first, so a two-point list takes this branch and never
                // reads index i - 1. With points (0,0),(4,0),(8,4): control1 = (0+4/4, 0) = (1,0)
                // and control2 = (4-8/4, 0-4/4) = (2,-1). With only two points, min(i+2, size-1)
                // clamps to 1.
                control1x = points.get(i).x + ((points.get(i + 1).x - points.get(i).x) / 4);
                control1y = points.get(i).y + ((points.get(i + 1).y - points.get(i).y) / 4);
                control2x = points.get(i + 1).x - ((points.get(Math.min(i + 2, size - 1)).x - points.get(i).x) / 4);
                control2y = points.get(i + 1).y - ((points.get(Math.min(i + 2, size - 1)).y - points.get(i).y) / 4);
            }
            // Last segment: the second control point leans from the end point toward the current point.
            else if (i == size - 2) {
                // Index i - 1 is valid here because this branch is reached only when i >= 1.
                control1x = points.get(i).x + ((points.get(i + 1).x - points.get(i - 1).x) / 4);
                control1y = points.get(i).y + ((points.get(i + 1).y - points.get(i - 1).y) / 4);
                control2x = points.get(i + 1).x - ((points.get(i + 1).x - points.get(i).x) / 4);
                control2y = points.get(i + 1).y - ((points.get(i + 1).y - points.get(i).y) / 4);
            }
            // Inner segment: control points from the neighbouring points on both sides.
            else {
                // Each control point moves a quarter of the chord between the point's two
                // neighbours. For (0,0),(4,0),(8,4),(12,4) at i = 1: control1 = (4+8/4, 0+4/4) =
                // (6,1) and control2 = (8-8/4, 4-4/4) = (6,3).
                control1x = points.get(i).x + ((points.get(i + 1).x - points.get(i - 1).x) / 4);
                control1y = points.get(i).y + ((points.get(i + 1).y - points.get(i - 1).y) / 4);
                control2x = points.get(i + 1).x - ((points.get(i + 2).x - points.get(i).x) / 4);
                control2y = points.get(i + 1).y - ((points.get(i + 2).y - points.get(i).y) / 4);
            }
            // Every field of an acquired segment is overwritten below, so values left over from an
            // earlier use do not matter.
            CurveSegment segment = pool.acquire();
            CurveSegment.control1Of(segment).set(control1x,control1y);
            CurveSegment.control2Of(segment).set(control2x,control2y);
            CurveSegment.anchorOf(segment).set(points.get(i).x, points.get(i).y);
            CurveSegment.endOf(segment).set(points.get(i + 1).x,
                points.get(i + 1).y);
            segments.add(segment);
        }
    }
    /**
     * Only the first anchor needs a moveTo, because each segment's anchor equals the previous
     * segment's end; every segment then adds one cubicTo. An empty segment list leaves the path
     * untouched.
     */
    public void appendToPath(Path path)
    {
        int size = segments.size();
        if(size > 0){
            PointF anchor = CurveSegment.anchorOf(segments.get(0));
            path.moveTo(anchor.x, anchor.y);
            for (int i = 0; i < size; i++) {
                CurveSegment segment = segments.get(i);
                PointF control1 = CurveSegment.control1Of(segment);
                PointF control2 = CurveSegment.control2Of(segment);
                PointF end = CurveSegment.endOf(segment);
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            }
        }
    }
}
