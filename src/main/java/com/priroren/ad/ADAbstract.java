/*
 * Base type for ads whose close, load and show do nothing.
 */
package com.priroren.ad;

public abstract class ADAbstract {

    public void close() {
    }

    public void load(String id) {
    }

    public void show() {
    }

}
