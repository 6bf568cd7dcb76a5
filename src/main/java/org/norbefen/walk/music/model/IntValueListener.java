package org.norbefen.walk.music.model;

/**
 * Callback that receives an int value.
 */
public interface IntValueListener {

  /**
   * Single-method interface, so a lambda can implement it.
   */
  void accept(int x);

}
