/*
 * Carries an IOException unchecked; getIOException casts the constructor's cause back.
 */
package http;

import java.io.IOException;

public class IoRuntimeException extends RuntimeException{

    public IoRuntimeException(IOException cause) {

        super(cause);
    }

    public IOException getIOException(){

        return (IOException) getCause();
    }
}
