/*
 * Stores a single static listener, which stays null until set; both transformers call it with each
 * non-success code before they fail.
 */
package com.hjq.demo.model.callback;

/**
 * @desc 自定义错误监听
 */
public class GlobalErrorHandler {

  public interface Listener {
    boolean handle(int code);
  }

  private static Listener handler;

  public static Listener getHandler() {
    return handler;
  }

  public static void setHandler(Listener listener) {
    handler = listener;
  }
}
