/*
 * Holds offset constants: LEFT is 0, while RIGHT, UP and DOWN are each 1.
 */
package com.dorverel.app;

interface ITargetAraeDefs {
   public static final int OFFSET_SIMPLE_LEFT = 0;
   public static final int OFFSET_SIMPLE_RIGHT = 1;
   public static final int OFFSET_SIMPLE_UP = 1;
   public static final int OFFSET_SIMPLE_DOWN = 1;
}
