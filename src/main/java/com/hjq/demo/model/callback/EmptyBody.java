/*
 * Sole shared instance stands in for the payload when a successful reply has no body.
 */
package com.hjq.demo.model.callback;

/**
 * @desc 针对只有code 和message的返回数据
 */
public class EmptyBody {
  private final static EmptyBody INSTANCE = new EmptyBody();

  public static EmptyBody getInstance(){
    return INSTANCE;
  }

  private EmptyBody(){

  }
}
