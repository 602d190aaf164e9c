/*
 * Instantiates a class named at run time; an unknown class, or one without an accessible
 * no-argument constructor, ends in the declared exceptions.
 */
package com.priroren.common;

public class XUtil {
    /**
     * Creates an object of the named class through its public no-argument constructor.
     */
    public static Object createObj(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return Class.forName(className).newInstance();
    }
}
