package com.talterio.test;

import java.util.EventObject;

/**
 * The event that MyListener.onChange receives.
 */
public class MyEvent extends EventObject {

    public MyEvent(Object source) {
        super(source);
    }
}
