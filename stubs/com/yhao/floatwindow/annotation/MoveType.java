// Stands in for FloatWindow (com.yhao.floatwindow) MoveType: replacement.
package com.yhao.floatwindow.annotation;

/** How a float window may be moved; INACTIVE: it stays where it is put. */
public @interface MoveType {
    int FIXED = 0;
    int INACTIVE = 1;
    int ACTIVE = 2;
    int SLIDE = 3;
    int BACK = 4;
}
