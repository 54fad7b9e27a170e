/*
 * Declares one callback, onChange, which is handed a MyEvent; it extends EventListener.
 */
package com.talterio.test;

import java.util.EventListener;

public interface MyListener extends EventListener {
    void onChange(MyEvent event);
}
