package util.matcher;

import com.bumptech.glide.load.DataSource;

/**
 * 功能：Matcher工厂类接口。
 * 作用：用于创建Matcher实例，根据输入和选项返回对应的Matcher。
 * @param <R> 待操作的对象类型
 */
public interface MatcherFactory<R> {

  /**
   * 创建Matcher实例。
   * @param input 输入参数
   * @param b 布尔值
   * @return 相应的Matcher实例
   */
  Matcher<R> create(DataSource input, boolean b);

}
