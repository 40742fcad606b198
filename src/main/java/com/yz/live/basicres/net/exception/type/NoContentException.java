/*
 * Unchecked exception with an int code and message; ServiceFactory's interceptor throws it with
 * code 204 when a response has status 204.
 */
package com.yz.live.basicres.net.exception.type;

/**
 * The type No content exception.
 */
public class NoContentException extends RuntimeException {

  public int code;
  public String message;

  public NoContentException(int code, String message) {
    super(message);
    this.code = code;
    this.message = message;
  }
}
