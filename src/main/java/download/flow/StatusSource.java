/*
 * Exposes a single status value, as a byte, to its callers.
 */
package download.flow;

/**
 * 功能：状态源接口。
 * 作用：提供获取状态值的方法。
 */
public interface StatusSource {
    byte getStatus();
}
