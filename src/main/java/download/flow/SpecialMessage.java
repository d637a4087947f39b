package download.flow;

/**
 * 功能：标记特殊消息。
 * 作用：实现此接口的消息快照在路由时直接交给消费者处理。
 */
public interface SpecialMessage {
}
