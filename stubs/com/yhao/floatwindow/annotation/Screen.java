// Stands in for FloatWindow (com.yhao.floatwindow) Screen: replacement.
package com.yhao.floatwindow.annotation;

/** Which screen side a size or position ratio is taken of. */
public @interface Screen {
    int WIDTH = 0;
    int HEIGHT = 1;
}
