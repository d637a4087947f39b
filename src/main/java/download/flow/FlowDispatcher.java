/*
 * Spreads download message snapshots over single-thread workers so that all pending messages for
 * one task id run in order on the same worker. dispatch records the id on a worker under the
 * workers lock, then posts the snapshot. The worker's runnable hands it to the shared consumer and
 * removes one copy of the id under that same lock.
 */
package download.flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

/**
 * 功能：处理流派发器。
 */
public class FlowDispatcher {

  public final MessageRouter.SnapshotConsumer consumer;
  public final List<FlowWorker> workers;

  /**
   * 构造函数。
   * @param workerCount 工作线程数量
   * @param consumer 消息消费者
   */
  public FlowDispatcher(int workerCount, MessageRouter.SnapshotConsumer consumer) {
    this.consumer = consumer;

    this.workers = new ArrayList<>();
    for (int i = 0; i < workerCount; i++) {
      workers.add(new FlowWorker(i));
    }
  }

  /**
   * 派发消息快照。
   * @param snapshot 消息快照
   */
  public void dispatch(MessageSnapshot snapshot) {
    FlowWorker worker = null;
    try {
      synchronized (workers) {
        int targetId = snapshot.getId();
        for (FlowWorker flowWorker : workers) {
          if (FlowWorker.getTaskIds(flowWorker).contains(targetId)) {
            worker = flowWorker;
            break;
          }
        }

        // 选择空闲或任务最少的工作线程
        if (worker == null) {
          // Takes the first worker with no ids, or else the smallest count seen; for example,
          // counts 2, 1, 3 select the second worker. A lowLoad of 0 means no count has been kept
          // yet, which works because this branch only sees sizes above 0.
          int lowLoad = 0;
          for (FlowWorker flowWorker : workers) {
            if (FlowWorker.getTaskIds(flowWorker).size() <= 0) {
              worker = flowWorker;
              break;
            } else if (lowLoad == 0 || FlowWorker.getTaskIds(flowWorker).size() < lowLoad) {
              lowLoad = FlowWorker.getTaskIds(flowWorker).size();
              worker = flowWorker;
            }
          }
        }

        // The id is added once per message, so each list counts its queued snapshots, and the id
        // stays tied to this worker until all of them have run.
        worker.addTaskId(targetId);
      }
    } finally {
      worker.post(snapshot);
    }
  }

  /**
   * 获取消费者。
   * @param dispatcher 派发器
   * @return 消息消费者
   */
  public static MessageRouter.SnapshotConsumer getConsumer(FlowDispatcher dispatcher) {
    return dispatcher.consumer;
  }

  /**
   * 功能：处理工作线程。
   */
  public class FlowWorker {

    public final List<Integer> taskIds = new ArrayList<>();
    public final Executor executor;

    /**
     * 构造函数。
     * @param id 工作线程ID
     */
    public FlowWorker(int id) {
      this.executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + id);
    }

    /**
     * 获取任务ID列表。
     * @param worker 工作线程
     * @return 任务ID列表
     */
    public static List getTaskIds(FlowWorker worker) {
      return worker.taskIds;
    }

    /**
     * 发送消息快照。
     * @param snapshot 消息快照
     */
    public void post(MessageSnapshot snapshot) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          FlowDispatcher.getConsumer(FlowDispatcher.this).accept(snapshot);
          synchronized (workers) {
            // The Integer cast makes remove drop one matching element instead of treating the id
            // as an index.
            taskIds.remove((Integer) snapshot.getId());
          }
        }
      });
    }

    /**
     * 添加任务ID。
     * @param id 任务ID
     */
    public void addTaskId(int id) {
      taskIds.add(id);
    }

  }

}
