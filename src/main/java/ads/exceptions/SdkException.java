package ads.exceptions;

/**
 * 功能：异常类
 */
public class SdkException extends Exception {

    private static final long serialVersionUID = -8500822088036526862L;

    /**
     * 构造函数。
     * @param detailedMessage 详细消息
     */
    public SdkException(String detailedMessage) {
        super(detailedMessage);
    }

}
