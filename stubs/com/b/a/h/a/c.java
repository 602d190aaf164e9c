// Replacement for the outside image loader's transition: how an image is brought in. The
// replacement has none, and hands null.
package com.b.a.h.a;

public interface c<R> {
}
