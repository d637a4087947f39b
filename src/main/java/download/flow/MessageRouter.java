/*
 * Holds one shared router that passes message snapshots either straight to a consumer or through a
 * FlowDispatcher. Setting a consumer builds a fresh five-worker dispatcher around it, and setting
 * null turns off both routes.
 */
package download.flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 功能：处理消息路由。
 * 作用：负责将接收到的消息转发给指定的消费者进行进一步处理。
 */
public class MessageRouter {

  public volatile SnapshotConsumer consumer;
  public volatile FlowDispatcher dispatcher;

  /**
   * 设置消息消费者。
   * @param consumer 消息消费者
   */
  public void setConsumer(SnapshotConsumer consumer) {
    this.consumer = consumer;
    if (consumer == null) {
      dispatcher = null;
    } else {
      dispatcher = new FlowDispatcher(5, consumer);
    }
  }

  /**
   * 路由消息快照到相应的消费者。
   * @param snapshot 消息快照
   */
  public void route(MessageSnapshot snapshot) {
    // 处理特殊消息快照的逻辑
    if (snapshot instanceof SpecialMessage) {
      // SpecialMessage snapshots skip the worker queues and run on the calling thread; when no
      // consumer is set, snapshots of both kinds are dropped.
      if (consumer != null) {
        consumer.accept(snapshot);
      }
    } else {
      // 处理正常消息快照的逻辑
      if (dispatcher != null) {
        dispatcher.dispatch(snapshot);
      }
    }
  }

  /**
   * 返回消息路由器的单例实例。
   * @return 消息路由器实例
   */
  public static MessageRouter getInstance() {
    return InstanceHolder.get();
  }

  /**
   * 静态内部类，持有单例实例。
   */
  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which the JVM does once, under its
     * class-init lock.
     */
    public static final MessageRouter instance = new MessageRouter();

    public static MessageRouter get() {
      return instance;
    }

  }

  /**
   * 功能：定义消息消费者接口。
   * 作用：定义一个接受消息快照的接口，让具体的消费者实现消息的接收和处理逻辑。
   */
  public interface SnapshotConsumer {

    void accept(MessageSnapshot snapshot);

  }

}
