/*
 * Base for visibility checks; the optional logger may be null, and the subclasses shown here test
 * for that.
 */
package app.viewtrack;

/**
 * 元素可见性检查机制的基类。
 */
public abstract class VisibilityCheck {

    /**
     * 表示logger的值。
     */
    public DebugLogger logger;

    /**
     * 获取一个值，指示元素是否可见。
     */
    public abstract boolean isVisible();

    /**
     * 设置用于调试的接口
     */
    public void setLogger(DebugLogger logger) {
        this.logger = logger;
    }
}
