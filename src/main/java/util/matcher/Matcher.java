package util.matcher;

/**
 * 功能：Matcher接口。
 * @param <R> 待操作的对象类型
 */
public interface Matcher<R> {

  boolean matches(R r, MatchOptions options);

  /**
   * MatchOptions接口。
   */
  interface MatchOptions {

  }

}
