package app.viewtrack;

import java.text.MessageFormat;

import lib.android.common.Logger;

import app.strings.StringLookup;

/**
 * 使用APP API消息日志的类。
 */
public class DebugLogger {

    /**
     * 将用于记录日志的标记。
     */
    private final static String TAG = StringLookup.get("");

    /**
     * 表示日志记录启用的标志。
     */
    private boolean enabled;


    /**
     * 记录信息消息。
     *
     * @param message 要记录的消息。
     */
    public final void logInfo(String message) {
        if (enabled) {
            Logger.info(TAG, message);
        }
    }

    /**
     * 记录格式化的信息消息。
     *
     * @param format 格式化的文本信息。
     * @param arg 要格式化的参数数组。
     */
    public final void logFormatted(String format, Object... arg) {
        this.logInfo(MessageFormat.format(format, arg));
    }

    /**
     * 记录异常。
     *
     * @param throwable 要转储的异常。
     */
    public final void logException(Throwable throwable) {
        if (enabled) {
            Logger.error(TAG, throwable);
        }
    }

    /**
     * 记录详细信息。
     *
     * @param message 要记录的消息。
     */
    public final void logDebug(String message) {
        if (enabled) {

            Logger.debug(TAG, message);
        }
    }

    /**
     * 记录格式化详细信息。
     *
     * @param format 格式化的文本信息。
     * @param arg 要格式化的参数数组
     */
    public final void logFormattedDebug(String format, Object... arg) {

        this.logDebug(MessageFormat.format(format, arg));
    }

    /**
     * 允许使用或禁用日志记录。
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
