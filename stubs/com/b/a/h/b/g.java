// Replacement for the outside image loader's target: what receives a loaded image.
package com.b.a.h.b;

import com.b.a.h.a.c;

public abstract class g<Z> {
    public abstract void onResourceReady(Z resource, c<? super Z> transition);
}
