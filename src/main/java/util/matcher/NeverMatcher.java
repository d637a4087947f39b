package util.matcher;

import com.bumptech.glide.load.DataSource;

/**
 * 功能：NeverMatcher 类。
 * 作用：实现一个永远不匹配的匹配器。
 * @param <R> 待操作的对象类型
 */
public class NeverMatcher<R> implements Matcher<R> {

  /**
   * NeverMatcher的单例实例。
   */
  public static final NeverMatcher<?> NEVER = new NeverMatcher<>();

  /**
   * NeverMatcher的工厂类实例。
   */
  public static final MatcherFactory<?> NEVER_FACTORY = new NeverMatcherFactory<>();

  /**
   * 获取 NeverMatcher 的工厂类实例。
   * @param <R> 类型参数
   * @return MatcherFactory<R> 对象
   */
  public static <R> MatcherFactory<R> getFactory() {
    //noinspection unchecked
    return (MatcherFactory<R>) NEVER_FACTORY;
  }

  @Override
  public boolean matches(R r, Matcher.MatchOptions options) {
    return false;
  }

  /**
   * 功能：NeverMatcherFactory 类。
   * 作用：NeverMatcher 的工厂类，返回 NeverMatcher 单例。
   * @param <R> 类型参数
   */
  public static class NeverMatcherFactory<R> implements MatcherFactory<R> {

    @Override
    public Matcher<R> create(DataSource filter, boolean b) {
      //noinspection unchecked
      return (Matcher<R>) NEVER;
    }

  }

}
